/*
 * Robolectric tests for withdrawing from WalletActivity: the shown balance, binding an Alipay
 * account before the first withdrawal, the minimum and balance checks, the fee, and a successful
 * withdrawal that closes the screen. As the assertions bear out, the store's gcoin is the amount
 * that can be withdrawn and acoin is the amount shown in the balance label.
 */
package com.pellefen.red.module.mine;

import static com.pellefen.red.TestSupport.open;
import static com.pellefen.red.TestSupport.store;
import static com.pellefen.red.TestSupport.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pellefen.red.R;
import com.pellefen.red.TestSupport;
import com.pellefen.red.server.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WalletActivityTest {

    /**
     * Types the amount, taps confirm and waits for any request and its toast.
     */
    private static void withdraw(WalletActivity a, String amount) throws Exception {
        ((EditText) a.findViewById(R.id.v_amount_ed)).setText(amount);
        TestSupport.click(a.findViewById(R.id.v_wallet_confirm));
        TestSupport.settle();
    }

    @Test
    public void bindAlipayThenWithdraw() throws Exception {
        User her = user("小雪", "1");
        synchronized (store()) {
            // A withdrawal is checked and charged against gcoin, 30, while the balance label shows
            // acoin, 50.
            her.gcoin = "30";
            her.acoin = "50";
        }
        TestSupport.storeLogin(her);
        WalletActivity a = open(WalletActivity.class, new Intent());
        assertEquals("50", ((TextView) a.findViewById(R.id.v_amount_money)).getText().toString());
        // With no account bound yet, the first attempt only reveals the bind form.
        withdraw(a, "12");
        assertEquals(View.VISIBLE, a.findViewById(R.id.v_bind_alipay_layout).getVisibility());
        ((EditText) a.findViewById(R.id.v_bind_phone_ed)).setText("xiaoxue@example.com");
        ((EditText) a.findViewById(R.id.v_bind_account_ed)).setText("王小雪");
        TestSupport.click(a.findViewById(R.id.v_bind_confirm));
        TestSupport.settle();
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, a.findViewById(R.id.v_bind_alipay_layout).getVisibility());

        withdraw(a, "5");
        assertEquals("满10元才可体现", ShadowToast.getTextOfLatestToast());
        // 31 is over the 30 available and is refused, but the fee label is already filled in: 1.55
        // is 5% of 31.
        withdraw(a, "31");
        assertEquals("可体现金额不足", ShadowToast.getTextOfLatestToast());
        assertEquals("手续费为：1.55", ((TextView) a.findViewById(R.id.v_service_charge)).getText().toString());
        synchronized (store()) {
            assertEquals("30", her.gcoin);
            assertEquals("xiaoxue@example.com", her.aaccount);
            assertEquals("王小雪", her.afull_name);
        }
        assertFalse(a.isFinishing());
        // This attempt is allowed: gcoin falls from 30 to 18, acoin stays at 50, and the screen
        // closes.
        withdraw(a, "12");
        assertEquals("已提现", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
        synchronized (store()) {
            assertEquals("18", her.gcoin);
            assertEquals("50", her.acoin);
        }
    }

    @Test
    public void aLoneDecimalPointIsNoAmount() throws Exception {
        User her = user("小露", "1");
        synchronized (store()) {
            her.gcoin = "30";
            // The account is bound in advance, so the withdrawal is not held at the bind form as
            // in the test above.
            her.aaccount = "xiaolu@example.com";
            her.afull_name = "李小露";
        }
        TestSupport.storeLogin(her);
        WalletActivity a = open(WalletActivity.class, new Intent());
        // A lone "." leaves the fee label empty and is treated as no amount at all.
        withdraw(a, ".");
        assertEquals("", ((TextView) a.findViewById(R.id.v_service_charge)).getText().toString());
        assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
    }
}
