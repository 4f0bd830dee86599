/*
 * Tests buying membership on MemberActivity. Plan rows show a price and a per-day price, and the
 * pay button goes through MoneyTestSupport.pay. Results are checked on the server's User and in
 * the app's local UserBean row read with DBFlow. An unpaid attempt, with either pay way, must
 * leave both copies as a non-member. A paid attempt must set membership with an expiry about 90
 * days ahead and close the screen.
 */
package com.pellefen.red.module.mine;

import static com.pellefen.red.TestSupport.open;
import static com.pellefen.red.TestSupport.store;
import static com.pellefen.red.TestSupport.text;
import static com.pellefen.red.TestSupport.user;
import static com.pellefen.red.module.mine.MoneyTestSupport.paid;
import static com.pellefen.red.module.mine.MoneyTestSupport.pay;
import static com.pellefen.red.module.mine.MoneyTestSupport.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.pellefen.red.R;
import com.pellefen.red.TestSupport;
import com.pellefen.red.base.bean.UserBean;
import com.pellefen.red.server.User;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MemberActivityTest {

    private static MemberActivity member(User u) throws Exception {
        TestSupport.storeLogin(u);
        return open(MemberActivity.class, new Intent());
    }

    @Test
    public void unpaidMembershipChangesNothing() throws Exception {
        User him = user("阿强", "2");
        MemberActivity a = member(him);
        View plan = row(a.getWindow().getDecorView(), R.id.v_member_viptc_rv, 0);
        assertEquals("30.00元", text(plan, R.id.v_vip_tc_money));
        // The per-day figure follows from the price: 30.00 yuan shown at 1.00 yuan a day.
        assertEquals("(1.00元/天)", text(plan, R.id.v_vip_tc_money_time));
        pay(a.findViewById(R.id.v_member_pay_confirm));
        assertEquals("取消支付", ShadowToast.getTextOfLatestToast());
        // Pay way row 1 is also tried, so neither pay way grants membership while the payment is
        // not made.
        TestSupport.click(row(a.getWindow().getDecorView(), R.id.v_member_pay_way_rv, 1));
        pay(a.findViewById(R.id.v_member_pay_confirm));
        synchronized (store()) {
            assertEquals("0", him.is_member);
            assertEquals("0", him.m_expiry);
        }
        // The local UserBean copy must stay a non-member as well, not only the server's user.
        assertEquals("0", SQLite.select().from(UserBean.class).querySingle().is_member);
    }

    @Test
    public void paidMembershipMakesAMember() throws Exception {
        User him = user("阿伟", "2");
        MemberActivity a = member(him);
        TestSupport.click(row(a.getWindow().getDecorView(), R.id.v_member_viptc_rv, 1));
        // Selecting plan row 1 updates the amount line to that plan's price of 78.00.
        assertEquals("支付金额：78.00元", text(a.getWindow().getDecorView(), R.id.v_member_pay_money));
        // now is read in seconds from the server's clock before paying, and the expiry must fall
        // within 60 seconds after now + 90 × 86400 = now + 7,776,000.
        long now = store().now() / 1000;
        paid(() -> pay(a.findViewById(R.id.v_member_pay_confirm)));
        synchronized (store()) {
            assertEquals("1", him.is_member);
            long expiry = Long.parseLong(him.m_expiry);
            assertTrue(expiry >= now + 90 * 86400 && expiry < now + 90 * 86400 + 60);
        }
        // The local UserBean row is updated to member too, and the screen finishes after the
        // payment.
        assertEquals("1", SQLite.select().from(UserBean.class).querySingle().is_member);
        assertTrue(a.isFinishing());
    }
}
