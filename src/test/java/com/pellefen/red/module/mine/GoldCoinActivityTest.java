/*
 * Tests buying coins on GoldCoinActivity against the test server, with payment handled by
 * MoneyTestSupport. buy taps a row of the coin list, checks that the pay dialog repeats that row's
 * amount and confirms the payment. Without paid the payment ends as cancelled; wrapping the taps
 * in paid makes it go through. The balance is then checked both on screen and on the server's
 * User, and a paid purchase is followed into the coin bill.
 */
package com.pellefen.red.module.mine;

import static com.pellefen.red.TestSupport.open;
import static com.pellefen.red.TestSupport.store;
import static com.pellefen.red.TestSupport.text;
import static com.pellefen.red.TestSupport.user;
import static com.pellefen.red.module.mine.MoneyTestSupport.dialogView;
import static com.pellefen.red.module.mine.MoneyTestSupport.paid;
import static com.pellefen.red.module.mine.MoneyTestSupport.pay;
import static com.pellefen.red.module.mine.MoneyTestSupport.row;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.pellefen.red.R;
import com.pellefen.red.TestSupport;
import com.pellefen.red.server.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GoldCoinActivityTest {

    /**
     * The user's login is stored first so the screen opens with that user's balance.
     */
    private static GoldCoinActivity coins(User u) throws Exception {
        TestSupport.storeLogin(u);
        return open(GoldCoinActivity.class, new Intent());
    }

    /** Taps the coin row at position and confirms Alipay in the pay dialog. */
    private static void buy(GoldCoinActivity a, int position) throws Exception {
        View item = row(a.getWindow().getDecorView(), R.id.v_gold_coin_rv, position);
        TestSupport.click(item);
        // The dialog must show the tapped row's number followed by the coin word, which ties the
        // open dialog to the row that was tapped.
        assertEquals(text(item, R.id.v_gold_item_num) + "金币", ((android.widget.TextView) dialogView(R.id.v_gold_coin_pay_num)).getText().toString());
        pay(dialogView(R.id.v_gold_coin_confirm));
    }

    @Test
    public void unpaidRechargeChangesNothing() throws Exception {
        User him = user("阿明", "2");
        GoldCoinActivity a = coins(him);
        buy(a, 1);
        // A cancelled payment leaves the balance at "0" both on screen and on the server.
        assertEquals("取消支付", ShadowToast.getTextOfLatestToast());
        assertEquals("0", text(a.getWindow().getDecorView(), R.id.v_gold_coin_num));
        synchronized (store()) {
            assertEquals("0", him.rcoin);
        }
    }

    @Test
    public void paidRechargeRaisesTheBalanceAndShowsInTheBill() throws Exception {
        User him = user("阿亮", "2");
        GoldCoinActivity a = coins(him);
        // Row 1 adds 30 and row 0 adds 10, for 40 in total; the bill lists the later purchase
        // (+10) first and the earlier one (+30) second.
        paid(() -> {
            buy(a, 1);
            buy(a, 0);
        });
        assertEquals("40", text(a.getWindow().getDecorView(), R.id.v_gold_coin_num));
        synchronized (store()) {
            assertEquals("40", him.rcoin);
        }
        // The toolbar's right text starts the bill screen, and that started intent is opened here
        // to read its rows.
        TestSupport.click(a.findViewById(R.id.v_toolbar_right_text));
        CoinBillActivity bill = open(CoinBillActivity.class, shadowOf(a).getNextStartedActivity());
        View first = row(bill.getWindow().getDecorView(), R.id.v_join_program_rv, 0);
        assertEquals("收入", text(first, R.id.v_bill_type));
        assertEquals("+10", text(first, R.id.v_bill_amount));
        assertEquals("+30", text(row(bill.getWindow().getDecorView(), R.id.v_join_program_rv, 1), R.id.v_bill_amount));
    }
}
