/*
 * Robolectric tests for chat through the Hyphenate EMClient SDK: sending between two accounts,
 * receiving on login, unread counts in the news tab, the tab bar badge and the launcher badge
 * broadcast, system messages, and customer service. Main screens are created through main, which
 * records each controller so tearDown can destroy them after each test. Rows are read by laying
 * out a RecyclerView at a fixed size and collecting one text view per row.
 */
package com.pellefen.red.module.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.pellefen.red.R;
import com.pellefen.red.TestSupport;
import com.pellefen.red.base.bean.HxUser;
import com.pellefen.red.base.bean.HxUser_Table;
import com.pellefen.red.module.home.MainActivity;
import com.pellefen.red.server.Store;
import com.pellefen.red.server.User;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    /** Main screens of this test; destroyed after it, so their chat listeners leave the next test alone. */
    private final List<ActivityController<MainActivity>> mains = new ArrayList<>();

    @After
    public void tearDown() {
        for (ActivityController<MainActivity> c : mains) {
            // Each recorded main screen is taken through pause, stop and destroy.
            c.pause().stop().destroy();
        }
    }

    private ActivityController<MainActivity> main(User u) throws Exception {
        // The login is stored before MainActivity is built, so the screen starts as u.
        TestSupport.storeLogin(u);
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        mains.add(c);
        TestSupport.settle();
        return c;
    }

    private static ChatActivity chat(Intent intent) throws Exception {
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, TestSupport.delivered(intent)).setup().get();
        TestSupport.settle();
        return chat;
    }

    private static void send(ChatActivity chat, String text) throws Exception {
        chat.vChatContent.setText(text);
        TestSupport.click(chat.findViewById(R.id.v_chat_send));
        TestSupport.settle();
    }

    /** The texts of the given view in each row of the list, laid out. */
    private static List<String> texts(RecyclerView rv, int id) {
        // A fixed 720 by 5000 layout gives the list room to create a child for every row; a
        // RecyclerView that has not been laid out has no children to read.
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 720, 5000);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView t = rv.getChildAt(i).findViewById(id);
            // Rows without the view, such as the system-message row in the news list, are skipped.
            if (t != null) {
                // Hidden labels count as "", so an empty unread count still takes a place in the
                // list.
                texts.add(t.getVisibility() == View.VISIBLE ? t.getText().toString() : "");
            }
        }
        return texts;
    }

    private static TabNewsFragment newsTab(MainActivity activity) throws Exception {
        TestSupport.click(activity.findViewById(R.id.ll_tab_news));
        TestSupport.settle();
        // The news tab is found by type among the activity's fragments, and the test fails if
        // there is none.
        for (Object f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof TabNewsFragment) {
                return (TabNewsFragment) f;
            }
        }
        throw new AssertionError("no news tab");
    }

    private static String badge(MainActivity activity) {
        TextView label = activity.findViewById(R.id.unread_msg_number);
        return label.getVisibility() == View.VISIBLE ? label.getText().toString() : "";
    }

    private static int launcherBadge() {
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // Broadcasts are scanned from the newest back, so the latest badge count wins; -1 means
        // none was sent.
        for (int i = sent.size() - 1; i >= 0; i--) {
            if ("android.intent.action.BADGE_COUNT_UPDATE".equals(sent.get(i).getAction())) {
                return sent.get(i).getIntExtra("badge_count", -1);
            }
        }
        return -1;
    }

    @Test
    public void sendAndReceiveBetweenTwoAccounts() throws Exception {
        User a = TestSupport.user("阿东", "2");
        User b = TestSupport.user("阿北", "2");
        main(a);
        Intent open = new Intent().putExtra("chatType", 1).putExtra("userId", b.user_id)
                .putExtra("userTitle", b.user_name).putExtra("userAvatar", b.head_url);
        ChatActivity chatA = chat(open.setClass(RuntimeEnvironment.getApplication(), ChatActivity.class));
        // A blank message is refused with a toast and is not added, as the list of two below
        // shows.
        send(chatA, " ");
        assertEquals("请输入消息内容", ShadowToast.getTextOfLatestToast());
        send(chatA, "你好");
        send(chatA, "在吗");
        assertEquals(Arrays.asList("你好", "在吗"), texts(chatA.vChatRv, R.id.v_chat_text));
        // Logging out before b's main screen starts lets the same client log in as b.
        EMClient.getInstance().logout(true);

        ActivityController<MainActivity> controllerB = main(b);
        MainActivity mainB = controllerB.get();
        // A's messages reach B on login: the peer is saved from their attributes, 2 chat + 1 welcome unread
        HxUser peer = SQLite.select().from(HxUser.class).where(HxUser_Table.userId.eq(a.user_id)).querySingle();
        assertEquals(a.user_name, peer.userName);
        assertEquals(a.head_url, peer.userAvatar);
        // The tab bar badge and the launcher badge both report 3.
        assertEquals("3", badge(mainB));
        assertEquals(3, launcherBadge());
        TabNewsFragment news = newsTab(mainB);
        // With the news tab shown the badge reads 2, which matches the conversation's own unread
        // count.
        assertEquals("2", badge(mainB));
        assertEquals(Arrays.asList(a.user_name), texts(news.vNewsRv, R.id.v_news_name));
        assertEquals(Arrays.asList("2"), texts(news.vNewsRv, R.id.v_news_unread));
        assertEquals(Arrays.asList("在吗"), texts(news.vNewsRv, R.id.v_news_content));

        // Child 0 is the system-message row, so child 1 is the conversation with a.
        TestSupport.click(news.vNewsRv.getChildAt(1));
        // The main screen is paused while the chat is open and resumed afterwards, so it recounts
        // on return.
        controllerB.pause();
        ChatActivity chatB = chat(shadowOf(mainB).getNextStartedActivity());
        assertEquals(Arrays.asList("你好", "在吗"), texts(chatB.vChatRv, R.id.v_chat_text));
        // Opening the chat marks its messages read in the SDK.
        assertEquals(0, EMClient.getInstance().chatManager().getConversation(a.user_id).getUnreadMsgCount());
        controllerB.resume();
        TestSupport.settle();
        assertEquals("", badge(mainB));
        assertEquals(0, launcherBadge());
        // The unread label is hidden now, so its place in the list reads "".
        assertEquals(Arrays.asList(""), texts(news.vNewsRv, R.id.v_news_unread));
    }

    @Test
    public void systemMessagesListedAndCounted() throws Exception {
        User u = TestSupport.user("阿系", "2");
        Store store = TestSupport.server().store();
        synchronized (store) {
            // Added under the store's lock, like the other store writes.
            store.addSysMsg(u, "你的认证已通过");
        }
        MainActivity activity = main(u).get();
        // The badge reads 2: the added message plus the welcome message, both listed below.
        assertEquals("2", badge(activity));
        TabNewsFragment news = newsTab(activity);
        assertEquals(Arrays.asList("你的认证已通过"), texts(news.vNewsRv, R.id.v_news_sys_content));
        assertEquals(Arrays.asList("2"), texts(news.vNewsRv, R.id.v_news_sys_num));
        TestSupport.click(news.vNewsRv.getChildAt(0));
        // Tapping the system row shows both system messages in the same list.
        assertEquals(Arrays.asList("你的认证已通过", "欢迎加入！完善资料、上传照片，让更多人认识你。"),
                texts(news.vNewsRv, R.id.v_sys_msg_content));
        // listing them read them: the tab and the badge no longer count them
        assertEquals("", badge(activity));
        // Going to the home tab and back re-reads the news tab, which must no longer show a system
        // count.
        TestSupport.click(activity.findViewById(R.id.ll_tab_home));
        newsTab(activity);
        assertEquals(Arrays.asList(""), texts(news.vNewsRv, R.id.v_news_sys_num));
    }

    @Test
    public void customerServiceOpensChatWithAgent() throws Exception {
        User u = TestSupport.user("阿客", "2");
        MainActivity activity = main(u).get();
        TestSupport.click(activity.findViewById(R.id.ll_tab_mine));
        TestSupport.settle();
        TestSupport.click(activity.findViewById(R.id.v_mine_service));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        String agent = intent.getStringExtra("userId");
        // The agent must be one of the two customer service ids, and its name must already be
        // saved in HxUser under that id.
        assertTrue(agent, agent.equals("kf_1") || agent.equals("kf_2"));
        assertEquals(intent.getStringExtra("userTitle"), SQLite.select().from(HxUser.class).where(HxUser_Table.userId.eq(agent)).querySingle().userName);
        ChatActivity chat = chat(intent);
        send(chat, "我要咨询");
        EMConversation withAgent = EMClient.getInstance().chatManager().getConversation(agent);
        assertEquals("我要咨询", texts(chat.vChatRv, R.id.v_chat_text).get(0));
        // The sent message carries the sender's userId as an attribute.
        assertEquals(u.user_id, withAgent.getLastMessage().getStringAttribute("userId"));
    }
}
