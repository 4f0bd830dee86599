package com.pellefen.red;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.Parcel;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.pellefen.red.base.bean.UserBean;
import com.pellefen.red.server.Request;
import com.pellefen.red.server.Store;
import com.pellefen.red.server.StubServer;
import com.pellefen.red.server.User;
import com.pellefen.red.utils.SharedPrefUtils;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.app.album.AlbumActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The phone's and the backend's side for tests: one stand-in server a test JVM, settling, a stored login. */
public final class TestSupport {

    private static StubServer server;
    private static int phones;

    /** The in-process stand-in server; the app's api.url points at it. */
    public static synchronized StubServer server() throws IOException {
        if (server == null) {
            server = StubServer.start(0);
            System.setProperty("api.url", server.url());
        }
        return server;
    }

    /** The stand-in server's state. */
    public static Store store() throws IOException {
        return server().store();
    }

    /** Idles the main looper, with short real sleeps, until it and the background work have been quiet a while. */
    public static boolean settle() throws InterruptedException {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        long end = System.currentTimeMillis() + 5000;
        long quiet = System.currentTimeMillis();
        while (System.currentTimeMillis() < end) {
            boolean busy = busyThreads();
            if (!looper.isIdle()) {
                looper.idle();
                busy = true;
            }
            if (busy) {
                quiet = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - quiet > 200) {
                return true;
            }
            Thread.sleep(10);
        }
        return false;
    }

    /** OkHttp names a thread after the URL while it runs a call; pooled workers are RUNNABLE while working. */
    private static boolean busyThreads() {
        Thread[] all = new Thread[Thread.activeCount() + 16];
        for (Thread t : Arrays.copyOf(all, Thread.enumerate(all))) {
            String name = t.getName();
            if (name.startsWith("OkHttp http")
                    || (name.startsWith("AsyncTask") || name.startsWith("glide-")) && t.getState() == Thread.State.RUNNABLE) {
                return true;
            }
        }
        return false;
    }

    /**
     * Clicks v and idles the main looper, so ButterKnife's debouncing (a static flag re-enabled by a
     * posted message) doesn't swallow the next click, in this test or the next.
     */
    public static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The intent as the phone hands it to the started activity: through a Parcel, so its extras are copies. */
    public static Intent delivered(Intent intent) {
        Parcel parcel = Parcel.obtain();
        try {
            intent.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            Intent copy = Intent.CREATOR.createFromParcel(parcel);
            copy.setExtrasClassLoader(TestSupport.class.getClassLoader());
            return copy;
        } finally {
            parcel.recycle();
        }
    }

    /** A user with a finished profile on the server (gender "1" female, "2" male). */
    public static User newUser(String phone, String name, String gender) throws IOException {
        StubServer s = server();
        synchronized (s.store()) {
            User u = s.store().newUser();
            u.user_account = phone;
            u.user_name = name;
            u.gender = gender;
            u.age = "25";
            u.pcode = "AB9CD6X";
            u.head_image = "head_" + u.user_id + ".png";
            u.head_url = s.url().replace("v0/", "files/") + u.head_image;
            s.store().issueToken(u);
            return u;
        }
    }

    /** A user with a finished profile on the server and a phone number of its own (gender "1" female, "2" male). */
    public static User user(String name, String gender) throws IOException {
        return newUser(String.format("1357%07d", ++phones), name, gender);
    }

    /** Stores u's login on the phone as the login screens do: token and flags in the prefs, the user row in the DB. */
    public static void storeLogin(User u) throws IOException {
        Context context = RuntimeEnvironment.getApplication();
        SharedPrefUtils prefs = SharedPrefUtils.getInstance(context);
        prefs.put("userToken", u.token);
        prefs.put("userPhone", u.user_account);
        prefs.put("userGender", u.gender);
        prefs.put("isLogin", 1);
        synchronized (server().store()) {
            server().store().gson.fromJson(server().store().userJson(u, true), UserBean.class).save();
        }
    }

    /** A photo in owner's album, as user/gu leaves it. */
    public static User.Photo photo(User owner, String showType) throws IOException {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        Store store = server().store();
        synchronized (store) {
            Request.Upload upload = new Request.Upload();
            upload.filename = "p.png";
            upload.contentType = "image/png";
            upload.data = png.toByteArray();
            Store.StoredFile f = store.putFile(upload, owner);
            User.Photo p = new User.Photo();
            p.key = f.key;
            p.url = f.url;
            p.show_type = showType;
            owner.photos.add(p);
            return p;
        }
    }

    /** Checks that a opened Album's picker and answers it with new pictures of those names. */
    public static void pick(Activity a, String... names) throws Exception {
        assertEquals(AlbumActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        ArrayList<AlbumFile> files = new ArrayList<>();
        for (String name : names) {
            File file = new File(a.getCacheDir(), name);
            Bitmap bitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(0xFF000000 | name.hashCode());
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            AlbumFile albumFile = new AlbumFile();
            albumFile.setPath(file.getPath());
            files.add(albumFile);
        }
        AlbumActivity.sResult.onAction(files);
        settle();
    }

    /** Starts cls with intent as the phone would (created, started, resumed, visible) and settles. */
    public static <T extends Activity> T open(Class<T> cls, Intent intent) throws Exception {
        server();
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        settle();
        return activity;
    }

    /** The view the list's layout manager shows at position, null when not laid out. */
    public static View row(Activity a, int rvId, int position) {
        return ((RecyclerView) a.findViewById(rvId)).getLayoutManager().findViewByPosition(position);
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** Grants what the picture pickers and sharing ask for. */
    public static void allowCameraAndStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }
}
