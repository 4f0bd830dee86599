/*
 * Runs a one-to-one chat over the Hyphenate chat client, keyed by the peer's userId. loadMessages
 * is the single refresh path: it reloads the whole conversation into dataList and scrolls to the
 * newest message. It runs on resume, after each send, and when the listener sees a message from
 * this peer. The listener is registered only between onResume and onPause. ChatAdapter chooses the
 * left or right layout from each message's direction, and the holder takes the avatar from the
 * local user or from the intent.
 */
package com.pellefen.red.module.news;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.pellefen.red.R;
import com.pellefen.red.base.bean.UserBean;
import com.pellefen.red.base.parent.BaseActivity;
import com.pellefen.red.base.parent.BaseRecyclerAdapter;
import com.pellefen.red.base.parent.BaseUi;
import com.pellefen.red.base.parent.BaseViewHolder;
import com.pellefen.red.base.utils.ToastUtil;
import com.pellefen.red.base.utils.ValidateUtil;
import com.pellefen.red.utils.ImageLoaderZb;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.ArrayList;
import java.util.List;

/**
 * 单聊，发出的消息带上自己的 userId / userTitle / userAvatar
 */
public class ChatActivity extends BaseActivity {
    @BindView(R.id.v_chat_rv)
    RecyclerView vChatRv;
    @BindView(R.id.v_chat_content)
    EditText vChatContent;

    private BaseUi mBaseUi;
    private String mUserId;
    private String mUserTitle;
    private String mUserAvatar;
    private UserBean mUserBean;
    /**
     * Shared with ChatAdapter, which reads its items by position to decide the view type.
     */
    private List<EMMessage> dataList = new ArrayList<>();
    private ChatAdapter mAdapter;

    /**
     * Only messages whose sender equals mUserId trigger a reload; messages from anyone else are
     * ignored on this screen.
     */
    private EMMessageListener messageListener = new EMMessageListener() {
        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            for (EMMessage message : messages) {
                if (mUserId.equals(message.getFrom())) {
                    // The reload is moved onto the UI thread, where the list and adapter are
                    // touched. One matching message is enough to return, because loadMessages
                    // rereads the whole conversation and so covers the rest of the batch.
                    runOnUiThread(() -> loadMessages());
                    return;
                }
            }
        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> messages) {
        }

        @Override
        public void onMessageRead(List<EMMessage> messages) {
        }

        @Override
        public void onMessageDelivered(List<EMMessage> messages) {
        }

        @Override
        public void onMessageRecalled(List<EMMessage> messages) {
        }

        @Override
        public void onMessageChanged(EMMessage message, Object change) {
        }
    };

    public static void start(Context context, String userId, String userTitle, String userAvatar) {
        Intent starter = new Intent(context, ChatActivity.class);
        starter.putExtra("userId", userId);
        starter.putExtra("userTitle", userTitle);
        starter.putExtra("userAvatar", userAvatar);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.news_activity_chat);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mUserId = getIntent().getStringExtra("userId");
        mUserTitle = getIntent().getStringExtra("userTitle");
        mUserAvatar = getIntent().getStringExtra("userAvatar");
        mUserBean = SQLite.select().from(UserBean.class).querySingle();
        mBaseUi = new BaseUi(this);
        mBaseUi.setBackAction(true);
        mBaseUi.setTitle(mUserTitle);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        // Stacking from the end keeps a short conversation anchored at the bottom, as chat screens
        // show it.
        layoutManager.setStackFromEnd(true);
        vChatRv.setLayoutManager(layoutManager);
        mAdapter = new ChatAdapter(dataList);
        vChatRv.setAdapter(mAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume picks up messages that arrived while the screen was paused,
        // since the listener is removed in onPause.
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
        loadMessages();
    }

    @Override
    protected void onPause() {
        super.onPause();
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
    }

    //读出会话并标为已读
    private void loadMessages() {
        dataList.clear();
        // When no conversation with this peer exists yet, the list stays empty and no scroll
        // happens.
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(mUserId);
        if (conversation != null) {
            dataList.addAll(conversation.getAllMessages());
            conversation.markAllMessagesAsRead();
        }
        mAdapter.notifyDataSetChanged();
        if (!dataList.isEmpty()) {
            // Scrolls to the last index, for example position 4 when there are 5 messages; the
            // isEmpty guard avoids asking for position -1.
            vChatRv.scrollToPosition(dataList.size() - 1);
        }
    }

    @OnClick(R.id.v_chat_send)
    public void onViewClicked(View view) {
        // Trimming makes whitespace-only input count as empty, so it gets the toast and nothing is
        // sent.
        String content = vChatContent.getText().toString().trim();
        if (ValidateUtil.isEmpty(content)) {
            ToastUtil.toastCenter("请输入消息内容");
            return;
        }
        sendMessage(content);
    }

    private void sendMessage(String content) {
        // The message is addressed to the peer by mUserId. The attributes that follow read
        // mUserBean, so the local user row must exist.
        EMMessage message = EMMessage.createTxtSendMessage(content, mUserId);
        message.setAttribute("userId", mUserBean.user_id);
        message.setAttribute("userTitle", mUserBean.user_name);
        message.setAttribute("userAvatar", mUserBean.head_url);
        EMClient.getInstance().chatManager().sendMessage(message);
        // The input is cleared and the conversation reread right after the message is handed to
        // sendMessage.
        vChatContent.setText("");
        loadMessages();
    }

    public class ChatAdapter extends BaseRecyclerAdapter {

        public ChatAdapter(List data) {
            super(data);
        }

        @Override
        public int getItemViewType(int position) {
            // Sent messages get view type 1 and received ones 0; onCreateViewHolder maps 1 to the
            // right-hand layout and 0 to the left-hand one.
            return ((EMMessage) datas.get(position)).direct() == EMMessage.Direct.SEND ? 1 : 0;
        }

        @NonNull
        @Override
        public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ChatViewHolder(parent, viewType == 1 ? R.layout.item_news_chat_right : R.layout.item_news_chat_left);
        }
    }

    //收到的在左，发出的在右
    public class ChatViewHolder extends BaseViewHolder<EMMessage> {
        ImageView vChatHead;
        TextView vChatText;

        public ChatViewHolder(@NonNull View parent, int layoutId) {
            super(parent, layoutId);
            vChatHead = findViewById(R.id.v_chat_head);
            vChatText = findViewById(R.id.v_chat_text);
        }

        @Override
        public void bindData(EMMessage data) {
            // A sent message shows the local user's head_url; a received one shows the peer avatar
            // passed in the intent.
            ImageLoaderZb.loadRadiusHead(data.direct() == EMMessage.Direct.SEND ? mUserBean.head_url : mUserAvatar, vChatHead);
            // The cast requires every message in the conversation to have a text body; any other
            // body type would throw here.
            vChatText.setText(((EMTextMessageBody) data.getBody()).getMessage());
        }
    }
}
