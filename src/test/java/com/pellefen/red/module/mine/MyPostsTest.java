/*
 * Robolectric tests for the lists of a user's dynamics and programs and for the screens they open:
 * who liked a post, who joined a program, and paging. Posts are made with publish, and other users
 * like or join them through server calls or through the feed screen. switchTo changes the
 * logged-in user before the list screens are opened with open.
 */
package com.pellefen.red.module.mine;

import static com.pellefen.red.TestSupport.open;
import static com.pellefen.red.TestSupport.row;
import static com.pellefen.red.TestSupport.text;
import static com.pellefen.red.module.dynamic.DynamicTestSupport.day;
import static com.pellefen.red.module.dynamic.DynamicTestSupport.feedOf;
import static com.pellefen.red.module.dynamic.DynamicTestSupport.publish;
import static com.pellefen.red.module.dynamic.DynamicTestSupport.switchTo;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.pellefen.red.R;
import com.pellefen.red.TestSupport;
import com.pellefen.red.base.view.dialog.ConfirmDialog;
import com.pellefen.red.module.dynamic.DynamicTestSupport;
import com.pellefen.red.module.home.MainActivity;
import com.pellefen.red.server.User;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyPostsTest {

    /**
     * An empty userId with type 1 opens the logged-in user's own list; another user's list is
     * opened with her id and type 2.
     */
    private static Intent mine() {
        return new Intent().putExtra("userId", "").putExtra("title", "").putExtra("type", 1);
    }

    /**
     * The like icon is checked by the resource id its drawable was created from, read through the
     * Robolectric shadow.
     */
    private static int icon(View row, int id) {
        return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void herPostsShowWhatHeLiked() throws Exception {
        User she = TestSupport.newUser("13606002301", "小琴", "1");
        User he = TestSupport.newUser("13606002302", "阿海", "2");
        // The post published at offset 0 is the one read from the dynamics list, and the one with
        // a day offset is read from the programs list.
        String dynamic = publish(she, "湖边散步", 0);
        String program = publish(she, "周日看电影", day(2));
        DynamicTestSupport.call(he, "dynamic/praise", "pid", dynamic, "uid", she.user_id);
        DynamicTestSupport.call(he, "dynamic/praise", "pid", program, "uid", she.user_id);
        // Both lists are opened while he is logged in, so the first row of each must show the
        // selected like icon.
        switchTo(he);
        Intent hers = new Intent().putExtra("userId", she.user_id).putExtra("title", "").putExtra("type", 2);
        MyDynamicActivity dynamics = open(MyDynamicActivity.class, hers);
        assertEquals(R.mipmap.ic_dianzan_selected, icon(row(dynamics, R.id.v_my_dynamic_rv, 0), R.id.v_my_dynamic_dianzan_img));
        MyProgramActivity programs = open(MyProgramActivity.class, hers);
        assertEquals(R.mipmap.ic_dianzan_selected, icon(row(programs, R.id.v_my_program_rv, 0), R.id.v_program_dianzan_img));
    }

    @Test
    public void myDynamicsShowTheirLikesAndWhoLiked() throws Exception {
        User she = TestSupport.newUser("13606002101", "小娟", "1");
        User he = TestSupport.newUser("13606002102", "阿亮", "2");
        User other = TestSupport.newUser("13606002103", "阿光", "2");
        String id = publish(she, "今天的晚霞", 0);
        // One like is made by a server call and the other by his tap in the feed.
        DynamicTestSupport.call(other, "dynamic/praise", "pid", id, "uid", she.user_id);
        ActivityController<MainActivity> c = feedOf(he);
        TestSupport.click(row(c.get(), R.id.v_dynamic_rv, 0).findViewById(R.id.v_dynamic_dianzan));
        TestSupport.settle();
        // His feed screen is destroyed before switching users.
        c.pause().stop().destroy();

        switchTo(she);
        MyDynamicActivity mine = open(MyDynamicActivity.class, mine());
        View first = row(mine, R.id.v_my_dynamic_rv, 0);
        assertEquals("今天的晚霞", text(first, R.id.v_my_dynamic_item_content));
        // There are two likes in all, and the likers list puts the server-side liker first, then
        // the one who tapped in the feed.
        assertEquals("2", text(first, R.id.v_my_dynamic_dianzan_num));
        TestSupport.click(first.findViewById(R.id.v_my_dynamic_dianzan));
        MyDynamicDzPeopleActivity likers = open(MyDynamicDzPeopleActivity.class, shadowOf(mine).getNextStartedActivity());
        assertEquals("阿光", text(row(likers, R.id.v_join_program_rv, 0), R.id.v_join_program_nike_name));
        assertEquals("阿亮", text(row(likers, R.id.v_join_program_rv, 1), R.id.v_join_program_nike_name));
    }

    @Test
    public void aSecondPageOfDynamicsShowsAfterAFailedLoad() throws Exception {
        User she = TestSupport.newUser("13606002111", "小玲", "1");
        // Eleven posts, with 动态0 published first, so the full list needs more than one load.
        for (int i = 0; i <= 10; i++) {
            publish(she, "动态" + i, 0);
        }
        switchTo(she);
        MyDynamicActivity mine = open(MyDynamicActivity.class, mine());
        RecyclerView rv = mine.findViewById(R.id.v_my_dynamic_rv);
        // Status 0 makes the next page fail with the network-error toast.
        TestSupport.server().outage("user/dynamic", 0);
        try {
            loadMore(mine);
            assertEquals("网络异常", ShadowToast.getTextOfLatestToast());
        } finally {
            TestSupport.server().outage("user/dynamic", null);
        }
        // Once the outage is cleared, a second load-more must still fetch the missing page.
        loadMore(mine);
        rv.scrollBy(0, 100000);
        // After scrolling to the end the last visible row is position 10, so all eleven posts are
        // listed, with the oldest at the bottom.
        assertEquals(10, ((LinearLayoutManager) rv.getLayoutManager()).findLastVisibleItemPosition());
        assertEquals("动态0", text(row(mine, R.id.v_my_dynamic_rv, 10), R.id.v_my_dynamic_item_content));
    }

    private static void loadMore(MyDynamicActivity a) throws InterruptedException {
        // Starts the list's load-more with no delay. idleFor then runs the main looper 2 seconds
        // ahead for the layout's delayed work, and settle waits out the request.
        a.vMyDynamicSrl.autoLoadMore(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        TestSupport.settle();
    }

    @Test
    public void aManJoinsHerProgramAndSheSeesTheSignUp() throws Exception {
        User she = TestSupport.newUser("13606002201", "小萍", "1");
        User he = TestSupport.newUser("13606002202", "阿东", "2");
        publish(she, "周末去爬山", day(3));
        ActivityController<MainActivity> c = feedOf(he);
        // His tap on sign-up in the feed must end with the success message in the ConfirmDialog.
        TestSupport.click(row(c.get(), R.id.v_dynamic_rv, 0).findViewById(R.id.v_dynamic_sign_up));
        TestSupport.settle();
        ConfirmDialog dialog = (ConfirmDialog) c.get().getSupportFragmentManager().findFragmentByTag("ConfirmDialog");
        assertEquals("报名成功", text(dialog.getView(), R.id.v_confirm_content));
        c.pause().stop().destroy();

        switchTo(she);
        MyProgramActivity mine = open(MyProgramActivity.class, mine());
        View first = row(mine, R.id.v_my_program_rv, 0);
        assertEquals("周末去爬山", text(first, R.id.v_remark_content));
        // Her program shows one participant, and the people button opens the list naming him.
        assertEquals("1", text(first, R.id.v_program_people_num));
        TestSupport.click(first.findViewById(R.id.v_program_people));
        ProgramJoinActivity joins = open(ProgramJoinActivity.class, shadowOf(mine).getNextStartedActivity());
        assertEquals("阿东", text(row(joins, R.id.v_join_program_rv, 0), R.id.v_join_program_nike_name));
    }
}
