// Stand-in backend for the app (com.selderix.acc), for local runs and tests: a small HTTP server on
// 127.0.0.1 (JDK com.sun.net.httpserver) that answers the app's API calls from the in-memory Store,
// plus version.json, zhuiext.json, the Clash subscription, avatars, an APK download and the SSE
// message stream. Payment is a billing service that is not here: orders stay WAIT_BUYER_PAY until a
// test calls markOrderPaid.
package stub.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public final class BackendServer {
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final String JSON = "application/json; charset=utf-8";
    private static final int APK_SIZE = 256 * 1024;
    private static final int HEARTBEAT_SECONDS = 15;
    private static final String STOP = new String("stop");

    private interface Api {
        JsonElement call(Req r);
    }

    private record Req(Store.User user, String token, JsonObject body, Map<String, String> query, String base) {}

    private final Store store = new Store();
    private final Map<String, Api> routes = new HashMap<>();
    private final Map<Integer, List<BlockingQueue<String>>> listeners = new HashMap<>();
    private final Map<Integer, List<String>> pending = new HashMap<>();
    private final HttpServer http;
    private final ExecutorService pool;
    private volatile boolean running = true;
    private volatile int versionCode = 1, minSupportedVersion = 1;
    private volatile boolean updateRequired;

    private BackendServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        routes();
        http.start();
        System.out.println("[backend] demo user: " + Store.DEMO_USER + " / " + Store.DEMO_PASSWORD
                + " (invitation code " + Store.DEMO_CODE + ")");
    }

    /** Binds 127.0.0.1 only; port 0 picks a free port. */
    public static BackendServer start(int port) {
        try {
            return new BackendServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        running = false;
        synchronized (listeners) {
            listeners.values().forEach(qs -> qs.forEach(q -> q.offer(STOP)));
        }
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws InterruptedException {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8899);
        System.out.println("backend stand-in listening on http://127.0.0.1:" + server.port());
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        new CountDownLatch(1).await();
    }

    // ---- test hooks ----------------------------------------------------------------------------

    /** Confirms payment of a WAIT_BUYER_PAY order, as the billing service would; false if none. */
    public boolean markOrderPaid(String outTradeNo) {
        Store.User u;
        synchronized (store) {
            u = store.markPaid(outTradeNo);
        }
        if (u == null) return false;
        System.out.println("[backend] order " + outTradeNo + " marked paid");
        pushMessage(String.valueOf(u.id), "purchased", "订单 " + outTradeNo + " 支付成功");
        return true;
    }

    /** Queues an SSE event for the user (token, numeric id or user name); false if unknown. */
    public boolean pushMessage(String userTokenOrId, String messageType, String message) {
        Store.User u;
        synchronized (store) {
            u = store.findUser(userTokenOrId);
        }
        if (u == null) return false;
        String json = GSON.toJson(Store.obj("user_id", String.valueOf(u.id), "message", message,
                "message_type", messageType, "user_type", u.guest ? "guest" : "member", "params", new JsonObject()));
        synchronized (listeners) {
            List<BlockingQueue<String>> qs = listeners.getOrDefault(u.id, List.of());
            if (qs.isEmpty()) pending.computeIfAbsent(u.id, k -> new ArrayList<>()).add(json);
            qs.forEach(q -> q.offer(json));
        }
        return true;
    }

    /** The last code sent to this address, used or not; null if none. */
    public String lastEmailCode(String email) {
        synchronized (store) {
            return store.lastCodes.get(email.toLowerCase());
        }
    }

    /** Sets the traffic a user (token, numeric id or user name) has used, in bytes; false if unknown. */
    public boolean setUsedTraffic(String userTokenOrId, long up, long down) {
        synchronized (store) {
            Store.User u = store.findUser(userTokenOrId);
            if (u == null) return false;
            u.usedUp = up;
            u.usedDown = down;
            return true;
        }
    }

    /** What /version.json announces (version codes as the app compares them). */
    public void setVersion(int versionCode, int minSupportedVersion, boolean updateRequired) {
        this.versionCode = versionCode;
        this.minSupportedVersion = minSupportedVersion;
        this.updateRequired = updateRequired;
    }

    /** Takes a node (by name) in or out of service; bumps node_updated_at. False if unknown. */
    public boolean setNodeEnabled(String remarks, boolean enabled) {
        synchronized (store) {
            Store.Node n = store.nodes.stream().filter(x -> x.remarks.equals(remarks)).findFirst().orElse(null);
            if (n == null) return false;
            n.enabled = enabled;
            store.nodeUpdatedAt = Math.max(System.currentTimeMillis(), store.nodeUpdatedAt + 1);
            return true;
        }
    }

    // ---- routes --------------------------------------------------------------------------------

    private void routes() {
        Store s = store;
        JsonElement none = JsonNull.INSTANCE;
        route("POST /api/public/user/register", r -> { s.register(r.body); return none; });
        route("POST /api/public/user/login", r -> s.login(r.body));
        route("POST /api/public/user/guestLogin", r -> s.guestLogin(r.body));
        route("POST /api/public/code/getEmailCode", r -> {
            s.sendEmailCode(Store.str(r.body, "target_email"), Store.str(r.body, "email_type"));
            return none;
        });
        route("POST /api/public/user/resetUserPassword", r -> { s.resetPassword(r.body); return none; });
        route("POST /api/public/user/deactivate", r -> { s.deactivate(r.body); return none; });
        route("GET /api/public/server/getPublicSetting", r -> Store.obj("frontend_url", r.base + "/page/home",
                "backend_url", r.base, "enable_guest_register", true, "android_reviewing", false,
                "node_updated_at", s.nodeUpdatedAt));
        route("GET /api/public/sub/getNodeNames", r -> strings(s.nodes.stream().filter(n -> n.enabled).map(n -> n.remarks).toList()));
        route("GET /api/public/sub/getNodeComments", r -> strings(s.nodes.stream().filter(n -> n.enabled).map(n -> n.comment).toList()));
        route("GET /api/public/article/getDefaultArticleList", r -> array(s.articlesJson()));

        route("GET /api/customer/user/getUserInfo", r -> s.userJson(r.user));
        route("POST /api/customer/user/bindReferrerUser", r -> { s.bindReferrer(r.user, Store.str(r.body, "referrer_code")); return none; });
        route("GET /api/customer/device/getUserDeviceList", r -> s.devicesJson(r.user, r.token));
        route("DELETE /api/customer/device/deleteDevice", r -> { s.deleteDevice(r.user, r.body); return none; });
        route("GET /api/customer/customerService/getCustomerServiceList", r -> array(List.of(s.serviceJson(r.user))));
        route("GET /api/customer/customerService/getSubscribeNodeList", r -> s.nodesJson(s.nodesForUser(r.user)));
        route("GET /api/customer/shop/getGoodsNodeList", r -> s.nodesJson(s.nodesForGoods(Store.num(query(r), "id"))));
        route("GET /api/customer/shop/getEnabledGoodsCouponsList", r -> s.goodsList(r.query.getOrDefault("goods_type", ""), r.base));
        route("GET /api/customer/pay/getEnabledPayList", r -> s.payTypesJson());
        route("POST /api/customer/order/getOrderInfo", r -> s.orderDraft(r.user, r.body, r.base));
        route("POST /api/customer/order/preCreateOrder", r -> s.preCreate(r.user, r.body, r.base));
        route("POST /api/customer/order/getOrderInfoWaitPay", r -> s.waitPay(r.user, r.body, r.base));
        route("POST /api/customer/shop/purchase", r -> s.purchase(r.user, r.body, r.base));
        route("POST /api/customer/order/getOrderData", r -> s.orderJson(s.ownOrder(r.user, Store.str(r.body, "out_trade_no")), r.base));
        route("POST /api/customer/order/getOrderList", r -> Store.page(s.orders.stream()
                .filter(o -> o.userId == r.user.id).map(o -> s.orderJson(o, r.base)).toList(), r.body));
        route("POST /api/customer/shop/purchaseGooglePay", r -> {
            // Every Google Pay purchase fails here, whatever the body holds: no receipt is checked
            // and no order changes. A real payment backend would verify the purchase instead.
            throw Store.fail("谷歌支付凭证未验证，订单未支付 (purchase not verified: unpaid)");
        });
        route("POST /api/customer/article/getArticleList", r -> Store.page(s.articlesJson(), r.body));
        route("POST /api/customer/finance/getInvitationUserList", r -> Store.page(s.inviteesJson(r.user), r.body));
        route("POST /api/customer/finance/getDurationBonusStatement", r -> Store.page(s.bonusJson(r.user), r.body));
        route("POST /api/customer/finance/getBalanceStatementList", r -> Store.page(s.statementJson(r.user), r.body));
        route("GET /api/customer/finance/getCommissionSummary", r -> s.commissionSummary(r.user));
        route("POST /api/customer/checkin/draw", r -> s.draw(r.user));
        route("POST /api/customer/checkin/getCheckinList", r -> s.checkinList(r.user, r.body));
        route("POST /api/customer/track/connection", r -> {
            JsonObject q = query(r);
            String category = Store.str(q, "category").isEmpty() ? "connection" : Store.str(q, "category");
            return s.trackConnection(r.user, category, Store.str(q, "event").isEmpty() ? "connect_click" : Store.str(q, "event"));
        });
        route("POST /api/customer/track/event", r -> s.trackEvents(r.user, r.body));
    }

    private void route(String key, Api api) {
        routes.put(key, api);
    }

    /** Query parameters merged over the body, for calls whose parameters may come either way. */
    private static JsonObject query(Req r) {
        JsonObject o = r.body.deepCopy();
        r.query.forEach(o::addProperty);
        return o;
    }

    private static JsonArray strings(List<String> list) {
        JsonArray a = new JsonArray();
        list.forEach(a::add);
        return a;
    }

    private static JsonArray array(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        list.forEach(a::add);
        return a;
    }

    // ---- HTTP plumbing -------------------------------------------------------------------------

    private void handle(HttpExchange ex) {
        try {
            String path = ex.getRequestURI().getPath(), method = ex.getRequestMethod();
            Map<String, String> query = parseQuery(ex.getRequestURI().getRawQuery());
            String host = ex.getRequestHeaders().getFirst("Host");
            String base = "http://" + (host == null || host.isBlank() ? "127.0.0.1:" + port() : host);
            Api api = routes.get(method + " " + path);
            if (api != null) {
                api(ex, api, path, query, base);
            } else if (routes.keySet().stream().anyMatch(k -> k.endsWith(" " + path))) {
                send(ex, 405, JSON, envelope(405, "method not allowed: " + method, null));
            } else if (path.equals("/api/customer/sse/subscribe")) {
                sse(ex, query);
            } else if (path.equals("/version.json")) {
                send(ex, 200, JSON, GSON.toJson(versionJson(base)));
            } else if (path.equals("/zhuiext.json")) {
                send(ex, 200, JSON, GSON.toJson(navigationJson(base)));
            } else if (path.startsWith("/api/public/sub/")) {
                subscription(ex, path.substring("/api/public/sub/".length()).split("/")[0]);
            } else if (path.startsWith("/api/public/utils/getAvatar/") && path.endsWith(".svg")) {
                send(ex, 200, "image/svg+xml", avatar(path));
            } else if (path.equals("/download/app.apk")) {
                apk(ex);
            } else if (path.startsWith("/page/")) {
                send(ex, 200, "text/html; charset=utf-8", page(path));
            } else if (path.equals("/za/collect")) {
                send(ex, 200, JSON, envelope(0, "success", null));
            } else {
                send(ex, 404, JSON, envelope(404, "not found: " + path, null));
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                send(ex, 500, JSON, envelope(500, "internal error: " + e, null));
            } catch (IOException ignored) {
                // the client is gone
            }
        } finally {
            ex.close();
        }
    }

    private void api(HttpExchange ex, Api api, String path, Map<String, String> query, String base) throws IOException {
        String token = ex.getRequestHeaders().getFirst("authorization");
        try {
            JsonObject body = readBody(ex);
            JsonElement data;
            synchronized (store) {
                Store.User user = store.userByToken(token);
                if (path.startsWith("/api/customer/") && user == null) {
                    throw new Store.ApiException(40101, "登录已失效，请重新登录 (missing or invalid authorization token)");
                }
                data = api.call(new Req(user, token == null ? null : token.trim(), body, query, base));
            }
            send(ex, 200, JSON, envelope(0, "success", data));
        } catch (Store.ApiException e) {
            send(ex, 200, JSON, envelope(e.code, e.getMessage(), null));
        }
    }

    private static JsonObject readBody(HttpExchange ex) throws IOException {
        String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
        if (text.isEmpty()) return new JsonObject();
        try {
            JsonElement e = JsonParser.parseString(text);
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (JsonParseException e) {
            throw Store.fail("请求体不是有效的JSON (body is not valid JSON)");
        }
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i), v = i < 0 ? "" : pair.substring(i + 1);
            q.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return q;
    }

    private static String envelope(int code, String msg, JsonElement data) {
        return GSON.toJson(Store.obj("code", code, "msg", msg, "data", data));
    }

    private static void send(HttpExchange ex, int status, String type, String body) throws IOException {
        send(ex, status, type, body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0 && !"HEAD".equals(ex.getRequestMethod())) ex.getResponseBody().write(body);
    }

    // ---- SSE -----------------------------------------------------------------------------------

    /** Queued messages as `data: {json}` events, and a `: heartbeat` comment every 15 s. */
    private void sse(HttpExchange ex, Map<String, String> query) throws IOException {
        String token = query.getOrDefault("token", ex.getRequestHeaders().getFirst("authorization"));
        Store.User u;
        synchronized (store) {
            u = store.userByToken(token);
        }
        if (u == null) {
            send(ex, 401, JSON, envelope(40101, "登录已失效，请重新登录 (missing or invalid token)", null));
            return;
        }
        BlockingQueue<String> queue = new LinkedBlockingQueue<>();
        synchronized (listeners) {
            listeners.computeIfAbsent(u.id, k -> new ArrayList<>()).add(queue);
            List<String> waiting = pending.remove(u.id);
            if (waiting != null) queue.addAll(waiting);
        }
        ex.getResponseHeaders().set("Content-Type", "text/event-stream; charset=utf-8");
        ex.getResponseHeaders().set("Cache-Control", "no-cache");
        ex.sendResponseHeaders(200, 0);
        OutputStream out = ex.getResponseBody();
        try {
            out.write(": connected\n\n".getBytes(StandardCharsets.UTF_8));
            out.flush();
            while (running) {
                String msg = queue.poll(HEARTBEAT_SECONDS, TimeUnit.SECONDS);
                if (msg == STOP) break;
                out.write((msg == null ? ": heartbeat\n\n" : "data: " + msg + "\n\n").getBytes(StandardCharsets.UTF_8));
                out.flush();
            }
        } catch (IOException | InterruptedException e) {
            // the client went away or the server is stopping
        } finally {
            synchronized (listeners) {
                listeners.getOrDefault(u.id, new ArrayList<>()).remove(queue);
            }
        }
    }

    // ---- files and pages -----------------------------------------------------------------------

    private void subscription(HttpExchange ex, String uuid) throws IOException {
        String yaml;
        long upload, download, expire;
        synchronized (store) {
            Store.User u = store.userBySubUuid(uuid);
            if (u == null) {
                send(ex, 404, "text/plain; charset=utf-8", "subscription not found");
                return;
            }
            yaml = store.clashYaml(u);
            upload = u.usedUp;
            download = u.usedDown;
            expire = u.expiry.toEpochSecond();
        }
        ex.getResponseHeaders().set("subscription-userinfo",
                "upload=" + upload + "; download=" + download + "; total=107374182400; expire=" + expire);
        send(ex, 200, "text/plain; charset=utf-8", yaml);
    }

    private JsonObject versionJson(String base) {
        JsonObject platforms = new JsonObject();
        for (String p : List.of("android", "ios", "windows", "darwin", "googlepay", "jidianlepay")) {
            platforms.add(p, Store.obj("version", String.valueOf(versionCode),
                    "min_supported_version", String.valueOf(minSupportedVersion),
                    "update_url", base + "/download/app.apk", "release_notes", "版本 " + versionCode));
        }
        return Store.obj("version", Store.obj("current_version", String.valueOf(versionCode),
                "min_supported_version", String.valueOf(minSupportedVersion), "update_required", updateRequired,
                "platforms", platforms, "release_notes", "版本 " + versionCode, "last_check", Store.iso(Store.now())));
    }

    private static JsonObject navItem(String base, String slug, String name, String content) {
        return Store.obj("content", content, "img_url", "/api/public/utils/getAvatar/" + slug + ".svg",
                "name", name, "package_name", "", "packagename", "", "url", base + "/page/nav/" + slug);
    }

    private static JsonObject navigationJson(String base) {
        JsonArray classes = new JsonArray(), apps = new JsonArray(), hot = new JsonArray();
        List<String> names = List.of("常用", "工具", "资讯");
        for (int c = 0; c < names.size(); c++) {
            classes.add(navItem(base, "class-" + c, names.get(c), names.get(c) + "分类"));
            JsonArray items = new JsonArray();
            for (int i = 1; i <= 2; i++) items.add(navItem(base, "site-" + c + "-" + i, names.get(c) + "站点 " + i, "示例站点"));
            apps.add(items);
            hot.add(items.get(0));
        }
        JsonArray banners = new JsonArray();
        banners.add(navItem(base, "banner", "横幅", "本地替身横幅"));
        return Store.obj("class_app_list", apps, "banner_list", banners, "class_list", classes, "hot_list", hot);
    }

    /** A plain circle whose colour follows the name. */
    private static String avatar(String path) {
        int rgb = path.hashCode() & 0x7f7f7f | 0x303030;
        return "<svg xmlns=\"http://www.w3.org/2000/svg\" width=\"64\" height=\"64\" viewBox=\"0 0 64 64\">"
                + String.format("<circle cx=\"32\" cy=\"32\" r=\"32\" fill=\"#%06x\"/></svg>", rgb);
    }

    private static void apk(HttpExchange ex) throws IOException {
        // Every request gets the same 256 KiB body, which is zero after its first four bytes, so
        // unlike a real app download it is not an installable package.
        byte[] body = new byte[APK_SIZE];
        body[0] = 'P';
        body[1] = 'K';
        body[2] = 3;
        body[3] = 4;
        ex.getResponseHeaders().set("Content-Disposition", "attachment; filename=\"app.apk\"");
        send(ex, 200, "application/vnd.android.package-archive", body);
    }

    private String page(String path) {
        String text = "Stand-in page: " + path;
        if (path.startsWith("/page/pay/")) {
            synchronized (store) {
                String no = path.substring("/page/pay/".length());
                text = store.orders.stream().filter(o -> o.outTradeNo.equals(no)).findFirst()
                        .map(o -> "订单 " + no + " 状态: " + o.status + "。支付由计费服务完成，本地替身不收款。")
                        .orElse("订单不存在: " + no);
            }
        }
        return "<!doctype html><html><head><meta charset=\"utf-8\"><title>backend stand-in</title></head>"
                + "<body><p>" + text.replace("<", "&lt;") + "</p></body></html>";
    }
}
