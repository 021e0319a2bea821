/* Stand-in for the channel's login and payment SDK (a sign-in and billing service that no registry serves).
 * Login signs in one local account, pay answers unpaid (201), and every call is logged with its arguments
 * under the tag CCPaySdk, so that a run shows what reached the SDK. Only a test's own call may set the
 * next login outcome or pay result code. */
package com.lion.ccpay.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import com.lion.ccpay.bean.PlayUserInfo;
import com.lion.ccsdk.SdkExitAppListener;
import com.lion.ccsdk.SdkLoginListener;
import com.lion.ccsdk.SdkLogoutListener;
import com.lion.ccsdk.SdkPayListener;
import com.lion.ccsdk.SdkUser;

import java.util.Arrays;
import java.util.UUID;

public class CCPaySdk {

    public static final int LOGIN_SUCCESS = 0;
    public static final int LOGIN_FAIL = 1;
    public static final int LOGIN_CANCEL = 2;
    private static final int PAY_UNPAID = 201;
    private static final CCPaySdk INSTANCE = new CCPaySdk();

    private boolean loggedIn;
    private SdkLogoutListener logoutListener;
    private Button floating;
    private int nextLoginOutcome = LOGIN_SUCCESS;
    private int nextPayCode = PAY_UNPAID;

    public static CCPaySdk getInstance() {
        return INSTANCE;
    }

    private static void log(String call, Object... args) {
        Log.i("CCPaySdk", call + Arrays.toString(args));
    }

    /** For a test's own call only: the next login answers LOGIN_FAIL or LOGIN_CANCEL, once. */
    public void setNextLoginOutcome(int outcome) {
        nextLoginOutcome = outcome;
    }

    /** For a test's own call only: the next pay answers this code instead of unpaid, once. */
    public void setNextPayCode(int code) {
        nextPayCode = code;
    }

    public void attachBaseContext(Application application, Context base) {
        log("attachBaseContext", application, base);
    }

    public void onCreate(Context context) {
        log("onCreate", context);
    }

    public void onConfigurationChanged(Application application, Configuration newConfig) {
        log("onConfigurationChanged", application, newConfig);
    }

    public void onTerminate() {
        log("onTerminate");
    }

    public void init(Activity activity) {
        log("init", activity);
    }

    public boolean isLogin() {
        log("isLogin", loggedIn);
        return loggedIn;
    }

    public void setOnLoginOutListener(SdkLogoutListener listener) {
        log("setOnLoginOutListener", listener);
        logoutListener = listener;
    }

    /** Signs in the one local account: its uid is kept, its token is new each time. */
    public void login(Activity activity, boolean showDialog, SdkLoginListener listener) {
        log("login", activity, showDialog);
        int outcome = nextLoginOutcome;
        nextLoginOutcome = LOGIN_SUCCESS;
        if (outcome == LOGIN_FAIL) {
            listener.onLoginFail("login failed");
        } else if (outcome == LOGIN_CANCEL) {
            listener.onLoginCancel();
        } else {
            SharedPreferences sp = activity.getSharedPreferences("ccpay_sdk_account", Context.MODE_PRIVATE);
            String uid = sp.getString("uid", null);
            if (uid == null) {
                uid = String.valueOf(System.currentTimeMillis());
                sp.edit().putString("uid", uid).commit();
            }
            loggedIn = true;
            listener.onLoginSuccess(new SdkUser(uid, UUID.randomUUID().toString()));
        }
    }

    /** Puts a small "注销" button on the activity: a click logs out as the SDK's floating view would. */
    public void showFloating(final Activity activity) {
        log("showFloating", activity);
        hideFloating();
        floating = new Button(activity);
        floating.setText("注销");
        floating.setOnClickListener(v -> {
            logout(activity);
            if (logoutListener != null) {
                logoutListener.onLoginOut();
            }
        });
        activity.addContentView(floating, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }

    private void hideFloating() {
        if (floating != null && floating.getParent() != null) {
            ((ViewGroup) floating.getParent()).removeView(floating);
        }
        floating = null;
    }

    public void logout(Activity activity) {
        log("logout", activity);
        loggedIn = false;
        hideFloating();
    }

    public void pay4OLGame(Activity activity, String orderId, String productId, String productName, String money,
                           String ext, PlayUserInfo info, SdkPayListener listener) {
        log("pay4OLGame", activity, orderId, productId, productName, money, ext, info);
        int code = nextPayCode;
        nextPayCode = PAY_UNPAID;
        listener.onPayResult(code, orderId, code == PAY_UNPAID ? "unpaid" : "code set by a test");
    }

    public void submitExtraData(PlayUserInfo info) {
        log("submitExtraData", info);
    }

    public void exitApp(Activity activity, boolean showDialog, SdkExitAppListener listener) {
        log("exitApp", activity, showDialog);
        listener.onExitApp();
    }

    public void killApp(Activity activity) {
        log("killApp", activity);
        loggedIn = false;
    }

    public void onRestart(Activity activity) {
        log("onRestart", activity);
    }

    public void onStart(Activity activity) {
        log("onStart", activity);
    }

    public void onResume(Activity activity) {
        log("onResume", activity);
    }

    public void onPause(Activity activity) {
        log("onPause", activity);
    }

    public void onStop(Activity activity) {
        log("onStop", activity);
    }

    public void onDestroy(Activity activity) {
        log("onDestroy", activity);
    }

    public void handleIntent(Activity activity, Intent intent) {
        log("handleIntent", activity, intent);
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        log("onActivityResult", activity, requestCode, resultCode, data);
    }
}
