/*
 * Launcher activity that forwards each lifecycle callback to the static plug-in after the
 * platform's own handling, so the plug-in's list of open activities and its current activity
 * follow this one.
 */
package com.zenvoza.usdk.example;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.zenvoza.usdk.bridge.AbsSDKPlugin;

/**
 * The game's launcher activity: forwards its lifecycle to the channel plug-in, as a host does.
 */
public class GameActivity extends Activity {

    /**
     * Set by the host before the activity starts; every callback dereferences it, so a null here
     * makes onCreate throw.
     */
    public static AbsSDKPlugin plugin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        plugin.onCreate(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        plugin.onRestart(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        plugin.onStart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        plugin.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        plugin.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        plugin.onStop(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        plugin.onDestroy(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        plugin.onNewIntent(this, intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request and result codes pass through unchanged; RESULT_OK arrives as -1.
        plugin.onActivityResult(this, requestCode, resultCode, data);
    }
}
