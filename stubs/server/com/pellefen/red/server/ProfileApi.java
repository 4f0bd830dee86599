package com.pellefen.red.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.time.Instant;
import java.time.ZoneId;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in backend, profile group: another user's info (follow state, today's views, unlock),
 * the album (user/glist, user/gread), tags (user/gtitle, user/ctitle), follows (user/fuser),
 * contact details (user/record), and the gift and coin data the server holds.
 */
final class ProfileApi {

    /** Non-members may open this many profiles a day (the app shows the limit). */
    static final int DAILY_VIEWS = 10;
    /** Gold coin recharge amounts. */
    static final List<String> COIN_AMOUNTS = Arrays.asList("10", "30", "68", "128", "298", "598");
    /** title_id, name, is_good. */
    private static final String[][] TAGS = {
            {"1", "颜值高", "1"}, {"2", "身材好", "1"}, {"3", "有礼貌", "1"}, {"4", "守时", "1"},
            {"5", "大方", "1"}, {"6", "幽默", "1"}, {"7", "照骗", "0"}, {"8", "不守时", "0"}, {"9", "态度差", "0"},
    };
    /** gift_id, gift_name, gift_price (coins), colour of its picture. */
    private static final String[][] GIFTS = {
            {"1", "玫瑰", "10", "#E53935"}, {"2", "棒棒糖", "20", "#EC407A"}, {"3", "香水", "52", "#AB47BC"},
            {"4", "钻戒", "99", "#42A5F5"}, {"5", "跑车", "520", "#FFA726"}, {"6", "城堡", "1314", "#8D6E63"},
    };

    private final Store store;

    ProfileApi(Store store) {
        this.store = store;
    }

    void register(Router r) {
        Router.Handler info = r.get("user/info");
        r.authed("user/info", req -> otherInfo(req, info.handle(req)));
        r.authed("user/glist", this::glist);
        r.authed("user/gread", this::gread);
        r.authed("user/gtitle", this::gtitle);
        r.authed("user/ctitle", this::ctitle);
        r.authed("user/fuser", this::fuser);
        r.authed("user/record", this::record);
        r.authed("gift/list", req -> Reply.ok(giftList()));
        r.authed("coin/list", req -> Reply.ok(COIN_AMOUNTS));
        r.authed("gift/uginfo", this::uginfo);
    }

    /** The user a request names by field, or the caller when it names none; null for an unknown id. */
    private User target(Request req, String field) {
        String id = req.str(field);
        return id.isEmpty() ? req.user : store.byId(id);
    }

    private String today() {
        return Instant.ofEpochMilli(store.now()).atZone(ZoneId.systemDefault()).toLocalDate().toString();
    }

    /** Adds what the viewer's side says (follow, views today, unlock) and counts the view. */
    private Reply otherInfo(Request req, Reply reply) {
        User viewer = req.user;
        User other = store.byId(req.str("userid"));
        if (!(reply.data instanceof JsonObject) || other == null || other == viewer) {
            return reply;
        }
        if (!today().equals(viewer.viewDay)) {
            viewer.viewDay = today();
            viewer.viewedToday.clear();
        }
        boolean seen = viewer.viewedToday.contains(other.user_id);
        JsonObject data = (JsonObject) reply.data;
        data.addProperty("follow_id", followId(viewer, other));
        data.addProperty("aStat", String.valueOf(viewer.viewedToday.size()));
        data.addProperty("is_view", seen ? "1" : "0");
        data.addProperty("unlock", viewer.unlocked.contains(other.user_id) ? "1" : "0");
        boolean limited = "2".equals(viewer.gender) && !"1".equals(viewer.is_member);
        if (!limited || viewer.viewedToday.size() < DAILY_VIEWS) {
            viewer.viewedToday.add(other.user_id);
        }
        return reply;
    }

    /** from's follow of to, "0" for none. */
    static String followId(User from, User to) {
        String id = from.follows.get(to.user_id);
        return id == null ? "0" : id;
    }

    private Reply glist(Request req) {
        User owner = target(req, "userid");
        if (owner == null) {
            return Reply.fail("用户不存在");
        }
        JsonArray list = new JsonArray();
        for (User.Photo p : owner.photos) {
            JsonObject o = new JsonObject();
            o.addProperty("url", p.url);
            o.addProperty("show_type", p.show_type);
            o.addProperty("key", p.key);
            o.addProperty("is_read", p.readers.contains(req.user.user_id) ? "1" : "0");
            list.add(o);
        }
        return Reply.ok(list);
    }

    /** A burn-after-reading photo opens once per viewer. */
    private Reply gread(Request req) {
        String key = req.str("key");
        for (User owner : store.users.values()) {
            for (User.Photo p : owner.photos) {
                if (p.key.equals(key)) {
                    if (owner != req.user && "2".equals(p.show_type) && !p.readers.add(req.user.user_id)) {
                        return Reply.fail("该照片已焚毁");
                    }
                    return Reply.ok(null);
                }
            }
        }
        return Reply.fail("照片不存在");
    }

