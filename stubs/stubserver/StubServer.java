// Stand-in for the app's backend server (which cannot be had): a small HTTP server on 127.0.0.1 that
// answers the ApiService contract from its own data file (data.json beside this
// file). Every answer is computed from the data and the request; writes are kept in memory.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;

public class StubServer {
    private static final Gson G = new Gson();
    private static final ZoneId Z = ZoneId.systemDefault();
    private static final long DAY = 86400;
    private static final String OPERATION_ROLE = "100500000000000022";
    private static final Set<String> OPEN = new HashSet<>(Arrays.asList("/api/Auth/userNewLogin",
            "/api/Auth/userCheck", "/api/Staff/device-register"));

    interface Route { Object run(Req q) throws Exception; }

    static class Fail extends RuntimeException {
        final int code;
        String errGid = "";
        Fail(String msg) { this(msg, 0); }
        Fail(String msg, int code) { super(msg); this.code = code; }
    }

    /** One request: form fields and query merged, plus the signed-in staff and current store. */
    static class Req {
        Map<String, String> p = new HashMap<>();
        JsonObject staff, store;
        String s(String k) { String v = p.get(k); return v == null ? "" : v; }
        long l(String k) { return num(s(k)); }
        int i(String k) { return (int) l(k); }
        String storeGid() { return StubServer.s(store, "gid"); }
    }

    /** A sold (or returned, sign -1) retail line, valued from the data. */
    static class Sale { JsonObject o, line, p; long at, amount, cost; double qty; int sign; }

    static class Agg {
        long amount, cost; double qty; JsonObject p;
        Set<String> orders = new LinkedHashSet<>();
        void add(Sale s) { amount += s.amount; cost += s.cost; qty += s.qty; p = s.p; if (s.sign > 0) orders.add(s(s.o, "gid")); }
        long profit() { return amount - cost; }
    }

    /** A scrapped item of a damage record. */
    static class Scrap { JsonObject doc, item, p; long at, value; double qty; int type; }

    private final Map<String, List<JsonObject>> tables = new LinkedHashMap<>();
    private JsonObject settings = new JsonObject();
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, JsonObject> sessions = new HashMap<>();
    private final Map<String, String> signs = new HashMap<>();
    private final Map<String, JsonObject> queue = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private long seq = System.currentTimeMillis() % 100000 * 100;
    private HttpServer http;

    public static StubServer start(int port, String dataFile) throws Exception {
        StubServer s = new StubServer();
        s.load(dataFile);
        s.routes();
        s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        s.http.createContext("/", s::handle);
        s.http.start();
        return s;
    }

    public int port() { return http.getAddress().getPort(); }

    public void stop() { http.stop(0); }

    /** The live rows of one table (tests read what was stored, or change a row as another client would). */
    public synchronized List<JsonObject> table(String name) { return t(name); }

    public static void main(String[] args) throws Exception {
        int port = 8095;
        String file = "stubs/stubserver/data.json";
        for (String a : args) {
            if (a.matches("\\d+")) port = Integer.parseInt(a); else file = a;
        }
        StubServer s = start(port, file);
        System.out.println("stub server on http://127.0.0.1:" + s.port() + "/ with " + file);
    }

    // ---------------------------------------------------------------- data

