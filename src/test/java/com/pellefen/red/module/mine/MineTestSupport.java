package com.pellefen.red.module.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.pellefen.red.R;
import com.pellefen.red.TestSupport;
import com.pellefen.red.module.home.MainActivity;
import com.pellefen.red.server.Store;
import com.pellefen.red.server.User;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** For the mine tests: users on the server, opening screens, rows. */
final class MineTestSupport {

    private static int phones;

    static Store store() throws Exception {
        return TestSupport.server().store();
    }

    static User user(String name, String gender) throws Exception {
        return TestSupport.newUser(String.format("1357%07d", ++phones), name, gender);
    }

    static <T extends Activity> T open(Class<T> cls, Intent intent) throws Exception {
        TestSupport.server();
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        TestSupport.settle();
        return activity;
    }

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

    static View row(Activity a, int rvId, int position) {
        return ((RecyclerView) a.findViewById(rvId)).getLayoutManager().findViewByPosition(position);
    }

    static int count(Activity a, int rvId) {
        RecyclerView rv = a.findViewById(rvId);
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    static void allowCameraAndStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }
}