    private Reply gtitle(Request req) {
        User rated = target(req, "uid");
        if (rated == null) {
            return Reply.fail("用户不存在");
        }
        Set<String> mine = req.user.tagsGiven.get(rated.user_id);
        JsonArray list = new JsonArray();
        for (String[] tag : TAGS) {
            int num = 0;
            for (User u : store.users.values()) {
                Set<String> given = u.tagsGiven.get(rated.user_id);
                if (given != null && given.contains(tag[0])) {
                    num++;
                }
            }
            JsonObject o = new JsonObject();
            o.addProperty("title_id", tag[0]);
            o.addProperty("name", tag[1]);
            o.addProperty("is_good", tag[2]);
            o.addProperty("type", "1");
            o.addProperty("is_enable", "1");
            o.addProperty("num", String.valueOf(num));
            o.addProperty("is_create", mine != null && mine.contains(tag[0]) ? "1" : "0");
            list.add(o);
        }
        return Reply.ok(list);
    }

    /** Gives or takes back one tag on a user. */
    private Reply ctitle(Request req) {
        User rated = store.byId(req.str("uid"));
        if (rated == null) {
            return Reply.fail("用户不存在");
        }
        if (rated == req.user) {
            return Reply.fail("不能评价自己");
        }
        String tid = req.str("tid");
        if (Arrays.stream(TAGS).noneMatch(t -> t[0].equals(tid))) {
            return Reply.fail("评价标签不存在");
        }
        Set<String> given = req.user.tagsGiven.computeIfAbsent(rated.user_id, k -> new HashSet<>());
        if (!given.remove(tid)) {
            given.add(tid);
        }
        return Reply.ok(null);
    }

    /** user_id follows (data: the user with the new follow_id); follow_id unfollows (data null). */
    private Reply fuser(Request req) {
        User me = req.user;
        String followId = req.str("follow_id");
        if (req.str("user_id").isEmpty()) {
            String unfollowed = null;
            for (Map.Entry<String, String> e : me.follows.entrySet()) {
                if (e.getValue().equals(followId)) {
                    unfollowed = e.getKey();
                }
            }
            if (unfollowed == null) {
                return Reply.fail("未关注该用户");
            }
            me.follows.remove(unfollowed);
            counts(me, store.byId(unfollowed));
            return Reply.ok(null);
        }
        User other = store.byId(req.str("user_id"));
        if (other == null) {
            return Reply.fail("用户不存在");
        }
        if (other == me) {
            return Reply.fail("不能关注自己");
        }
        if (!me.follows.containsKey(other.user_id)) {
            me.follows.put(other.user_id, store.newId());
            counts(me, other);
        }
        JsonObject data = store.userJson(other, false);
        data.addProperty("follow_id", followId(me, other));
        return Reply.ok(data);
    }

    private void counts(User follower, User followed) {
        follower.follow_num = String.valueOf(follower.follows.size());
        int fans = 0;
        for (User u : store.users.values()) {
            if (u.follows.containsKey(followed.user_id)) {
                fans++;
            }
        }
        followed.be_followed_num = String.valueOf(fans);
    }

    /** Another user's QQ and WeChat, for a female viewer, a member, or one who unlocked them. */
    private Reply record(Request req) {
        User other = store.byId(req.str("puid"));
        if (other == null) {
            return Reply.fail("用户不存在");
        }
        User me = req.user;
        if (!"1".equals(me.gender) && !"1".equals(me.is_member) && !me.unlocked.contains(other.user_id)) {
            return Reply.fail("请先解锁该用户");
        }
        if (other.qq.isEmpty() && other.wechat.isEmpty()) {
            return Reply.ok(null).with("apiRequestSucceed", "对方还没有填写微信和QQ");
        }
        JsonObject data = store.userJson(other, false);
        data.addProperty("qq", other.qq);
        data.addProperty("wechat", other.wechat);
        return Reply.ok(data);
    }

    /** gift_id, gift_name, gift_price of a gift, or null. */
    static String[] gift(String id) {
        for (String[] g : GIFTS) {
            if (g[0].equals(id)) {
                return g;
            }
        }
        return null;
    }

    private JsonObject giftJson(String[] g) {
        JsonObject o = new JsonObject();
        o.addProperty("gift_id", g[0]);
        o.addProperty("gift_name", g[1]);
        o.addProperty("gift_price", g[2]);
        o.addProperty("image", store.solidImage("gift" + g[0], Color.decode(g[3]), 48, 48));
        return o;
    }

    private JsonArray giftList() {
        JsonArray list = new JsonArray();
        for (String[] g : GIFTS) {
            list.add(giftJson(g));
        }
        return list;
    }

    /** The gifts a user received, each with its total from all givers. */
    private Reply uginfo(Request req) {
        User owner = target(req, "user_id");
        if (owner == null) {
            return Reply.fail("用户不存在");
        }
        Map<String, Integer> received = new LinkedHashMap<>();
        for (Map<String, Integer> fromGiver : owner.giftsByGiver.values()) {
            fromGiver.forEach((giftId, number) -> received.merge(giftId, number, Integer::sum));
        }
        JsonArray list = new JsonArray();
        for (Map.Entry<String, Integer> e : received.entrySet()) {
            String[] g = gift(e.getKey());
            if (g != null) {
                JsonObject o = giftJson(g);
                o.addProperty("total_num", String.valueOf(e.getValue()));
                list.add(o);
            }
        }
        return Reply.ok(list);
    }
}
