package com.pellefen.red.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.TextView;

import com.lzy.imagepicker.bean.ImageItem;
import com.pellefen.red.TestSupport;
import com.pellefen.red.server.User;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The user's hands for the account tests: typing, tapping, picking a picture, following the app to its next screen. */
final class Phone {

    static void allowLocation() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    static void tap(Activity a, int id) throws InterruptedException {
        TestSupport.click(a.findViewById(id));
        TestSupport.settle();
    }

    /** Taps a button of the dialog on top (the confirm dialog's v_confirm_ok, a picker's android.R.id.button1). */
    static void tapDialog(int id) throws InterruptedException {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        TestSupport.click(dialog.findViewById(id));
        TestSupport.settle();
    }

    /** The activity a started next, checked to be of cls, opened as the phone would. */
    static <T extends Activity> T next(Activity a, Class<T> cls) throws Exception {
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertNotNull("nothing started from " + a.getClass().getSimpleName(), intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return TestSupport.open(cls, intent);
    }

    static String started(Activity a) {
        Intent intent = shadowOf(a).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** Taps the picture view, then answers the image picker with a small picture as the user would pick it. */
    static void pickPicture(Activity a, int id) throws Exception {
        tap(a, id);
        Intent picker = shadowOf(a).getNextStartedActivity();
        assertEquals("com.lzy.imagepicker.ui.ImageGridActivity", picker.getComponent().getClassName());
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "head.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageItem item = new ImageItem();
        item.path = file.getPath();
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(item);
        shadowOf(a).receiveResult(picker, 1004, new Intent().putExtra("extra_result_items", items));
        TestSupport.settle();
    }

    static String sms(String phone, String type) throws IOException {
        synchronized (TestSupport.server().store()) {
            return TestSupport.server().store().lastCode(phone, type);
        }
    }

    static User user(String phone) throws IOException {
        synchronized (TestSupport.server().store()) {
            return TestSupport.server().store().byPhone(phone);
        }
    }
}
