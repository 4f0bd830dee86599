/*
 * Robolectric tests of publishing a program and of the category list that shows it. One test
 * drives SendProgramActivity through its date, time, city, hope and remark inputs, publishes, then
 * builds DynamicTypeActivity for the same category and reads the newest row. The other test has a
 * second account seed eleven programs through DynamicTestSupport.call, pages the category list,
 * then fails dynamic/list during a filter pick. Both tests run against the shared test server from
 * TestSupport.server(). Logins are stored before any activity is built, and every outage is
 * switched off in a finally block so later tests get a working endpoint.
 */
package com.pellefen.red.module.dynamic;

import static com.pellefen.red.TestSupport.row;
import static com.pellefen.red.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.pellefen.red.R;
import com.pellefen.red.TestSupport;
import com.pellefen.red.module.mine.UserInfoSelectActivity;
import com.pellefen.red.server.User;
import com.pellefen.red.utils.SharedPrefUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.time.Duration;

import org.greenrobot.eventbus.EventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ProgramPublishTest {

    /** Opens the city picker from clickId (with region/pac cached as the start screen leaves it) and picks 北京市. */
    static void pickCity(Activity activity, int clickId) throws Exception {
        // The store's regions are read while holding the store's own monitor, the same lock the
        // other tests take before touching store fields.
        synchronized (TestSupport.server().store()) {
            SharedPrefUtils.getInstance(activity).put("city_json", TestSupport.server().store().regions.toString());
        }
        TestSupport.click(activity.findViewById(clickId));
        // The click only records the Intent on the shadow, so the picker has to be built by hand
        // from getNextStartedActivity; without this step no picker would exist to click in.
        Activity select = Robolectric.buildActivity(UserInfoSelectActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        // The row at position 0 of the second-level list is the one this helper relies on to be
        // 北京市.
        TestSupport.click(row(select, R.id.v_job_second, 0));
        TestSupport.settle();
    }

    /**
     * Opens the picker behind clickId and presses the dialog's positive button without touching
     * the wheels, so the picker's default is kept; for the date that default is today, as the
     * first test asserts.
     */
    private static void confirmPicker(Activity activity, int clickId) {
        TestSupport.click(activity.findViewById(clickId));
        TestSupport.click(ShadowDialog.getLatestDialog().findViewById(android.R.id.button1));
    }

    @Test
    public void publishProgramWithADateListsItInItsCategory() throws Exception {
        TestSupport.storeLogin(TestSupport.newUser("13606001101", "小雅", "1"));
        SendProgramActivity send = Robolectric.buildActivity(SendProgramActivity.class,
                new Intent().putExtra("category_id", "5")).setup().get();
        TestSupport.settle();
        // Publishing before a date is chosen must stop at the toast and send nothing.
        TestSupport.click(send.findViewById(R.id.v_toolbar_right_text));
        assertEquals("请选择日期", ShadowToast.getTextOfLatestToast());

        confirmPicker(send, R.id.v_click_date);
        assertEquals(DynamicTestSupport.today(), text(send.getWindow().getDecorView(), R.id.v_send_program_date));
        // The time is also confirmed at its default, and that default later appears as "上午" after
        // the date in the list row.
        confirmPicker(send, R.id.v_click_time);
        pickCity(send, R.id.v_click_address);
        TestSupport.click(send.findViewById(R.id.v_click_hope));
        // The first hope row is chosen; the expected hope text further down includes its trailing
        // spaces exactly.
        TestSupport.click(row(send, R.id.v_hope_rv, 0).findViewById(R.id.v_item_title_content));
        TestSupport.click(send.findViewById(R.id.v_hope_confirm));
        ((EditText) send.findViewById(R.id.v_send_program_remark)).setText("一起吃火锅");
        TestSupport.click(send.findViewById(R.id.v_toolbar_right_text));
        TestSupport.settle();
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());

        // start() only records an Intent here, and building from that Intent runs the activity
        // with the same extras the app passes (type 2, category "5").
        DynamicTypeActivity.start(send, 2, "5");
        DynamicTypeActivity type = Robolectric.buildActivity(DynamicTypeActivity.class,
                shadowOf(send).getNextStartedActivity()).setup().get();
        TestSupport.settle();
        // Position 0 is expected to hold the program just published, because the list puts the
        // newest post first.
        View first = row(type, R.id.v_dynamic_type_rv, 0);
        assertEquals("一起吃火锅", text(first, R.id.v_remark_content));
        assertEquals("美食", text(first, R.id.v_program_content));
        assertEquals(DynamicTestSupport.today() + " 上午", text(first, R.id.v_time_place_content));
        assertEquals("企业主   ", text(first, R.id.v_hope_object_content));
    }

    @Test
    public void aCategoryShowsItsSecondPageAndAFailedFilterEmptiesIt() throws Exception {
        User she = TestSupport.newUser("13606001201", "小静", "1");
        // Eleven programs in category "6", all dated tomorrow through day(1), give the list a
        // second page to fetch.
        for (int i = 0; i < 11; i++) {
            DynamicTestSupport.call(she, "program/publish", "content", "唱歌" + i, "category", "6", "city", "440300",
                    "date", String.valueOf(DynamicTestSupport.day(1)), "time", "3", "target[]", "7");
        }
        TestSupport.storeLogin(TestSupport.newUser("13606001202", "阿飞", "2"));
        ActivityController<DynamicTypeActivity> c = Robolectric.buildActivity(DynamicTypeActivity.class,
                new Intent().putExtra("type", 2).putExtra("categoryId", "6")).setup();
        DynamicTypeActivity type = c.get();
        TestSupport.settle();
        ((SmartRefreshLayout) type.findViewById(R.id.v_dynamic_srl)).autoLoadMore(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        TestSupport.settle();
        ((RecyclerView) type.findViewById(R.id.v_dynamic_type_rv)).scrollBy(0, 100000);
        assertEquals("唱歌0", text(row(type, R.id.v_dynamic_type_rv, 10), R.id.v_remark_content));

        // While dynamic/list answers 500, the third row (index 2) of the filter popup is picked.
        // The finally block restores the endpoint even if the click throws.
        TestSupport.server().outage("dynamic/list", 500);
        try {
            TestSupport.click(type.findViewById(R.id.v_dynamic_type_no_gander));
            DynamicTestSupport.pickInPopup(2);
        } finally {
            TestSupport.server().outage("dynamic/list", null);
        }
        // A null row at index 10 shows that the failed reload emptied the list instead of keeping
        // the old rows.
        assertNull(row(type, R.id.v_dynamic_type_rv, 10));
        // After destroy, the activity must no longer be registered on the default EventBus, or the
        // bus would still hold the dead screen.
        c.pause().stop().destroy();
        assertFalse(EventBus.getDefault().isRegistered(type));
    }
}
