package com.pellefen.red.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in backend, dynamics group: dynamics ("group") and programs with their pictures, the feed
 * with its filters, likes, sign-ups, a user's own posts and who liked / signed up, program
 * categories and the expected-partner titles.
 */
final class DynamicApi {

    private static final int PAGE = 10;
    private static final String[] CATEGORIES = {"1 聚会", "2 运动", "3 电影", "4 旅行", "5 美食", "6 K歌", "7 游戏", "9 逛街"};
    private static final String[] TIMES = {"上午", "下午", "晚上", "通宵", "一整天"};
    /** title/list: type 1 is offered to men (women to meet), type 2 to women. */
    private static final String[] TITLES = {"1 1 学生", "2 1 白领", "3 1 模特", "4 1 空姐", "5 1 护士", "6 1 教师",
            "7 2 企业主", "8 2 高管", "9 2 医生", "10 2 律师", "11 2 工程师", "12 2 设计师"};

    private static final class Post {
        String id;
        String authorId;
        String type;
        String content;
        String localCity = "0";
        String localName = "";
        long created;
        List<String> images = new ArrayList<>();
        String category = "0";
        String city = "0";
        long date;
        String time = "0";
        List<String> targets = new ArrayList<>();
        /** user id -> seconds, in order. */
        final Map<String, Long> praises = new LinkedHashMap<>();
        final Map<String, Long> joins = new LinkedHashMap<>();
        final Set<String> readers = new HashSet<>();
    }

    private final Store store;
    private final List<Post> posts = new ArrayList<>();

    DynamicApi(Store store) {
        this.store = store;
    }

    void register(Router r) {
        r.authed("dynamic/list", this::list);
        r.authed("dynamic/publish", req -> publish(req, false));
        r.authed("program/publish", req -> publish(req, true));
        r.authed("dynamic/praise", this::praise);
        r.authed("program/join", this::join);
        r.authed("user/dynamic", req -> own(req, "group"));
        r.authed("user/program", req -> own(req, "program"));
        r.authed("dynamic/puser", req -> people(req, false));
        r.authed("program/user", req -> people(req, true));
        r.authed("category/list", req -> Reply.ok(categories()));
        r.authed("title/list", this::titles);
        Router.Handler info = r.get("user/info");
        r.authed("user/info", req -> withPictures(req, info.handle(req)));
    }

    /** A member: is_member "1" and m_expiry "0" or still ahead. */
    private boolean member(User u) {
        if (!"1".equals(u.is_member)) {
            return false;
        }
        return !u.m_expiry.matches("\\d+") || "0".equals(u.m_expiry) || Long.parseLong(u.m_expiry) * 1000 > store.now();
    }

    private Post post(String id) {
        for (Post p : posts) {
            if (p.id.equals(id)) {
                return p;
            }
        }
        return null;
    }

    /** A program's day is over: sign-ups close when the day after its date begins. */
    private boolean timedOut(Post p) {
        return "program".equals(p.type) && store.now() / 1000 >= p.date + 24 * 3600;
    }

    /** The row of a table whose first field is id, split; null if none. */
    private static String[] row(String[] table, String id) {
        for (String line : table) {
            String[] f = line.split(" ");
            if (f[0].equals(id)) {
                return f;
            }
        }
        return null;
    }

    private static String name(String[] table, String id) {
        String[] f = row(table, id);
        return f == null ? "" : f[f.length - 1];
    }

    /** The province id of a city id (the id itself for a province), "" if unknown. */
    private String province(String id) {
        for (Map.Entry<String, JsonElement> p : store.regions.entrySet()) {
            if (p.getKey().equals(id)) {
                return id;
            }
            for (JsonElement c : p.getValue().getAsJsonObject().getAsJsonArray("sub")) {
                if (c.getAsJsonObject().get("region_id").getAsString().equals(id)) {
                    return p.getKey();
                }
            }
        }
        return "";
    }

