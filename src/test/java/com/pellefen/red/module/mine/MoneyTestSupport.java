package com.pellefen.red.module.mine;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alipay.sdk.app.Billing;
import com.pellefen.red.TestSupport;
import com.pellefen.red.server.Store;
import com.pellefen.red.server.User;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** The money tests' phone side: a logged-in user, screens, rows, and waiting out the Alipay stand-in. */
public final class MoneyTestSupport {

    private static long phone = 13700080000L;

    public static User user(String name, String gender) throws Exception {
        return TestSupport.newUser(String.valueOf(++phone), name, gender);
    }

    public static Store store() throws Exception {
        return TestSupport.server().store();
    }

    public static <T extends Activity> T open(Class<T> type, Intent intent) throws Exception {
        T a = Robolectric.buildActivity(type, intent).setup().get();
        TestSupport.settle();
        return a;
    }

    public static View row(View parent, int rv, int position) {
        RecyclerView list = parent.findViewById(rv);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    public static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    public static View dialogView(int id) {
        Dialog d = ShadowDialog.getLatestDialog();
        return d.getWindow().getDecorView().findViewById(id);
    }

    /** Clicks a view that leads to Alipay and waits for its answer (it runs on a thread of its own) and what follows. */
    public static void pay(View v) throws Exception {
        TestSupport.click(v);
        for (int i = 0; i < 3; i++) {
            TestSupport.settle();
            Thread.sleep(400);
        }
        TestSupport.settle();
    }

    /** Runs body with the Alipay stand-in answering paid. */
    public static void paid(Body body) throws Exception {
        Billing.paid(true);
        try {
            body.run();
        } finally {
            Billing.paid(false);
        }
    }

    public interface Body {
        void run() throws Exception;
    }
}
