/* Stand-in for the channel SDK's listener of the same name (the real SDK is not served by any registry). */
package com.lion.ccsdk;

public interface SdkPayListener {

    void onPayResult(int code, String orderId, String msg);
}