    /** The id of a city by its name (the user's located city), "" if none. */
    private String cityId(String name) {
        for (Map.Entry<String, JsonElement> p : store.regions.entrySet()) {
            for (JsonElement c : p.getValue().getAsJsonObject().getAsJsonArray("sub")) {
                if (c.getAsJsonObject().get("name").getAsString().equals(name)) {
                    return c.getAsJsonObject().get("region_id").getAsString();
                }
            }
        }
        return "";
    }

    private boolean inRegion(Post p, String r) {
        for (String id : new String[]{p.city, p.localCity}) {
            if (id.equals(r) || province(id).equals(r)) {
                return true;
            }
        }
        return false;
    }

    /** A post as DynamicListBean, with is_praise / is_join for the viewer. */
    private JsonObject item(Post p, User viewer) {
        User a = store.byId(p.authorId);
        JsonObject o = new JsonObject();
        o.addProperty("dynamic_id", p.id);
        o.addProperty("user_id", p.authorId);
        o.addProperty("user_name", a.user_name);
        o.addProperty("gender", a.gender);
        o.addProperty("head_url", a.head_url);
        o.addProperty("profession_name", a.profession_name);
        o.addProperty("region_name", a.region_name);
        o.addProperty("type", p.type);
        o.addProperty("content", p.content);
        o.addProperty("create_time", String.valueOf(p.created));
        o.addProperty("local_city", p.localCity);
        o.addProperty("lc_name", p.localName);
        o.addProperty("category_id", p.category);
        o.addProperty("category_name", name(CATEGORIES, p.category));
        o.addProperty("city", p.city);
        o.addProperty("city_name", store.regionName(p.city));
        o.addProperty("program_date", String.valueOf(p.date));
        o.addProperty("program_time", p.time);
        o.addProperty("program_tname", p.time.matches("[1-5]") ? TIMES[Integer.parseInt(p.time) - 1] : "");
        for (int i = 0; i < 4; i++) {
            String t = i < p.targets.size() ? p.targets.get(i) : "0";
            o.addProperty("target" + (i + 1), t);
            o.addProperty("target" + (i + 1) + "_name", name(TITLES, t));
        }
        o.addProperty("praise", String.valueOf(p.praises.size()));
        o.addProperty("jnum", String.valueOf(p.joins.size()));
        o.addProperty("read", String.valueOf(p.readers.size()));
        o.addProperty("is_praise", p.praises.containsKey(viewer.user_id) ? "1" : "0");
        o.addProperty("is_join", p.joins.containsKey(viewer.user_id) ? "1" : "0");
        o.addProperty("is_timeout", timedOut(p) ? "1" : "0");
        o.addProperty("disable_comment", "0");
        o.addProperty("equal_gender_show", "0");
        o.addProperty("is_view", "0");
        JsonArray images = new JsonArray();
        for (String url : p.images) {
            images.add(url);
        }
        o.add("image", images);
        return o;
    }

    /** The page pg asks for, 1 when it names none. */
    static int page(Request req) {
        String pg = req.str("pg");
        return pg.matches("\\d{1,6}") && Integer.parseInt(pg) > 0 ? Integer.parseInt(pg) : 1;
    }

    /** The page pg asks for, as DynamicListBean for the caller; a feed page counts the caller as a reader. */
    private JsonArray pageOf(List<Post> found, Request req, boolean read) {
        JsonArray data = new JsonArray();
        int from = (page(req) - 1) * PAGE;
        for (int i = from; i < found.size() && i < from + PAGE; i++) {
            Post p = found.get(i);
            if (read && !p.authorId.equals(req.user.user_id)) {
                p.readers.add(req.user.user_id);
            }
            data.add(item(p, req.user));
        }
        return data;
    }

    /**
     * The feed: t "p" newest published first, "a" by the programs' date (latest first, dynamics
     * after them); g the author's gender; r a city or province; type and cid.
     */
    private Reply list(Request req) {
        String g = req.str("g");
        String r = req.str("r");
        String type = req.str("type");
        String cid = req.str("cid");
        List<Post> found = new ArrayList<>();
        for (Post p : posts) {
            if (store.byId(p.authorId) != null && (g.isEmpty() || g.equals(store.byId(p.authorId).gender))
                    && (r.isEmpty() || inRegion(p, r))
                    && (type.isEmpty() || type.equals(p.type))
                    && (cid.isEmpty() || cid.equals(p.category))) {
                found.add(p);
            }
        }
        Comparator<Post> newest = (a, b) -> a.created != b.created ? Long.compare(b.created, a.created)
                : Long.compare(Long.parseLong(b.id), Long.parseLong(a.id));
        found.sort("a".equals(req.str("t")) ? Comparator.<Post>comparingLong(p -> -p.date).thenComparing(newest) : newest);
        return Reply.ok(pageOf(found, req, true));
    }

