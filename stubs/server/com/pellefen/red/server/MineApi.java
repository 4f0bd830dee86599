package com.pellefen.red.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.pellefen.red.base.utils.IdcardValidator;

import java.awt.Color;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in backend, mine group: the customer-service agents (kf/list), each a chat account of its
 * own; editing one's info (user/update, job/list), the album (user/gu, user/ugs, media/del2),
 * follows and fans (user/fulist, user/fmlist), gifts received (user/uglist), real-name
 * verification (user/ainfo, user/auth), the invite poster (spread/poster), deleting the account
 * (user/logoff), feedback (issues/commit) and the guide (legal/guide).
 */
final class MineApi {

    /** Agents: id (their chat account), name. */
    static final String[][] AGENTS = {{"kf_1", "在线客服"}, {"kf_2", "售后问题"}};
    /** The album holds at most this many photos. */
    static final int MAX_PHOTOS = 9;
    /** Job groups: "id name|id name|..." with the group first. */
    private static final String[] JOBS = {
            "1 IT互联网|11 程序员|12 产品经理|13 设计师",
            "2 金融|21 银行职员|22 会计|23 投资顾问",
            "3 教育医疗|31 教师|32 医生|33 护士",
            "4 其他|41 学生|42 自由职业|43 公务员",
    };
    /** Guide: title|text|text... */
    private static final String[] GUIDE = {
            "个人资料|在“我的”页点击头像可更换头像，点击资料栏可修改昵称、所在地、职业等信息。",
            "相册|相册最多9张照片。上传时勾选的照片为阅后即焚，对方只能查看一次。|在“我的相册”中点击照片可切换公开或阅后即焚，点击编辑可删除照片。",
            "认识新朋友|首页按距离展示附近的人，关注后可在“我的”页查看关注和粉丝。",
    };

    private final Store store;
    /** user_id -> the verification record (AuthInfoBean). */
    private final Map<String, JsonObject> auths = new HashMap<>();

    MineApi(Store store) {
        this.store = store;
    }

    void register(Router r) {
        r.authed("kf/list", req -> {
            JsonArray list = new JsonArray();
            for (String[] agent : AGENTS) {
                JsonObject o = new JsonObject();
                o.addProperty("id", agent[0]);
                o.addProperty("pid", "0");
                o.addProperty("name", agent[1]);
                o.addProperty("url", "");
                list.add(o);
            }
            return Reply.ok(list);
        });
        r.authed("job/list", req -> Reply.ok(jobs()));
        r.authed("user/update", this::update);
        r.authed("user/gu", this::upload);
        r.authed("user/ugs", this::showType);
        r.authed("media/del2", this::delete);
        r.authed("user/fulist", req -> follows(req.user, true));
        r.authed("user/fmlist", req -> follows(req.user, false));
        Router.Handler giftList = r.get("gift/list");
        r.authed("user/uglist", req -> gifts(req, (JsonArray) giftList.handle(req).data));
        r.authed("user/ainfo", req -> Reply.ok(auths.get(req.user.user_id)));
        r.authed("user/auth", this::auth);
        r.authed("spread/poster", this::poster);
        r.authed("user/logoff", this::logoff);
        r.authed("issues/commit", this::feedback);
        r.authed("legal/guide", req -> Reply.ok(guide()));
    }

    private JsonObject job(String[] f, String parent) {
        JsonObject o = new JsonObject();
        o.addProperty("job_id", f[0]);
        o.addProperty("parent_id", parent);
        o.addProperty("name", f[1]);
        o.addProperty("is_show", "1");
        return o;
    }

    /** job_id of a group -> the group with its jobs in sub. */
    private JsonObject jobs() {
        JsonObject map = new JsonObject();
        for (String line : JOBS) {
            String[] parts = line.split("\\|");
            String[] group = parts[0].split(" ");
            JsonObject g = job(group, "0");
            JsonArray sub = new JsonArray();
            for (int i = 1; i < parts.length; i++) {
                sub.add(job(parts[i].split(" "), group[0]));
            }
            g.add("sub", sub);
            map.add(group[0], g);
        }
        return map;
    }

    /** A job's name (not a group's), or null. */
    private static String jobName(String id) {
        for (String line : JOBS) {
            String[] parts = line.split("\\|");
            for (int i = 1; i < parts.length; i++) {
                if (parts[i].split(" ")[0].equals(id)) {
                    return parts[i].split(" ")[1];
                }
            }
        }
        return null;
    }

