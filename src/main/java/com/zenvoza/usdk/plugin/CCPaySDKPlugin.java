/*
 * Adapts the CCPay SDK to the AbsSDKPlugin contract: login, token verification, payment, exit and
 * forwarding of activity lifecycle events. Login starts the SDK on first use and can show a
 * full-screen LoginSelectDialog as a backdrop. It then calls the SDK login. On success, tokenCheck
 * verifies the token on a worker thread, and on the UI thread it sets the current user, reports
 * success and dismisses the dialog through its handler. The "showLoginDialog" preference is set to
 * 1 on SDK logout and reset to 0 on login success. The server and role fields are shared by
 * onSubmitGameInfo, exit and pay through getPlayUserInfo.
 */
package com.zenvoza.usdk.plugin;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.zenvoza.usdk.api.GameInfo;
import com.zenvoza.usdk.api.IExitGameListener;
import com.zenvoza.usdk.api.PayParams;
import com.zenvoza.usdk.api.UserInfo;
import com.zenvoza.usdk.bridge.AbsSDKPlugin;
import com.lion.ccpay.bean.PlayUserInfo;
import com.lion.ccpay.sdk.CCPaySdk;
import com.lion.ccsdk.SdkExitAppListener;
import com.lion.ccsdk.SdkLoginListener;
import com.lion.ccsdk.SdkLogoutListener;
import com.lion.ccsdk.SdkPayListener;
import com.lion.ccsdk.SdkUser;

import java.util.Hashtable;

import org.json.JSONException;
import org.json.JSONObject;

public class CCPaySDKPlugin extends AbsSDKPlugin {

    /**
     * Created only by login and only when isNeedLoginBg is true; tokenCheck relies on it being
     * non-null in that same case.
     */
    private LoginSelectDialog dialog;
    private Handler mHandler;
    private final String TAG = CCPaySdk.class.getSimpleName();
    /**
     * Ensures init and onCreate reach the SDK once, on the first login rather than in the activity
     * onCreate.
     */
    private boolean isInvolveOnCreate = false;
    /**
     * These defaults go into getPlayUserInfo until game info is submitted.
     */
    private int serverId = 1;
    private String serverName;
    private int roleLevel = 1;
    private String roleId = "1";
    private String roleName;
    /**
     * Stays false when the params are not valid JSON or lack the key, because the exception is
     * caught before assignment.
     */
    private boolean isNeedLoginBg;
    private String cyouUserid;
    private String ccpayUserid;
    private String ccpayToken;

    public CCPaySDKPlugin(Context context) {
        super(context);
    }

