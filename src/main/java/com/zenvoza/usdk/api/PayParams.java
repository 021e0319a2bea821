package com.zenvoza.usdk.api;

/**
 * One payment order; serverPayData is the JSON the game's server made for this channel.
 */
public class PayParams {

    private final String serverPayData;

    /**
     * Not checked here; an empty or malformed JSON order never reaches the SDK.
     */
    public PayParams(String serverPayData) {
        this.serverPayData = serverPayData;
    }

    public String getServerPayData() {
        return serverPayData;
    }
}
