/*
 * Runs the phone registration path end to end on the test server: from the entry screen to
 * RegisterActivity, then the gender, avatar and nickname screens, until MainActivity starts and
 * the login flag is stored. Each screen is reached with Phone.next from the intent the previous
 * one launched. The server's User is read after each step to confirm what that step saved.
 */
package com.pellefen.red.module.login;

import static org.junit.Assert.assertEquals;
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
import org.robolectric.shadows.ShadowToast;

/** J2 and J5 for a phone account: register, then gender and age, avatar and nickname, then the main screen. */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    @Test
    public void newPhoneRegistersAndWalksOnboardingToMain() throws Exception {
        NewLoginActivity entry = TestSupport.open(NewLoginActivity.class, new Intent());
        Phone.tap(entry, R.id.v_phone_regist_btn);
        RegisterActivity reg = Phone.next(entry, RegisterActivity.class);
        Phone.type(reg, R.id.v_register_phone_ed, "13700000011");
        Phone.tap(reg, R.id.v_register_check_code_bt);
        // The typed code is the last REGISTER code the server issued for this number, read through
        // Phone.sms.
        Phone.type(reg, R.id.v_register_check_code_ed, Phone.sms("13700000011", "REGISTER"));
        Phone.tap(reg, R.id.v_register);
        assertTrue(reg.isFinishing());
        // The clipboard is empty, so the account is registered with the default invite code as its
        // pcode.
        assertEquals("AB9CD6X", Phone.user("13700000011").pcode);

        GanderSelectActivity gender = Phone.next(reg, GanderSelectActivity.class);
        // Pressing next before choosing a gender is refused with a toast, and the screen stays
        // open for the choice.
        Phone.tap(gender, R.id.v_gander_next);
        assertEquals("请选择性别", ShadowToast.getTextOfLatestToast());
        Phone.tap(gender, R.id.v_gander_female);
        Phone.tap(gender, R.id.v_gander_next);
        Phone.tapDialog(R.id.v_confirm_ok);
        User u = Phone.user("13700000011");
        assertEquals("1", u.gender);
        assertEquals("the age shown at first (30岁) is the one sent", "30", u.age);

        UploadHeadActivity head = Phone.next(gender, UploadHeadActivity.class);
        // The checks run in order: with no avatar the screen asks for one, then with an avatar but
        // no nickname it asks for the nickname, and only the third next succeeds.
        Phone.tap(head, R.id.v_pic_next);
        assertEquals("请选择头像", ShadowToast.getTextOfLatestToast());
        Phone.pickPicture(head, R.id.v_tack_pic);
        Phone.tap(head, R.id.v_pic_next);
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        Phone.type(head, R.id.v_register_nickname_ed, "小红");
        Phone.tap(head, R.id.v_pic_next);

        assertEquals(MainActivity.class.getName(), Phone.started(head));
        // After the last step the phone stores "isLogin" as "1" and the server keeps the typed
        // nickname.
        assertEquals("1", SharedPrefUtils.getInstance(RuntimeEnvironment.getApplication()).getString("isLogin"));
        assertEquals("小红", u.user_name);
        assertTrue(u.complete());
    }
}
