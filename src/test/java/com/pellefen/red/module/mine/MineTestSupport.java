package com.pellefen.red.module.mine;

import static com.pellefen.red.TestSupport.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pellefen.red.R;
import com.pellefen.red.TestSupport;
import com.pellefen.red.module.home.MainActivity;
import com.pellefen.red.server.User;

/** For the mine tests: following the app to its next screen, the mine tab, tapping, counting rows. */
final class MineTestSupport {

    /** The activity a started next, checked to be of cls, opened as the phone would. */
    static <T extends Activity> T next(Activity a, Class<T> cls) throws Exception {
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertNotNull("nothing started from " + a.getClass().getSimpleName(), intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return open(cls, TestSupport.delivered(intent));
    }

    /** u's main screen on the mine tab. */
    static MainActivity mineTab(User u) throws Exception {
        TestSupport.storeLogin(u);
        MainActivity main = open(MainActivity.class, new Intent());
        tap(main.findViewById(R.id.ll_tab_mine));
        return main;
    }

    static void tap(View v) throws InterruptedException {
        TestSupport.click(v);
        TestSupport.settle();
    }

    static int count(Activity a, int rvId) {
        RecyclerView rv = a.findViewById(rvId);
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }
}