    private Reply publish(Request req, boolean program) {
        User u = req.user;
        if ("2".equals(u.gender) && !member(u)) {
            return Reply.fail("开通会员后才能发布");
        }
        Post p = new Post();
        p.type = program ? "program" : "group";
        p.content = req.str("content");
        if (p.content.isEmpty()) {
            return Reply.fail(program ? "备注不能为空" : "内容不能为空");
        }
        String lcity = req.str("lcity");
        if (!lcity.isEmpty()) {
            if (store.regionName(lcity).isEmpty()) {
                return Reply.fail("请选择所在城市");
            }
            p.localCity = lcity;
            p.localName = store.regionName(lcity);
        } else if (req.str("lat").isEmpty() || req.str("lng").isEmpty()) {
            if (!program) {
                return Reply.fail("请选择所在城市");
            }
        } else {
            String located = cityId(u.city);
            p.localCity = located.isEmpty() ? u.region_id : located;
            p.localName = store.regionName(p.localCity);
        }
        if (program) {
            p.category = req.str("category");
            if (name(CATEGORIES, p.category).isEmpty()) {
                return Reply.fail("节目类型错误");
            }
            String date = req.str("date");
            if (!date.matches("\\d{1,11}") || Long.parseLong(date) <= store.now() / 1000 - 24 * 3600) {
                return Reply.fail("请选择日期");
            }
            p.date = Long.parseLong(date);
            p.time = req.str("time");
            if (!p.time.matches("[1-5]")) {
                return Reply.fail("请选择时间");
            }
            p.city = req.str("city");
            if (store.regionName(p.city).isEmpty()) {
                return Reply.fail("请选择地点");
            }
            if (p.localName.isEmpty()) {
                p.localCity = p.city;
                p.localName = store.regionName(p.city);
            }
            String wanted = "1".equals(u.gender) ? "2" : "1";
            for (String t : req.list("target")) {
                String[] title = row(TITLES, t);
                if (title == null || !title[1].equals(wanted) || p.targets.contains(t)) {
                    return Reply.fail("期望对象错误");
                }
                p.targets.add(t);
            }
            if (p.targets.isEmpty() || p.targets.size() > 4) {
                return Reply.fail("请选择1到4个期望对象");
            }
        }
        List<Request.Upload> files = req.files("mediaFiles");
        if (files.size() > 9) {
            return Reply.fail("最多只能上传9张图片");
        }
        for (Request.Upload f : files) {
            if (f.data.length == 0) {
                return Reply.fail("图片上传失败");
            }
        }
        for (Request.Upload f : files) {
            p.images.add(store.putFile(f, u).url);
        }
        p.id = store.newId();
        p.authorId = u.user_id;
        p.created = store.now() / 1000;
        posts.add(p);
        return Reply.ok(null).with("apiRequestSucceed", "发布成功");
    }

    /** Null when pid names a post by uid (when given), else the failure. */
    private Reply missing(Request req, Post p) {
        if (p == null) {
            return Reply.fail("内容不存在或已删除");
        }
        String uid = req.str("uid");
        return uid.isEmpty() || uid.equals(p.authorId) ? null : Reply.fail("参数错误");
    }

    private Reply praise(Request req) {
        Post p = post(req.str("pid"));
        Reply error = missing(req, p);
        if (error != null) {
            return error;
        }
        if (p.praises.containsKey(req.user.user_id)) {
            return Reply.fail("您已点过赞");
        }
        p.praises.put(req.user.user_id, store.now() / 1000);
        return Reply.ok(null);
    }

