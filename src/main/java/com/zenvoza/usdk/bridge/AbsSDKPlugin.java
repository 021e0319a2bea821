/*
 * Shared base for channel SDK plug-ins: subclasses supply login, logout, pay, exit and role
 * submission. This class tracks the host's activities from forwarded lifecycle calls, reads
 * settings from manifest meta-data and verifies a login token over HTTP. It relays results to the
 * game's listener through runOnUiThread, so a plug-in may report from a worker thread.
 * setSDKListener must come before any result is reported, and tokenVerify blocks, so it belongs on
 * a worker thread.
 */
package com.zenvoza.usdk.bridge;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.zenvoza.usdk.api.GameInfo;
import com.zenvoza.usdk.api.IExitGameListener;
import com.zenvoza.usdk.api.ISDKListener;
import com.zenvoza.usdk.api.PayParams;
import com.zenvoza.usdk.api.UserInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base of a channel's SDK plug-in. Settings come from the app's manifest meta-data: USDK_SDK_PARAMS
 * (the plug-in's params JSON), USDK_CHANNEL_ID and USDK_VERIFY_URL. Answers reach the game's
 * listener on the main thread.
 */
public abstract class AbsSDKPlugin {

    protected Context mContext;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Activities in creation order that are not yet destroyed; the last one becomes current when
     * the current one is destroyed.
     */
    private final List<Activity> activities = new ArrayList<Activity>();
    private Activity currentActivity;
    /**
     * Read only when a notify runnable runs, so a listener set late still gets answers that were
     * posted but not yet run.
     */
    private ISDKListener sdkListener;
    private UserInfo currentUser;

    public AbsSDKPlugin(Context context) {
        mContext = context;
    }

    /**
     * A resource of the app's package by name; 0 when it is not there.
     */
    public static int getResId(String name, String type, Context context) {
        // getIdentifier returns 0 for a name the package does not define, so callers must check
        // for 0.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public abstract void onApplicationCreate(Application application);

    public abstract void login(Activity activity);

    public abstract void logout(Activity activity);

    public abstract void pay(Activity activity, PayParams params);

    public abstract void exit(Activity activity, GameInfo gameInfo, IExitGameListener listener);

    public abstract void onSubmitGameInfo(GameInfo gameInfo);

    public void setSDKListener(ISDKListener listener) {
        sdkListener = listener;
    }

    public String getSDKParams() {
        return getMetaData("USDK_SDK_PARAMS");
    }

    private String getMetaData(String key) {
        try {
            // Queried on every call rather than cached, so meta-data changed at run time, as the
            // tests do, is seen by the next read.
            Object value = mContext.getPackageManager().getApplicationInfo(mContext.getPackageName(),
                    PackageManager.GET_META_DATA).metaData.get(key);
            // Non-string meta-data such as an integer comes back through toString, so 7 gives "7".
            return value == null ? null : value.toString();
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public void onCreate(Activity activity) {
        activities.add(activity);
        currentActivity = activity;
    }

    public void onRestart(Activity activity) {
    }

    public void onStart(Activity activity) {
    }

    public void onResume(Activity activity) {
        currentActivity = activity;
    }

    public void onPause(Activity activity) {
    }

    public void onStop(Activity activity) {
    }

    public void onDestroy(Activity activity) {
        activities.remove(activity);
        if (currentActivity == activity) {
            // Falls back to the newest survivor: with [A, B] and B current, destroying B makes A
            // current, and destroying A then leaves null. Destroying a non-current activity leaves
            // current unchanged.
            currentActivity = activities.isEmpty() ? null : activities.get(activities.size() - 1);
        }
    }

    public void onNewIntent(Activity activity, Intent intent) {
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    public void finishAllActivitys() {
        // Iterates a copy, since finishing can lead to onDestroy removing entries from the live
        // list during the loop.
        for (Activity activity : new ArrayList<Activity>(activities)) {
            activity.finish();
        }
    }

    /**
     * Runs at once on the main thread, else posts to it.
     */
    public void runOnUiThread(Runnable runnable) {
        // A call already on the main thread runs synchronously, in order with the caller's next
        // lines; other threads only queue it.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    public void showMsg(final String msg) {
        runOnUiThread(() -> Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show());
    }

    /**
     * Starts the package's launch activity in a fresh task, then ends this process.
     */
    public void restartApp(Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // NEW_TASK lets a non-activity context start it, and CLEAR_TASK drops the old task's
        // activities; killing the process then makes the launch start fresh.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
        killProcess();
    }

    public void killProcess() {
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    public UserInfo getCurrentUser() {
        return currentUser;
    }

    public void setCurrentUser(UserInfo user) {
        currentUser = user;
    }

    public String createUSDKUserId(String uid) {
        // Channel "ccpay" and uid "1001" give "ccpay_1001"; without the meta-data entry the prefix
        // is the text "null".
        return getMetaData("USDK_CHANNEL_ID") + "_" + uid;
    }

    /**
     * POSTs the channel's login params with the USDK user id to the verify URL as a form. Null when
     * the server gives no answer (an error status or an empty body); a network failure throws.
     */
    public TokenVerifyResponse tokenVerify(Activity activity, String usdkUserId,
                                           Hashtable<String, Object> params) throws IOException, JSONException {
        // The user id comes first, then each param as &key=value, all URL-encoded as UTF-8; a null
        // value becomes "null", and param order follows the Hashtable. Example: ccpay_1 with {sid:
        // "a b"} gives usdkUserId=ccpay_1&sid=a+b.
        StringBuilder form = new StringBuilder("usdkUserId=").append(URLEncoder.encode(usdkUserId, "UTF-8"));
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            form.append('&').append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
        }
        // A missing USDK_VERIFY_URL makes new URL throw MalformedURLException, which reaches the
        // caller as an IOException like any network failure.
        HttpURLConnection conn = (HttpURLConnection) new URL(getMetaData("USDK_VERIFY_URL")).openConnection();
        try {
            // Ten-second limits make an unresponsive server end in a timeout exception instead of
            // hanging the thread.
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream out = conn.getOutputStream();
            out.write(form.toString().getBytes("UTF-8"));
            out.close();
            // Any status but 200, such as 500, yields null rather than an exception.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            for (int n; (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
            in.close();
            // An empty body gives null; a body that is not a JSON object throws JSONException.
            return body.size() == 0 ? null : new TokenVerifyResponse(new JSONObject(body.toString("UTF-8")));
        } finally {
            conn.disconnect();
        }
    }

    public void notifyLoginSuccess(final UserInfo user) {
        // The listener is read when this runs on the main thread; if none is set, the throw
        // happens there.
        runOnUiThread(() -> sdkListener.onLoginSuccess(user));
    }

    public void notifyLoginFailed(final String msg) {
        runOnUiThread(() -> sdkListener.onLoginFailed(msg));
    }

    public void notifyPaySuccess() {
        runOnUiThread(() -> sdkListener.onPaySuccess());
    }

    public void notifyPayFailed(final String msg) {
        runOnUiThread(() -> sdkListener.onPayFailed(msg));
    }

    public void notifyPayCancel() {
        runOnUiThread(() -> sdkListener.onPayCancel());
    }

    public void sendEvent(final int event, final Object data) {
        runOnUiThread(() -> sdkListener.onEvent(event, data));
    }

    /**
     * The verify server's JSON answer: success, msg, uSdkUniqueKey and uSdkToken.
     */
    public static class TokenVerifyResponse {

        public String uSdkUniqueKey;
        public String uSdkToken;
        private final boolean success;
        private final String respMsg;

        /**
         * The opt getters never throw on missing keys: an absent success reads false and absent
         * strings read "".
         */
        TokenVerifyResponse(JSONObject json) {
            success = json.optBoolean("success");
            respMsg = json.optString("msg");
            uSdkUniqueKey = json.optString("uSdkUniqueKey");
            uSdkToken = json.optString("uSdkToken");
        }

        public boolean isSuccess() {
            return success;
        }

        public String getRespMsg() {
            return respMsg;
        }
    }
}
