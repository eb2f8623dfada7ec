// Stand-in backend for the app (com.selderix.acc), for local runs and tests: the in-memory data
// (users, tokens, email codes, goods, orders, nodes, notices, check-in draws, referral statements)
// and the rules behind each call. BackendServer turns HTTP requests into calls on this class and
// serialises what it returns. Nothing is persisted; every start begins from the same seed data.
package stub.backend;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.time.Duration;
import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.function.Function;
import java.util.stream.Collectors;

/** Not thread-safe: BackendServer calls it while holding its monitor. */
final class Store {
    static final ZoneOffset TZ = ZoneOffset.ofHours(8);
    static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssxxx");
    static final DateTimeFormatter EXPIRY = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final String REGISTER = "EMAIL_TYPE_USER_REGISTER";
    static final String RESET = "EMAIL_TYPE_USER_RESETPWD";
    static final String WAIT = "WAIT_BUYER_PAY";
    static final String PAID = "TRADE_SUCCESS";
    /** Channel codes the app sends as referrer_code on guest login and register; they name no user. */
    static final Set<String> CHANNEL_CODES = Set.of("jdop", "ggqd2");
    /** The app asks getGoodsNodeList?id=16 for the free (guest) nodes; 8 and 9 are member goods. */
    static final int FREE_GOODS_ID = 16;
    static final long CODE_TTL_MS = 10 * 60_000L;
    static final Duration DRAW_INTERVAL = Duration.ofHours(4);
    static final int BONUS_PERCENT = 20;
    static final String DEMO_USER = "demo@example.com";
    static final String DEMO_PASSWORD = "demo123456";
    static final String DEMO_CODE = "DEMO88";

    static final class ApiException extends RuntimeException {
        final int code;

