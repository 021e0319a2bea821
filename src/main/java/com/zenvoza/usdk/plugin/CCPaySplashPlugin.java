/*
 * Uses AbsSplashPlugin behavior unchanged, only passing the context to its constructor.
 */
package com.zenvoza.usdk.plugin;

import android.content.Context;

import com.zenvoza.usdk.bridge.AbsSplashPlugin;

public class CCPaySplashPlugin extends AbsSplashPlugin {

	public CCPaySplashPlugin(Context context) {
		super(context);
	}
}
