/*
 * Checks each plug-in call from both sides: what the game's listener received, and what reached
 * the SDK, read back from the log tag CCPaySdk. startGame rebuilds the plug-in and activity, and
 * changing the shared meta-data bundle beforehand changes what the plug-in reads. Login tests
 * serve USDK_VERIFY_URL with VerifyServer or with a local HttpServer, and stopServers shuts
 * whichever one was started.
 */
package com.zenvoza.usdk.plugin;

import static com.zenvoza.usdk.example.ExampleGame.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Process;
import android.view.View;

import com.lion.ccpay.sdk.CCPaySdk;
import com.sun.net.httpserver.HttpServer;
import com.zenvoza.usdk.api.GameInfo;
import com.zenvoza.usdk.api.PayParams;
import com.zenvoza.usdk.api.UserInfo;
import com.zenvoza.usdk.example.ExampleGame.GameListener;
import com.zenvoza.usdk.example.GameActivity;
import com.zenvoza.usdk.server.VerifyServer;

import java.net.InetSocketAddress;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

/**
 * The plug-in as the example's host joins it, with the SDK and verify-server stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
public class CCPayPluginTest {

    /**
     * The test expects this order to reach the SDK as order-1, gem60, an empty argument, 6.00 and
     * x.
     */
    private static final String PAY_DATA = "{\"partnerTransactionNo\":\"order-1\",\"productId\":\"gem60\","
            + "\"customAmount\":\"6.00\",\"ext\":\"x\"}";

    private Application app;
    /**
     * The live meta-data bundle that Robolectric's package manager serves, so putString here
     * changes what the plug-in reads.
     */
    private Bundle metaData;
    /**
     * Kept across startGame calls, so one test's answers accumulate in one list.
     */
    private final GameListener game = new GameListener();
    private CCPaySDKPlugin plugin;
    private ActivityController<GameActivity> controller;
    private GameActivity activity;
    private VerifyServer verifyServer;
    private HttpServer fakeVerifyServer;

    @Before
    public void startHost() {
        app = RuntimeEnvironment.getApplication();
        metaData = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData;
        startGame();
    }

    /** The host's start: its plug-ins, then its activity. */
    private void startGame() {
        // The listener comes first, then onApplicationCreate, then the static hand-off; the
        // hand-off must precede the build because the activity's onCreate calls the plug-in.
        plugin = new CCPaySDKPlugin(app);
        plugin.setSDKListener(game);
        plugin.onApplicationCreate(app);
        new CCPaySplashPlugin(app);
        GameActivity.plugin = plugin;
        controller = Robolectric.buildActivity(GameActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void stopServers() {
        if (verifyServer != null) {
            verifyServer.stop();
        }
        if (fakeVerifyServer != null) {
            fakeVerifyServer.stop(0);
        }
    }

    /** What reached the SDK stand-in under this call's name. */
    private List<String> sdkCalls(String call) {
        List<String> calls = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("CCPaySdk")) {
            // Matching on the name plus "[" stops a call name from matching a longer name that
            // begins with it.
            if (item.msg.startsWith(call + "[")) {
                calls.add(item.msg);
            }
        }
        return calls;
    }

    private String lastSdkCall(String call) {
        List<String> calls = sdkCalls(call);
        // Throws if the call never reached the SDK, which fails the test there.
        return calls.get(calls.size() - 1);
    }

    private void loginAndWait() throws Exception {
        game.user = null;
        plugin.login(activity);
        waitFor(() -> game.user != null);
    }

    /** A verify server answering these bodies in turn, then the last again; "" answers status 500. */
    private void fakeVerifyServer(final String... bodies) throws Exception {
        URL url = new URL(metaData.getString("USDK_VERIFY_URL"));
        final AtomicInteger requests = new AtomicInteger();
        fakeVerifyServer = HttpServer.create(new InetSocketAddress(url.getHost(), url.getPort()), 0);
        fakeVerifyServer.createContext(url.getPath(), exchange -> {
            // Request n gets body n, and every later request gets the last body: with three
            // bodies, the fourth request also gets the third.
            String body = bodies[Math.min(requests.getAndIncrement(), bodies.length - 1)];
            byte[] out = body.getBytes("UTF-8");
            // An empty body answers 500 with length -1, meaning no response body; a length of 0
            // would instead mean a chunked body.
            exchange.sendResponseHeaders(body.isEmpty() ? 500 : 200, out.length == 0 ? -1 : out.length);
            exchange.getResponseBody().write(out);
            exchange.close();
        });
        fakeVerifyServer.start();
    }

    private static View viewWithText(View root, String text) {
        ArrayList<View> views = new ArrayList<View>();
        root.findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
        // Takes the first match and throws when none matches, so a missing view fails before any
        // assertion on it.
        return views.get(0);
    }

    @Test
    public void applicationHooksReachSdk() {
        CCPayApplicationPlugin proxyApplication = new CCPayApplicationPlugin();
        proxyApplication.onProxyAttachBaseContext(app);
        proxyApplication.onProxyCreate();
        proxyApplication.onProxyConfigurationChanged(app.getResources().getConfiguration());
        proxyApplication.onTerminate();

        // Each proxy hook is expected to reach the SDK once, with the SDK's onCreate given the
        // proxy application itself.
        assertSame(app, proxyApplication.getBaseContext());
        assertEquals(1, sdkCalls("attachBaseContext").size());
        assertEquals("onCreate[" + proxyApplication + "]", lastSdkCall("onCreate"));
        assertEquals(1, sdkCalls("onConfigurationChanged").size());
        assertEquals(1, sdkCalls("onTerminate").size());
    }

    @Test
    public void loginVerifiesTokenAndTellsGame() throws Exception {
        verifyServer = VerifyServer.start(app);
        plugin.login(activity);
        // Read right after login, before any verify answer is pumped, so the background dialog
        // shows while the login is pending.
        Dialog background = ShadowDialog.getLatestDialog();
        assertTrue(background instanceof LoginSelectDialog && background.isShowing());
        waitFor(() -> game.user != null);

        assertTrue(lastSdkCall("login").endsWith(", true]"));
        assertFalse(game.user.getUserId().startsWith("ccpay_"));
        assertFalse(game.user.getToken().isEmpty());
        assertEquals(Arrays.asList("login success " + game.user.getUserId() + " " + game.user.getToken()),
                game.answers);
        assertSame(game.user, plugin.getCurrentUser());
        // After success, a view with the text 注销 is expected in the activity's window and the
        // background dialog is expected to be gone.
        assertNotNull(viewWithText(activity.getWindow().getDecorView(), "注销"));
        assertFalse(background.isShowing());
    }

    @Test
    public void loginBackgroundOnlyWhenParamsAskForIt() throws Exception {
        verifyServer = VerifyServer.start(app);
        // An explicit 0 and JSON that does not parse should both suppress the background;
        // startGame rebuilds the plug-in so each value is read.
        for (String params : new String[]{"{\"isNeedLoginBg\":0}", "{isNeedLoginBg"}) {
            metaData.putString("USDK_SDK_PARAMS", params);
            startGame();
            loginAndWait();
            assertNotNull(game.user);
        }
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void sdkLogoutRestartsAndNextLoginSkipsDialog() throws Exception {
        verifyServer = VerifyServer.start(app);
        loginAndWait();
        // Clicking the 注销 view starts the SDK-side logout; idle then runs whatever is queued on
        // the main looper.
        viewWithText(activity.getWindow().getDecorView(), "注销").performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, sdkCalls("logout").size());
        // The logout is expected to store showLoginDialog=1, toast, start GameActivity with
        // NEW_TASK and CLEAR_TASK, and kill the process, which ShadowProcess only records.
        assertEquals(1, app.getSharedPreferences("ccpay_setting", Context.MODE_PRIVATE).getInt("showLoginDialog", 0));
        assertEquals("账号已注销，将重启游戏", ShadowToast.getTextOfLatestToast());
        Intent restart = shadowOf(app).getNextStartedActivity();
        assertEquals(GameActivity.class.getName(), restart.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK,
                restart.getFlags() & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));

        // Same plug-in, since the kill is only recorded: the login is expected to end with false,
        // reset the setting to 0 and not call init again.
        loginAndWait();
        assertTrue(lastSdkCall("login").endsWith(", false]"));
        assertEquals(0, app.getSharedPreferences("ccpay_setting", Context.MODE_PRIVATE).getInt("showLoginDialog", 1));
        assertEquals(1, sdkCalls("init").size());
    }

    @Test
    public void verifyRefusedOrUnansweredTellsGameAndLogsInAgain() throws Exception {
        // A refusal with a message, then a 500 with no body, then success with an empty
        // uSdkUniqueKey and token t1.
        fakeVerifyServer("{\"success\":false,\"msg\":\"令牌无效\"}", "",
                "{\"success\":true,\"uSdkUniqueKey\":\"\",\"uSdkToken\":\"t1\"}");
        loginAndWait();

        // Each failure is expected to bring another SDK login, three in all; the refusal passes
        // its message on, the 500 gives the generic text, and the empty key gives a ccpay_ and
        // digits user id.
        assertEquals(3, sdkCalls("login").size());
        assertTrue(lastSdkCall("login").endsWith(", true]"));
        assertEquals(Arrays.asList("login failed 令牌无效", "login failed 登录失败.", "login success "
                + game.user.getUserId() + " t1"), game.answers);
        assertTrue(game.user.getUserId().matches("ccpay_\\d+"));
    }

    @Test
    public void verifyExceptionTellsGameWithoutRetry() throws Exception {
        // No verify server is running, so the connection fails and tokenVerify throws.
        plugin.login(activity);
        waitFor(() -> !game.answers.isEmpty());
        // A further 300 ms, so that a retry, if one were made, would show in the counts.
        Thread.sleep(300);

        assertEquals(Arrays.asList("login failed 登录失败."), game.answers);
        assertEquals(1, sdkCalls("login").size());
        assertNull(plugin.getCurrentUser());
    }

    @Test
    public void sdkLoginFailTellsGameAndCancelRetriesWithDialog() throws Exception {
        verifyServer = VerifyServer.start(app);
        // The setting is stored as 1, then a failing SDK login is queued, then a cancel for the
        // next login.
        app.getSharedPreferences("ccpay_setting", Context.MODE_PRIVATE).edit().putInt("showLoginDialog", 1).commit();
        CCPaySdk.getInstance().setNextLoginOutcome(CCPaySdk.LOGIN_FAIL);
        plugin.login(activity);
        CCPaySdk.getInstance().setNextLoginOutcome(CCPaySdk.LOGIN_CANCEL);
        loginAndWait();

        List<String> logins = sdkCalls("login");
        // Expected: the first two logins end with false, and the cancel brings a third login that
        // ends with true.
        assertEquals(3, logins.size());
        assertTrue(logins.get(0).endsWith(", false]") && logins.get(1).endsWith(", false]"));
        assertTrue(logins.get(2).endsWith(", true]"));
        assertEquals("login failed 登录失败.", game.answers.get(0));
        assertTrue(game.answers.get(1).startsWith("login success"));
    }

    @Test
    public void gameLogoutClearsUserAndSendsEvent() {
        plugin.setCurrentUser(new UserInfo("u1", "t1"));
        plugin.logout(activity);

        // A game-side logout is expected to call the SDK once, clear the user, send event 23 and
        // toast.
        assertEquals(1, sdkCalls("logout").size());
        assertNull(plugin.getCurrentUser());
        assertEquals(Arrays.asList("event 23"), game.answers);
        assertEquals("账号已注销，请重新登录.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void payMapsSdkCodesToGameAnswers() {
        plugin.pay(activity, new PayParams(PAY_DATA));
        assertTrue(lastSdkCall("pay4OLGame").contains("order-1, gem60, , 6.00, x, PlayUserInfo{dataType=4,"));
        for (int code : new int[]{200, 202, 203, 204}) {
            CCPaySdk.getInstance().setNextPayCode(code);
            plugin.pay(activity, new PayParams(PAY_DATA));
        }
        plugin.pay(activity, new PayParams(""));
        plugin.pay(activity, new PayParams("{partnerTransactionNo"));

        // Seven payments but five SDK calls, so two are expected to stop before the SDK; the five
        // answers must come in exactly this order.
        assertEquals(5, sdkCalls("pay4OLGame").size());
        assertEquals(Arrays.asList("pay failed 支付失败.", "pay success", "pay failed 支付结果未知.", "pay cancel",
                "pay failed 支付异常."), game.answers);
    }

    @Test
    public void submitGameInfoSendsRoleDataWithFallbacks() {
        // A non-numeric server id and blank names are expected to fall back to 1, while level 15
        // passes through.
        plugin.onSubmitGameInfo(new GameInfo("x", "", "", "", "15"));
        assertTrue(lastSdkCall("submitExtraData").contains(
                "dataType=3, serverID=1, serverName=1, roleID=1, roleName=1, roleLevel=15,"));

        plugin.onSubmitGameInfo(new GameInfo("9", "九区", "r2", "战士", "20"));
        assertTrue(lastSdkCall("submitExtraData").contains(
                "dataType=3, serverID=9, serverName=九区, roleID=r2, roleName=战士, roleLevel=20,"));
        // After a good submission, bad values keep the previous 9, 九区, r2 and 战士, while the new
        // level 21 is taken.
        plugin.onSubmitGameInfo(new GameInfo("bad", "", "", "", "21"));
        assertTrue(lastSdkCall("submitExtraData").contains(
                "serverID=9, serverName=九区, roleID=r2, roleName=战士, roleLevel=21,"));
    }

    @Test
    public void exitSubmitsRoleDataAndEndsGame() {
        // Exit is expected to submit with dataType=5, call exitApp and killApp once each, finish
        // the activity, run the callback and kill the process.
        plugin.exit(activity, new GameInfo("7", "七区", "r1", "勇者", "30"), () -> game.answer("exit"));

        assertTrue(lastSdkCall("submitExtraData").contains("dataType=5, serverID=7, serverName=七区, roleID=r1"));
        assertEquals(1, sdkCalls("exitApp").size());
        assertEquals(1, sdkCalls("killApp").size());
        assertTrue(activity.isFinishing());
        assertEquals(Arrays.asList("exit"), game.answers);
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void activityLifecycleReachesSdk() {
        // Each forwarded callback runs once more on the same activity; the intent's action is
        // checked in the handleIntent log.
        controller.pause().stop().restart().start().resume().newIntent(new Intent("game.intent"));
        shadowOf(activity).callOnActivityResult(7, Activity.RESULT_OK, null);
        assertSame(activity, plugin.getCurrentActivity());
        controller.pause().stop().destroy();

        for (String call : new String[]{"onRestart", "onStart", "onResume", "onPause", "onStop", "onDestroy"}) {
            assertTrue(call, lastSdkCall(call).equals(call + "[" + activity + "]"));
        }
        assertTrue(lastSdkCall("handleIntent").contains("game.intent"));
        assertEquals("onActivityResult[" + activity + ", 7, -1, null]", lastSdkCall("onActivityResult"));
        // Destroying the only activity empties the list, so AbsSDKPlugin.onDestroy leaves no
        // current activity.
        assertNull(plugin.getCurrentActivity());
    }

    @Test
    public void loginBackgroundClosesOnItsButton() {
        LoginSelectDialog background = new LoginSelectDialog(activity);
        background.show();
        // Built directly, without a login, to test its own button: the button must have a
        // background drawable and must dismiss the dialog when clicked.
        View button = viewWithText(background.getWindow().getDecorView(), "点击进入");
        assertNotNull(button.getBackground());

        button.performClick();
        assertFalse(background.isShowing());
    }
}
