package com.pellefen.red.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in backend, money group: membership plans and orders, gold coin orders, the coin bill,
 * gifts, contact unlocks, the Alipay account and withdrawals. Billing can't be had here: an order
 * counts as paid when the app reports it (recharge/succ, csuss, ususs), once, for an order this
 * server made for that user.
 */
final class MoneyApi {

    /** Membership plans: days (the pid the app sends), name, price in yuan. */
    private static final String[][] PLANS = {{"30", "1个月", "30"}, {"90", "3个月", "78"}, {"365", "12个月", "228"}};
    /** A paid contact unlock, in yuan (the app shows 9.9元). */
    private static final String UNLOCK_PRICE = "9.9";
    /** Bill types: recharge, gift sent, gift received, withdrawal. */
    static final String BILL_RECHARGE = "1", BILL_GIFT_SENT = "2", BILL_GIFT_RECEIVED = "3", BILL_WITHDRAW = "4";
    private static final BigDecimal MIN_WITHDRAW = BigDecimal.TEN;

    private static final class Order {
        String no;
        String userId;
        /** "member", "coin" or "unlock". */
        String kind;
        /** Plan days, coins, or the unlocked user's id. */
        String value;
        String price;
        boolean paid;
    }

    private final Store store;
    private final Map<String, Order> orders = new HashMap<>();
    /** user_id -> the bill, oldest first. */
    private final Map<String, List<JsonObject>> bills = new HashMap<>();

    MoneyApi(Store store) {
        this.store = store;
    }

    void register(Router r) {
        r.authed("recharge/price", req -> Reply.ok(plans()));
        r.authed("recharge/create", this::memberOrder);
        r.authed("recharge/succ", this::memberPaid);
        r.authed("recharge/coin", this::coinOrder);
        r.authed("recharge/csuss", this::coinPaid);
        r.authed("recharge/unlock", this::unlock);
        r.authed("recharge/ususs", this::unlockPaid);
        r.authed("user/bill", this::bill);
        r.authed("gift/create", this::giftCreate);
        r.authed("user/balipay", this::bindAlipay);
        r.authed("withdraw/create", this::withdraw);
    }

    private static String[] plan(String days) {
        for (String[] p : PLANS) {
            if (p[0].equals(days)) {
                return p;
            }
        }
        return null;
    }

    private JsonObject plans() {
        JsonObject map = new JsonObject();
        for (String[] p : PLANS) {
            JsonObject o = new JsonObject();
            o.addProperty("name", p[1]);
            o.addProperty("aumount", new BigDecimal(p[2]));
            o.addProperty("expires", Integer.parseInt(p[0]));
            map.add(p[0], o);
        }
        return map;
    }

    private static String money(BigDecimal v) {
        return v.stripTrailingZeros().toPlainString();
    }

