/*
 * Robolectric tests that drive the feed in MainActivity, SendDynamicActivity and
 * DynamicDetailsActivity against the in-process stub server from TestSupport, then check rows,
 * toasts, dialogs and what the server stored. Each test makes its own users with distinct phone
 * numbers on the one shared store. Clicks go through TestSupport.click, which idles the main
 * looper after each one, and TestSupport.settle runs wherever network or background work must
 * finish before asserting. Every test that opens the feed through feedOf pauses, stops and
 * destroys its controller at the end.
 */
package com.pellefen.red.module.dynamic;

import static com.pellefen.red.TestSupport.row;
import static com.pellefen.red.TestSupport.text;
import static com.pellefen.red.module.dynamic.DynamicTestSupport.bean;
import static com.pellefen.red.module.dynamic.DynamicTestSupport.day;
import static com.pellefen.red.module.dynamic.DynamicTestSupport.feedOf;
import static com.pellefen.red.module.dynamic.DynamicTestSupport.pickInPopup;
import static com.pellefen.red.module.dynamic.DynamicTestSupport.pickPictures;
import static com.pellefen.red.module.dynamic.DynamicTestSupport.publish;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.pellefen.red.R;
import com.pellefen.red.TestSupport;
import com.pellefen.red.api.bean.DynamicListBean;
import com.pellefen.red.eventbean.DianzanSuccessEvent;
import com.pellefen.red.eventbean.SendSucceseEvent;
import com.pellefen.red.module.home.MainActivity;
import com.pellefen.red.server.User;
import com.pellefen.red.utils.SharedPrefUtils;
import com.pellefen.red.widget.VipTipDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DynamicFeedTest {

    /**
     * EventBus subscriber that keeps the id of the last DianzanSuccessEvent it receives; id stays
     * null if none arrives while it is registered.
     */
    public static class Likes {
        String id;

        @Subscribe
        public void on(DianzanSuccessEvent event) {
            id = event.id;
        }
    }

    /**
     * Besides the click's own idle, advances the main looper's clock by 400 ms so messages posted
     * with a delay up to that long run before pickInPopup chooses an option.
     */
    private static void tapFilter(MainActivity main, int id) throws InterruptedException {
        TestSupport.click(main.findViewById(id));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    /**
     * Uses Robolectric's drawable shadow, which remembers the resource id a drawable was created
     * from, so tests can compare the shown icon with an R.mipmap id.
     */
    private static int resOf(View row, int id) {
        return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void feedFiltersByGenderAndActivityTime() throws Exception {
        User she = TestSupport.newUser("13606000101", "小美", "1");
        User he = TestSupport.newUser("13606000102", "阿强", "2");
        // Server-side user fields are changed while holding the store's monitor, the same lock
        // TestSupport takes when it builds users and issues tokens.
        synchronized (TestSupport.server().store()) {
            he.is_member = "1";
        }
        // Published in this order: far-off program, the woman's post, then the man's post; only
        // the man is marked as a member.
        publish(she, "远期的聚会", day(300));
        publish(she, "女士的动态", 0);
        publish(he, "男士的动态", 0);
        ActivityController<MainActivity> c = feedOf(TestSupport.newUser("13606000103", "看客", "2"));
        MainActivity main = c.get();
        // With no filter touched, the man's post, published last, is expected at row 0.
        assertEquals("男士的动态", text(row(main, R.id.v_dynamic_rv, 0), R.id.v_dynamic_item_content));

        tapFilter(main, R.id.v_dynamic_no_gander);
        // Option 1 of the gender popup is expected to bring the woman's post to the top.
        pickInPopup(1);
        assertEquals("女士的动态", text(row(main, R.id.v_dynamic_rv, 0), R.id.v_dynamic_item_content));

        tapFilter(main, R.id.v_dynamic_release_time);
        // Option 1 of the time popup is expected to put the day(300) program first, shown with its
        // remark, its type text and the join icon.
        pickInPopup(1);
        View first = row(main, R.id.v_dynamic_rv, 0);
        assertEquals("远期的聚会", text(first, R.id.v_remark_content));
        assertEquals("聚会", text(first, R.id.v_program_content));
        assertEquals(R.mipmap.ic_program_join, resOf(first, R.id.v_dynamic_sign_up));
        c.pause().stop().destroy();
    }

    @Test
    public void postWithTwoPicturesHeadsTheFeed() throws Exception {
        User she = TestSupport.newUser("13606000201", "小丽", "1");
        synchronized (TestSupport.server().store()) {
            // The row's place is expected to come from this server-side city, not from the
            // coordinates put in the prefs below.
            she.city = "深圳市";
        }
        ActivityController<MainActivity> c = feedOf(she);
        MainActivity main = c.get();
        SharedPrefUtils.getInstance(main).put("location_lat", "22.54");
        SharedPrefUtils.getInstance(main).put("location_long", "114.05");
        TestSupport.click(main.findViewById(R.id.iv_tab_send));
        TestSupport.click(main.findViewById(R.id.v_main_dynamic_icon));
        // Robolectric records startActivity without launching anything, so the send screen is
        // built from the intent MainActivity started.
        SendDynamicActivity send = Robolectric.buildActivity(SendDynamicActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        ((EditText) send.findViewById(R.id.v_send_dynamic_content)).setText("海边的两张照片");
        pickPictures(send, R.id.v_add_pic_rv, "sea1.png", "sea2.png");
        // Two picked pictures make three adapter items, one more than the pictures; the delete
        // test below sees two items after one picture is removed.
        assertEquals(3, ((RecyclerView) send.findViewById(R.id.v_add_pic_rv)).getAdapter().getItemCount());
        TestSupport.click(send.findViewById(R.id.v_toolbar_right_text));
        TestSupport.settle();
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        assertTrue(send.isFinishing());

        // main is still alive behind the finished send screen, and its feed is expected to show
        // the new post at row 0 after settling.
        View first = row(main, R.id.v_dynamic_rv, 0);
        assertEquals("海边的两张照片", text(first, R.id.v_dynamic_item_content));
        assertEquals("深圳市", text(first, R.id.v_dynamic_item_place));
        assertEquals(2, ((RecyclerView) first.findViewById(R.id.v_dynamic_img_rv)).getAdapter().getItemCount());
        DynamicListBean bean = bean(she, "海边的两张照片");
        // Comparing the second image with sea2.png's bytes checks both the upload content and that
        // picture order is kept.
        assertArrayEquals(Files.readAllBytes(new File(send.getCacheDir(), "sea2.png").toPath()),
                DynamicTestSupport.get(bean.image.get(1)));
        c.pause().stop().destroy();
    }

    @Test
    public void deletingAPickedPictureLeavesItOut() throws Exception {
        User she = TestSupport.newUser("13606000301", "小芳", "1");
        // The login is stored directly and the send screen built with no intent, skipping the feed
        // entirely.
        TestSupport.storeLogin(she);
        SharedPrefUtils.getInstance(RuntimeEnvironment.getApplication()).put("location_lat", "22.54");
        SharedPrefUtils.getInstance(RuntimeEnvironment.getApplication()).put("location_long", "114.05");
        SendDynamicActivity send = Robolectric.buildActivity(SendDynamicActivity.class).setup().get();
        ((EditText) send.findViewById(R.id.v_send_dynamic_content)).setText("只留第二张");
        pickPictures(send, R.id.v_add_pic_rv, "keep1.png", "keep2.png");
        // Deleting row 0 removes keep1.png, so only keep2.png should reach the server.
        TestSupport.click(row(send, R.id.v_add_pic_rv, 0).findViewById(R.id.v_delete));
        TestSupport.settle();
        assertEquals(2, ((RecyclerView) send.findViewById(R.id.v_add_pic_rv)).getAdapter().getItemCount());
        TestSupport.click(send.findViewById(R.id.v_toolbar_right_text));
        TestSupport.settle();
        DynamicListBean bean = bean(she, "只留第二张");
        assertEquals(1, bean.image.size());
        assertArrayEquals(Files.readAllBytes(new File(send.getCacheDir(), "keep2.png").toPath()),
                DynamicTestSupport.get(bean.image.get(0)));
    }

    @Test
    public void sendDynamicNeedsContentAndAPlace() throws Exception {
        User she = TestSupport.newUser("13606000401", "小云", "1");
        TestSupport.storeLogin(she);
        SendDynamicActivity send = Robolectric.buildActivity(SendDynamicActivity.class).setup().get();
        // No settle is needed here: these validation toasts are expected straight after the click,
        // whose looper idle is enough; content is checked before the city.
        TestSupport.click(send.findViewById(R.id.v_toolbar_right_text));
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) send.findViewById(R.id.v_send_dynamic_content)).setText("在北京");
        TestSupport.click(send.findViewById(R.id.v_toolbar_right_text));
        assertEquals("请选择所在城市", ShadowToast.getTextOfLatestToast());

        ProgramPublishTest.pickCity(send, R.id.v_send_dynamic_location);
        TestSupport.click(send.findViewById(R.id.v_toolbar_right_text));
        TestSupport.settle();
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        // ProgramPublishTest.pickCity is expected to choose a city the server stores as "北京市".
        assertEquals("北京市", bean(she, "在北京").lc_name);
    }

    @Test
    public void likeInDetailPostsDianzanSuccessAndTheAuthorSeesTheCount() throws Exception {
        User she = TestSupport.newUser("13606000501", "小雪", "1");
        User he = TestSupport.newUser("13606000502", "阿杰", "2");
        // publish returns the post's id, later compared with the id carried by
        // DianzanSuccessEvent.
        String id = publish(she, "求点赞", 0);
        ActivityController<MainActivity> c = feedOf(he);
        MainActivity main = c.get();
        TestSupport.click(row(main, R.id.v_dynamic_rv, 0));
        DynamicDetailsActivity detail = Robolectric.buildActivity(DynamicDetailsActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        TestSupport.settle();
        assertEquals("求点赞", text(detail.getWindow().getDecorView(), R.id.v_dynamic_details_content));
        Likes likes = new Likes();
        // The subscriber is registered only around the like click and unregistered before the
        // asserts, so it records just this click's event.
        EventBus.getDefault().register(likes);
        TestSupport.click(detail.findViewById(R.id.v_dynamic_type_dianzan));
        TestSupport.settle();
        EventBus.getDefault().unregister(likes);
        assertEquals(id, likes.id);
        // The liked state is expected to reach the feed row in main as well, not only the detail
        // screen.
        assertEquals(R.mipmap.ic_dianzan_selected, resOf(row(main, R.id.v_dynamic_rv, 0), R.id.v_dynamic_dianzan));
        c.pause().stop().destroy();
    }

    @Test
    public void ownProgramJoinIsRefusedWithTheCodesMessage() throws Exception {
        User she = TestSupport.newUser("13606000601", "小兰", "1");
        publish(she, "先发一条动态", 0);
        ActivityController<MainActivity> c = feedOf(she);
        // This program is published after the feed has loaded, so SendSucceseEvent.getInstance(1)
        // is posted and the looper settled before row 0 is expected to be it, with a visible
        // sign-up button.
        publish(she, "自己的节目", day(2));
        EventBus.getDefault().post(SendSucceseEvent.getInstance(1));
        TestSupport.settle();
        View signUp = row(c.get(), R.id.v_dynamic_rv, 0).findViewById(R.id.v_dynamic_sign_up);
        assertEquals(View.VISIBLE, signUp.getVisibility());
        TestSupport.click(signUp);
        TestSupport.settle();
        // The author joining her own program is refused with the server's message, and the stored
        // join count stays "0".
        assertEquals("同性或自己不允许报名", ShadowToast.getTextOfLatestToast());
        assertEquals("0", bean(she, "自己的节目").jnum);
        c.pause().stop().destroy();
    }

    @Test
    public void joiningAfterTheProgramsDayIsRefusedByTheServer() throws Exception {
        User she = TestSupport.newUser("13606000701", "小红", "1");
        publish(she, "今天的节目", day(0));
        ActivityController<MainActivity> c = feedOf(TestSupport.newUser("13606000702", "阿伟", "2"));
        // 2 * 24 * 3600 = 172800, times 1000L gives 172,800,000 ms, two days as a long.
        long twoDays = 2 * 24 * 3600 * 1000L;
        synchronized (TestSupport.server().store()) {
            TestSupport.server().store().advance(twoDays);
        }
        // The finally block winds the shared store's clock back by the same amount, so later tests
        // see the real time even if the toast assertion fails.
        try {
            TestSupport.click(row(c.get(), R.id.v_dynamic_rv, 0).findViewById(R.id.v_dynamic_sign_up));
            TestSupport.settle();
            assertEquals("报名时间已过", ShadowToast.getTextOfLatestToast());
        } finally {
            synchronized (TestSupport.server().store()) {
                TestSupport.server().store().advance(-twoDays);
            }
        }
        c.pause().stop().destroy();
    }

    @Test
    public void aManWithoutMembershipGetsTheVipTipInsteadOfPosting() throws Exception {
        // Unlike the man in the filter test, this user never gets is_member set.
        User he = TestSupport.newUser("13606000801", "阿明", "2");
        ActivityController<MainActivity> c = feedOf(he);
        MainActivity main = c.get();
        TestSupport.click(main.findViewById(R.id.iv_tab_send));
        TestSupport.click(main.findViewById(R.id.v_main_program_icon));
        assertTrue(ShadowDialog.getLatestDialog() instanceof VipTipDialog);
        // Tapping the program icon is expected to show VipTipDialog and start no activity.
        assertNull(shadowOf(main).getNextStartedActivity());
        c.pause().stop().destroy();
    }
}
