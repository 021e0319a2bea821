package com.zenvoza.usdk.api;

/**
 * The USDK user handed to the game after login.
 */
public class UserInfo {

    private final String userId;
    private final String token;

    /**
     * Both values are kept as given, null included.
     */
    public UserInfo(String userId, String token) {
        this.userId = userId;
        this.token = token;
    }

    public String getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }
}
