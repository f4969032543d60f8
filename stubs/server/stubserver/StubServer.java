/*
 * The constructor loads the seed, registers the common handlers and those of Buildings and
 * Reports, and only then starts listening on 127.0.0.1. Paths under /img/ are answered from the
 * upload folder first and then from the seed pictures, and only files inside those two folders are
 * served. Any other request is parsed into a Req outside the lock, then dispatched while
 * synchronized on the server, so handlers, reset() and table() touch the shared store one at a
 * time. call() looks up the route, then the token's user, and only then consumes the accessToken
 * on WRITES paths, so a request that is refused earlier leaves its accessToken unused. A Fail
 * becomes its own status in the envelope and any other RuntimeException becomes 500, while the
 * HTTP status of an envelope answer is always 200.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's backend (the real server can't be had): a small working replacement that answers every
 * path NewHouseManages posts to, from an in-memory store seeded from stubs/server/seed.json (-Dstub.seed=path).
 * Every request is a POST (form or multipart); the answer is the envelope {status, msg, data}, pages are
 * data.rows by pageNum/pageSize. A login token is needed on every path but the sign-in, and a one-use accessToken
 * on the paths NewHouseManages sends through getAccessToken. Uploads are kept and served at GET /img/path, as are
 * the seed's pictures in stubs/server/img.
 * In-process: start(0); alone: java stubserver.StubServer [port].
 */
public class StubServer {

    interface Api {
        JsonElement handle(Req q);
    }

    /** A refused call: answered with this status and msg. */
    static final class Fail extends RuntimeException {
        final int status;

        Fail(int status, String msg) {
            super(msg);
            this.status = status;
        }
    }

    /** One request: its form fields, files, the signed-in user, and the msg of a successful answer. */
    static final class Req {
        final String path;
        final Map<String, String> p = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();
        final Map<String, String> fileNames = new HashMap<>();
        JsonObject user;
        String msg = "操作成功";

        Req(String path) {
            this.path = path;
        }

        String s(String key) {
            String v = p.get(key);
            return v == null ? "" : v;
        }

        void need(String... keys) {
            for (String k : keys) {
                if (s(k).isEmpty()) throw new Fail(400, "缺少参数：" + k);
            }
        }

        String uid() {
            return str(user, "emplId");
        }
    }

    static final String LOGIN = "/api-user/userLogin/pwdLogin";
    /** The paths NewHouseManages sends with an accessToken fetched just before (operateUserInfo, getAccessToken). */
    static final Set<String> WRITES = new HashSet<>(Arrays.asList(
            "/api-building/building-report/add", "/api-building/building-report/report/modify-empl",
            "/api-building/building-report/report/modify", "/api-building/building-report/report/modify-batch",
            "/api-building/building-report/report/upload-confirm", "/api-building/building-customer/add",
            "/api-building/new-building/building/dynamic/add", "/api-building/new-building/building/update-info",
            "/api-building/new-building/building/hx/modify", "/api-building/new-building/building/focus/add",
            "/api-building/new-building/building/focus/delete", "/api-building/new-building/building/set-prop"));

    private final HttpServer http;
    private final Path uploads;
    /** The seed's pictures, served when no upload replaced them. */
    private static final Path SEED_IMAGES = Paths.get(System.getProperty("stub.images", "stubs/server/img")).toAbsolutePath();
    private final Map<String, Api> routes = new HashMap<>();
    private final Set<String> accessTokens = new HashSet<>();
    JsonObject db;

