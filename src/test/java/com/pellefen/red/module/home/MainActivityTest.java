/*
 * Robolectric tests of the main screen. They cover the home grid with its online, city and
 * same-gender rules, load-more paging through failures, the send menu after a failed user/info
 * call, chat listener removal on destroy, periodic location reports, update offers, expired
 * logins, and the region caches written at start. The helpers place users in the shared store with
 * a position and a last-seen time, start MainActivity as a viewer, and read a home page's grid by
 * forcing a measure and layout. tearDown resets the "location" system property and the store's
 * version fields, because single tests change them and later tests would otherwise inherit the
 * changes.
 */
package com.pellefen.red.module.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.pellefen.red.R;
import com.pellefen.red.TestSupport;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pellefen.red.api.bean.CityBean;
import com.pellefen.red.api.bean.Constants;
import com.pellefen.red.module.login.NewLoginActivity;
import com.pellefen.red.server.Store;
import com.pellefen.red.server.User;
import com.pellefen.red.utils.SharedPrefUtils;
import com.pellefen.red.utils.WindowUtil;
import com.pellefen.red.widget.MyCityPopupWindow;
import com.pellefen.red.widget.VipTipDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** A finished profile, located and seen secondsAgo ago. */
    static User user(String name, String gender, double lat, double lng, int secondsAgo) throws Exception {
        User u = TestSupport.user(name, gender);
        Store store = TestSupport.server().store();
        synchronized (store) {
            u.lat = lat;
            u.lng = lng;
            // locCity is derived from latitude alone: 39.91 is above 35 and gives "110100", while
            // 31.23 gives "310100".
            u.locCity = lat > 35 ? "110100" : "310100";
            // lastSeen is in milliseconds on the store's clock. The 1000L makes the product a
            // long, so secondsAgo 3600 puts the user 3,600,000 ms before now.
            u.lastSeen = store.now() - secondsAgo * 1000L;
        }
        return u;
    }

    static MainActivity startAs(User viewer) throws Exception {
        TestSupport.storeLogin(viewer);
        // setup() runs create, start and resume, and settle is called before the activity is
        // handed back to the test.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.settle();
        return activity;
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty("location");
        Store store = TestSupport.server().store();
        synchronized (store) {
            // The update test raises these fields, so they are reset here to "1.8.5" and "0".
            store.latestVersion = "1.8.5";
            store.latestForce = "0";
        }
    }

    private static HomeInsideFragment page(MainActivity activity, int index) {
        TabHomeFragment home = (TabHomeFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fl_layout);
        List<Fragment> pages = home.getChildFragmentManager().getFragments();
        for (Fragment f : pages) {
            // Pages are matched by their "type" argument, which is index + 1, so page(activity, 0)
            // is type 1. An AssertionError follows if no attached page has that type.
            if (f.getArguments().getInt("type") == index + 1) {
                return (HomeInsideFragment) f;
            }
        }
        throw new AssertionError("no page " + index);
    }

    /** The nicknames the page's grid shows. */
    private static List<String> names(HomeInsideFragment page) {
        RecyclerView rv = page.v_home_inside_fragment_rv;
        // An exact size of 720 by 20000 lays out as many tiles as fit that height, so this reads
        // rows that a normal screen would leave unbound.
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 720, 20000);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            names.add(((TextView) rv.getChildAt(i).findViewById(R.id.v_home_item_nikename)).getText().toString());
        }
        return names;
    }

    /** The popup's row of a province or city by its name. */
    private static View item(RecyclerView list, String name) {
        // measure(0, 0) passes UNSPECIFIED for both sides, and the layout that follows is 5000
        // pixels tall so that the whole popup list gets child views.
        list.measure(0, 0);
        list.layout(0, 0, 720, 5000);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (name.equals(((TextView) list.getChildAt(i).findViewById(R.id.v_city_item_text)).getText().toString())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + name);
    }

    private static View row(HomeInsideFragment page, String name) {
        int i = names(page).indexOf(name);
        // A missing name gives -1 and fails with the name as the message. The child index matches
        // the list position because layout starts at the top.
        assertTrue(name, i >= 0);
        return page.v_home_inside_fragment_rv.getChildAt(i);
    }

    @Test
    public void homeListsOthersAndTheOnlineAndCityFiltersChangeIt() throws Exception {
        User viewer = user("Viewer", "2", 39.91, 116.41, 0);
        // Besides the viewer, four users: NearOnline seen 10 s ago, FarOnline 60 s ago, NearAsleep
        // an hour ago, and NearMale with the viewer's own gender "2".
        user("NearOnline", "1", 39.95, 116.45, 10);
        user("FarOnline", "1", 31.23, 121.47, 60);
        user("NearAsleep", "1", 39.90, 116.40, 3600);
        user("NearMale", "2", 39.92, 116.42, 30);
        // The filter region list is cached before start, so the city popup has provinces and
        // cities to show.
        SharedPrefUtils.getInstance(RuntimeEnvironment.getApplication())
                .put(Constants.CITY_JSON_NO_ADDRESS, TestSupport.server().store().regions.toString());
        MainActivity activity = startAs(viewer);
        HomeInsideFragment all = page(activity, 0);

        List<String> online = names(all);
        // The default list holds the recently seen users and leaves out NearAsleep and the viewer.
        // NearOnline sorts before FarOnline because it is closer.
        assertTrue(online.toString(), online.contains("NearOnline") && online.contains("FarOnline"));
        assertFalse(online.contains("NearAsleep") || online.contains("Viewer"));
        assertTrue(online.indexOf("NearOnline") < online.indexOf("FarOnline"));

        // The online toggle widens the list to everyone, which adds NearAsleep.
        TestSupport.click(activity.findViewById(R.id.v_home_online));
        TestSupport.settle();
        List<String> everyone = names(all);
        assertTrue(everyone.toString(), everyone.contains("NearAsleep") && everyone.contains("FarOnline"));

        TestSupport.click(activity.findViewById(R.id.v_home_city));
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // 北京市 is picked in both the province and city columns, after which FarOnline (placed at
        // lat 31.23) drops out.
        TestSupport.click(item(popup.findViewById(R.id.v_city_province), "北京市"));
        TestSupport.click(item(popup.findViewById(R.id.v_city), "北京市"));
        TestSupport.settle();
        assertEquals("北京市", ((TextView) activity.findViewById(R.id.v_home_city)).getText().toString());
        List<String> inBeijing = names(all);
        assertTrue(inBeijing.toString(), inBeijing.contains("NearOnline") && inBeijing.contains("NearAsleep"));
        assertFalse(inBeijing.contains("FarOnline"));

        // A tile of the other gender opens the profile; one's own gender stays closed.
        TestSupport.click(row(all, "NearAsleep"));
        assertEquals(HomePeopleInfoActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        TestSupport.click(row(all, "NearMale"));
        assertEquals("同性不可查看", ShadowToast.getTextOfLatestToast());
        // Null shows that tapping a same-gender tile started no activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void pagingStopsAtTheLastPage() throws Exception {
        Store store = TestSupport.server().store();
        // Twenty-one users with level "9" fill the recommended page (index 1): the first load
        // shows 20, leaving one for the next page.
        for (int i = 0; i < 21; i++) {
            User u = user("Star" + i, "1", 39.9, 116.4, 5);
            synchronized (store) {
                u.level = "9";
            }
        }
        MainActivity activity = startAs(user("PagingViewer", "2", 39.9, 116.4, 0));
        HomeInsideFragment recommended = page(activity, 1);
        assertEquals(20, recommended.v_home_inside_fragment_rv.getAdapter().getItemCount());

        // Trace: status 500 and status 0 each make the load fail, so the count stays 20. The first
        // null load brings the 21st user, and the second null load at the last page keeps 21.
        // vNoData stays GONE in every pass.
        for (Integer status : new Integer[]{500, 0, null, null}) {
            TestSupport.server().outage("user/list", status);
            try {
                recommended.vHomeSrl.autoLoadMore(0);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
                TestSupport.settle();
            } finally {
                // The outage is cleared on every pass, even when the load throws.
                TestSupport.server().outage("user/list", null);
            }
            assertEquals(status == null ? 21 : 20, recommended.v_home_inside_fragment_rv.getAdapter().getItemCount());
            assertEquals(View.GONE, recommended.vNoData.getVisibility());
        }
    }

    @Test
    public void theSendButtonsWorkWhenTheUserInfoFailed() throws Exception {
        // With user/info failing, the send tab and the dynamic icon must still respond and show
        // VipTipDialog.
        TestSupport.server().outage("user/info", 500);
        try {
            MainActivity activity = startAs(TestSupport.user("Sender", "2"));
            TestSupport.click(activity.findViewById(R.id.iv_tab_send));
            TestSupport.click(activity.findViewById(R.id.v_main_dynamic_icon));
            assertTrue(ShadowDialog.getLatestDialog() instanceof VipTipDialog);
        } finally {
            TestSupport.server().outage("user/info", null);
        }
    }

    @Test
    public void aClosedMainScreenNoLongerHearsChatMessages() throws Exception {
        TestSupport.storeLogin(TestSupport.user("Closer", "2"));
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        TestSupport.settle();
        MainActivity closed = controller.get();
        // The badge is read before destroy. A message sent to the current user afterwards must
        // leave it unchanged, which shows the closed screen stopped listening.
        String badge = closed.unreadLabel.getText().toString();
        controller.pause().stop().destroy();
        EMClient.getInstance().chatManager().sendMessage(EMMessage.createTxtSendMessage("在吗", EMClient.getInstance().getCurrentUser()));
        TestSupport.settle();
        assertEquals(badge, closed.unreadLabel.getText().toString());
    }

    @Test
    public void startUpReportsTheLocationEvery20Seconds() throws Exception {
        // The position is set through the "location" system property before start, and tearDown
        // clears it again.
        System.setProperty("location", "39.90,116.40");
        User viewer = TestSupport.user("Locator", "1");
        startAs(viewer);
        assertEquals("39.9", SharedPrefUtils.getInstance(RuntimeEnvironment.getApplication()).getString("location_lat"));
        synchronized (TestSupport.server().store()) {
            assertEquals("北京市", viewer.city);
            assertTrue(viewer.lastSeen > 0);
        }

        System.setProperty("location", "31.23,121.47");
        // Changing the property and advancing the clock by 20 seconds triggers the next report, so
        // the server ends up holding the new city and longitude.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        TestSupport.settle();
        synchronized (TestSupport.server().store()) {
            assertEquals("上海市", viewer.city);
            assertEquals(121.47, viewer.lng, 1e-9);
        }
    }

    @Test
    public void anUpdateIsOfferedOnceWhenTheServerHasANewerVersion_alwaysWhenForced() throws Exception {
        Store store = TestSupport.server().store();
        synchronized (store) {
            // With a newer server version that is not forced, the offer is shown with its cancel
            // button visible.
            store.latestVersion = "1.9.0";
        }
        User viewer = user("Updater", "2", 39.9, 116.4, 0);
        MainActivity activity = startAs(viewer);
        assertEquals(View.VISIBLE, activity.vUpdateLayout.getVisibility());
        assertEquals(store.latestIntro, activity.vUpdateContent.getText().toString());
        assertEquals(View.VISIBLE, activity.vUpdateCancel.getVisibility());

        // Storage permissions are granted before confirming. The loop polls with real sleeps so
        // that work off the main looper can finish, for at most 100 × 50 ms = 5 seconds before
        // assertNotNull fails.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        TestSupport.click(activity.vUpdateConfirm);
        Intent install = null;
        for (int i = 0; i < 100 && install == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull(install);
        assertEquals("application/vnd.android.package-archive", install.getType());

        // A second start for the same viewer hides the offer, so a non-forced update is offered
        // only once.
        assertEquals(View.GONE, startAs(viewer).vUpdateLayout.getVisibility());

        synchronized (store) {
            // Setting latestForce to "1" brings the offer back with cancel GONE and the second
            // confirm button shown instead.
            store.latestForce = "1";
        }
        MainActivity forced = startAs(viewer);
        assertEquals(View.VISIBLE, forced.vUpdateLayout.getVisibility());
        assertEquals(View.GONE, forced.vUpdateCancel.getVisibility());
        assertEquals(View.VISIBLE, forced.vUpdateConfirm2.getVisibility());
    }

    @Test
    public void anExpiredLoginGoesBackToTheLoginScreen() throws Exception {
        User viewer = user("Expired", "1", 39.9, 116.4, 0);
        TestSupport.storeLogin(viewer);
        synchronized (TestSupport.server().store()) {
            // Order matters here: storeLogin writes the current token to the phone first, then
            // issueToken replaces it on the server, so the phone's token no longer matches.
            TestSupport.server().store().issueToken(viewer);
        }
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.settle();
        assertEquals("登录过期，请重新登录", ShadowToast.getTextOfLatestToast());
        assertEquals(NewLoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    private LinkedHashMap<String, CityBean> cached(String key) {
        // The TypeToken for LinkedHashMap keeps the cache's key order, which is what the order
        // comparisons below rely on.
        return new Gson().fromJson(SharedPrefUtils.getInstance(RuntimeEnvironment.getApplication()).getString(key),
                new TypeToken<LinkedHashMap<String, CityBean>>() {
                }.getType());
    }

    @Test
    public void startUpCachesTheRegionListsThePickersAndFiltersRead() throws Exception {
        MainActivity activity = startAs(user("小地", "1", 39.9, 116.4, 0));
        List<String> provinces = new ArrayList<>(TestSupport.server().store().regions.keySet());
        // Both the CITY_JSON and CITY_JSON_NEAR caches must list the store's provinces in the same
        // order.
        assertEquals(provinces, new ArrayList<>(cached(Constants.CITY_JSON).keySet()));
        assertEquals(provinces, new ArrayList<>(cached(Constants.CITY_JSON_NEAR).keySet()));
        LinkedHashMap<String, CityBean> filter = cached(Constants.CITY_JSON_NO_ADDRESS);
        // The filter cache puts an extra "不限地区" entry in front, whose first sub-entry has an empty
        // region_id, making the size provinces + 1.
        CityBean any = filter.values().iterator().next();
        assertEquals("不限地区", any.name);
        assertEquals("", any.sub.get(0).region_id);
        assertEquals(provinces.size() + 1, filter.size());

        // The popup built from that cache shows the same provinces + 1 rows in its left column.
        MyCityPopupWindow popup = WindowUtil.showCityNoAddress(activity, activity.findViewById(R.id.fl_layout), null);
        RecyclerView left = popup.getContentView().findViewById(R.id.v_city_province);
        assertEquals(provinces.size() + 1, left.getAdapter().getItemCount());
    }
}
