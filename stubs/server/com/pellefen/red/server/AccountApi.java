package com.pellefen.red.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * Stand-in backend, account group: SMS codes, register, the three logins, user/info, onboarding
 * (wx/uinfo steps, user/regu, user/pcode), avatar uploads, legal texts and the region list.
 */
final class AccountApi {

    private final Store store;

    AccountApi(Store store) {
        this.store = store;
    }

    void register(Router r) {
        r.add("sms/send", this::smsSend);
        r.add("user/reg", this::reg);
        r.add("user/login", this::login);
        r.add("site/nlogin", this::pwdLogin);
        r.add("wx/login", this::wxLogin);
        r.authed("user/info", this::info);
        r.authed("wx/uinfo", this::uinfo);
        r.authed("wx/head", req -> upload(req, false));
        r.authed("user/head", req -> upload(req, true));
        r.add("user/pcode", this::pcode);
        r.authed("user/regu", this::regu);
        r.add("legal/privete", req -> Reply.ok(store.legal.get("privete")));
        r.add("legal/user", req -> Reply.ok(store.legal.get("user")));
        r.add("legal/plat", req -> Reply.ok(store.legal.get("plat")));
        r.add("region/pac", req -> Reply.ok(store.regions));
    }

    private static boolean phoneOk(String phone) {
        return phone.matches("1\\d{10}");
    }

    private Reply smsSend(Request req) {
        String phone = req.str("phone");
        String type = req.str("type");
        if (!phoneOk(phone)) {
            return Reply.fail("手机号格式不对");
        }
        User owner = store.byPhone(phone);
        switch (type) {
            case "REGISTER":
                if (owner != null) {
                    return Reply.fail("该手机号已注册");
                }
                break;
            case "LOGIN":
                if (owner == null) {
                    return Reply.fail("该手机号未注册");
                }
                break;
            case "BINDING":
                if (owner != null) {
                    return Reply.fail("该手机号已被绑定");
                }
                break;
            default:
                return Reply.fail("验证码类型错误");
        }
        store.sendCode(phone, type);
        return Reply.ok(null).with("apiRequestSucceed", "发送成功");
    }

    private Reply reg(Request req) {
        String phone = req.str("phone");
        if (!phoneOk(phone)) {
            return Reply.fail("手机号格式不对");
        }
        if (store.byPhone(phone) != null) {
            return Reply.fail("该手机号已注册");
        }
        String error = store.checkCode(phone, "REGISTER", req.str("code"));
        if (error != null) {
            return Reply.fail(error);
        }
        User u = store.newUser();
        u.user_account = phone;
        store.issueToken(u);
        return Reply.ok(store.userJson(u, true)).with("apiRequestSucceed", "注册成功");
    }

    private Reply login(Request req) {
        String phone = req.str("phone");
        User u = store.byPhone(phone);
        if (u == null) {
            return Reply.fail("该手机号未注册");
        }
        String error = store.checkCode(phone, "LOGIN", req.str("code"));
        if (error != null) {
            return Reply.fail(error);
        }
        return loggedIn(u);
    }

    /** A fresh token; apiRequestSucceed for a finished profile, else userInfoError with data.step. */
    private Reply loggedIn(User u) {
        store.issueToken(u);
        Reply reply = Reply.ok(store.userJson(u, true));
        return u.complete() ? reply.with("apiRequestSucceed", "登录成功") : reply.with("userInfoError", "请完善个人资料");
    }

    /** Only accounts given a password outside the app (nothing in it sets one) log in here; the profile may still be unfinished. */
    private Reply pwdLogin(Request req) {
        String phone = req.str("info");
        String pwd = req.str("pwd");
        User u = store.byPhone(phone);
        if (u == null) {
            return Reply.fail("该手机号未注册");
        }
        if (pwd.isEmpty()) {
            return Reply.fail("密码不能为空");
        }
        if (u.password == null) {
            return Reply.fail("该账号未设置密码，请用验证码登录");
        }
        if (!u.password.equals(pwd)) {
            return Reply.fail("密码错误");
        }
        store.issueToken(u);
        return Reply.ok(store.userJson(u, true)).with("apiRequestSucceed", "登录成功");
    }

    private Reply wxLogin(Request req) {
        String openid = req.str("openid");
        String unionid = req.str("unionid");
        if (openid.isEmpty() && unionid.isEmpty()) {
            return Reply.fail("微信授权失败");
        }
        User found = null;
        for (User u : store.users.values()) {
            if ((!unionid.isEmpty() && unionid.equals(u.unionid)) || (!openid.isEmpty() && openid.equals(u.openid))) {
                found = u;
                break;
            }
        }
        if (found == null) {
            found = store.newUser();
            found.openid = openid;
            found.unionid = unionid;
            found.user_name = req.str("nickname").isEmpty() ? "微信用户" : req.str("nickname");
        }
        return loggedIn(found);
    }