    private StubServer(int port) throws IOException {
        uploads = Files.createTempDirectory("stubserver").toRealPath();
        reset();
        route("/api-common/getAccessToken", q -> {
            String t = UUID.randomUUID().toString().replace("-", "");
            accessTokens.add(t);
            return new JsonPrimitive(t);
        });
        route("/api-common/upload/confirmImg", q -> upload(q, "confirm"));
        route("/api-common/upload/groupImg", q -> upload(q, "group"));
        route(LOGIN, q -> {
            JsonObject a = find("agents", "emplAcco", q.s("emplAcco"));
            if (a == null || !str(a, "passWord").equalsIgnoreCase(q.s("passWord"))) throw new Fail(400, "账号或密码错误");
            JsonObject u = userInfo(a);
            u.addProperty("token", str(a, "token"));
            q.msg = "登录成功";
            return u;
        });
        route("/api-user/userLogin/userInfoFromCache", q -> userInfo(q.user));
        Buildings.register(this);
        Reports.register(this);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.start();
    }

    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** Reloads the store from the seed file. */
    public synchronized void reset() {
        try {
            byte[] seed = Files.readAllBytes(Paths.get(System.getProperty("stub.seed", "stubs/server/seed.json")));
            db = new JsonParser().parse(new String(seed, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        accessTokens.clear();
    }

    /** The rows of one table of the store (live objects), for tests to read. */
    public synchronized List<JsonObject> table(String name) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : db.getAsJsonArray(name)) rows.add(e.getAsJsonObject());
        return rows;
    }

    public static void main(String[] args) {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("stub server at " + s.getBaseUrl() + " (seed " + System.getProperty("stub.seed", "stubs/server/seed.json") + ")");
    }

    void route(String path, Api api) {
        routes.put(path, api);
    }

    // ---------------------------------------------------------------- HTTP

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/img/")) {
                Path f = uploads.resolve(path.substring(5)).normalize();
                if (!Files.isRegularFile(f)) {
                    f = SEED_IMAGES.resolve(path.substring(5)).normalize();
                }
                if ((f.startsWith(uploads) || f.startsWith(SEED_IMAGES)) && Files.isRegularFile(f)) {
                    send(ex, 200, URLConnection.guessContentTypeFromName(f.toString()), Files.readAllBytes(f));
                } else {
                    send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                }
                return;
            }
            Req q = new Req(path);
            parse(ex, q);
            JsonObject out = new JsonObject();
            synchronized (this) {
                try {
                    JsonElement data = call(q);
                    out.addProperty("status", 200);
                    out.addProperty("msg", q.msg);
                    out.add("data", data);
                } catch (Fail f) {
                    out.addProperty("status", f.status);
                    out.addProperty("msg", f.getMessage());
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    out.addProperty("status", 500);
                    out.addProperty("msg", "服务器异常：" + e);
                }
            }
            send(ex, 200, "application/json;charset=utf-8", out.toString().getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private JsonElement call(Req q) {
        Api api = routes.get(q.path);
        if (api == null) throw new Fail(404, "路径不存在：" + q.path);
        if (!q.path.equals(LOGIN)) {
            q.user = q.s("token").isEmpty() ? null : find("agents", "token", q.s("token"));
            if (q.user == null) throw new Fail(401, "登录已失效，请重新登录");
        }
        if (WRITES.contains(q.path) && !accessTokens.remove(q.s("accessToken"))) {
            throw new Fail(403, "非法的网络请求：accessToken无效");
        }
        return api.handle(q);
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    private static final Pattern NAME = Pattern.compile("\\bname=\"([^\"]*)\"");
    private static final Pattern FILE_NAME = Pattern.compile("\\bfilename=\"([^\"]*)\"");

    /** Reads a form-urlencoded or multipart/form-data body into q. */
    private static void parse(HttpExchange ex, Req q) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        try (InputStream in = ex.getRequestBody()) {
            byte[] b = new byte[8192];
            for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
        }
        byte[] body = buf.toByteArray();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            byte[] mark = ("--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
            byte[] gap = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
            for (int i = indexOf(body, mark, 0); i >= 0; ) {
                int start = i + mark.length + 2, next = indexOf(body, mark, start);
                if (next < 0) break;
                int head = indexOf(body, gap, start);
                String headers = new String(body, start, head - start, StandardCharsets.UTF_8);
                byte[] value = Arrays.copyOfRange(body, head + 4, next - 2);
                Matcher name = NAME.matcher(headers), file = FILE_NAME.matcher(headers);
                if (name.find()) {
                    if (file.find()) {
                        q.files.put(name.group(1), value);
                        q.fileNames.put(name.group(1), file.group(1));
                    } else {
                        q.p.put(name.group(1), new String(value, StandardCharsets.UTF_8));
                    }
                }
                i = next;
            }
        } else {
            for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) q.p.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
    }

    private static int indexOf(byte[] data, byte[] part, int from) {
        outer:
        for (int i = from; i <= data.length - part.length; i++) {
            for (int j = 0; j < part.length; j++) {
                if (data[i + j] != part[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    private JsonElement upload(Req q, String dir) {
        q.need("buildId");
        byte[] file = q.files.get("file");
        if (file == null) throw new Fail(400, "缺少上传文件：file");
        String name = q.fileNames.get("file");
        String rel = dir + "/" + q.s("buildId") + "/" + UUID.randomUUID().toString().replace("-", "")
                + (name.contains(".") ? name.substring(name.lastIndexOf('.')) : ".jpg");
        try {
            Path f = uploads.resolve(rel);
            Files.createDirectories(f.getParent());
            Files.write(f, file);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        q.msg = "上传成功";
        JsonObject o = new JsonObject();
        o.addProperty("relativePath", rel);
        return o;
    }

    // ---------------------------------------------------------------- store helpers

    JsonArray t(String table) {
        return db.getAsJsonArray(table);
    }

    JsonObject find(String table, String key, String value) {
        for (JsonElement e : t(table)) {
            if (str(e.getAsJsonObject(), key).equals(value)) return e.getAsJsonObject();
        }
        return null;
    }

    /** The row with this key, or a refusal naming what is missing. */
    JsonObject get(String table, String key, String value, String what) {
        JsonObject o = value.isEmpty() ? null : find(table, key, value);
        if (o == null) throw new Fail(400, what + "不存在：" + value);
        return o;
    }

    /** The rows with this key, in store order (oldest first). */
    List<JsonObject> rows(String table, String key, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : t(table)) {
            if (str(e.getAsJsonObject(), key).equals(value)) out.add(e.getAsJsonObject());
        }
        return out;
    }

    String nextId(String table, String key) {
        long max = 0;
        for (JsonElement e : t(table)) max = Math.max(max, Long.parseLong(str(e.getAsJsonObject(), key)));
        return String.valueOf(max + 1);
    }

    /** One page of rows, by pageNum (from 1) and pageSize. */
    static JsonObject page(Req q, List<JsonObject> rows) {
        q.need("pageNum", "pageSize");
        int size = Integer.parseInt(q.s("pageSize"));
        int from = Math.max(0, (Integer.parseInt(q.s("pageNum")) - 1) * size);
        JsonArray a = new JsonArray();
        for (int i = from; i < Math.min(rows.size(), from + size); i++) a.add(rows.get(i));
        JsonObject o = new JsonObject();
        o.add("rows", a);
        return o;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static JsonArray arr(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        for (JsonObject o : list) a.add(o);
        return a;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    /** The user as the host's sign-in stores it (PublicUserInfoModel keys). */
    JsonObject userInfo(JsonObject a) {
        JsonObject dept = find("departments", "deptId", str(a, "deptId"));
        JsonObject u = new JsonObject();
        u.addProperty("emplId", str(a, "emplId"));
        u.addProperty("emplName", str(a, "emplName"));
        u.addProperty("userPhone", str(a, "emplPhone"));
        u.addProperty("companyName", str(dept, "companyName"));
        u.addProperty("deptname", str(dept, "deptname"));
        u.add("eType", a.get("eType"));
        return u;
    }
}
