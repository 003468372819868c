package cn.draritro.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

/**
 * STAND-IN for the platform's sign-in and billing server: a small in-memory HTTP server on
 * 127.0.0.1 answering the requests of ActionOwner (replies sealed with the response cipher),
 * ReportManager and CallbackHelper (plain JSON: a channel login of a platform user with its token keeps
 * the user's uid, another channel user gets a platform uid of its own), and serving /sdk/notice.json, /sdk/update.json and
 * plain icons. Orders stay unpaid unless a test's own call marks them paid (markPaid).
 */
public class PlatformServer {
    private static final String SECRET = "draritro-sdk-reply";
    private final HttpServer http;
    public final String base;
    private final SecureRandom random = new SecureRandom();
    private int nextId = 100001;

    /** Accounts by user name; each holds its fields as strings. */
    private final Map<String, Map<String, String>> accounts = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    /** The last SMS code issued to each phone, for the test to type in. */
    public final Map<String, String> codes = Collections.synchronizedMap(new HashMap<String, String>());
    private final Map<String, String> codeSigns = new HashMap<>();
    private final Map<String, String> channelUsers = new HashMap<>();
    private final Map<String, Integer> paidToday = new HashMap<>();
    private final Set<String> paidOrders = Collections.synchronizedSet(new HashSet<String>());
    /** Every POST received, newest last, with its path under "path". */
    public final List<Map<String, String>> requests = Collections.synchronizedList(new ArrayList<Map<String, String>>());

    // What the init config and the files say; tests change them.
    public volatile int registerMode = 1;
    public volatile JSONObject notice;
    public volatile String entries;
    public volatile String update = "";
    public volatile String downtime = "";
    public volatile int bindPhoneTips;
    public volatile int realNameTips;
    public volatile int tipsMode = 1;
    /** charge_real_name_cfg for a user without a verified real name. */
    public volatile int realNameMode = 2;
    /** charge_limit_cfg mode while a user's limit is unset or would be passed. */
    public volatile int limitMode;

