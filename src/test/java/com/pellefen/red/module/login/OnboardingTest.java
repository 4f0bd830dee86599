/*
 * Walks a WeChat-style account through the onboarding screens (invite code, gender and age,
 * avatar, phone binding) against the in-process test server, and checks how those screens react to
 * failing or expired-token replies. Accounts are made directly in the server Store, and every read
 * or write of store data here takes the store's lock. The account's token is saved as "userToken"
 * so the screens call the server as that user. Screens are chained with Phone.next, so each step
 * starts from the intent the previous screen launched. Failures are injected with server().outage
 * and cleared in finally blocks, so later tests see a working server.
 */
package com.pellefen.red.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.pellefen.red.R;
import com.pellefen.red.TestSupport;
import com.pellefen.red.eventbean.LoginExpireEvent;
import com.pellefen.red.module.home.MainActivity;
import com.pellefen.red.server.Store;
import com.pellefen.red.server.User;
import com.pellefen.red.utils.SharedPrefUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** J5 for a WeChat account (invite code, gender and age, avatar, phone binding) and login expiry on the way. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {

    /**
     * EventBus subscriber that counts LoginExpireEvent posts; it is registered only inside the
     * expiry test, so its count reflects that test alone.
     */
    public static class ExpiryWatcher {
        int seen;

        @Subscribe
        public void on(LoginExpireEvent event) {
            seen++;
        }
    }

    /** A fresh account as wx/login leaves it, its token on the phone. */
    private User wechatUser() throws Exception {
        Store store = TestSupport.server().store();
        synchronized (store) {
            User u = store.newUser();
            // The user gets an openid and a name but no phone, as a WeChat login leaves it before
            // binding; issueToken sets u.token, which is then saved on the phone.
            u.openid = "openid-" + u.user_id;
            u.user_name = "微信用户";
            store.issueToken(u);
            SharedPrefUtils.getInstance(RuntimeEnvironment.getApplication()).put("userToken", u.token);
            return u;
        }
    }

    @Test
    public void wechatAccountEntersInviteCodeGenderAvatarAndPhone() throws Exception {
        // The inviter is a phone account with a real invite code, and its number 13700000021 is
        // reused later to trigger the already-bound refusal.
        User inviter = TestSupport.newUser("13700000021", "邀请人", "1");
        User u = wechatUser();
        // Extra type 2 is the value this file passes to the onboarding screens for the WeChat
        // path.
        InviteCodeActivity invite = TestSupport.open(InviteCodeActivity.class, new Intent().putExtra("type", 2));
        Phone.type(invite, R.id.v_new_invite_code_ed, "ZZZZZZ9");
        Phone.tap(invite, R.id.v_code_next);
        // An unknown code only toasts the not-found message; the retry with the inviter's code is
        // what links the account, setting u.pid to the inviter's id.
        assertEquals("邀请码不存在", ShadowToast.getTextOfLatestToast());
        Phone.type(invite, R.id.v_new_invite_code_ed, inviter.inviteCode);
        Phone.tap(invite, R.id.v_code_next);
        assertEquals(inviter.user_id, u.pid);

        GanderSelectActivity gender = Phone.next(invite, GanderSelectActivity.class);
        Phone.tap(gender, R.id.v_gander_man);
        // Clicking the age view once moves the saved age to 31; the register test shows that 30 is
        // sent when the age is left alone.
        TestSupport.click(gender.vHdAge);
        Phone.tap(gender, R.id.v_gander_next);
        // Next opens a confirm dialog, and only its OK sends the choice; the man option arrives on
        // the server as gender "2".
        Phone.tapDialog(R.id.v_confirm_ok);
        assertEquals("2", u.gender);
        assertEquals("31", u.age);

        UploadHeadActivity head = Phone.next(gender, UploadHeadActivity.class);
        Phone.pickPicture(head, R.id.v_tack_pic);
        Phone.tap(head, R.id.v_pic_next);
        // The avatar step keeps the WeChat name set in wechatUser, since this path has no nickname
        // field to fill.
        assertEquals("微信用户", u.user_name);

        BindPhoneActivity bind = Phone.next(head, BindPhoneActivity.class);
        Phone.type(bind, R.id.v_bind_phone_ed, "13700000021");
        Phone.tap(bind, R.id.v_bind_check_code_bt);
        // Asking for a code for the inviter's number is refused because that phone already belongs
        // to an account.
        assertEquals("该手机号已被绑定", ShadowToast.getTextOfLatestToast());
        Phone.type(bind, R.id.v_bind_phone_ed, "13700000022");
        Phone.tap(bind, R.id.v_bind_check_code_bt);
        // Phone.sms reads the last BINDING code the server issued for this number, as the user
        // would read it from the SMS.
        Phone.type(bind, R.id.v_bind_check_code_ed, Phone.sms("13700000022", "BINDING"));
        Phone.tap(bind, R.id.v_bind);

        assertEquals(MainActivity.class.getName(), Phone.started(bind));
        assertEquals("13700000022", u.user_account);
        assertTrue(u.complete());
    }

    @Test
    public void failedRepliesOnTheWayShowAMessage() throws Exception {
        wechatUser();
        InviteCodeActivity invite = TestSupport.open(InviteCodeActivity.class, new Intent().putExtra("type", 2));
        Phone.type(invite, R.id.v_new_invite_code_ed, "AB9CD6X");
        try {
            // Each step below arms an outage on the endpoint its action calls, checks the
            // network-error toast and that no screen starts, then moves on. Here wx/uinfo answers
            // HTTP 500, so submitting the invite code fails.
            TestSupport.server().outage("wx/uinfo", 500);
            Phone.tap(invite, R.id.v_code_next);
            assertEquals("网络异常", ShadowToast.getTextOfLatestToast());
            assertNull(Phone.started(invite));

            // user/info is given an outage of 0 rather than 500; opening the gender screen then
            // shows the network-error toast at once, so the screen requests user info as it opens.
            TestSupport.server().outage("user/info", 0);
            // Clearing the earlier toast means the next assertion can only pass on a toast raised
            // by this step.
            ShadowToast.reset();
            GanderSelectActivity gender = TestSupport.open(GanderSelectActivity.class, new Intent().putExtra("type", 2));
            assertEquals("网络异常", ShadowToast.getTextOfLatestToast());
            TestSupport.server().outage("user/info", null);
            Phone.tap(gender, R.id.v_gander_man);
            Phone.tap(gender, R.id.v_gander_next);
            ShadowToast.reset();
            Phone.tapDialog(R.id.v_confirm_ok);
            // wx/uinfo still fails from the first step, so confirming gender and age fails in the
            // same way and the upload screen is not started.
            assertEquals("网络异常", ShadowToast.getTextOfLatestToast());
            assertNull(Phone.started(gender));

            TestSupport.server().outage("wx/uinfo", null);
            // With wx/uinfo lifted, the same next-and-confirm succeeds and leads to
            // UploadHeadActivity.
            Phone.tap(gender, R.id.v_gander_next);
            Phone.tapDialog(R.id.v_confirm_ok);
            UploadHeadActivity head = Phone.next(gender, UploadHeadActivity.class);
            // With wx/head failing, picking a picture triggers an upload that ends in the
            // upload-failed toast.
            TestSupport.server().outage("wx/head", 500);
            Phone.pickPicture(head, R.id.v_tack_pic);
            assertEquals("上传失败", ShadowToast.getTextOfLatestToast());
        } finally {
            // Outages live on the shared server, so they are lifted even if an assertion fails
            // partway through.
            TestSupport.server().outage("wx/uinfo", null);
            TestSupport.server().outage("user/info", null);
            TestSupport.server().outage("wx/head", null);
        }
    }

    @Test
    public void expiredTokenWhileUploadingLeadsBackToLogin() throws Exception {
        User u = TestSupport.newUser("13700000023", "阿蓝", "2");
        TestSupport.storeLogin(u);
        synchronized (TestSupport.server().store()) {
            // The user's login is stored on the phone first; issuing another token on the server
            // afterwards leaves the phone holding a token the server no longer takes, which is
            // what makes the upload's reply an expiry.
            TestSupport.server().store().issueToken(u);
        }
        ExpiryWatcher watcher = new ExpiryWatcher();
        // The watcher is registered before the screen opens, so an expiry posted during the upload
        // is counted.
        EventBus.getDefault().register(watcher);
        try {
            UploadHeadActivity head = TestSupport.open(UploadHeadActivity.class, new Intent().putExtra("type", 1));
            Phone.pickPicture(head, R.id.v_tack_pic);
            // One expired reply must do four things: toast the expiry, start NewLoginActivity,
            // post exactly one LoginExpireEvent and finish the upload screen.
            assertEquals("登录过期，请重新登录", ShadowToast.getTextOfLatestToast());
            assertEquals(NewLoginActivity.class.getName(), Phone.started(head));
            assertEquals(1, watcher.seen);
            assertTrue(head.isFinishing());
        } finally {
            // Unregistering in finally keeps the default bus free of this test's watcher.
            EventBus.getDefault().unregister(watcher);
        }
    }
}
