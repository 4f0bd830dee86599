/*
 * Sends gifts from a profile screen through the gift dialogs, then checks the server store's users
 * under the store's lock. The first test starts a recharge and cancels the payment, then pays
 * before the gift goes out, and checks the receiver's bill and gift list. The second has the
 * server refuse a gift dearer than the sender's coins. The third works the multi-select amounts of
 * the man's gift dialog, then sends one gift. Each step reads ShadowDialog.getLatestDialog, so it
 * acts on whichever dialog opened last.
 */
package com.pellefen.red.module.home;

import static com.pellefen.red.TestSupport.open;
import static com.pellefen.red.TestSupport.store;
import static com.pellefen.red.TestSupport.text;
import static com.pellefen.red.TestSupport.user;
import static com.pellefen.red.module.mine.MoneyTestSupport.paid;
import static com.pellefen.red.module.mine.MoneyTestSupport.pay;
import static com.pellefen.red.module.mine.MoneyTestSupport.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.pellefen.red.R;
import com.pellefen.red.TestSupport;
import com.pellefen.red.module.dynamic.DynamicTestSupport;
import com.pellefen.red.module.mine.CoinBillActivity;
import com.pellefen.red.module.mine.MyGiftActivity;
import com.pellefen.red.server.User;
import com.pellefen.red.widget.FemaleGiftDialog;
import com.pellefen.red.widget.GoldRechargeDialog;
import com.pellefen.red.widget.ManGiftDialog;
import com.pellefen.red.widget.PayDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SendGiftTest {

    /**
     * Dialog content lives in its own window, so lookups go through the dialog's decor view rather
     * than the activity.
     */
    private static View in(Dialog d, int id) {
        return d.getWindow().getDecorView().findViewById(id);
    }

    @Test
    public void tooFewCoinsLeadsToRechargeThenTheGiftIsSent() throws Exception {
        User her = user("小美", "1");
        User him = user("阿杰", "2");
        // The first argument is the sender, whose coins are charged, and the second is the profile
        // shown, who receives. The third test passes them the other way round and charges her.
        HomePeopleInfoActivity a = HomePeopleInfoActivityTest.open(him, her);
        TestSupport.click(a.findViewById(R.id.v_people_info_gift));
        Dialog gifts = ShadowDialog.getLatestDialog();
        // Her profile yields FemaleGiftDialog, while a man's profile yields ManGiftDialog in the
        // later tests.
        assertTrue(gifts instanceof FemaleGiftDialog);
        TestSupport.click(row(gifts.getWindow().getDecorView(), R.id.v_gift_female_rv, 0));
        TestSupport.click(in(gifts, R.id.v_confirm_send));
        // With him at zero coins, sending opens a recharge dialog instead of sending.
        Dialog recharge = ShadowDialog.getLatestDialog();
        assertTrue(recharge instanceof GoldRechargeDialog);
        TestSupport.click(in(recharge, R.id.v_gold_recharge_confirm));
        assertTrue(ShadowDialog.getLatestDialog() instanceof PayDialog);
        // Calling pay without the paid wrapper leaves the payment unfinished, so the store must
        // show no coins and no gift.
        pay(in(ShadowDialog.getLatestDialog(), R.id.v_gold_coin_confirm));
        assertEquals("取消支付", ShadowToast.getTextOfLatestToast());
        // Store fields are read and written only while holding the store's lock, as in every block
        // below.
        synchronized (store()) {
            assertEquals("0", him.rcoin);
            assertTrue(her.giftsByGiver.isEmpty());
        }

        // The gift dialog is still open after the cancelled payment, so the same dialog starts a
        // second recharge.
        TestSupport.click(in(gifts, R.id.v_confirm_send));
        TestSupport.click(in(ShadowDialog.getLatestDialog(), R.id.v_gold_recharge_confirm));
        // Inside paid the payment completes, and the balance label then reads 10 coins.
        paid(() -> pay(in(ShadowDialog.getLatestDialog(), R.id.v_gold_coin_confirm)));
        assertEquals("剩余10金币", text(gifts.getWindow().getDecorView(), R.id.v_female_gold_coin_balance));
        TestSupport.click(in(gifts, R.id.v_confirm_send));
        TestSupport.settle();
        assertEquals("礼物已赠送", ShadowToast.getTextOfLatestToast());
        View received = row(a.getWindow().getDecorView(), R.id.v_gift_rv, 0);
        assertEquals("玫瑰", text(received, R.id.v_item_gift_name));
        assertEquals("(1)", text(received, R.id.v_item_gift_price));
        synchronized (store()) {
            // Trace: the recharge gives him 10 coins, and sending the row-0 gift takes them back
            // to "0". Her gcoin goes from nothing to "10", and giftsByGiver records gift "1" once
            // under his user_id.
            assertEquals("0", him.rcoin);
            assertEquals(Integer.valueOf(1), her.giftsByGiver.get(him.user_id).get("1"));
            assertEquals("10", her.gcoin);
        }

        // The bill and gift-list screens are opened after switching to her, so their first rows
        // show what she received.
        DynamicTestSupport.switchTo(her);
        CoinBillActivity bill = open(CoinBillActivity.class, new Intent());
        View first = row(bill.getWindow().getDecorView(), R.id.v_join_program_rv, 0);
        assertEquals("收入", text(first, R.id.v_bill_type));
        // The "+10" income row matches the 10 added to her gcoin above.
        assertEquals("+10", text(first, R.id.v_bill_amount));
        MyGiftActivity giftList = open(MyGiftActivity.class, new Intent());
        View gift = row(giftList.getWindow().getDecorView(), R.id.v_join_program_rv, 0);
        assertEquals(him.user_name, text(gift, R.id.v_gift_user_name));
        assertEquals("x1", text(gift, R.id.v_gift_num));
    }

    @Test
    public void theServerRefusesAGiftTheCoinsDoNotCover() throws Exception {
        User him = user("阿成", "2");
        User her = user("小兰", "1");
        // The login is stored while she has 100 coins, then the store drops to 20. The app's copy
        // and the server now disagree, so the send reaches the server, and the refusal has to come
        // from there.
        synchronized (store()) {
            her.rcoin = "100";
        }
        TestSupport.storeLogin(her);
        synchronized (store()) {
            her.rcoin = "20";
        }
        HomePeopleInfoActivity a = open(HomePeopleInfoActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                HomePeopleInfoActivity.class).putExtra("userId", him.user_id));
        TestSupport.click(a.findViewById(R.id.v_people_info_gift));
        Dialog gifts = ShadowDialog.getLatestDialog();
        assertTrue(gifts instanceof ManGiftDialog);
        TestSupport.click(row(gifts.getWindow().getDecorView(), R.id.v_gift_man_rv, 1));
        TestSupport.click(row(gifts.getWindow().getDecorView(), R.id.v_gift_man_rv, 0));
        // Row 0 costs 10, which the third test shows as 100 falling to 90, so row 1 costs the
        // other 20 of this 30.0. That total is more than her 20 coins on the server.
        assertEquals("30.0", text(gifts.getWindow().getDecorView(), R.id.v_man_gold_coin_pay_num));
        TestSupport.click(in(gifts, R.id.v_confirm_send));
        TestSupport.settle();
        assertEquals("金币不足，请先充值", ShadowToast.getTextOfLatestToast());
        synchronized (store()) {
            // The refused send leaves her 20 coins and his gift map untouched.
            assertEquals("20", her.rcoin);
            assertTrue(him.giftsByGiver.isEmpty());
        }
    }

    /**
     * The h360dp qualifier makes the screen short, so the grid and the selected list only lay out
     * rows that are scrolled into view.
     */
    @Test
    @Config(qualifiers = "h360dp")
    public void selectedGiftsShowAndSendTheirOwnAmounts() throws Exception {
        User him = user("阿明", "2");
        User her = user("小露", "1");
        synchronized (store()) {
            her.rcoin = "100";
        }
        HomePeopleInfoActivity a = HomePeopleInfoActivityTest.open(her, him);
        TestSupport.click(a.findViewById(R.id.v_people_info_gift));
        View gifts = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        RecyclerView grid = gifts.findViewById(R.id.v_gift_man_rv);
        for (int i = 0; i < 6; i++) {
            // Each position is scrolled to and settled before row() fetches it, or the row may not
            // exist yet.
            grid.scrollToPosition(i);
            TestSupport.settle();
            TestSupport.click(row(gifts, R.id.v_gift_man_rv, i));
        }
        // Two taps on increase raise the first selected gift's amount, though it is never sent.
        TestSupport.click(row(gifts, R.id.v_man_already_selected_gift_rv, 0).findViewById(R.id.btnIncrease));
        TestSupport.click(row(gifts, R.id.v_man_already_selected_gift_rv, 0).findViewById(R.id.btnIncrease));
        RecyclerView selected = gifts.findViewById(R.id.v_man_already_selected_gift_rv);
        // Scrolling 20 px at a time until the list can go no further lays out its sixth row, index
        // 5.
        while (selected.canScrollVertically(1)) {
            selected.scrollBy(0, 20);
        }
        TestSupport.settle();
        assertEquals("1", text(row(gifts, R.id.v_man_already_selected_gift_rv, 5), R.id.etAmount));
        EditText amount = row(gifts, R.id.v_man_already_selected_gift_rv, 5).findViewById(R.id.etAmount);
        // Eleven digits go in and nine come back, so the amount field caps its input at nine
        // characters.
        amount.setText("12345678901");
        assertEquals("123456789", amount.getText().toString());
        // Cancelling drops every selection. The dialog opened next starts empty, and only row 0 is
        // chosen there.
        TestSupport.click(in(ShadowDialog.getLatestDialog(), R.id.v_cancel));

        TestSupport.click(a.findViewById(R.id.v_people_info_gift));
        Dialog again = ShadowDialog.getLatestDialog();
        TestSupport.click(row(again.getWindow().getDecorView(), R.id.v_gift_man_rv, 0));
        TestSupport.click(in(again, R.id.v_confirm_send));
        TestSupport.settle();
        assertEquals("礼物已赠送", ShadowToast.getTextOfLatestToast());
        synchronized (store()) {
            // 100 minus the row-0 price of 10 gives 90, and him.giftsByGiver holds gift "1" once
            // under her id. None of the cancelled selections were sent.
            assertEquals("90", her.rcoin);
            assertEquals(Integer.valueOf(1), him.giftsByGiver.get(her.user_id).get("1"));
        }
    }
}
