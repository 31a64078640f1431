// Stands in for the app's backend API (not available here): in-memory state seeded from stubs/data/seed.json, on 127.0.0.1 only.
package apiserver;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import javax.imageio.ImageIO;
import java.io.*;
import java.net.*;
import java.nio.file.*;
import java.time.LocalDate;
import java.util.*;
import java.util.function.Function;
import static java.nio.charset.StandardCharsets.UTF_8;

public class ApiServer {
    static final Gson G = new GsonBuilder().disableHtmlEscaping().create();
    static final Random RND = new Random();

    static class Fail extends RuntimeException {
        final int code;
        Fail(int code, String msg) { super(msg); this.code = code; }
    }

    static class User {
        long id; String phone, nickname, password;
        final List<String> history = new ArrayList<>(), notices = new ArrayList<>();
        final Set<Integer> favs = new HashSet<>(), bought = new HashSet<>();
        final Map<Integer, Integer> progress = new HashMap<>(), lastVideo = new HashMap<>();
        final List<JsonObject> orders = new ArrayList<>(), svips = new ArrayList<>();
    }

    static class Req {
        final Map<String, String> f; final HttpExchange ex; final String token; final User user;
        final JsonObject top = new JsonObject();
        Req(Map<String, String> f, HttpExchange ex, String token, User user) { this.f = f; this.ex = ex; this.token = token; this.user = user; }
        String s(String k) { return f.getOrDefault(k, "").trim(); }
        int i(String k, int def) { try { return Integer.parseInt(s(k)); } catch (NumberFormatException e) { return def; } }
        String h(String k) { return Objects.toString(ex.getRequestHeaders().getFirst(k), ""); }
    }

    final HttpServer http;
    final JsonObject seed;
    final Map<String, Function<Req, Object>> routes = new HashMap<>();
    /**
     * Accounts are kept only in memory here: none come from the seed, each is made by register or
     * captcha login, and all are lost when the process stops.
     */
    final Map<String, User> users = new LinkedHashMap<>(), tokens = new HashMap<>();
    final Map<String, String> codes = new HashMap<>();
    final Map<String, List<Long>> sends = new HashMap<>();
    final Map<String, Integer> hot = new HashMap<>();
    final List<String> unconnectedLogs = new ArrayList<>();
    final List<String> files = new ArrayList<>();
    long nextId = 10001;
    int orderSeq;

    public static ApiServer start(int port) {
        try { return new ApiServer(port); } catch (IOException e) { throw new UncheckedIOException(e); }
    }

    public static void main(String[] args) {
        ApiServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("ApiServer listening on http://127.0.0.1:" + s.port() + "/");
    }

    public int port() { return http.getAddress().getPort(); }

    public void stop() { http.stop(0); }

    // Test hook: the last SMS code issued for the phone (the SMS gateway itself is not rebuilt).
    public synchronized String lastCode(String phone) { return codes.get(phone); }

    // Test hook: the unconnected-call logs received, each "<channel_name> <reason>" (the server only prints them).
    public synchronized List<String> unconnected() { return new ArrayList<>(unconnectedLogs); }

    // Test hook: payment never completes here, so a test marks the course bought (and its orders paid).
    public synchronized void markBought(String phone, int courseId) {
        User u = user(phone);
        u.bought.add(courseId);
        for (JsonObject o : u.orders) if (o.get("course_id").getAsInt() == courseId) o.addProperty("status", "paid");
    }

    // Test hook: gives the user a membership until endTime (yyyy-MM-dd).
    public synchronized void markSvip(String phone, String name, String endTime) {
        user(phone).svips.add(o("svip_name", name, "end_time", endTime));
    }

    ApiServer(int port) throws IOException {
        InputStream in = ApiServer.class.getResourceAsStream("/seed.json");
        if (in == null) in = Files.newInputStream(Paths.get("stubs/data/seed.json"));
        try (Reader r = new InputStreamReader(in, UTF_8)) { seed = JsonParser.parseReader(r).getAsJsonObject(); }
        seed.getAsJsonObject("hot_keywords").entrySet().forEach(e -> hot.put(e.getKey(), e.getValue().getAsInt()));
        routes();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        local(seed, "http://127.0.0.1:" + port() + "/");
        http.createContext("/", this::handle);
        http.start();
    }

