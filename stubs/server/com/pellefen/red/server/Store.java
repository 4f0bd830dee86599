package com.pellefen.red.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.time.Instant;
import java.time.LocalDate;
import java.time.Period;
import java.time.ZoneId;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import javax.imageio.ImageIO;

/**
 * Stand-in backend: the in-memory state every endpoint group shares (users, SMS codes, uploaded
 * files, regions, legal texts). Requests are handled one at a time while holding this object.
 */
public final class Store {

    /** The invite codes the app itself sends (NewLoginActivity, PeopleInfoActivity); they belong to no user. */
    public static final List<String> DEFAULT_INVITE_CODES = Arrays.asList("AB9CD6X", "AB9CDN7");
    public static final long SMS_VALID_MS = 5 * 60 * 1000;

    public static final class StoredFile {
        public String key;
        public String name;
        public String contentType;
        public byte[] data;
        public String ownerId;
        public String url;
    }

    private static final class SmsCode {
        String code;
        long expires;
    }

    private static final String[] REGIONS = {
            "110000 北京市 北京|110100 北京市 北京",
            "310000 上海市 上海|310100 上海市 上海",
            "440000 广东省 广东|440100 广州市 广州|440300 深圳市 深圳|440400 珠海市 珠海|440600 佛山市 佛山",
            "330000 浙江省 浙江|330100 杭州市 杭州|330200 宁波市 宁波|330300 温州市 温州",
            "320000 江苏省 江苏|320100 南京市 南京|320200 无锡市 无锡|320500 苏州市 苏州",
            "420000 湖北省 湖北|420100 武汉市 武汉|420500 宜昌市 宜昌",
            "510000 四川省 四川|510100 成都市 成都|510700 绵阳市 绵阳",
    };

    public final Gson gson = new Gson();
    public final Random random = new Random();
    public final Map<String, User> users = new LinkedHashMap<>();
    public final Map<String, StoredFile> files = new HashMap<>();
    /** region/pac: province id -> {id, region_id, level, pid, name, shortname, sub:[...]}, in order. */
    public final JsonObject regions = new JsonObject();
    /** legal/&lt;name&gt; -> text. */
    public final Map<String, String> legal = new HashMap<>();

    // Home group (HomeApi): the latest release system/upgrade offers. Tests set these; a launcher
    // run makes it newer with -Dlatest.version=x.y.z.
    public String latestVersion = System.getProperty("latest.version", "1.8.5");
    /** "1" = forced. */
    public String latestForce = "0";
    public String latestIntro = "1.修复已知问题\n2.优化使用体验";

    private final Map<String, SmsCode> smsCodes = new HashMap<>();
    /** Name -> url of the solid pictures made so far (solidImage). */
    private final Map<String, String> solidImages = new HashMap<>();
    private final String fileBase;
    private long clockShift;
    private long lastId = 10000;

    Store(String fileBase) {
        this.fileBase = fileBase;
        for (String line : REGIONS) {
            String[] places = line.split("\\|");
            String[] province = places[0].split(" ");
            JsonObject p = region(province, "1", "0");
            JsonArray sub = new JsonArray();
            for (int i = 1; i < places.length; i++) {
                sub.add(region(places[i].split(" "), "2", province[0]));
            }
            p.add("sub", sub);
            regions.add(province[0], p);
        }
        legal.put("privete", "隐私政策\n\n这是隐私政策的占位文本，由测试服务器提供，不是正式条款。");
        legal.put("user", "用户协议\n\n这是用户协议的占位文本，由测试服务器提供，不是正式条款。");
        legal.put("plat", "平台使用协议\n\n这是平台使用协议的占位文本，由测试服务器提供，不是正式条款。");
    }

    private static JsonObject region(String[] f, String level, String pid) {
        JsonObject o = new JsonObject();
        o.addProperty("id", f[0]);
        o.addProperty("region_id", f[0]);
        o.addProperty("level", level);
        o.addProperty("pid", pid);
        o.addProperty("name", f[1]);
        o.addProperty("shortname", f[2]);
        return o;
    }

    /** Milliseconds; tests may move it on with advance. */
    public long now() {
        return System.currentTimeMillis() + clockShift;
    }

    public void advance(long ms) {
        clockShift += ms;
    }

    /** A new numeric id, unique across the store (users and whatever other groups keep). */
    public String newId() {
        return String.valueOf(++lastId);
    }

    public String seconds() {
        return String.valueOf(now() / 1000);
    }

    /** A birthday as the app sends it: Unix seconds, before now. */
    boolean validBirthday(String birthday) {
        return birthday.matches("-?\\d{1,12}") && Long.parseLong(birthday) * 1000 < now();
    }

    /** Whole years from a birthday in Unix seconds (validBirthday) to now, in the server's time zone. */
    int age(String birthday) {
        ZoneId zone = ZoneId.systemDefault();
        LocalDate born = Instant.ofEpochSecond(Long.parseLong(birthday)).atZone(zone).toLocalDate();
        return Period.between(born, Instant.ofEpochMilli(now()).atZone(zone).toLocalDate()).getYears();
    }

