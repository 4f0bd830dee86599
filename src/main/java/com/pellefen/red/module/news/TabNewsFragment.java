/*
 * Shows the message tab as one list: a system-message header row, then the fetched system messages
 * when the header is expanded, then every chat conversation that has a last message, newest first.
 * refresh runs on resume and whenever the fragment becomes visible again. It redraws the list from
 * local conversations at once, then makes two chained signed requests, one for the unread system
 * count and one for the message list. A successful list response redraws the list again and asks
 * MainActivity to update its unread label. The view holders read the fragment's system-message
 * fields and expand flag when they bind.
 */
package com.pellefen.red.module.news;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.pellefen.red.R;
import com.pellefen.red.api.bean.BaseModel;
import com.pellefen.red.api.bean.NewsListBean;
import com.pellefen.red.api.bean.SysMsgBean;
import com.pellefen.red.api.http.RetrofitManager;
import com.pellefen.red.base.bean.HxUser;
import com.pellefen.red.base.bean.HxUser_Table;
import com.pellefen.red.base.parent.BaseFragment;
import com.pellefen.red.base.parent.BaseRecyclerAdapter;
import com.pellefen.red.base.parent.BaseUi;
import com.pellefen.red.base.parent.BaseViewHolder;
import com.pellefen.red.base.utils.ToastUtil;
import com.pellefen.red.base.utils.ValidateUtil;
import com.pellefen.red.eventbean.LoginExpireEvent;
import com.pellefen.red.module.home.MainActivity;
import com.pellefen.red.module.login.NewLoginActivity;
import com.pellefen.red.utils.ImageLoaderZb;
import com.pellefen.red.utils.SharedPrefUtils;
import com.pellefen.red.utils.SignUtils;
import com.pellefen.red.utils.TimeExchange;
import com.pellefen.red.utils.TimeUtils;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 首页-消息：系统消息 + 会话列表
 */
public class TabNewsFragment extends BaseFragment {
    Unbinder unbinder;
    @BindView(R.id.v_news_rv)
    RecyclerView vNewsRv;

    private BaseUi baseUi;
    /**
     * A raw list that mixes three element types: one NewsListBean first, then SysMsgBean rows when
     * expanded, then EMConversation rows. The adapter picks each row's type from the element's
     * class.
     */
    private List dataList = new ArrayList();
    private NewsAdapter adapter;
    /**
     * A single placeholder object that keeps the header row in the list; SysViewHolder ignores its
     * contents and binds from mSysMsgList and mSysMsgNum instead.
     */
    private NewsListBean mSysRow = new NewsListBean();
    private List<SysMsgBean> mSysMsgList = new ArrayList<>();
    /**
     * Last unread count reported by the server, or 0 when the request failed or was rejected.
     */
    private int mSysMsgNum;
    /**
     * Whether the header is expanded; tapping the header flips it and rebuilds the list.
     */
    private boolean isSysOpen;

    public TabNewsFragment() {

    }