    private Reply join(Request req) {
        Post p = post(req.str("pid"));
        Reply error = missing(req, p);
        if (error != null) {
            return error;
        }
        User u = req.user;
        if (!"program".equals(p.type)) {
            return Reply.fail("只能报名节目");
        }
        if (p.authorId.equals(u.user_id)) {
            return Reply.fail("不能报名自己的节目");
        }
        if (store.byId(p.authorId).gender.equals(u.gender)) {
            return Reply.fail("同性不允许报名");
        }
        if (p.joins.containsKey(u.user_id)) {
            return Reply.fail("您已报名");
        }
        if (timedOut(p)) {
            return Reply.fail("报名时间已过");
        }
        p.joins.put(u.user_id, store.now() / 1000);
        return Reply.ok(null);
    }

    /** user/dynamic and user/program: the posts of userid (the caller when empty), newest first. */
    private Reply own(Request req, String type) {
        String userId = req.str("userid").isEmpty() ? req.user.user_id : req.str("userid");
        if (store.byId(userId) == null) {
            return Reply.fail("用户不存在");
        }
        List<Post> found = new ArrayList<>();
        for (int i = posts.size() - 1; i >= 0; i--) {
            Post p = posts.get(i);
            if (p.authorId.equals(userId) && p.type.equals(type)) {
                found.add(p);
            }
        }
        return Reply.ok(pageOf(found, req, false));
    }

    /** Who liked (dynamic/puser) or signed up (program/user), as JoinPeopleBean; create_time is when. */
    private Reply people(Request req, boolean joins) {
        Post p = post(req.str("pid"));
        if (p == null) {
            return Reply.fail("内容不存在或已删除");
        }
        JsonArray data = new JsonArray();
        for (Map.Entry<String, Long> e : (joins ? p.joins : p.praises).entrySet()) {
            if (store.byId(e.getKey()) == null) {
                continue;
            }
            JsonObject o = store.userJson(store.byId(e.getKey()), false);
            o.addProperty("create_time", String.valueOf(e.getValue()));
            data.add(o);
        }
        return Reply.ok(data);
    }

    private JsonArray categories() {
        JsonArray data = new JsonArray();
        for (int i = 0; i < CATEGORIES.length; i++) {
            String[] f = CATEGORIES[i].split(" ");
            JsonObject o = new JsonObject();
            o.addProperty("category_id", f[0]);
            o.addProperty("category_name", f[1]);
            o.addProperty("weight", String.valueOf(i));
            o.addProperty("create_time", "0");
            o.addProperty("is_show", "1");
            data.add(o);
        }
        return data;
    }

    private Reply titles(Request req) {
        String type = req.str("type");
        if (!"1".equals(type) && !"2".equals(type)) {
            return Reply.fail("参数错误");
        }
        JsonArray data = new JsonArray();
        for (String line : TITLES) {
            String[] f = line.split(" ");
            if (f[1].equals(type)) {
                JsonObject o = new JsonObject();
                o.addProperty("title_id", f[0]);
                o.addProperty("name", f[2]);
                o.addProperty("type", Integer.parseInt(f[1]));
                o.addProperty("is_enable", 1);
                o.addProperty("is_good", 0);
                data.add(o);
            }
        }
        return Reply.ok(data);
    }

    /** user/info of another user also carries the pictures of their latest dynamics and programs. */
    private Reply withPictures(Request req, Reply reply) {
        if (reply.data instanceof JsonObject && ((JsonObject) reply.data).has("dynamic")) {
            JsonObject data = (JsonObject) reply.data;
            String userId = data.get("user_id").getAsString();
            for (String type : new String[]{"group", "program"}) {
                JsonArray pics = new JsonArray();
                for (int i = posts.size() - 1; i >= 0 && pics.size() < 4; i--) {
                    Post p = posts.get(i);
                    if (p.authorId.equals(userId) && p.type.equals(type)) {
                        for (int k = 0; k < p.images.size() && pics.size() < 4; k++) {
                            pics.add(p.images.get(k));
                        }
                    }
                }
                data.add("group".equals(type) ? "dynamic" : "program", pics);
            }
        }
        return reply;
    }
}