    @Override
    public void onApplicationCreate(Application application) {
        String sdkParams = getSDKParams();
        try {
            JSONObject jsonObject = new JSONObject(sdkParams);
            // Any non-zero value enables the backdrop; for example 2 counts as true.
            isNeedLoginBg = jsonObject.getInt("isNeedLoginBg") != 0;

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void login(Activity activity) {
        // Starting the SDK here is required because the onCreate override does not start it.
        if (!isInvolveOnCreate) {
            doOnCreate(activity);
        }
        SharedPreferences sp = mContext.getSharedPreferences("ccpay_setting", Context.MODE_PRIVATE);
        int showLoginDialog = sp.getInt("showLoginDialog", 0);
        // The default 0 lets the SDK show its own login dialog; 1, written just before the restart
        // that follows an SDK logout, makes the next login pass false.
        boolean showDialog = showLoginDialog == 0;
        Log.i("cgxsdk", "isLogin" + CCPaySdk.getInstance().isLogin());
        if (isNeedLoginBg) {
            // Closes a backdrop still showing from an earlier login attempt before a new one
            // replaces it.
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
                dialog = null;
            }
            dialog = new LoginSelectDialog(activity);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
        login(activity, showDialog);
        // Registers the logout listener again on each login; setOnLoginOutListener is given a new
        // listener each time.
        initCCpaySDKLoginOut();
    }

    private void initCCpaySDKLoginOut() {
        CCPaySdk.getInstance().setOnLoginOutListener(new SdkLogoutListener() {

            @Override
            public void onLoginOut() {
                // The SDK callback thread is not known, and the Toast and restart need the main
                // thread.
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        SharedPreferences sp = mContext.getSharedPreferences("ccpay_setting", Context.MODE_PRIVATE);
                        // commit writes synchronously, so the flag is stored before restartApp
                        // tears the process down.
                        sp.edit().putInt("showLoginDialog", 1).commit();
                        Toast.makeText(mContext, "账号已注销，将重启游戏", Toast.LENGTH_SHORT).show();
                        restartApp(mContext);
                    }
                });
            }

        });
    }

    private void login(final Activity activity, boolean showDialog) {
        CCPaySdk.getInstance().login(activity, showDialog,
                new SdkLoginListener() {
                    @Override
                    public void onLoginSuccess(SdkUser sdkUser) {
                        SharedPreferences sp = mContext.getSharedPreferences("ccpay_setting", Context.MODE_PRIVATE);
                        // Resets the flag so the next normal login shows the SDK dialog again.
                        sp.edit().putInt("showLoginDialog", 0).commit();
                        tokenCheck(sdkUser.getUid(), sdkUser.getToken());
                    }

                    @Override
                    public void onLoginFail(String failMsg) {
                        notifyLoginFailed("登录失败.");
                    }

                    @Override
                    public void onLoginCancel() {
                        // Cancelling reopens login with the dialog forced on, so the player stays
                        // in the login flow until it succeeds or fails.
                        login(activity, true);
                    }
                });
    }

    private void tokenCheck(final String uid, final String token) {
        // Token verification goes to a worker thread so that tokenVerify does not block the UI
        // thread.
        Thread thread = new Thread(new Runnable() {

            @Override
            public void run() {
                // The ids and token are recorded before verification, so they hold even when
                // verification then fails.
                final String userid = createUSDKUserId(uid);
                cyouUserid = userid;
                ccpayUserid = uid;
                ccpayToken = token;
                Hashtable<String, Object> paramsTable = new Hashtable<String, Object>();
                paramsTable.put("userid", uid);
                paramsTable.put("token", token);
                try {
                    // The activity is captured once and reused for the floating view and for
                    // retried logins.
                    final Activity activity = getCurrentActivity();
                    final TokenVerifyResponse resp = tokenVerify(activity, userid, paramsTable);
                    if (resp != null) {
                        if (resp.isSuccess()) {
                            runOnUiThread(new Runnable() {

                                @Override
                                public void run() {
                                    UserInfo currentUser = null;
                                    // The server's unique key is preferred as the user id; when it
                                    // is empty, the id from createUSDKUserId is used with the same
                                    // token.
                                    if (TextUtils.isEmpty(resp.uSdkUniqueKey)) {
                                        currentUser = new UserInfo(userid, resp.uSdkToken);
                                    } else {
                                        currentUser = new UserInfo(resp.uSdkUniqueKey,
                                                resp.uSdkToken);
                                    }
                                    setCurrentUser(currentUser);
                                    notifyLoginSuccess(currentUser);
                                    CCPaySdk.getInstance().showFloating(activity);
                                    // The backdrop's handler dismisses on any message, so the what
                                    // value 11 only appears in its log.
                                    if (isNeedLoginBg) {
                                        mHandler = dialog.getmHandler();
                                        Message m = new Message();
                                        m.what = 11;
                                        mHandler.sendMessage(m);
                                    }
                                }
                            });
                        } else {
                            // A rejected token reports failure and reopens login with the dialog
                            // forced on; both calls run on this worker thread.
                            notifyLoginFailed(resp.getRespMsg());
                            login(activity, true);
                        }
                    } else {
                        notifyLoginFailed("登录失败.");
                        login(activity, true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    notifyLoginFailed("登录失败.");
                }
            }
        });
        thread.start();
    }

    @Override
    public void logout(Activity activity) {
        CCPaySdk.getInstance().logout(activity);
        // The current user is cleared before event 23 is sent, so listeners see no logged-in user.
        setCurrentUser(null);
        sendEvent(23, null);
        showMsg("账号已注销，请重新登录.");
    }

    @Override
    public void pay(final Activity activity, PayParams params) {
        final String serverPayData = params.getServerPayData();
        // When the server pay data is empty, nothing is sent to the SDK and no pay callback is
        // raised.
        if (!TextUtils.isEmpty(serverPayData)) {
            try {
                JSONObject jsonObject = new JSONObject(serverPayData);
                // optString turns any missing key into "", so only malformed JSON reaches the
                // catch below.
                String partnerTransactionNo = jsonObject.optString("partnerTransactionNo", "");
                String productId = jsonObject.optString("productId", "");
                String customAmount = jsonObject.optString("customAmount", "");
                String ext = jsonObject.optString("ext", "");
                // Data type 4 goes to payment reports; submitted game info uses 3 and exit uses 5.
                PlayUserInfo info = getPlayUserInfo(4);
                CCPaySdk.getInstance().pay4OLGame(activity, partnerTransactionNo, productId, "", customAmount, ext, info, new SdkPayListener() {
                    @Override
                    public void onPayResult(int code, String orderId, String msg) {
                        Log.i("cgxsdk", "code = " + code + "," + orderId);
                        // Codes 200, 201, 202 and 203 map to success, failure, unknown result and
                        // cancel; 204 and any other code are only logged, so the game gets no
                        // result for them.
                        switch (code) {
                            case 200:
                                notifyPaySuccess();
                                break;
                            case 201:
                                notifyPayFailed("支付失败.");
                                break;
                            case 202:
                                notifyPayFailed("支付结果未知.");
                                break;
                            case 204:
                                Log.i("cgxsdk", "CODE_CANCEL_USER_AUTH");
                                break;
                            case 203:
                                notifyPayCancel();
                                break;
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                notifyPayFailed("支付异常.");
            }
        }
    }

    @Override
    public void exit(final Activity activity, GameInfo gameInfo,
                     final IExitGameListener listener) {
        // All parsing shares one try. For example, a serverId of "abc" throws first and leaves the
        // level, role and server name at their earlier values.
        try {
            serverId = Integer.valueOf(gameInfo.getServerId());
            roleLevel = Integer.valueOf(gameInfo.getRoleLevel());
            roleId = TextUtils.isEmpty(gameInfo.getRoleId()) ? roleId : gameInfo.getRoleId();
            // The name falls back from the submitted name to the previous name, then to roleId;
            // for example "", null and "1001" give "1001".
            roleName = TextUtils.isEmpty(gameInfo.getRoldName()) ? TextUtils.isEmpty(roleName) ? roleId : roleName
                    : gameInfo.getRoldName();
            serverName = TextUtils.isEmpty(gameInfo.getServerName()) ? TextUtils.isEmpty(serverName) ? serverId + "" : serverName
                    : gameInfo.getServerName();
        } catch (Exception e) {

        }
        // The role data is reported before the exit prompt, using the fields updated just above.
        PlayUserInfo info = getPlayUserInfo(5);
        CCPaySdk.getInstance().submitExtraData(info);
        CCPaySdk.getInstance().exitApp(activity, true, new SdkExitAppListener() {
            @Override
            public void onExitApp() {
                // The game listener runs after the SDK kill and after all activities finish;
                // killProcess comes last so the listener still gets to run.
                CCPaySdk.getInstance().killApp(activity);
                finishAllActivitys();
                if (listener != null)
                    listener.onSdkExit();
                killProcess();
            }
        });
    }


    /**
     * The SDK is not started here; doOnCreate does that on the first login.
     */
    @Override
    public void onCreate(Activity activity) {
        super.onCreate(activity);

    }

    @Override
    public void onRestart(Activity activity) {
        super.onRestart(activity);
        CCPaySdk.getInstance().onRestart(activity);
    }

    @Override
    public void onStart(Activity activity) {
        super.onStart(activity);
        CCPaySdk.getInstance().onStart(activity);
    }

    @Override
    public void onResume(Activity activity) {
        super.onResume(activity);
        CCPaySdk.getInstance().onResume(activity);
    }

    @Override
    public void onPause(Activity activity) {
        super.onPause(activity);
        CCPaySdk.getInstance().onPause(activity);
    }

    @Override
    public void onStop(Activity activity) {
        super.onStop(activity);
        CCPaySdk.getInstance().onStop(activity);
    }

    @Override
    public void onDestroy(Activity activity) {
        super.onDestroy(activity);
        CCPaySdk.getInstance().onDestroy(activity);
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        super.onNewIntent(activity, intent);
        CCPaySdk.getInstance().handleIntent(activity, intent);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode,
                                 int resultCode, Intent data) {
        super.onActivityResult(activity, requestCode, resultCode, data);
        CCPaySdk.getInstance().onActivityResult(activity, requestCode, resultCode, data);
        Log.i("cgxsdk", requestCode + "," + resultCode + "," + data);

    }

    /**
     * The flag is set only after both calls return, so an exception in init leaves it false and
     * the next login tries again.
     */
    private void doOnCreate(Activity activity) {
        if (!isInvolveOnCreate) {
            CCPaySdk.getInstance().init(activity);
            CCPaySdk.getInstance().onCreate(activity);
            isInvolveOnCreate = true;
        }
    }

    @Override
    public void onSubmitGameInfo(GameInfo gameInfo) {
        // Each number is parsed in its own try, so a bad serverId does not stop roleLevel from
        // updating.
        try {
            serverId = Integer.valueOf(gameInfo.getServerId());
        } catch (Exception e1) {
        }
        try {
            roleLevel = Integer.valueOf(gameInfo.getRoleLevel());
        } catch (Exception e1) {
        }
        roleId = TextUtils.isEmpty(gameInfo.getRoleId()) ? roleId : gameInfo.getRoleId();
        roleName = TextUtils.isEmpty(gameInfo.getRoldName()) ? TextUtils.isEmpty(roleName) ? roleId : roleName
                : gameInfo.getRoldName();
        // With no server name given or stored, the id becomes the name; for example serverId 7
        // gives "7".
        serverName = TextUtils.isEmpty(gameInfo.getServerName()) ? TextUtils.isEmpty(serverName) ? serverId + "" : serverName
                : gameInfo.getServerName();
        PlayUserInfo info = getPlayUserInfo(3);
        CCPaySdk.getInstance().submitExtraData(info);
    }

    /**
     * Type 1 fills only the server fields. Every other type also gets the current role id, level
     * and name, plus fixed money, creation time, gender and vip values.
     */
    public PlayUserInfo getPlayUserInfo(int type) {
        PlayUserInfo info = new PlayUserInfo();
        info.setDataType(type);
        info.setServerID(serverId);
        info.setServerName(serverName);
        if (1 != type) {
            info.setMoneyNum(500);
            info.setRoleCreateTime(1507531575L);
            info.setRoleGender(1);
            info.setRoleID(roleId);
            info.setRoleLevel(roleLevel);
            // The level-up time is the current time in whole seconds since the epoch.
            info.setRoleLevelUpTime(System.currentTimeMillis() / 1000);
            info.setRoleName(roleName);
            info.setVip("1");
        }
        return info;
    }
}
