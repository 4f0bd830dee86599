/*
 * Robolectric tests of the profile screen that one user opens for another, run against the shared
 * test server whose store holds the User objects. open stores the viewer's login and launches the
 * screen for other.user_id. follow checks the Intent the screen recorded and builds the next
 * activity from it, item fetches a RecyclerView row by adapter position, and confirmText reads the
 * title of the "ConfirmDialog" fragment. Tests read User fields inside synchronized(store()),
 * because clicks such as follow, rating and reading change those objects on the server side.
 * Several tests reopen the profile to prove that a state came from the server and not only from
 * the old screen.
 */
package com.pellefen.red.module.home;

import static com.pellefen.red.TestSupport.photo;
import static com.pellefen.red.TestSupport.store;
import static com.pellefen.red.TestSupport.text;
import static com.pellefen.red.TestSupport.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pellefen.red.R;
import com.pellefen.red.TestSupport;
import com.pellefen.red.api.bean.UserViewInfo;
import com.pellefen.red.module.news.ChatActivity;
import com.pellefen.red.server.User;
import com.pellefen.red.widget.MyPicGPActivity;
import com.pellefen.red.widget.MyPicGPActivity2;

import java.time.Duration;
import java.time.Instant;
import java.time.ZoneId;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomePeopleInfoActivityTest {

    /** viewer's phone on other's profile. */
    static HomePeopleInfoActivity open(User viewer, User other) throws Exception {
        // The login is stored before the activity is built, so the screen starts signed in as
        // viewer.
        TestSupport.storeLogin(viewer);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomePeopleInfoActivity.class);
        intent.putExtra("userId", other.user_id);
        return TestSupport.open(HomePeopleInfoActivity.class, intent);
    }

    private static <T extends Activity> T follow(Activity from, Class<T> type) throws Exception {
        // Robolectric records started activities instead of launching them. Checking the class
        // name first makes a wrong target fail here with a clear message rather than later during
        // setup.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        T a = Robolectric.buildActivity(type, next).setup().get();
        TestSupport.settle();
        return a;
    }

    private static View item(Activity a, int rv, int position) {
        RecyclerView list = a.findViewById(rv);
        // findViewHolderForAdapterPosition gives null for a position that is not laid out, so this
        // throws a NullPointerException unless the row is on screen.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String confirmText(HomePeopleInfoActivity a) {
        // Returns null when no dialog was added, which lets tests assert that the view-limit
        // prompt did not appear.
        DialogFragment d = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("ConfirmDialog");
        return d == null ? null : text(d.getView(), R.id.v_confirm_title);
    }

    @Test
    public void profileShowsPhotosAndTags() throws Exception {
        User her = user("小红", "1");
        // Two photos are added; the one created with "2" is expected at position 1 with the burn
        // cover (v_my_pic_item_fenshao), while position 0 shows the plain picture view.
        photo(her, "1");
        photo(her, "2");
        HomePeopleInfoActivity a = open(user("小明", "2"), her);
        assertEquals("小红", text(a.getWindow().getDecorView(), R.id.v_people_nike_name));
        View secret = item(a, R.id.v_people_pic_rv, 1);
        assertEquals(View.VISIBLE, secret.findViewById(R.id.v_my_pic_item_fenshao).getVisibility());
        assertEquals(View.VISIBLE, item(a, R.id.v_people_pic_rv, 0).findViewById(R.id.v_my_pic_item).getVisibility());
        // The tag grid has nine entries even with no ratings, and each label carries its count in
        // parentheses, starting at 0.
        assertEquals(9, ((RecyclerView) a.findViewById(R.id.v_people_pic_comment)).getAdapter().getItemCount());
        assertEquals("颜值高(0)", text(item(a, R.id.v_people_pic_comment, 0), R.id.v_comment_item));
    }

    @Test
    public void followThenUnfollowCounts() throws Exception {
        User her = user("小芳", "1");
        User him = user("小刚", "2");
        HomePeopleInfoActivity a = open(him, her);
        TestSupport.click(a.findViewById(R.id.v_people_info_like));
        TestSupport.settle();
        // One click updates both the button text and the counters of both users in the store, from
        // "0" to "1" and back.
        assertEquals("已关注", text(a.getWindow().getDecorView(), R.id.v_like_text));
        synchronized (store()) {
            assertEquals("1", him.follow_num);
            assertEquals("1", her.be_followed_num);
        }
        // A fresh screen for the same pair must also show "已关注", so the follow state is read back
        // from the server.
        assertEquals("已关注", text(open(him, her).getWindow().getDecorView(), R.id.v_like_text));
        TestSupport.click(a.findViewById(R.id.v_people_info_like));
        TestSupport.settle();
        assertEquals("关注", text(a.getWindow().getDecorView(), R.id.v_like_text));
        synchronized (store()) {
            assertEquals("0", him.follow_num);
            assertEquals("0", her.be_followed_num);
        }
    }

    @Test
    public void tagRatingIsKeptByTheServer() throws Exception {
        User her = user("小丽", "1");
        User him = user("小强", "2");
        HomePeopleInfoActivity a = open(him, her);
        // Tapping tag 1 rates it once, which moves the count from 0 to 1.
        TestSupport.click(item(a, R.id.v_people_pic_comment, 1));
        TestSupport.settle();
        assertEquals("身材好(1)", text(item(a, R.id.v_people_pic_comment, 1), R.id.v_comment_item));
        // On a reopened screen the count persists, and v_is_comment marks the tag as already rated
        // by this viewer.
        View tag = item(open(him, her), R.id.v_people_pic_comment, 1);
        assertEquals("身材好(1)", text(tag, R.id.v_comment_item));
        assertEquals(View.VISIBLE, tag.findViewById(R.id.v_is_comment).getVisibility());
        // A different viewer sees the same total of 1, so the count belongs to the profile and not
        // to the viewer.
        assertEquals("身材好(1)", text(item(open(user("小李", "2"), her), R.id.v_people_pic_comment, 1), R.id.v_comment_item));
    }

    @Test
    public void publicPhotoOpensFullSize() throws Exception {
        User him = user("阿伟", "2");
        User.Photo p = photo(him, "1");
        HomePeopleInfoActivity a = open(user("阿花", "1"), him);
        TestSupport.click(item(a, R.id.v_people_pic_rv, 0).findViewById(R.id.v_my_pic_item));
        MyPicGPActivity preview = follow(a, MyPicGPActivity.class);
        // "1/1" is the page indicator for a list holding one image, and its URL must be the stored
        // photo's url.
        assertEquals("1/1", text(preview.getWindow().getDecorView(), R.id.ltAddDot));
        assertEquals(p.url, ((UserViewInfo) preview.getIntent()
                .getParcelableArrayListExtra("imagePaths").get(0)).getUrl());
        ViewGroup page = (ViewGroup) preview.getSupportFragmentManager().getFragments().get(0).getView();
        // A drawable on the first page's ImageView shows that the picture was actually loaded.
        assertNotNull(((ImageView) page.getChildAt(0)).getDrawable());
    }

    @Test
    public void avatarOpensFullSizeAndClosesOnTap() throws Exception {
        User her = user("小美", "1");
        HomePeopleInfoActivity a = open(user("小王", "2"), her);
        TestSupport.click(a.findViewById(R.id.v_people_head));
        ShowHeadImgActivity head = follow(a, ShowHeadImgActivity.class);
        // The avatar passes head_url as the "imgUrl" extra, and tapping the picture finishes the
        // viewer.
        assertEquals(her.head_url, head.getIntent().getStringExtra("imgUrl"));
        TestSupport.click(head.findViewById(R.id.v_pic));
        assertTrue(head.isFinishing());
    }

    @Test
    public void burnAfterReadingCountsDownThenIsReadNextVisit() throws Exception {
        User her = user("小雪", "1");
        User him = user("小赵", "2");
        photo(her, "1");
        User.Photo secret = photo(her, "2");
        HomePeopleInfoActivity a = open(him, her);
        TestSupport.click(item(a, R.id.v_people_pic_rv, 1).findViewById(R.id.v_my_pic_item_fenshao));
        // The recorded Intent goes through TestSupport.delivered before MyPicGPActivity2 is built
        // from it.
        ActivityController<MyPicGPActivity2> viewer = Robolectric.buildActivity(MyPicGPActivity2.class,
                TestSupport.delivered(shadowOf(a).getNextStartedActivity())).setup();
        TestSupport.settle();
        // Fragment 1 is the secret photo's page, matching adapter position 1 on the profile.
        View page = viewer.get().getFragments().get(1).getView();
        assertEquals(View.VISIBLE, page.findViewById(R.id.newImg).getVisibility());
        // Tapping the cover reveals the photo and its countdown, and the server adds him to the
        // photo's readers at once.
        TestSupport.click(page.findViewById(R.id.v_my_pg_onclick_layout));
        TestSupport.settle();
        assertEquals(View.VISIBLE, page.findViewById(R.id.photoView).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.v_countdown_view).getVisibility());
        synchronized (store()) {
            assertTrue(secret.readers.contains(him.user_id));
        }
        // Advancing the clock by three seconds lets the countdown run out. The photo then turns
        // INVISIBLE, the read layout appears, and the profile tile changes to "已焚毁" without a
        // reload.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.GONE, page.findViewById(R.id.v_countdown_view).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.v_my_pg_onclick_layout_read).getVisibility());
        assertEquals(View.INVISIBLE, page.findViewById(R.id.photoView).getVisibility());
        assertEquals("已焚毁", text(item(a, R.id.v_people_pic_rv, 1), R.id.v_my_pic_item_fenshao_trip));
        TestSupport.click(viewer.get().findViewById(R.id.v_my_gp_back));
        // The viewer is closed before the tile is tapped again, so the next check uses a freshly
        // built MyPicGPActivity2.
        viewer.pause().stop().destroy();
        TestSupport.click(item(a, R.id.v_people_pic_rv, 1).findViewById(R.id.v_my_pic_item_fenshao));
        View closed = follow(a, MyPicGPActivity2.class).getFragments().get(1).getView();
        assertEquals(View.VISIBLE, closed.findViewById(R.id.v_my_pg_onclick_layout_read).getVisibility());

        // On a new profile screen the burned state comes from the server, and the cover layout is
        // GONE so the photo cannot be revealed a second time.
        HomePeopleInfoActivity again = open(him, her);
        assertEquals("已焚毁", text(item(again, R.id.v_people_pic_rv, 1), R.id.v_my_pic_item_fenshao_trip));
        TestSupport.click(item(again, R.id.v_people_pic_rv, 1).findViewById(R.id.v_my_pic_item_fenshao));
        View read = follow(again, MyPicGPActivity2.class).getFragments().get(1).getView();
        assertEquals(View.VISIBLE, read.findViewById(R.id.v_my_pg_onclick_layout_read).getVisibility());
        assertEquals(View.GONE, read.findViewById(R.id.v_my_pg_onclick_layout).getVisibility());
    }

    @Test
    public void nonMemberDailyLimit() throws Exception {
        User him = user("小周", "2");
        User seen = user("看过", "1");
        synchronized (store()) {
            // viewDay is set to today on the store's clock so that viewedToday counts as today's
            // list. It is seeded with seen plus six others, seven names in all.
            him.viewDay = Instant.ofEpochMilli(store().now()).atZone(ZoneId.systemDefault()).toLocalDate().toString();
            him.viewedToday.add(seen.user_id);
            for (int i = 0; i < 6; i++) {
                him.viewedToday.add("x" + i);
            }
        }
        // Trace: with 7 viewed, opening the 8th leaves 2 more (the 9th and 10th). The 10th shows
        // no prompt, and the 11th is blocked, which gives a limit of 10.
        assertEquals("您今天还能查看2位女士", confirmText(open(him, user("第八位", "1"))));
        open(him, user("第九位", "1"));
        assertNull(confirmText(open(him, user("第十位", "1"))));
        HomePeopleInfoActivity blocked = open(him, user("第十一位", "1"));
        assertEquals("今天的查看次数已经用完", confirmText(blocked));
        // Cancelling the limit prompt finishes the blocked screen.
        TestSupport.click(((DialogFragment) blocked.getSupportFragmentManager().findFragmentByTag("ConfirmDialog"))
                .getView().findViewById(R.id.v_confirm_cancel));
        assertTrue(blocked.isFinishing());
        // Reopening someone already in today's list shows no prompt and adds no entry. The size is
        // 7 + 3 = 10, because the blocked 11th was not counted.
        assertNull(confirmText(open(him, seen)));
        synchronized (store()) {
            assertEquals(10, him.viewedToday.size());
            him.is_member = "1";
        }
        // The login is stored again after is_member changes, so the phone's stored login is
        // written after the server-side change.
        TestSupport.storeLogin(him);
        assertNull(confirmText(open(him, user("会员看", "1"))));
    }

    @Test
    public void chatButtonOpensTheChat() throws Exception {
        User her = user("小青", "1");
        User him = user("小吴", "2");
        HomePeopleInfoActivity a = open(him, her);
        TestSupport.click(a.findViewById(R.id.v_people_info_chat));
        // The chat button records an Intent for ChatActivity; the test checks only the target
        // class.
        assertEquals(ChatActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void failedListsAndFollowLeaveTheProfileOpen() throws Exception {
        // With all four endpoints returning 500, the profile still shows the nickname, raises the
        // "网络异常" toast, and the failed follow leaves the button at "关注".
        String[] paths = {"coin/list", "user/gtitle", "gift/uginfo", "user/fuser"};
        for (String path : paths) {
            TestSupport.server().outage(path, 500);
        }
        try {
            HomePeopleInfoActivity a = open(user("小兰", "2"), user("小萍", "1"));
            assertEquals("小萍", text(a.getWindow().getDecorView(), R.id.v_people_nike_name));
            assertEquals("网络异常", ShadowToast.getTextOfLatestToast());
            TestSupport.click(a.findViewById(R.id.v_people_info_like));
            TestSupport.settle();
            assertEquals("关注", text(a.getWindow().getDecorView(), R.id.v_like_text));
        } finally {
            for (String path : paths) {
                // Every outage is cleared even if an assertion failed, so other tests get these
                // endpoints back.
                TestSupport.server().outage(path, null);
            }
        }
    }
}
