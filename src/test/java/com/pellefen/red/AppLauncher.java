/*
 * Drives the app under Robolectric from a script of steps read from the -Dsteps file, after an
 * initial launch. Each action goes to the top window, then follow settles the main looper and
 * pending work and plays the platform's part on a hand-kept back stack: starting requested
 * activities, closing finishing ones, resuming the top and handing back results. After each step
 * print logs the newest toast, a tree of visible views per window and a PNG of the screen under
 * target/launcher. System.exit on the launcher thread closes the stack instead of ending the JVM,
 * and caught or uncaught crashes are counted so run fails at the end.
 */
package com.pellefen.red;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;


import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.security.Permission;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Runs the app by hand under Robolectric and does the phone's part (not a test; the plain test run skips it):
 * mvn -q test -Dtest=AppLauncher -Dsurefire.failIfNoSpecifiedTests=false [-Dsteps=FILE] [-Dgallery=...] [-Dapi.url=...]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {

    /** An activity in the back stack. */
    private static class Shown {
        /**
         * Robolectric controller driving this activity's lifecycle; c.get() is the activity
         * itself.
         */
        final ActivityController<? extends Activity> c;
        /**
         * The Shown that was on top when this one started; it gets a result only if still in the
         * stack.
         */
        final Shown caller;
        /**
         * Starting intent, kept only for a request code of 0 or more; close uses its presence to
         * decide whether to deliver a result.
         */
        final Intent request;
        /**
         * Result deliveries queued for this activity, run by follow just before it is resumed
         * again.
         */
        final List<Runnable> results = new ArrayList<>();
        /**
         * State 2 needs restart() before resume, and close skips the pause and stop calls already
         * made.
         */
        int state; // 0 resumed, 1 paused, 2 stopped

        Shown(ActivityController<? extends Activity> c, Shown caller, Intent request) {
            this.c = c;
            this.caller = caller;
            this.request = request;
        }
    }

    /** The app's System.exit, stopped so that it ends the app and not the launcher. */
    private static class Exit extends SecurityException {
    }

    /**
     * Back stack, bottom first; the last entry is the top activity.
     */
    private final List<Shown> stack = new ArrayList<>();
    private Application app;
    /**
     * Most recently built activity; follow reads newly started intents through its shadow, and it
     * is never reset to null once set.
     */
    private Activity any;
    /**
     * Numbers the PNG files 01, 02 and so on.
     */
    private int screens;
    /**
     * Toasts already reported, so print shows only a toast newer than the last step's.
     */
    private int toasts;
    /**
     * Raised both by step's catch and by the default uncaught handler; run fails at the end when
     * it is above zero.
     */
    private int crashes;

    @BeforeClass
    public static void startServer() throws IOException {
        // Without -Dapi.url, TestSupport.server() is called first; either way the URL in use is
        // printed.
        if (System.getProperty("api.url") == null) {
            TestSupport.server();
        }
        System.out.println("api.url=" + System.getProperty("api.url"));
    }

    /**
     * SecurityManager is deprecated for removal in newer Java, hence the warning suppression.
     */
    @Test
    @SuppressWarnings("removal")
    public void run() throws Exception {
        app = RuntimeEnvironment.getApplication();
        ShadowLog.stream = System.out;
        Thread launcher = Thread.currentThread();
        // checkPermission allows everything, so the manager changes only exits: System.exit on the
        // launcher thread throws Exit, which step catches, while an exit from any other thread is
        // let through.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                if (Thread.currentThread() == launcher) {
                    throw new Exit();
                }
            }
        });
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> {
            crashes++;
            System.out.println("CRASH in thread " + t.getName());
            e.printStackTrace(System.out);
        });
        PackageManager pm = app.getPackageManager();
        String[] wanted = pm.getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
        // Grants every permission the manifest requests so runtime permission checks pass;
        // requestedPermissions is null when none are declared.
        shadowOf(app).grantPermissions(wanted == null ? new String[0] : wanted);
        // Deletes screenshots of earlier runs; listFiles is null when target/launcher does not
        // exist yet.
        File[] old = new File("target/launcher").listFiles();
        for (File f : old == null ? new File[0] : old) {
            f.delete();
        }
        // An empty spec splits into one empty name that is neither a folder nor a picture, so no
        // files are added and nothing is reported.
        gallery(System.getProperty("gallery", ""));
        // The app is always launched before the first scripted step; script lines are trimmed and
        // blank or # lines skipped.
        step("launch");
        String steps = System.getProperty("steps");
        if (steps != null) {
            BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(steps), StandardCharsets.UTF_8));
            for (String line; (line = in.readLine()) != null; ) {
                line = line.trim();
                if (!line.isEmpty() && !line.startsWith("#")) {
                    step(line);
                }
            }
        }
        if (crashes > 0) {
            throw new AssertionError("the app crashed " + crashes + " time(s), see CRASH above");
        }
    }

    private void step(String line) throws InterruptedException {
        System.out.println();
        System.out.println("== " + line);
        // At most three words, so the text of "type ID TEXT" keeps its inner spaces.
        String[] w = line.split("\\s+", 3);
        long millis;
        int n;
        try {
            // Seconds may be fractional: "wait 1.5" idles 1500 ms. A missing or non-numeric
            // argument throws here, and the step is reported as bad and skipped without printing
            // the screen.
            millis = w[0].equals("wait") ? (long) (Double.parseDouble(w[1]) * 1000) : 0;
            // Ordinal of the match to tap, 1-based; only tap reads a third word as a number.
            n = w[0].equals("tap") && w.length > 2 ? Integer.parseInt(w[2]) : 1;
        } catch (RuntimeException e) {
            System.out.println("!! bad step: " + line + " (" + e + ")");
            return;
        }
        try {
            if (w[0].equals("launch")) {
                // Closes every activity, then starts the first launcher activity of the package
                // with request code -1, so no result is expected.
                while (!stack.isEmpty()) {
                    close(top());
                }
                ResolveInfo launcher = app.getPackageManager().queryIntentActivities(new Intent(Intent.ACTION_MAIN)
                        .addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName()), 0).get(0);
                start(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                        .setClassName(app, launcher.activityInfo.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), -1);
            } else if (w[0].equals("wait")) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
            } else if (w[0].equals("back")) {
                // With a dialog or popup shown, back goes to the topmost window; otherwise to the
                // top activity.
                List<View> windows = windows();
                if (windows.size() > 1) {
                    View root = windows.get(windows.size() - 1);
                    root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                    root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                } else if (top() != null) {
                    Activity a = top().c.get();
                    a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                    a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                }
            } else if ((w[0].equals("tap") || w[0].equals("type") || w[0].equals("enter")) && w.length > 1) {
                View v = find(w[1], n);
                // find has already printed why; this early return skips both follow and print.
                if (v == null) {
                    return;
                } else if (w[0].equals("enter") && v instanceof TextView) {
                    // Uses the field's own IME action, DONE when none is set; a field with
                    // actionSearch gets IME_ACTION_SEARCH.
                    int action = ((TextView) v).getImeOptions() & EditorInfo.IME_MASK_ACTION;
                    ((TextView) v).onEditorAction(action == EditorInfo.IME_ACTION_UNSPECIFIED ? EditorInfo.IME_ACTION_DONE : action);
                } else if (w[0].equals("type") && v instanceof TextView) {
                    ((TextView) v).setText(w.length > 2 ? w[2] : "");
                } else if (!w[0].equals("tap")) {
                    System.out.println("!! " + w[1] + " is a " + v.getClass().getSimpleName() + ", not a text view");
                    return;
                } else {
                    View t = v;
                    // Walks up to the nearest clickable ancestor, as a touch on v would reach it;
                    // with none, v itself is clicked.
                    while (!t.isClickable() && t.getParent() instanceof View) {
                        t = (View) t.getParent();
                    }
                    t = t.isClickable() ? t : v;
                    if (!t.isEnabled()) {
                        System.out.println("!! " + w[1] + " is disabled: the tap does nothing");
                        return;
                    }
                    t.performClick();
                }
            } else {
                System.out.println("!! unknown step: " + line + " (tap ID [N], type ID TEXT, enter ID, back, wait SECONDS, launch)");
                return;
            }
            // Every action is followed by settling and lifecycle work before the screen is
            // printed.
            follow();
        } catch (Exit e) {
            // The app called System.exit: every activity is closed and print then reports the app
            // as closed.
            while (!stack.isEmpty()) {
                close(top());
            }
        } catch (Throwable e) {
            // Any other failure counts as a crash, but the script goes on and the screen is still
            // printed.
            crashes++;
            System.out.println("CRASH");
            e.printStackTrace(System.out);
        }
        print();
    }

    /** Lets the main looper and the pending network calls settle, then starts and ends activities as asked. */
    private void follow() throws Exception {
        // At most 50 rounds; a round that started and closed nothing ends the loop, even if it
        // resumed the top.
        for (int round = 0; round < 50; round++) {
            // A false result is only logged; the round goes on.
            if (!TestSupport.settle()) {
                System.out.println("(still busy after 5 s; going on)");
            }
            boolean changed = false;
            List<IntentForResult> started = new ArrayList<>();
            for (IntentForResult r; any != null && (r = shadowOf(any).getNextStartedActivityForResult()) != null; ) {
                // Inserting at the front reverses the order in which the shadow hands the intents
                // out.
                started.add(0, r);
            }
            for (IntentForResult r : started) {
                start(r.intent, r.requestCode);
                changed = true;
            }
            // Iterates a copy because close removes entries from stack.
            for (Shown s : new ArrayList<>(stack)) {
                if (s.c.get().isFinishing()) {
                    close(s);
                    changed = true;
                }
            }
            Shown top = top();
            if (top != null && top.state != 0) {
                if (top.state == 2) {
                    // A stopped activity is restarted first, and queued results run before resume,
                    // so onActivityResult comes before onResume.
                    top.c.restart();
                }
                top.state = 0;
                for (Runnable r : top.results) {
                    r.run();
                }
                top.results.clear();
                top.c.resume().postResume().topActivityResumed(true);
            }
            if (!changed) {
                return;
            }
        }
    }

    private void start(Intent intent, int requestCode) throws Exception {
        Shown caller = top();
        PackageManager pm = app.getPackageManager();
        ResolveInfo found = pm.resolveActivity(intent, 0);
        // Intents resolving to nothing or to another package start nothing; the caller is paused
        // as if covered, a for-result request gets RESULT_CANCELED queued, and the next follow
        // round resumes the caller and delivers it.
        if (found == null || !app.getPackageName().equals(found.activityInfo.packageName)) {
            System.out.println("-> outside the app (back at once): " + intent);
            if (caller != null && caller.state == 0) {
                caller.c.pause();
                caller.state = 1;
            }
            if (requestCode >= 0 && caller != null) {
                caller.results.add(() -> shadowOf(caller.c.get()).receiveResult(intent, Activity.RESULT_CANCELED, null));
            }
            return;
        }
        ActivityInfo info = found.activityInfo;
        int flags = intent.getFlags();
        // CLEAR_TASK empties the whole stack before anything else.
        if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            while (!stack.isEmpty()) {
                close(top());
            }
        }
        // Keeps the topmost live instance of the same class, since later entries overwrite earlier
        // ones.
        Shown old = null;
        for (Shown s : stack) {
            if (s.c.get().getClass().getName().equals(info.name) && !s.c.get().isFinishing()) {
                old = s;
            }
        }
        boolean clearTop = (flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0
                || info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK || info.launchMode == ActivityInfo.LAUNCH_SINGLE_INSTANCE;
        // Any launch mode but standard counts as single top, so singleTask and singleInstance also
        // reuse the instance.
        boolean singleTop = (flags & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0 || info.launchMode != ActivityInfo.LAUNCH_MULTIPLE;
        // Example: with stack A, B, C, a CLEAR_TOP intent for B in standard mode closes C, then B
        // itself, and a new B starts on A; with singleTop, B gets onNewIntent instead.
        if (old != null && (clearTop || singleTop && old == top())) {
            while (top() != old) {
                close(top());
            }
            if (singleTop) {
                System.out.println("-> " + info.name + " (new intent)");
                // Paused first so follow sees it as not resumed and resumes it after the new
                // intent.
                if (old.state == 0) {
                    old.c.pause();
                    old.state = 1;
                }
                old.c.newIntent(intent);
                return;
            }
            close(top());
        }
        System.out.println("-> " + info.name);
        // The caller may already be gone after clear-top or clear-task closing; if still resumed
        // it is paused before the new activity is built and stopped only after setup, the
        // platform's order.
        boolean below = caller != null && stack.contains(caller) && caller.state == 0;
        if (below) {
            caller.c.pause();
        }
        Class<? extends Activity> cls = Class.forName(info.name).asSubclass(Activity.class);
        // The intent is copied with an explicit class name; the request is kept only for a result.
        Shown s = new Shown(Robolectric.buildActivity(cls, TestSupport.delivered(new Intent(intent).setClassName(app, info.name))),
                caller, requestCode >= 0 ? intent : null);
        stack.add(s);
        any = s.c.get();
        try {
            // setup drives the new activity to resumed and visible; on failure the entry is
            // removed so a half-built activity never sits on top, and the exception reaches step
            // as a crash.
            s.c.setup();
        } catch (RuntimeException e) {
            stack.remove(s);
            throw e;
        }
        if (below) {
            caller.c.stop();
            caller.state = 2;
        }
    }

    /** Ends an activity of the stack; the one that started it for a result gets it when it comes back on top. */
    private void close(Shown s) {
        stack.remove(s);
        // Only the steps not yet taken run: a resumed activity is paused, a paused one stopped,
        // then every one is destroyed.
        if (s.state == 0) {
            s.c.pause();
        }
        if (s.state < 2) {
            s.c.stop();
        }
        s.c.destroy();
        // The result code and data are read after destroy and queued for the caller; nothing is
        // delivered if the caller has already left the stack.
        if (s.request != null && stack.contains(s.caller)) {
            int code = shadowOf(s.c.get()).getResultCode();
            Intent data = shadowOf(s.c.get()).getResultIntent();
            s.caller.results.add(() -> shadowOf(s.caller.c.get()).receiveResult(s.request, code, data));
        }
    }

    private Shown top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1);
    }

    /** The top activity's window, then the dialogs and popups over it, bottom to top. */
    private List<View> windows() {
        List<View> windows = new ArrayList<>();
        if (top() == null) {
            return windows;
        }
        Activity a = top().c.get();
        windows.add(a.getWindow().getDecorView());
        // Keeps shown window roots whose context unwraps through ContextWrappers to this activity,
        // such as its dialogs; the decor view already added is skipped.
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            Context c = root.getContext();
            while (c instanceof ContextWrapper && !(c instanceof Activity)) {
                c = ((ContextWrapper) c).getBaseContext();
            }
            if (c == a && root.isShown() && !windows.contains(root)) {
                windows.add(root);
            }
        }
        return windows;
    }

    private View find(String id, int n) {
        List<View> windows = windows();
        List<View> hits = new ArrayList<>();
        if (!windows.isEmpty()) {
            // Looks only in the topmost window first, so a view under a dialog cannot be tapped.
            collect(windows.get(windows.size() - 1), id, hits);
        }
        // n is 1-based: "tap ok 2" takes the second match in tree order.
        if (hits.size() >= n) {
            return hits.get(n - 1);
        }
        // The count over all windows only feeds the message, telling that matches exist under the
        // top window.
        List<View> under = new ArrayList<>();
        for (View w : windows) {
            collect(w, id, under);
        }
        System.out.println("!! no visible view " + id + (n > 1 ? " #" + n : "") + " on the "
                + (windows.size() > 1 ? "top window" : "screen") + " (" + hits.size() + " found"
                + (under.size() > hits.size() ? ", " + under.size() + " under the top window" : "") + ")");
        return null;
    }

    private void collect(View v, String id, List<View> hits) {
        // Any view not VISIBLE hides its whole subtree, here and in dump alike.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (id.equals(idName(v))) {
            hits.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), id, hits);
            }
        }
    }

    private String idName(View v) {
        try {
            // The bare entry name, without package or type; ids that are not resources make the
            // lookup throw and give null.
            return v.getId() == View.NO_ID ? null : app.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    private void print() {
        // Only a toast newer than the last one reported is printed.
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
        if (top() == null) {
            System.out.println("screen: (no activity: the app is closed; 'launch' starts it again)");
            return;
        }
        Activity a = top().c.get();
        System.out.println("screen: " + a.getClass().getName());
        List<View> windows = windows();
        StringBuilder sb = new StringBuilder();
        for (View root : windows) {
            if (root != windows.get(0)) {
                // Other windows are labelled by the part of their window title before the first
                // colon, or as a dialog with its class name when a shown dialog owns this decor
                // view.
                String what = "popup: " + ((WindowManager.LayoutParams) root.getLayoutParams()).getTitle().toString().split(":")[0];
                for (Dialog d : ShadowDialog.getShownDialogs()) {
                    if (d.getWindow() != null && d.getWindow().peekDecorView() == root) {
                        what = "dialog: " + simpleName(d);
                    }
                }
                sb.append(what).append('\n');
            }
            View content = root.findViewById(android.R.id.content);
            // Starts from the content frame when there is one, leaving out the window decor around
            // it.
            dump(content != null ? content : root, 1, sb);
        }
        System.out.print(sb);
        try {
            // Example: the third screen of an activity class Foo is saved as 03-Foo.png.
            File png = new File("target/launcher", String.format("%02d-%s.png", ++screens, a.getClass().getSimpleName()));
            png.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(png)) {
                picture(windows).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("png: " + png.getPath());
        } catch (IOException | RuntimeException e) {
            System.out.println("!! no png: " + e);
        }
    }

    private void dump(View v, int depth, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        for (int i = 0; i < depth; i++) {
            sb.append("  ");
        }
        String id = idName(v);
        // One line per visible view: two spaces per depth, the id or -, the class, then check
        // state, text, hint, description and disabled flag.
        sb.append(id == null ? "-" : id).append(' ').append(simpleName(v));
        if (v instanceof CompoundButton) {
            sb.append(((CompoundButton) v).isChecked() ? " [x]" : " [ ]");
        }
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            // An EditText always shows its text, even when empty, marked with =; other text views
            // only when they have text.
            if (v instanceof EditText || t.length() > 0) {
                sb.append(v instanceof EditText ? " =" : " ").append(quote(t.getText()));
            }
            if (t.length() == 0 && t.getHint() != null) {
                sb.append(" hint=").append(quote(t.getHint()));
            }
        }
        if (v.getContentDescription() != null) {
            sb.append(" desc=").append(quote(v.getContentDescription()));
        }
        if (!v.isEnabled()) {
            sb.append(" (disabled)");
        }
        sb.append('\n');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                dump(((ViewGroup) v).getChildAt(i), depth + 1, sb);
            }
        }
    }

    /** The class name without its package (an inner class keeps its outer name, an anonymous one its number). */
    private static String simpleName(Object o) {
        return o.getClass().getName().substring(o.getClass().getName().lastIndexOf('.') + 1);
    }

    private static String quote(CharSequence s) {
        // Escapes newlines so each view stays on one line of the dump.
        return "\"" + s.toString().replace("\n", "\\n") + "\"";
    }

    /** The windows drawn one over the other where their gravity puts them, dimmed behind where they ask. */
    private Bitmap picture(List<View> windows) {
        DisplayMetrics dm = app.getResources().getDisplayMetrics();
        // Screen-size canvas, 720 by 1280 pixels under the w360dp-h640dp-xhdpi qualifiers, black
        // where no window draws.
        Bitmap b = Bitmap.createBitmap(dm.widthPixels, dm.heightPixels, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(b);
        canvas.drawColor(Color.BLACK);
        for (View root : windows) {
            // Windows not laid out yet are skipped.
            if (root.getWidth() == 0 || root.getHeight() == 0) {
                continue;
            }
            WindowManager.LayoutParams p = (WindowManager.LayoutParams) root.getLayoutParams();
            if ((p.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                // Dims everything drawn so far: a dimAmount of 0.5 gives alpha 127.
                canvas.drawColor(Color.argb((int) (p.dimAmount * 255), 0, 0, 0));
            }
            Rect at = new Rect();
            // Example: a 600 by 400 centred dialog on 720 by 1280 lands at left 60, top 440,
            // shifted by the window's x and y.
            Gravity.apply(p.gravity, root.getWidth(), root.getHeight(), new Rect(0, 0, dm.widthPixels, dm.heightPixels),
                    p.x, p.y, at);
            canvas.save();
            canvas.translate(at.left, at.top);
            root.draw(canvas);
            canvas.restore();
        }
        return b;
    }

    /** Copies the -Dgallery pictures to the camera folder and answers the media store's queries with them. */
    private void gallery(String spec) throws IOException {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File camera = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        camera.mkdirs();
        for (String part : spec.split(",")) {
            File f = new File(part.trim());
            // A folder contributes its files sorted by name; any other path is taken as a single
            // file.
            File[] files = f.isDirectory() ? f.listFiles() : new File[]{f};
            Arrays.sort(files);
            for (File pic : files) {
                // The extension is the text after the last dot, lowercased; a name without a dot
                // yields the whole name, which matches no listed type.
                String ext = pic.getName().substring(pic.getName().lastIndexOf('.') + 1).toLowerCase();
                if (pic.isFile() && Arrays.asList("jpg", "jpeg", "png", "gif", "webp", "bmp").contains(ext)) {
                    File copy = new File(camera, pic.getName());
                    Files.copy(pic.toPath(), copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
                    BitmapFactory.Options size = new BitmapFactory.Options();
                    // Decodes bounds only, to get width, height and MIME type without loading
                    // pixels.
                    size.inJustDecodeBounds = true;
                    try (FileInputStream in = new FileInputStream(copy)) {
                        BitmapFactory.decodeStream(in, null, size);
                    }
                    MediaRows.FILES.add(copy);
                    MediaRows.SIZES.add(size);
                } else if (!part.trim().isEmpty() && !f.isDirectory()) {
                    System.out.println("!! gallery: no picture at " + pic);
                }
            }
        }
        // Registered even with no pictures, so media queries always reach MediaRows.
        Robolectric.setupContentProvider(MediaRows.class, "media");
        System.out.println("gallery: " + MediaRows.FILES.size() + " picture(s) in " + camera);
    }

    /** The phone's media store (authority "media"): rows for the gallery pictures under images and files. */
    public static class MediaRows extends ContentProvider {
        /**
         * Parallel lists filled by gallery, where entry i has _id i+1; static so the provider
         * instance sees what the launcher added.
         */
        static final List<File> FILES = new ArrayList<>();
        static final List<BitmapFactory.Options> SIZES = new ArrayList<>();
        /**
         * Columns returned when the query passes no projection.
         */
        static final String[] COLUMNS = {"_id", "_data", "_display_name", "title", "mime_type", "_size", "width", "height",
                "date_added", "date_modified", "datetaken", "bucket_id", "bucket_display_name", "relative_path",
                "latitude", "longitude", "orientation", "media_type"};

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            String[] columns = projection != null ? projection : COLUMNS;
            MatrixCursor cursor = new MatrixCursor(columns);
            List<String> path = uri.getPathSegments();
            // Only image and file URIs get rows; any other path returns an empty cursor with the
            // asked columns.
            if (!path.contains("images") && !path.contains("file")) {
                return cursor;
            }
            String last = uri.getLastPathSegment();
            for (int i = 0; i < FILES.size(); i++) {
                File f = FILES.get(i);
                // A numeric last segment selects one row by _id, so .../images/media/2 gives the
                // second picture; selection, args and order are ignored.
                if (last != null && last.matches("\\d+") && Integer.parseInt(last) != i + 1) {
                    continue;
                }
                BitmapFactory.Options size = SIZES.get(i);
                // File i is dated 60·i seconds before now, so the first picture looks newest.
                long added = System.currentTimeMillis() / 1000 - 60L * i;
                Object[] row = new Object[columns.length];
                for (int j = 0; j < columns.length; j++) {
                    row[j] = value(columns[j], i + 1, f, size, added);
                }
                cursor.addRow(row);
            }
            return cursor;
        }

        private static Object value(String column, int id, File f, BitmapFactory.Options size, long added) {
            switch (column) {
                case "_id": return id;
                case "_data": return f.getPath();
                case "_display_name": return f.getName();
                // Strips only the last extension: a.b.jpg gives a.b.
                case "title": return f.getName().replaceFirst("\\.[^.]*$", "");
                case "mime_type": return size.outMimeType;
                case "_size": return f.length();
                case "width": return size.outWidth;
                case "height": return size.outHeight;
                case "date_added": case "date_modified": return added;
                case "datetaken": return added * 1000;
                // The same folder path, ignoring case, gives the same bucket id.
                case "bucket_id": return f.getParentFile().getPath().toLowerCase().hashCode();
                case "bucket_display_name": return f.getParentFile().getName();
                case "relative_path": return Environment.DIRECTORY_DCIM + "/" + f.getParentFile().getName() + "/";
                // 1 is MediaStore's image media type; unknown columns get null.
                case "media_type": return 1;
                case "latitude": case "longitude": case "orientation": return 0;
                default: return null;
            }
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // The last segment is the 1-based _id; a non-numeric or out-of-range id throws.
            int id = Integer.parseInt(uri.getLastPathSegment());
            return ParcelFileDescriptor.open(FILES.get(id - 1), ParcelFileDescriptor.MODE_READ_ONLY);
        }

        /**
         * Nothing is stored or typed here: writes change nothing and report zero rows or no URI.
         */
        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