    void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            if (files.contains(path)) { file(ex, path); return; }
            Function<Req, Object> h = routes.get(path);
            Map<String, String> form = new HashMap<>();
            for (String kv : new String(ex.getRequestBody().readAllBytes(), UTF_8).split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) form.put(URLDecoder.decode(kv.substring(0, i), UTF_8), URLDecoder.decode(kv.substring(i + 1), UTF_8));
            }
            JsonObject res = new JsonObject();
            int status = 200;
            synchronized (this) {
                String token = Objects.toString(ex.getRequestHeaders().getFirst("token"), "");
                Req r = new Req(form, ex, token, tokens.get(token));
                try {
                    if (h == null) { status = 404; throw new Fail(404, "接口不存在"); }
                    Object data = h.apply(r);
                    res.addProperty("code", 200);
                    res.addProperty("msg", "成功");
                    r.top.entrySet().forEach(e -> res.add(e.getKey(), e.getValue()));
                    if (data != null) res.add("data", G.toJsonTree(data));
                } catch (Fail e) {
                    res.addProperty("code", e.code);
                    res.addProperty("msg", e.getMessage());
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    status = 500;
                    res.addProperty("code", 500);
                    res.addProperty("msg", "服务器错误");
                }
            }
            send(ex, status, "application/json; charset=utf-8", G.toJson(res).getBytes(UTF_8));
        } finally {
            ex.close();
        }
    }

    static void send(HttpExchange ex, int status, String type, byte[] b) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, b.length);
        ex.getResponseBody().write(b);
    }

    // Seed strings that start with "/" name this server's own files and h5 pages: they become URLs at its own address.
    JsonElement local(JsonElement e, String base) {
        if (e.isJsonObject()) e.getAsJsonObject().entrySet().forEach(x -> x.setValue(local(x.getValue(), base)));
        else if (e.isJsonArray()) for (int i = 0; i < e.getAsJsonArray().size(); i++) e.getAsJsonArray().set(i, local(e.getAsJsonArray().get(i), base));
        else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().startsWith("/")) {
            String path = e.getAsString().substring(1);
            if (!path.startsWith("h5/")) files.add(path);
            return new JsonPrimitive(base + path);
        }
        return e;
    }

    // An image the seed names is a solid placeholder PNG, each in its own colour; the update APK is any bytes.
    void file(HttpExchange ex, String path) throws IOException {
        if (!path.endsWith(".png")) { send(ex, 200, "application/vnd.android.package-archive", path.getBytes(UTF_8)); return; }
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.getHSBColor(files.indexOf(path) * 0.618f, 0.6f, 0.85f));
        g.fillRect(0, 0, 64, 64);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        send(ex, 200, "image/png", out.toByteArray());
    }

    void routes() {
        // @Url paths: the same relative paths as src/main/res/values/api_strings.xml
        routes.put("api/sms/send", r -> {
            String phone = phone(r), type = r.s("type");
            boolean known = users.containsKey(phone);
            if (type.equals("reg") && known) throw new Fail(400, "该手机号已注册");
            if ((type.equals("reset") || type.equals("close")) && !known) throw new Fail(400, "该手机号未注册");
            boolean check = seed.getAsJsonObject("config").getAsJsonObject("sms").get("captcha_check").getAsInt() == 1;
            long now = System.currentTimeMillis();
            List<Long> sent = sends.computeIfAbsent(phone, k -> new ArrayList<>());
            sent.removeIf(t -> t < now - 600_000);
            if ((check || sent.size() >= 5) && r.s("captcha_token").isEmpty()) throw new Fail(210, "请先完成安全验证");
            sent.add(now);
            // four digits: the app's code screen (SmsActivity) has four one-digit boxes
            String code = String.format("%04d", RND.nextInt(10_000));
            codes.put(phone, code);
            System.out.println("[sms] " + phone + " (" + (type.isEmpty() ? "login" : type) + ") code " + code);
            return null;
        });
        routes.put("api/auth/login", r -> {
            User u = users.get(phone(r));
            if (u == null) throw new Fail(400, "该手机号未注册");
            if (u.password.isEmpty() || !u.password.equals(r.s("password"))) throw new Fail(400, "密码错误");
            return session(r, u);
        });
        routes.put("api/auth/register", r -> {
            String phone = phone(r), pwd = password(r);
            if (users.containsKey(phone)) throw new Fail(400, "该手机号已注册");
            code(phone, r.s("captcha"));
            User u = newUser(phone, r.s("name"));
            u.password = pwd;
            return session(r, u);
        });
        routes.put("api/auth/reset-password", r -> {
            User u = users.get(phone(r));
            if (u == null) throw new Fail(400, "该手机号未注册");
            String pwd = password(r);
            code(u.phone, r.s("captcha"));
            u.password = pwd;
            tokens.values().removeIf(x -> x == u);
            return null;
        });
        routes.put("api/app/config", r -> seed.get("config"));
        // MainApi
        routes.put("api/auth/captcha-login", r -> {
            String phone = phone(r);
            code(phone, r.s("captcha"));
            User u = users.get(phone);
            return session(r, u != null ? u : newUser(phone, ""));
        });
        routes.put("api/app/home", r -> o("banners", banners("top"), "midBannerList", banners("mid"),
                "hotCourseList", items(sorted(courses(1), "user_num"), 4), "znmxList", items(courses(3), 4),
                "tingList", items(courses(4), 4), "newsList", items(list(seed, "news"), 4),
                "teachers", items(sorted(teachers("consult"), "service_num"), 4)));
        routes.put("api/app/splash", r -> banners("splash"));
        routes.put("api/app/rand-znmx", r -> {
            List<JsonObject> l = courses(3);
            Collections.shuffle(l, RND);
            return items(l, 2);
        });
        routes.put("api/app/service", r -> o("service_guide_list", seed.get("service_guide")));
        routes.put("api/app/check-version", r -> {
            if (!r.s("device").equals("android")) throw new Fail(400, "不支持的设备类型");
            JsonObject v = seed.getAsJsonObject("version").deepCopy();
            String cur = r.s("version");
            v.addProperty("grade", cmp(cur, str(v, "version")) >= 0 ? 1 : cmp(cur, str(v, "min_version")) < 0 ? 3 : v.get("grade").getAsInt());
            v.remove("min_version");
            return v;
        });
        routes.put("api/user/info", r -> userJson(me(r)));
        routes.put("api/user/svip/list", r -> o("user_svip_list", me(r).svips));
        routes.put("api/notify/notify", r -> {
            User u = me(r);
            return o("msg_unread", u.notices.size(), "service_num", u.orders.stream().filter(x -> str(x, "status").equals("unpaid")).count());
        });
        routes.put("api/user/yunxin", r -> { User u = me(r); return im(u.id, u); });
        routes.put("api/user/yunxin-nertc-token", r -> im(r.i("uid", 0), me(r)));
        routes.put("teacherapi/teacher/yunxin-nertc-token", r -> im(r.i("uid", 0), me(r)));
        routes.put("api/user/close", r -> {
            User u = me(r);
            code(u.phone, r.s("captcha"));
            users.remove(u.phone);
            tokens.values().removeIf(x -> x == u);
            System.out.println("[close] " + u.phone);
            return null;
        });
        Function<Req, Object> unconnected = r -> {
            System.out.println("[unconnected] user " + me(r).id + " channel " + r.s("channel_name") + " st " + r.s("st") + " reason " + r.s("reason"));
            unconnectedLogs.add(r.s("channel_name") + " " + r.s("reason"));
            return null;
        };
        routes.put("api/service/order/unconnected-log", unconnected);
        routes.put("teacherapi/service-order/unconnected-log", unconnected);
        routes.put("api/service/teacher/list", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject t : teachers("consult")) if (matches(t, r)) l.add(t);
            return page(l, r);
        });
        routes.put("api/course/list", r -> {
            int cat = r.i("category_id", 0);
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject c : courses(r.i("course_type", 1))) if (cat <= 0 || c.get("category_id").getAsInt() == cat) l.add(item(c));
            return page(l, r);
        });
        routes.put("api/course/category-list", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject c : list(seed, "categories")) if (c.get("type").getAsInt() == r.i("type", 1)) a.add(pick(c, "id", "name"));
            return a;
        });
        routes.put("api/course/info", r -> {
            JsonObject c = course(r.i("id", 0));
            c.addProperty("view_num", c.get("view_num").getAsInt() + 1);
            User u = r.user;
            int id = c.get("id").getAsInt(), ord = order(u, c);
            JsonObject o = pick(c, "id", "name", "author", "content", "img", "price", "view_num");
            o.addProperty("is_order", ord);
            o.addProperty("is_fav", u != null && u.favs.contains(id) ? 1 : 0);
            o.addProperty("last_video_id", u == null ? 0 : u.lastVideo.getOrDefault(id, 0));
            o.add("svip_list", c.get("is_svip").getAsInt() == 1 ? seed.get("svip_plans") : new JsonArray());
            JsonArray vl = new JsonArray();
            for (JsonObject v : list(c, "videos")) {
                JsonObject x = pick(v, "id", "name", "info", "duration", "play_num", "audition", "isAliyun");
                x.addProperty("can_play", playable(ord, v) ? 1 : 0);
                vl.add(x);
            }
            o.add("video_list", vl);
            o.addProperty("video_num", vl.size());
            return o;
        });
        routes.put("api/course/video/url", r -> o("video_url", str(video(r), "url")));
        routes.put("api/course/video/token", r -> {
            JsonObject v = video(r);
            // play_auth here is only Base64 of the vid, the user id (0 when signed out) and an
            // expiry one hour ahead; it is not an Aliyun VOD play credential, which only Aliyun's
            // own service issues.
            String auth = str(v, "vid") + ":" + (r.user == null ? 0 : r.user.id) + ":" + (System.currentTimeMillis() / 1000 + 3600);
            return o("vid", str(v, "vid"), "play_auth", Base64.getEncoder().encodeToString(auth.getBytes(UTF_8)));
        });
        routes.put("api/course/video/get-progress", r -> o("progress", r.user == null ? 0 : r.user.progress.getOrDefault(r.i("id", 0), 0)));
        routes.put("api/course/video/log", r -> {
            int id = r.i("id", 0);
            JsonObject c = courseOfVideo(id);
            if (r.user != null) {
                r.user.progress.put(id, r.i("progress", 0));
                r.user.lastVideo.put(c.get("id").getAsInt(), id);
            }
            return null;
        });
        routes.put("api/course/fav", r -> {
            User u = me(r);
            int id = course(r.i("id", 0)).get("id").getAsInt();
            if (r.i("fav", 0) == 1) u.favs.add(id); else u.favs.remove(id);
            return null;
        });
        routes.put("api/order/order", r -> {
            User u = me(r);
            JsonObject c = course(r.i("course_id", 0));
            if (order(u, c) > 0) throw new Fail(202, "该商品已购买");
            String no = String.format("LD%d%04d", System.currentTimeMillis() / 1000, ++orderSeq);
            u.orders.add(o("order_no", no, "course_id", c.get("id"), "price", c.get("price"), "status", "unpaid"));
            u.notices.add("订单" + no + "待支付");
            return o("order_no", no);
        });
        routes.put("api/share/share", r -> {
            if (!r.s("type").equals("course")) throw new Fail(400, "不支持的分享类型");
            JsonObject c = course(r.i("id", 0));
            String url = str(seed, "share_base") + "#/course/detail?type=" + c.get("type") + "&id=" + c.get("id") + (r.user == null ? "" : "&invite=" + r.user.id);
            return o("title", str(c, "name"), "content", str(c, "title"), "image", str(c, "img"), "url", url);
        });
        routes.put("api/search/all", r -> {
            String kw = keyword(r);
            hot.merge(kw, 1, Integer::sum);
            if (r.user != null) {
                r.user.history.remove(kw);
                r.user.history.add(0, kw);
                if (r.user.history.size() > 10) r.user.history.remove(10);
            }
            return o("course_list", search(1, kw), "znmx_list", search(2, kw), "ting_list", search(3, kw),
                    "news_list", search(4, kw), "teacher_list", search(5, kw), "listen_list", search(6, kw));
        });
        routes.put("api/search/list", r -> page(search(r.i("type", 1), keyword(r)), r));
        routes.put("api/search/quick", r -> {
            String kw = keyword(r);
            Set<String> names = new LinkedHashSet<>();
            for (int t = 1; t <= 6; t++) for (JsonObject x : search(t, kw)) names.add(str(x, x.has("name") ? "name" : "title"));
            JsonArray a = new JsonArray();
            names.stream().limit(10).forEach(n -> a.add(o("keyword", n)));
            return a;
        });
        routes.put("api/search/history", r -> {
            JsonArray hots = new JsonArray(), mine = new JsonArray();
            hot.entrySet().stream().sorted(Map.Entry.<String, Integer>comparingByValue().reversed()).limit(8)
                    .forEach(e -> hots.add(o("keyword", e.getKey())));
            if (r.user != null) r.user.history.forEach(k -> mine.add(o("keyword", k)));
            return o("hot_list", hots, "history_list", mine);
        });
        routes.put("api/search/history/clear", r -> { me(r).history.clear(); return null; });
    }

    // ---- users, codes, sessions

    User me(Req r) {
        if (r.token.isEmpty()) throw new Fail(600, "请先登录");
        if (r.user == null) throw new Fail(601, "登录已失效，请重新登录");
        return r.user;
    }

    User user(String phone) {
        User u = users.get(phone);
        if (u == null) throw new IllegalArgumentException("no user " + phone);
        return u;
    }

    User newUser(String phone, String name) {
        User u = new User();
        u.id = nextId++;
        u.phone = phone;
        u.password = "";
        u.nickname = name.isEmpty() ? "用户" + phone.substring(7) : name;
        u.notices.add("欢迎加入亮灯");
        users.put(phone, u);
        return u;
    }

    static String phone(Req r) {
        String p = r.s("phone");
        if (!p.matches("1\\d{10}")) throw new Fail(400, "请输入正确的手机号");
        return p;
    }

    static String password(Req r) {
        String p = r.s("password");
        if (p.length() < 6) throw new Fail(400, "密码至少6位");
        return p;
    }

    void code(String phone, String code) {
        if (code.isEmpty() || !code.equals(codes.get(phone))) throw new Fail(400, "验证码错误或已失效");
        codes.remove(phone);
    }

    JsonObject session(Req r, User u) {
        String t = UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, u);
        r.top.addProperty("token", t);
        System.out.println("[login] " + u.phone + " device " + r.h("device-id") + " app " + r.h("version") + " channel " + r.h("channel"));
        return o("token", t);
    }

    static JsonObject userJson(User u) {
        return o("id", u.id, "nickname", u.nickname, "phone", u.phone, "head_img", "", "head_img_url", "");
    }

    static JsonObject im(long uid, User u) {
        String t = UUID.nameUUIDFromBytes((uid + ":" + u.id + ":" + u.phone).getBytes(UTF_8)).toString().replace("-", "");
        return o("accid", "ld_" + uid, "token", t);
    }

    // ---- courses and catalogue

    JsonObject course(int id) {
        for (JsonObject c : list(seed, "courses")) if (c.get("id").getAsInt() == id) return c;
        throw new Fail(404, "课程不存在");
    }

    JsonObject courseOfVideo(int videoId) {
        for (JsonObject c : list(seed, "courses")) for (JsonObject v : list(c, "videos")) if (v.get("id").getAsInt() == videoId) return c;
        throw new Fail(404, "视频不存在");
    }

    JsonObject video(Req r) {
        int id = r.i("id", 0);
        JsonObject c = courseOfVideo(id);
        for (JsonObject v : list(c, "videos")) {
            if (v.get("id").getAsInt() != id) continue;
            if (!playable(order(r.user, c), v)) throw new Fail(403, "购买后解锁更多");
            v.addProperty("play_num", v.get("play_num").getAsInt() + 1);
            return v;
        }
        throw new Fail(404, "视频不存在");
    }

    // 1 bought, 2 open through an active membership, 0 neither.
    static int order(User u, JsonObject c) {
        if (u == null) return 0;
        if (u.bought.contains(c.get("id").getAsInt())) return 1;
        String today = LocalDate.now().toString();
        boolean vip = u.svips.stream().anyMatch(s -> str(s, "end_time").compareTo(today) >= 0);
        return vip && c.get("is_svip").getAsInt() == 1 ? 2 : 0;
    }

    static boolean playable(int order, JsonObject v) { return order > 0 || v.get("audition").getAsInt() == 1; }

    List<JsonObject> courses(int type) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject c : list(seed, "courses")) if (c.get("type").getAsInt() == type) l.add(c);
        return l;
    }

    List<JsonObject> teachers(String kind) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject t : list(seed, "teachers")) if (str(t, "kind").equals(kind)) l.add(t);
        return l;
    }

    List<JsonObject> banners(String pos) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject b : list(seed, "banners")) if (str(b, "pos").equals(pos)) l.add(pick(b, "img", "title", "flag", "param"));
        return l;
    }

    // The list-row shape of a catalogue entry: course, meditation (type 3), book (type 4), news or teacher.
    static JsonObject item(JsonObject c) {
        if (!c.has("type")) return c.has("kind") ? c : pick(c, "id", "img", "title", "read");
        int type = c.get("type").getAsInt();
        if (type == 4) return pick(c, "id", "img", "name", "title", "view_num");
        if (type != 3) return pick(c, "id", "img", "cover", "name", "title", "user_num", "price", "is_svip");
        JsonObject o = pick(c, "id", "cover", "name", "user_num");
        int d = 0;
        for (JsonObject v : list(c, "videos")) d += v.get("duration").getAsInt();
        o.addProperty("duration", d);
        o.addProperty("video_num", c.getAsJsonArray("videos").size());
        return o;
    }

    static List<JsonObject> items(List<JsonObject> l, int max) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : l.subList(0, Math.min(max, l.size()))) out.add(item(c));
        return out;
    }

    static List<JsonObject> sorted(List<JsonObject> l, String key) {
        l.sort(Comparator.comparingInt((JsonObject c) -> c.get(key).getAsInt()).reversed());
        return l;
    }

    // Search tabs: 1 courses, 2 meditations, 3 books, 4 news, 5 consultants, 6 listeners.
    List<JsonObject> search(int type, String kw) {
        List<JsonObject> src = switch (type) {
            case 1 -> courses(1); case 2 -> courses(3); case 3 -> courses(4); case 4 -> list(seed, "news");
            case 5 -> teachers("consult"); case 6 -> teachers("listen"); default -> List.of();
        };
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : src) {
            String text = str(c, "name") + " " + str(c, "title") + " " + str(c, "author") + " " + (c.has("keywords") ? c.get("keywords") : "");
            if (text.toLowerCase().contains(kw.toLowerCase())) out.add(item(c));
        }
        return out;
    }

    static String keyword(Req r) {
        String k = r.s("keyword");
        if (k.isEmpty()) throw new Fail(400, "请输入搜索关键词");
        return k;
    }

    // Teacher filters as the consulting tab sends them: condition keys, list values as "[a, b]".
    static boolean matches(JsonObject t, Req r) {
        for (Map.Entry<String, String> e : r.f.entrySet()) {
            String v = e.getValue().trim();
            List<String> vs = v.startsWith("[") ? new ArrayList<>(Arrays.asList(v.substring(1, v.length() - 1).split(",\\s*"))) : new ArrayList<>(List.of(v));
            vs.removeIf(String::isEmpty);
            if (vs.isEmpty()) continue;
            boolean ok = switch (e.getKey().replace("[]", "")) {
                case "sex", "province", "city" -> vs.contains(str(t, e.getKey()));
                case "service_type", "consult_crowd" -> vs.stream().anyMatch(strings(t, e.getKey().replace("[]", ""))::contains);
                case "service_date" -> vs.stream().anyMatch(d -> strings(t, "work_days").contains(String.valueOf(LocalDate.parse(d).getDayOfWeek().getValue() % 7)));
                case "service_price" -> {
                    String[] p = vs.get(0).split("-", -1);
                    double m = t.get("min_price").getAsDouble();
                    yield m >= num(p[0], 0) && m <= num(p.length > 1 ? p[1] : "", Double.MAX_VALUE);
                }
                case "search" -> str(t, "name").contains(vs.get(0));
                default -> true;
            };
            if (!ok) return false;
        }
        return true;
    }

    // ---- JSON and paging helpers

    static JsonObject page(List<JsonObject> l, Req r) {
        int size = Math.max(1, r.i("offset", 10)), from = Math.max(0, (r.i("p", 1) - 1) * size);
        return o("rows", l.subList(Math.min(from, l.size()), Math.min(from + size, l.size())), "total", l.size());
    }

    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], G.toJsonTree(kv[i + 1]));
        return o;
    }

    static JsonObject pick(JsonObject src, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) if (src.has(k)) o.add(k, src.get(k));
        return o;
    }

    static List<JsonObject> list(JsonObject o, String key) {
        List<JsonObject> l = new ArrayList<>();
        o.getAsJsonArray(key).forEach(e -> l.add(e.getAsJsonObject()));
        return l;
    }

    static List<String> strings(JsonObject o, String key) {
        List<String> l = new ArrayList<>();
        if (o.has(key)) o.getAsJsonArray(key).forEach(e -> l.add(e.getAsString()));
        return l;
    }

    static String str(JsonObject o, String key) { return o.has(key) ? o.get(key).getAsString() : ""; }

    static double num(String s, double def) { try { return Double.parseDouble(s); } catch (NumberFormatException e) { return def; } }

    static int cmp(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Double.compare(num(i < x.length ? x[i].replaceAll("\\D", "") : "", 0), num(i < y.length ? y[i].replaceAll("\\D", "") : "", 0));
            if (d != 0) return d;
        }
        return 0;
    }
}