    private static boolean inRange(String value, int min, int max) {
        return value.matches("\\d{1,3}") && Integer.parseInt(value) >= min && Integer.parseInt(value) <= max;
    }

    /** Name, region, birthday and job are required; the optional fields left out keep their values. */
    private Reply update(Request req) {
        User u = req.user;
        String name = req.str("name");
        String region = req.str("region");
        String birthday = req.str("birthday");
        String job = jobName(req.str("profession"));
        String height = req.str("height");
        String weight = req.str("weight");
        if (name.isEmpty()) {
            return Reply.fail("昵称不能为空");
        }
        if (store.regionName(region).isEmpty()) {
            return Reply.fail("请选择所在地");
        }
        if (!store.validBirthday(birthday)) {
            return Reply.fail("请选择出生日期");
        }
        if (job == null) {
            return Reply.fail("请选择职业");
        }
        if (!height.isEmpty() && !inRange(height, 130, 210)) {
            return Reply.fail("身高不正确");
        }
        if (!weight.isEmpty() && !inRange(weight, 35, 150)) {
            return Reply.fail("体重不正确");
        }
        u.user_name = name;
        u.region_id = region;
        u.region_name = store.regionName(region);
        u.birthday = birthday;
        u.age = String.valueOf(store.age(birthday));
        u.profession_id = req.str("profession");
        u.profession_name = job;
        u.height = height.isEmpty() ? u.height : height;
        u.weight = weight.isEmpty() ? u.weight : weight;
        u.qq = req.get("qq") == null ? u.qq : req.str("qq");
        u.wechat = req.get("wechat") == null ? u.wechat : req.str("wechat");
        u.intro = req.get("intro") == null ? u.intro : req.str("intro");
        return Reply.ok(null);
    }

    private static JsonObject photoJson(User.Photo p) {
        JsonObject o = new JsonObject();
        o.addProperty("url", p.url);
        o.addProperty("show_type", p.show_type);
        o.addProperty("is_read", "0");
        o.addProperty("key", p.key);
        return o;
    }

    /** galleryFiles[] with a type[] each ("2" burn after reading, else public); the album holds MAX_PHOTOS. */
    private Reply upload(Request req) {
        User u = req.user;
        List<Request.Upload> files = req.files("galleryFiles");
        List<String> types = req.list("type");
        if (files.isEmpty() || files.stream().anyMatch(f -> f.data.length == 0)) {
            return Reply.fail("请选择图片");
        }
        if (u.photos.size() + files.size() > MAX_PHOTOS) {
            return Reply.fail("最多只能传9张照片，请删除后再传");
        }
        JsonArray list = new JsonArray();
        for (int i = 0; i < files.size(); i++) {
            Store.StoredFile f = store.putFile(files.get(i), u);
            User.Photo p = new User.Photo();
            p.key = f.key;
            p.url = f.url;
            p.show_type = i < types.size() && "2".equals(types.get(i).trim()) ? "2" : "1";
            u.photos.add(p);
            list.add(photoJson(p));
        }
        return Reply.ok(list);
    }

    private static User.Photo photo(User u, String key) {
        for (User.Photo p : u.photos) {
            if (p.key.equals(key)) {
                return p;
            }
        }
        return null;
    }

    private Reply showType(Request req) {
        User.Photo p = photo(req.user, req.str("key"));
        String type = req.str("type");
        if (p == null) {
            return Reply.fail("照片不存在");
        }
        if (!"1".equals(type) && !"2".equals(type)) {
            return Reply.fail("参数错误");
        }
        p.show_type = type;
        return Reply.ok(null);
    }

    private Reply delete(Request req) {
        User.Photo p = photo(req.user, req.str("key"));
        if (p == null) {
            return Reply.fail("照片不存在");
        }
        req.user.photos.remove(p);
        store.files.remove(p.key);
        return Reply.ok(null);
    }

    /** Whom u follows (mine) or u's fans, each with follow_id: u's follow of them, "0" for none. */
    private Reply follows(User u, boolean mine) {
        JsonArray list = new JsonArray();
        for (User other : store.users.values()) {
            boolean listed = mine ? u.follows.containsKey(other.user_id) : other.follows.containsKey(u.user_id);
            if (listed && other != u) {
                JsonObject o = store.userJson(other, false);
                o.addProperty("follow_id", ProfileApi.followId(u, other));
                list.add(o);
            }
        }
        return Reply.ok(list);
    }

