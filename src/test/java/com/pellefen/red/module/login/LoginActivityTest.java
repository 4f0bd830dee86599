/*
 * Logs in with a phone and SMS code. The phone is typed and a code requested, Phone.sms reads the
 * code the server recorded, and it is typed in before login. Success saves the token and isLogin
 * in prefs and the user row in the local database. A bad phone, an unknown phone, a wrong code and
 * failed replies each give a toast.
 */
package com.pellefen.red.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.pellefen.red.R;
import com.pellefen.red.TestSupport;
import com.pellefen.red.base.bean.UserBean;
import com.pellefen.red.module.home.MainActivity;
import com.pellefen.red.server.User;
import com.pellefen.red.utils.SharedPrefUtils;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** J1: log in with phone and SMS code. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private LoginActivity open(String phone) throws Exception {
        LoginActivity a = TestSupport.open(LoginActivity.class, new Intent());
        Phone.type(a, R.id.v_login_phone_ed, phone);
        return a;
    }

    @Test
    public void smsCodeLogsInStoresTheUserAndOpensMain() throws Exception {
        User u = TestSupport.newUser("13700000001", "阿青", "1");
        Phone.allowLocation();
        LoginActivity a = open("13700000001");
        Phone.tap(a, R.id.v_login_check_code_bt);
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
        // Phone.sms returns the code sent to that phone for "LOGIN", or null when none was sent.
        Phone.type(a, R.id.v_login_check_code_ed, Phone.sms("13700000001", "LOGIN"));
        Phone.tap(a, R.id.v_login);

        assertEquals(MainActivity.class.getName(), Phone.started(a));
        SharedPrefUtils prefs = SharedPrefUtils.getInstance(RuntimeEnvironment.getApplication());
        assertEquals(u.token, prefs.getString("userToken"));
        assertEquals("1", prefs.getString("isLogin"));
        assertEquals(u.user_id, SQLite.select().from(UserBean.class).querySingle().user_id);
    }

    @Test
    public void badPhoneUnknownPhoneAndWrongCodeEachToast() throws Exception {
        // Ten digits, one short of the eleven-digit numbers used elsewhere, so the format check
        // refuses before a code is sent.
        LoginActivity a = open("1370000000");
        Phone.tap(a, R.id.v_login_check_code_bt);
        assertEquals("手机号格式不对", ShadowToast.getTextOfLatestToast());

        Phone.type(a, R.id.v_login_phone_ed, "13700000003");
        Phone.tap(a, R.id.v_login_check_code_bt);
        assertEquals("该手机号未注册", ShadowToast.getTextOfLatestToast());
        // An unregistered number never receives a code.
        assertNull(Phone.sms("13700000003", "LOGIN"));

        TestSupport.newUser("13700000002", "阿紫", "1");
        Phone.type(a, R.id.v_login_phone_ed, "13700000002");
        Phone.tap(a, R.id.v_login_check_code_bt);
        String code = Phone.sms("13700000002", "LOGIN");
        // The wrong code is always different from the real one: "0000", or "1111" when the real
        // code is "0000".
        Phone.type(a, R.id.v_login_check_code_ed, code.equals("0000") ? "1111" : "0000");
        Phone.tap(a, R.id.v_login);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertNull(Phone.started(a));
    }

    @Test
    public void failedLoginOrUserInfoReplyShowsNetworkError() throws Exception {
        TestSupport.newUser("13700000004", "阿灰", "1");
        LoginActivity a = open("13700000004");
        Phone.tap(a, R.id.v_login_check_code_bt);
        Phone.type(a, R.id.v_login_check_code_ed, Phone.sms("13700000004", "LOGIN"));
        try {
            // user/login fails with 500, and then user/info fails with status 0. Each is expected
            // to give the same network-error toast.
            TestSupport.server().outage("user/login", 500);
            Phone.tap(a, R.id.v_login);
            assertEquals("网络异常", ShadowToast.getTextOfLatestToast());
            TestSupport.server().outage("user/login", null);
            TestSupport.server().outage("user/info", 0);
            // Clearing toasts makes sure the second assert sees a new toast rather than the first
            // one.
            ShadowToast.reset();
            Phone.tap(a, R.id.v_login);
            assertEquals("网络异常", ShadowToast.getTextOfLatestToast());
            // Neither failure may start an activity.
            assertNull(Phone.started(a));
        } finally {
            // Both outages are cleared in finally, so an assert failure cannot leave them set.
            TestSupport.server().outage("user/login", null);
            TestSupport.server().outage("user/info", null);
        }
    }
}
