/*
 * Unlocks a woman's contact from her profile as a man, in five cases: the free unlock, a cancelled
 * paid unlock, a completed paid unlock, the membership offer, and a failing or expired-token
 * reply. unlockDialog seeds the store, opens the profile and taps get-WeChat, choose picks a
 * labelled row of the unlock dialog, and wechatShown taps again to read the contact dialog. The
 * row order depends on free_unlock. While it is unused, row 0 is the free unlock and row 1 is
 * paid. Once it is used, row 0 is paid and row 1 is the membership.
 */
package com.pellefen.red.module.home;

import static com.pellefen.red.TestSupport.store;
import static com.pellefen.red.TestSupport.text;
import static com.pellefen.red.TestSupport.user;
import static com.pellefen.red.module.mine.MoneyTestSupport.paid;
import static com.pellefen.red.module.mine.MoneyTestSupport.pay;
import static com.pellefen.red.module.mine.MoneyTestSupport.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.pellefen.red.R;
import com.pellefen.red.TestSupport;
import com.pellefen.red.base.bean.UserBean;
import com.pellefen.red.module.login.NewLoginActivity;
import com.pellefen.red.module.mine.MemberActivity;
import com.pellefen.red.server.User;
import com.pellefen.red.widget.PayDialog;
import com.pellefen.red.widget.QQWechatDialog;
import com.pellefen.red.widget.UnlockDialog;
import com.pellefen.red.widget.VipTipDialog;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UnlockContactTest {

    /** A man's phone on her profile; the unlock dialog opened; freeUsed: his free unlock is gone. */
    private static HomePeopleInfoActivity unlockDialog(User him, User her, boolean freeUsed) throws Exception {
        // Her wechat is built from her user_id, so each test expects its own value. Her qq is left
        // empty, which makes the contact dialog's second row show its empty-value text.
        synchronized (store()) {
            her.wechat = "wx_" + her.user_id;
            her.qq = "";
            // "1" marks his free unlock as already spent, and "0" leaves it available.
            him.free_unlock = freeUsed ? "1" : "0";
        }
        HomePeopleInfoActivity a = HomePeopleInfoActivityTest.open(him, her);
        TestSupport.click(a.findViewById(R.id.v_get_wechat));
        assertTrue(ShadowDialog.getLatestDialog() instanceof UnlockDialog);
        return a;
    }

    private static View in(Dialog d, int id) {
        return d.getWindow().getDecorView().findViewById(id);
    }

    /** Picks the unlock dialog's row at position and confirms. */
    private static void choose(int position, String name) {
        Dialog d = ShadowDialog.getLatestDialog();
        View item = row(d.getWindow().getDecorView(), R.id.v_unlock_rv, position);
        // Checking the label first makes a change in row order fail here instead of choosing the
        // wrong option.
        assertEquals(name, text(item, R.id.v_pay_way_name));
        // The row is clicked to select it, then confirm acts on that selection.
        TestSupport.click(item);
        TestSupport.click(in(d, R.id.v_unlock_confirm));
    }

    /** Taps "get WeChat" and returns the WeChat line of the dialog that shows. */
    private static String wechatShown(HomePeopleInfoActivity a) throws Exception {
        // Once unlocked, the same button opens QQWechatDialog in place of UnlockDialog. Row 0
        // holds the wechat and row 1 the qq.
        TestSupport.click(a.findViewById(R.id.v_get_wechat));
        TestSupport.settle();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d instanceof QQWechatDialog);
        assertEquals("未填写", text(row(d.getWindow().getDecorView(), R.id.v_rv, 1), R.id.v_text));
        return text(row(d.getWindow().getDecorView(), R.id.v_rv, 0), R.id.v_text);
    }

    @Test
    public void theFreeUnlockShowsHerWechat() throws Exception {
        User her = user("小芳", "1");
        User him = user("阿文", "2");
        HomePeopleInfoActivity a = unlockDialog(him, her, false);
        choose(0, "免费解锁当前用户");
        TestSupport.settle();
        assertEquals("解锁成功", ShadowToast.getTextOfLatestToast());
        // The free unlock writes free_unlock "1" into the local UserBean row as well as into the
        // store.
        assertEquals("1", SQLite.select().from(UserBean.class).querySingle().free_unlock);
        assertEquals("wx_" + her.user_id, wechatShown(a));
        synchronized (store()) {
            assertTrue(him.unlocked.contains(her.user_id));
            assertEquals("1", him.free_unlock);
        }
    }

    @Test
    public void anUnpaidUnlockChangesNothing() throws Exception {
        User her = user("小丽", "1");
        User him = user("阿斌", "2");
        unlockDialog(him, her, false);
        choose(1, "付费解锁私聊（9.9元）");
        Dialog payDialog = ShadowDialog.getLatestDialog();
        assertTrue(payDialog instanceof PayDialog);
        // Without paid the payment is abandoned. Nothing is unlocked, and free_unlock stays "0",
        // so choosing the paid row does not use up the free one.
        pay(in(payDialog, R.id.v_gold_coin_confirm));
        assertEquals("取消支付", ShadowToast.getTextOfLatestToast());
        synchronized (store()) {
            assertFalse(him.unlocked.contains(her.user_id));
            assertEquals("0", him.free_unlock);
        }
    }

    @Test
    public void aPaidUnlockShowsHerWechat() throws Exception {
        User her = user("小云", "1");
        User him = user("阿峰", "2");
        HomePeopleInfoActivity a = unlockDialog(him, her, true);
        choose(0, "付费解锁私聊（9.9元）");
        // This time the payment completes inside paid, so the contact dialog shows her wechat.
        paid(() -> pay(in(ShadowDialog.getLatestDialog(), R.id.v_gold_coin_confirm)));
        assertEquals("wx_" + her.user_id, wechatShown(a));
        synchronized (store()) {
            assertTrue(him.unlocked.contains(her.user_id));
        }
    }

    @Test
    public void theMembershipChoiceLeadsToTheMemberScreen() throws Exception {
        HomePeopleInfoActivity a = unlockDialog(user("阿龙", "2"), user("小燕", "1"), true);
        choose(1, "开通会员，免费解锁");
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(tip instanceof VipTipDialog);
        TestSupport.click(in(tip, R.id.v_become_member));
        assertEquals(MemberActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aFailedOrExpiredWechatReplyShowsNoContact() throws Exception {
        User her = user("小蓝", "1");
        User him = user("阿会", "2");
        synchronized (store()) {
            // He is made a member before the login is stored.
            him.is_member = "1";
        }
        TestSupport.storeLogin(him);
        ActivityController<HomePeopleInfoActivity> c = Robolectric.buildActivity(HomePeopleInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomePeopleInfoActivity.class).putExtra("userId", her.user_id)).setup();
        TestSupport.settle();
        HomePeopleInfoActivity a = c.get();
        // The user/record outage is cleared in finally, so a failed click cannot leave the server
        // broken for later steps.
        TestSupport.server().outage("user/record", 500);
        try {
            TestSupport.click(a.findViewById(R.id.v_get_wechat));
            TestSupport.settle();
        } finally {
            TestSupport.server().outage("user/record", null);
        }
        // A 500 from user/record must leave no ConfirmDialog fragment behind.
        assertNull(a.getSupportFragmentManager().findFragmentByTag("ConfirmDialog"));
        synchronized (store()) {
            // A new token is issued to him after storeLogin, so the token the app holds is
            // expected to be refused on the next request.
            store().issueToken(him);
        }
        TestSupport.click(a.findViewById(R.id.v_get_wechat));
        TestSupport.settle();
        assertEquals("登录过期，请重新登录", ShadowToast.getTextOfLatestToast());
        assertEquals(NewLoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
        // The controller is taken through pause, stop and destroy to end the activity's lifecycle.
        c.pause().stop().destroy();
    }
}
