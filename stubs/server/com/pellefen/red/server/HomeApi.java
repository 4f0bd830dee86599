package com.pellefen.red.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

/**
 * Stand-in backend, home group: the home list (user/list), search (user/search), location reports
 * (user/location), the update check (system/upgrade) and system messages (user/msg, user/msgnum).
 * A user is online when seen (a location report, user/info or a call here) within ONLINE_MS; the
 * app reports its location every 20 s while it is open.
 */
final class HomeApi {

    static final long ONLINE_MS = 5 * 60 * 1000;
    static final int PAGE_SIZE = 20;
    /** A location within this many km of a city's centre lies in that city. */
    private static final double CITY_KM = 60;
    /** Centres of the cities in Store's region list: region_id lat lng. */
    private static final String[] CENTRES = {
            "110100 39.904 116.407", "310100 31.230 121.474", "440100 23.129 113.264", "440300 22.543 114.058",
            "440400 22.271 113.577", "440600 23.022 113.122", "330100 30.274 120.155", "330200 29.868 121.544",
            "330300 27.994 120.699", "320100 32.060 118.797", "320200 31.491 120.312", "320500 31.299 120.585",
            "420100 30.593 114.305", "420500 30.692 111.287", "510100 30.573 104.067", "510700 31.467 104.679",
    };

    private final Store store;
    private Store.StoredFile apk;

    static final class SysMsg {
        String msg_id;
        String user_id;
        String tname;
        String type;
        String content;
        String create_time;
        transient boolean read;
    }

    HomeApi(Store store) {
        this.store = store;
    }

    void register(Router r) {
        Router.Handler info = r.get("user/info");
        r.add("user/info", req -> {
            seen(req.user);
            return info.handle(req);
        });
        r.authed("user/list", this::list);
        r.authed("user/search", this::search);
        r.authed("user/location", this::location);
        r.authed("system/upgrade", this::upgrade);
        r.authed("user/msgnum", this::msgNum);
        r.authed("user/msg", this::msg);
    }

    private void seen(User u) {
        if (u != null) {
            u.lastSeen = store.now();
        }
    }

    private boolean online(User u) {
        return u.lastSeen > 0 && store.now() - u.lastSeen <= ONLINE_MS;
    }

