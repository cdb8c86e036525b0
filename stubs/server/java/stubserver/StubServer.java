/*
 * A small working replacement for the app's own server and for the ad library's config server,
 * neither of which can be had here. Tests and launchers start it inside their own JVM with
 * StubServer.shared(); it keeps accounts, points records and used reward callbacks in memory.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.valtemex.updownshortvideo.utils.AESUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.concurrent.CopyOnWriteArrayList;

public final class StubServer {
    private static final String APK_VERSION = "1.1";
    private static final String APK_FILE = "app-" + APK_VERSION + ".apk";
    private static final String AES_KEY = "AES_KEY_PLACEHOLDER";
    private static final int PROPORTION = 100;
    private static final int VIDEO_REWARD = 50;
    private static final Set<String> ACCOUNT_PATHS = Set.of("/user", "/integral", "/withdraw", "/videocallbacknew");

    private static StubServer instance;

    /** One "userName/userId" entry per /reportUser call. */
    public final List<String> reports = new CopyOnWriteArrayList<>();

    private final HttpServer http;
    private final String base;
    private final JsonArray photos = JsonParser.parseString(text("photos.json")).getAsJsonArray();
    private final JsonObject adConfig = JsonParser.parseString(text("fumi-config.json")).getAsJsonObject();
    private final Map<String, Account> accounts = new HashMap<>();
    private final Set<String> usedCallbacks = new HashSet<>();

    private static final class Account {
        final String name;
        int points;
        int videoCount;
        final List<JsonObject> records = new ArrayList<>(); // newest first

        Account(String name) {
            this.name = name;
        }
    }

    public static synchronized StubServer shared() {
        if (instance == null) {
            try {
                instance = new StubServer();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            System.setProperty("com.valtemex.updownshortvideo.api", instance.base);
            System.setProperty("pro.elrevio.fumiad.server", instance.base.substring(0, instance.base.length() - 1));
        }
        return instance;
    }

    private StubServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        http.createContext("/", this::handle);
        http.start(); // requests are handled one at a time on the server's own thread
    }

    private void handle(HttpExchange ex) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getPath();
            JsonObject answer = null;
            byte[] file = null;
            if (ex.getRequestMethod().equals("GET")) {
                Map<String, String> query = parseForm(ex.getRequestURI().getRawQuery());
                String name = query.get("userName");
                if (path.equals("/getConfig")) {
                    answer = name != null && adConfig.has(name)
                            ? answer(0, null, adConfig.get(name).deepCopy()) : answer(1, "未知的用户名", null);
                } else if (path.equals("/reportUser")) {
                    answer = reportUser(name, query.get("userId"));
                } else if (path.equals("/apk/" + APK_FILE)) {
                    file = resource(APK_FILE);
                } else if (path.matches("/images/\\d+\\.png")) {
                    file = resource(path.substring(1));
                }
            } else if (ex.getRequestMethod().equals("POST")) {
                String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                answer = app(path, ex.getRequestHeaders().getFirst("deviceid"), parseForm(body));
            }
            if (answer != null) {
                send(ex, 200, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
            } else if (file != null) {
                send(ex, 200, path.endsWith(".png") ? "image/png" : "application/vnd.android.package-archive", file);
            } else {
                send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
            }
        }
    }

    // ---- ad config server (its /getConfig is answered in handle) ----

    private JsonObject reportUser(String userName, String userId) {
        if (userName == null || userName.isEmpty() || userId == null || userId.isEmpty()) {
            return answer(1, "缺少参数", null);
        }
        reports.add(userName + "/" + userId);
        return answer(0, null, null);
    }

    // ---- app server ----

    /** The answer for an app call, or null for a path the server does not have. */
    private synchronized JsonObject app(String path, String deviceId, Map<String, String> form) {
        if (path.equals("/update")) {
            return update(form.get("versionnumber"));
        }
        if (path.equals("/api/v1/photo_wall")) {
            return photoWall(form);
        }
        if (!ACCOUNT_PATHS.contains(path)) {
            return null;
        }
        if (deviceId == null || deviceId.isEmpty()) {
            return answer(1, "缺少设备标识", null);
        }
        Account account = accounts.computeIfAbsent(deviceId, id -> new Account("用户" + (1001 + accounts.size())));
        if (path.equals("/user")) {
            JsonObject user = new JsonObject();
            user.addProperty("title", account.name);
            user.addProperty("integral", String.valueOf(account.points));
            user.addProperty("videocallbacknum", account.videoCount);
            user.addProperty("proportion", PROPORTION);
            return answer(0, "成功", user);
        }
        if (path.equals("/integral")) {
            int[] range = range(form, account.records.size());
            if (range == null) {
                return answer(1, "分页参数错误", null);
            }
            JsonArray records = new JsonArray();
            account.records.subList(range[0], range[1]).forEach(r -> records.add(r.deepCopy()));
            return answer(0, "成功", records);
        }
        return path.equals("/withdraw") ? withdraw(account, form) : videoCallback(account, form.get("callback"));
    }

    private JsonObject update(String version) {
        if (version == null || !version.trim().matches("\\d{1,18}(\\.\\d{1,18})*")) {
            return answer(1, "版本号无效", null);
        }
        boolean older = compareVersions(version.trim(), APK_VERSION) < 0;
        JsonObject answer = answer(0, older ? "发现新版本" : "已是最新版本", null);
        if (older) {
            answer.addProperty("url", base + "apk/" + APK_FILE);
        }
        return answer;
    }

    private JsonObject photoWall(Map<String, String> form) {
        int[] range = range(form, photos.size());
        if (range == null) {
            return answer(1, "分页参数错误", null);
        }
        JsonArray page = new JsonArray();
        for (int i = range[0]; i < range[1]; i++) {
            JsonObject item = photos.get(i).getAsJsonObject().deepCopy();
            item.addProperty("list_image", base + item.get("list_image").getAsString());
            JsonArray images = new JsonArray();
            item.getAsJsonArray("images").forEach(image -> images.add(base + image.getAsString()));
            item.add("images", images);
            page.add(item);
        }
        return answer(0, "成功", page);
    }

    private JsonObject withdraw(Account account, Map<String, String> form) {
        String amount = form.getOrDefault("integral", "").trim();
        if (form.getOrDefault("name", "").trim().isEmpty()) {
            return answer(1, "请输入姓名", null);
        }
        if (form.getOrDefault("alipay", "").trim().isEmpty()) {
            return answer(1, "请输入收款账号", null);
        }
        if (!amount.matches("\\d{1,9}") || Integer.parseInt(amount) <= 0) {
            return answer(1, "请输入有效提现金额", null);
        }
        long needed = (long) Integer.parseInt(amount) * PROPORTION;
        if (needed > account.points) {
            return answer(1, "积分不足", null);
        }
        account.points -= (int) needed;
        record(account, "提现", "-" + needed);
        return answer(0, "提现申请已提交", null);
    }

    private JsonObject videoCallback(Account account, String callback) {
        String plain = null;
        try {
            plain = callback == null ? null : AESUtils.decrypt(AES_KEY, callback.trim());
        } catch (Exception e) {
            // not made with the app's key: refused below
        }
        // The app sends the time in milliseconds followed by a six-digit random number.
        if (plain == null || !plain.matches("\\d{13}[1-9]\\d{5}")) {
            return answer(1, "无效的回调", null);
        }
        if (!usedCallbacks.add(plain)) {
            return answer(1, "该奖励已领取", null);
        }
        account.points += VIDEO_REWARD;
        account.videoCount++;
        record(account, "视频奖励", "+" + VIDEO_REWARD);
        return answer(0, "奖励已发放", null);
    }

    private static void record(Account account, String type, String integral) {
        JsonObject r = new JsonObject();
        r.addProperty("type", type);
        r.addProperty("integral", integral);
        r.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        account.records.add(0, r);
    }

    // ---- helpers ----

    /** The [from, to) slice for the 1-based page and limit fields (default 1 and 10), or null if invalid. */
    private static int[] range(Map<String, String> form, int size) {
        String page = form.getOrDefault("page", "1").trim();
        String limit = form.getOrDefault("limit", "10").trim();
        if (!page.matches("0*[1-9]\\d{0,8}") || !limit.matches("0*[1-9]\\d{0,8}")) {
            return null;
        }
        long from = (Long.parseLong(page) - 1) * Long.parseLong(limit);
        return new int[] {(int) Math.min(from, size), (int) Math.min(from + Long.parseLong(limit), size)};
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int c = Long.compare(i < x.length ? Long.parseLong(x[i]) : 0, i < y.length ? Long.parseLong(y[i]) : 0);
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }

    /** {"code":..,"msg":..,"data":..}; msg and data are left out when null. */
    private static JsonObject answer(int code, String msg, JsonElement data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        if (msg != null) {
            answer.addProperty("msg", msg);
        }
        if (data != null) {
            answer.add("data", data);
        }
        return answer;
    }

    private static Map<String, String> parseForm(String text) {
        Map<String, String> fields = new HashMap<>();
        for (String pair : text == null || text.isEmpty() ? new String[0] : text.split("&")) {
            int eq = pair.indexOf('=');
            try {
                fields.putIfAbsent(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            } catch (IllegalArgumentException e) {
                // a malformed escape: the field is left out
            }
        }
        return fields;
    }

    private static byte[] resource(String name) throws IOException {
        try (InputStream in = StubServer.class.getResourceAsStream(name)) {
            return in == null ? null : in.readAllBytes();
        }
    }

    private static String text(String name) {
        try {
            return new String(Objects.requireNonNull(resource(name), name), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        ex.getResponseBody().write(body);
    }
}
