// Stand-in for the app's server: a small HTTP server on 127.0.0.1 for the tests and the run.
// Its data (users, employees, QR codes, orders) is read from data.json beside it; it checks
// passwords, issues and forgets tokens and looks records up by the id or order number sent.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class AppServer {

    private static String baseUrl;
    private static JsonObject data;
    // token -> 登录的用户
    private static final Map<String, JsonObject> tokens = new ConcurrentHashMap<String, JsonObject>();
    // 供测试查看与模拟断网：最近一次登录收到的表单；对 failPath 的请求不作回答、直接断开
    public static volatile Map<String, String> lastLogin;
    public static volatile String failPath;

    public static void main(String[] args) throws IOException {
        System.out.println(start());
    }

    // 每个 JVM 只启动一次，返回 "http://127.0.0.1:<port>"
    public static synchronized String start() {
        if (baseUrl != null) {
            return baseUrl;
        }
        try {
            data = JsonParser.parseReader(new InputStreamReader(
                    AppServer.class.getResourceAsStream("data.json"), "UTF-8")).getAsJsonObject();
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", new HttpHandler() {
                @Override
                public void handle(HttpExchange exchange) throws IOException {
                    reply(exchange);
                }
            });
            server.start();
            baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        return baseUrl;
    }

    private static void reply(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<String, String>();
        parseForm(exchange.getRequestURI().getRawQuery(), params);
        parseForm(readBody(exchange.getRequestBody()), params);
        if (exchange.getRequestURI().getPath().equals(failPath)) {
            exchange.close();
            return;
        }
        String token = exchange.getRequestHeaders().getFirst("token");
        if (token == null) {
            token = params.get("token");
        }
        byte[] bytes = answer(exchange.getRequestURI().getPath(), params, token)
                .toString().getBytes("UTF-8");
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private static JsonObject answer(String path, Map<String, String> params, String token) {
        if ("/main/app/login".equals(path)) {
            lastLogin = params;
            JsonObject user = find("users", "username", params.get("username"));
            if (user == null || !user.get("password").getAsString().equals(params.get("password"))) {
                return fail("000001", "用户名或密码错误");
            }
            String newToken = UUID.randomUUID().toString();
            tokens.put(newToken, user);
            return ok(new JsonPrimitive(newToken));
        }
        if ("/main/app/logout".equals(path)) {
            if (token != null) {
                tokens.remove(token);
            }
            return ok(JsonNull.INSTANCE);
        }
        JsonObject user = token == null ? null : tokens.get(token);
        if (user == null) {
            return fail("000006", "登录已过期，请重新登录");
        }
        if ("/main/componentList".equals(path)) {
            return ok(user.get("components"));
        }
        if ("/main/app/search-my-details".equals(path)) {
            JsonObject me = new JsonObject();
            for (String key : new String[]{"type", "realname", "username", "storeName", "storeId"}) {
                me.add(key, user.get(key));
            }
            return ok(me);
        }
        if ("/main/app/role-function".equals(path)) {
            return ok(user.get("functions"));
        }
        if ("/main/synchronize-version".equals(path)) {
            return ok(JsonNull.INSTANCE);
        }
        if ("/employee/app/info".equals(path)) {
            JsonObject employee = find("employees", "id", params.get("id"));
            return ok(employee == null ? JsonNull.INSTANCE : employee);
        }
        if ("/qrcode/app/info".equals(path)) {
            JsonObject qrcode = find("qrcodes", "id", params.get("id"));
            return qrcode == null ? fail("000004", "二维码不存在") : ok(qrcode);
        }
        if ("/order/app/info".equals(path) || "/order/app/store-info".equals(path)
                || "/order/app/clerk-info".equals(path)) {
            JsonObject order = find("orders", "orderNumber", params.get("orderNumber"));
            // 店长和店员只能查到本店的订单
            if (order != null && !"/order/app/info".equals(path)
                    && order.get("storeId").getAsInt() != user.get("storeId").getAsInt()) {
                order = null;
            }
            return order == null ? fail("000004", "订单不存在") : ok(order);
        }
        return fail("000404", "接口不存在");
    }

    // 在 data.json 的某个列表里按字段值找一条记录
    private static JsonObject find(String list, String key, String value) {
        if (value == null) {
            return null;
        }
        JsonArray array = data.getAsJsonArray(list);
        for (JsonElement element : array) {
            JsonObject record = element.getAsJsonObject();
            if (value.equals(record.get(key).getAsString())) {
                return record;
            }
        }
        return null;
    }

    private static JsonObject ok(JsonElement value) {
        JsonObject json = new JsonObject();
        json.addProperty("success", true);
        json.add("data", value);
        return json;
    }

    private static JsonObject fail(String errCode, String errMsg) {
        JsonObject json = new JsonObject();
        json.addProperty("success", false);
        json.addProperty("err_code", errCode);
        json.addProperty("err_msg", errMsg);
        return json;
    }

    private static String readBody(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        int n;
        while ((n = in.read(chunk)) != -1) {
            buffer.write(chunk, 0, n);
        }
        return buffer.toString("UTF-8");
    }

    // application/x-www-form-urlencoded: a=1&b=2
    private static void parseForm(String form, Map<String, String> params) throws IOException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }
}