    public PlatformServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort();
        entries = "[" + entry("1", "热门活动", "hot") + "," + entry("2", "账号", "user") + ","
                + entry("3", "攻略", "gonglue") + "," + entry("4", "礼包", "package") + "]";
        http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                PlatformServer.this.handle(exchange);
            }
        });
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
    }

    private String entry(String id, String title, String name) {
        return "{\"id\":\"" + id + "\",\"title\":\"" + title + "\",\"url\":\"" + base + "/web/" + name
                + "\",\"icon\":\"" + base + "/img/" + name + ".png\"}";
    }

    public void stop() {
        http.stop(0);
    }

    /** Billing: the game's order (its own order number) is paid when it reaches the server. */
    public void markPaid(String gameOrderId) {
        paidOrders.add(gameOrderId);
    }

    /** The newest request to path, or null. */
    public Map<String, String> last(String path) {
        synchronized (requests) {
            for (int i = requests.size() - 1; i >= 0; i--) {
                if (path.equals(requests.get(i).get("path"))) {
                    return requests.get(i);
                }
            }
        }
        return null;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body;
        String type = "application/json";
        try {
            if ("GET".equals(exchange.getRequestMethod())) {
                if (path.startsWith("/img/")) {
                    body = icon(path);
                    type = "image/png";
                } else if (path.equals("/sdk/notice.json")) {
                    body = downtime.getBytes("UTF-8");
                } else if (path.equals("/sdk/update.json")) {
                    body = update.getBytes("UTF-8");
                } else {
                    body = ("<html><body>" + path + "</body></html>").getBytes("UTF-8");
                    type = "text/html";
                }
            } else {
                Map<String, String> params = form(exchange.getRequestBody());
                params.put("path", path);
                requests.add(params);
                synchronized (this) {
                    body = answer(path, params).getBytes("UTF-8");
                }
            }
        } catch (Exception e) {
            body = fail(500, String.valueOf(e)).getBytes("UTF-8");
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    private static Map<String, String> form(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        Map<String, String> params = new LinkedHashMap<>();
        for (String pair : out.toString("UTF-8").split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return params;
    }

    private String answer(String path, Map<String, String> p) throws Exception {
        Map<String, String> user = tokens.containsKey(p.get("token")) ? accounts.get(tokens.get(p.get("token"))) : null;
        switch (path) {
            case "/sdk/init":
                if (p.get("game_id").isEmpty()) {
                    return fail(1, "游戏不存在");
                }
                return seal(new JSONObject().put("real_name_url", base + "/web/realname")
                        .put("customer_service_url", base + "/web/service")
                        .put("agreement_url", base + "/web/agreement")
                        .put("forget_password_url", base + "/web/forget")
                        .put("register_mode", registerMode).put("notice", notice)
                        .put("entries", new JSONArray(entries))
                        .put("params", new JSONObject().put("game_id", p.get("game_id")).put("from_id", p.get("from_id"))));
            case "/sdk/sms":
                if (!p.get("phone").matches("1[3-9][0-9]{9}")) {
                    return fail(1, "手机号格式错误");
                }
                String sign = hex(8);
                codes.put(p.get("phone"), String.valueOf(100000 + random.nextInt(900000)));
                codeSigns.put(sign, p.get("phone"));
                return seal(new JSONObject().put("code_sign", sign).put("timeout", "60"));
            case "/sdk/login":
                Map<String, String> account = accounts.get(p.get("user_name"));
                if (account == null || !account.get("password").equals(p.get("password"))) {
                    return fail(2, "用户名或密码错误");
                }
                return login(account, p);
            case "/sdk/register":
            case "/sdk/phone_register":
            case "/sdk/real_name_register":
                boolean byPhone = p.containsKey("phone");
                if (byPhone && !codeOk(p)) {
                    return fail(4, "验证码错误");
                }
                String name = byPhone ? p.get("phone") : p.get("user_name");
                if (accounts.containsKey(name) || (byPhone && owner(p.get("phone")) != null)) {
                    return fail(3, "账号已存在");
                }
                Map<String, String> created = new HashMap<>();
                created.put("uid", String.valueOf(nextId++));
                created.put("user_name", name);
                created.put("password", p.containsKey("password") ? p.get("password") : "");
                created.put("phone", byPhone ? p.get("phone") : "");
                created.put("real_name", p.containsKey("id_number") ? p.get("real_name") : "");
                created.put("id_number", p.containsKey("id_number") ? p.get("id_number") : "");
                accounts.put(name, created);
                return login(created, p);
            case "/sdk/phone_login":
                Map<String, String> byNumber = owner(p.get("phone"));
                if (!codeOk(p)) {
                    return fail(4, "验证码错误");
                }
                return byNumber == null ? fail(5, "手机号未注册") : login(byNumber, p);
            case "/sdk/auto_login":
                return user == null || !user.get("uid").equals(p.get("uid")) ? fail(6, "登录已过期, 请重新登录") : login(user, p);
        }
        if (path.startsWith("/common/")) {
            return common(path, p);
        }
        if (user == null) {
            return fail(7, "请先登录");
        }
        switch (path) {
            case "/sdk/check_charge":
                boolean verified = !user.get("id_number").isEmpty();
                int limit = num(user.get("recharge_limit"));
                int spent = paidToday.getOrDefault(user.get("uid"), 0) + num(p.get("amount"));
                JSONObject limitCfg = new JSONObject().put("type", limit == 0 ? 0 : 1)
                        .put("mode", limit == 0 || spent > limit * 100 ? limitMode : 0);
                return seal(new JSONObject().put("charge_real_name_cfg", verified ? 0 : realNameMode)
                        .put("charge_limit_cfg", limitCfg));
            case "/sdk/pay":
                boolean paid = paidOrders.contains(p.get("order_id"));
                if (paid) {
                    paidToday.put(user.get("uid"), paidToday.getOrDefault(user.get("uid"), 0) + num(p.get("amount")));
                }
                return seal(new JSONObject().put("order_id", "P" + nextId++).put("status", paid ? 1 : 0));
            case "/sdk/bind_phone":
                if (!codeOk(p)) {
                    return fail(4, "验证码错误");
                }
                if (owner(p.get("phone")) != null) {
                    return fail(8, "手机号已被绑定");
                }
                user.put("phone", p.get("phone"));
                return seal(user(user));
            case "/sdk/unbind_phone":
                if (!codeOk(p) || !p.get("phone").equals(user.get("phone"))) {
                    return fail(4, "验证码错误");
                }
                user.put("phone", "");
                return seal(user(user));
            case "/sdk/bind_email":
                if (!p.get("email").isEmpty() && !p.get("email").matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                    return fail(9, "邮箱格式错误");
                }
                user.put("email", p.get("email"));
                return seal(user(user));
            case "/sdk/password":
                if (!user.get("password").equals(p.get("old_password"))) {
                    return fail(2, "原密码错误");
                }
                user.put("password", p.get("new_password"));
                return seal(user(user));
            case "/sdk/recharge_limit":
                user.put("recharge_limit", p.get("limit"));
                return seal(user(user));
            case "/sdk/user_info":
                user.put("nickname", p.get("nickname"));
                user.put("qq", p.get("qq"));
                return seal(user(user).put("nickname", p.get("nickname")).put("qq", p.get("qq")));
            case "/sdk/devices":
                JSONArray devices = new JSONArray();
                for (String device : user.getOrDefault("devices", "").split("\n")) {
                    if (!device.isEmpty()) {
                        devices.put(device);
                    }
                }
                return seal(new JSONObject().put("devices", devices));
            default:
                return seal(new JSONObject());
        }
    }

    /** The commonsdk's reports and checks, answered in plain JSON. */
    private String common(String path, Map<String, String> p) throws JSONException {
        switch (path) {
            case "/common/channel_login":
                if (p.getOrDefault("channel_uid", "").isEmpty() || p.getOrDefault("channel", "").isEmpty()) {
                    return fail(1, "会话校验失败");
                }
                JSONObject session = new JSONObject(p.getOrDefault("session", "").isEmpty() ? "{}" : p.get("session"));
                for (Map<String, String> account : accounts.values()) {
                    String token = account.get("token");
                    if (account.get("uid").equals(p.get("channel_uid")) && token != null
                            && (token.equals(p.get("token")) || token.equals(session.optString("sign")))) {
                        return new JSONObject().put("code", 0).put("uid", account.get("uid")).toString();
                    }
                }
                String key = p.get("channel") + ":" + p.get("channel_uid");
                if (!channelUsers.containsKey(key)) {
                    channelUsers.put(key, String.valueOf(nextId++));
                }
                return new JSONObject().put("code", 0).put("uid", channelUsers.get(key)).toString();
            case "/common/create_order":
                if (p.getOrDefault("uid", "").isEmpty() && !"true".equals(p.get("only_pay"))) {
                    return fail(1, "用户不存在");
                }
                return new JSONObject().put("code", 0).put("order_id", "C" + nextId++).put("msg", "下单成功").toString();
            default:
                return new JSONObject().put("code", 0).toString();
        }
    }

    private Map<String, String> owner(String phone) {
        for (Map<String, String> account : accounts.values()) {
            if (!phone.isEmpty() && phone.equals(account.get("phone"))) {
                return account;
            }
        }
        return null;
    }

    private boolean codeOk(Map<String, String> p) {
        String phone = codeSigns.get(p.get("code_sign"));
        return phone != null && phone.equals(p.get("phone")) && p.get("code").equals(codes.get(phone));
    }

    private String login(Map<String, String> account, Map<String, String> p) throws Exception {
        String token = hex(16);
        tokens.put(token, account.get("user_name"));
        account.put("token", token);
        account.put("devices", (account.getOrDefault("devices", "") + "\n" + p.get("device")).trim());
        return seal(user(account));
    }

    private JSONObject user(Map<String, String> account) throws JSONException {
        String id = account.get("id_number");
        int age = 0;
        if (!id.isEmpty()) {
            // The birth date is digits 7-14 (yyyyMMdd); the age counts the birthdays passed by today.
            LocalDate today = LocalDate.now();
            int born = Integer.parseInt(id.substring(6, 14));
            age = today.getYear() - born / 10000 - (today.getMonthValue() * 100 + today.getDayOfMonth() < born % 10000 ? 1 : 0);
        }
        return new JSONObject().put("uid", account.get("uid")).put("user_name", account.get("user_name"))
                .put("token", account.get("token")).put("age", age)
                .put("real_name_state", id.isEmpty() ? 0 : 1).put("real_name_result", id.isEmpty() ? 0 : age >= 18 ? 1 : 2)
                .put("real_name_url", base + "/web/realname?uid=" + account.get("uid"))
                .put("bind_phone_tips", account.get("phone").isEmpty() ? bindPhoneTips : 0)
                .put("real_name_tips", id.isEmpty() ? realNameTips : 0).put("tips_mode", tipsMode)
                .put("phone", account.get("phone")).put("email", account.getOrDefault("email", ""))
                .put("recharge_limit", num(account.get("recharge_limit")));
    }

    private static int num(String value) {
        try {
            return Integer.parseInt(value);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static String fail(int code, String msg) {
        try {
            return new JSONObject().put("code", code).put("msg", msg).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) {
            s.append(String.format("%02x", x & 0xff));
        }
        return s.toString();
    }

    /** Wraps a reply the way the SDK opens it: {"code":0,"data":{"d":cipher text,"ts":time}}. */
    public static String seal(JSONObject reply) throws Exception {
        String ts = String.valueOf(System.currentTimeMillis());
        String key = md5(ts + SECRET).substring(0, 8);
        byte[] iv = new byte[12];
        new SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(md5(key + key).getBytes("UTF-8"), "AES"),
                new GCMParameterSpec(128, iv));
        byte[] sealed = cipher.doFinal(reply.toString().getBytes("UTF-8"));
        byte[] all = new byte[12 + sealed.length];
        System.arraycopy(iv, 0, all, 0, 12);
        System.arraycopy(sealed, 0, all, 12, sealed.length);
        return new JSONObject().put("code", 0).put("data", new JSONObject()
                .put("d", Base64.getEncoder().encodeToString(all)).put("ts", ts)).toString();
    }

    /** The first 16 hex digits of the MD5 of text. */
    private static String md5(String text) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.substring(0, 16);
    }

    /** A plain square in a colour of its own for each icon name. */
    private static byte[] icon(String path) throws IOException {
        BufferedImage image = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((path.hashCode() & 0xff) / 255f, 0.6f, 0.9f);
        for (int x = 0; x < 48; x++) {
            for (int y = 0; y < 48; y++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
