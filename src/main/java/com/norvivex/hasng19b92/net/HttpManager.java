/*
 * Sends each account request as a form-encoded POST on a new thread and parses a JSON reply of
 * code, msg and data. A code of 0 counts as success and gives data as the result; any other code
 * leaves the result empty but still passes the server's msg. Network or parse failures replace the
 * message with a fixed text. The callback always runs on the worker thread, so callers that touch
 * views must switch to the main thread, as LoginDH19Activity does.
 */
package com.norvivex.hasng19b92.net;

import com.norvivex.hasng19b92.App;
import com.yst.weixingdaohang.R;

import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;

/**
 * Requests to the account server at the server_url setting, each off the main thread. The
 * callback gets the server's data as result (empty on a refusal or a failure) and its message.
 */
public class HttpManager {
    public interface HttpCallback {
        void onResult(String result, String message);
    }

    /** The result is the registered user name. */
    public static void regis(String userName, String password, HttpCallback callback) {
        post("register", callback, "userName", userName, "password", password);
    }

    /** The result is the login data (JSON). */
    public static void login(String userName, String password, HttpCallback callback) {
        post("login", callback, "userName", userName, "password", password);
    }

    /** The result is the deleted account. */
    public static void delete(String userName, String password, HttpCallback callback) {
        post("delete", callback, "userName", userName, "password", password);
    }

    /**
     * params alternate name and value; for example ("userName","a b","password","x") becomes
     * userName=a+b&password=x. An odd count throws inside the try and is reported as a network
     * failure.
     */
    private static void post(String path, HttpCallback callback, String... params) {
        // The path is appended with no separator, so the server_url string supplies any trailing
        // slash.
        String url = App.getInstance().getString(R.string.server_url) + path;
        new Thread(() -> {
            String result = "";
            String message;
            try {
                StringBuilder body = new StringBuilder();
                for (int i = 0; i < params.length; i += 2) {
                    body.append(i == 0 ? "" : "&").append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8"));
                }
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                // setDoOutput(true) makes HttpURLConnection send the request as a POST with this
                // body.
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.toString().getBytes("UTF-8"));
                }
                // The \A delimiter makes next() return the whole body as one token; an HTTP error
                // status makes getInputStream throw, which lands in the catch.
                JSONObject json = new JSONObject(new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A").next());
                message = json.optString("msg");
                // A missing code defaults to -1, so a reply without one counts as a refusal.
                if (json.optInt("code", -1) == 0) {
                    // optString turns a JSON object value into its text, which CacheUtils later
                    // parses as the login data.
                    result = json.optString("data");
                }
            } catch (Exception e) {
                message = "网络连接失败，请稍后重试";
            }
            callback.onResult(result, message);
        }).start();
    }
}
