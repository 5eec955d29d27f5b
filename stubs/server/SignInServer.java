package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the maker's account server (a sign-in service, not rebuilt): register, login and
 * delete on loopback, users kept in memory; its login data grants no feature.
 * Run alone: java stubs/server/SignInServer.java
 */
public class SignInServer {
    public static final int PORT = 18919;
    private final Map<String, String> users = new ConcurrentHashMap<>();

    public static void main(String[] args) throws IOException {
        start(PORT);
    }

    public static void start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", new SignInServer()::handle);
        server.start();
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A").next().split("&")) {
            String[] field = pair.split("=", 2);
            form.put(field[0], URLDecoder.decode(field[1], "UTF-8"));
        }
        String name = form.get("userName");
        String password = form.get("password");
        String path = exchange.getRequestURI().getPath();
        String reply;
        if (path.equals("/register")) {
            reply = users.putIfAbsent(name, password) == null ? reply("注册成功", quote(name)) : reply("用户名已存在", null);
        } else if (path.equals("/login")) {
            reply = password.equals(users.get(name)) ? reply("登录成功", "{\"userId\":\"" + (name.hashCode() & 0x7fffffff)
                    + "\",\"needPay\":true,\"numbers\":3,\"features\":[]}") : reply("用户名或密码错误", null);
        } else if (path.equals("/delete")) {
            reply = users.remove(name, password) ? reply("注销成功", quote(name)) : reply("账号不存在或密码错误", null);
        } else {
            reply = reply("未知请求", null);
        }
        byte[] bytes = reply.getBytes("UTF-8");
        exchange.sendResponseHeaders(200, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    /** The answer: code 0 with the data (JSON), or code 1 with none. */
    private static String reply(String msg, String data) {
        return "{\"code\":" + (data == null ? 1 : 0) + ",\"msg\":\"" + msg + "\",\"data\":" + (data == null ? "\"\"" : data) + "}";
    }

    private static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }
}
