package com.pellefen.red.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in backend: one account. The plain fields carry the names of the app's UserBean and are
 * what Gson sends; the transient ones stay on the server.
 */
public final class User {
    public String user_id;
    public String pid = "0";
    public String token = "";
    public String user_account = "";
    public String user_name = "";
    public String gender = "0";
    public String profession_id = "0";
    public String region_id = "0";
    public String auth = "0";
    public String is_member = "0";
    public String m_expiry = "0";
    public String level = "0";
    public String height = "0";
    public String weight = "0";
    public String country = "中国";
    public String province = "";
    public String city = "";
    public String create_time = "0";
    public String birthday = "0";
    public String head_image = "";
    public String intro = "";
    public String age = "";
    public String xz = "";
    public String head_url = "";
    public String profession_name = "";
    public String region_name = "";
    public String qq = "";
    public String wechat = "";
    public double distance;
    public int online;
    public String rcoin = "0";
    public String gcoin = "0";
    public String acoin = "0";
    public String aaccount = "";
    public String afull_name = "";
    public String user_status = "1";
    public String reason = "";
    public String step = "";
    public String follow_id = "0";
    public String follow_num = "0";
    public String be_followed_num = "0";
    public String pcode = "";
    public String aStat = "0";
    public String is_view = "0";
    public String dist = "0";
    public String unlock = "0";
    public String free_unlock = "0";

    /** The user's own code that others enter as pcode. */
    public transient String inviteCode;
    /** Null unless something sets one: nothing in the app does. */
    public transient String password;
    public transient String openid;
    public transient String unionid;

    // Profile group (ProfileApi): follows, album, tags given, profile views, contact unlocks, gifts received.
    /** Followed user_id -> follow_id. */
    public transient Map<String, String> follows = new LinkedHashMap<>();
    /** The album in upload order (user/gu adds). */
    public transient List<Photo> photos = new ArrayList<>();
    /** Rated user_id -> the tag title_ids this user gave them. */
    public transient Map<String, Set<String>> tagsGiven = new HashMap<>();
    /** Profiles of others viewed on viewDay (yyyy-MM-dd). */
    public transient String viewDay = "";
    public transient Set<String> viewedToday = new HashSet<>();
    /** Users whose contact details this user unlocked (recharge/unlock adds). */
    public transient Set<String> unlocked = new HashSet<>();
    /** giver user_id -> gift_id -> number received from them (gift/create adds). */
    public transient Map<String, Map<String, Integer>> giftsByGiver = new LinkedHashMap<>();

    public static final class Photo {
        public String key;
        public String url;
        /** "1" public, "2" burn after reading. */
        public String show_type = "1";
        /** Viewers who opened it (burn after reading: once). */
        public final Set<String> readers = new HashSet<>();
    }

    // Home group (HomeApi): last reported location, the city it lies in, last activity, system messages.
    public transient Double lat;
    public transient Double lng;
    /** region_id of the city the last location lies in, "" when none. */
    public transient String locCity = "";
    /** Milliseconds of the last location report, user/info or home call; 0 = never. */
    public transient long lastSeen;
    /** System messages (user/msg), newest first; made on first use, Store.addSysMsg adds. */
    transient List<HomeApi.SysMsg> sysMsgs;

    // Mine group (MineApi): feedback sent (issues/commit), oldest first.
    public transient List<String> feedback = new ArrayList<>();

    /** Gender, avatar, nickname and phone set: login answers apiRequestSucceed. */
    public boolean complete() {
        return nextStep().isEmpty();
    }

    /** The onboarding step still missing, in the order the app walks them; "" when complete. */
    public String nextStep() {
        boolean done = !"0".equals(gender) && !head_image.isEmpty() && !user_name.isEmpty() && !user_account.isEmpty();
        if (done) {
            return "";
        }
        if (pcode.isEmpty()) {
            return "pcode";
        }
        if ("0".equals(gender)) {
            return "gender";
        }
        if (head_image.isEmpty() || user_name.isEmpty()) {
            return "head_image";
        }
        return "user_account";
    }
}
