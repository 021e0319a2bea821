package com.zenvoza.usdk.bridge;

import android.content.Context;

/**
 * Base of a channel's splash plug-in.
 */
public abstract class AbsSplashPlugin {

    protected Context mContext;

    /**
     * Only stores the context; the example builds one and keeps no reference to it.
     */
    public AbsSplashPlugin(Context context) {
        mContext = context;
    }
}