    private static BigDecimal num(String s) {
        try {
            return new BigDecimal(s.trim());
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** A new order and what the app hands to billing: an Alipay order string, or WeChat's JSON. */
    private Reply order(Request req, String kind, String value, String price, String subject) throws Exception {
        String type = req.str("type");
        if (!"alipay".equals(type) && !"wxpay".equals(type)) {
            return Reply.fail("请选择支付方式");
        }
        Order o = new Order();
        o.no = store.seconds() + store.newId();
        o.userId = req.user.user_id;
        o.kind = kind;
        o.value = value;
        o.price = price;
        orders.put(o.no, o);
        if ("alipay".equals(type)) {
            // Alipay's app pay order string puts out_trade_no, total_amount and subject inside a
            // biz_content parameter and carries sign, sign_type, timestamp and version. This stub
            // sends them as plain parameters with no signature.
            return Reply.ok("app_id=stand-in&method=alipay.trade.app.pay&charset=utf-8&out_trade_no=" + o.no
                    + "&total_amount=" + price + "&subject=" + URLEncoder.encode(subject, "UTF-8"));
        }
        Map<String, String> wx = new LinkedHashMap<>();
        wx.put("appid", "stand-in");
        wx.put("noncestr", Long.toHexString(store.random.nextLong()));
        wx.put("out_trade_no", o.no);
        wx.put("partnerid", "stand-in");
        wx.put("prepayid", "wx" + o.no);
        wx.put("timestamp", store.seconds());
        // WeChat Pay signs its app payment parameters with MD5 over the key-sorted key=value pairs
        // joined by "&", with the merchant key appended. This stub hashes the map's toString form,
        // braces and commas included, with no key. It also sends no "package" field.
        wx.put("sign", md5(wx.toString()));
        return Reply.ok(store.gson.toJson(wx));
    }

    private static String md5(String s) throws Exception {
        byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
        return String.format("%032X", new BigInteger(1, d));
    }

    /** The caller's unpaid order of that kind named by no, now paid; null when there is none. */
    private Order pay(Request req, String kind) {
        Order o = orders.get(req.str("no"));
        if (o == null || o.paid || !o.kind.equals(kind) || !o.userId.equals(req.user.user_id)) {
            return null;
        }
        o.paid = true;
        return o;
    }

    private void bill(User u, String type, BigDecimal amount) {
        JsonObject o = new JsonObject();
        o.addProperty("type", type);
        o.addProperty("coin_id", store.newId());
        o.addProperty("amount", money(amount));
        o.addProperty("pay_time", store.seconds());
        bills.computeIfAbsent(u.user_id, k -> new ArrayList<>()).add(o);
    }

    private Reply memberOrder(Request req) throws Exception {
        String[] p = plan(req.str("pid"));
        if (p == null) {
            return Reply.fail("会员套餐不存在");
        }
        return order(req, "member", p[0], p[2], "会员" + p[1]);
    }

    /** Membership runs on from today, or from its end while it lasts. */
    private Reply memberPaid(Request req) {
        Order o = pay(req, "member");
        if (o == null) {
            return Reply.fail("订单不存在或已处理");
        }
        User u = req.user;
        long now = store.now() / 1000;
        long from = "1".equals(u.is_member) && u.m_expiry.matches("\\d+") ? Math.max(now, Long.parseLong(u.m_expiry)) : now;
        u.is_member = "1";
        u.m_expiry = String.valueOf(from + Long.parseLong(o.value) * 86400);
        return Reply.ok(null);
    }

    private Reply coinOrder(Request req) throws Exception {
        String amount = req.str("amount");
        if (!ProfileApi.COIN_AMOUNTS.contains(amount)) {
            return Reply.fail("充值金额不存在");
        }
        return order(req, "coin", amount, amount, amount + "金币");
    }

    private Reply coinPaid(Request req) {
        Order o = pay(req, "coin");
        if (o == null) {
            return Reply.fail("订单不存在或已处理");
        }
        BigDecimal coins = new BigDecimal(o.value);
        req.user.rcoin = money(new BigDecimal(req.user.rcoin).add(coins));
        bill(req.user, BILL_RECHARGE, coins);
        return Reply.ok(null);
    }

    /** utype "2": the one free unlock an account has (free_unlock "0"); "1": a paid order. */
    private Reply unlock(Request req) throws Exception {
        User me = req.user;
        User other = store.byId(req.str("uid"));
        if (other == null) {
            return Reply.fail("用户不存在");
        }
        if (other == me) {
            return Reply.fail("不能解锁自己");
        }
        if ("2".equals(req.str("utype"))) {
            if (!"0".equals(me.free_unlock)) {
                return Reply.fail("免费解锁次数已用完");
            }
            me.free_unlock = "1";
            me.unlocked.add(other.user_id);
            return Reply.ok("");
        }
        return order(req, "unlock", other.user_id, UNLOCK_PRICE, "解锁联系方式");
    }

    private Reply unlockPaid(Request req) {
        Order o = pay(req, "unlock");
        if (o == null) {
            return Reply.fail("订单不存在或已处理");
        }
        req.user.unlocked.add(o.value);
        return Reply.ok(null);
    }

    private Reply bill(Request req) {
        JsonArray list = new JsonArray();
        List<JsonObject> mine = bills.getOrDefault(req.user.user_id, new ArrayList<>());
        for (int i = mine.size() - 1; i >= 0; i--) {
            list.add(mine.get(i));
        }
        return Reply.ok(list);
    }

    /** Spends the sender's coins; the recipient gets the gifts and their value as income. */
    private Reply giftCreate(Request req) {
        User me = req.user;
        User ta = store.byId(req.str("ta_id"));
        if (ta == null) {
            return Reply.fail("用户不存在");
        }
        if (ta == me) {
            return Reply.fail("不能给自己送礼物");
        }
        String[] ids = req.str("gift_ids").split(",");
        String[] numbers = req.str("numbers").split(",");
        if (ids.length != numbers.length) {
            return Reply.fail("请选择礼物");
        }
        BigDecimal total = BigDecimal.ZERO;
        for (int i = 0; i < ids.length; i++) {
            String[] g = ProfileApi.gift(ids[i].trim());
            if (g == null) {
                return Reply.fail("礼物不存在");
            }
            if (!numbers[i].trim().matches("[1-9]\\d{0,3}")) {
                return Reply.fail("礼物数量错误");
            }
            total = total.add(new BigDecimal(g[2]).multiply(new BigDecimal(numbers[i].trim())));
        }
        BigDecimal balance = new BigDecimal(me.rcoin);
        if (balance.compareTo(total) < 0) {
            return Reply.fail("金币不足，请先充值");
        }
        me.rcoin = money(balance.subtract(total));
        for (int i = 0; i < ids.length; i++) {
            ta.giftsByGiver.computeIfAbsent(me.user_id, k -> new LinkedHashMap<>())
                    .merge(ids[i].trim(), Integer.parseInt(numbers[i].trim()), Integer::sum);
        }
        ta.gcoin = money(new BigDecimal(ta.gcoin).add(total));
        ta.acoin = money(new BigDecimal(ta.acoin).add(total));
        bill(me, BILL_GIFT_SENT, total.negate());
        bill(ta, BILL_GIFT_RECEIVED, total);
        return Reply.ok(null);
    }

    private Reply bindAlipay(Request req) {
        if (req.str("account").isEmpty()) {
            return Reply.fail("请输入支付宝账号");
        }
        if (req.str("full_name").isEmpty()) {
            return Reply.fail("请输入用户名");
        }
        req.user.aaccount = req.str("account");
        req.user.afull_name = req.str("full_name");
        return Reply.ok(null);
    }

    /** 10 yuan or more, at most the withdrawable balance (gcoin), to the bound Alipay account. */
    private Reply withdraw(Request req) {
        User me = req.user;
        BigDecimal amount = num(req.str("amount"));
        if (amount == null) {
            return Reply.fail("请输入提现金额");
        }
        if (amount.compareTo(MIN_WITHDRAW) < 0) {
            return Reply.fail("满10元才可体现");
        }
        if (me.aaccount.isEmpty()) {
            return Reply.fail("请先绑定支付宝账号");
        }
        BigDecimal balance = new BigDecimal(me.gcoin);
        if (amount.compareTo(balance) > 0) {
            return Reply.fail("可体现金额不足");
        }
        me.gcoin = money(balance.subtract(amount));
        bill(me, BILL_WITHDRAW, amount.negate());
        return Reply.ok(null);
    }
}
