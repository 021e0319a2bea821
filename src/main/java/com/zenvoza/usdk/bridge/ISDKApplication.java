package com.zenvoza.usdk.bridge;

import android.content.Context;
import android.content.res.Configuration;

/**
 * The application callbacks the host's proxy Application hands to a channel plug-in.
 */
public interface ISDKApplication {

    void onApplicationPluginCreate(String string);

    void onProxyCreate();

    /**
     * Called before onProxyCreate, because the host attaches the context first.
     */
    void onProxyAttachBaseContext(Context base);

    void onProxyConfigurationChanged(Configuration newConfig);
}
