/* Stand-in for the USDK token-verify server (a sign-in service that cannot be had here): a small HTTP
 * server on the loopback address, port and path of the app's USDK_VERIFY_URL. It refuses an empty token;
 * otherwise it answers success with a unique key kept for each USDK user id and a fresh USDK token. */
package com.zenvoza.usdk.server;

import android.content.Context;
import android.content.pm.PackageManager;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class VerifyServer {

    private final HttpServer server;
    private final Map<String, String> uniqueKeys = new ConcurrentHashMap<String, String>();

    private VerifyServer(URL url) throws IOException {
        server = HttpServer.create(new InetSocketAddress(url.getHost(), url.getPort()), 0);
        server.createContext(url.getPath(), this::verify);
        server.start();
    }

    public static VerifyServer start(Context context) throws Exception {
        return new VerifyServer(new URL(context.getPackageManager().getApplicationInfo(context.getPackageName(),
                PackageManager.GET_META_DATA).metaData.getString("USDK_VERIFY_URL")));
    }

    public void stop() {
        server.stop(0);
    }

    private void verify(HttpExchange exchange) throws IOException {
        String body = new BufferedReader(new InputStreamReader(exchange.getRequestBody(), "UTF-8")).readLine();
        Map<String, String> form = new HashMap<String, String>();
        for (String pair : (body == null ? "" : body).split("&")) {
            String[] keyValue = pair.split("=", 2);
            form.put(URLDecoder.decode(keyValue[0], "UTF-8"),
                    keyValue.length > 1 ? URLDecoder.decode(keyValue[1], "UTF-8") : "");
        }
        String token = form.get("token");
        String answer;
        if (token == null || token.isEmpty()) {
            answer = "{\"success\":false,\"msg\":\"token is empty\"}";
        } else {
            String key = uniqueKeys.computeIfAbsent(String.valueOf(form.get("usdkUserId")),
                    id -> UUID.randomUUID().toString());
            answer = "{\"success\":true,\"msg\":\"ok\",\"uSdkUniqueKey\":\"" + key + "\",\"uSdkToken\":\""
                    + UUID.randomUUID() + "\"}";
        }
        byte[] out = answer.getBytes("UTF-8");
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, out.length);
        exchange.getResponseBody().write(out);
        exchange.close();
    }
}
