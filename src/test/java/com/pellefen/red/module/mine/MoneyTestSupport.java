package com.pellefen.red.module.mine;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alipay.sdk.app.Billing;
import com.pellefen.red.TestSupport;

import org.robolectric.shadows.ShadowDialog;

/** The money tests' phone side: rows and dialogs, and waiting out the Alipay stand-in. */
public final class MoneyTestSupport {

    public static View row(View parent, int rv, int position) {
        RecyclerView list = parent.findViewById(rv);
        return list.findViewHolderForAdapterPosition(position).itemView;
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
