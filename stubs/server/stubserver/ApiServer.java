package stubserver;

// Stand-in for the app's API server (the backend behind api2/ApiService), the Aliyun VOD upload endpoint and WeChat's OAuth API:
// in-memory state, every POST answered in the BaseBean envelope {code,msg,data}; media served over GET.

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public class ApiServer {
    /** Envelope codes: success, business error, token replaced by a later login, no valid token, not yours, not found. */
    public static final int OK = 200, BAD = 400, KICKED = 401, NO_LOGIN = 402, DENIED = 403, MISSING = 404;
    static final int RATE = 10000; // coins per yuan
    static final int[] SIGN = {10, 20, 30, 50, 80, 100, 200};
    // Find columns: id, CatType (1 short videos, 2 following feed, 4 TV series), name. Column 1 shows every category.
    static final Object[][] CATS = {{2, 2, "关注"}, {1, 1, "推荐"}, {3, 1, "搞笑"}, {4, 1, "美食"}, {5, 4, "电视剧"}};
    // Tasks: id, coins per finish, max finishes (per day when daily), daily, listed. 12 = detail-page watch reward, 14 = ad timer.
    // 18 game / 19 novel: listed while the game / novel switch is on; the app pays nothing for them (it shows "赚现金>").
    static final int[][] TASKS = {{1, 0, 1, 1, 1}, {13, 888, 1, 0, 1}, {4, 2000, 10, 0, 1}, {5, 10, 10, 1, 1}, {6, 500, 1, 0, 1},
            {7, 50, 3, 1, 1}, {8, 1000, 1, 0, 1}, {9, 300, 1, 0, 1}, {10, 10, 10, 1, 1}, {11, 100, 5, 1, 1}, {16, 10, 10, 1, 1},
            {12, 50, 5, 1, 0}, {14, 20, 20, 1, 0}, {18, 0, 1, 1, 0}, {19, 0, 1, 1, 0}};
    static final String[] TASK_TEXT = {"每日签到|连续签到奖励更多", "新人礼包|看视频领取新人礼包", "邀请好友|好友填写邀请码即得奖励",
            "看短视频|每观看30秒得金币", "填写邀请码|填写好友的邀请码", "分享视频|分享视频到微信", "连续签到7天|连续签到满7天领大奖",
            "首次提现|完成首次提现", "看电视剧|每观看30秒得金币", "看激励视频|完整观看视频得金币", "看小视频|每观看30秒得金币",
            "看完整视频|观看视频领金币", "广告奖励|观看广告得金币", "玩游戏|畅玩H5小游戏", "看趣味电子书|阅读精彩小说"};
    // Withdraw tiers: id, coins, new-user tier (once only)
    static final int[][] TIERS = {{1, 3000, 1}, {2, 10000, 0}, {3, 50000, 0}, {4, 100000, 0}};
    static final String[] REASONS = {"色情低俗", "政治敏感", "违法犯罪", "垃圾广告", "其他"};
    static final Set<String> PUBLIC = new HashSet<>(Arrays.asList("base/guest_login", "base/captcha/sms", "base/login",
            "base/we_login", "base/app_version", "base/ad_config", "site/category", "site/videoList", "site/customer_list",
            "video/info", "video/recommend", "video/maybe_like", "video/category_list", "comment/list", "comment/report_reason_list"));

    public static class User {
        public int id, sex, coins, invitedBy, streak;
        public boolean guest;
        public String token, phone, wechatId, wechatNick, wechatHead, nick, head, home, desc = "", invite, lastSign, signDoubled, deviceToken;
        public final Set<Integer> follows = new LinkedHashSet<>();
        public final LinkedList<Integer> history = new LinkedList<>(), cache = new LinkedList<>();
        public final LinkedList<Map<String, Object>> keywords = new LinkedList<>(), messages = new LinkedList<>(),
                notices = new LinkedList<>(), ledger = new LinkedList<>(), withdrawals = new LinkedList<>(), feedback = new LinkedList<>();
        final Map<String, Integer> n = new HashMap<>();          // task finishes ("id" or "id@day"), claimables ("ok"+id)
        final Map<Integer, Integer> last = new HashMap<>();      // last reward per task, until doubled
        final Map<Integer, int[]> bubbles = new LinkedHashMap<>(); // id -> {coins, 0 open / 1 picked / 2 doubled}
    }

    public static class Video {
        // status: 1 under review (the app's 审核中 badge), 2 published
        public int id, owner, cat, type, status = 2, series, episode, secs, plays, shares;
        public String title, desc, url, cover, created;
        public final Set<Integer> likes = new LinkedHashSet<>();
    }

    public static class Comment {
        public int id, pid, video, owner;
        public String content, created;
        public final Set<Integer> ups = new LinkedHashSet<>();
    }

    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    public volatile boolean showAd, approving, showGame, showNovel;
    public volatile int latestVersion = 16, forceUpdate, noticeFlag = 1;
    /** The ad networks base/ad_config hands out, in turn: 1 Pangle, 2 GDT, 3 NorriFen (the in-house ads). */
    public volatile String adTypes = "123";
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Random rnd = new Random();
    private final Map<Integer, User> users = new LinkedHashMap<>();
    private final Map<String, User> tokens = new HashMap<>();
    private final Set<String> replaced = new HashSet<>();
    private final Map<String, String[]> sms = new HashMap<>(), sts = new HashMap<>();
    private final Map<String, String> lastCode = new HashMap<>(), vodOwner = new HashMap<>(), wxTokens = new HashMap<>();
    private final Map<Integer, Video> videos = new LinkedHashMap<>();
    private final List<Comment> comments = new ArrayList<>();
    private final List<JsonObject> reports = new ArrayList<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private int userSeq, videoSeq, seq;
    private long offset;
    private String msg;
    private HttpServer http;
    private ExecutorService pool;

    public static ApiServer start(int port) throws IOException {
        System.setProperty("java.awt.headless", "true");
        ApiServer s = new ApiServer();
        s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        s.seed();
        s.http.createContext("/", s::handle);
        s.http.setExecutor(s.pool = Executors.newCachedThreadPool());
        s.http.start();
        return s;
    }

    public static void main(String[] args) throws IOException { System.out.println("API stub server at " + start(8089).baseUrl()); }

    public int port() { return http.getAddress().getPort(); }

    public String baseUrl() { return "http://127.0.0.1:" + port() + "/"; }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public synchronized User userByToken(String token) { return tokens.get(token); }

    public synchronized User user(int id) { return users.get(id); }

    public synchronized Video video(int id) { return videos.get(id); }

    public synchronized List<Video> videos() { return new ArrayList<>(videos.values()); }

    public synchronized List<Comment> comments() { return new ArrayList<>(comments); }

    /** The reports received, each the request's fields plus "reporter" (the user id). */
    public synchronized List<JsonObject> reports() { return new ArrayList<>(reports); }

    /** The last SMS code sent to this phone (also printed to the log). */
    public synchronized String smsCode(String phone) { return lastCode.get(phone); }

    /** Moves the server's clock by whole days (sign-in streaks, daily task limits). */
    public synchronized void shiftDays(int days) { offset += days * 86400000L; }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replace(" ", "").replaceAll("^/+", "");
            byte[] body = readAll(ex.getRequestBody());
            if ("GET".equals(ex.getRequestMethod())) {
                byte[] d;
                synchronized (this) {
                    d = path.startsWith("sns/") ? gson.toJson(wechat(path, ex)).getBytes(UTF_8) : file(path);
                }
                String ext = path.substring(path.lastIndexOf('.') + 1);
                send(ex, d == null ? 404 : 200, ext.equals("png") ? "image/png" : ext.equals("mp4") ? "video/mp4"
                        : ext.equals("html") ? "text/html; charset=utf-8" : "application/octet-stream", d == null ? new byte[0] : d);
                return;
            }
            if (path.equals("vod/upload")) {
                vodUpload(ex, body);
                return;
            }
            JsonObject b = new JsonObject();
            try {
                JsonElement e = JsonParser.parseString(new String(body, UTF_8));
                if (e.isJsonObject()) b = e.getAsJsonObject();
            } catch (RuntimeException ignored) {
                // no body or no JSON: an empty request
            }
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (type.startsWith("multipart/")) // each part becomes a field, its bytes kept as ISO-8859-1 text
                for (String part : new String(body, ISO_8859_1).split("--" + type.replaceAll(".*boundary=", ""))) {
                    int head = part.indexOf("\r\n\r\n"), name = part.indexOf("name=\"") + 6;
                    if (head > 0 && name > 5) b.addProperty(part.substring(name, part.indexOf('"', name)), part.substring(head + 4, part.length() - 2));
                }
            Map<String, Object> reply;
            synchronized (this) {
                msg = "操作成功";
                try {
                    Object data = api(path, b, ex.getRequestHeaders().getFirst("token"));
                    reply = m("code", OK, "msg", msg, "data", data);
                } catch (Fail f) {
                    reply = m("code", f.code, "msg", f.getMessage());
                }
            }
            send(ex, 200, "application/json; charset=utf-8", gson.toJson(reply).getBytes(UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(data);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int r; (r = in.read(buf)) > 0; ) out.write(buf, 0, r);
        return out.toByteArray();
    }

    // ---------------------------------------------------------------- API

    private Object api(String path, JsonObject b, String token) {
        User me = tokens.get(token);
        if (me == null && replaced.contains(token) && !path.matches("base/(guest_login|captcha/sms|login|we_login)"))
            throw new Fail(KICKED, "您的账号已在其他设备登录");
        need(me != null || PUBLIC.contains(path), NO_LOGIN, "请先登录");
        switch (path) {
            // ---- session / account
            case "base/guest_login": {
                User u = newUser();
                u.guest = true;
                u.nick = "游客" + u.id;
                return login(u);
            }
            case "base/captcha/sms": {
                String phone = s(b, "phone"), type = s(b, "type"), code = String.format("%06d", rnd.nextInt(1000000)), id = hex(16);
                need(phone.matches("1\\d{10}"), "请输入正确的手机号码");
                need(type.matches("login|bind|account_cancel"), "验证码类型错误");
                sms.put(id, new String[]{phone, code, type});
                lastCode.put(phone, code);
                System.out.println("[api-stub] SMS " + type + " code for " + phone + ": " + code);
                msg = "验证码已发送";
                return m("captchaId", id, "picPath", "");
            }
            case "base/login": {
                String phone = s(b, "phone");
                verify(s(b, "captchaId"), s(b, "captcha"), phone, "login");
                User u = byPhone(phone);
                return login(u == null ? member(me, phone) : u);
            }
            case "base/we_login": {
                need(!s(b, "wechat_id").isEmpty(), "微信授权失败");
                User u = byWechat(s(b, "wechat_id"));
                return u == null || u.phone == null ? m("customer_id", 0, "isBindPhone", false) : login(u);
            }
            case "customer/bind_phone": {
                String phone = s(b, "phone"), wx = s(b, "wechat_id"), code = s(b, "invite_code");
                verify(s(b, "captcha_id"), s(b, "captcha"), phone, "bind");
                User u = byPhone(phone), o = byWechat(wx);
                need(o == null || o == u, "该微信已绑定其他账号");
                User inv = code.isEmpty() ? null : inviter(code, u);
                if (u == null) u = member(me, phone);
                if (!wx.isEmpty()) bindWechat(u, b);
                if (!s(b, "nickname").isEmpty()) u.nick = s(b, "nickname");
                if (!s(b, "head_img").isEmpty()) u.head = s(b, "head_img");
                if (inv != null) invited(u, inv);
                Map<String, Object> r = login(u);
                msg = "绑定成功";
                return r;
            }
            case "customer/bind_wechat": {
                User o = byWechat(s(b, "wechat_id"));
                need(!s(b, "wechat_id").isEmpty(), "微信授权失败");
                need(o == null || o == me, "该微信已绑定其他账号");
                bindWechat(me, b);
                return ok("绑定成功");
            }
            case "base/account_cancel":
                need(s(b, "phone").equals(me.phone), "手机号与当前账号不符");
                verify(s(b, "captchaId"), s(b, "captcha"), me.phone, "account_cancel");
                users.remove(me.id);
                tokens.remove(me.token);
                videos.values().removeIf(v -> v.owner == me.id);
                comments.removeIf(c -> c.owner == me.id || !videos.containsKey(c.video));
                for (User u : users.values()) u.follows.remove(me.id);
                return ok("账号已注销");
            case "customer/upload_device_token":
                me.deviceToken = s(b, "device_token");
                return null;
            // ---- profile / follow
            case "customer/info": {
                User u = i(b, "customer_id") == 0 ? me : users.get(i(b, "customer_id"));
                need(u != null, MISSING, "用户不存在");
                boolean self = u == me;
                return m("ID", u.id, "CustomerNickname", u.nick, "HeaderImg", abs(u.head), "Sex", u.sex, "InviteCode", u.invite,
                        "CoinNumber", self ? u.coins : 0, "Desc", u.desc, "phone", self ? Objects.toString(u.phone, "") : null, "WechatId", self ? u.wechatId : null,
                        "FansCount", fans(u).size(), "FollowCount", u.follows.size(), "Qrcode", abs("static/img/qr" + u.id + ".png"),
                        "IsFollow", me.follows.contains(u.id), "HomeImg", abs(u.home), "Balance", rmb(self ? u.coins : 0));
            }
            case "customer/update_head_img":
            case "customer/update_banner":
            case "customer/update_desc":
            case "customer/update_sex":
            case "customer/update_nickname": {
                // one handler for every profile field: each request carries the one it changes
                String nick = s(b, "nickname").trim();
                need(!b.has("nickname") || !nick.isEmpty(), "昵称不能为空");
                need(nick.length() <= 16, "昵称不能超过16个字");
                need(!b.has("sex") || i(b, "sex") == 0 || i(b, "sex") == 1, "性别参数错误");
                need(!b.has("header_img") || !s(b, "header_img").isEmpty(), "请选择头像");
                if (b.has("nickname")) me.nick = nick;
                if (b.has("sex")) me.sex = i(b, "sex");
                if (b.has("desc")) me.desc = s(b, "desc");
                if (b.has("header_img")) me.head = s(b, "header_img");
                if (b.has("home_img")) me.home = s(b, "home_img");
                return ok("修改成功");
            }
            case "customer/update_invite_code":
                invited(me, inviter(s(b, "invite_code"), me));
                return ok("填写成功");
            case "customer/follow": {
                int id = i(b, "customerId");
                need(users.containsKey(id), MISSING, "用户不存在");
                need(id != me.id, "不能关注自己");
                return ok(toggle(me.follows, id) ? "关注成功" : "已取消关注");
            }
            case "customer/fans":
            case "customer/friend": {
                User u = i(b, "customerId") == 0 ? me : users.get(i(b, "customerId"));
                need(u != null, MISSING, "用户不存在");
                List<Object> l = new ArrayList<>();
                for (User x : path.endsWith("fans") ? fans(u) : following(u))
                    l.add(m("id", x.id, "customer_nickname", x.nick, "header_img", abs(x.head), "is_follow", me.follows.contains(x.id)));
                return m("list", l);
            }
            // ---- feeds / detail / my lists
            case "site/category": {
                List<Object> l = new ArrayList<>();
                for (Object[] c : CATS) l.add(m("Id", c[0], "CatType", c[1], "Name", c[2]));
                // the game (CatType 5) and novel (6) columns follow the open_app switches
                if (showGame) l.add(m("Id", 6, "CatType", 5, "Name", "游戏"));
                if (showNovel) l.add(m("Id", 7, "CatType", 6, "Name", "小说"));
                return m("list", l, "total", l.size());
            }
            case "site/videoList": {
                String kw = s(b, "keyWords").trim();
                boolean full = "true".equals(s(b, "fullScreen"));
                int cat = i(b, "catId"), type = catType(cat);
                List<Video> l = new ArrayList<>();
                for (Video v : newest())
                    if (v.status == 2 && (kw.isEmpty() ? v.type == (full ? 2 : 1) : (v.title + v.desc + users.get(v.owner).nick).contains(kw))
                            && (type == 2 ? me != null && me.follows.contains(v.owner) : cat <= 1 || v.cat == cat)) l.add(v);
                if (!kw.isEmpty() && me != null) {
                    me.keywords.removeIf(k -> kw.equals(k.get("KeyWords")));
                    me.keywords.addFirst(m("ID", ++seq, "KeyWords", kw, "CustomerId", me.id, "CreatedAt", now()));
                    if (me.keywords.size() > 10) me.keywords.removeLast();
                }
                return videoPage(l, b, 10, me);
            }
            case "video/info": {
                Video v = vid(i(b, "id"));
                v.plays++;
                if (me != null) push(me.history, v.id);
                List<Object> eps = new ArrayList<>();
                for (Video e : series(v))
                    eps.add(m("Id", e.id, "Url", abs(e.url), "Episode", e.episode, "EpisodeId", e.series, "EpisodeNum", series(v).size()));
                Map<String, Object> r = vj(v, me);
                r.putAll(m("EpisodeList", eps, "CreatedAt", v.created, "MyCoinNumberStr", String.valueOf(me == null ? 0 : me.coins),
                        "WatchTaskCoinNumber", me != null && done(me, 12) < task(12)[2] ? task(12)[1] : 0,
                        "IsFollow", me != null && me.follows.contains(v.owner), "IsShowAD", showAd));
                return r;
            }
            case "video/recommend":
            case "video/maybe_like": {
                // related: same category; maybe-like: the other categories
                Video v = vid(i(b, "id"));
                List<Video> l = new ArrayList<>();
                for (Video x : newest())
                    if (x != v && x.status == 2 && x.type == v.type && (x.cat == v.cat) == path.endsWith("recommend") && l.size() < 6) l.add(x);
                return videoPage(l, b, 6, me);
            }
            case "video/play":
                // the player keeps what it plays in its cache: that is the "cache" list
                push(me.cache, vid(i(b, "id")).id);
                return null;
            case "customer/like": {
                Video v = vid(i(b, "videoId"));
                boolean on = toggle(v.likes, me.id);
                if (on && v.owner != me.id) message(users.get(v.owner), me, 2, "赞了你的作品", v, 0);
                return ok(on ? "点赞成功" : "已取消点赞");
            }
            case "customer/favorite": {
                boolean full = "true".equals(s(b, "fullScreen"));
                List<Video> l = new ArrayList<>();
                for (Video v : newest()) if (v.likes.contains(me.id) && v.type == (full ? 2 : 1)) l.add(v);
                return videoPage(l, b, 20, me);
            }
            case "customer/history":
            case "customer/cache": {
                List<Video> l = new ArrayList<>();
                for (int id : path.endsWith("history") ? me.history : me.cache) if (videos.containsKey(id)) l.add(videos.get(id));
                return videoPage(l, b, 20, me);
            }
            case "customer/history_delete": {
                JsonElement a = b.get("batchId");
                for (JsonElement e : a != null && a.isJsonArray() ? a.getAsJsonArray() : new JsonArray()) {
                    me.history.remove((Integer) (int) num(e));
                    me.cache.remove((Integer) (int) num(e));
                }
                return ok("删除成功");
            }
            case "customer/video_all":
            case "customer/video_published_list":
            case "customer/fullscreen_published_list": {
                boolean all = path.endsWith("all");
                int id = all || i(b, "customer_id") == 0 ? me.id : i(b, "customer_id");
                List<Video> l = new ArrayList<>();
                for (Video v : newest())
                    if (v.owner == id && (all || v.status == 2 && v.type == (path.startsWith("customer/full") ? 2 : 1))) l.add(v);
                return videoPage(l, b, all ? 10 : 20, me);
            }
            // ---- publish
            case "base/sts": {
                String key = "STS." + hex(16), secret = hex(48);
                long exp = time() + 3600000L;
                sts.put(key, new String[]{secret, String.valueOf(me.id), String.valueOf(exp)});
                SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
                f.setTimeZone(TimeZone.getTimeZone("UTC"));
                return m("RequestId", UUID.randomUUID().toString(), "Credentials", m("AccessKeyId", key, "AccessKeySecret", hex(32),
                        "SecurityToken", secret, "Expiration", f.format(new Date(exp))));
            }
            case "video/category_list": {
                List<Object> l = new ArrayList<>();
                for (Object[] c : CATS)
                    if (isTheme((Integer) c[0])) l.add(m("Id", c[0], "Name", c[2], "CatType", c[1], "imageUrl", abs("static/img/cat" + c[0] + ".png")));
                return m("list", l);
            }
            case "video/upload": {
                String title = s(b, "title").trim();
                int cat = i(b, "catId");
                need(!title.isEmpty(), "请输入视频标题");
                need(isTheme(cat), "请选择视频分类");
                Video v;
                if (i(b, "id") > 0) {
                    v = vid(i(b, "id"));
                    need(v.owner == me.id, DENIED, "无权修改该视频");
                } else {
                    String ali = s(b, "aliVideoId");
                    need(String.valueOf(me.id).equals(vodOwner.get(ali)), "视频未上传，请重新上传");
                    v = addVideo(me.id, cat, 1, title, "", 0);
                    v.url = "vod/" + ali + ".mp4";
                    v.cover = "vod/" + ali + ".png";
                }
                v.title = title;
                v.desc = s(b, "desc").trim();
                v.cat = cat;
                if (!s(b, "coverImg").isEmpty()) v.cover = s(b, "coverImg");
                if (i(b, "videoTime") > 0) v.secs = i(b, "videoTime");
                return ok("发布成功");
            }
            case "video/delete": {
                Video v = vid(i(b, "id"));
                need(v.owner == me.id, DENIED, "无权删除该视频");
                videos.remove(v.id);
                comments.removeIf(c -> c.video == v.id);
                return ok("删除成功");
            }
            case "base/upload_image": {
                String name = "upload/" + hex(16) + ".png";
                need(!s(b, "file").isEmpty(), "请选择图片");
                files.put(name, s(b, "file").getBytes(ISO_8859_1));
                msg = "上传成功";
                return abs(name);
            }
            // ---- comments / report
            case "comment/list": {
                // commentId 0: the video's top comments; else that comment's replies. Newest first.
                int cid = i(b, "commentId"), vid = i(b, "videoId");
                List<Object> l = new ArrayList<>();
                for (int k = comments.size() - 1; k >= 0; k--) {
                    Comment c = comments.get(k);
                    if (cid > 0 ? c.pid == cid : c.pid == 0 && c.video == vid) l.add(cj(c, me));
                }
                return m("list", l);
            }
            case "video/comment":
            case "comment/reply": {
                String text = s(b, "content").trim();
                need(!text.isEmpty(), "评论内容不能为空");
                Comment c = new Comment(), p = path.equals("video/comment") ? null : comment(i(b, "commentId"));
                Video v = p == null ? vid(i(b, "videoId")) : videos.get(p.video);
                User to = users.get(p == null ? v.owner : p.owner);
                c.pid = p == null ? 0 : p.pid == 0 ? p.id : p.pid; // a reply to a reply joins the top comment's thread
                c.id = ++seq;
                c.video = v.id;
                c.owner = me.id;
                c.content = text;
                c.created = now();
                comments.add(c);
                if (to != null && to != me) message(to, me, 1, text, v, c.id);
                return ok("评论成功");
            }
            case "comment/up_down":
                return ok(toggle(comment(i(b, "commentId")).ups, me.id) ? "点赞成功" : "已取消点赞");
            case "comment/delete": {
                Comment c = comment(i(b, "id"));
                need(c.owner == me.id || videos.get(c.video).owner == me.id, DENIED, "无权删除该评论");
                comments.removeIf(x -> x == c || x.pid == c.id);
                return ok("删除成功");
            }
            case "comment/report_reason_list": {
                List<Object> l = new ArrayList<>();
                for (String r : REASONS) l.add(m("ID", l.size() + 1, "Title", r));
                return m("list", l);
            }
            case "comment/report": {
                int r = i(b, "reasonId");
                need(r >= 1 && r <= REASONS.length, "请选择举报原因");
                need(!REASONS[r - 1].equals("其他") || !s(b, "content").trim().isEmpty(), "请填写举报内容");
                if (i(b, "commentId") > 0) comment(i(b, "commentId"));
                else vid(i(b, "videoId"));
                b.addProperty("reporter", me.id);
                reports.add(b);
                return ok("举报成功");
            }
            // ---- search / messages / feedback
            case "customer/search_keywords":
                return m("list", me.keywords);
            case "customer/search_keywords_clear":
                me.keywords.clear();
                return ok("已清除");
            case "site/customer_list": {
                String kw = s(b, "keyWords").trim();
                List<User> l = new ArrayList<>();
                for (User u : users.values()) if (!u.guest && !kw.isEmpty() && u.nick.contains(kw)) l.add(u);
                return page(l, b, 20, u -> m("id", u.id, "header_img", abs(u.head), "customer_nickname", u.nick,
                        "is_follow", me != null && me.follows.contains(u.id)));
            }
            case "customer/comment_message":
                return page(me.messages, b, 20, x -> x);
            case "customer/notice_message":
                return page(me.notices, b, 20, x -> x);
            case "site/feedback":
                need(!s(b, "content").trim().isEmpty(), "请输入反馈内容");
                me.feedback.addFirst(m("content", s(b, "content"), "imgUrl", s(b, "imgUrl"), "email", s(b, "email"), "contract", s(b, "contract")));
                return ok("感谢您的反馈");
            // ---- config / version / ads
            case "customer/open_app": {
                boolean signed = day(0).equals(me.lastSign);
                int sid = signed ? streak(me) : streak(me) + 1;
                return m("CoinInfo", m("CoinNumber", me.coins, "MyCoinNumber", String.valueOf(me.coins), "Rmb", rmb(me.coins)),
                        "IsApproving", approving, "IsShowAd", showAd, "IsShowGame", showGame, "IsShowNovel", showNovel, "IsShowTvAD", showAd,
                        "NewTaskCoinNumber", task(13)[1], "NewTaskId", 13, "Protocol", m("CustomerProtocol", abs("h5/agreement.html"),
                                "PrivateProtocol", abs("h5/privacy.html")), "ShareUrl", abs("h5/share.html"),
                        "ShowTipType", done(me, 13) == 0 ? 1 : signed ? 0 : 2, "SignCoinNumber", SIGN[sid - 1], "SignId", sid,
                        "SysConfig", m("AdPlatformAndroid", "1", "AdPlatformIos", "1"), "AdDisplaySecond", 3);
            }
            case "base/app_version": {
                boolean newer = latestVersion > i(b, "versionCode");
                if (!newer) msg = "当前为最新版本";
                return m("NewVersion", newer, "NoticeFlag", noticeFlag, "ForceUpdate", forceUpdate, "Intro", "发现新版本",
                        "Content", "1. 优化播放体验\n2. 修复已知问题", "Url", abs("static/app-" + latestVersion + ".apk"));
            }
            case "base/ad_config": {
                // the app takes one entry per ad shown and asks again when its queue is empty
                List<Object> l = new ArrayList<>();
                if (showAd) for (char t : adTypes.toCharArray()) l.add(m("AdType", String.valueOf(t)));
                return l;
            }
            // ---- coins / tasks / sign-in / withdraw
            case "customer/coin_info":
                return m("CoinNumber", me.coins, "Rmb", rmb(me.coins), "RateCoin", RATE, "RateRmb", 1);
            case "coin/list": {
                int total = 0, today = 0;
                for (Map<String, Object> e : me.ledger) {
                    int c = Math.max((Integer) e.get("CoinNumber"), 0);
                    total += c;
                    if (((String) e.get("CreatedAt")).startsWith(day(0))) today += c;
                }
                return m("detail", m("Balance", me.coins, "TotalAmount", total, "TodayAmount", today), "coinRate", RATE, "list", byDate(me.ledger));
            }
            case "coin/bubble": {
                // up to 4 open bubbles at a time, 10 a day
                String k = "bubble@" + day(0);
                long open = me.bubbles.values().stream().filter(x -> x[1] == 0).count();
                for (; open < 4 && me.n.getOrDefault(k, 0) < 10; open++) {
                    me.bubbles.put(++seq, new int[]{10 + seq * 7 % 41, 0});
                    me.n.merge(k, 1, Integer::sum);
                }
                List<Object> l = new ArrayList<>();
                for (Map.Entry<Integer, int[]> e : me.bubbles.entrySet())
                    if (e.getValue()[1] == 0) l.add(m("ID", e.getKey(), "CoinNumber", e.getValue()[0]));
                return m("balanceCoinNumber", me.coins, "list", l);
            }
            case "coin/pick": {
                int[] x = me.bubbles.get(i(b, "id"));
                need(x != null, MISSING, "气泡不存在");
                need(x[1] == 0, "气泡已领取");
                x[1] = 1;
                return award(me, 0, x[0], "气泡奖励");
            }
            case "customer/sign_in_day": {
                int st = streak(me);
                boolean signed = day(0).equals(me.lastSign), doubled = signed && day(0).equals(me.signDoubled);
                List<Object> l = new ArrayList<>();
                for (int k = 1; k <= 7; k++)
                    l.add(m("ID", k, "CoinNumber", SIGN[k - 1], "CanSign", !signed && k == st + 1, "CanDouble", signed && k == st && !doubled,
                            "Doubled", k == st && doubled, "Status", k <= st));
                return l;
            }
            case "customer/sign_in": {
                int st = streak(me);
                need(!day(0).equals(me.lastSign), "今日已签到");
                need(i(b, "id") == 0 || i(b, "id") == st + 1, "签到日期不正确");
                me.streak = st + 1;
                me.lastSign = day(0);
                if (me.streak == 7) me.n.put("ok8", 1);
                Map<String, Object> r = award(me, 1, SIGN[st], "签到奖励");
                r.put("SignId", st + 1);
                return r;
            }
            case "customer/task_list": {
                List<Object> l = new ArrayList<>();
                for (int k = 0; k < TASKS.length; k++) {
                    int[] t = TASKS[k];
                    int d = done(me, t[0]);
                    String[] text = TASK_TEXT[k].split("\\|");
                    if (t[4] == 1 || t[0] == 18 && showGame || t[0] == 19 && showNovel)
                        l.add(m("ID", t[0], "title", text[0], "intro", text[1], "img", abs("static/img/task" + t[0] + ".png"),
                                "coinCount", t[0] == 1 ? SIGN[day(0).equals(me.lastSign) ? streak(me) - 1 : streak(me)] : t[1],
                                "maxCount", t[2], "finishCount", d, "taskStatus", claimable(me, t[0]) ? 1 : d >= t[2] ? 2 : 0,
                                "customerTaskStatus", d >= t[2] ? 2 : 1));
                }
                return m("list", l, "total", l.size());
            }
            case "customer/task_finish": {
                // 6/8/9 once earned (invite code filled, 7-day streak, first withdrawal); 11/12/13 after the ad
                int id = i(b, "id");
                need(Arrays.asList(6, 8, 9, 11, 12, 13).contains(id), "任务不可领取");
                need(id >= 11 || claimable(me, id), "任务未完成");
                return finish(me, id);
            }
            case "customer/task_finish_invite":
                need(claimable(me, 6), "请先填写邀请码");
                return finish(me, 6);
            case "customer/coin_double": {
                // pays a reward once more: a picked bubble, today's sign-in (task 1, tmp_id = sign day), else the task's last reward
                int[] x = me.bubbles.get(i(b, "bubble_id"));
                int st = streak(me);
                Integer amount = i(b, "bubble_id") > 0 ? (x != null && x[1] == 1 ? x[0] : null)
                        : i(b, "task_id") != 1 ? me.last.remove(i(b, "task_id"))
                        : day(0).equals(me.lastSign) && i(b, "tmp_id") == st && !day(0).equals(me.signDoubled) ? SIGN[st - 1] : null;
                need(amount != null, "没有可翻倍的奖励");
                if (x != null) x[1] = 2;
                else if (i(b, "task_id") == 1) me.signDoubled = day(0);
                Map<String, Object> r = award(me, 0, amount, "翻倍奖励");
                if (i(b, "task_id") == 1) r.put("SignId", st);
                return r;
            }
            case "customer/play_video_one": {
                Video v = vid(i(b, "video_id"));
                push(me.history, v.id);
                return finish(me, catType(v.cat) == 4 ? 10 : 5);
            }
            case "customer/play_fullscreen_video_once":
                push(me.history, vid(i(b, "video_id")).id);
                return finish(me, 16);
            case "customer/play_ad_one":
                return finish(me, 14);
            case "customer/share_video":
                if (i(b, "video_id") > 0) vid(i(b, "video_id")).shares++;
                return finish(me, 7);
            case "customer/withdraw_config": {
                List<Object> l = new ArrayList<>();
                for (int[] t : TIERS)
                    l.add(m("ID", t[0], "CoinNumber", t[1], "Rmb", t[1] / RATE, "RmbStr", yuan(t[1]), "Type", t[2],
                            "Usable", me.coins >= t[1] && (t[2] == 0 || !me.n.containsKey("newWithdraw"))));
                return m("Content", "1. " + RATE + "金币=1元\n2. 新人专享仅可提现一次\n3. 提现到账微信零钱", "BindWechat", me.wechatId != null,
                        "WechatNickname", me.wechatId == null ? "" : me.wechatNick, "WechatHeaderImg", abs(me.wechatHead), "total", TIERS.length, "list", l);
            }
            case "customer/withdraw": {
                int[] t = null;
                for (int[] x : TIERS) if (x[0] == i(b, "id")) t = x;
                need(t != null, MISSING, "提现金额不存在");
                need(!me.guest, NO_LOGIN, "请先登录");
                need(me.wechatId != null, "请先绑定微信");
                need(t[2] == 0 || !me.n.containsKey("newWithdraw"), "新人专享仅可提现一次");
                need(me.coins >= t[1], "金币余额不足");
                if (t[2] == 1) me.n.put("newWithdraw", 1);
                me.coins -= t[1];
                entry(me, -t[1], "提现");
                me.withdrawals.addFirst(m("ID", ++seq, "CoinNumber", t[1], "Rmb", t[1] / (double) RATE, "CreatedAt", now(), "WithdrawalStatus", 1));
                me.n.put("ok9", 1);
                notice(me, "提现通知", "您申请的" + yuan(t[1]) + "元提现正在处理中");
                return ok("提现申请已提交");
            }
            case "customer/withdrawal_list":
                return m("list", byDate(me.withdrawals));
            default:
                throw new Fail(MISSING, "接口不存在: " + path);
        }
    }

    // ---------------------------------------------------------------- Aliyun VOD upload stand-in

    /** The VOD client stand-in's format: octet-stream body = video bytes then cover bytes, ?title=&desc=&videoSize= (title, desc unused). */
    private void vodUpload(HttpExchange ex, byte[] body) throws IOException {
        String key = ex.getRequestHeaders().getFirst("X-Access-Key-Id"), token = ex.getRequestHeaders().getFirst("X-Security-Token");
        double size = num(new JsonPrimitive(query(ex, "videoSize")));
        int split = size > 0 && size <= body.length ? (int) size : body.length, status = 200;
        Map<String, Object> reply;
        synchronized (this) {
            String[] cred = key == null ? null : sts.get(key);
            if (cred == null || !cred[0].equals(token) || Long.parseLong(cred[2]) < time()) {
                status = 403;
                reply = m("code", "InvalidSecurityToken", "message", "STS credentials are invalid or expired");
            } else if (split == 0) {
                status = 400;
                reply = m("code", "MissingVideo", "message", "no video in the request");
            } else {
                String id = hex(32);
                files.put("vod/" + id + ".mp4", Arrays.copyOf(body, split));
                files.put("vod/" + id + ".png", split < body.length ? Arrays.copyOfRange(body, split, body.length) : png("vod" + id));
                vodOwner.put(id, cred[1]);
                reply = m("videoId", id, "imageUrl", abs("vod/" + id + ".png"));
            }
        }
        send(ex, status, "application/json; charset=utf-8", gson.toJson(reply).getBytes(UTF_8));
    }

    // ---------------------------------------------------------------- WeChat OAuth stand-in

    /** WeChat's sns API: the SendAuth code names a WeChat account (openid per app id); its token reads the profile. */
    private Object wechat(String path, HttpExchange ex) throws IOException {
        if (path.equals("sns/oauth2/access_token")) {
            if (query(ex, "code").isEmpty() || query(ex, "appid").isEmpty()) return m("errcode", 40029, "errmsg", "invalid code");
            String openid = "o" + UUID.nameUUIDFromBytes((query(ex, "appid") + query(ex, "code")).getBytes(UTF_8)).toString().replace("-", ""), token = hex(32);
            wxTokens.put(token, openid);
            return m("access_token", token, "expires_in", 7200, "openid", openid, "scope", "snsapi_userinfo");
        }
        String openid = query(ex, "openid");
        if (!openid.equals(wxTokens.get(query(ex, "access_token")))) return m("errcode", 40014, "errmsg", "invalid access_token");
        return m("openid", openid, "nickname", "微信用户" + openid.substring(1, 5), "headimgurl", abs("static/img/wx" + openid.substring(1, 9) + ".png"));
    }

    /** Keeps the WeChat account a bind names: its id, nickname and head image. */
    private static void bindWechat(User u, JsonObject b) {
        u.wechatId = s(b, "wechat_id");
        u.wechatNick = s(b, "nickname");
        u.wechatHead = s(b, "head_img");
    }

    private static String query(HttpExchange ex, String key) throws IOException {
        String q = ex.getRequestURI().getRawQuery();
        if (q != null) for (String kv : q.split("&")) if (kv.startsWith(key + "=")) return URLDecoder.decode(kv.substring(key.length() + 1), "UTF-8");
        return "";
    }

    // ---------------------------------------------------------------- media

    private byte[] file(String path) {
        if (files.containsKey(path)) return files.get(path);
        if (path.matches("static/img/\\w+\\.png")) return png(path);
        if (path.matches("static/video/\\d+\\.mp4")) {
            Video v = videos.get(Integer.parseInt(path.substring(13, path.length() - 4)));
            return mp4(v == null ? 10 : v.secs);
        }
        if (path.matches("static/app-\\d+\\.apk")) return apk(path.replaceAll("\\D", ""));
        if (!path.matches("h5/\\w+\\.html")) return null;
        String name = path.startsWith("h5/agreement") ? "用户协议" : path.startsWith("h5/privacy") ? "隐私政策" : "精彩视频分享";
        return ("<html><head><meta charset=\"utf-8\"><title>" + name + "</title></head><body><h3>" + name + "</h3></body></html>").getBytes(UTF_8);
    }

    /** A small solid-colour PNG whose colour follows the name. */
    static byte[] png(String name) {
        BufferedImage im = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        for (int k = 0; k < 256; k++) im.setRGB(k % 16, k / 16, name.hashCode() & 0xffffff);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(im, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /** A minimal MP4: ftyp, moov with a movie header of the given duration, empty mdat. */
    static byte[] mp4(int secs) {
        ByteBuffer b = ByteBuffer.allocate(148);
        b.putInt(24).put("ftypisom".getBytes(ISO_8859_1)).putInt(512).put("isommp41".getBytes(ISO_8859_1));
        b.putInt(116).put("moov".getBytes(ISO_8859_1)).putInt(108).put("mvhd".getBytes(ISO_8859_1)).putInt(0).putInt(0).putInt(0)
                .putInt(1000).putInt(secs * 1000).putInt(0x10000).putShort((short) 0x100).put(new byte[10]);
        for (int x : new int[]{0x10000, 0, 0, 0, 0x10000, 0, 0, 0, 0x40000000}) b.putInt(x);
        b.put(new byte[24]).putInt(1).putInt(8).put("mdat".getBytes(ISO_8859_1));
        return b.array();
    }

    /** The update download: a zip with a manifest entry naming the version, stamped with a fixed time (same bytes each time). */
    static byte[] apk(String version) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream z = new ZipOutputStream(out)) {
            ZipEntry manifest = new ZipEntry("AndroidManifest.xml");
            manifest.setTime(315532800000L);
            z.putNextEntry(manifest);
            z.write(("<manifest package=\"com.yk.yikeshipin\" versionCode=\"" + version + "\"/>").getBytes(UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    // ---------------------------------------------------------------- state

    private void seed() {
        String[] creators = {"小鹿影视", "美食阿强", "搞笑日常", "旅行的猫"};
        for (int k = 0; k < creators.length; k++) {
            User u = newUser();
            u.nick = creators[k];
            u.phone = "1380000000" + (k + 1);
            u.desc = "欢迎关注" + creators[k];
        }
        users.get(2).follows.add(1);
        users.get(3).follows.add(1);
        users.get(1).follows.add(4);
        // owner|category|type (1 horizontal, 2 full-screen)|title|desc|seconds|episode
        String[] rows = {"3|3|1|办公室的猫|猫主子又在键盘上睡着了|45|0", "3|3|1|狗狗学跳舞|训练三天的成果|62|0", "3|3|1|爆笑街头采访|你最怕什么|120|0",
                "2|4|1|十分钟番茄炒蛋|快手家常菜|600|0", "2|4|1|深夜红烧肉|肥而不腻的秘诀|480|0", "2|4|1|街头小吃探店|一条街吃到饱|300|0",
                "1|5|1|山海情缘 第1集|故事从小镇开始|1500|1", "1|5|1|山海情缘 第2集|重逢|1480|2", "1|5|1|山海情缘 第3集|真相|1520|3",
                "4|3|2|海边日落|今天的晚霞|15|0", "4|3|2|猫咪伸懒腰|慵懒的午后|12|0", "4|4|2|早餐打卡|元气满满|18|0",
                "2|4|2|一分钟煎饺|底部金黄酥脆|58|0", "3|3|2|街舞片段|周末排练|30|0", "4|3|2|雨中漫步|城市的雨夜|20|0"};
        for (String r : rows) {
            String[] f = r.split("\\|");
            Video v = addVideo(Integer.parseInt(f[0]), Integer.parseInt(f[1]), Integer.parseInt(f[2]), f[3], f[4], Integer.parseInt(f[5]));
            v.episode = Integer.parseInt(f[6]);
            if (v.episode > 0) v.series = v.id - v.episode + 1; // episodes share the first episode's id
        }
        videos.get(1).likes.addAll(Arrays.asList(2, 4));
        videos.get(10).likes.add(1);
        // video|reply to the comment before (1/0)|author|text
        for (String t : new String[]{"1|0|2|笑死我了，这猫成精了", "1|1|3|哈哈同感", "10|0|1|这晚霞太美了"}) {
            String[] f = t.split("\\|");
            Comment c = new Comment();
            c.id = ++seq;
            c.video = Integer.parseInt(f[0]);
            c.pid = f[1].equals("1") ? comments.get(comments.size() - 1).id : 0;
            c.owner = Integer.parseInt(f[2]);
            c.content = f[3];
            c.created = now();
            comments.add(c);
            Video v = videos.get(c.video);
            if (c.owner != v.owner) message(users.get(v.owner), users.get(c.owner), 1, c.content, v, c.id);
        }
    }

    private User newUser() {
        User u = new User();
        u.id = ++userSeq;
        u.nick = "用户" + u.id;
        u.head = "static/img/avatar" + u.id + ".png";
        u.home = "static/img/home" + u.id + ".png";
        u.invite = Integer.toString(1679616 + u.id * 7919, 36).toUpperCase();
        users.put(u.id, u);
        notice(u, "欢迎", "欢迎加入！看视频领金币，金币可提现到微信");
        return u;
    }

    /** A phone account for a first login: the caller's guest account becomes it (keeping its coins), else a new one. */
    private User member(User me, String phone) {
        User u = me != null && me.guest ? me : newUser();
        u.guest = false;
        u.phone = phone;
        u.nick = "用户" + phone.substring(7);
        return u;
    }

    /** Gives the account a fresh token; its previous token now answers KICKED. */
    private Map<String, Object> login(User u) {
        if (u.token != null) replaced.add(u.token);
        tokens.remove(u.token);
        u.token = hex(32);
        tokens.put(u.token, u);
        msg = "登录成功";
        return m("customer_id", u.id, "token", u.token, "isBindPhone", u.phone != null, "expiresAt", time() + 30 * 86400000L);
    }

    private void verify(String captchaId, String code, String phone, String type) {
        String[] c = sms.get(captchaId);
        need(c != null && c[0].equals(phone) && c[2].equals(type) && c[1].equals(code.trim()), "验证码错误");
        sms.remove(captchaId);
    }

    private User inviter(String code, User u) {
        User inv = null;
        for (User x : users.values()) if (x.invite.equalsIgnoreCase(code.trim())) inv = x;
        need(inv != null, "邀请码不存在");
        need(inv != u, "不能填写自己的邀请码");
        need(u == null || u.invitedBy == 0, "已填写过邀请码");
        return inv;
    }

    /** u filled in inv's code: u may claim task 6, inv earns task 4 (up to its limit). */
    private void invited(User u, User inv) {
        u.invitedBy = inv.id;
        u.n.put("ok6", 1);
        if (done(inv, 4) < task(4)[2]) finish(inv, 4);
        notice(inv, "邀请成功", u.nick + "填写了您的邀请码");
    }

    private User byPhone(String phone) {
        for (User u : users.values()) if (phone.equals(u.phone)) return u;
        return null;
    }

    private User byWechat(String wx) {
        for (User u : users.values()) if (!wx.isEmpty() && wx.equals(u.wechatId)) return u;
        return null;
    }

    private List<User> fans(User u) {
        List<User> l = new ArrayList<>();
        for (User x : users.values()) if (x.follows.contains(u.id)) l.add(x);
        return l;
    }

    private List<User> following(User u) {
        List<User> l = new ArrayList<>();
        for (int id : u.follows) if (users.containsKey(id)) l.add(users.get(id));
        return l;
    }

    private Video addVideo(int owner, int cat, int type, String title, String desc, int secs) {
        Video v = new Video();
        v.id = ++videoSeq;
        v.owner = owner;
        v.cat = cat;
        v.type = type;
        v.title = title;
        v.desc = desc;
        v.secs = secs;
        v.url = "static/video/" + v.id + ".mp4";
        v.cover = "static/img/cover" + v.id + ".png";
        v.created = now();
        videos.put(v.id, v);
        notice(users.get(owner), "发布成功", "您的视频《" + title + "》已发布").put("VideoId", v.id);
        return v;
    }

    private List<Video> newest() {
        List<Video> l = new ArrayList<>(videos.values());
        Collections.reverse(l);
        return l;
    }

    private List<Video> series(Video v) {
        List<Video> l = new ArrayList<>();
        for (Video e : videos.values()) if (v.series > 0 && e.series == v.series) l.add(e);
        return l;
    }

    private Video vid(int id) {
        need(videos.containsKey(id), MISSING, "视频不存在");
        return videos.get(id);
    }

    private Comment comment(int id) {
        for (Comment c : comments) if (c.id == id) return c;
        throw new Fail(MISSING, "评论不存在");
    }

    private static int catType(int cat) {
        for (Object[] c : CATS) if ((Integer) c[0] == cat) return (Integer) c[1];
        return 0;
    }

    /** Categories a video can be published into: the short-video columns except the all-categories one. */
    private static boolean isTheme(int cat) { return cat > 1 && catType(cat) == 1; }

    private static boolean toggle(Set<Integer> set, int id) { return set.add(id) || !set.remove(id); }

    private static void push(LinkedList<Integer> l, int id) {
        l.remove((Integer) id);
        l.addFirst(id);
    }

    private void message(User to, User from, int type, String text, Video v, int commentId) {
        to.messages.addFirst(m("ID", ++seq, "MessageType", type, "Message", text, "CustomerId", from.id, "CustomerNickname", from.nick,
                "HeaderImg", abs(from.head), "VideoId", v.id, "videoTitle", v.title, "coverImg", abs(v.cover), "CommentId", commentId,
                "CreatedAt", now()));
    }

    private Map<String, Object> notice(User to, String title, String text) {
        to.notices.addFirst(m("ID", ++seq, "Title", title, "Message", text, "HeaderImg", abs("static/img/system.png"), "CreatedAt", now()));
        return to.notices.getFirst();
    }

    private Object ok(String text) {
        msg = text;
        return null;
    }

    // ---- coins

    private static int[] task(int id) {
        for (int[] t : TASKS) if (t[0] == id) return t;
        throw new Fail(MISSING, "任务不存在");
    }

    private String taskKey(int id) { return task(id)[3] == 1 ? id + "@" + day(0) : String.valueOf(id); }

    private int done(User u, int id) { return u.n.getOrDefault(taskKey(id), 0); }

    private boolean claimable(User u, int id) { return u.n.getOrDefault("ok" + id, 0) > done(u, id); }

    /** Rewards one finish of a task, up to its limit. */
    private Map<String, Object> finish(User u, int id) {
        int[] t = task(id);
        need(done(u, id) < t[2], t[3] == 1 ? "今日奖励已达上限" : "奖励已领取");
        return award(u, id, t[1], TASK_TEXT[Arrays.asList(TASKS).indexOf(t)].split("\\|")[0]);
    }

    private Map<String, Object> award(User u, int taskId, int amount, String label) {
        u.coins += amount;
        entry(u, amount, label);
        if (taskId > 0) {
            u.n.merge(taskKey(taskId), 1, Integer::sum);
            u.last.put(taskId, amount);
        }
        msg = "恭喜获得" + amount + "金币";
        return m("CoinNumber", amount, "MyCoinNumber", String.valueOf(u.coins), "SignId", 0, "TopContent", msg);
    }

    private void entry(User u, int amount, String label) {
        u.ledger.addFirst(m("ID", ++seq, "TaskLabel", label, "CoinNumber", amount, "CreatedAt", now()));
    }

    /** Days signed in the current 7-day cycle: a missed day or a finished cycle starts over. */
    private int streak(User u) {
        if (day(0).equals(u.lastSign)) return u.streak;
        return day(-1).equals(u.lastSign) && u.streak < 7 ? u.streak : 0;
    }

    private List<Object> byDate(List<Map<String, Object>> items) {
        Map<String, List<Object>> g = new LinkedHashMap<>();
        for (Map<String, Object> x : items) {
            String t = (String) x.get("CreatedAt");
            x.put("TimeStr", t.substring(11, 16));
            g.computeIfAbsent(t.substring(0, 10), k -> new ArrayList<>()).add(x);
        }
        List<Object> l = new ArrayList<>();
        for (Map.Entry<String, List<Object>> e : g.entrySet()) l.add(m("Date", e.getKey(), "List", e.getValue()));
        return l;
    }

    private static String rmb(int coins) { return String.format("%.2f", coins / (double) RATE); }

    private static String yuan(int coins) { return new BigDecimal(coins).movePointLeft(4).stripTrailingZeros().toPlainString(); }

    // ---------------------------------------------------------------- JSON (keys = the app's bean field names)

    private Map<String, Object> vj(Video v, User me) {
        User o = users.get(v.owner);
        int n = series(v).size(), talk = 0;
        for (Comment c : comments) if (c.video == v.id) talk++;
        return m("Id", v.id, "Title", v.title, "Desc", v.desc, "Intro", v.desc, "CatId", v.cat, "CatLabel", catName(v.cat),
                "CustomerId", v.owner, "CustomerNickname", o.nick, "customer", m("ID", o.id, "CustomerNickname", o.nick, "HeaderImg",
                        abs(o.head), "Sex", o.sex, "Desc", o.desc, "InviteCode", o.invite, "Qrcode", abs("static/img/qr" + o.id + ".png")),
                "url", abs(v.url), "Url", abs(v.url), "coverImg", abs(v.cover), "videoTime", v.secs, "VideoType", v.type, "VideoStatus", v.status,
                "PublishTime", v.created, "Episode", v.episode, "EpisodeId", v.series, "EpisodeNum", n, "EpisodeNewestNum", n,
                "FollowNum", v.likes.size(), "LikeNum", v.likes.size(), "CommentNum", talk, "ShareNum", v.shares, "PlayCount", v.plays,
                "IsLike", me != null && v.likes.contains(me.id));
    }

    private static String catName(int cat) {
        for (Object[] c : CATS) if ((Integer) c[0] == cat) return (String) c[2];
        return "";
    }

    private Map<String, Object> cj(Comment c, User me) {
        User o = users.get(c.owner);
        int replies = 0;
        for (Comment x : comments) if (x.pid == c.id) replies++;
        return m("ID", c.id, "PId", c.pid, "VideoId", c.video, "CustomerId", c.owner, "Content", c.content, "CommentDate", c.created,
                "CreatedAt", c.created, "UpdatedAt", c.created, "UpTime", c.ups.size(), "UpDown", me != null && c.ups.contains(me.id) ? 1 : 0,
                "CommentAccount", replies, "ImgUrl", "", "CustomerInfo", o == null ? null
                        : m("ID", o.id, "CustomerNickname", o.nick, "HeaderImg", abs(o.head), "Sex", o.sex));
    }

    private Map<String, Object> videoPage(List<Video> l, JsonObject b, int size, User me) { return page(l, b, size, v -> vj(v, me)); }

    /** Paging read from {pager:{page,pageSize}} or top-level {page,pageSize}. */
    private static int[] pager(JsonObject b, int size) {
        JsonObject p = b.has("pager") && b.get("pager").isJsonObject() ? b.getAsJsonObject("pager") : b;
        return new int[]{Math.max(1, i(p, "page")), i(p, "pageSize") > 0 ? i(p, "pageSize") : size};
    }

    private static <T> Map<String, Object> page(List<T> all, JsonObject b, int size, Function<T, Object> f) {
        int[] pg = pager(b, size);
        List<Object> l = new ArrayList<>();
        for (int k = (pg[0] - 1) * pg[1]; k < Math.min(all.size(), pg[0] * pg[1]); k++) l.add(f.apply(all.get(k)));
        return m("total", all.size(), "list", l);
    }

    private String abs(String url) { return url == null || url.startsWith("http") ? url : baseUrl() + url; }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> r = new LinkedHashMap<>();
        for (int k = 0; k < kv.length; k += 2) r.put((String) kv[k], kv[k + 1]);
        return r;
    }

    /** Lenient request values: numbers may come as numbers, numeric strings or "". */
    private static double num(JsonElement e) {
        try {
            return e == null || !e.isJsonPrimitive() ? 0 : Double.parseDouble(e.getAsString().trim());
        } catch (NumberFormatException x) {
            return 0;
        }
    }

    private static int i(JsonObject b, String key) { return (int) num(b.get(key)); }

    private static String s(JsonObject b, String key) {
        JsonElement e = b.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static void need(boolean ok, String msg) { need(ok, BAD, msg); }

    private static void need(boolean ok, int code, String msg) { if (!ok) throw new Fail(code, msg); }

    private String hex(int len) {
        StringBuilder sb = new StringBuilder();
        while (sb.length() < len) sb.append(Integer.toHexString(rnd.nextInt(16)));
        return sb.toString();
    }

    private long time() { return System.currentTimeMillis() + offset; }

    private String now() { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(time())); }

    private String day(int days) { return new SimpleDateFormat("yyyy-MM-dd").format(new Date(time() + days * 86400000L)); }
}