    /** One row per giver and gift received, with its total (gifts: gift/list). */
    private Reply gifts(Request req, JsonArray gifts) {
        JsonArray list = new JsonArray();
        for (Map.Entry<String, Map<String, Integer>> byGiver : req.user.giftsByGiver.entrySet()) {
            User giver = store.byId(byGiver.getKey());
            for (Map.Entry<String, Integer> e : byGiver.getValue().entrySet()) {
                for (int i = 0; i < gifts.size(); i++) {
                    JsonObject g = gifts.get(i).getAsJsonObject();
                    if (g.get("gift_id").getAsString().equals(e.getKey())) {
                        JsonObject o = new JsonObject();
                        o.addProperty("user_id", byGiver.getKey());
                        o.addProperty("user_name", giver == null ? "已注销" : giver.user_name);
                        o.addProperty("head_image", giver == null ? "" : giver.head_url);
                        o.addProperty("gift_image", g.get("image").getAsString());
                        o.addProperty("total_num", String.valueOf(e.getValue()));
                        list.add(o);
                    }
                }
            }
        }
        return Reply.ok(list);
    }

    /** full_name and a valid id_card not verified by another account; the stand-in affirms it at once. */
    private Reply auth(Request req) {
        User u = req.user;
        String name = req.str("full_name");
        String id = req.str("id_card").toUpperCase();
        if (name.isEmpty()) {
            return Reply.fail("请输入真实姓名");
        }
        if (!new IdcardValidator().isValidatedAllIdcard(id)) {
            return Reply.fail("请输入正确的身份证号");
        }
        JsonObject mine = auths.get(u.user_id);
        if (mine != null && "1".equals(mine.get("auth_status").getAsString())) {
            return Reply.fail("已认证，无需重复提交");
        }
        for (Map.Entry<String, JsonObject> e : auths.entrySet()) {
            if (!e.getKey().equals(u.user_id) && store.byId(e.getKey()) != null && id.equals(e.getValue().get("id_card").getAsString())) {
                return Reply.fail("该身份证已被认证");
            }
        }
        JsonObject a = new JsonObject();
        a.addProperty("auth_id", store.newId());
        a.addProperty("user_id", u.user_id);
        a.addProperty("full_name", name);
        a.addProperty("id_card", id);
        a.addProperty("auth_status", "1");
        a.addProperty("goddess_status", "0");
        a.addProperty("create_time", store.seconds());
        a.addProperty("affirm_time", store.seconds());
        auths.put(u.user_id, a);
        u.auth = "1";
        return Reply.ok(null);
    }

    private Reply poster(Request req) {
        JsonObject o = new JsonObject();
        o.addProperty("url", store.solidImage("poster", new Color(0xE91E63), 360, 540));
        o.addProperty("code", req.user.inviteCode);
        return Reply.ok(o);
    }

    /** The account is removed: its token stops working and it leaves others' follows and fans. */
    private Reply logoff(Request req) {
        User u = req.user;
        store.users.remove(u.user_id);
        for (User other : store.users.values()) {
            if (other.follows.remove(u.user_id) != null) {
                other.follow_num = String.valueOf(other.follows.size());
            }
            if (u.follows.containsKey(other.user_id)) {
                other.be_followed_num = String.valueOf(store.users.values().stream().filter(x -> x.follows.containsKey(other.user_id)).count());
            }
        }
        u.token = "";
        return Reply.ok(null);
    }

    private Reply feedback(Request req) {
        String content = req.str("content");
        if (content.isEmpty()) {
            return Reply.fail("请输入反馈内容");
        }
        req.user.feedback.add(content);
        return Reply.ok(null);
    }

    private JsonArray guide() {
        JsonArray list = new JsonArray();
        Color[] colours = {new Color(0x42A5F5), new Color(0x66BB6A), new Color(0xFFA726)};
        for (int i = 0; i < GUIDE.length; i++) {
            String[] parts = GUIDE[i].split("\\|");
            JsonObject g = new JsonObject();
            g.addProperty("title", parts[0]);
            JsonArray content = new JsonArray();
            for (int j = 1; j < parts.length; j++) {
                JsonObject c = new JsonObject();
                c.addProperty("txt", parts[j]);
                c.addProperty("img", store.solidImage("guide" + i, colours[i], 320, 160));
                content.add(c);
            }
            g.add("content", content);
            list.add(g);
        }
        return list;
    }
}