    /** The url of a w x h PNG in one colour, stored as name.png the first time name is asked for. */
    String solidImage(String name, Color colour, int w, int h) {
        return solidImages.computeIfAbsent(name, n -> {
            BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    image.setRGB(x, y, colour.getRGB());
                }
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            try {
                ImageIO.write(image, "png", png);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            Request.Upload upload = new Request.Upload();
            upload.filename = n + ".png";
            upload.contentType = "image/png";
            upload.data = png.toByteArray();
            return putFile(upload, null).url;
        });
    }

    /** Holds a new system message (type "2", dated now) for u, as the operators' console would. */
    public void addSysMsg(User u, String content) {
        HomeApi.messages(this, u).add(0, HomeApi.sysMsg(this, u, "2", content, seconds()));
    }

    public User newUser() {
        User u = new User();
        u.user_id = newId();
        u.create_time = seconds();
        do {
            StringBuilder code = new StringBuilder();
            for (int i = 0; i < 7; i++) {
                code.append("ABCDEFGHJKLMNPQRSTUVWXYZ23456789".charAt(random.nextInt(32)));
            }
            u.inviteCode = code.toString();
        } while (validInviteCode(u.inviteCode));
        users.put(u.user_id, u);
        return u;
    }

    public User byId(String id) {
        return id == null ? null : users.get(id);
    }

    public User byPhone(String phone) {
        for (User u : users.values()) {
            if (!u.user_account.isEmpty() && u.user_account.equals(phone)) {
                return u;
            }
        }
        return null;
    }

    public User byToken(String token) {
        for (User u : users.values()) {
            if (token != null && !u.token.isEmpty() && u.token.equals(token)) {
                return u;
            }
        }
        return null;
    }

    public User byInviteCode(String code) {
        for (User u : users.values()) {
            if (u.inviteCode.equalsIgnoreCase(code)) {
                return u;
            }
        }
        return null;
    }

    public boolean validInviteCode(String code) {
        return DEFAULT_INVITE_CODES.contains(code.toUpperCase()) || byInviteCode(code) != null;
    }

    /** A fresh token for a login; the user's former token stops working. */
    public String issueToken(User u) {
        u.token = UUID.randomUUID().toString().replace("-", "");
        return u.token;
    }

    /** The user as the app's UserBean: the caller's own view, or another user's without token, phone and contacts. */
    public JsonObject userJson(User u, boolean self) {
        u.step = u.nextStep();
        JsonObject o = gson.toJsonTree(u).getAsJsonObject();
        if (!self) {
            o.addProperty("token", "");
            o.addProperty("user_account", "");
            o.addProperty("qq", "");
            o.addProperty("wechat", "");
        }
        return o;
    }

    /** Makes a 4-digit code for phone+type, valid SMS_VALID_MS, and prints it: the stand-in SMS gateway. */
    public String sendCode(String phone, String type) {
        SmsCode sms = new SmsCode();
        sms.code = String.format("%04d", random.nextInt(10000));
        sms.expires = now() + SMS_VALID_MS;
        smsCodes.put(phone + " " + type, sms);
        System.out.println("[sms] " + phone + " " + type + " code " + sms.code);
        return sms.code;
    }

    /** The code last sent to phone+type (used or not), or null. */
    public String lastCode(String phone, String type) {
        SmsCode sms = smsCodes.get(phone + " " + type);
        return sms == null ? null : sms.code;
    }

    /** Null when the code is right (it is then used up), else the message to show. */
    public String checkCode(String phone, String type, String code) {
        SmsCode sms = smsCodes.get(phone + " " + type);
        if (code == null || code.isEmpty()) {
            return "请输入验证码";
        }
        if (sms == null || !sms.code.equals(code)) {
            return "验证码错误";
        }
        if (now() > sms.expires) {
            return "验证码已过期";
        }
        smsCodes.remove(phone + " " + type);
        return null;
    }

    /** Keeps an upload in memory, served back by GET at the returned file's url. */
    public StoredFile putFile(Request.Upload upload, User owner) {
        StoredFile f = new StoredFile();
        f.key = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
        String ext = "";
        String filename = upload.filename == null ? "" : upload.filename;
        int dot = filename.lastIndexOf('.');
        if (dot >= 0 && filename.substring(dot).matches("\\.[A-Za-z0-9]{1,5}")) {
            ext = filename.substring(dot).toLowerCase();
        }
        f.name = f.key + ext;
        f.contentType = upload.contentType;
        f.data = upload.data;
        f.ownerId = owner == null ? null : owner.user_id;
        f.url = fileBase + f.name;
        files.put(f.key, f);
        return f;
    }

    public StoredFile file(String key) {
        return key == null ? null : files.get(key);
    }

    /** The file of a served name (key plus extension), or null. */
    public StoredFile fileByName(String name) {
        int dot = name.indexOf('.');
        StoredFile f = files.get(dot < 0 ? name : name.substring(0, dot));
        return f != null && f.name.equals(name) ? f : null;
    }

    /** A province's or city's name, "" for an unknown id. */
    public String regionName(String id) {
        for (Map.Entry<String, JsonElement> p : regions.entrySet()) {
            JsonObject province = p.getValue().getAsJsonObject();
            if (p.getKey().equals(id)) {
                return province.get("name").getAsString();
            }
            for (JsonElement c : province.getAsJsonArray("sub")) {
                if (c.getAsJsonObject().get("region_id").getAsString().equals(id)) {
                    return c.getAsJsonObject().get("name").getAsString();
                }
            }
        }
        return "";
    }
}