    private Reply info(Request req) {
        String userid = req.str("userid");
        if (userid.isEmpty() || userid.equals(req.user.user_id)) {
            return Reply.ok(store.userJson(req.user, true));
        }
        User other = store.byId(userid);
        if (other == null) {
            return Reply.fail("用户不存在");
        }
        JsonObject data = store.userJson(other, false);
        data.add("dynamic", new JsonArray());
        data.add("program", new JsonArray());
        return Reply.ok(data);
    }

    /** Null for a code the user may enter (a default or another user's own code), else the message. */
    private String pcodeError(String pcode, User u) {
        if (pcode.isEmpty()) {
            return "请输入邀请码";
        }
        if (u != null && pcode.equalsIgnoreCase(u.inviteCode)) {
            return "不能填写自己的邀请码";
        }
        return store.validInviteCode(pcode) ? null : "邀请码不存在";
    }

    private Reply pcode(Request req) {
        String error = pcodeError(req.str("pcode"), null);
        return error == null ? Reply.ok(null) : pcodeFailed(error);
    }

    private Reply pcodeFailed(String message) {
        return Reply.fail("pcodeFailed", message);
    }

    /** Sets the inviter once: later valid codes are accepted but the first one stays. */
    private void setParent(User u, String pcode) {
        if (u.pcode.isEmpty()) {
            User parent = store.byInviteCode(pcode);
            u.pcode = pcode.toUpperCase();
            u.pid = parent == null ? "0" : parent.user_id;
        }
    }

    /** Null when gender may be set to value, else the message: it is chosen once and never changed. */
    private static String genderError(User u, String value) {
        if (!"1".equals(value) && !"2".equals(value)) {
            return "请选择性别";
        }
        if (!"0".equals(u.gender) && !u.gender.equals(value)) {
            return "性别设置后无法修改";
        }
        return null;
    }

    private Reply uinfo(Request req) {
        User u = req.user;
        String step = req.str("step");
        switch (step) {
            case "pcode": {
                String error = pcodeError(req.str("pcode"), u);
                if (error != null) {
                    return pcodeFailed(error);
                }
                setParent(u, req.str("pcode"));
                return Reply.ok(null);
            }
            case "gender": {
                String error = genderError(u, req.str("gender"));
                if (error != null) {
                    return Reply.fail(error);
                }
                String age = req.str("age");
                if (!age.matches("\\d{1,3}") || Integer.parseInt(age) < 18 || Integer.parseInt(age) > 50) {
                    return Reply.fail("年龄不正确");
                }
                u.gender = req.str("gender");
                u.age = String.valueOf(Integer.parseInt(age));
                return Reply.ok(null);
            }
            case "head_image": {
                Store.StoredFile f = store.file(req.str("head_image"));
                if (f == null || !u.user_id.equals(f.ownerId)) {
                    return Reply.fail("请上传头像");
                }
                String name = req.str("user_name");
                if (name.isEmpty() && u.user_name.isEmpty()) {
                    return Reply.fail("请输入昵称");
                }
                if (!name.isEmpty()) {
                    u.user_name = name;
                }
                setHead(u, f);
                return Reply.ok(null);
            }
            case "user_account": {
                String phone = req.str("phone");
                if (!phoneOk(phone)) {
                    return Reply.fail("手机号格式不对");
                }
                User owner = store.byPhone(phone);
                if (owner != null && owner != u) {
                    return Reply.fail("该手机号已被绑定");
                }
                String error = store.checkCode(phone, "BINDING", req.str("code"));
                if (error != null) {
                    return Reply.fail(error);
                }
                u.user_account = phone;
                return Reply.ok(null);
            }
            default:
                return Reply.fail("参数错误");
        }
    }

    private static void setHead(User u, Store.StoredFile f) {
        u.head_image = f.key;
        u.head_url = f.url;
    }

    /** wx/head only keeps the picture (its key goes to step head_image); user/head also makes it the avatar. */
    private Reply upload(Request req, boolean setAvatar) {
        Request.Upload upload = req.file("headImageFiles");
        if (upload == null || upload.data.length == 0) {
            return Reply.fail("请选择图片");
        }
        Store.StoredFile f = store.putFile(upload, req.user);
        if (setAvatar) {
            setHead(req.user, f);
        }
        JsonObject data = new JsonObject();
        data.addProperty("url", f.url);
        data.addProperty("key", f.key);
        data.addProperty("show_type", "0");
        data.addProperty("is_read", "0");
        return Reply.ok(data);
    }

    private Reply regu(Request req) {
        User u = req.user;
        String gender = req.str("gender");
        String error = genderError(u, gender);
        if (error != null) {
            return Reply.fail(error);
        }
        String uname = req.str("uname");
        if (uname.isEmpty()) {
            return Reply.fail("请输入昵称");
        }
        String birthday = req.str("birthday");
        if (!store.validBirthday(birthday)) {
            return Reply.fail("请选择出生日期");
        }
        String pcode = req.str("pcode");
        String pcodeError = pcodeError(pcode, u);
        if (pcodeError != null) {
            return pcodeFailed(pcodeError);
        }
        setParent(u, pcode);
        u.gender = gender;
        u.user_name = uname;
        u.birthday = birthday;
        u.age = String.valueOf(store.age(birthday));
        return Reply.ok(null);
    }
}