    private static Double number(String value) {
        try {
            return value.isEmpty() ? null : Double.valueOf(value);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Great-circle distance in metres. */
    private static double metres(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private Reply location(Request req) {
        Double lat = number(req.str("lat"));
        Double lng = number(req.str("lng"));
        if (lat == null || lng == null || Math.abs(lat) > 90 || Math.abs(lng) > 180) {
            return Reply.fail("定位信息错误");
        }
        User u = req.user;
        seen(u);
        u.lat = lat;
        u.lng = lng;
        u.locCity = "";
        double best = CITY_KM * 1000;
        for (String line : CENTRES) {
            String[] c = line.split(" ");
            double d = metres(lat, lng, Double.parseDouble(c[1]), Double.parseDouble(c[2]));
            if (d <= best) {
                best = d;
                u.locCity = c[0];
            }
        }
        u.city = store.regionName(u.locCity);
        u.province = u.locCity.isEmpty() ? "" : store.regionName(u.locCity.substring(0, 2) + "0000");
        return Reply.ok(null);
    }

    /** Others with a finished profile, as list rows seen from the caller, nearest first when both are located, then the most recently seen. */
    private List<JsonObject> rows(Request req, Predicate<User> keep) {
        User me = req.user;
        Double lat = number(req.str("lat"));
        Double lng = number(req.str("lng"));
        if (lat == null || lng == null) {
            lat = me.lat;
            lng = me.lng;
        }
        List<User> found = new ArrayList<>();
        for (User u : store.users.values()) {
            if (u != me && u.complete() && "1".equals(u.user_status) && keep.test(u)) {
                found.add(u);
            }
        }
        final Double fLat = lat;
        final Double fLng = lng;
        Comparator<User> near = Comparator.comparingDouble(u -> fLat == null || u.lat == null
                ? Double.MAX_VALUE : metres(fLat, fLng, u.lat, u.lng));
        found.sort(near.thenComparing(Comparator.comparingLong((User u) -> u.lastSeen).reversed()));
        List<JsonObject> rows = new ArrayList<>();
        for (User u : found) {
            JsonObject o = store.userJson(u, false);
            double d = fLat == null || u.lat == null ? 0 : metres(fLat, fLng, u.lat, u.lng);
            o.addProperty("distance", d);
            o.addProperty("dist", String.format("%.1f", d / 1000));
            o.addProperty("online", online(u) ? 1 : 0);
            rows.add(o);
        }
        return rows;
    }

    /** Filters: region (the city the user was last located in, else the profile's region), online "1", level, auth, member; pg pages PAGE_SIZE rows. */
    private Reply list(Request req) {
        seen(req.user);
        String region = req.str("region");
        boolean onlineOnly = "1".equals(req.str("online"));
        String level = req.str("level");
        String auth = req.str("auth");
        String member = req.str("member");
        List<JsonObject> rows = rows(req, u -> (region.isEmpty() || region.equals(u.lat != null ? u.locCity : u.region_id))
                && (!onlineOnly || online(u))
                && (level.isEmpty() || level.equals(u.level))
                && (auth.isEmpty() || auth.equals(u.auth))
                && (member.isEmpty() || member.equals(u.is_member)));
        int from = Math.min(rows.size(), (DynamicApi.page(req) - 1) * PAGE_SIZE);
        JsonArray data = new JsonArray();
        for (JsonObject o : rows.subList(from, Math.min(rows.size(), from + PAGE_SIZE))) {
            data.add(o);
        }
        return Reply.ok(data);
    }

    /** By nickname (contains, any case) or user_id. */
    private Reply search(Request req) {
        seen(req.user);
        String keyword = req.str("keyword").toLowerCase();
        if (keyword.isEmpty()) {
            return Reply.fail("请输入搜索内容");
        }
        JsonArray data = new JsonArray();
        for (JsonObject o : rows(req, u -> u.user_name.toLowerCase().contains(keyword) || u.user_id.equals(keyword))) {
            data.add(o);
        }
        return Reply.ok(data);
    }

    /** The latest release; its url is a file this server serves. */
    private Reply upgrade(Request req) {
        seen(req.user);
        if (apk == null) {
            Request.Upload upload = new Request.Upload();
            upload.name = "apk";
            upload.filename = "update.apk";
            upload.contentType = "application/vnd.android.package-archive";
            upload.data = "stand-in update package".getBytes(StandardCharsets.UTF_8);
            apk = store.putFile(upload, null);
        }
        JsonObject data = new JsonObject();
        data.addProperty("update", store.latestForce);
        data.addProperty("url", apk.url);
        data.addProperty("version", store.latestVersion);
        data.addProperty("intro", store.latestIntro);
        return Reply.ok(data);
    }

    /** A user's messages, newest first; the first call makes the welcome message, dated when the user joined. */
    static List<SysMsg> messages(Store store, User u) {
        if (u.sysMsgs == null) {
            u.sysMsgs = new ArrayList<>();
            u.sysMsgs.add(sysMsg(store, u, "1", "欢迎加入！完善资料、上传照片，让更多人认识你。", u.create_time));
        }
        return u.sysMsgs;
    }

    static SysMsg sysMsg(Store store, User u, String type, String content, String createTime) {
        SysMsg m = new SysMsg();
        m.msg_id = store.newId();
        m.user_id = u.user_id;
        m.tname = "系统通知";
        m.type = type;
        m.content = content;
        m.create_time = createTime;
        return m;
    }

    private Reply msgNum(Request req) {
        seen(req.user);
        int unread = 0;
        for (SysMsg m : messages(store, req.user)) {
            unread += m.read ? 0 : 1;
        }
        return Reply.ok(String.valueOf(unread));
    }

    /** Lists them newest first and marks them read. */
    private Reply msg(Request req) {
        seen(req.user);
        List<SysMsg> list = messages(store, req.user);
        JsonArray data = store.gson.toJsonTree(list).getAsJsonArray();
        for (SysMsg m : list) {
            m.read = true;
        }
        return Reply.ok(data);
    }
}
