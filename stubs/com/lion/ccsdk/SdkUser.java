/* Stand-in for the channel SDK's signed-in user (the real SDK is not served by any registry). */
package com.lion.ccsdk;

public class SdkUser {

    private final String uid;
    private final String token;

    public SdkUser(String uid, String token) {
        this.uid = uid;
        this.token = token;
    }

    public String getUid() {
        return uid;
    }

    public String getToken() {
        return token;
    }
}
