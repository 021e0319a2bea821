/*
 * The game's callback for exit; the test expects exactly one call.
 */
package com.zenvoza.usdk.api;

public interface IExitGameListener {

    void onSdkExit();
}
