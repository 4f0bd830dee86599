/*
 * Drives the entry screen under Robolectric against the test server from TestSupport and checks
 * three things. The WeChat button only toasts and starts nothing when WeChat is absent. Each
 * clickable span in the agreement text opens PricacyActivity showing the matching legal text from
 * the server's store. Opening the screen saves an invite code into SharedPrefUtils. Each test
 * opens a fresh activity with TestSupport.open and reads its results from toasts, the next started
 * intent or shared preferences.
 */
package com.pellefen.red.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.pellefen.red.R;
import com.pellefen.red.TestSupport;
import com.pellefen.red.utils.SharedPrefUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The entry screen: the WeChat button offline, the agreement links and pages, the invite code from the clipboard. */
@RunWith(RobolectricTestRunner.class)
public class NewLoginActivityTest {

    @Test
    public void wechatButtonSaysWechatIsNotInstalled() throws Exception {
        NewLoginActivity a = TestSupport.open(NewLoginActivity.class, new Intent());
        Phone.tap(a, R.id.v_wechat_login_btn);
        assertEquals("您的设备未安装微信客户端", ShadowToast.getTextOfLatestToast());
        // Phone.started returns the class of the next started intent, so null shows the toast was
        // the only outcome of the tap.
        assertNull(Phone.started(a));
    }

    @Test
    public void agreementLinksOpenTheServersTexts() throws Exception {
        NewLoginActivity a = TestSupport.open(NewLoginActivity.class, new Intent());
        TextView links = a.findViewById(R.id.v_privacy_agreement);
        Spanned text = (Spanned) links.getText();
        ClickableSpan[] spans = text.getSpans(0, text.length(), ClickableSpan.class);
        // Span order maps to these legal keys: the first span must show the "user" text and the
        // second the "privete" text, keys used as they stand in the store.
        String[] expected = {"user", "privete"};
        for (int i = 0; i < spans.length; i++) {
            spans[i].onClick(links);
            // Phone.next asserts the span started PricacyActivity and opens it with that same
            // intent, so the page receives whatever type the span put in.
            PricacyActivity page = Phone.next(a, PricacyActivity.class);
            assertEquals(TestSupport.server().store().legal.get(expected[i]), page.vPrivacyContent.getText().toString());
        }
        assertEquals(2, spans.length);
        // No span on the login screen opens type 3, so the page is opened directly with that extra
        // to check it shows the "plat" text.
        PricacyActivity plat = TestSupport.open(PricacyActivity.class, new Intent().putExtra("type", 3));
        assertEquals(TestSupport.server().store().legal.get("plat"), plat.vPrivacyContent.getText().toString());
    }

    @Test
    public void inviteCodeComesFromTheClipboardElseTheDefault() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        TestSupport.open(NewLoginActivity.class, new Intent());
        // With nothing on the clipboard, opening the screen stores the default code AB9CD6X under
        // "inviteCode".
        assertEquals("AB9CD6X", SharedPrefUtils.getInstance(app).getString("inviteCode"));
        ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText("share", "来玩吧，邀请码 K7QP2MX 注册就能用"));
        // The clipboard now holds a whole share message, so this checks the code is picked out of
        // the surrounding text: K7QP2MX replaces the default.
        TestSupport.open(NewLoginActivity.class, new Intent());
        assertEquals("K7QP2MX", SharedPrefUtils.getInstance(app).getString("inviteCode"));
    }
}
