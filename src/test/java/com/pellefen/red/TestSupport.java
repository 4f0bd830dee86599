package com.pellefen.red;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;

import com.pellefen.red.base.bean.UserBean;
import com.pellefen.red.server.StubServer;
import com.pellefen.red.server.User;
import com.pellefen.red.utils.SharedPrefUtils;

import java.io.IOException;
import java.util.Arrays;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The phone's and the backend's side for tests: one stand-in server a test JVM, settling, a stored login. */
public final class TestSupport {

    private static StubServer server;

    /** The in-process stand-in server; the app's api.url points at it. */
    public static synchronized StubServer server() throws IOException {
        if (server == null) {
            server = StubServer.start(0);
            System.setProperty("api.url", server.url());
        }
        return server;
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
}
