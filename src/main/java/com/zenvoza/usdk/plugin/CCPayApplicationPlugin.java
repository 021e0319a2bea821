/*
 * Forwards the host application's lifecycle events, which arrive through proxy callbacks, to the
 * CCPay SDK singleton. Each callback first runs the base Application behavior; the plugin-create
 * hook does nothing.
 */
package com.zenvoza.usdk.plugin;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.zenvoza.usdk.bridge.ISDKApplication;
import com.lion.ccpay.sdk.CCPaySdk;

public class CCPayApplicationPlugin extends Application implements
        ISDKApplication {

    @Override
    public void onApplicationPluginCreate(String string) {

    }

    @Override
    public void onTerminate() {
        CCPaySdk.getInstance().onTerminate();
    }

    @Override
    public void onProxyCreate() {
        // The base onCreate runs before the SDK receives this instance, so the SDK sees a fully
        // created Application.
        super.onCreate();
        CCPaySdk.getInstance().onCreate(this);
    }

    @Override
    public void onProxyAttachBaseContext(Context base) {
        // The base context must be attached first, because every Context method on this wrapper
        // delegates to it once the SDK starts using the instance.
        super.attachBaseContext(base);
        CCPaySdk.getInstance().attachBaseContext(this, base);
    }

    @Override
    public void onProxyConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        CCPaySdk.getInstance().onConfigurationChanged(this, newConfig);
    }
}
