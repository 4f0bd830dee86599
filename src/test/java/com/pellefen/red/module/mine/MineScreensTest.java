/*
 * Exercises the "mine" screens against the test server: the follow and fan lists, the liked lists,
 * identity verification, the invite poster, cache clearing, log out, account deletion, feedback,
 * the version check, the about page and the user guide. Users are made with TestSupport.user,
 * actions between them go through DynamicTestSupport.call, and openAs stores a user's login before
 * opening a screen. Checks read the views, toasts and next started intent, the server Store under
 * its lock, and the local UserBean row. Outages and the store's latestVersion are restored in
 * finally blocks so they do not carry into other tests.
 */
package com.pellefen.red.module.mine;

import static com.pellefen.red.TestSupport.allowCameraAndStorage;
import static com.pellefen.red.TestSupport.open;
import static com.pellefen.red.TestSupport.row;
import static com.pellefen.red.TestSupport.store;
import static com.pellefen.red.TestSupport.text;
import static com.pellefen.red.TestSupport.user;
import static com.pellefen.red.module.mine.MineTestSupport.count;
import static com.pellefen.red.module.mine.MineTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import com.pellefen.red.R;
import com.pellefen.red.TestSupport;
import com.pellefen.red.base.bean.UserBean;
import com.pellefen.red.module.dynamic.DynamicTestSupport;
import com.pellefen.red.module.login.NewLoginActivity;
import com.pellefen.red.server.User;
import com.pellefen.red.utils.SharedPrefUtils;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MineScreensTest {

    /**
     * Stores u's login before opening, so the screen opens as u.
     */
    private static <T extends Activity> T openAs(User u, Class<T> cls, Intent intent) throws Exception {
        TestSupport.storeLogin(u);
        return open(cls, intent);
    }

    /**
     * Presses OK on the most recent dialog, so a dialog must already be showing when this is
     * called.
     */
    private static void confirm() throws InterruptedException {
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.v_confirm_ok));
    }

    @Test
    public void followsAreDroppedAndFansFollowedBack() throws Exception {
        User me = user("阿杰", "2");
        User her = user("小芳", "1");
        User fan = user("小月", "1");
        DynamicTestSupport.call(me, "user/fuser", "user_id", her.user_id);
        // me follows her and fan follows me, giving me one follow and one fan.
        DynamicTestSupport.call(fan, "user/fuser", "user_id", me.user_id);
        GzFansActivity follows = openAs(me, GzFansActivity.class, new Intent().putExtra("type", 1));
        assertEquals("小芳", text(row(follows, R.id.v_join_program_rv, 0), R.id.v_join_gz_fans_name));
        // Unfollow asks for confirmation, and the row leaves the list only after OK.
        tap(row(follows, R.id.v_join_program_rv, 0).findViewById(R.id.v_is_guanzhu_butn));
        confirm();
        assertEquals(0, count(follows, R.id.v_join_program_rv));

        GzFansActivity fans = open(GzFansActivity.class, new Intent().putExtra("type", 2));
        View row = row(fans, R.id.v_join_program_rv, 0);
        assertEquals("小月", text(row, R.id.v_join_gz_fans_name));
        // Following a fan back toasts the followed message and hides the button on that row, with
        // no confirmation.
        tap(row.findViewById(R.id.v_is_guanzhu_butn));
        assertEquals("已关注", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, row.findViewById(R.id.v_is_guanzhu_butn).getVisibility());
        synchronized (store()) {
            // me now follows only the fan, and her follower count drops back to "0" after the
            // unfollow.
            assertEquals("[" + fan.user_id + "]", me.follows.keySet().toString());
            assertEquals("0", her.be_followed_num);
        }
    }

    @Test
    public void unfollowAnsweredWithAnHttpErrorKeepsTheRow() throws Exception {
        User me = user("阿峰", "2");
        DynamicTestSupport.call(me, "user/fuser", "user_id", user("小娟", "1").user_id);
        GzFansActivity follows = openAs(me, GzFansActivity.class, new Intent().putExtra("type", 1));
        // With user/fuser answering 500 the unfollow fails, so the row count stays 1 and the
        // screen stays open.
        TestSupport.server().outage("user/fuser", 500);
        try {
            tap(row(follows, R.id.v_join_program_rv, 0).findViewById(R.id.v_is_guanzhu_butn));
            confirm();
        } finally {
            TestSupport.server().outage("user/fuser", null);
        }
        assertEquals(1, count(follows, R.id.v_join_program_rv));
        assertFalse(follows.isFinishing());
    }

    @Test
    public void likedAndLikedMeListFollowsAndFans_visitorsAndBlacklistHaveNoList() throws Exception {
        User me = user("阿明", "2");
        DynamicTestSupport.call(me, "user/fuser", "user_id", user("小兰", "1").user_id);
        DynamicTestSupport.call(user("小梅", "1"), "user/fuser", "user_id", me.user_id);
        // Type 0 opens on tab 0, which lists whom me follows. Tab 1 lists who follows me. Tab 2,
        // titled for visitors, has no list and shows the no-data view.
        MyPrivateActivity p = openAs(me, MyPrivateActivity.class, new Intent().putExtra("type", 0));
        assertEquals("小兰", text(row(p, R.id.v_private_rv, 0), R.id.v_join_gz_fans_name));
        tap(row(p, R.id.v_private_tab_rv, 1));
        assertEquals("小梅", text(row(p, R.id.v_private_rv, 0), R.id.v_join_gz_fans_name));
        tap(row(p, R.id.v_private_tab_rv, 2));
        assertEquals("看过我的", text(p, R.id.v_toolbar_title));
        assertEquals(0, count(p, R.id.v_private_rv));
        assertEquals(View.VISIBLE, p.findViewById(R.id.v_no_data).getVisibility());
    }

    @Test
    public void verificationRefusesABadIdNumberThenVerifies() throws Exception {
        User me = user("小静", "1");
        AuthenActivity a = openAs(me, AuthenActivity.class, new Intent());
        assertEquals("未认证", text(a, R.id.v_authen_status));
        a.vAuthenNameEd.setText("王静");
        // The two ID numbers differ only in their last character. X is the check character the
        // weighted sum gives: 167 mod 11 = 2, which maps to X. So the first number is refused and
        // the second is accepted.
        a.vAuthenIdcardEd.setText("110105194912310021");
        tap(a.vAuthenConfirm);
        assertEquals("请输入正确的身份证号", ShadowToast.getTextOfLatestToast());
        a.vAuthenIdcardEd.setText("11010519491231002X");
        tap(a.vAuthenConfirm);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // After a successful submit the status reads verified, the form is hidden and the server
        // sets auth to "1".
        assertEquals("已认证", text(a, R.id.v_authen_status));
        assertEquals(View.GONE, a.vAuthenLayout.getVisibility());
        synchronized (store()) {
            assertEquals("1", me.auth);
        }
    }

    @Test
    public void invitePosterShowsAndItsCodeIsCopied() throws Exception {
        User me = user("小可", "1");
        InviteFriendActivity invite = openAs(me, InviteFriendActivity.class, new Intent());
        // The poster image must be loaded from the server and set on the view when the screen
        // opens.
        assertNotNull(((ImageView) invite.findViewById(R.id.v_invite_img)).getDrawable());
        tap(invite.findViewById(R.id.v_invite_copy_text));
        assertEquals("已复制", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) invite.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy button puts exactly the user's inviteCode on the clipboard.
        assertEquals(me.inviteCode, clipboard.getText().toString());
        // Camera and storage permissions are granted before sharing, so the tap reaches the
        // WeChat-missing toast.
        allowCameraAndStorage();
        tap(invite.findViewById(R.id.v_invite_share));
        assertEquals("失败没有安装微信客户端", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void invitePosterAnsweredWithAnHttpErrorSaysSo() throws Exception {
        // The outage only needs to cover the open, since the poster request fails and toasts while
        // the screen starts.
        TestSupport.server().outage("spread/poster", 500);
        try {
            openAs(user("小欣", "1"), InviteFriendActivity.class, new Intent());
        } finally {
            TestSupport.server().outage("spread/poster", null);
        }
        assertEquals("网络异常", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cacheIsSizedAndCleared() throws Exception {
        User me = user("阿辉", "2");
        TestSupport.storeLogin(me);
        // 2048 zero bytes in the cache directory make the size read 2048 / 1024 = 2.00KB, and
        // clearing brings it to 0.00KB.
        Files.write(new File(RuntimeEnvironment.getApplication().getCacheDir(), "junk").toPath(), new byte[2048]);
        SettingActivity s = open(SettingActivity.class, new Intent());
        assertEquals("2.00KB", s.vSettingClear.getRightText());
        tap(s.vSettingClear);
        assertEquals("缓存已清理", ShadowToast.getTextOfLatestToast());
        assertEquals("0.00KB", s.vSettingClear.getRightText());
    }

    @Test
    public void logOutClearsThePhoneAndOpensLogin() throws Exception {
        SettingActivity s = openAs(user("阿飞", "2"), SettingActivity.class, new Intent());
        // Log out asks for confirmation; after OK the token is emptied, the local UserBean is
        // removed, login opens and settings finishes.
        tap(s.findViewById(R.id.v_setting_login_out));
        confirm();
        assertEquals(NewLoginActivity.class.getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());
        assertTrue(s.isFinishing());
        assertEquals("", SharedPrefUtils.getInstance(s).getString("userToken"));
        assertNull(SQLite.select().from(UserBean.class).querySingle());
    }

    @Test
    public void deletedAccountIsGoneFromTheServer() throws Exception {
        User me = user("阿龙", "2");
        User her = user("小雅", "1");
        DynamicTestSupport.call(me, "user/fuser", "user_id", her.user_id);
        // The token is kept before deletion so the test can check afterwards that the server no
        // longer resolves it.
        String token = me.token;
        SettingActivity s = openAs(me, SettingActivity.class, new Intent());
        tap(s.findViewById(R.id.v_setting_log_off));
        confirm();
        assertEquals(NewLoginActivity.class.getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());
        assertNull(SQLite.select().from(UserBean.class).querySingle());
        synchronized (store()) {
            assertFalse(store().users.containsKey(me.user_id));
            assertNull(store().byToken(token));
            // Deleting the account also removes its follow, so her follower count returns to "0".
            assertEquals("0", her.be_followed_num);
        }
    }

    @Test
    public void emptyFeedbackIsRefused_textIsStored() throws Exception {
        User me = user("小溪", "1");
        FeedbackActivity f = openAs(me, FeedbackActivity.class, new Intent());
        // Empty feedback is refused with a toast, so the stored list holds only the second
        // submission.
        tap(f.vFeedbackConfirm);
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        f.vFeedbackEd.setText("希望增加夜间模式");
        tap(f.vFeedbackConfirm);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(f.isFinishing());
        synchronized (store()) {
            assertEquals("[希望增加夜间模式]", me.feedback.toString());
        }
    }

    @Test
    public void settingsOfferANewerVersion() throws Exception {
        synchronized (store()) {
            // 1.9.0 and then 2.0 must each be offered over the app's 1.8.5. 2.0 has two parts
            // against three, so the comparison must still see it as newer. The finally block
            // restores 1.8.5.
            store().latestVersion = "1.9.0";
        }
        try {
            SettingActivity s = openAs(user("阿新", "2"), SettingActivity.class, new Intent());
            tap(s.findViewById(R.id.v_check_update));
            assertEquals("版本更新", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.v_confirm_title));
            // Cancel dismisses the first dialog, so the second check has to open a new one.
            tap(ShadowDialog.getLatestDialog().findViewById(R.id.v_confirm_cancel));
            synchronized (store()) {
                store().latestVersion = "2.0";
            }
            tap(s.findViewById(R.id.v_check_update));
            assertEquals("版本更新", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.v_confirm_title));
        } finally {
            synchronized (store()) {
                store().latestVersion = "1.8.5";
            }
        }
    }

    @Test
    public void aboutShowsTheVersion() throws Exception {
        AboutUsActivity about = openAs(user("小林", "1"), AboutUsActivity.class, new Intent());
        // The version shows with a V prefix and matches the store's default latestVersion of
        // 1.8.5.
        assertEquals("版本号：V1.8.5", text(about, R.id.v_about_version));
    }

    @Test
    public void guideShowsItsGroupsOpen() throws Exception {
        UserGuideActivityList guide = openAs(user("小森", "1"), UserGuideActivityList.class, new Intent());
        ExpandableListView list = guide.findViewById(R.id.v_guide_list);
        // The guide has 3 groups; group 1 is already expanded and holds 2 entries.
        assertEquals(3, list.getExpandableListAdapter().getGroupCount());
        assertTrue(list.isGroupExpanded(1));
        assertEquals(2, list.getExpandableListAdapter().getChildrenCount(1));
    }
}
