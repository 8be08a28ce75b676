/*
 * Stand-in for the app's backend server at http://api.service.example/ (no such server can be had).
 * A plain JDK HttpServer on 127.0.0.1; the app reaches it through the JVM settings http.proxyHost /
 * http.proxyPort (see useAsProxy), so every request keeps its host and is routed here on its path.
 * State lives in memory (first state from seed.json next to this file) and every answer is computed
 * from it, in the envelope {"code":200,"msg":"...","data":...} that the request beans parse.
 * Two paths for tests, not the app's: POST stub/version (version=<VersionInfo JSON>, empty clears) and
 * POST stub/status (user_id, status, optional remark: the review's reasons), as the backend's admin and review would do.
 * Run alone: java -cp <classes>:fastjson-1.2.83.jar stubapi.ApiServer [port] [seed.json]
 */
package stubapi;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.awt.image.DataBufferInt;
import java.io.*;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.IntStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ApiServer implements HttpHandler {
    public static final String BASE = "http://api.service.example/";
    static final String[] BASE_KEYS = {"i_user_id", "i_phone", "i_status", "c_user_name", "c_portrait_url", "i_type_id", "i_join_phone"};
    static final String[] STAR_KEYS = {"c_name", "i_agent_user", "s_audit_remark", "age", "i_height", "i_weight", "sw"};
    static final String[] DETAIL_KEYS = {"c_nation", "c_address", "c_id_card", "i_join_cj"};
    static final String[] EDIT_KEYS = {"c_user_name", "c_name", "i_join_phone", "age", "i_height", "i_weight", "sw",
            "c_nation", "c_address", "c_id_card", "i_join_cj", "c_agent_company"};
    static final String RELOGIN = "身份无效，请重新登录";
    static final String[] COLORS = {"e91e63", "9c27b0", "3f51b5", "009688", "ff9800", "795548"};
    static final Pattern PLACEHOLDER = Pattern.compile("ph_([0-9a-f]{6})_(\\d{1,4})x(\\d{1,4})\\.png");

    private final HttpServer server;
    private final ExecutorService pool;
    private final Random random = new Random();
    // state: users by id (internal keys: class, votes, token, client_id, voted, contest), posts by id
    final Map<Integer, JSONObject> users = new LinkedHashMap<>();
    final Map<String, JSONObject> tokens = new HashMap<>();
    final Map<Integer, JSONObject> posts = new LinkedHashMap<>();
    final Map<String, String> codes = new HashMap<>();
    final Set<String> votesToday = new HashSet<>();
    final Map<String, Integer> keywords = new LinkedHashMap<>();
    final Map<String, byte[]> pics = new ConcurrentHashMap<>();
    JSONArray classes, adverts, news, schedule;
    JSONObject config, version;
    int nextUser, nextPost, nextPic;

    /** A wrong input: answered with HTTP 200 and this code and message. */
    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    ApiServer(int port, File seed) throws IOException {
        load(seed);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        pool = Executors.newCachedThreadPool();
        server.setExecutor(pool);
        server.createContext("/", this);
        server.start();
    }

    /** Starts on a free port with the seed from -Dstubapi.seed or stubs/api/stubapi/seed.json (relative to the working dir). */
    public static ApiServer start() throws IOException {
        return start(0, new File(System.getProperty("stubapi.seed", "stubs/api/stubapi/seed.json")));
    }

    public static ApiServer start(int port, File seed) throws IOException {
        return new ApiServer(port, seed);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** Points every HttpURLConnection of this JVM at the stand-in. */
    public ApiServer useAsProxy() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port()));
        return this;
    }

    public void stop() {
        if (String.valueOf(port()).equals(System.getProperty("http.proxyPort"))) {
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
        }
        server.stop(0);
        pool.shutdownNow();
    }

    /** The login code last sent to this phone and not used yet, or null. */
    public synchronized String lastCode(String phone) {
        return codes.get(phone);
    }

    /** Sets the version record system/version offers (VersionInfo JSON names), or clears it with null. */
    public synchronized void setVersion(String json) {
        version = json == null || json.trim().isEmpty() ? null : JSON.parseObject(json);
    }

    /** Sets a user's status, as the backend's review would (5 passed, 3 checking, 7 photos refused...). */
    public synchronized void setStatus(int userId, int status) {
        find(userId, 0).put("i_status", status);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        File seed = new File(args.length > 1 ? args[1] : System.getProperty("stubapi.seed", "stubs/api/stubapi/seed.json"));
        System.out.println("stubapi: stand-in for " + BASE + " on 127.0.0.1, port " + start(port, seed).port());
    }

    // ---- seed

    void load(File seedFile) throws IOException {
        JSONObject seed = JSON.parseObject(new String(Files.readAllBytes(seedFile.toPath()), StandardCharsets.UTF_8), Feature.OrderedField);
        classes = seed.getJSONArray("classes");
        config = seed.getJSONObject("config");
        news = seed.getJSONArray("news");
        schedule = seed.getJSONArray("schedule");
        version = seed.getJSONObject("version");
        adverts = new JSONArray();
        for (Object o : seed.getJSONArray("adverts")) {
            JSONObject a = (JSONObject) o;
            a.put("c_pic_url", ph(a.getString("pic"), 720, 320));
            a.put("c_target_url", BASE + a.getString("target"));
            adverts.add(a);
        }
        adverts.sort(Comparator.comparingInt(o -> ((JSONObject) o).getIntValue("i_displayorder")));
        for (Map.Entry<String, Object> e : seed.getJSONObject("keywords").entrySet()) {
            keywords.put(e.getKey(), ((Number) e.getValue()).intValue());
        }
        for (Object o : seed.getJSONArray("users")) {
            JSONObject u = (JSONObject) o;
            if (u.containsKey("portrait")) {
                u.put("c_portrait_url", ph(u.getString("portrait"), 160, 160));
            }
            u.put("contest", phPics(u.getJSONArray("contest")));
            u.putIfAbsent("voted", new JSONArray());
            addUser(u);
        }
        for (Object o : seed.getJSONArray("posts")) {
            JSONObject s = (JSONObject) o;
            long time = System.currentTimeMillis() - s.getLongValue("hours_ago") * 3600_000L;
            addPost(s.getIntValue("star"), s.getString("c_remark"), phPics(s.getJSONArray("pics")), time, time)
                    .put("liked_by", s.containsKey("liked_by") ? s.getJSONArray("liked_by") : new JSONArray());
        }
    }

    JSONObject addUser(JSONObject u) {
        if (u.getInteger("i_user_id") == null) {
            u.put("i_user_id", nextUser + 1);
        }
        nextUser = Math.max(nextUser, u.getIntValue("i_user_id"));
        String token = UUID.randomUUID().toString().replace("-", "");
        u.put("token", token);
        tokens.put(token, u);
        users.put(u.getIntValue("i_user_id"), u);
        return u;
    }

    JSONObject addPost(int starId, String remark, JSONArray pictures, long time, long requestTime) {
        JSONObject p = obj("id", ++nextPost, "i_user_id", starId, "i_status", 1, "d_add_time", time,
                "request_time", requestTime, "c_remark", remark, "pic_all", pictures, "liked_by", new JSONArray());
        posts.put(nextPost, p);
        return p;
    }

    // ---- HTTP

    @Override
    public void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            if (path.startsWith("pics/") || path.startsWith("pages/")) {
                byte[] body = path.startsWith("pics/") ? picture(path.substring(5)) : pageBytes(path);
                String type = path.startsWith("pages/") ? "text/html; charset=utf-8"
                        : path.endsWith(".png") ? "image/png" : path.matches(".*\\.jpe?g") ? "image/jpeg" : "application/octet-stream";
                send(ex, body == null ? 404 : 200, body == null ? "text/plain" : type, body == null ? new byte[0] : body);
                return;
            }
            Map<String, String> p = new HashMap<>();
            Map<String, Object[]> files = new LinkedHashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), p);
            byte[] raw = readAll(ex.getRequestBody());
            String ctype = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(ctype);
            if (ctype.startsWith("multipart/") && b.find()) {
                parseMultipart(raw, b.group(1), p, files);
            } else {
                parseForm(new String(raw, StandardCharsets.UTF_8), p);
            }
            JSONObject env;
            int status = 200;
            try {
                synchronized (this) {
                    env = obj("code", 200, "msg", "成功", "data", route(path, p, files));
                }
            } catch (Fail f) {
                env = obj("code", f.code, "msg", f.getMessage(), "data", null);
                status = f.getMessage().startsWith("接口不存在") ? 404 : 200;
            } catch (NumberFormatException e) {
                env = obj("code", 400, "msg", "参数错误: " + e.getMessage(), "data", null);
            }
            send(ex, status, "application/json; charset=utf-8",
                    JSON.toJSONString(env, SerializerFeature.WriteMapNullValue).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    Object route(String path, Map<String, String> p, Map<String, Object[]> files) throws IOException {
        if (path.startsWith("user/getLoginCode/")) {
            return loginCode(path.substring("user/getLoginCode/".length()));
        }
        if (path.startsWith("system/config")) {
            return config;
        }
        switch (path) {
            case "user/login": return login(p);
            case "user/getinfo": {
                JSONObject me = me(p, RELOGIN);
                return obj("user", baseView(me), "info", JSON.toJSONString(infoView(me), SerializerFeature.WriteMapNullValue));
            }
            case "user/baseForm": return baseForm(p, files);
            case "user/getStarStatus": {
                JSONObject me = me(p, RELOGIN);
                JSONObject s = find(num(p, "star_id", 0), 1);
                if (me != s && s.getIntValue("i_agent_user") != id(me)) {
                    throw new Fail(403, "无权查看该星光小姐的资料");
                }
                return obj("star_info", detailView(s));
            }
            case "user/getContestPics": return obj("list", find(num(p, "star_id", 0), 1).getJSONArray("contest"));
            case "user/gettalentspaceinfo": return agentView(find(num(p, "talent_id", 0), 2));
            case "user/talentrank": return agentsRanked().stream().map(this::agentView).collect(Collectors.toList());
            case "user/share": {
                JSONObject s = find(num(p, "star_id", 0), 1);
                String img = s.getString("c_portrait_url") != null ? s.getString("c_portrait_url") : cover(s).getString("url");
                return obj("share", obj("detail_url", BASE + "pages/star/" + id(s) + ".html", "image_url", img,
                        "summary", "我在下一站女神为" + name(s) + "投票，快来一起支持她吧！"));
            }
            case "activity/add":
            case "activity/addContestPics": return upload(path.endsWith("add"), p, files);
            case "activity/list": return activityList(p);
            case "activity/newest": return newest(p);
            case "vote/send": return vote(p);
            case "vote/ranklist": return rankList(num(p, "userType", 0));
            case "like/doLike":
            case "like/cancleLike": return like(p, path.endsWith("doLike"));
            case "search/results": return search(p);
            case "search/hotTags": return hotTags(num(p, "keywordsNum", 8), num(p, "usersNum", 2));
            case "adv/list": {
                int position = num(p, "position", 1);
                JSONArray list = new JSONArray();
                for (Object o : adverts) {
                    JSONObject a = (JSONObject) o;
                    if (a.getIntValue("position") == position && list.size() < num(p, "nums", 4)) {
                        list.add(pick(a, "i_displayorder", "c_pic_url", "c_target_url"));
                    }
                }
                return obj("list", list);
            }
            case "system/version": {
                boolean newer = version != null && version.getIntValue("version_code") > num(p, "current_code", 0)
                        && (version.getString("platform") == null || version.getString("platform").equals(p.get("platform")));
                return obj("version", newer ? version : null);
            }
            case "push/bindclient":
                me(p, RELOGIN).put("client_id", p.get("client_id"));
                return null;
            case "news/schedule": return obj("news_url", BASE + "pages/news.html", "schedule_url", BASE + "pages/schedule.html");
            case "stub/version":
                setVersion(p.get("version"));
                return obj("version", version);
            case "stub/status":
                setStatus(num(p, "user_id", 0), num(p, "status", 5));
                if (p.get("remark") != null) {
                    find(num(p, "user_id", 0), 0).put("s_audit_remark", p.get("remark"));
                }
                return baseView(find(num(p, "user_id", 0), 0));
            default: throw new Fail(404, "接口不存在: " + path);
        }
    }

    // ---- login and users

    Object loginCode(String phone) {
        if (!phone.matches("1\\d{10}")) {
            throw new Fail(400, "手机号码格式不正确");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        System.out.println("stubapi: 短信 -> " + phone + ": 【下一站女神】您的登录验证码是 " + code);
        return obj("code", 200, "sms_state", true);
    }

    Object login(Map<String, String> p) {
        String phone = String.valueOf(p.get("phone"));
        if (!phone.matches("1\\d{10}")) {
            throw new Fail(400, "手机号码格式不正确");
        }
        if (p.get("code") == null || !p.get("code").equals(codes.get(phone))) {
            throw new Fail(400, "验证码错误");
        }
        codes.remove(phone);
        JSONObject u = null;
        for (JSONObject x : users.values()) {
            if (phone.equals(x.getString("i_phone"))) {
                u = x;
            }
        }
        if (u == null) {
            u = addUser(obj("i_phone", phone, "i_type_id", 0, "i_status", 0, "contest", new JSONArray(), "voted", new JSONArray()));
        }
        return obj("i_type_id", u.getIntValue("i_type_id"), "i_user_id", id(u), "cidentify", u.getString("token"),
                "i_status", u.getIntValue("i_status"));
    }

    Object baseForm(Map<String, String> p, Map<String, Object[]> files) throws IOException {
        JSONObject me = me(p, RELOGIN);
        JSONObject info;
        try {
            info = JSON.parseObject(p.get("user_info"));
        } catch (RuntimeException e) {
            info = null;
        }
        if (info == null) {
            throw new Fail(400, "资料格式不正确");
        }
        int starId = num(p, "star_id", 0);
        int type = info.getIntValue("i_type_id");
        JSONObject u;
        if (starId == -1) {
            if (me.getIntValue("i_type_id") != 2) {
                throw new Fail(403, "只有经纪人可以添加星光小姐");
            }
            u = obj("i_type_id", 1, "i_status", 0, "i_agent_user", id(me), "contest", new JSONArray(), "voted", new JSONArray());
            type = 1;
        } else if (starId == 0 || starId == id(me)) {
            u = me;
        } else {
            u = find(starId, 1);
            if (u.getIntValue("i_agent_user") != id(me)) {
                throw new Fail(403, "无权修改该星光小姐的资料");
            }
        }
        int old = u.getIntValue("i_type_id");
        if (type < 1 || type > 3 || (old != 0 && old != type)) {
            throw new Fail(400, old == 0 ? "请选择用户类型" : "用户类型不能更改");
        }
        if (starId == -1) {
            addUser(u);
        }
        for (String k : EDIT_KEYS) {
            if (info.get(k) != null) {
                u.put(k, info.get(k));
            }
        }
        u.put("i_type_id", type);
        Object[] portrait = files.get("c_portrait_img");
        if (portrait != null) {
            u.put("c_portrait_url", store((String) portrait[0], (byte[]) portrait[1]).getString("url"));
        }
        int status = u.getIntValue("i_status");
        if (type != 1) {
            u.put("i_status", 5);
        } else if (status != 5 && status != 7) {
            u.put("i_status", u.getJSONArray("contest").isEmpty() ? 2 : 3);
        }
        if (type == 1 && u.getInteger("class") == null) { // a new star joins the class with the fewest stars
            u.put("class", IntStream.rangeClosed(1, classes.size()).boxed()
                    .min(Comparator.comparingLong(c -> ofType(1).stream().filter(x -> x.getIntValue("class") == c).count())).get());
        }
        return baseView(u);
    }

    /** The user of a valid cidentify, or a Fail(402) with this message. */
    JSONObject me(Map<String, String> p, String msg) {
        JSONObject u = tokens.get(String.valueOf(p.get("cidentify")));
        if (u == null) {
            throw new Fail(402, msg);
        }
        return u;
    }

    /** The user of this id and type (0 = any), or a Fail(404). */
    JSONObject find(int id, int type) {
        JSONObject u = users.get(id);
        if (u == null || (type != 0 && u.getIntValue("i_type_id") != type)) {
            throw new Fail(404, type == 1 ? "该星光小姐不存在" : type == 2 ? "该经纪人不存在" : "用户不存在");
        }
        return u;
    }

    List<JSONObject> ofType(int type) {
        return users.values().stream().filter(u -> u.getIntValue("i_type_id") == type).collect(Collectors.toList());
    }

    // ---- posts, photos, likes

    Object upload(boolean post, Map<String, String> p, Map<String, Object[]> files) throws IOException {
        JSONObject me = me(p, RELOGIN);
        int starId = num(p, "star_id", 0);
        JSONObject s = starId == 0 || starId == id(me) ? me : find(starId, 1);
        if (s.getIntValue("i_type_id") != 1) {
            throw new Fail(403, "只有星光小姐可以上传照片");
        }
        if (s != me && s.getIntValue("i_agent_user") != id(me)) {
            throw new Fail(403, "无权为该星光小姐上传照片");
        }
        String remark = p.get("remark");
        if (files.isEmpty() && (!post || remark == null || remark.trim().isEmpty())) {
            throw new Fail(400, post ? "内容不能为空" : "请选择要上传的照片");
        }
        JSONArray stored = new JSONArray();
        for (Object[] f : files.values()) {
            stored.add(store((String) f[0], (byte[]) f[1]));
        }
        if (post) {
            long requestTime = p.get("request_time") == null ? 0 : Long.parseLong(p.get("request_time"));
            addPost(id(s), remark, stored, System.currentTimeMillis(), requestTime);
        } else {
            s.getJSONArray("contest").addAll(stored);
            if (s.getIntValue("i_status") != 5) {
                s.put("i_status", 3);
            }
        }
        return null;
    }

    Object activityList(Map<String, String> p) {
        JSONObject me = tokens.get(String.valueOf(p.get("cidentify")));
        JSONObject s = find(num(p, "star_id", 0), 1);
        JSONObject data = paged(p, postsNewestFirst().stream().filter(post -> post.getIntValue("i_user_id") == id(s)).collect(Collectors.toList()), post -> {
            JSONObject m = pick(post, "id", "i_user_id", "i_status", "d_add_time", "request_time", "c_remark", "pic_all");
            m.put("i_liked_num", post.getJSONArray("liked_by").size());
            m.put("has_like", me != null && post.getJSONArray("liked_by").contains(id(me)));
            return m;
        });
        data.put("star", starView(s));
        data.put("agent_status", me != null && s.getIntValue("i_agent_user") == id(me));
        data.put("vote_status", votedToday(me, s));
        return data;
    }

    Object newest(Map<String, String> p) {
        JSONObject me = tokens.get(String.valueOf(p.get("cidentify")));
        return paged(p, postsNewestFirst().stream().filter(post -> !post.getJSONArray("pic_all").isEmpty()
                && users.get(post.getIntValue("i_user_id")).getIntValue("i_status") == 5).collect(Collectors.toList()), post -> {
            JSONObject s = users.get(post.getIntValue("i_user_id"));
            JSONObject first = post.getJSONArray("pic_all").getJSONObject(0);
            JSONObject info = obj("c_default_pic", first.getString("url"), "c_default_thumb", first.getString("thumb_url"),
                    "d_add_time", post.getLongValue("d_add_time"), "pic_all", post.getJSONArray("pic_all"));
            return obj("info", info, "user", starView(s), "vote_status", votedToday(me, s));
        });
    }

    Object like(Map<String, String> p, boolean like) {
        JSONObject me = me(p, "请先登录");
        JSONObject post = posts.get(num(p, "activity_id", 0));
        if (post == null) {
            throw new Fail(404, "该动态不存在");
        }
        JSONArray by = post.getJSONArray("liked_by");
        if (like == by.contains(id(me))) {
            throw new Fail(409, like ? "已经赞过了" : "还没有赞过");
        }
        if (like) {
            by.add(id(me));
        } else {
            by.remove((Object) id(me));
        }
        return obj("i_liked_num", by.size());
    }

    List<JSONObject> postsNewestFirst() {
        List<JSONObject> list = new ArrayList<>(posts.values());
        list.sort((a, b) -> Long.compare(b.getLongValue("d_add_time"), a.getLongValue("d_add_time")));
        return list;
    }

    static <T> List<T> page(List<T> all, int page, int limit) {
        int from = Math.max(0, (page - 1) * limit);
        return from >= all.size() ? new ArrayList<T>() : all.subList(from, Math.min(all.size(), from + limit));
    }

    /** {list, page_count, page}: one page of items (page and limit from the request), each shown by view. */
    static <T> JSONObject paged(Map<String, String> p, List<T> all, Function<T, Object> view) {
        int limit = Math.max(1, num(p, "limit", 10)), page = num(p, "page", 1);
        JSONArray list = new JSONArray();
        for (T t : page(all, page, limit)) {
            list.add(view.apply(t));
        }
        return obj("list", list, "page_count", (all.size() + limit - 1) / limit, "page", page);
    }

    // ---- votes and ranks

    Object vote(Map<String, String> p) {
        JSONObject me = me(p, "请先登录再投票");
        JSONObject s = find(num(p, "voteUserId", 0), 1);
        if (s.getIntValue("i_status") != 5) {
            throw new Fail(403, "该星光小姐尚未通过审核");
        }
        if (!votesToday.add(id(me) + ":" + id(s) + ":" + LocalDate.now())) {
            throw new Fail(409, "今天已经为她投过票了，明天再来吧");
        }
        s.put("votes", s.getLongValue("votes") + 1);
        if (!me.getJSONArray("voted").contains(id(s))) {
            me.getJSONArray("voted").add(id(s));
        }
        return obj("vote_num", s.getLongValue("votes"), "rank", rank(s));
    }

    boolean votedToday(JSONObject me, JSONObject s) {
        return me != null && votesToday.contains(id(me) + ":" + id(s) + ":" + LocalDate.now());
    }

    Object rankList(int clazz) {
        if (clazz < 1 || clazz > classes.size()) {
            throw new Fail(400, "未知的分组");
        }
        JSONArray top = new JSONArray();
        JSONArray list = new JSONArray();
        for (JSONObject s : ranked(clazz)) {
            if (top.size() < 3) {
                top.add(starView(s));
            }
            JSONObject cover = cover(s);
            list.add(obj("starInfo", starView(s), "c_default_origin", cover.getString("url"), "c_default_thumb", cover.getString("thumb_url")));
        }
        return obj("rankTop", top, "starList", list);
    }


    /** Passed stars of a class (0 = all), most votes first. */
    List<JSONObject> ranked(int clazz) {
        List<JSONObject> list = ofType(1).stream().filter(s -> s.getIntValue("i_status") == 5
                && (clazz == 0 || s.getIntValue("class") == clazz)).collect(Collectors.toList());
        list.sort((a, b) -> a.getLongValue("votes") != b.getLongValue("votes")
                ? Long.compare(b.getLongValue("votes"), a.getLongValue("votes")) : Integer.compare(id(a), id(b)));
        return list;
    }

    int rank(JSONObject s) {
        return ranked(s.getIntValue("class")).indexOf(s) + 1;
    }

    List<JSONObject> agentsRanked() {
        List<JSONObject> list = ofType(2);
        list.sort((a, b) -> Long.compare(agentVotes(b), agentVotes(a)));
        return list;
    }

    long agentVotes(JSONObject a) {
        return ofType(1).stream().filter(s -> s.getIntValue("i_agent_user") == id(a)).mapToLong(s -> s.getLongValue("votes")).sum();
    }

    // ---- search

    Object search(Map<String, String> p) {
        String text = String.valueOf(p.get("srchtxt")).trim().toLowerCase();
        if (p.get("srchtxt") == null || text.isEmpty()) {
            throw new Fail(400, "请输入搜索内容");
        }
        keywords.merge(p.get("srchtxt").trim(), 1, Integer::sum);
        return paged(p, ranked(0).stream().filter(x -> name(x).toLowerCase().contains(text)
                || String.valueOf(x.getString("c_user_name")).toLowerCase().contains(text)).collect(Collectors.toList()), this::starView);
    }

    Object hotTags(int keywordsNum, int usersNum) {
        List<Map.Entry<String, Integer>> hot = new ArrayList<>(keywords.entrySet());
        hot.sort((a, b) -> b.getValue() - a.getValue());
        JSONArray words = new JSONArray();
        for (Map.Entry<String, Integer> e : hot.subList(0, Math.min(keywordsNum, hot.size()))) {
            words.add(obj("id", String.valueOf(words.size() + 1), "c_keyword", e.getKey(), "i_user_id", 0,
                    "c_color", "#" + COLORS[words.size() % COLORS.length]));
        }
        JSONArray people = new JSONArray();
        for (JSONObject s : page(ranked(0), 1, Math.max(0, usersNum))) {
            people.add(obj("id", String.valueOf(id(s)), "c_keyword", name(s), "i_user_id", id(s),
                    "c_color", "#" + COLORS[people.size() % COLORS.length], "c_portrait_url",
                    s.getString("c_portrait_url") != null ? s.getString("c_portrait_url") : cover(s).getString("thumb_url")));
        }
        return obj("tags", obj("keyword", words, "user", people));
    }

    // ---- views (the JSON shapes of the app's models)

    static int id(JSONObject u) {
        return u.getIntValue("i_user_id");
    }

    static String name(JSONObject s) {
        return s.getString("c_name") != null ? s.getString("c_name") : String.valueOf(s.getString("c_user_name"));
    }

    JSONObject baseView(JSONObject u) {
        JSONObject v = pick(u, BASE_KEYS);
        v.put("i_status", u.getIntValue("i_status"));
        v.put("i_type_id", u.getIntValue("i_type_id"));
        return v;
    }

    JSONObject starView(JSONObject s) {
        JSONObject v = baseView(s);
        v.putAll(pick(s, STAR_KEYS));
        JSONObject a = users.get(s.getIntValue("i_agent_user"));
        v.put("c_agent_name", a == null ? null : a.getString("c_user_name"));
        v.put("user_type", s.getInteger("class") == null ? null : classes.getString(s.getIntValue("class") - 1));
        v.put("i_vote_num", s.getLongValue("votes"));
        v.put("vote_rank", rank(s));
        v.put("picCount", s.getJSONArray("contest").size());
        return v;
    }

    JSONObject detailView(JSONObject s) {
        JSONObject v = starView(s);
        v.putAll(pick(s, DETAIL_KEYS));
        return v;
    }

    JSONObject agentView(JSONObject a) {
        JSONObject v = baseView(a);
        v.put("my_stars", ofType(1).stream().filter(s -> s.getIntValue("i_agent_user") == id(a)).map(this::starView).collect(Collectors.toList()));
        v.put("c_agent_company", a.getString("c_agent_company"));
        v.put("vote_num", agentVotes(a));
        v.put("vote_rank", agentsRanked().indexOf(a) + 1);
        return v;
    }

    JSONObject infoView(JSONObject u) {
        switch (u.getIntValue("i_type_id")) {
            case 1: return detailView(u);
            case 2: return agentView(u);
            case 3: {
                JSONObject v = baseView(u);
                JSONArray voted = new JSONArray();
                for (Object id : u.getJSONArray("voted")) {
                    voted.add(starView(users.get((Integer) id)));
                }
                v.put("my_vote", voted);
                v.put("i_vip", u.getBooleanValue("i_vip"));
                return v;
            }
            default: return baseView(u);
        }
    }

    /** The star's cover for the rank grid: first contest photo, else newest post photo, else a grey placeholder. */
    JSONObject cover(JSONObject s) {
        if (!s.getJSONArray("contest").isEmpty()) {
            return s.getJSONArray("contest").getJSONObject(0);
        }
        for (JSONObject post : postsNewestFirst()) {
            if (post.getIntValue("i_user_id") == id(s) && !post.getJSONArray("pic_all").isEmpty()) {
                return post.getJSONArray("pic_all").getJSONObject(0);
            }
        }
        return phPic("bdbdbd");
    }

    static JSONObject pick(JSONObject from, String... keys) {
        JSONObject v = new JSONObject(true);
        for (String k : keys) {
            if (from.containsKey(k)) {
                v.put(k, from.get(k));
            }
        }
        return v;
    }

    static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) {
            o.put((String) kv[i], kv[i + 1]);
        }
        return o;
    }

    static int num(Map<String, String> p, String key, int def) {
        String v = p.get(key);
        return v == null || v.isEmpty() ? def : Integer.parseInt(v.trim());
    }

    // ---- pictures and pages

    static String ph(String hex, int w, int h) {
        return BASE + "pics/ph_" + hex + "_" + w + "x" + h + ".png";
    }

    static JSONObject phPic(String hex) {
        return obj("thumb_url", ph(hex, 320, 480), "url", ph(hex, 640, 960));
    }

    static JSONArray phPics(JSONArray hexes) {
        JSONArray list = new JSONArray();
        for (Object hex : hexes == null ? new JSONArray() : hexes) {
            list.add(phPic((String) hex));
        }
        return list;
    }

    /** Keeps an uploaded file and gives its PictureBody; an image's name carries its WxH. */
    JSONObject store(String filename, byte[] data) throws IOException {
        Matcher m = Pattern.compile("\\.([A-Za-z0-9]{1,5})$").matcher(filename);
        String ext = m.find() ? m.group(1).toLowerCase() : "jpg";
        BufferedImage img = ImageIO.read(new ByteArrayInputStream(data));
        String name = "u" + (++nextPic) + (img == null ? "" : "_" + img.getWidth() + "x" + img.getHeight()) + "." + ext;
        pics.put(name, data);
        return obj("thumb_url", BASE + "pics/" + name, "url", BASE + "pics/" + name);
    }

    /** An uploaded file, or a solid-colour placeholder PNG made from its name ph_RRGGBB_WxH.png. */
    byte[] picture(String name) throws IOException {
        Matcher m = PLACEHOLDER.matcher(name);
        if (!pics.containsKey(name) && m.matches() && Integer.parseInt(m.group(2)) <= 2048 && Integer.parseInt(m.group(3)) <= 2048) {
            BufferedImage img = new BufferedImage(Integer.parseInt(m.group(2)), Integer.parseInt(m.group(3)), BufferedImage.TYPE_INT_RGB);
            Arrays.fill(((DataBufferInt) img.getRaster().getDataBuffer()).getData(), Integer.parseInt(m.group(1), 16));
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            pics.put(name, out.toByteArray());
        }
        return pics.get(name);
    }

    synchronized byte[] pageBytes(String path) {
        Matcher m = Pattern.compile("pages/(news|star)/(\\d{1,6})\\.html").matcher(path);
        int n = m.matches() ? Integer.parseInt(m.group(2)) : 0;
        String title, body = "";
        if (path.equals("pages/news.html")) {
            title = "赛事新闻";
            for (int i = 0; i < news.size(); i++) {
                body += "<p>" + link(news.getJSONObject(i).getString("title"), i + 1) + "</p>";
            }
        } else if (path.equals("pages/schedule.html")) {
            title = "赛程";
            for (Object o : schedule) {
                body += "<p>" + esc(((JSONObject) o).getString("date")) + " " + link(((JSONObject) o).getString("stage"), ((JSONObject) o).getIntValue("news")) + "</p>";
            }
        } else if (m.matches() && m.group(1).equals("news") && n >= 1 && n <= news.size()) {
            title = news.getJSONObject(n - 1).getString("title");
            body = "<p>" + esc(news.getJSONObject(n - 1).getString("text")) + "</p>";
        } else if (m.matches() && users.containsKey(n) && users.get(n).getIntValue("i_type_id") == 1) {
            JSONObject s = starView(users.get(n));
            title = name(s);
            body = "<p>" + esc(s.getString("user_type")) + " 第" + s.getIntValue("vote_rank") + "名，" + s.getLongValue("i_vote_num") + "票</p>";
        } else {
            return null;
        }
        return ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title>"
                + "<script>function go(a){Android.click(a.textContent,a.href);return false;}</script></head><body><h3>"
                + esc(title) + "</h3>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8);
    }

    /** A link to a news page that the app's JavaScript bridge opens (Android.click(title, url)). */
    static String link(String title, int news) {
        return "<a href=\"" + BASE + "pages/news/" + news + ".html\" onclick=\"return go(this)\">" + esc(title) + "</a>";
    }

    static String esc(String s) {
        return String.valueOf(s).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    // ---- request bodies

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    static void parseForm(String s, Map<String, String> p) throws IOException {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String kv : s.split("&")) {
            int e = kv.indexOf('=');
            p.put(URLDecoder.decode(e < 0 ? kv : kv.substring(0, e), "UTF-8"), e < 0 ? "" : URLDecoder.decode(kv.substring(e + 1), "UTF-8"));
        }
    }

    /** Plain fields go to p, file parts to files as {filename, bytes}. */
    static void parseMultipart(byte[] body, String boundary, Map<String, String> p, Map<String, Object[]> files) {
        String s = new String(body, StandardCharsets.ISO_8859_1);
        String delim = "--" + boundary;
        int i = s.indexOf(delim);
        while (i >= 0 && !s.startsWith("--", i + delim.length())) {
            int start = i + delim.length() + 2;
            int next = s.indexOf("\r\n" + delim, start);
            int headEnd = s.indexOf("\r\n\r\n", start);
            if (next < 0 || headEnd < 0 || headEnd > next) {
                break;
            }
            String head = new String(s.substring(start, headEnd).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headEnd + 4, next);
            Matcher name = Pattern.compile("[; ]name=\"([^\"]*)\"").matcher(head);
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            if (name.find() && file.find()) {
                files.put(name.group(1), new Object[]{file.group(1), content});
            } else if (name.find(0)) {
                p.put(name.group(1), new String(content, StandardCharsets.UTF_8));
            }
            i = next + 2;
        }
    }

    static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        ex.getResponseBody().write(body);
    }
}