        ApiException(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static final class User {
        int id, level, balance;
        String name, password, deviceId = "", uuid, invitationCode, channel = "";
        boolean guest;
        Integer referrerId;
        OffsetDateTime createdAt, expiry, lastLoginAt, nextDrawAt;
        long usedUp, usedDown;
    }

    static final class Device {
        int id, userId;
        String deviceId, token;
        OffsetDateTime createdAt;
    }

    static final class Node {
        int id, port, level;
        String remarks, comment, tags, protocol, uuid;
        boolean enabled = true;
    }

    static final class Order {
        int id, userId, goodsId, payId;
        String outTradeNo, status, payType = "", tradeNo = "";
        OffsetDateTime createdAt, updatedAt;
    }

    record Goods(int id, String subject, String name, String price, int duration, int level, String average, String tip) {}

    record PayType(int id, String name, String type) {}

    record Article(int id, String type, String title, String intro, String content, OffsetDateTime at) {}

    record Draw(int id, int userId, OffsetDateTime at, boolean win, int hours) {}

    /** total and bonus are seconds: the app formats bonus_duration with SSNameIconUtil.liveDescCountTime. */
    record Bonus(int id, int userId, int orderUserId, String subject, long total, long bonus, int subLevel, OffsetDateTime at) {}

    record Statement(int id, int userId, String title, String type, int amount, int finalAmount, OffsetDateTime at) {}

    record Code(String code, String type, long expiresAt) {}

    record Track(int userId, String category, String event) {}

    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<String, Device> tokens = new HashMap<>();
    final List<Device> devices = new ArrayList<>();
    final Map<String, Code> emailCodes = new HashMap<>();
    final Map<String, String> lastCodes = new HashMap<>();
    final Map<Integer, Goods> goods = new LinkedHashMap<>();
    final List<PayType> payTypes = List.of(new PayType(1, "在线支付", "adapay"),
            new PayType(2, "支付宝", "alipay"), new PayType(3, "谷歌支付", "googlepay"));
    final List<Node> nodes = new ArrayList<>();
    final List<Order> orders = new ArrayList<>();
    final List<Article> articles = new ArrayList<>();
    final List<Draw> draws = new ArrayList<>();
    final List<Bonus> bonuses = new ArrayList<>();
    final List<Statement> statements = new ArrayList<>();
    final List<Track> tracks = new ArrayList<>();
    final Map<String, Integer> sequences = new HashMap<>();
    final Random random = new SecureRandom();
    final OffsetDateTime seededAt = now();
    long nodeUpdatedAt = System.currentTimeMillis();

    Store() {
        addGoods(8, "普通会员周卡", "普通周卡", "18", 7, 1, "一周 ￥2.57元/天", "");
        addGoods(9, "高级会员周卡", "高级周卡", "24", 7, 2, "一周 ￥3.43元/天", "");
        addGoods(10, "普通会员月卡", "普通月卡", "28", 30, 1, "一月 ￥0.93元/天", "推荐");
        addGoods(11, "高级会员月卡", "高级月卡", "48", 30, 2, "一月 ￥1.60元/天", "热销");
        addNode("香港 01", "香港-01", "香港", "ss", 0);
        addNode("美国 01", "美国-01", "美国", "ss", 0);
        addNode("香港 02", "香港-02", "香港", "vmess", 1);
        addNode("日本 01", "日本-01", "日本", "vmess", 1);
        addNode("日本 02", "日本-02", "日本", "trojan", 2);
        addNode("美国 02", "美国-02", "美国", "trojan", 2);
        addArticle("notice", "欢迎使用", "本地替身服务已启动",
                "<p>这是本地替身后端提供的公告，用于本地运行与测试。</p>");
        addArticle("notice", "节点维护通知", "部分节点维护",
                "<p>美国 02 节点将于本周末维护，届时请切换到其他节点。</p>");
        addArticle("notice", "邀请奖励", "邀请好友得时长",
                "<p>好友每次获得会员，您可获得其 <b>20%</b> 的时长。</p>");
        addArticle("help", "使用帮助", "常见问题", "<p>连接失败时请尝试切换节点。</p>");

        User demo = newUser(DEMO_USER, DEMO_PASSWORD, false, null);
        demo.invitationCode = DEMO_CODE;
        demo.level = 1;
        demo.expiry = now().plusDays(30);
        User friend = newUser("friend@example.com", hex(8), false, demo.id);
        Order order = newOrder(friend, goods.get(10));
        order.status = WAIT;
        markPaid(order.outTradeNo);
    }

    // ---- helpers -------------------------------------------------------------------------------

    static OffsetDateTime now() {
        return OffsetDateTime.now(TZ).truncatedTo(ChronoUnit.SECONDS);
    }

    static String iso(OffsetDateTime t) {
        return t == null ? null : ISO.format(t);
    }

    /** A JSON object from key/value pairs; values are String, Number, Boolean, JsonElement or null. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            String k = (String) kv[i];
            Object v = kv[i + 1];
            if (v == null) o.add(k, JsonNull.INSTANCE);
            else if (v instanceof JsonElement e) o.add(k, e);
            else if (v instanceof Number n) o.addProperty(k, n);
            else if (v instanceof Boolean b) o.addProperty(k, b);
            else o.addProperty(k, v.toString());
        }
        return o;
    }

    static ApiException fail(String msg) {
        return new ApiException(1, msg);
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() || !e.isJsonPrimitive() ? "" : e.getAsString().trim();
    }

    static int num(JsonObject o, String key) {
        try {
            return (int) Double.parseDouble(str(o, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String money(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }

    int next(String table) {
        return sequences.merge(table, 1, Integer::sum);
    }

    String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02x", x));
        return s.toString();
    }

    static int effectiveLevel(User u) {
        return u.expiry.isAfter(now()) ? u.level : 0;
    }

    static void extend(User u, Duration d) {
        OffsetDateTime from = u.expiry.isAfter(now()) ? u.expiry : now();
        u.expiry = from.plus(d);
    }

    private void addGoods(int id, String subject, String name, String price, int days, int level, String avg, String tip) {
        goods.put(id, new Goods(id, subject, name, price, days, level, avg, tip));
    }

    private void addNode(String remarks, String comment, String tags, String protocol, int level) {
        Node n = new Node();
        n.id = next("node");
        n.remarks = remarks;
        n.comment = comment;
        n.tags = tags;
        n.protocol = protocol;
        n.level = level;
        n.port = 20000 + n.id;
        n.uuid = UUID.nameUUIDFromBytes(remarks.getBytes()).toString();
        nodes.add(n);
    }

    private void addArticle(String type, String title, String intro, String html) {
        articles.add(new Article(next("article"), type, title, intro, html, now()));
    }

    // ---- users, tokens, email codes ------------------------------------------------------------

    User newUser(String name, String password, boolean guest, Integer referrerId) {
        User u = new User();
        u.id = next("user");
        u.name = name == null ? "guest" + u.id : name;
        u.password = password;
        u.guest = guest;
        u.referrerId = referrerId;
        u.uuid = UUID.randomUUID().toString();
        do u.invitationCode = hex(3).toUpperCase(); while (userByCode(u.invitationCode) != null);
        u.createdAt = u.lastLoginAt = u.expiry = now();
        users.put(u.id, u);
        return u;
    }

    User userByName(String name) {
        return users.values().stream().filter(u -> !u.guest && u.name.equalsIgnoreCase(name)).findFirst().orElse(null);
    }

    User userByCode(String code) {
        return users.values().stream().filter(u -> code.equalsIgnoreCase(u.invitationCode)).findFirst().orElse(null);
    }

    User userByToken(String token) {
        Device d = token == null ? null : tokens.get(token.trim());
        return d == null ? null : users.get(d.userId);
    }

    /** A token, a numeric user id or a user name. */
    User findUser(String key) {
        User u = userByToken(key);
        if (u == null && key != null && key.matches("\\d+")) u = users.get(Integer.parseInt(key));
        return u != null || key == null ? u : userByName(key);
    }

    User userBySubUuid(String raw) {
        String key = raw.replace("-", "");
        return users.values().stream().filter(u -> u.uuid.replace("-", "").equalsIgnoreCase(key)).findFirst().orElse(null);
    }

    /** Null for no referrer; channel codes are accepted without one. */
    Integer referrerFor(String code) {
        if (code.isEmpty() || CHANNEL_CODES.contains(code)) return null;
        User r = userByCode(code);
        if (r == null) throw fail("邀请码不存在 (unknown referrer code)");
        return r.id;
    }

    String issueToken(User u, String deviceId) {
        String id = deviceId.isEmpty() ? "unknown" : deviceId;
        Device d = devices.stream().filter(x -> x.userId == u.id && x.deviceId.equals(id)).findFirst().orElse(null);
        if (d == null) {
            d = new Device();
            d.id = next("device");
            d.userId = u.id;
            d.deviceId = id;
            d.createdAt = now();
            devices.add(d);
        }
        d.token = hex(16);
        tokens.put(d.token, d);
        u.deviceId = id;
        u.lastLoginAt = now();
        return d.token;
    }

    void sendEmailCode(String email, String type) {
        if (!email.contains("@")) throw fail("邮箱格式不正确 (invalid email)");
        boolean exists = userByName(email) != null;
        if (REGISTER.equals(type) && exists) throw fail("该邮箱已注册 (email already registered)");
        if (RESET.equals(type) && !exists) throw fail("该邮箱未注册 (email not registered)");
        if (!REGISTER.equals(type) && !RESET.equals(type)) throw fail("未知的验证码类型 (unknown email_type)");
        String code = String.format("%06d", random.nextInt(1_000_000));
        emailCodes.put(email.toLowerCase(), new Code(code, type, System.currentTimeMillis() + CODE_TTL_MS));
        lastCodes.put(email.toLowerCase(), code);
        System.out.println("[backend] email code for " + email + ": " + code);
    }

    private void useEmailCode(String email, String type, String code) {
        Code c = emailCodes.get(email.toLowerCase());
        if (c == null || !c.type().equals(type) || !c.code().equals(code)) throw fail("验证码错误 (wrong email code)");
        emailCodes.remove(email.toLowerCase());
        if (c.expiresAt() < System.currentTimeMillis()) throw fail("验证码已过期 (email code expired)");
    }

    void register(JsonObject b) {
        String name = str(b, "user_name"), pw = str(b, "password"), re = str(b, "re_password");
        if (name.isEmpty() || pw.isEmpty()) throw fail("请填写邮箱和密码 (user_name and password required)");
        if (!re.isEmpty() && !re.equals(pw)) throw fail("两次输入的密码不一致 (passwords do not match)");
        if (userByName(name) != null) throw fail("该邮箱已注册 (user already exists)");
        Integer referrer = referrerFor(str(b, "referrer_code"));
        useEmailCode(name, REGISTER, str(b, "email_code"));
        User u = newUser(name, pw, false, referrer);
        u.deviceId = str(b, "device_id");
        u.channel = str(b, "sub_channel");
    }

    JsonObject login(JsonObject b) {
        User u = userByName(str(b, "user_name"));
        if (u == null || !u.password.equals(str(b, "password"))) throw fail("用户名或密码错误 (wrong user name or password)");
        return obj("token", issueToken(u, str(b, "device_id")), "user", userJson(u), "removed", null);
    }

    JsonObject guestLogin(JsonObject b) {
        String deviceId = str(b, "device_id");
        if (deviceId.isEmpty()) throw fail("缺少设备ID (device_id required)");
        User u = users.values().stream().filter(x -> x.guest && x.deviceId.equals(deviceId)).findFirst().orElse(null);
        if (u == null) {
            u = newUser(null, "", true, referrerFor(str(b, "referrer_code")));
            u.deviceId = deviceId;
            u.channel = str(b, "sub_channel");
        }
        return obj("token", issueToken(u, deviceId));
    }

    void resetPassword(JsonObject b) {
        String name = str(b, "user_name"), pw = str(b, "password");
        if (userByName(name) == null) throw fail("该邮箱未注册 (email not registered)");
        if (pw.isEmpty()) throw fail("请填写新密码 (password required)");
        useEmailCode(name, RESET, str(b, "email_code"));
        userByName(name).password = pw;
    }

    void deactivate(JsonObject b) {
        User u = userByName(str(b, "user_name"));
        if (u == null || !u.password.equals(str(b, "password"))) throw fail("用户名或密码错误 (wrong user name or password)");
        users.remove(u.id);
        devices.removeIf(d -> d.userId == u.id);
        tokens.values().removeIf(d -> d.userId == u.id);
    }

    void bindReferrer(User u, String code) {
        if (code.isEmpty()) throw fail("请填写邀请码 (referrer_code required)");
        if (u.referrerId != null) throw fail("已绑定过邀请人 (referrer already bound)");
        User r = userByCode(code);
        if (r == null) throw fail("邀请码不存在 (unknown referrer code)");
        if (r.id == u.id) throw fail("不能绑定自己的邀请码 (cannot bind your own code)");
        u.referrerId = r.id;
    }

    JsonObject devicesJson(User u, String token) {
        JsonArray list = new JsonArray();
        for (Device d : devices) {
            if (d.userId != u.id) continue;
            list.add(obj("ID", d.id, "iD", d.id, "id", d.id, "user_id", d.userId, "device_id", d.deviceId,
                    "token", d.token, "created_at", iso(d.createdAt)));
        }
        return obj("current", tokens.get(token).deviceId, "data", list);
    }

    void deleteDevice(User u, JsonObject b) {
        int id = num(b, "id");
        String deviceId = str(b, "device_id");
        Device d = devices.stream().filter(x -> x.userId == u.id && (id != 0 ? x.id == id : x.deviceId.equals(deviceId)))
                .findFirst().orElseThrow(() -> fail("设备不存在 (device not found)"));
        devices.remove(d);
        tokens.values().removeIf(x -> x == d);
    }

    // ---- JSON views ----------------------------------------------------------------------------

    int paidTotal(User u) {
        return orders.stream().filter(o -> o.userId == u.id && PAID.equals(o.status))
                .mapToInt(o -> Integer.parseInt(goods.get(o.goodsId).price())).sum();
    }

    /** Balances stay whole numbers: the login reply's user model reads balance as an Int. */
    JsonObject userJson(User u) {
        User ref = u.referrerId == null ? null : users.get(u.referrerId);
        JsonObject o = obj("created_at", iso(u.createdAt), "updated_at", iso(u.lastLoginAt), "id", u.id,
                "user_name", u.name, "password", "", "nick_name", u.guest ? "游客" + u.id : u.name.split("@")[0],
                "avatar", "/api/public/utils/getAvatar/" + u.id + ".svg", "guest", u.guest, "enable", true,
                "invitation_code", u.invitationCode, "invitation_count", invited(u).size(),
                "referrer_user_id", ref == null ? 0 : ref.id, "referrer_user_name", ref == null ? "" : ref.name,
                "balance", u.balance, "tg_id", null, "device_id", u.deviceId, "register_ip", "127.0.0.1",
                "last_login_ip", "127.0.0.1", "last_login_at", iso(u.lastLoginAt), "comment", "",
                "member_level", u.level, "member_expiry_at", iso(u.expiry), "role_group", null, "orders", null,
                "devices", null, "used_up", u.usedUp, "used_down", u.usedDown, "last_used_at", iso(u.lastLoginAt),
                "max_devices", 3, "status", 1, "register_os", "Android", "total_consumption", paidTotal(u));
        for (String flag : List.of("enable_tg_bot", "enable_email", "enable_web_mail", "when_purchased",
                "when_service_almost_expired", "when_balance_changed", "tester")) o.addProperty(flag, false);
        return o;
    }

    /** One service per user; sub_uuid is the key of its Clash subscription. */
    JsonObject serviceJson(User u) {
        int level = effectiveLevel(u);
        return obj("created_at", iso(u.createdAt), "updated_at", iso(u.lastLoginAt), "deletedAt", null,
                "id", u.id, "user_id", u.id, "user_name", u.name, "service_status", true,
                "service_start_at", iso(u.createdAt), "service_end_at", iso(u.expiry), "is_renew", false,
                "renewal_amount", "0.00", "goods_id", level == 2 ? 9 : level == 1 ? 8 : FREE_GOODS_ID,
                "subject", level == 2 ? "高级会员" : level == 1 ? "青铜会员" : "免费线路", "des", "", "price", "0.00",
                "goods_type", "member", "duration", 0, "total_bandwidth", 100, "node_connector", 3,
                "node_speed_limit", 0, "traffic_reset_day", 1, "traffic_reset_at", iso(u.createdAt),
                "sub_status", true, "sub_uuid", u.uuid, "used_up", u.usedUp, "used_down", u.usedDown,
                "user", userJson(u));
    }

    /** The goods' `des` field is itself a JSON document, sent as a string. */
    static String desJson(Goods g) {
        JsonObject des = obj("name", g.name(), "price", g.price(), "isAveragePriceShow", true,
                "averagePrice", g.average(), "discount", obj("coupon", "", "isShow", false),
                "tips", obj("info", g.tip(), "textColor", "#FFFFFF", "bgColor", "#FF0000", "isShow", !g.tip().isEmpty()));
        return new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create().toJson(des);
    }

    JsonObject goodsJson(Goods g, String base) {
        return obj("created_at", iso(seededAt), "updated_at", iso(seededAt), "id", g.id(), "goods_order", g.id(),
                "cover_image", base + "/api/public/utils/getAvatar/goods-" + g.id() + ".svg",
                "subject", g.subject(), "des", desJson(g), "price", g.price(), "is_show", true, "is_sale", true,
                "is_renew", false, "quota", 9999, "stock", 9999, "goods_type", "member", "deliver_type", "none",
                "deliver_text", "", "total_bandwidth", 100, "node_connector", 3,
                "node_speed_limit", g.level() == 2 ? 25 : 10, "duration", g.duration(), "traffic_reset_day", 1,
                "recharge_amount", "0.00", "max_devices", g.level() + 1, "member_level", g.level(),
                "nodes", null, "coupon", null);
    }

    JsonArray goodsList(String type, String base) {
        JsonArray a = new JsonArray();
        if (type.isEmpty() || type.equals("member")) goods.values().forEach(g -> a.add(goodsJson(g, base)));
        return a;
    }

    JsonArray payTypesJson() {
        JsonArray a = new JsonArray();
        for (PayType p : payTypes) {
            a.add(obj("created_at", iso(seededAt), "updated_at", iso(seededAt), "id", p.id(), "name", p.name(),
                    "pay_type", p.type(), "pay_logo_url", "", "status", true, "visible", true,
                    "alipay", null, "epay", null, "adapay", null, "unified", null));
        }
        return a;
    }

    JsonArray nodesJson(List<Node> list) {
        JsonArray a = new JsonArray();
        for (Node n : list) {
            a.add(obj("id", n.id, "created_at", iso(seededAt), "updated_at", iso(seededAt), "node_order", n.id,
                    "enabled", n.enabled, "remarks", n.remarks, "comment", n.comment, "tags", n.tags,
                    "protocol", n.protocol, "node_type", "normal", "address", "127.0.0.1", "port", n.port,
                    "uuid", n.uuid, "network", "tcp", "security", "none", "traffic_rate", 1, "node_speed_limit", 0));
        }
        return a;
    }

    /** Free goods 16 holds the level-0 nodes; a member goods holds the nodes of its own level. */
    List<Node> nodesForGoods(int goodsId) {
        Goods g = goods.get(goodsId);
        int level = goodsId == FREE_GOODS_ID ? 0 : g == null ? -1 : g.level();
        return nodes.stream().filter(n -> n.enabled && n.level == level).toList();
    }

    List<Node> nodesForUser(User u) {
        int level = effectiveLevel(u);
        return nodes.stream().filter(n -> n.enabled && n.level <= level).toList();
    }

    List<JsonObject> articlesJson() {
        return articles.stream().map(a -> obj("created_at", iso(a.at()), "updated_at", iso(a.at()), "id", a.id(),
                "type", a.type(), "status", true, "html", true, "title", a.title(), "introduction", a.intro(),
                "content", a.content())).toList();
    }

    // ---- subscription --------------------------------------------------------------------------

    String clashYaml(User u) {
        String info = "到期时间:" + EXPIRY.format(u.expiry);
        List<Node> list = nodesForUser(u);
        StringBuilder y = new StringBuilder("mixed-port: 7890\nallow-lan: false\nmode: rule\nlog-level: info\nproxies:\n");
        y.append("  - {name: \"").append(info).append("\", type: ss, server: 127.0.0.1, port: 1, cipher: aes-256-gcm, password: info}\n");
        for (Node n : list) {
            y.append("  - {name: \"").append(n.remarks).append("\", type: ").append(n.protocol)
                    .append(", server: 127.0.0.1, port: ").append(n.port).append(", ");
            switch (n.protocol) {
                case "vmess" -> y.append("uuid: ").append(u.uuid).append(", alterId: 0, cipher: auto");
                case "trojan" -> y.append("password: ").append(u.uuid).append(", sni: localhost, skip-cert-verify: true");
                default -> y.append("cipher: aes-256-gcm, password: ").append(u.uuid);
            }
            y.append(", udp: true}\n");
        }
        y.append("proxy-groups:\n  - name: QIANLI\n    type: select\n    proxies:\n      - \"").append(info).append("\"\n");
        for (Node n : list) y.append("      - \"").append(n.remarks).append("\"\n");
        return y.append("rules:\n  - MATCH,QIANLI\n").toString();
    }

    // ---- orders --------------------------------------------------------------------------------

    Goods requireGoods(int id) {
        Goods g = goods.get(id);
        if (g == null) throw fail("商品不存在 (unknown goods_id)");
        return g;
    }

    Order newOrder(User u, Goods g) {
        Order o = new Order();
        o.id = next("order");
        o.userId = u.id;
        o.goodsId = g.id();
        o.status = "CREATED";
        o.outTradeNo = now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + String.format("%06d", o.id);
        o.createdAt = o.updatedAt = now();
        orders.add(o);
        return o;
    }

    Order ownOrder(User u, String outTradeNo) {
        return orders.stream().filter(o -> o.userId == u.id && o.outTradeNo.equals(outTradeNo)).findFirst()
                .orElseThrow(() -> fail("订单不存在 (order not found)"));
    }

    /** The order shape shared by OrderInfoEntity, CreateOrderEntity, OrderInfoWaitPay, PurchaseBean and OrderData. */
    JsonObject orderJson(Order o, User u, Goods g, String base) {
        User ref = u.referrerId == null ? null : users.get(u.referrerId);
        String price = money(Double.parseDouble(g.price())), payUrl = base + "/page/pay/" + o.outTradeNo;
        boolean open = WAIT.equals(o.status);
        JsonObject pay = obj("alipay_info", open && o.payType.equals("alipay") ? obj("qr_code", payUrl) : null,
                "adapay_info", open && o.payType.equals("adapay") ? obj("pay_url", payUrl) : null,
                "epay_info", null, "unified_info", null);
        return obj("created_at", iso(o.createdAt), "updated_at", iso(o.updatedAt), "id", o.id, "order_type", "New",
                "order_remarks", "", "trade_status", o.status, "out_trade_no", o.outTradeNo,
                "original_amount", price, "total_amount", price, "buyer_pay_amount", PAID.equals(o.status) ? price : "0.00",
                "coupon_amount", "0.00", "balance_amount", "0.00", "user_id", u.id, "user_name", u.name,
                "goods_id", g.id(), "des", desJson(g), "goods_type", "member", "deliver_type", "none",
                "deliver_text", "", "subject", g.subject(), "price", price, "count", 1, "customer_service_id", u.id,
                "pay_id", o.payId, "pay_type", o.payType,
                "pay_name", payTypes.stream().filter(p -> p.id() == o.payId).map(PayType::name).findFirst().orElse(""),
                "pay_info", pay, "trade_no", o.tradeNo, "buyer_logon_id", "", "coupon_id", 0, "coupon_name", "",
                "referrer_user_id", ref == null ? 0 : ref.id, "referrer_user_name", ref == null ? "" : ref.name,
                "register_at", iso(u.createdAt));
    }

    JsonObject orderJson(Order o, String base) {
        return orderJson(o, users.get(o.userId), goods.get(o.goodsId), base);
    }

    /** getOrderInfo: a priced draft that is not stored yet (id 0, no out_trade_no). */
    JsonObject orderDraft(User u, JsonObject b, String base) {
        Order draft = new Order();
        draft.userId = u.id;
        draft.status = draft.outTradeNo = "";
        draft.createdAt = draft.updatedAt = now();
        return orderJson(draft, u, requireGoods(num(b, "goods_id")), base);
    }

    JsonObject preCreate(User u, JsonObject b, String base) {
        return orderJson(newOrder(u, requireGoods(num(b, "goods_id"))), base);
    }

    JsonObject waitPay(User u, JsonObject b, String base) {
        Order o = ownOrder(u, str(b, "out_trade_no"));
        if (o.status.equals("CREATED")) o.status = WAIT;
        o.updatedAt = now();
        return orderJson(o, base);
    }

    /** Picks the pay channel; the order stays WAIT_BUYER_PAY (paying is the billing service's job). */
    JsonObject purchase(User u, JsonObject b, String base) {
        Order o = ownOrder(u, str(b, "out_trade_no"));
        if (!WAIT.equals(o.status)) throw fail("订单不是待支付状态 (order is not awaiting payment)");
        String type = str(b, "pay_type");
        int id = num(b, "pay_id");
        PayType p = payTypes.stream().filter(x -> type.isEmpty() ? x.id() == id : x.type().equals(type)).findFirst()
                .orElseThrow(() -> fail("不支持的支付方式 (unsupported pay_type)"));
        o.payId = p.id();
        o.payType = p.type();
        o.updatedAt = now();
        return orderJson(o, base);
    }

    /** Payment confirmed: membership for the buyer, then the referrer's duration bonus and commission. */
    User markPaid(String outTradeNo) {
        Order o = orders.stream().filter(x -> x.outTradeNo.equals(outTradeNo)).findFirst().orElse(null);
        User u = o == null ? null : users.get(o.userId);
        if (u == null || !WAIT.equals(o.status)) return null;
        Goods g = goods.get(o.goodsId);
        o.status = PAID;
        o.tradeNo = "STUB" + o.outTradeNo;
        o.updatedAt = now();
        u.level = Math.max(effectiveLevel(u), g.level());
        extend(u, Duration.ofDays(g.duration()));
        User r = u.referrerId == null ? null : users.get(u.referrerId);
        if (r != null) {
            long total = Duration.ofDays(g.duration()).toSeconds(), bonus = total * BONUS_PERCENT / 100;
            int commission = Integer.parseInt(g.price()) * BONUS_PERCENT / 100;
            extend(r, Duration.ofSeconds(bonus));
            r.level = Math.max(r.level, 1);
            r.balance += commission;
            bonuses.add(new Bonus(next("bonus"), r.id, u.id, g.subject(), total, bonus, g.level(), now()));
            statements.add(new Statement(next("statement"), r.id, "邀请返佣: " + u.name, "commission", commission, r.balance, now()));
        }
        return u;
    }

    // ---- referral statements -------------------------------------------------------------------

    List<User> invited(User u) {
        return users.values().stream().filter(x -> Integer.valueOf(u.id).equals(x.referrerId)).toList();
    }

    List<JsonObject> inviteesJson(User u) {
        return invited(u).stream().map(this::userJson).toList();
    }

    List<JsonObject> bonusJson(User u) {
        return bonuses.stream().filter(b -> b.userId() == u.id).map(b -> obj("created_at", iso(b.at()),
                "updated_at", iso(b.at()), "id", b.id(), "user_id", b.userId(), "order_user_id", b.orderUserId(),
                "order_user_name", users.containsKey(b.orderUserId()) ? users.get(b.orderUserId()).name : "",
                "subject", b.subject(), "total_duration", b.total(), "bonus_duration", b.bonus(),
                "sub_user_level", b.subLevel(), "avatar", "/api/public/utils/getAvatar/" + b.orderUserId() + ".svg")).toList();
    }

    List<JsonObject> statementJson(User u) {
        return statements.stream().filter(s -> s.userId() == u.id).map(s -> obj("created_at", iso(s.at()),
                "updated_at", iso(s.at()), "id", s.id(), "user_id", s.userId(), "title", s.title(), "type", s.type(),
                "amount", money(s.amount()), "final_amount", money(s.finalAmount()))).toList();
    }

    JsonObject commissionSummary(User u) {
        return obj("total_invitation", String.valueOf(invited(u).size()),
                "total_commission_amount", money(statements.stream().filter(s -> s.userId() == u.id).mapToInt(Statement::amount).sum()),
                "pending_withdrawal_amount", money(u.balance),
                "total_consumption_amount", money(invited(u).stream().mapToInt(this::paidTotal).sum()));
    }

    // ---- check-in draws and tracking -----------------------------------------------------------

    /** One draw per DRAW_INTERVAL; the server decides the outcome, a win adds 1-6 member hours. */
    JsonObject draw(User u) {
        OffsetDateTime now = now();
        if (u.nextDrawAt != null && now.isBefore(u.nextDrawAt)) throw fail("抽奖太频繁，请稍后再试");
        boolean win = random.nextBoolean();
        int hours = win ? 1 + random.nextInt(6) : 0;
        draws.add(new Draw(next("draw"), u.id, now, win, hours));
        if (win) {
            extend(u, Duration.ofHours(hours));
            u.level = Math.max(u.level, 1);
        }
        u.nextDrawAt = now.plus(DRAW_INTERVAL);
        return obj("duration_val", hours, "is_win", win, "message", win ? "恭喜获得" + hours + "小时会员时长" : "谢谢参与",
                "next_draw_at", iso(u.nextDrawAt));
    }

    JsonObject checkinList(User u, JsonObject b) {
        LocalDate today = now().toLocalDate();
        List<Draw> todays = draws.stream().filter(d -> d.at().toLocalDate().equals(today)).toList();
        List<JsonObject> mine = draws.stream().filter(d -> d.userId() == u.id).sorted(Comparator.comparingInt(Draw::id).reversed())
                .map(d -> obj("id", d.id(), "created_at", iso(d.at()), "is_win", d.win(),
                        "descr", d.win() ? "抽中" + d.hours() + "小时会员时长" : "未中奖")).toList();
        boolean waiting = u.nextDrawAt != null && u.nextDrawAt.isAfter(now());
        return obj("list", page(mine, b).get("data"), "today_participant_count", todays.stream().map(Draw::userId).distinct().count(),
                "today_total_hours", todays.stream().mapToInt(Draw::hours).sum(), "total", mine.size(),
                "user_next_draw_at", waiting ? u.nextDrawAt.toInstant().toEpochMilli() : 0L,
                "now_time", System.currentTimeMillis());
    }

    /** Records one connection event and answers how many such events the user has. */
    JsonObject trackConnection(User u, String category, String event) {
        tracks.add(new Track(u.id, category, event));
        return obj("total", tracks.stream().filter(t -> t.userId() == u.id && t.category().equals(category)
                && t.event().equals(event)).count());
    }

    JsonObject trackEvents(User u, JsonObject b) {
        String category = str(b, "category").isEmpty() ? "connection" : str(b, "category");
        int count = 0;
        if (b.has("events") && b.get("events").isJsonArray()) {
            for (JsonElement e : b.getAsJsonArray("events")) {
                if (!e.isJsonObject()) continue;
                tracks.add(new Track(u.id, category, str(e.getAsJsonObject(), "event")));
                count++;
            }
        }
        return obj("count", count);
    }

    // ---- paged bodies --------------------------------------------------------------------------

    /**
     * Applies field_params_list ("=", "!=", "Like"; operator AND/OR), pagination.order_by
     * ("field [ASC|DESC]") and page_num/page_size (1-based; size 0 = all). The pagination keys may
     * also sit at the top level, as in the check-in list body.
     */
    static JsonObject page(List<JsonObject> rows, JsonObject body) {
        JsonObject p = body.has("pagination") && body.get("pagination").isJsonObject() ? body.getAsJsonObject("pagination") : body;
        List<JsonObject> out = rows.stream().filter(r -> matches(r, body.get("field_params_list")))
                .collect(Collectors.toCollection(ArrayList::new));
        String[] order = str(p, "order_by").split("\\s+");
        if (!order[0].isEmpty()) {
            Function<JsonObject, String> key = r -> text(r.get(order[0]));
            Comparator<JsonObject> c = (a, b) -> compare(key.apply(a), key.apply(b));
            out.sort(order.length > 1 && order[1].equalsIgnoreCase("desc") ? c.reversed() : c);
        }
        int size = num(p, "page_size"), from = Math.max(0, (Math.max(1, num(p, "page_num")) - 1) * Math.max(size, 0));
        List<JsonObject> slice = size <= 0 ? out : out.subList(Math.min(from, out.size()), Math.min(from + size, out.size()));
        JsonArray data = new JsonArray();
        slice.forEach(data::add);
        return obj("data", data, "total", out.size(), "page_num", Math.max(1, num(p, "page_num")), "page_size", size);
    }

    static String text(JsonElement e) {
        if (e == null || e.isJsonNull() || !e.isJsonPrimitive()) return "";
        return e.getAsJsonPrimitive().isBoolean() ? (e.getAsBoolean() ? "1" : "0") : e.getAsString();
    }

    static int compare(String a, String b) {
        try {
            return Double.compare(Double.parseDouble(a), Double.parseDouble(b));
        } catch (NumberFormatException e) {
            return a.compareTo(b);
        }
    }

    static boolean matches(JsonObject row, JsonElement filters) {
        if (filters == null || !filters.isJsonArray()) return true;
        Boolean result = null;
        for (JsonElement fe : filters.getAsJsonArray()) {
            if (!fe.isJsonObject() || str(fe.getAsJsonObject(), "field").isEmpty()) continue;
            JsonObject f = fe.getAsJsonObject();
            String have = text(row.get(str(f, "field"))), want = str(f, "condition_value");
            boolean m = switch (str(f, "condition").toLowerCase()) {
                case "like" -> have.toLowerCase().contains(want.toLowerCase());
                case "!=", "<>" -> !have.equals(want);
                default -> have.equals(want);
            };
            result = result == null ? m : str(f, "operator").equalsIgnoreCase("OR") ? result || m : result && m;
        }
        return result == null || result;
    }
}
