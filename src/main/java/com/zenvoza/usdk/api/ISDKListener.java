package com.zenvoza.usdk.api;

/**
 * The game's listener. Every call arrives on the main thread.
 */
public interface ISDKListener {

    void onLoginSuccess(UserInfo userInfo);

    void onLoginFailed(String msg);

    void onPaySuccess();

    void onPayFailed(String msg);

    void onPayCancel();

    /**
     * A logout started by the game arrives here as event 23.
     */
    void onEvent(int event, Object data);
}
