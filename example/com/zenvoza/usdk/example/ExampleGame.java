/*
 * Plays the host game's part inside Robolectric and prints each answer the listener gets. It runs
 * the application plug-in's hooks, wires the SDK plug-in to a GameListener, and hands the plug-in
 * to GameActivity through a static field. It then starts the verify server, logs in, submits a
 * role, pays, logs out, logs in again and exits. Login answers come back through the main looper,
 * so waitFor pumps that looper between steps. The finally block stops the server and terminates
 * the application plug-in even when a step throws.
 */
package com.zenvoza.usdk.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.zenvoza.usdk.api.GameInfo;
import com.zenvoza.usdk.api.ISDKListener;
import com.zenvoza.usdk.api.PayParams;
import com.zenvoza.usdk.api.UserInfo;
import com.zenvoza.usdk.plugin.CCPayApplicationPlugin;
import com.zenvoza.usdk.plugin.CCPaySDKPlugin;
import com.zenvoza.usdk.plugin.CCPaySplashPlugin;
import com.zenvoza.usdk.server.VerifyServer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: plays the host game's part on Robolectric, through the plug-in and the stand-ins, and
 * prints each answer the game gets ("game <-") and each call that reached the SDK ("sdk <-").
 * Run it with: mvn -q test -Dtest=ExampleGame
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleGame {

    /** The game's listener: prints each answer and keeps it, in order. */
    public static class GameListener implements ISDKListener {
        /**
         * Synchronized so that an answer added while another thread reads the list is not lost;
         * the tests compare the whole list against expected sequences.
         */
        public final List<String> answers = Collections.synchronizedList(new ArrayList<String>());
        /**
         * Volatile because waitFor's condition polls it; callers reset it to null before a login
         * so that the wait ends on the new user.
         */
        public volatile UserInfo user;

        public void answer(String line) {
            System.out.println("game <- " + line);
            answers.add(line);
        }

        @Override
        public void onLoginSuccess(UserInfo userInfo) {
            user = userInfo;
            answer("login success " + userInfo.getUserId() + " " + userInfo.getToken());
        }

        @Override
        public void onLoginFailed(String msg) {
            answer("login failed " + msg);
        }

        @Override
        public void onPaySuccess() {
            answer("pay success");
        }

        @Override
        public void onPayFailed(String msg) {
            answer("pay failed " + msg);
        }

        @Override
        public void onPayCancel() {
            answer("pay cancel");
        }

        @Override
        public void onEvent(int event, Object data) {
            answer("event " + event);
        }
    }

    /** Runs the main looper until done holds (the verify thread posts its answers to it), 5 s at most. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 500 rounds of 10 ms, about 5 s; when time runs out it returns without error, so
        // callers must check the outcome themselves.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            // Runs whatever the verify thread posted to the main looper, which is how listener
            // calls get delivered here.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void play() throws Exception {
        ShadowLog.stream = System.out;
        Application app = RuntimeEnvironment.getApplication();
        CCPayApplicationPlugin proxyApplication = new CCPayApplicationPlugin();
        proxyApplication.onProxyAttachBaseContext(app);
        proxyApplication.onProxyCreate();
        proxyApplication.onProxyConfigurationChanged(app.getResources().getConfiguration());

        GameListener listener = new GameListener();
        CCPaySDKPlugin plugin = new CCPaySDKPlugin(app);
        plugin.setSDKListener(listener);
        plugin.onApplicationCreate(app);
        new CCPaySplashPlugin(app);
        // Must be set before the activity is built, because GameActivity.onCreate calls the
        // plug-in at once.
        GameActivity.plugin = plugin;
        VerifyServer server = VerifyServer.start(app);
        try {
            GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
            plugin.login(activity);
            waitFor(() -> listener.user != null);
            GameInfo role = new GameInfo("7", "七区", "r1001", "勇者", "12");
            plugin.onSubmitGameInfo(role);
            plugin.pay(activity, new PayParams("{\"partnerTransactionNo\":\"order-1\",\"productId\":\"gem60\","
                    + "\"customAmount\":\"6.00\",\"ext\":\"x\"}"));
            plugin.logout(activity);
            // Cleared so that the next waitFor waits for the second login rather than returning at
            // once.
            listener.user = null;
            plugin.login(activity);
            waitFor(() -> listener.user != null);
            plugin.exit(activity, role, () -> listener.answer("exit"));
        } finally {
            server.stop();
            proxyApplication.onTerminate();
        }
    }
}
