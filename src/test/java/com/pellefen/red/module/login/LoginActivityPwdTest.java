/*
 * Logs in with a password on LoginActivityPwd. Accounts are made in the server store, either
 * finished through TestSupport.newUser or bare through account, and login types the phone and
 * password before tapping login. Phone helpers report which activity started next. The tests check
 * the saved token, the toasts for an empty or wrong password, the PeopleInfoActivity form with its
 * invite-code check, and that the loading dialog closes when that check fails.
 */
package com.pellefen.red.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.pellefen.red.R;
import com.pellefen.red.TestSupport;
import com.pellefen.red.module.home.MainActivity;
import com.pellefen.red.server.User;
import com.pellefen.red.utils.SharedPrefUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * J4: password login (nothing in the app opens the screen: its start() is the entry) and, for an account
 * with no profile yet, J6: the profile completed the older way on PeopleInfoActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityPwdTest {

    /** An account given a password outside the app; nothing in the app sets one. */
    private User account(String phone, String password) throws Exception {
        // Only the phone and password are set, so the account's profile is incomplete until
        // PeopleInfoActivity fills it.
        synchronized (TestSupport.server().store()) {
            User u = TestSupport.server().store().newUser();
            u.user_account = phone;
            u.password = password;
            return u;
        }
    }

    private LoginActivityPwd login(String phone, String password) throws Exception {
        LoginActivityPwd a = TestSupport.open(LoginActivityPwd.class, new Intent());
        Phone.type(a, R.id.v_login_phone_ed, phone);
        // The password goes into v_login_check_code_ed, the same field id LoginActivity uses for
        // the SMS code.
        Phone.type(a, R.id.v_login_check_code_ed, password);
        Phone.tap(a, R.id.v_login);
        return a;
    }

    @Test
    public void passwordLogsInAFinishedAccount() throws Exception {
        User u = TestSupport.newUser("13700000031", "阿橙", "1");
        u.password = "secret1";
        // Each test that reaches MainActivity or PeopleInfoActivity grants location first.
        Phone.allowLocation();
        LoginActivityPwd a = login("13700000031", "secret1");
        assertEquals(MainActivity.class.getName(), Phone.started(a));
        assertEquals(u.token, SharedPrefUtils.getInstance(RuntimeEnvironment.getApplication()).getString("userToken"));
    }

    @Test
    public void emptyOrWrongPasswordIsRefused() throws Exception {
        account("13700000032", "secret2");
        LoginActivityPwd a = login("13700000032", "");
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        // Every login opens a fresh activity, so a is reassigned to the instance that saw the
        // wrong password.
        a = login("13700000032", "secret3");
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertNull(Phone.started(a));
    }

    @Test
    public void unfinishedAccountCompletesItsProfileOnPeopleInfo() throws Exception {
        User u = account("13700000034", "secret4");
        // An inviteCode saved in prefs is expected to prefill the invite field on
        // PeopleInfoActivity.
        SharedPrefUtils.getInstance(RuntimeEnvironment.getApplication()).put("inviteCode", "AB9CD6X");
        Phone.allowLocation();
        LoginActivityPwd pwd = login("13700000034", "secret4");
        PeopleInfoActivity info = Phone.next(pwd, PeopleInfoActivity.class);
        assertEquals("AB9CD6X", info.vInviteCodeEd.getText().toString());

        Phone.tap(info, R.id.v_people_info_confirm);
        // Confirming an empty form stops first at the missing avatar.
        assertEquals("请选择头像", ShadowToast.getTextOfLatestToast());
        Phone.pickPicture(info, R.id.v_people_info_tack_pic);
        Phone.type(info, R.id.v_nike_name_ed, "阿白");
        // Choosing man is stored as gender "2", as checked below.
        Phone.tap(info, R.id.v_people_info_man);
        Phone.tap(info, R.id.v_info_born);
        // The date picker's positive button accepts its default date, which only has to give an
        // age of 29 or more.
        Phone.tapDialog(android.R.id.button1);
        Phone.type(info, R.id.v_invite_code_ed, "ZZZZZZ9");
        Phone.tap(info, R.id.v_people_info_confirm);
        Phone.tapDialog(R.id.v_confirm_ok);
        // An unknown code is refused only after the confirm dialog's OK, when the invite check
        // runs.
        assertEquals("邀请码不存在", ShadowToast.getTextOfLatestToast());

        Phone.type(info, R.id.v_invite_code_ed, "AB9CD6X");
        Phone.tap(info, R.id.v_people_info_confirm);
        Phone.tapDialog(R.id.v_confirm_ok);
        assertEquals(MainActivity.class.getName(), Phone.started(info));
        assertEquals("2", u.gender);
        assertEquals("阿白", u.user_name);
        assertEquals("AB9CD6X", u.pcode);
        assertTrue(Integer.parseInt(u.age) >= 29);
        // After the known code, every field is written to the store user and the account counts as
        // complete.
        assertTrue(u.complete());
    }

    @Test
    public void failedInviteCodeCheckClosesTheLoadingDialog() throws Exception {
        User u = account("13700000035", "secret5");
        // A token is issued and saved in prefs directly, so PeopleInfoActivity opens with type 1
        // without any login screen.
        synchronized (TestSupport.server().store()) {
            TestSupport.server().store().issueToken(u);
        }
        SharedPrefUtils.getInstance(RuntimeEnvironment.getApplication()).put("userToken", u.token);
        PeopleInfoActivity info = TestSupport.open(PeopleInfoActivity.class, new Intent().putExtra("type", 1));
        Phone.pickPicture(info, R.id.v_people_info_tack_pic);
        Phone.type(info, R.id.v_nike_name_ed, "阿灰");
        Phone.tap(info, R.id.v_info_born);
        Phone.tapDialog(android.R.id.button1);
        Phone.type(info, R.id.v_invite_code_ed, "AB9CD6X");
        Phone.tap(info, R.id.v_people_info_confirm);
        // The outage is armed after confirm but before OK, so only the invite-code request fails.
        // It is cleared in finally.
        TestSupport.server().outage("user/pcode", 500);
        try {
            Phone.tapDialog(R.id.v_confirm_ok);
        } finally {
            TestSupport.server().outage("user/pcode", null);
        }
        // The last dialog shown must be closed once the failed reply arrives.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("网络异常", ShadowToast.getTextOfLatestToast());
    }
}