    private void load(String file) throws Exception {
        JsonObject root = new JsonParser().parse(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8)).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : root.entrySet()) {
            if (e.getKey().equals("settings")) { settings = e.getValue().getAsJsonObject(); continue; }
            if (!e.getValue().isJsonArray()) continue;
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement r : e.getValue().getAsJsonArray()) { rows.add(r.getAsJsonObject()); resolveDates(r.getAsJsonObject()); }
            tables.put(e.getKey(), rows);
        }
        // the photos that the data's rows name (as "img/..." keys) are files in the img folder beside the data file
        java.io.File[] photos = Paths.get(file).resolveSibling("img").toFile().listFiles();
        if (photos != null) for (java.io.File f : photos) files.put("img/" + f.getName(), Files.readAllBytes(f.toPath()));
        for (JsonObject o : t("procurement_orders")) {
            long total = 0;
            for (JsonElement e : o.getAsJsonArray("lines")) {
                JsonObject ln = e.getAsJsonObject(), p = prod(s(ln, "FK_product_gid"));
                total += val(l(p, "price"), l(ln, "qty_procourement"), p);
            }
            o.addProperty("total", total);
        }
    }

    /**
     * "day" (offset from today) + "time" (HH:mm) become "at" (Unix s) and "created_at"; likewise
     * "received_day"/"received_time" become "received_at"; "end_day" becomes "end_time" (that day's last second).
     */
    private static void resolveDates(JsonObject r) {
        for (String k : new String[]{"", "received_"}) {
            if (!r.has(k + "day")) continue;
            LocalTime time = r.has(k + "time") ? LocalTime.parse(s(r, k + "time")) : LocalTime.of(9, 0);
            long at = LocalDateTime.of(LocalDate.now(Z).plusDays(r.get(k + "day").getAsInt()), time).atZone(Z).toEpochSecond();
            r.addProperty(k + "at", at);
            if (k.isEmpty() && !r.has("created_at")) r.addProperty("created_at", fmt(at));
        }
        if (r.has("end_day")) r.addProperty("end_time", midnight(now()) + (r.get("end_day").getAsLong() + 1) * DAY - 1);
    }

    private List<JsonObject> t(String name) {
        List<JsonObject> l = tables.get(name);
        if (l == null) tables.put(name, l = new ArrayList<>());
        return l;
    }

    private List<JsonObject> rows(String table, Predicate<JsonObject> f) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject o : t(table)) if (f.test(o)) r.add(o);
        return r;
    }

    private JsonObject first(String table, String key, String value) {
        for (JsonObject o : t(table)) if (s(o, key).equals(value)) return o;
        return null;
    }

    private JsonObject need(String table, String key, String value, String msg) {
        JsonObject o = first(table, key, value);
        if (o == null) throw new Fail(msg);
        return o;
    }

    private JsonObject prod(String gid) { JsonObject p = first("products", "gid", gid); return p == null ? new JsonObject() : p; }

    private JsonObject uomOf(JsonObject p) { JsonObject u = first("uoms", "gid", s(p, "FK_uom_gid")); return u == null ? new JsonObject() : u; }

    private boolean kg(JsonObject p) { return l(uomOf(p), "need_to_weigh") == 1; }

    /** Value in cents of qty (grams for weighed units, whose prices are per kg). */
    private long val(long price, double qty, JsonObject p) { return Math.round(kg(p) ? price * qty / 1000 : price * qty); }

    /** Quantity in the unit shown to people (kg for weighed units). */
    private double show(double qty, JsonObject p) { return kg(p) ? qty / 1000 : qty; }

    private String gid() { return String.valueOf(109900000000000000L + (++seq)); }

    private JsonObject pricePos(String store, String productGid) {
        for (JsonObject c : t("commodities")) if (s(c, "FK_store_id").equals(store) && s(c, "FK_product_gid").equals(productGid)) return c;
        return null;
    }

    private List<Sale> sales(String store, long from, long to) {
        List<Sale> r = new ArrayList<>();
        for (JsonObject o : t("retail_orders")) {
            long at = l(o, "at");
            if ((store != null && !s(o, "store").equals(store)) || at < from || at >= to) continue;
            int sign = l(o, "type_retail") == 3 ? -1 : 1;
            for (JsonElement e : o.getAsJsonArray("lines")) {
                Sale x = new Sale();
                x.o = o; x.line = e.getAsJsonObject(); x.p = prod(s(x.line, "product")); x.at = at; x.sign = sign;
                x.qty = sign * d(x.line, "qty");
                x.amount = sign * val(l(x.line, "price_real"), d(x.line, "qty"), x.p);
                x.cost = sign * val(l(x.p, "price_stock"), d(x.line, "qty"), x.p);
                r.add(x);
            }
        }
        return r;
    }

    private static Agg agg(List<Sale> l) { Agg a = new Agg(); for (Sale s : l) a.add(s); return a; }

    private static Map<String, Agg> byProduct(List<Sale> l) {
        Map<String, Agg> m = new LinkedHashMap<>();
        for (Sale s : l) m.computeIfAbsent(s(s.p, "gid"), k -> new Agg()).add(s);
        return m;
    }

    private List<Scrap> scraps(String store, long from, long to) {
        List<Scrap> r = new ArrayList<>();
        for (JsonObject doc : t("scraps")) {
            long at = l(doc, "at");
            if ((store != null && !s(doc, "store").equals(store)) || at < from || at >= to) continue;
            for (JsonElement e : doc.getAsJsonArray("items")) {
                Scrap x = new Scrap();
                x.doc = doc; x.item = e.getAsJsonObject(); x.p = prod(s(x.item, "product")); x.at = at;
                x.qty = d(x.item, "qty_scrap"); x.type = (int) l(x.item, "type_scrap");
                x.value = val(l(x.p, "price_stock"), x.qty, x.p);
                r.add(x);
            }
        }
        return r;
    }

    private long scrapValue(List<Scrap> l) { long v = 0; for (Scrap s : l) v += s.value; return v; }

    private List<JsonObject> recharges(String store, long from, long to) {
        return rows("client_recharges", r -> s(r, "store").equals(store) && l(r, "at") >= from && l(r, "at") < to);
    }

    private List<JsonObject> storesOf(JsonObject staff) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonElement g : staff.getAsJsonArray("stores")) { JsonObject st = first("stores", "gid", g.getAsString()); if (st != null) r.add(st); }
        return r;
    }

    private List<JsonObject> areaStores(JsonObject store) { return rows("stores", st -> s(st, "parent").equals(s(store, "parent"))); }

    /** Credit used today: today's procurement and warehouse promotion orders. */
    private long usedCredit(String store) {
        long used = 0, from = midnight(now());
        for (JsonObject o : rows("procurement_orders", o -> s(o, "store").equals(store) && l(o, "at") >= from)) used += l(o, "total");
        for (JsonObject o : rows("warehouse_orders", o -> s(o, "store").equals(store) && l(o, "at") >= from)) used += l(o, "total_amount");
        return used;
    }

    private JsonObject storeOut(JsonObject st) {
        JsonObject r = copy(st);
        r.addProperty("usedCredit", usedCredit(s(st, "gid")));
        return r;
    }

    private JsonObject staffName(String gid) { JsonObject s = first("staff", "gid", gid); return s == null ? new JsonObject() : s; }

    private String paymentName(String gid) { JsonObject p = first("payments", "gid", gid); return p == null ? "" : s(p, "name"); }

    /** A credit-log row; its before/after values follow the store's usable credit (credit minus today's use). */
    private void creditLog(JsonObject store, int action, long amount, String payment, String ref, String memo, String staff, long before) {
        long at = now();
        t("account_logs").add(o("gid", gid(), "store", s(store, "gid"), "at", at, "created_at", fmt(at), "action", action,
                "amount", amount, "payment", payment, "ref", ref, "memo", memo, "staff", staff,
                "original_value", before, "present_value", before + amount));
    }

    private long usable(JsonObject store) { return l(store, "current_credit_amount") - usedCredit(s(store, "gid")); }

    // ---------------------------------------------------------------- http

    private void handle(HttpExchange x) {
        try {
            String path = x.getRequestURI().getPath();
            byte[] raw = readAll(x.getRequestBody());
            String type = String.valueOf(x.getRequestHeaders().getFirst("Content-Type"));
            if (type.startsWith("multipart/form-data")) { upload(x, type, raw); return; }
            if (x.getRequestMethod().equals("GET") && files.containsKey(path.substring(1))) {
                // Every stored file is sent back as image/jpeg here, while Qiniu serves each file
                // with the MIME type recorded for it.
                send(x, 200, files.get(path.substring(1)), "image/jpeg");
                return;
            }
            Route r = x.getRequestMethod().equals("GET") && routes.containsKey("GET " + path) ? routes.get("GET " + path) : routes.get(path);
            if (r == null) { send(x, 404, answer("false", 404, "no such api: " + path, null)); return; }
            Req q = new Req();
            form(x.getRequestURI().getRawQuery(), q.p);
            if (type.startsWith("application/x-www-form-urlencoded")) form(new String(raw, StandardCharsets.UTF_8), q.p);
            if (!OPEN.contains(path)) {
                String auth = String.valueOf(x.getRequestHeaders().getFirst("Authorization"));
                JsonObject ses = auth.startsWith("Bearer ") ? sessions.get(auth.substring(7)) : null;
                if (ses == null) { send(x, 401, answer("false", 401, "账户验证失败，请重新登录", null)); return; }
                q.staff = first("staff", "gid", s(ses, "staff"));
                q.store = first("stores", "gid", s(ses, "store"));
            }
            Object body;
            try {
                synchronized (this) { body = r.run(q); }
            } catch (Fail f) {
                JsonObject a = answer("false", f.code, f.getMessage(), null);
                a.addProperty("err_gid", f.errGid);
                send(x, 200, a);
                return;
            }
            String msg = "ok";
            if (body instanceof Object[]) { msg = (String) ((Object[]) body)[0]; body = ((Object[]) body)[1]; }
            send(x, 200, answer("true", 0, msg, body));
        } catch (Exception e) {
            e.printStackTrace();
            try { send(x, 500, answer("false", 500, String.valueOf(e), null)); } catch (Exception ignored) { }
        }
    }

    private static JsonObject answer(String result, int code, String msg, Object body) {
        return o("result", result, "code", code, "msg", msg, "err_gid", "", "body", body);
    }

    /** A route's answer with a message other than "ok". */
    private static Object[] said(String msg, Object body) { return new Object[]{msg, body}; }

    private static void send(HttpExchange x, int status, JsonObject json) throws Exception {
        send(x, status, json.toString().getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
    }

    private static void send(HttpExchange x, int status, byte[] bytes, String type) throws Exception {
        x.getResponseHeaders().set("Content-Type", type);
        x.getResponseHeaders().set("X-Reqid", UUID.randomUUID().toString());
        x.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream os = x.getResponseBody()) { os.write(bytes); }
    }

    private static byte[] readAll(InputStream in) throws Exception {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) b.write(buf, 0, n);
        return b.toByteArray();
    }

    private static void form(String s, Map<String, String> into) throws Exception {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i < 0) into.put(URLDecoder.decode(kv, "UTF-8"), "");
            else into.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
    }

    /** Qiniu-style form upload (fields token, key, file) at any path: stores the bytes, answers {key, hash}; a GET of the
     *  key's path (also through the http proxy setting, as from the "qiniu_domain" address) returns them. */
    private synchronized void upload(HttpExchange x, String type, byte[] raw) throws Exception {
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        String all = new String(raw, StandardCharsets.ISO_8859_1), key = null, token = null;
        byte[] data = null;
        for (String part : all.split(java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) continue;
            String headers = part.substring(0, head), value = part.substring(head + 4);
            if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
            if (headers.contains("filename=")) data = value.getBytes(StandardCharsets.ISO_8859_1);
            else if (headers.contains("name=\"key\"")) key = new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            else if (headers.contains("name=\"token\"")) token = value;
        }
        // Qiniu verifies a signed upload token, checking its signature and its policy's deadline
        // and scope; this stub only compares the token with the fixed qiniu_token setting.
        if (data == null || token == null || !token.equals(s(settings, "qiniu_token"))) {
            send(x, 401, o("error", data == null ? "file not specified" : "bad token"));
            return;
        }
        // With no key given, Qiniu names the file by its own etag hash (SHA-1 based, URL-safe
        // Base64) and returns that same value as hash; this stub uses the MD5 hex of the bytes for
        // both.
        if (key == null || key.isEmpty()) key = md5(data);
        // Qiniu refuses a key that already exists (614, file exists) unless the token allows
        // overwriting; this stub always replaces the stored bytes.
        files.put(key, data);
        send(x, 200, o("key", key, "hash", md5(data)));
    }

    // ---------------------------------------------------------------- routes

    private void on(String path, Route r) { routes.put(path, r); }

    private void routes() {
        // ---- sign in
        on("/api/Auth/userNewLogin", q -> {
            JsonObject st = need("staff", "staff_number", q.s("number"), "账号不存在");
            if (!s(st, "password").equalsIgnoreCase(q.s("password"))) throw new Fail("密码错误");
            if (l(st, "status") != 0) throw new Fail("该账号已停用");
            String guid = q.s("guid");
            if (rows("devices", d -> s(d, "guid").equals(guid) && s(d, "staff_gid").equals(s(st, "gid"))).isEmpty()) throw new Fail("403");
            String sign = UUID.randomUUID().toString().replace("-", "");
            signs.put(sign, s(st, "gid"));
            List<JsonObject> stores = new ArrayList<>();
            for (JsonObject o : storesOf(st)) stores.add(storeOut(o));
            return o("sign", sign, "store_list", stores, "user_info", userAuth(st));
        });
        on("/api/Auth/userCheck", q -> {
            String staff = q.s("FK_staff_gid");
            if (!staff.equals(signs.get(q.s("sign")))) throw new Fail("登录已失效，请重新登录");
            JsonObject st = need("staff", "gid", staff, "账号不存在");
            if (!has(st.getAsJsonArray("stores"), q.s("FK_store_gid"))) throw new Fail("您没有该门店的权限");
            String token = UUID.randomUUID().toString().replace("-", "");
            sessions.put(token, o("staff", staff, "store", q.s("FK_store_gid")));
            return token;
        });
        on("/api/Staff/device-register", q -> {
            if (q.s("guid").isEmpty() || q.s("username").isEmpty()) throw new Fail("缺少设备或账号信息");
            t("device_requests").add(o("guid", q.s("guid"), "device_name", q.s("device_name"), "username", q.s("username"),
                    "message", q.s("message"), "created_at", fmt(now()), "state", "pending"));
            return said("申请已提交，请等待管理员审核", null);
        });

        // ---- data sync
        on("/api/Payment/get", q -> t("payments"));
        on("/api/Label/get", q -> t("labels"));
        on("/api/Uom/get", q -> t("uoms"));
        on("/api/Category/get", q -> t("categories"));
        on("/api/PosFunction/all", q -> t("functions"));
        on("/api/RoleFunction/get", q -> t("role_functions"));
        on("/api/Role/get", q -> t("roles"));
        on("/api/Staff/app-staff-function", q -> {
            JsonObject st = need("staff", "gid", q.s("gid"), "员工不存在");
            if (st.has("rights")) return o("rights", s(st, "rights"));
            List<String> gids = new ArrayList<>();
            for (JsonObject rf : rows("role_functions", rf -> s(rf, "FK_role_gid").equals(s(st, "FK_role_gid")))) gids.add(s(rf, "FK_func_gid"));
            return o("rights", String.join(",", gids));
        });
        on("/api/StockWarehouse/get-product-by-tags", q -> {
            Set<String> tags = new HashSet<>(Arrays.asList(q.s("taglist").split(",")));
            boolean all = tags.contains(s(settings, "all_label_gid"));
            List<JsonObject> r = new ArrayList<>();
            for (JsonObject p : t("products")) {
                if (!all && Collections.disjoint(tags, Arrays.asList(s(p, "FK_label_gid").split(",")))) continue;
                JsonObject c = pricePos(q.storeGid(), s(p, "gid"));
                JsonObject out = copy(p);
                out.addProperty("uom_name", s(uomOf(p), "name"));
                out.addProperty("price_suggest", l(p, "price_client"));
                out.addProperty("price_min", c == null ? l(p, "price_client") : l(c, "price_min"));
                out.addProperty("price_max", c == null ? l(p, "price_client") : l(c, "price_max"));
                if (c != null) out.addProperty("FK_price_pos_gid", s(c, "gid"));
                r.add(out);
            }
            return r;
        });
        on("/api/Store/get", q -> {
            List<JsonObject> r = new ArrayList<>();
            for (JsonObject st : storesOf(q.staff)) r.add(storeOut(st));
            return r;
        });

        // ---- staff
        on("/api/Staff/get", q -> {
            List<JsonObject> r = new ArrayList<>();
            for (JsonObject st : rows("staff", st -> s(st, "FK_store_gid").equals(q.storeGid()))) r.add(staffOut(st));
            return r;
        });
        on("/api/Staff/add", q -> {
            if (q.s("name").trim().isEmpty()) throw new Fail("请填写员工姓名");
            if (!q.s("mobile").matches("1\\d{10}")) throw new Fail("请填写正确的手机号");
            if (first("staff", "mobile", q.s("mobile")) != null) throw new Fail("该手机号已被使用");
            need("roles", "gid", q.s("FK_role_gid"), "请选择角色");
            long number = 0;
            for (JsonObject st : t("staff")) number = Math.max(number, l(st, "staff_number"));
            JsonObject st = o("gid", gid(), "staff_number", String.valueOf(number + 1), "name", q.s("name"), "password", md5(s(settings, "default_password")),
                    "FK_role_gid", q.s("FK_role_gid"), "FK_store_gid", q.s("FK_store_gid"), "stores", new JsonArray(), "mobile", q.s("mobile"),
                    "status", q.i("status"), "employment_date", q.s("employment_date"), "discount_rate", q.s("discount_rate"), "created_at", fmt(now()));
            st.getAsJsonArray("stores").add(q.s("FK_store_gid"));
            t("staff").add(st);
            return said("添加成功，工号" + s(st, "staff_number"), null);
        });
        on("/api/Staff/update", q -> {
            JsonObject st = need("staff", "gid", q.s("gid"), "员工不存在");
            for (String k : new String[]{"FK_role_gid", "name", "mobile", "employment_date"}) if (q.p.containsKey(k)) st.addProperty(k, q.s(k));
            st.addProperty("status", q.i("status"));
            st.addProperty("updated_at", fmt(now()));
            return said("修改成功", null);
        });
        on("/api/Staff/change-password", q -> {
            JsonObject st = need("staff", "gid", q.s("gid"), "员工不存在");
            if (q.s("newPassword").isEmpty()) throw new Fail("新密码不能为空");
            if (q.s("newPassword").equalsIgnoreCase(s(st, "password"))) throw new Fail("新密码不能与原密码相同");
            st.addProperty("password", q.s("newPassword"));
            return said("密码修改成功，请重新登录", null);
        });

        // ---- real-time sales of the current store
        on("/api/ReportStoreDailyRealTimeSales/real-sales-get", q -> {
            long d0 = midnight(now());
            Agg a = agg(sales(q.storeGid(), d0, d0 + DAY));
            List<JsonObject> rc = recharges(q.storeGid(), d0, d0 + DAY);
            long rcAmount = 0;
            for (JsonObject r : rc) rcAmount += l(r, "amount");
            int flow = a.orders.size();
            return o("gid", q.storeGid() + d0, "FK_store_gid", q.storeGid(), "created_at", fmt(d0), "updated_at", fmt(now()),
                    "sales_amount", a.amount, "estimates_profit", a.profit(), "passenger_flow", flow,
                    "each_profit", flow == 0 ? 0 : a.profit() / flow, "scrap_value", scrapValue(scraps(q.storeGid(), d0, d0 + DAY)),
                    "client_recharge_number", rc.size(), "client_recharge_amount", rcAmount);
        });
        on("/api/ReportStoreDailyRealTimeSales/yesterday-sales-get", q -> {
            long d0 = midnight(now());
            return o("yesterday", hourly(sales(q.storeGid(), d0 - DAY, d0), d0 - DAY, 24, false),
                    "today", hourly(sales(q.storeGid(), d0, d0 + DAY), d0, (int) ((now() - d0) / 3600) + 1, false));
        });
        on("/api/ReportStoreDailyRealTimeSales/single-product-get", q -> {
            long d0 = midnight(now());
            List<JsonObject> r = new ArrayList<>();
            for (Agg a : sortByAmount(byProduct(sales(q.storeGid(), d0, d0 + DAY)))) {
                JsonObject c = pricePos(q.storeGid(), s(a.p, "gid"));
                JsonObject out = productFields(a.p);
                out.addProperty("FK_price_pos_gid", c == null ? "" : s(c, "gid"));
                out.addProperty("price", c == null ? l(a.p, "price_client") : l(c, "price"));
                putSales(out, a);
                r.add(out);
            }
            return r;
        });
        on("/api/ReportStoreDailyRealTimeSales/product-sales-get", q -> {
            JsonObject c = need("commodities", "gid", q.s("FK_price_pos_gid"), "商品不存在");
            long d0 = midnight(q.l("date"));
            return productDay(q.storeGid(), s(c, "FK_product_gid"), d0, d0 + DAY);
        });
        on("/api/ReportStoreDailyRealTimeSales/daily-product-sales-get", q -> {
            JsonObject c = need("commodities", "gid", q.s("FK_price_pos_gid"), "商品不存在");
            long d0 = midnight(q.l("date"));
            List<Sale> l = sales(q.storeGid(), d0, d0 + DAY);
            l.removeIf(x -> !s(x.p, "gid").equals(s(c, "FK_product_gid")));
            return hourly(l, d0, 24, true);
        });
        on("/api/Product/product-weekly-sales-and-profit", q -> {
            JsonObject c = need("commodities", "gid", q.s("FK_price_pos_gid"), "商品不存在");
            List<JsonObject> r = new ArrayList<>();
            for (long d0 = midnight(now()) - 6 * DAY; d0 <= now(); d0 += DAY) {
                List<Sale> l = sales(q.storeGid(), d0, d0 + DAY);
                l.removeIf(x -> !s(x.p, "gid").equals(s(c, "FK_product_gid")));
                Agg a = agg(l);
                r.add(o("date", day(d0), "sales_amount", a.amount, "profit", a.profit(),
                        "sales_price", unitPrice(a.amount, a.qty, a.p), "cost_price", unitPrice(a.cost, a.qty, a.p)));
            }
            return r;
        });
        on("/api/Product/procurement-product-weekly-sales-quantity", q -> {
            JsonObject p = need("products", "gid", q.s("FK_product_gid"), "商品不存在");
            List<JsonObject> r = new ArrayList<>();
            for (long d0 = midnight(now()) - 6 * DAY; d0 <= now(); d0 += DAY) {
                List<Sale> l = sales(q.storeGid(), d0, d0 + DAY);
                l.removeIf(x -> !s(x.p, "gid").equals(s(p, "gid")));
                r.add(o("date", day(d0), "product_name", s(p, "name"), "uom_name", s(uomOf(p), "name"), "sales_qty", show(agg(l).qty, p)));
            }
            return r;
        });

        // ---- analysis
        on("/api/Store/mobile-store-daily-operation", q -> {
            long from = midnight(q.l("start_time")), to = midnight(q.l("end_time")) + DAY;
            if (!active(q.storeGid(), from, to)) throw new Fail("所选日期没有经营数据");
            return operate(q.store, from, to);
        });
        on("/api/Store/store-daily-operation", q -> operate(q.store, midnight(q.l("query_date")), midnight(q.l("query_date")) + DAY));
        on("/api/Store/store-daily-sales-details", q -> {
            int type = q.i("type");
            List<JsonObject> r = new ArrayList<>();
            for (long d0 = midnight(q.l("start_time")); d0 <= q.l("end_time"); d0 += DAY) {
                if (!active(q.storeGid(), d0, d0 + DAY)) continue;
                Map<String, Double> values = new LinkedHashMap<>();
                for (JsonObject st : areaStores(q.store)) values.put(s(st, "gid"), operateValue(operate(st, d0, d0 + DAY), type));
                double mine = values.get(q.storeGid()), sum = 0;
                int rank = 1;
                for (double v : values.values()) { sum += v; if (v > mine) rank++; }
                JsonObject day = operate(q.store, d0, d0 + DAY);
                day.addProperty("date", fmt(d0));
                day.addProperty("gross_profit_rate", l(day, "daily_income") == 0 ? 0 : round2(l(day, "daily_profit") * 100.0 / l(day, "daily_income")));
                day.addProperty("average", type == 4 ? round2(sum / values.size()) : Math.round(sum / values.size()));
                day.addProperty("ranking", rank);
                day.addProperty("count", values.size());
                for (String k : new String[]{"daily_income_per_transaction", "daily_income_increase_rate", "daily_profit_increase_rate",
                        "transactions_increase_rate", "daily_income_per_transaction_increase_rate", "gross_profit_increase_rate"}) day.remove(k);
                r.add(day);
            }
            return r;
        });
        on("/api/ReportStoreDailyRealTimeSales/analyse-single-get", q -> {
            List<Sale> l = sales(q.storeGid(), q.l("start_time"), q.l("end_time"));
            long total = agg(l).amount;
            List<Scrap> sc = scraps(q.storeGid(), q.l("start_time"), q.l("end_time"));
            List<JsonObject> r = new ArrayList<>();
            for (Agg a : sortByAmount(byProduct(l))) {
                JsonObject out = productFields(a.p);
                JsonObject c = pricePos(q.storeGid(), s(a.p, "gid"));
                out.addProperty("FK_price_pos_gid", c == null ? "" : s(c, "gid"));
                out.addProperty("price", c == null ? l(a.p, "price_client") : l(c, "price"));
                putSales(out, a);
                long scrap = 0;
                for (Scrap x : sc) if (s(x.p, "gid").equals(s(a.p, "gid"))) scrap += x.value;
                out.addProperty("scrap_value", scrap);
                out.addProperty("proportion", total == 0 ? 0 : round2(a.amount * 1.0 / total));
                List<JsonObject> hot = related(l, s(a.p, "gid"));
                out.addProperty("hot_related", hot.isEmpty() ? "" : s(hot.get(0), "related_name"));
                r.add(out);
            }
            return r;
        });
        on("/api/ReportStoreDailyRealTimeSales/analyse-single-product-get", q -> {
            String pg = q.s("FK_product_gid");
            long from = q.l("start_time"), to = q.l("end_time");
            JsonObject r = productDay(q.storeGid(), pg, from, to);
            double days = Math.max(1, Math.ceil((to - from) / (double) DAY));
            JsonObject out = new JsonObject();
            for (String k : new String[]{"sub_price_amount", "qty_product", "purchase_price", "total_order", "qty_scrap", "scrap_value",
                    "estimates_profit", "estimates_profit_margin", "customer_price"}) {
                out.add(k, r.get(k));
                out.addProperty("day_" + k, k.endsWith("margin") || k.equals("customer_price") ? d(r, k) : round2(d(r, k) / days));
            }
            out.add("hot_related", G.toJsonTree(related(sales(q.storeGid(), from, to), pg)));
            return out;
        });
        on("/api/ReportStoreDailyRealTimeSales/analyse-product-sales-get", q -> {
            List<JsonObject> r = new ArrayList<>();
            for (long d0 = midnight(q.l("start_time")); d0 < q.l("end_time"); d0 += DAY) {
                long from = Math.max(d0, q.l("start_time")), to = Math.min(d0 + DAY, q.l("end_time"));
                List<Sale> l = sales(q.storeGid(), from, to);
                l.removeIf(x -> !s(x.p, "gid").equals(q.s("FK_product_gid")));
                Agg a = agg(l);
                r.add(o("day", day(d0), "sub_price_amount", a.amount, "estimates_profit", a.profit(),
                        "sales_price", unitPrice(a.amount, a.qty, a.p), "cost_price", unitPrice(a.cost, a.qty, a.p)));
            }
            return r;
        });
        on("/api/StoreMonthlyOperation/mobile-get-report", q -> monthly(q.store, q.l("timestamp")));
        on("/api/Product/get-area-product-day-sales-ranking", q -> ranking(q.store, midnight(q.l("search_date")), 1));
        on("/api/Product/get-area-product-week-sales-ranking", q -> ranking(q.store, midnight(q.l("search_date")), 7));
        on("/api/Client/data-analyze", q -> clientInfo(q.store, q.i("time_range"), q.i("type")));
        on("/api/Client/analyze-of-hot-product", q -> clientHot(q.store, q.i("time_range"), q.s("client_id")));

        // ---- ordering
        on("/api/ProcourementOrder/is-duplicate-order", q -> {
            if (first("procurement_orders", "sn", q.s("sn")) != null || queue.containsKey(q.s("sn"))) throw new Fail("该订单已提交，请勿重复提交");
            Set<String> ordered = new LinkedHashSet<>();
            long d0 = midnight(now());
            for (JsonObject o : rows("procurement_orders", o -> s(o, "store").equals(q.storeGid()) && l(o, "at") >= d0))
                for (JsonElement e : o.getAsJsonArray("lines")) ordered.add(s(e.getAsJsonObject(), "FK_product_gid"));
            List<String> dup = new ArrayList<>();
            for (JsonElement e : parseLines(q.s("orders"))) {
                String pg = s(e.getAsJsonObject(), "FK_product_gid");
                if (ordered.contains(pg)) dup.add(s(prod(pg), "name"));
            }
            if (!dup.isEmpty()) throw new Fail("今日已订过：" + String.join("、", dup));
            return "true";
        });
        on("/api/ProcourementOrder/order-new", q -> {
            if (first("procurement_orders", "sn", q.s("sn")) != null || queue.containsKey(q.s("sn"))) throw new Fail("该订单已提交，请勿重复提交");
            if (l(q.store, "is_allow_order") != 1) throw new Fail("该门店暂不允许订货");
            JsonArray lines = parseLines(q.s("orders"));
            if (lines.size() == 0) throw new Fail("没有订货商品");
            long total = 0;
            for (JsonElement e : lines) {
                JsonObject ln = e.getAsJsonObject(), p = need("products", "gid", s(ln, "FK_product_gid"), "商品不存在：" + s(ln, "product_name"));
                if (l(ln, "qty_procourement") <= 0) throw new Fail(s(p, "name") + "订货数量必须大于0");
                if (d(p, "max_procurement_qty") > 0 && l(ln, "qty_procourement") > d(p, "max_procurement_qty")) throw new Fail(s(p, "name") + "超过最大订货量");
                total += val(l(p, "price"), l(ln, "qty_procourement"), p);
            }
            if (s(q.store, "FK_branch_type_gid").equals(s(settings, "franchise_branch_type")) && total > usable(q.store))
                throw new Fail("可用额度不足，本单" + yuan(total) + "元，可用" + yuan(usable(q.store)) + "元");
            queue.put(q.s("sn"), o("sn", q.s("sn"), "store", q.storeGid(), "staff", q.s("FK_staff_gid"), "memo", q.s("memo"),
                    "lines", lines, "total", total, "polls", 0));
            return said("订单已进入处理队列", null);
        });
        on("/api/ProcourementOrder/order-get", q -> {
            JsonObject job = queue.get(q.s("sn"));
            if (job == null) {
                if (first("procurement_orders", "sn", q.s("sn")) != null) return said("订货成功", null);
                throw new Fail("订单不存在", 9002);
            }
            job.addProperty("polls", l(job, "polls") + 1);
            if (l(job, "polls") == 1) throw new Fail("订单处理中，请稍候", 9001);
            queue.remove(q.s("sn"));
            // Stock lines asking more than the expected stock cannot be taken; the rest are ordered.
            JsonArray taken = new JsonArray();
            List<String> takenGids = new ArrayList<>(), shortNames = new ArrayList<>();
            long total = 0;
            for (JsonElement e : job.getAsJsonArray("lines")) {
                JsonObject ln = e.getAsJsonObject(), p = prod(s(ln, "FK_product_gid"));
                if (l(p, "pre_product_type") == 0 && l(ln, "qty_procourement") > l(p, "inv_expected")) { shortNames.add(s(p, "name")); continue; }
                taken.add(ln);
                takenGids.add(s(p, "gid"));
                total += val(l(p, "price"), l(ln, "qty_procourement"), p);
            }
            if (taken.size() == 0) throw new Fail("库存不足，未能订货：" + String.join("、", shortNames));
            job.add("lines", taken);
            job.addProperty("total", total);
            long before = usable(q.store), at = now();
            job.addProperty("at", at);
            job.addProperty("created_at", fmt(at));
            job.remove("polls");
            t("procurement_orders").add(job);
            creditLog(q.store, 3, -l(job, "total"), s(settings, "credit_payment_gid"), s(job, "sn"), "订货单" + s(job, "sn"), s(job, "staff"), before);
            if (!shortNames.isEmpty()) {
                Fail part = new Fail("库存不足未能订货：" + String.join("、", shortNames) + "；其余" + taken.size() + "种已订货，合计" + yuan(total) + "元", 9006);
                part.errGid = String.join(",", takenGids);
                throw part;
            }
            return said("订货成功，共" + job.getAsJsonArray("lines").size() + "种商品，合计" + yuan(l(job, "total")) + "元", null);
        });
        on("/api/WarehousePromotionOrder/pos-get-warehouse-promotion-order-lines", q -> {
            List<JsonObject> r = new ArrayList<>();
            for (JsonObject w : rows("warehouse_products", w -> l(w, "status") == 1)) r.add(warehouseOut(q.storeGid(), w));
            return r;
        });
        on("/api/WarehousePromotionOrder/pos-get-promotion-start-time", q ->
                o("start_time", s(settings, "promotion_start_time"), "exists_promotion", !rows("warehouse_products", w -> l(w, "status") == 1).isEmpty()));
        on("/api/PromotionProcurementOrder/pos-add-promotion-procurement-order", q -> {
            JsonArray lines = parseLines(q.s("lines"));
            if (lines.size() == 0) throw new Fail("没有申报商品");
            long total = 0;
            JsonArray stored = new JsonArray();
            for (JsonElement e : lines) {
                JsonObject ln = e.getAsJsonObject();
                JsonObject w = need("warehouse_products", "id", s(ln, "FK_warehouse_promotion_order_line_id"), "活动商品不存在");
                JsonObject out = warehouseOut(q.storeGid(), w);
                long qty = l(ln, "qty_procurement");
                if (qty < l(w, "min_procurement_qty")) throw new Fail(s(out, "product_name") + "最少申报" + l(w, "min_procurement_qty") + s(w, "sales_uom_name"));
                if (qty > l(out, "max_qty_procurement")) throw new Fail(s(out, "product_name") + "最多可申报" + l(out, "max_qty_procurement") + s(w, "sales_uom_name"));
                total += qty * l(w, "promotion_cost");
                stored.add(o("line", s(w, "id"), "qty", qty));
            }
            if (s(q.store, "FK_branch_type_gid").equals(s(settings, "franchise_branch_type")) && total > usable(q.store)) throw new Fail("可用额度不足");
            long at = now();
            t("warehouse_orders").add(o("id", gid(), "store", q.storeGid(), "staff", q.s("FK_staff_gid"), "memo", q.s("memo"),
                    "FK_warehouse_gid", q.s("FK_warehouse_gid"), "at", at, "created_at", fmt(at), "total_amount", total, "lines", stored));
            return said("申报成功，合计" + yuan(total) + "元", "true");
        });
        on("/api/PromotionProcurementOrder/pos-lines-get", q -> {
            long d0 = midnight(q.l("query_date"));
            List<JsonObject> r = new ArrayList<>();
            for (JsonObject wo : rows("warehouse_orders", o -> s(o, "store").equals(q.storeGid()) && l(o, "at") >= d0 && l(o, "at") < d0 + DAY)) {
                for (JsonElement e : wo.getAsJsonArray("lines")) {
                    JsonObject ln = e.getAsJsonObject(), w = first("warehouse_products", "id", s(ln, "line")), p = prod(s(w, "FK_product_gid"));
                    if (!q.s("status").isEmpty() && !q.s("status").equals(s(wo, "status"))) continue;
                    long qty = l(ln, "qty"), dist = l(ln, "qty_distribution");
                    r.add(o("id", s(wo, "id") + "-" + s(w, "id"), "created_at", s(wo, "created_at"), "updated_at", s(wo, "created_at"),
                            "FK_promotion_procurement_order_id", s(wo, "id"), "FK_warehouse_promotion_order_line_id", s(w, "id"),
                            "FK_product_gid", s(p, "gid"), "product_name", s(p, "name"), "product_barcode", s(p, "barcode"),
                            "FK_uom_gid", s(p, "FK_uom_gid"), "uom_name", s(uomOf(p), "name"), "sales_uom_name", s(w, "sales_uom_name"),
                            "ratio", s(w, "ratio"), "promotion_details", s(w, "promotion_details"), "promotion_cost", l(w, "promotion_cost"),
                            "qty_procurement", qty, "qty_distribution", dist, "subtotal", qty * l(w, "promotion_cost"),
                            "distribution_subtotal", dist * l(w, "promotion_cost"), "memo", s(wo, "memo"),
                            "status", statusName(wo), "delivery_date", day(l(wo, "at") + DAY)));
                }
            }
            return r;
        });
        on("/api/DeliveryOrder/store-order-get", q -> orderQuery(q.storeGid(), q.l("time"), q.i("type")));
        on("/api/ReceiveOrder/app-get", q -> storeReceive(q.storeGid()));
        on("/api/ReceiveOrder/app-receive", q -> {
            JsonObject up = new JsonParser().parse(q.s("data")).getAsJsonObject();
            List<String> gids = Arrays.asList(s(up, "receive_order_gids").split(","));
            List<JsonObject> orders = rows("receive_orders", o -> gids.contains(s(o, "gid")) && s(o, "store").equals(q.storeGid()));
            if (orders.isEmpty()) throw new Fail("收货单不存在");
            for (JsonObject o : orders) if (l(o, "state") != 1) throw new Fail("收货单" + s(o, "name") + "已收货");
            Map<String, JsonObject> lines = new HashMap<>();
            for (JsonObject o : orders) for (JsonElement e : o.getAsJsonArray("lines")) lines.put(s(e.getAsJsonObject(), "gid"), e.getAsJsonObject());
            for (JsonElement e : up.getAsJsonArray("lines")) {
                JsonObject u = e.getAsJsonObject(), ln = lines.get(s(u, "gid"));
                if (ln == null) throw new Fail("收货明细不存在");
                if (d(u, "qty_receive") < 0 || d(u, "qty_rejected") < 0 || d(u, "qty_receive") + d(u, "qty_rejected") > d(ln, "qty_delivery") + 0.001)
                    throw new Fail(s(prod(s(ln, "product")), "name") + "收货与拒收数量之和不能超过发货数量");
            }
            long at = now();
            for (JsonElement e : up.getAsJsonArray("lines")) {
                JsonObject u = e.getAsJsonObject(), ln = lines.get(s(u, "gid"));
                ln.addProperty("qty_receive", d(u, "qty_receive"));
                ln.addProperty("qty_rejected", d(u, "qty_rejected"));
            }
            for (JsonObject o : orders) {
                boolean rejected = false;
                for (JsonElement e : o.getAsJsonArray("lines")) {
                    JsonObject ln = e.getAsJsonObject();
                    if (!ln.has("qty_receive")) ln.addProperty("qty_receive", d(ln, "qty_delivery"));
                    rejected |= d(ln, "qty_rejected") > 0;
                }
                o.addProperty("state", rejected ? 2 : 3);
                o.addProperty("received_at", at);
                o.addProperty("receive_staff", s(up, "staff_gid"));
            }
            return said("收货成功", storeReceive(q.storeGid()));
        });

        // ---- online store orders
        on("/api/OnLineOrder/get", q -> {
            List<String> status = Arrays.asList(q.s("order_status").split(","));
            List<JsonObject> l = rows("store_orders", o -> s(o, "store").equals(q.storeGid()) && (q.s("order_status").isEmpty() || status.contains(s(o, "order_status"))));
            l.sort(Comparator.comparingLong((JsonObject o) -> l(o, "at")).reversed());
            List<JsonObject> r = new ArrayList<>();
            for (JsonObject o : page(l, q.s("pages"))) {
                JsonObject out = copy(o);
                JsonArray lines = new JsonArray();
                for (JsonElement e : o.getAsJsonArray("lines")) {
                    JsonObject ln = e.getAsJsonObject(), p = prod(s(ln, "product"));
                    JsonObject c = pricePos(q.storeGid(), s(p, "gid"));
                    lines.add(o("FK_product_gid", s(p, "gid"), "product_name", s(p, "name"), "qty", l(ln, "qty"), "uom_name", s(uomOf(p), "name"),
                            "price", c == null ? l(p, "price_client") : l(c, "price")));
                }
                out.add("lines", lines);
                out.addProperty("package_number", s(o, "express_number").isEmpty() ? 0 : s(o, "express_number").split(",").length);
                if (o.has("received_at")) out.addProperty("receipt_at", fmt(l(o, "received_at")));
                r.add(out);
            }
            return r;
        });
        on("/api/OnLineOrder/confirm-order", q -> {
            JsonObject o = storeOrder(q);
            if (l(o, "order_status") != 0) throw new Fail("订单状态已变更，请刷新");
            if (q.i("retail_type") != 1 && q.i("retail_type") != 2) throw new Fail("操作类型错误");
            o.addProperty("order_status", q.i("retail_type") == 1 ? 3 : 2);
            return said(q.i("retail_type") == 1 ? "接单成功" : "已放弃该订单", null);
        });
        on("/api/OnLineOrder/update", q -> {
            JsonObject o = storeOrder(q);
            long status = l(new JsonParser().parse(q.s("order")).getAsJsonObject(), "order_status");
            if (status != 7 && status != 8) throw new Fail("不支持的订单状态");
            if (l(o, "order_status") != 5 && l(o, "order_status") != 6) throw new Fail("订单状态已变更，请刷新");
            o.addProperty("order_status", status);
            if (status == 7) o.addProperty("received_at", now());
            return said(status == 7 ? "配送完成" : "已标记配送失败", null);
        });
        on("/api/OnLineOrder/scan-order-package", q -> {
            String no = q.s("package_number");
            for (JsonObject o : rows("store_orders", o -> s(o, "store").equals(q.storeGid()) && l(o, "order_status") == 4)) {
                List<String> all = Arrays.asList(s(o, "express_number").split(","));
                if (!all.contains(no)) continue;
                if (!o.has("scanned")) o.add("scanned", new JsonArray());
                JsonArray scanned = o.getAsJsonArray("scanned");
                if (has(scanned, no)) throw new Fail("该包裹已扫描");
                scanned.add(no);
                if (scanned.size() >= all.size()) {
                    o.addProperty("order_status", 5);
                    return said("订单" + s(o, "erp_retail_name") + "已全部收货", null);
                }
                return said("已扫描" + scanned.size() + "/" + all.size(), null);
            }
            throw new Fail("运单号不存在");
        });

        // ---- complaints
        on("/api/ReceiveOrder/pos-get-complaint-list", q -> {
            boolean operation = OPERATION_ROLE.equals(q.s("FK_role_gid"));
            Set<String> status = new HashSet<>(Arrays.asList(q.s("status").split(",")));
            if (status.contains("1")) status.add("2");
            List<JsonObject> r = new ArrayList<>();
            for (JsonObject c : t("complaints")) {
                if (!operation && !s(c, "store").equals(q.storeGid())) continue;
                if (!q.s("status").isEmpty() && !status.contains(s(c, "status"))) continue;
                r.add(complaintOut(c));
            }
            r.sort(Comparator.comparing((JsonObject c) -> s(c, "created_at")).reversed());
            return r;
        });
        on("/api/ReceiveOrder/pos-get-complaint-bill", q -> {
            JsonObject ro = need("receive_orders", "name", q.s("name"), "收货单不存在");
            JsonObject ln = receiveLine(ro, q.i("line_id"));
            if (ln == null || !s(ln, "product").equals(q.s("FK_product_gid"))) throw new Fail("收货明细不存在");
            JsonObject c = null;
            for (JsonObject x : t("complaints")) if (s(x, "receive_order").equals(s(ro, "gid")) && l(x, "line_id") == q.i("line_id")) c = x;
            JsonObject out = c != null ? complaintOut(c) : new JsonObject();
            JsonObject p = prod(s(ln, "product"));
            double received = d(ln, "qty_receive"), already = complained(s(ro, "gid"), q.i("line_id"), c);
            double rate = d(p, "scrap_rate");
            out.addProperty("FK_product_gid", s(p, "gid"));
            out.addProperty("FK_uom_gid", s(p, "FK_uom_gid"));
            out.addProperty("FK_receive_order_gid", s(ro, "gid"));
            out.addProperty("receive_order_id", s(ro, "gid"));
            out.addProperty("receive_order_name", s(ro, "name"));
            out.addProperty("line_id", String.valueOf(q.i("line_id")));
            out.addProperty("barcode", s(p, "barcode"));
            out.addProperty("product_name", s(p, "name"));
            out.addProperty("product_id", s(p, "gid"));
            out.addProperty("price", l(ln, "price"));
            out.addProperty("uom_name", s(uomOf(p), "name"));
            out.addProperty("store_name", s(first("stores", "gid", s(ro, "store")), "name"));
            out.addProperty("warehouse_name", s(first("stores", "gid", s(ro, "store")), "warehouse_name"));
            out.addProperty("FK_store_gid", s(ro, "store"));
            out.addProperty("scrap_rate", String.valueOf(rate));
            out.addProperty("qty_receive", received);
            out.addProperty("quantity_receive", show(received, p));
            out.addProperty("qty_complaint_already", already);
            out.addProperty("qty_complaint_residue", received - already);
            out.addProperty("qty_scrap", Math.round(received * rate / 100));
            out.addProperty("quantity_scrap", show(Math.round(received * rate / 100), p));
            out.addProperty("receive_time", fmt(l(ro, "received_at") == 0 ? l(ro, "at") : l(ro, "received_at")));
            if (c == null) out.addProperty("order_id", "");
            return out;
        });
        on("/api/ReceiveOrder/pos-create-complaint", q -> {
            JsonObject in = new JsonParser().parse(q.s("order")).getAsJsonObject();
            JsonObject ro = need("receive_orders", "gid", s(in, "receive_order_id"), "收货单不存在");
            JsonObject ln = receiveLine(ro, (int) l(in, "line_id"));
            if (ln == null) throw new Fail("收货明细不存在");
            JsonObject c = s(in, "order_id").isEmpty() ? null : need("complaints", "order_id", s(in, "order_id"), "投诉单不存在");
            if (c != null && l(c, "status") != 0) throw new Fail("该投诉单不能再次提交");
            double residue = d(ln, "qty_receive") - complained(s(ro, "gid"), (int) l(in, "line_id"), c);
            if (d(in, "qty_complaint") <= 0) throw new Fail("请填写投诉数量");
            if (d(in, "qty_complaint") > residue + 0.001) throw new Fail("投诉数量不能超过可投诉数量");
            if (s(in, "store_closeUp_imageurl").isEmpty() || s(in, "store_weighing_imageurl").isEmpty()) throw new Fail("请上传近照和称重照片");
            if (c == null) {
                long n = t("complaints").size() + 1;
                c = o("id", 1000 + n, "order_id", "TS" + day(now()).replace("-", "") + String.format("%04d", n),
                        "store", s(ro, "store"), "receive_order", s(ro, "gid"), "line_id", l(in, "line_id"), "product", s(ln, "product"));
                t("complaints").add(c);
                c.addProperty("created_at", fmt(now()));
            }
            for (String k : new String[]{"qty", "qty_complaint", "qty_scrap", "amount", "price", "complaint_reason", "scrap_reason", "memo",
                    "store_closeUp_imageurl", "store_weighing_imageurl", "operator_closeUp_imageurl", "operator_weighing_imageurl", "created_by", "operate_by"})
                if (in.has(k)) c.add(k, k.endsWith("_imageurl") ? G.toJsonTree(photoKey(s(in, k))) : in.get(k));
            c.addProperty("status", 1);
            c.addProperty("updated_at", fmt(now()));
            return said("投诉单" + s(c, "order_id") + "已提交", null);
        });
        on("/api/ReceiveOrder/pos-confirm-complaint", q -> {
            JsonObject c = need("complaints", "order_id", q.s("order_id"), "投诉单不存在");
            if (!OPERATION_ROLE.equals(q.s("FK_role_gid"))) throw new Fail("只有运营人员可以审核");
            if (l(c, "status") != 1) throw new Fail("该投诉单不在待审核状态");
            if (q.s("operator_closeUp_imageurl").isEmpty() || q.s("operator_weighing_imageurl").isEmpty()) throw new Fail("请上传审核照片");
            c.addProperty("status", 3);
            c.addProperty("operator_closeUp_imageurl", photoKey(q.s("operator_closeUp_imageurl")));
            c.addProperty("operator_weighing_imageurl", photoKey(q.s("operator_weighing_imageurl")));
            c.addProperty("operate_by", q.s("staff_gid"));
            c.addProperty("approved_at", fmt(now()));
            return said("审核通过", complaintOut(c));
        });
        on("/api/ReceiveOrder/pos-deny-complaint", q -> {
            JsonObject c = need("complaints", "order_id", q.s("order_id"), "投诉单不存在");
            if (!OPERATION_ROLE.equals(q.s("FK_role_gid"))) throw new Fail("只有运营人员可以审核");
            if (l(c, "status") != 1) throw new Fail("该投诉单不在待审核状态");
            if (q.s("deny_reason").trim().isEmpty()) throw new Fail("请填写拒绝原因");
            c.addProperty("status", 0);
            c.addProperty("e_deny_reason", q.s("deny_reason"));
            c.addProperty("operate_at", fmt(now()));
            return said("已拒绝", complaintOut(c));
        });
        on("/api/ReceiveOrder/cancel-complaint", q -> {
            JsonObject c = need("complaints", "order_id", q.s("order_id"), "投诉单不存在");
            if (l(c, "status") > 2) throw new Fail("该投诉单已处理，不能取消");
            c.addProperty("status", 4);
            c.addProperty("cancel_by", q.s("staff_gid"));
            c.addProperty("cancel_at", fmt(now()));
            return said("投诉已取消", complaintOut(c));
        });
        on("/api/ReceiveOrder/token", q -> s(settings, "qiniu_token"));
        on("/api/ProductScrap/upload-product-scrap-thumbnail", q -> {
            if (!files.containsKey(q.s("bKey")) || !files.containsKey(q.s("sKey"))) throw new Fail("图片未上传");
            t("thumbnails").add(o("store", q.storeGid(), "bKey", q.s("bKey"), "sKey", q.s("sKey"), "at", now()));
            return o("bKey", s(settings, "qiniu_domain") + q.s("bKey"), "sKey", s(settings, "qiniu_domain") + q.s("sKey"));
        });
        on("/api/ProductScrap/get-product-scrap-thumbnail", q -> {
            JsonArray b = new JsonArray(), sm = new JsonArray();
            List<JsonObject> l = rows("thumbnails", x -> s(x, "store").equals(q.storeGid()));
            Collections.reverse(l);
            for (JsonObject x : l) { b.add(s(settings, "qiniu_domain") + s(x, "bKey")); sm.add(s(settings, "qiniu_domain") + s(x, "sKey")); }
            return o("bKeyList", b, "sKeyList", sm);
        });

        // ---- damage, stock counts
        on("/api/ProductScrap/get-product-scrap-details", q -> {
            Map<JsonObject, List<Scrap>> docs = new LinkedHashMap<>();
            for (Scrap x : scraps(q.storeGid(), q.l("start_time"), q.l("end_time"))) docs.computeIfAbsent(x.doc, k -> new ArrayList<>()).add(x);
            List<JsonObject> r = new ArrayList<>();
            for (Map.Entry<JsonObject, List<Scrap>> e : docs.entrySet()) {
                JsonObject doc = e.getKey();
                JsonArray items = new JsonArray();
                for (Scrap x : e.getValue()) items.add(scrapOut(x));
                r.add(o("gid", s(doc, "gid"), "created_at", s(doc, "created_at"), "FK_staff_gid", s(doc, "staff"),
                        "staff_name", s(staffName(s(doc, "staff")), "name"), "FK_store_gid", s(doc, "store"), "store_name", s(q.store, "name"),
                        "name", s(doc, "name"), "total_scrap_value", scrapValue(e.getValue()), "items", items));
            }
            return r;
        });
        on("/api/ProductScrap/get", q -> {
            List<JsonObject> r = new ArrayList<>();
            for (Scrap x : scraps(q.storeGid(), q.l("start_time"), q.l("end_time"))) {
                if (!q.s("FK_product_gid").isEmpty() && !q.s("FK_product_gid").equals(s(x.p, "gid"))) continue;
                if (!q.s("type_scrap").isEmpty() && !q.s("type_scrap").equals(String.valueOf(x.type))) continue;
                JsonObject out = scrapOut(x);
                out.addProperty("quantity_scrap", String.valueOf(round2(show(x.qty, x.p))));
                for (String k : new String[]{"FK_product_gid", "FK_uom_gid", "barcode", "spec", "psn", "uom_name"}) out.add(k, productFields(x.p).get(k));
                r.add(out);
            }
            return r;
        });
        on("/api/StockInventory/pos-get-history-stock-inventory", q -> {
            LocalDate m = LocalDate.from(Instant.ofEpochSecond(q.l("query_date")).atZone(Z)).withDayOfMonth(1);
            long from = m.atStartOfDay(Z).toEpochSecond(), to = m.plusMonths(1).atStartOfDay(Z).toEpochSecond();
            List<JsonObject> r = new ArrayList<>();
            for (JsonObject c : rows("stock_counts", c -> s(c, "store").equals(q.storeGid()) && l(c, "at") >= from && l(c, "at") < to)) {
                long value = 0, diff = 0;
                for (JsonObject ln : countLines(c)) { value += l(ln, "actual_value"); diff += l(ln, "inventory_difference_value"); }
                r.add(o("gid", l(c, "gid"), "created_at", s(c, "created_at"), "updated_at", s(c, "created_at"), "sn", s(c, "sn"),
                        "state", l(c, "state"), "inventory_type", l(c, "inventory_type"), "inventory_type_name", s(c, "inventory_type_name"),
                        "memo", s(c, "memo"), "FK_staff_gid", l(c, "staff"), "staff_name", s(staffName(s(c, "staff")), "name"),
                        "confirm_time", s(c, "created_at"), "inventory_month", m.toString().substring(0, 7),
                        "stock_inventory_value", value, "inventory_difference_value", diff));
            }
            return r;
        });
        on("/api/StockInventory/pos-get-history-stock-inventory-log", q -> {
            JsonObject c = need("stock_counts", "gid", q.s("FK_stock_inventory_gid"), "盘点单不存在");
            List<JsonObject> r = countLines(c);
            for (JsonObject ln : r) ln.remove("actual_value");
            return r;
        });

        // ---- credit, deposits, pay
        on("/api/StoreRechargeLog/store-credit-recharge", q -> {
            if (q.l("recharge_amount") <= 0) throw new Fail("请输入正确的充值金额");
            if (q.s("pay_number").trim().isEmpty()) throw new Fail("请填写付款流水号");
            need("payments", "gid", q.s("FK_payment_gid"), "请选择付款方式");
            if (first("account_logs", "ref", q.s("pay_number")) != null) throw new Fail("该流水号已提交过");
            long before = usable(q.store), amount = q.l("recharge_amount");
            q.store.addProperty("deposit_account_balance", l(q.store, "deposit_account_balance") + amount);
            q.store.addProperty("current_credit_amount", l(q.store, "current_credit_amount") + amount);
            creditLog(q.store, 2, amount, q.s("FK_payment_gid"), q.s("pay_number"), q.s("memo"), q.s("FK_staff_gid"), before);
            return said("充值成功，可用额度" + yuan(usable(q.store)) + "元", null);
        });
        on("/api/Swiftpass/app-pay", q -> {
            String id = UUID.randomUUID().toString().replace("-", "");
            if (q.p.containsKey("total_fee")) {
                if (q.l("total_fee") <= 0) throw new Fail("金额错误");
                t("pay_requests").add(o("token_id", id, "store", q.storeGid(), "staff", q.s("FK_staff_gid"), "total_fee", q.l("total_fee"), "paid", false));
                return o("token_id", id);
            }
            t("pay_requests").add(o("token_id", id, "store", q.storeGid(), "out_trade_no", q.s("out_trade_no"), "total_fee", q.l("total_amount"), "paid", false));
            return o("id", "ch_" + id, "object", "charge", "paid", false, "channel", q.s("pay_type"), "order_no", q.s("out_trade_no"),
                    "amount", q.l("total_amount"), "subject", q.s("title"), "body", q.s("subject"), "credential", new JsonObject());
        });
        on("/api/StoreAmountChange/get-store-credit-change-log", q -> {
            List<JsonObject> r = new ArrayList<>();
            for (JsonObject lg : rows("account_logs", lg -> s(lg, "store").equals(q.storeGid()) && l(lg, "at") >= q.l("start_time") && l(lg, "at") < q.l("end_time")
                    && (q.s("FK_payment_gid").isEmpty() || q.s("FK_payment_gid").equals(s(lg, "payment"))))) {
                r.add(o("gid", s(lg, "gid"), "created_at", s(lg, "created_at"), "updated_at", s(lg, "created_at"), "action", l(lg, "action"),
                        "amount", l(lg, "amount"), "FK_payment_gid", s(lg, "payment"), "payment_name", paymentName(s(lg, "payment")),
                        "FK_recharge_gid", s(lg, "ref"), "FK_staff_gid", s(lg, "staff"), "staff_name", s(staffName(s(lg, "staff")), "name"),
                        "store_name", s(q.store, "name"), "original_value", l(lg, "original_value"), "present_value", l(lg, "present_value"),
                        "memo", s(lg, "memo")));
            }
            return r;
        });
        on("/api/StoreAmountChange/get-order-details", q -> accountDetails(q.store, q.s("FK_recharge_gid")));

        // ---- retail
        on("/api/RetailOrder/pos-list", q -> {
            int type = q.i("type");
            List<JsonObject> l = rows("retail_orders", o -> s(o, "store").equals(q.storeGid()) && l(o, "at") >= q.l("start_time") && l(o, "at") < q.l("end_time")
                    && (type == 0 || (type == 1 && l(o, "type_retail") != 3) || (type == 2 && l(o, "type_retail") == 3) || (type == 3 && l(o, "abnormal") == 1)));
            l.sort(Comparator.comparingLong((JsonObject o) -> l(o, "at")).reversed());
            long amount = 0;
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject o : l) { JsonObject out = retailOut(o); amount += l(out, "amount_order"); all.add(out); }
            return o("count", all.size(), "amount", amount, "orders", page(all, q.s("pages")));
        });
        on("/api/ViewShouyinDailyReport/app-cashier-daily-report", q -> {
            long d0 = midnight(q.l("query_date"));
            Map<String, Long> retail = new LinkedHashMap<>(), recharge = new LinkedHashMap<>();
            long cash = 0;
            for (JsonObject o : rows("retail_orders", o -> s(o, "store").equals(q.storeGid()) && l(o, "at") >= d0 && l(o, "at") < d0 + DAY)) {
                for (JsonElement e : retailOut(o).getAsJsonArray("payments")) {
                    JsonObject p = e.getAsJsonObject();
                    retail.merge(s(p, "payment_name"), l(p, "amount"), Long::sum);
                    if (l(first("payments", "gid", s(p, "FK_payment_gid")), "is_cash") == 1) cash += l(p, "amount");
                }
            }
            for (JsonObject r : recharges(q.storeGid(), d0, d0 + DAY)) {
                recharge.merge(paymentName(s(r, "payment")), l(r, "amount"), Long::sum);
                if (l(first("payments", "gid", s(r, "payment")), "is_cash") == 1) cash += l(r, "amount");
            }
            JsonArray value = new JsonArray();
            for (Map.Entry<String, Long> e : retail.entrySet()) value.add(o("name", e.getKey(), "amount", e.getValue(), "type", "零售收款"));
            for (Map.Entry<String, Long> e : recharge.entrySet()) value.add(o("name", e.getKey(), "amount", e.getValue(), "type", "会员充值"));
            JsonArray data = new JsonArray();
            data.add(o("value", value, "total_cash", cash));
            return o("data", data);
        });

        // ---- messages, questions, push settings
        on("/api/Jpush/get-messages-by-type", q -> messages(q, q.s("staff_gid"), q.i("page"), q.i("type")));
        on("/api/Jpush/messages", q -> messages(q, s(q.staff, "gid"), q.i("p"), q.i("type")));
        on("/api/Jpush/get-message-detail", q -> messageOut(need("messages", "id", q.s("msg_id"), "消息不存在"), q.s("staff_gid")));
        on("GET /api/Jpush/message", q -> messageOut(need("messages", "id", q.s("msg_id"), "消息不存在"), s(q.staff, "gid")));
        on("/api/Jpush/message", q -> markRead(q.s("id"), s(q.staff, "gid")));
        on("/api/Jpush/set-message-be-read", q -> markRead(q.s("id"), q.s("staff_gid").isEmpty() ? s(q.staff, "gid") : q.s("staff_gid")));
        on("GET /api/Jpush/get-message-summary", q -> messageSummary(q, q.s("staff_gid")));
        on("GET /api/Jpush/message-summary", q -> messageSummary(q, s(q.staff, "gid")));
        on("/api/Jpush/get-staff-push-type-setting", q -> {
            JsonObject st = need("staff", "gid", q.s("staff_gid"), "员工不存在");
            JsonObject set = st.has("push_setting") ? st.getAsJsonObject("push_setting")
                    : o("store_message", 1, "system_message", 1, "amount_change", 1, "product_strategy", 1, "promotion_event", 1);
            return o("staff_gid", s(st, "gid"), "setting", set);
        });
        on("/api/Jpush/set-staff-push-type", q -> {
            JsonObject st = need("staff", "gid", q.s("staff_gid"), "员工不存在");
            st.add("push_setting", new JsonParser().parse(q.s("setting")));
            return o("staff_gid", s(st, "gid"), "setting", st.get("push_setting"));
        });
        on("/api/PosDeviceProblem/admin-get", q -> {
            List<JsonObject> r = rows("questions", x -> s(x, "store").isEmpty() || s(x, "store").equals(q.storeGid()));
            r.sort(Comparator.comparing((JsonObject x) -> s(x, "created_at")).reversed());
            return r;
        });

        // ---- commodities (store price list)
        on("/api/PricePos/search", q -> {
            String cond = q.s("condition").trim().toUpperCase();
            List<JsonObject> r = new ArrayList<>();
            for (JsonObject c : rows("commodities", c -> s(c, "FK_store_id").equals(q.storeGid()))) {
                JsonObject p = prod(s(c, "FK_product_gid"));
                if (!cond.isEmpty() && !(s(p, "name").toUpperCase().contains(cond) || s(p, "barcode").contains(cond) || s(p, "memory_code").toUpperCase().contains(cond))) continue;
                r.add(commodityOut(c));
            }
            return page(r, q.s("pages"));
        });
        on("/api/PricePos/change-status", q -> {
            JsonObject c = need("commodities", "gid", q.s("order_id"), "商品不存在");
            if (!s(c, "FK_store_id").equals(q.storeGid())) throw new Fail("商品不属于当前门店");
            if (!q.s("status").equals("0") && !q.s("status").equals("1")) throw new Fail("状态错误");
            if (q.s("status").equals(s(c, "status"))) throw new Fail(q.s("status").equals("1") ? "商品已在售" : "商品已停售");
            c.addProperty("status", q.s("status"));
            c.addProperty("updated_at", fmt(now()));
            return said(q.s("status").equals("1") ? "已上架" : "已停售", commodityOut(c));
        });
    }

    // ---------------------------------------------------------------- answers

    private JsonObject userAuth(JsonObject st) {
        JsonObject store = first("stores", "gid", s(st, "FK_store_gid"));
        return o("oId", l(st, "oId"), "gid", s(st, "gid"), "name", s(st, "name"), "staff_number", s(st, "staff_number"),
                "status", l(st, "status"), "FK_store_gid", s(st, "FK_store_gid"), "store_name", s(store, "name"),
                "FK_role_gid", s(st, "FK_role_gid"), "mobile", s(st, "mobile"), "discount_rate", l(st, "discount_rate"),
                "employment_date", s(st, "employment_date"), "created_at", s(st, "created_at"), "updated_at", s(st, "created_at"),
                "flag_super_grant", s(st, "flag_super_grant"), "memo", s(st, "memo"));
    }

    private JsonObject staffOut(JsonObject st) {
        JsonObject out = o("store_name", s(first("stores", "gid", s(st, "FK_store_gid")), "name"));
        for (String k : new String[]{"gid", "staff_number", "name", "FK_store_gid", "FK_role_gid", "status", "mobile", "employment_date",
                "discount_rate", "created_at", "updated_at", "flag_super_grant"}) if (st.has(k)) out.add(k, st.get(k));
        return out;
    }

    private JsonObject productFields(JsonObject p) {
        return o("FK_product_gid", s(p, "gid"), "product_name", s(p, "name"), "full_name", s(p, "full_name"), "FK_uom_gid", s(p, "FK_uom_gid"),
                "uom_name", s(uomOf(p), "name"), "FK_category_gid", s(p, "FK_category_gid"), "barcode", s(p, "barcode"), "psn", s(p, "psn"),
                "memory_code", s(p, "memory_code"), "image", s(p, "image"), "thumb", s(p, "thumb"), "description", s(p, "description"),
                "spec", s(p, "spec"), "spec_name", s(p, "spec"), "price_stock", l(p, "price_stock"), "price_client", l(p, "price_client"),
                "place_of_production", s(p, "place_of_production"));
    }

    private void putSales(JsonObject out, Agg a) {
        out.addProperty("qty_product", Math.round(a.qty));
        out.addProperty("sub_price_amount", a.amount);
        out.addProperty("purchase_price", a.cost);
        out.addProperty("price_real", unitPrice(a.amount, a.qty, a.p));
        out.addProperty("estimates_profit", a.profit());
        out.addProperty("estimates_profit_margin", a.amount == 0 ? 0 : round4(a.profit() * 1.0 / a.amount));
    }

    private long unitPrice(long amount, double qty, JsonObject p) {
        return qty == 0 ? 0 : Math.round(amount / (p != null && kg(p) ? qty / 1000 : qty));
    }

    private static List<Agg> sortByAmount(Map<String, Agg> m) {
        List<Agg> l = new ArrayList<>(m.values());
        l.sort((a, b) -> Long.compare(b.amount, a.amount));
        return l;
    }

    private List<JsonObject> hourly(List<Sale> l, long d0, int hours, boolean product) {
        List<JsonObject> r = new ArrayList<>();
        for (int h = 0; h < hours; h++) {
            Agg a = new Agg();
            for (Sale x : l) if (x.at >= d0 + h * 3600L && x.at < d0 + (h + 1) * 3600L) a.add(x);
            r.add(product ? o("hours", h, "total_sales_amount", a.amount, "total_profit_amount", a.profit())
                    : o("hours", h, "total_sales_amount", a.amount, "total_estimates_profit", a.profit(), "total_order", a.orders.size()));
        }
        return r;
    }

    private JsonObject productDay(String store, String productGid, long from, long to) {
        List<Sale> l = sales(store, from, to);
        l.removeIf(x -> !s(x.p, "gid").equals(productGid));
        Agg a = agg(l);
        List<Scrap> sc = scraps(store, from, to);
        sc.removeIf(x -> !s(x.p, "gid").equals(productGid));
        double qs = 0;
        for (Scrap x : sc) qs += x.qty;
        int orders = a.orders.size();
        return o("sub_price_amount", a.amount, "qty_product", Math.round(a.qty), "purchase_price", a.cost, "total_order", orders,
                "qty_scrap", Math.round(qs), "scrap_value", scrapValue(sc), "estimates_profit", a.profit(),
                "estimates_profit_margin", a.amount == 0 ? 0 : round4(a.profit() * 1.0 / a.amount),
                "customer_price", orders == 0 ? 0 : a.amount / orders);
    }

    /** Products bought in the same orders as productGid, most often first. */
    private List<JsonObject> related(List<Sale> l, String productGid) {
        Map<String, Set<String>> ordersOf = new HashMap<>();
        for (Sale x : l) if (x.sign > 0) ordersOf.computeIfAbsent(s(x.p, "gid"), k -> new HashSet<>()).add(s(x.o, "gid"));
        Set<String> mine = ordersOf.getOrDefault(productGid, Collections.emptySet());
        List<JsonObject> r = new ArrayList<>();
        for (Map.Entry<String, Set<String>> e : ordersOf.entrySet()) {
            if (e.getKey().equals(productGid)) continue;
            Set<String> both = new HashSet<>(e.getValue());
            both.retainAll(mine);
            if (both.isEmpty()) continue;
            JsonObject rp = prod(e.getKey());
            r.add(o("id", r.size() + 1, "product_gid", productGid, "related_gid", e.getKey(), "product_name", s(prod(productGid), "name"),
                    "related_name", s(rp, "name"), "count", both.size(), "total_count", mine.size(), "related_total_count", e.getValue().size(),
                    "product_rate", pct(both.size(), mine.size()), "related_rate", pct(both.size(), e.getValue().size()),
                    "rate", pct(both.size(), mine.size()), "related_imageUrl", s(rp, "image"), "related_thumb", s(rp, "thumb")));
        }
        r.sort((a, b) -> Long.compare(l(b, "count"), l(a, "count")));
        return r;
    }

    /** The store's operating figures over [from, to), compared with the period of the same length before. */
    private JsonObject operate(JsonObject store, long from, long to) {
        JsonObject cur = figures(store, from, to), prev = figures(store, from - (to - from), from);
        cur.addProperty("FK_store_gid", s(store, "gid"));
        cur.addProperty("date", day(from));
        String[][] rates = {{"daily_income_increase_rate", "daily_income"}, {"daily_profit_increase_rate", "daily_profit"},
                {"transactions_increase_rate", "transactions"}, {"daily_income_per_transaction_increase_rate", "daily_income_per_transaction"}};
        for (String[] k : rates) cur.addProperty(k[0], l(prev, k[1]) == 0 ? "--" : String.format("%.2f%%", (l(cur, k[1]) - l(prev, k[1])) * 100.0 / Math.abs(l(prev, k[1]))));
        double margin = operateValue(cur, 4), prevMargin = operateValue(prev, 4);
        cur.addProperty("gross_profit_increase_rate", prevMargin == 0 ? "--" : String.format("%.2f%%", (margin - prevMargin) * 100.0 / Math.abs(prevMargin)));
        cur.addProperty("gross_profit_rate", l(cur, "daily_income") == 0 ? "--" : String.format("%.2f%%", margin));
        return cur;
    }

    private JsonObject figures(JsonObject store, long from, long to) {
        String sg = s(store, "gid");
        Agg a = agg(sales(sg, from, to));
        long scrap = scrapValue(scraps(sg, from, to)), deposit = 0;
        List<JsonObject> rc = recharges(sg, from, to);
        for (JsonObject r : rc) deposit += l(r, "amount");
        int tx = a.orders.size();
        long profit = a.amount - a.cost - scrap;
        return o("daily_income", a.amount, "daily_cost", a.cost, "daily_scrap", scrap, "daily_profit", profit,
                "transactions", tx, "daily_income_per_transaction", tx == 0 ? 0 : a.amount / tx,
                "daily_deposit_amount", deposit, "daily_deposit_quantity", rc.size(),
                "client_card_num", rows("clients", c -> s(c, "store").equals(sg) && l(c, "at") >= from && l(c, "at") < to).size(),
                "client_card_sum", cardAmount(sg, from, to));
    }

    /** Top-ups in [from, to) by members whose card was opened in that range. */
    private long cardAmount(String sg, long from, long to) {
        long sum = 0;
        for (JsonObject c : rows("clients", c -> s(c, "store").equals(sg) && l(c, "at") >= from && l(c, "at") < to))
            for (JsonObject r : recharges(sg, from, to)) if (s(r, "client").equals(s(c, "mobile"))) sum += l(r, "amount");
        return sum;
    }

    /** Whether the store has any operating rows (sales, scrap, top-ups, new members) in [from, to). */
    private boolean active(String sg, long from, long to) {
        return !sales(sg, from, to).isEmpty() || !scraps(sg, from, to).isEmpty() || !recharges(sg, from, to).isEmpty()
                || !rows("clients", c -> s(c, "store").equals(sg) && l(c, "at") >= from && l(c, "at") < to).isEmpty();
    }

    private static double operateValue(JsonObject f, int type) {
        switch (type) {
            case 1: return l(f, "daily_cost");
            case 2: return l(f, "daily_scrap");
            case 3: return l(f, "daily_profit");
            case 4: return l(f, "daily_income") == 0 ? 0 : l(f, "daily_profit") * 100.0 / l(f, "daily_income");
            default: return l(f, "daily_income");
        }
    }

    private List<JsonObject> monthly(JsonObject store, long timestamp) {
        LocalDate m = LocalDate.from(Instant.ofEpochSecond(timestamp).atZone(Z)).withDayOfMonth(1);
        long from = m.atStartOfDay(Z).toEpochSecond(), to = m.plusMonths(1).atStartOfDay(Z).toEpochSecond(), now = now();
        String sg = s(store, "gid");
        List<JsonObject> r = new ArrayList<>();
        // a month not yet begun, or ended before the store opened, has no report
        if (from > now || to <= LocalDateTime.parse(s(store, "created_at"), DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")).atZone(Z).toEpochSecond()) return r;
        for (JsonObject c : rows("commodities", c -> s(c, "FK_store_id").equals(sg))) {
            JsonObject p = prod(s(c, "FK_product_gid"));
            String pg = s(p, "gid");
            double[] in = received(sg, pg, from, to), later = received(sg, pg, to, now + 1);
            List<Sale> sl = sales(sg, from, to), sAfter = sales(sg, to, now + 1);
            sl.removeIf(x -> !s(x.p, "gid").equals(pg));
            sAfter.removeIf(x -> !s(x.p, "gid").equals(pg));
            List<Scrap> sc = scraps(sg, from, to), scAfter = scraps(sg, to, now + 1);
            sc.removeIf(x -> !s(x.p, "gid").equals(pg));
            scAfter.removeIf(x -> !s(x.p, "gid").equals(pg));
            Agg sa = agg(sl);
            double scrapQty = 0, scrapAfter = 0, plQty = 0;
            for (Scrap x : sc) scrapQty += x.qty;
            for (Scrap x : scAfter) scrapAfter += x.qty;
            for (JsonObject cnt : rows("stock_counts", x -> s(x, "store").equals(sg) && l(x, "at") >= from && l(x, "at") < to))
                for (JsonElement e : cnt.getAsJsonArray("lines"))
                    if (s(e.getAsJsonObject(), "product").equals(pg)) plQty += d(e.getAsJsonObject(), "qty_stock_inventory") - d(e.getAsJsonObject(), "qty_product_pos");
            double end = d(c, "stock") - later[0] + agg(sAfter).qty + scrapAfter;
            double start = end - in[0] + sa.qty + scrapQty - plQty;
            if (start == 0 && in[0] == 0 && sa.qty == 0 && scrapQty == 0 && end == 0) continue;
            long price = l(p, "price_stock"), scrapAmount = scrapValue(sc), plAmount = val(price, plQty, p);
            long margin = sa.amount - sa.cost;
            r.add(o("id", sg + pg + m, "month", m.toString().substring(0, 7), "month_str", m.getYear() + "年" + m.getMonthValue() + "月",
                    "FK_product_gid", pg, "FK_store_gid", sg, "store_name", s(store, "name"), "name", s(p, "name"), "barcode", s(p, "barcode"),
                    "psn", s(p, "psn"), "memory_code", s(p, "memory_code"), "FK_uom_gid", s(p, "FK_uom_gid"), "uom_name", s(uomOf(p), "name"),
                    "spec", s(p, "spec"), "start_qty", Math.round(start), "start_price", price, "start_inventory_value", val(price, start, p),
                    "receive_qty", Math.round(in[0]), "receive_price_amount", Math.round(in[1]), "receive_price_avg", unitPrice(Math.round(in[1]), in[0], p),
                    "sales_qty", Math.round(sa.qty), "sales_price_amount", sa.amount, "sales_price_avg", unitPrice(sa.amount, sa.qty, p), "sales_cost", sa.cost,
                    "scrap_qty", Math.round(scrapQty), "scrap_price_amount", scrapAmount, "scrap_price_avg", unitPrice(scrapAmount, scrapQty, p),
                    "scrap_probability", sa.qty == 0 ? 0 : round2(scrapQty * 100 / sa.qty),
                    "end_qty", Math.round(end), "end_price", price, "end_inventory_value", val(price, end, p),
                    "profitloss_qty", Math.round(plQty), "profitloss_price_amount", plAmount,
                    "profitloss_probability", end == 0 ? 0 : round2(plQty * 100 / end),
                    "gross_margin", margin, "gross_margin_probability", sa.amount == 0 ? 0 : round2(margin * 100.0 / sa.amount)));
        }
        return r;
    }

    /** {qty, value} received by the store for a product in [from, to). */
    private double[] received(String store, String pg, long from, long to) {
        double[] r = new double[2];
        for (JsonObject ro : rows("receive_orders", o -> s(o, "store").equals(store) && l(o, "state") != 1)) {
            long at = l(ro, "received_at") == 0 ? l(ro, "at") : l(ro, "received_at");
            if (at < from || at >= to) continue;
            for (JsonElement e : ro.getAsJsonArray("lines")) {
                JsonObject ln = e.getAsJsonObject();
                if (!s(ln, "product").equals(pg)) continue;
                double q = ln.has("qty_receive") ? d(ln, "qty_receive") : d(ln, "qty_delivery");
                r[0] += q;
                r[1] += val(l(ln, "price"), q, prod(pg));
            }
        }
        return r;
    }

    private List<JsonObject> ranking(JsonObject store, long from, int days) {
        long to = from + days * DAY;
        List<JsonObject> area = areaStores(store);
        Map<String, Map<String, Agg>> per = new LinkedHashMap<>();
        for (JsonObject st : area) per.put(s(st, "gid"), byProduct(sales(s(st, "gid"), from, to)));
        Map<String, Agg> total = new LinkedHashMap<>();
        Map<String, Integer> sold = new HashMap<>();
        for (Map<String, Agg> m : per.values())
            for (Map.Entry<String, Agg> e : m.entrySet()) {
                Agg t = total.computeIfAbsent(e.getKey(), k -> new Agg());
                t.amount += e.getValue().amount; t.qty += e.getValue().qty; t.p = e.getValue().p;
                sold.merge(e.getKey(), 1, Integer::sum);
            }
        List<JsonObject> r = new ArrayList<>();
        for (Agg t : sortByAmount(total)) {
            String pg = s(t.p, "gid");
            Agg mine = per.get(s(store, "gid")).get(pg);
            long qty = 0;
            for (JsonObject o : rows("procurement_orders", o -> per.containsKey(s(o, "store")) && l(o, "at") >= from && l(o, "at") < to))
                for (JsonElement e : o.getAsJsonArray("lines")) if (s(e.getAsJsonObject(), "FK_product_gid").equals(pg)) qty += l(e.getAsJsonObject(), "qty_procourement");
            int n = area.size();
            r.add(o("id", pg + from, "week_start_date", day(from), "FK_product_gid", pg, "product_name", s(t.p, "name"),
                    "FK_uom_gid", s(t.p, "FK_uom_gid"), "uom_name", s(uomOf(t.p), "name"), "FK_store_parent_gid", s(store, "parent"),
                    "total_sales_amount", t.amount, "total_sales_quantity", t.qty, "num_sales_store", sold.get(pg),
                    "average_sales_amount", round2(t.amount * 1.0 / n), "average_sales_quantity", round2(t.qty / n),
                    "average_procurement_qty", round2(qty * 1.0 / n),
                    "store_sales_amount", mine == null ? 0 : mine.amount, "store_sales_quantity", mine == null ? 0 : mine.qty));
        }
        return r;
    }

    private static int rangeDays(int timeRange) { return timeRange == 1 ? 1 : timeRange == 3 ? 30 : timeRange == 4 ? 90 : 7; }

    private JsonObject clientInfo(JsonObject store, int timeRange, int type) {
        String sg = s(store, "gid");
        int n = rangeDays(timeRange);
        long d0 = midnight(now()) - (n - 1) * DAY, to = midnight(now()) + DAY;
        String[] names = {"新增会员", "消费金额", "充值金额", "消费次数"};
        if (type < 1 || type > 4) throw new Fail("类型错误");
        JsonArray chart = new JsonArray();
        Map<String, Double> perClient = new HashMap<>();
        double sum = 0, all = 0;
        for (long d = d0; d < to; d += DAY) {
            final long dd = d;
            double v = 0;
            if (type == 1) v = rows("clients", c -> s(c, "store").equals(sg) && l(c, "at") >= dd && l(c, "at") < dd + DAY).size();
            if (type == 3) for (JsonObject rc : recharges(sg, d, d + DAY)) { v += l(rc, "amount") / 100.0; perClient.merge(s(rc, "client"), l(rc, "amount") / 100.0, Double::sum); }
            if (type == 2 || type == 4) {
                for (JsonObject o : rows("retail_orders", o -> s(o, "store").equals(sg) && l(o, "at") >= dd && l(o, "at") < dd + DAY && l(o, "type_retail") != 3)) {
                    double x = type == 2 ? l(retailOut(o), "amount_order") / 100.0 : 1;
                    all += x;
                    if (s(o, "client").isEmpty()) continue;
                    v += x;
                    perClient.merge(s(o, "client"), x, Double::sum);
                }
            }
            sum += v;
            chart.add(o("date", day(d).substring(5), "val", (float) v));
        }
        if (type == 3) for (Agg a : sortByAmount(byProduct(sales(sg, d0, to)))) all += a.amount / 100.0;
        double max = perClient.isEmpty() ? 0 : Collections.max(perClient.values());
        String fmt = type == 4 ? "%.0f" : "%.2f";
        JsonObject r = o("type", names[type - 1], "chart", chart);
        if (type == 1) {
            r.addProperty("total_new", String.format("%.0f", sum));
            r.addProperty("average", String.format("%.2f", sum / n));
        } else {
            r.addProperty("max", String.format(fmt, max));
            r.addProperty("average", String.format("%.2f", perClient.isEmpty() ? 0 : sum / perClient.size()));
            r.addProperty("amount", String.format(fmt, sum));
            r.addProperty("total_amount", String.format(fmt, type == 3 ? all + sum : all));
            r.addProperty("ratio", round2((type == 3 ? all + sum : all) == 0 ? 0 : sum * 100 / (type == 3 ? all + sum : all)));
        }
        return r;
    }

    private JsonObject clientHot(JsonObject store, int timeRange, String clientId) {
        String sg = s(store, "gid");
        long to = midnight(now()) + DAY, from = to - rangeDays(timeRange) * DAY;
        List<JsonObject> clients = rows("clients", c -> s(c, "store").equals(sg));
        JsonArray cond = new JsonArray();
        int active = 0;
        for (JsonObject c : clients) {
            double consume = 0, charge = 0;
            int times = 0;
            for (JsonObject o : rows("retail_orders", o -> s(o, "client").equals(s(c, "mobile")) && l(o, "at") >= from && l(o, "at") < to && l(o, "type_retail") != 3)) {
                consume += l(retailOut(o), "amount_order") / 100.0;
                times++;
            }
            for (JsonObject rc : recharges(sg, from, to)) if (s(rc, "client").equals(s(c, "mobile"))) charge += l(rc, "amount") / 100.0;
            if (times > 0) active++;
            cond.add(o("client_id", s(c, "mobile"), "consume_amount", (float) consume, "times", times, "charge_amount", (float) charge));
        }
        List<Sale> l = sales(sg, from, to);
        List<String> picked = Arrays.asList(clientId.split(","));
        l.removeIf(x -> x.sign < 0 || s(x.o, "client").isEmpty() || (!clientId.isEmpty() && !picked.contains(s(x.o, "client"))));
        JsonArray hot = new JsonArray();
        for (Agg a : sortByAmount(byProduct(l)))
            hot.add(o("name", s(a.p, "name"), "order_count", String.valueOf(a.orders.size()), "total_sales_count", String.valueOf(round2(show(a.qty, a.p))),
                    "total_sales_ledger", yuan(a.amount), "uom_name", s(uomOf(a.p), "name")));
        return o("type", clientId.isEmpty() ? "all" : clientId, "active_client_count", active, "total_client_count", clients.size(),
                "conditionData", cond, "hotProducts", hot);
    }

    private JsonArray parseLines(String json) {
        try {
            JsonElement e = new JsonParser().parse(json);
            return e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
        } catch (Exception ex) {
            throw new Fail("订单数据格式错误");
        }
    }

    private JsonObject warehouseOut(String store, JsonObject w) {
        JsonObject p = prod(s(w, "FK_product_gid")), out = copy(w);
        long today = 0, d0 = midnight(now());
        for (JsonObject wo : rows("warehouse_orders", o -> s(o, "store").equals(store) && l(o, "at") >= d0))
            for (JsonElement e : wo.getAsJsonArray("lines")) if (s(e.getAsJsonObject(), "line").equals(s(w, "id"))) today += l(e.getAsJsonObject(), "qty");
        out.addProperty("product_name", s(p, "name"));
        out.addProperty("product_barcode", s(p, "barcode"));
        out.addProperty("FK_uom_gid", s(p, "FK_uom_gid"));
        out.addProperty("uom_name", s(uomOf(p), "name"));
        out.addProperty("max_qty_procurement", Math.max(0, (long) d(w, "daily_max_procurement_qty") - today));
        out.addProperty("card_number", 0);
        return out;
    }

    /** A warehouse promotion order's status as the order query shows it: 0 declared, 1 delivered, in the app's order-state words. */
    private static String statusName(JsonObject wo) { return l(wo, "status") == 1 ? "已完成" : "待配送"; }

    private List<JsonObject> orderQuery(String store, long time, int type) {
        List<JsonObject> r = new ArrayList<>();
        if (type == 1 || type == 3) {
            long from = type == 1 ? time - DAY : midnight(time), to = from + DAY;
            for (JsonObject o : rows("procurement_orders", o -> s(o, "store").equals(store) && l(o, "at") >= from && l(o, "at") < to)) {
                for (JsonElement e : o.getAsJsonArray("lines")) {
                    JsonObject ln = e.getAsJsonObject(), p = prod(s(ln, "FK_product_gid"));
                    boolean pre = l(p, "pre_product_type") != 0;
                    if (type == 3 && !pre) continue;
                    long qty = l(ln, "qty_procourement"), price = l(p, "price"), total = val(price, qty, p);
                    JsonObject out = lineFields(p, s(o, "sn"));
                    out.addProperty("order_gid", s(o, "sn"));
                    out.addProperty("order_source_type", 1);
                    out.addProperty("qty_procourement", qty);
                    out.addProperty("procourement_price", price);
                    out.addProperty("procourement_total_receivables", total);
                    out.addProperty("total_amount", total);
                    if (pre) {
                        out.addProperty("qty_pre_order", qty);
                        out.addProperty("pre_price", price);
                        out.addProperty("pre_total_receivables", total);
                        out.addProperty("expected_arrival_date", fmt(midnight(l(o, "at")) + l(p, "expected_arrival_days") * DAY));
                    }
                    r.add(out);
                }
            }
        } else if (type == 4) {
            long from = midnight(time);
            for (JsonObject ro : rows("receive_orders", o -> s(o, "store").equals(store) && l(o, "state") != 1 && l(o, "received_at") >= from && l(o, "received_at") < from + DAY)) {
                for (JsonElement e : ro.getAsJsonArray("lines")) {
                    JsonObject ln = e.getAsJsonObject(), p = prod(s(ln, "product"));
                    if (d(ln, "qty_rejected") <= 0) continue;
                    JsonObject out = lineFields(p, s(ro, "name"));
                    out.addProperty("FK_receive_order_gid", s(ro, "gid"));
                    out.addProperty("return_number", "TH" + s(ro, "name"));
                    out.addProperty("qty_return", Math.round(d(ln, "qty_rejected")));
                    out.addProperty("return_price", l(ln, "price"));
                    out.addProperty("return_total_receivables", val(l(ln, "price"), d(ln, "qty_rejected"), p));
                    out.addProperty("total_amount", val(l(ln, "price"), d(ln, "qty_rejected"), p));
                    r.add(out);
                }
            }
        } else if (type == 5) {
            long from = midnight(time);
            for (JsonObject ro : rows("receive_orders", o -> s(o, "store").equals(store) && l(o, "state") != 1)) {
                long at = l(ro, "received_at") == 0 ? l(ro, "at") : l(ro, "received_at");
                if (at < from || at >= from + DAY) continue;
                for (JsonElement e : ro.getAsJsonArray("lines")) {
                    JsonObject ln = e.getAsJsonObject(), p = prod(s(ln, "product"));
                    double qd = d(ln, "qty_delivery"), qr = ln.has("qty_receive") ? d(ln, "qty_receive") : qd, qj = d(ln, "qty_rejected");
                    JsonObject out = lineFields(p, s(ro, "name"));
                    out.addProperty("FK_receive_order_gid", s(ro, "gid"));
                    out.addProperty("line_id", l(ln, "line_id"));
                    out.addProperty("created_at", fmt(at));
                    out.addProperty("price", l(ln, "price"));
                    out.addProperty("price_delivery", l(ln, "price"));
                    out.addProperty("price_service", l(ln, "price_service"));
                    out.addProperty("qty_procourement", d(ln, "qty_procourement"));
                    out.addProperty("qty_delivery", qd);
                    out.addProperty("qty_receive", qr);
                    out.addProperty("qty_rejected", qj);
                    out.addProperty("quantity_delivery", String.valueOf(show(qd, p)));
                    out.addProperty("quantity_receive", String.valueOf(show(qr, p)));
                    out.addProperty("quantity_return", String.valueOf(show(qj, p)));
                    out.addProperty("subtotal", val(l(ln, "price"), qr, p));
                    out.addProperty("total_receivables", val(l(ln, "price") + l(ln, "price_service"), qr, p));
                    out.addProperty("scrap_rate", d(p, "scrap_rate"));
                    JsonObject c = null;
                    for (JsonObject x : t("complaints")) if (s(x, "receive_order").equals(s(ro, "gid")) && l(x, "line_id") == l(ln, "line_id")) c = x;
                    if (c != null) out.addProperty("complaint_status", l(c, "status"));
                    out.addProperty("qty_complaint", String.valueOf(complained(s(ro, "gid"), (int) l(ln, "line_id"), null)));
                    r.add(out);
                }
            }
        } else throw new Fail("查询类型错误");
        return r;
    }

    private JsonObject lineFields(JsonObject p, String name) {
        return o("name", name, "FK_product_gid", s(p, "gid"), "FK_uom_gid", s(p, "FK_uom_gid"), "uom_name", s(uomOf(p), "name"),
                "full_name", s(p, "full_name").isEmpty() ? s(p, "name") : s(p, "full_name"), "barcode", s(p, "barcode"), "spec", s(p, "spec"),
                "sale_uom_name", s(p, "sale_uom_name"), "ratio", d(p, "ratio") == 0 ? 1 : d(p, "ratio"));
    }

    private JsonObject storeReceive(String store) {
        List<JsonObject> waiting = rows("receive_orders", o -> s(o, "store").equals(store) && l(o, "state") == 1);
        if (waiting.isEmpty()) {
            long d0 = midnight(now());
            List<JsonObject> today = rows("receive_orders", o -> s(o, "store").equals(store) && l(o, "received_at") >= d0);
            int state = 0;
            for (JsonObject o : today) state = state == 2 || l(o, "state") == 2 ? 2 : 3;
            return o("receive_state", state, "FK_store_gid", store, "lines", new JsonArray(), "memo", "");
        }
        JsonArray lines = new JsonArray();
        List<String> gids = new ArrayList<>(), memo = new ArrayList<>();
        long total = 0, amount = 0;
        for (JsonObject ro : waiting) {
            gids.add(s(ro, "gid"));
            if (!s(ro, "memo").isEmpty()) memo.add(s(ro, "memo"));
            for (JsonElement e : ro.getAsJsonArray("lines")) {
                JsonObject ln = e.getAsJsonObject(), p = prod(s(ln, "product"));
                double qd = d(ln, "qty_delivery");
                long price = l(ln, "price"), service = l(ln, "price_service");
                total += val(price + service, qd, p);
                amount += val(price, qd, p);
                JsonObject out = lineFields(p, s(ro, "name"));
                out.remove("name");
                out.addProperty("id", l(ln, "line_id"));
                out.addProperty("gid", s(ln, "gid"));
                out.addProperty("product_name", s(p, "name"));
                out.addProperty("FK_receive_order_gid", s(ro, "gid"));
                out.addProperty("qty_procourement", Math.round(d(ln, "qty_procourement")));
                out.addProperty("qty_delivery", Math.round(qd));
                out.addProperty("qty_receive", Math.round(qd));
                out.addProperty("quantity_delivery", show(qd, p));
                out.addProperty("quantity_receive", show(qd, p));
                out.addProperty("price", price);
                out.addProperty("price_service", service);
                out.addProperty("price_stock", l(p, "price_stock"));
                out.addProperty("subtotal", val(price, qd, p));
                out.addProperty("total_receivables", val(price + service, qd, p));
                out.addProperty("total_price_service", val(service, qd, p));
                out.addProperty("scrap_rate", d(p, "scrap_rate"));
                out.addProperty("delivery_fee_percentage", d(ln, "delivery_fee_percentage"));
                out.addProperty("memory_code", s(p, "memory_code"));
                out.addProperty("FK_category_gid", s(p, "FK_category_gid"));
                lines.add(out);
            }
        }
        JsonObject first = waiting.get(0);
        return o("gid", s(first, "gid"), "name", s(first, "name"), "created_at", s(first, "created_at"), "FK_store_gid", store,
                "amount", amount, "total_amount", total, "memo", String.join("；", memo), "state", 1, "receive_state", 1,
                "receive_order_gids", String.join(",", gids), "lines", lines);
    }

    private JsonObject receiveLine(JsonObject ro, int lineId) {
        for (JsonElement e : ro.getAsJsonArray("lines")) if (l(e.getAsJsonObject(), "line_id") == lineId) return e.getAsJsonObject();
        return null;
    }

    /** Quantity already under complaint (not cancelled) on a receive line, leaving out one complaint. */
    private double complained(String roGid, int lineId, JsonObject except) {
        double q = 0;
        for (JsonObject c : t("complaints"))
            if (c != except && s(c, "receive_order").equals(roGid) && l(c, "line_id") == lineId && l(c, "status") != 4) q += d(c, "qty_complaint");
        return q;
    }

    private JsonObject complaintOut(JsonObject c) {
        JsonObject out = copy(c), ro = first("receive_orders", "gid", s(c, "receive_order")), p = prod(s(c, "product"));
        JsonObject st = first("stores", "gid", s(c, "store")), ln = ro == null ? new JsonObject() : receiveLine(ro, (int) l(c, "line_id"));
        out.remove("store"); out.remove("receive_order"); out.remove("product"); out.remove("day"); out.remove("at"); out.remove("time");
        out.addProperty("serial", s(c, "order_id"));
        for (String k : new String[]{"store_closeUp_imageurl", "store_weighing_imageurl", "operator_closeUp_imageurl", "operator_weighing_imageurl"})
            if (c.has(k)) out.addProperty(k, photoUrl(s(c, k)));
        out.addProperty("m_deny_reason", s(c, "m_deny_reason"));
        out.addProperty("e_deny_reason", s(c, "e_deny_reason"));
        out.addProperty("FK_store_gid", s(c, "store"));
        out.addProperty("store_name", s(st, "name"));
        out.addProperty("warehouse_name", s(st, "warehouse_name"));
        out.addProperty("receive_order_id", s(c, "receive_order"));
        out.addProperty("receive_order_name", s(ro, "name"));
        out.addProperty("line_id", String.valueOf(l(c, "line_id")));
        out.addProperty("FK_product_gid", s(p, "gid"));
        out.addProperty("product_id", s(p, "gid"));
        out.addProperty("product_name", s(p, "name"));
        out.addProperty("FK_uom_gid", s(p, "FK_uom_gid"));
        out.addProperty("created_name", s(staffName(s(c, "created_by")), "name"));
        out.addProperty("operate_name", s(staffName(s(c, "operate_by")), "name"));
        out.addProperty("scrap_rate", String.valueOf(d(p, "scrap_rate")));
        double received = ln == null || !ln.has("qty_receive") ? d(ln, "qty_delivery") : d(ln, "qty_receive");
        out.addProperty("quantity_receive", show(received, p));
        out.addProperty("quantity_return", show(d(ln, "qty_rejected"), p));
        out.addProperty("qty_complaint_residue", received - complained(s(c, "receive_order"), (int) l(c, "line_id"), c));
        if (ro != null) out.addProperty("receive_time", fmt(l(ro, "received_at") == 0 ? l(ro, "at") : l(ro, "received_at")));
        return out;
    }

    /** A stored photo key as the screens load it: its address under "qiniu_domain" (none for no photo). */
    private String photoUrl(String key) { return key.isEmpty() ? "" : s(settings, "qiniu_domain") + key; }

    /** A photo as a screen sends it back (the address it was shown from, or a new upload's key), stored as the key. */
    private String photoKey(String sent) {
        String domain = s(settings, "qiniu_domain");
        return sent.startsWith(domain) ? sent.substring(domain.length()) : sent;
    }

    private JsonObject storeOrder(Req q) {
        for (JsonObject o : t("store_orders")) if (s(o, "erp_retail_name").equals(q.s("retail_name")) && s(o, "store").equals(q.storeGid())) return o;
        throw new Fail("订单不存在");
    }

    private JsonObject scrapOut(Scrap x) {
        return o("gid", s(x.item, "gid").isEmpty() ? s(x.doc, "gid") + "-" + s(x.p, "gid") : s(x.item, "gid"), "created_at", s(x.doc, "created_at"),
                "updated_at", s(x.doc, "created_at"), "product_name", s(x.p, "name"), "qty_scrap", Math.round(x.qty), "type_scrap", x.type,
                "memo", s(x.item, "memo"), "price_stock", l(x.p, "price_stock"), "scrap_value", x.value,
                "quantity_scrap", round2(show(x.qty, x.p)) + s(uomOf(x.p), "name"));
    }

    private List<JsonObject> countLines(JsonObject c) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonElement e : c.getAsJsonArray("lines")) {
            JsonObject ln = e.getAsJsonObject(), p = prod(s(ln, "product"));
            long actual = l(ln, "qty_stock_inventory"), book = l(ln, "qty_product_pos"), price = l(p, "price_stock");
            // a weighed unit goes out as "KG", as the real server names it here (the screen shows its grams as kg only under that name)
            r.add(o("FK_product_gid", s(p, "gid"), "product_name", s(p, "name"), "memory_code", s(p, "memory_code"), "barcode", s(p, "barcode"),
                    "uom_name", kg(p) ? "KG" : s(uomOf(p), "name"), "qty_stock_inventory", actual, "qty_product_pos", book, "qty_inventory_difference", actual - book,
                    "price_stock", price, "inventory_difference_value", val(price, actual - book, p), "product_pos_value", val(price, book, p),
                    "actual_value", val(price, actual, p)));
        }
        return r;
    }

    private JsonObject accountDetails(JsonObject store, String ref) {
        JsonObject lg = null;
        for (JsonObject x : t("account_logs")) if (s(x, "ref").equals(ref) && s(x, "store").equals(s(store, "gid"))) lg = x;
        if (lg == null) throw new Fail("额度记录不存在");
        JsonObject r = o("amount_order", Math.abs(l(lg, "amount")));
        String[] lists = {"preOrderLines", "preOrderToProcurementOrderLines", "procurementOrderLine", "receiveOrderLines", "ReturnOrderLines",
                "retailOrderPayment", "retailOrderLines"};
        for (String k : lists) r.add(k, new JsonArray());
        int action = (int) l(lg, "action");
        if (action == 1) {
            JsonObject o = retailOut(need("retail_orders", "gid", ref, "零售单不存在"));
            r.addProperty("amount_order", l(o, "amount_order"));
            for (JsonElement e : o.getAsJsonArray("payments"))
                r.getAsJsonArray("retailOrderPayment").add(o("payment_name", s(e.getAsJsonObject(), "payment_name"), "amount", l(e.getAsJsonObject(), "amount")));
            for (JsonElement e : o.getAsJsonArray("lines")) {
                JsonObject ln = e.getAsJsonObject();
                r.getAsJsonArray("retailOrderLines").add(o("product_name", s(ln, "product_name"), "FK_uom_gid", s(ln, "FK_uom_gid"), "uom_name", s(ln, "uom_name"),
                        "price_real", d(ln, "price_real"), "qty_product", show(d(ln, "qty_product"), prod(s(ln, "FK_product_gid"))), "total_amount", d(ln, "sub_price_amount")));
            }
        } else if (action == 3 || action == 5 || action == 12) {
            JsonObject o = need("procurement_orders", "sn", ref, "订货单不存在");
            long total = 0;
            for (JsonElement e : o.getAsJsonArray("lines")) {
                JsonObject ln = e.getAsJsonObject(), p = prod(s(ln, "FK_product_gid"));
                boolean pre = l(p, "pre_product_type") != 0;
                if ((action == 5 || action == 12) != pre && action != 3) continue;
                long qty = l(ln, "qty_procourement"), price = l(p, "price"), value = val(price, qty, p);
                total += value;
                JsonObject out = o("product_name", s(p, "name"), "FK_uom_gid", s(p, "FK_uom_gid"), "uom_name", s(uomOf(p), "name"),
                        "qty_procourement", show(qty, p), "qty_pre_order", pre ? show(qty, p) : 0, "cost_price", price, "total_value", value,
                        "different_value", 0, "delivery_cost_price", price, "delivery_total_value", value, "delivery_different_value", 0);
                r.getAsJsonArray(action == 3 ? "procurementOrderLine" : action == 5 ? "preOrderLines" : "preOrderToProcurementOrderLines").add(out);
            }
            r.addProperty("amount_order", total);
        } else if (action == 9 || action == 10) {
            JsonObject ro = need("receive_orders", "gid", ref, "收货单不存在");
            long total = 0;
            for (JsonElement e : ro.getAsJsonArray("lines")) {
                JsonObject ln = e.getAsJsonObject(), p = prod(s(ln, "product"));
                double qr = ln.has("qty_receive") ? d(ln, "qty_receive") : d(ln, "qty_delivery"), qj = d(ln, "qty_rejected");
                if (action == 9 && qj <= 0) continue;
                long price = l(ln, "price"), value = val(price, action == 9 ? qj : qr, p);
                total += value;
                r.getAsJsonArray(action == 9 ? "ReturnOrderLines" : "receiveOrderLines").add(o("FK_product_gid", s(p, "gid"), "product_name", s(p, "name"),
                        "FK_uom_gid", s(p, "FK_uom_gid"), "uom_name", s(uomOf(p), "name"), "qty_procourement", show(d(ln, "qty_procourement"), p),
                        "qty_receive", show(qr, p), "qty_return", show(qj, p), "cost_price", price, "total_value", value,
                        "different_value", val(price, d(ln, "qty_procourement") - qr, p), "delivery_cost_price", price,
                        "delivery_total_value", value, "delivery_different_value", val(price, d(ln, "qty_procourement") - qr, p)));
            }
            r.addProperty("amount_order", total);
        } else if (action == 11) {
            JsonObject rc = need("client_recharges", "gid", ref, "充值记录不存在");
            long charged = 0, present = 0;
            for (JsonObject x : rows("client_recharges", x -> s(x, "client").equals(s(rc, "client")) && l(x, "at") <= l(rc, "at"))) {
                charged += l(x, "amount");
                present += l(x, "present");
            }
            r.add("clientRechargeLines", o("client_mobile", s(rc, "client"), "charge_amount", l(rc, "amount"), "present_amount", l(rc, "present"),
                    "total_charge_amount", l(rc, "amount") + l(rc, "present"), "charge_balance", charged, "present_balance", present,
                    "total_balance", charged + present));
            r.addProperty("amount_order", l(rc, "amount"));
        }
        return r;
    }

    private JsonObject retailOut(JsonObject o) {
        JsonObject out = new JsonObject();
        for (String k : new String[]{"gid", "retail_name", "created_at", "type_retail", "abnormal", "memo"}) if (o.has(k)) out.add(k, o.get(k));
        int sign = l(o, "type_retail") == 3 ? -1 : 1;
        JsonObject st = first("stores", "gid", s(o, "store"));
        out.addProperty("updated_at", s(o, "created_at"));
        out.addProperty("order_time", s(o, "created_at"));
        out.addProperty("FK_store_gid", s(o, "store"));
        out.addProperty("store_name", s(st, "name"));
        out.addProperty("FK_staff_gid", s(o, "staff"));
        out.addProperty("client_mobile", s(o, "client"));
        long amount = 0, cost = 0, listAmount = 0;
        JsonArray lines = new JsonArray();
        for (JsonElement e : o.getAsJsonArray("lines")) {
            JsonObject ln = e.getAsJsonObject(), p = prod(s(ln, "product")), c = pricePos(s(o, "store"), s(p, "gid"));
            double qty = d(ln, "qty");
            long price = c == null ? l(p, "price_client") : l(c, "price"), sub = sign * val(l(ln, "price_real"), qty, p), pc = sign * val(l(p, "price_stock"), qty, p);
            amount += sub; cost += pc; listAmount += sign * val(price, qty, p);
            JsonObject x = productFields(p);
            for (String k : new String[]{"full_name", "barcode", "memory_code", "image", "thumb", "description", "place_of_production", "price_client", "FK_category_gid"}) x.remove(k);
            x.addProperty("gid", s(o, "gid") + "-" + s(p, "gid"));
            x.addProperty("FK_retail_gid", s(o, "gid"));
            x.addProperty("FK_price_pos_gid", c == null ? "" : s(c, "gid"));
            x.addProperty("price", price);
            x.addProperty("price_real", l(ln, "price_real"));
            x.addProperty("qty_product", qty);
            x.addProperty("quantity", qty);
            x.addProperty("sub_price_amount", sub);
            x.addProperty("purchase_price", pc);
            x.addProperty("discount", sign * (val(price, qty, p) - val(l(ln, "price_real"), qty, p)));
            long diff = l(ln, "price_real") - price;
            x.addProperty("abnormal_type", l(o, "abnormal") == 1 && diff != 0 ? (diff < 0 ? 1 : 2) : 0);
            x.addProperty("abnormal_ratio", price == 0 ? 0 : round2(Math.abs(diff) * 100.0 / price));
            x.addProperty("is_gift", 0);
            lines.add(x);
        }
        JsonArray pays = new JsonArray();
        long paid = 0;
        JsonArray given = o.has("payments") ? o.getAsJsonArray("payments") : new JsonArray();
        for (int i = 0; i < given.size(); i++) {
            JsonObject py = given.get(i).getAsJsonObject();
            long a = py.has("amount") ? sign * l(py, "amount") : amount - paid;
            paid += a;
            pays.add(o("gid", s(o, "gid") + "-p" + i, "FK_retail_gid", s(o, "gid"), "FK_payment_gid", s(py, "payment"),
                    "payment_name", paymentName(s(py, "payment")), "card_name", paymentName(s(py, "payment")), "amount", a, "sequence", String.valueOf(i + 1)));
        }
        out.addProperty("amount_order", amount);
        out.addProperty("received_amount", paid);
        out.addProperty("discount", listAmount - amount);
        out.addProperty("total_purchase_price", cost);
        out.add("lines", lines);
        out.add("payments", pays);
        return out;
    }

    private List<JsonObject> messages(Req q, String staff, int page, int type) {
        List<JsonObject> l = rows("messages", m -> (type == 0 || l(m, "type") == type) && (s(m, "store").isEmpty() || s(m, "store").equals(q.storeGid())));
        l.sort(Comparator.comparing((JsonObject m) -> s(m, "created_at")).reversed());
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject m : page(l, Math.max(page, 1) + ":20")) r.add(messageOut(m, staff));
        return r;
    }

    private JsonObject messageOut(JsonObject m, String staff) {
        JsonObject out = o("id", l(m, "id"), "type", l(m, "type"), "title", s(m, "title"), "content", s(m, "content"), "created_at", s(m, "created_at"),
                "priority", l(m, "priority"), "end_time", l(m, "end_time"), "dest", l(m, "dest"));
        out.addProperty("is_read", m.has("read_by") && has(m.getAsJsonArray("read_by"), staff) ? 1 : 0);
        return out;
    }

    private Object markRead(String id, String staff) {
        JsonObject m = need("messages", "id", id, "消息不存在");
        if (!m.has("read_by")) m.add("read_by", new JsonArray());
        if (!has(m.getAsJsonArray("read_by"), staff)) m.getAsJsonArray("read_by").add(staff);
        return said("已读", null);
    }

    private List<JsonObject> messageSummary(Req q, String staff) {
        String[] names = {"", "系统消息", "额度变更", "产品策略", "公司活动", "门店消息"};
        List<JsonObject> r = new ArrayList<>();
        for (int type = 1; type <= 5; type++) {
            List<JsonObject> l = messages(q, staff, 1, type);
            int unread = 0;
            for (JsonObject m : l) if (l(m, "is_read") == 0) unread++;
            r.add(o("type", type, "title", names[type], "unread", unread, "count", l.size(),
                    "content", l.isEmpty() ? "" : s(l.get(0), "title"), "created_at", l.isEmpty() ? "" : s(l.get(0), "created_at")));
        }
        return r;
    }

    private JsonObject commodityOut(JsonObject c) {
        JsonObject p = prod(s(c, "FK_product_gid")), out = copy(c);
        out.remove("stock");
        out.addProperty("order_id", s(c, "gid"));
        out.addProperty("name", s(p, "name"));
        out.addProperty("barcode", s(p, "barcode"));
        out.addProperty("product_barcode", s(p, "barcode"));
        out.addProperty("memory_code", s(p, "memory_code"));
        out.addProperty("spec", s(p, "spec"));
        out.addProperty("sales_spec", s(p, "spec"));
        out.addProperty("FK_uom_gid", s(p, "FK_uom_gid"));
        out.addProperty("uom_name", s(uomOf(p), "name"));
        out.addProperty("FK_category_gid", s(p, "FK_category_gid"));
        out.addProperty("price_market", String.valueOf(l(p, "price_market")));
        out.addProperty("price_suggest", String.valueOf(l(p, "price_client")));
        return out;
    }

    // ---------------------------------------------------------------- small helpers

    private static <X> List<X> page(List<X> l, String pages) {
        if (pages == null || !pages.contains(":")) return l;
        String[] pl = pages.split(":");
        int size = Integer.parseInt(pl[1]), from = (Integer.parseInt(pl[0]) - 1) * size;
        return from >= l.size() || from < 0 ? new ArrayList<>() : new ArrayList<>(l.subList(from, Math.min(l.size(), from + size)));
    }

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static long l(JsonObject o, String k) { return num(s(o, k)); }

    static long num(String v) {
        if (v.isEmpty()) return 0;
        try { return Long.parseLong(v); } catch (NumberFormatException e) { return (long) Double.parseDouble(v); }
    }

    static double d(JsonObject o, String k) { String v = s(o, k); return v.isEmpty() ? 0 : Double.parseDouble(v); }

    static JsonObject o(Object... kv) {
        JsonObject r = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) r.add((String) kv[i], kv[i + 1] == null ? JsonNull.INSTANCE
                : kv[i + 1] instanceof JsonElement ? (JsonElement) kv[i + 1] : G.toJsonTree(kv[i + 1]));
        return r;
    }

    static long now() { return System.currentTimeMillis() / 1000; }

    static long midnight(long sec) { return Instant.ofEpochSecond(sec).atZone(Z).toLocalDate().atStartOfDay(Z).toEpochSecond(); }

    static String fmt(long sec) { return DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").format(Instant.ofEpochSecond(sec).atZone(Z)); }

    static String day(long sec) { return fmt(sec).substring(0, 10); }

    static String yuan(long cents) { return String.format("%.2f", cents / 100.0); }

    static String pct(long a, long b) { return b == 0 ? "0" : String.format("%.1f", a * 100.0 / b); }

    static double round2(double v) { return Math.round(v * 100) / 100.0; }

    static double round4(double v) { return Math.round(v * 10000) / 10000.0; }

    static String md5(String s) throws Exception { return md5(s.getBytes(StandardCharsets.UTF_8)); }

    static String md5(byte[] bytes) throws Exception {
        StringBuilder b = new StringBuilder();
        for (byte x : MessageDigest.getInstance("MD5").digest(bytes)) b.append(String.format("%02x", x));
        return b.toString();
    }

    static JsonObject copy(JsonObject o) { return new JsonParser().parse(o.toString()).getAsJsonObject(); }

    static boolean has(JsonArray a, String v) {
        for (JsonElement e : a) if (e.getAsString().equals(v)) return true;
        return false;
    }
}