    public static TabNewsFragment newInstance() {
        return new TabNewsFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.news_tab_fragment, container, false);
        // The binder is kept so onDestroyView can release the view references.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    private void initView() {
        baseUi = new BaseUi(this);
        baseUi.setTitle("消息");
        vNewsRv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        adapter = new NewsAdapter(dataList);
        vNewsRv.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume also fires while the fragment is hidden under show/hide; in that case
        // onHiddenChanged does the refresh when it is shown.
        if (!isHidden()) {
            refresh();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            refresh();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    public void refresh() {
        // refresh is public and can be called before initView has created the adapter or after the
        // fragment is detached; both cases do nothing.
        if (adapter == null || !isAdded()) {
            return;
        }
        // Local conversations are drawn first, so they appear without waiting for the network. The
        // list is redrawn later when the system messages arrive.
        showList();
        getSysMsgNum();
    }

    private void showList() {
        // The list is rebuilt from scratch in a fixed order. For example, expanded with 2 system
        // messages and 3 conversations gives 6 rows: header, 2 messages, 3 conversations.
        dataList.clear();
        dataList.add(mSysRow);
        if (isSysOpen) {
            dataList.addAll(mSysMsgList);
        }
        List<EMConversation> conversations = new ArrayList<>();
        for (EMConversation conversation : EMClient.getInstance().chatManager().getAllConversations().values()) {
            // Conversations without a last message are dropped, because both the sort and
            // ConversationViewHolder read the last message.
            if (conversation.getLastMessage() != null) {
                conversations.add(conversation);
            }
        }
        // b is compared before a, so the order is descending by last-message time. For example,
        // times 100 and 200 list the 200 conversation first.
        Collections.sort(conversations, (a, b) -> Long.compare(b.getLastMessage().getMsgTime(), a.getLastMessage().getMsgTime()));
        dataList.addAll(conversations);
        adapter.notifyDataSetChanged();
    }

    /**
     * Builds the JSON body for both system-message requests: a timestamp in seconds, a random
     * nonce and the stored user token, sorted by key, with a sign over those three fields.
     */
    private static RequestBody getBody(Context context) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("timestamp", TimeUtils.timestampToDate());
        map.put("nonce", TimeUtils.getNonce());
        map.put("token", SharedPrefUtils.getInstance(context).getString("userToken"));
        LinkedHashMap<String, Object> sortedMap = SignUtils.getAfterSortingParams(map);
        // sign is added after getSign runs, so it is not part of its own input. It comes last in
        // the JSON because the map keeps insertion order.
        sortedMap.put("sign", SignUtils.getSign(sortedMap));
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(sortedMap));
    }

    public interface SysMsgNumListener {
        void onSysMsgNum(int num);
    }

    //未读系统消息数（首页的未读角标也用），取不到时按 0
    public static void getSysMsgNum(Context context, SysMsgNumListener listener) {
        // The listener gets exactly one call per request: the parsed data string on a "succeed"
        // code, and 0 for an empty body, any other code, or a failed request. Retrofit on Android
        // runs these callbacks on the main thread.
        RetrofitManager.getInstance().getHttpService().userMsgNum(getBody(context)).enqueue(new Callback<BaseModel<String>>() {
            @Override
            public void onResponse(Call<BaseModel<String>> call, Response<BaseModel<String>> response) {
                boolean ok = ValidateUtil.isNotEmpty(response.body()) && "succeed".equals(response.body().code);
                listener.onSysMsgNum(ok ? Integer.parseInt(response.body().data) : 0);
            }

            @Override
            public void onFailure(Call<BaseModel<String>> call, Throwable t) {
                listener.onSysMsgNum(0);
            }
        });
    }

    //取到未读数后再取系统消息列表（取列表即标为已读）
    private void getSysMsgNum() {
        // The response may arrive after the fragment is detached. In that case nothing is stored
        // and the list request is skipped. Otherwise the count is stored first, so the header
        // shows it when getSysMsg redraws.
        getSysMsgNum(getContext(), num -> {
            if (isAdded()) {
                mSysMsgNum = num;
                getSysMsg();
            }
        });
    }

    private void getSysMsg() {
        RetrofitManager.getInstance().getHttpService().userMsg(getBody(getContext())).enqueue(new Callback<BaseModel<List<SysMsgBean>>>() {
            @Override
            public void onResponse(Call<BaseModel<List<SysMsgBean>>> call, Response<BaseModel<List<SysMsgBean>>> response) {
                // A detached fragment or an empty body drops the result, so the list keeps its
                // previous system messages.
                if (!isAdded() || ValidateUtil.isEmpty(response.body())) {
                    return;
                }
                if ("succeed".equals(response.body().code)) {
                    mSysMsgList.clear();
                    // The new server list replaces the old one completely, not merged with it.
                    mSysMsgList.addAll(response.body().data);
                    showList();
                    //列出即已读，首页角标不再算它们
                    ((MainActivity) getActivity()).updateUnreadLabel();
                } else if ("tokenValidateFailed".equals(response.body().msg)) {
                    ToastUtil.toastCenter("登录过期，请重新登录");
                    NewLoginActivity.start(getBaseActivity());
                    EventBus.getDefault().post(new LoginExpireEvent());
                } else {
                    ToastUtil.toastCenter(response.body().message);
                }
            }

            @Override
            public void onFailure(Call<BaseModel<List<SysMsgBean>>> call, Throwable t) {
            }
        });
    }

    public class NewsAdapter extends BaseRecyclerAdapter {

        public NewsAdapter(List data) {
            super(data);
        }

        @Override
        public int getItemViewType(int position) {
            // The view types are 0 for the header, 1 for a system message and 2 for a
            // conversation. Any other class also becomes 2.
            Object data = datas.get(position);
            if (data instanceof NewsListBean) {
                return 0;
            }
            return data instanceof SysMsgBean ? 1 : 2;
        }

        @NonNull
        @Override
        public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == 0) {
                return new SysViewHolder(parent);
            }
            if (viewType == 1) {
                return new SysMsgViewHolder(parent);
            }
            return new ConversationViewHolder(parent);
        }
    }

    //系统消息入口：未读数 + 最新一条，点击展开/收起
    public class SysViewHolder extends BaseViewHolder<NewsListBean> {
        TextView vNewsSysContent;
        TextView vNewsSysNum;

        public SysViewHolder(@NonNull View parent) {
            super(parent, R.layout.item_news_system);
            vNewsSysContent = findViewById(R.id.v_news_sys_content);
            vNewsSysNum = findViewById(R.id.v_news_sys_num);
        }

        @Override
        public void bindData(NewsListBean data) {
            // The header previews the content of the first message in the order the server
            // returned.
            vNewsSysContent.setText(mSysMsgList.isEmpty() ? "暂无系统消息" : mSysMsgList.get(0).content);
            vNewsSysNum.setText(String.valueOf(mSysMsgNum));
            // The count badge is hidden when the count is 0.
            vNewsSysNum.setVisibility(mSysMsgNum > 0 ? View.VISIBLE : View.GONE);
            // The listener is set again on every bind. Each tap rebuilds the whole list, so the
            // system messages appear or disappear directly below the header.
            itemView.setOnClickListener(v -> {
                isSysOpen = !isSysOpen;
                showList();
            });
        }
    }

    public class SysMsgViewHolder extends BaseViewHolder<SysMsgBean> {
        TextView vSysMsgTitle;
        TextView vSysMsgTime;
        TextView vSysMsgContent;

        public SysMsgViewHolder(@NonNull View parent) {
            super(parent, R.layout.item_news_sys_msg);
            vSysMsgTitle = findViewById(R.id.v_sys_msg_title);
            vSysMsgTime = findViewById(R.id.v_sys_msg_time);
            vSysMsgContent = findViewById(R.id.v_sys_msg_content);
        }

        @Override
        public void bindData(SysMsgBean data) {
            vSysMsgTitle.setText(data.tname);
            // create_time must be a numeric string of seconds, because timestampToString
            // multiplies by 1000.
            vSysMsgTime.setText(TimeExchange.timestampToString(Long.parseLong(data.create_time)));
            vSysMsgContent.setText(data.content);
        }
    }

    public class ConversationViewHolder extends BaseViewHolder<EMConversation> {
        ImageView vNewsHead;
        TextView vNewsName;
        TextView vNewsTime;
        TextView vNewsContent;
        TextView vNewsUnread;

        public ConversationViewHolder(@NonNull View parent) {
            super(parent, R.layout.item_news_conversation);
            vNewsHead = findViewById(R.id.v_news_head);
            vNewsName = findViewById(R.id.v_news_name);
            vNewsTime = findViewById(R.id.v_news_time);
            vNewsContent = findViewById(R.id.v_news_content);
            vNewsUnread = findViewById(R.id.v_news_unread);
        }

        @Override
        public void bindData(EMConversation data) {
            String userId = data.conversationId();
            String name = userId;
            String avatar = "";
            // The display name and avatar come from the local HxUser table, looked up by the
            // conversation id. When there is no row, the id is shown as the name and the empty
            // avatar shows the loader's placeholder.
            HxUser hxUser = SQLite.select().from(HxUser.class).where(HxUser_Table.userId.eq(userId)).querySingle();
            if (hxUser != null) {
                name = hxUser.userName;
                avatar = hxUser.userAvatar;
            }
            EMMessage last = data.getLastMessage();
            ImageLoaderZb.loadRadiusHead(avatar, vNewsHead);
            vNewsName.setText(name);
            // The last message body is cast to a text body, so only text messages can be shown
            // here.
            vNewsContent.setText(((EMTextMessageBody) last.getBody()).getMessage());
            // Message times are in milliseconds and timestampToString takes seconds. For example,
            // 1,000,000,000,000 ms becomes 1,000,000,000 s.
            vNewsTime.setText(TimeExchange.timestampToString(last.getMsgTime() / 1000));
            int unread = data.getUnreadMsgCount();
            vNewsUnread.setText(String.valueOf(unread));
            vNewsUnread.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
            // name and avatar are reassigned above, so the lambda needs these effectively final
            // copies.
            String userTitle = name;
            String userAvatar = avatar;
            itemView.setOnClickListener(v -> ChatActivity.start(v.getContext(), userId, userTitle, userAvatar));
        }
    }
}
