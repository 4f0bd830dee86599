/*
 * Shows a horizontal strip of four relation tabs, with the user list for the selected tab below
 * it. selectTab is the only way tabs change. It records the tab in mType, retitles the screen and
 * rehighlights the strip, then empties the shared dataList and either starts a signed request or
 * shows the empty view at once. The request callback appends into that same dataList, which
 * PrivateAdapter was built on, and checks mType so a late reply for an old tab is ignored. Tapping
 * an avatar in the list opens that person's profile unless both users have the same gender.
 */
package com.pellefen.red.module.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.pellefen.red.R;
import com.pellefen.red.api.bean.BaseModel;
import com.pellefen.red.api.bean.TabBean;
import com.pellefen.red.api.http.RetrofitManager;
import com.pellefen.red.base.bean.UserBean;
import com.pellefen.red.base.parent.BaseActivity;
import com.pellefen.red.base.parent.BaseRecyclerAdapter;
import com.pellefen.red.base.parent.BaseUi;
import com.pellefen.red.base.parent.BaseViewHolder;
import com.pellefen.red.base.utils.LoadingDialogUtils;
import com.pellefen.red.base.utils.ToastUtil;
import com.pellefen.red.base.utils.ValidateUtil;
import com.pellefen.red.module.home.HomePeopleInfoActivity;
import com.pellefen.red.module.login.NewLoginActivity;
import com.pellefen.red.module.mine.viewholder.MyPrivateTabHolder;
import com.pellefen.red.utils.ImageLoaderZb;
import com.pellefen.red.utils.SharedPrefUtils;
import com.pellefen.red.utils.SignUtils;
import com.pellefen.red.utils.TimeUtils;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 我喜欢的(0)、喜欢我的(1)、看过我的(2)、黑名单(3)。喜欢即关注：0 为 user/fulist，1 为 user/fmlist；
 * 2、3 接口里没有列表，只显示暂无数据。
 */
public class MyPrivateActivity extends BaseActivity {

    @BindView(R.id.v_private_tab_rv)
    RecyclerView vPrivateTabRv;
    @BindView(R.id.v_private_rv)
    RecyclerView vPrivateRv;
    @BindView(R.id.v_no_data)
    LinearLayout mVNoData;

    /**
     * The array index is the tab type, so a type handed to start must be 0 to 3 or TAB_NAMES[type]
     * in selectTab throws.
     */
    private static final String[] TAB_NAMES = {"我喜欢的", "喜欢我的", "看过我的", "黑名单"};

    private BaseUi mBaseUi;
    /**
     * Holds the current tab. TabAdapter reads it to mark the highlighted tab, and the network
     * callback compares against it to drop stale replies.
     */
    private int mType;
    private UserBean mUserBean;
    private List<TabBean> mTabList = new ArrayList<>();
    private TabAdapter mTabAdapter;
    /**
     * PrivateAdapter shows exactly this list, so every clear or addAll here needs a notify on
     * mAdapter before the screen matches it.
     */
    private List dataList = new ArrayList();
    private PrivateAdapter mAdapter;

    /**
     * type picks the tab shown first; if the extra is absent, initView falls back to 0.
     */
    public static void start(Context context, int type) {
        Intent starter = new Intent(context, MyPrivateActivity.class);
        starter.putExtra("type", type);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_activity_my_private);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // Reads the single locally stored UserBean row. Its gender is compared on each avatar tap,
        // so that row must exist.
        mUserBean = SQLite.select().from(UserBean.class).querySingle();
        mType = getIntent().getIntExtra("type", 0);
        mBaseUi = new BaseUi(this);
        mBaseUi.setBackAction(true);
        // One TabBean is added per name in array order, so position i in mTabList is tab type i.
        for (int i = 0; i < TAB_NAMES.length; i++) {
            TabBean bean = new TabBean();
            bean.itemName = TAB_NAMES[i];
            mTabList.add(bean);
        }
        vPrivateTabRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mTabAdapter = new TabAdapter();
        vPrivateTabRv.setAdapter(mTabAdapter);
        vPrivateRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mAdapter = new PrivateAdapter(dataList);
        vPrivateRv.setAdapter(mAdapter);
        // This call must come after both adapters are set, since selectTab notifies each of them.
        selectTab(mType);
    }

    private void selectTab(int type) {
        mType = type;
        mBaseUi.setTitle(TAB_NAMES[type]);
        // Rebinding every tab makes each holder recheck position == mType, which moves the
        // highlight from the old tab to the new one.
        mTabAdapter.notifyDataSetChanged();
        vPrivateTabRv.scrollToPosition(type);
        // The previous tab's users are removed and the empty view hidden before loading starts.
        // The empty view then reappears only if the reply is empty.
        dataList.clear();
        mAdapter.notifyDataSetChanged();
        mVNoData.setVisibility(View.GONE);
        // For example, type 1 requests userFmlist; type 2 or 3 sends no request and shows the
        // empty view immediately.
        if (type == 0 || type == 1) {
            getUserList(type);
        } else {
            mVNoData.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The body carries timestamp, nonce and token. SignUtils sorts them, then sign is computed
     * over the sorted map and appended last, so it is not part of its own input. The result is
     * sent as JSON.
     */
    private void getUserList(final int type) {
        LoadingDialogUtils.show(this);
        HashMap<String, Object> map = new HashMap<>();
        map.put("timestamp", TimeUtils.timestampToDate());
        map.put("nonce", TimeUtils.getNonce());
        map.put("token", SharedPrefUtils.getInstance(this).getString("userToken"));
        LinkedHashMap<String, Object> sortedMap = SignUtils.getAfterSortingParams(map);
        sortedMap.put("sign", SignUtils.getSign(sortedMap));
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(sortedMap));
        // Type 0 calls userFulist and any other value calls userFmlist; selectTab only passes 0 or
        // 1 here.
        Call<BaseModel<List<UserBean>>> call = type == 0
                ? RetrofitManager.getInstance().getHttpService().userFulist(requestBody)
                : RetrofitManager.getInstance().getHttpService().userFmlist(requestBody);
        call.enqueue(new retrofit2.Callback<BaseModel<List<UserBean>>>() {
            @Override
            public void onResponse(Call<BaseModel<List<UserBean>>> call, Response<BaseModel<List<UserBean>>> response) {
                LoadingDialogUtils.dismiss();
                // For example, the user opens tab 0 and taps tab 1 before the reply arrives. mType
                // is now 1, so tab 0's users are discarded instead of being appended to tab 1's
                // list. The dialog is dismissed in either case.
                if (type != mType) {
                    return;
                }
                // Success is judged by code, token expiry by msg, and any other error shows
                // message, three separate fields of the reply.
                if (ValidateUtil.isNotEmpty(response.body())) {
                    if ("succeed".equals(response.body().code)) {
                        if (response.body().data != null) {
                            dataList.addAll(response.body().data);
                        }
                        mAdapter.notifyDataSetChanged();
                        // A successful reply with null or empty data leaves the list empty, so the
                        // empty view is shown.
                        mVNoData.setVisibility(dataList.size() == 0 ? View.VISIBLE : View.GONE);
                    } else if ("tokenValidateFailed".equals(response.body().msg)) {
                        ToastUtil.toastCenter("登录过期，请重新登录");
                        NewLoginActivity.start(MyPrivateActivity.this);
                        // Finishing here means pressing back from the login screen does not return
                        // to this expired screen.
                        finish();
                    } else {
                        ToastUtil.toastCenter(response.body().message);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseModel<List<UserBean>>> call, Throwable t) {
                LoadingDialogUtils.dismiss();
                ToastUtil.toastCenter("网络异常");
            }
        });
    }

    public class TabAdapter extends RecyclerView.Adapter<MyPrivateTabHolder> {

        @NonNull
        @Override
        public MyPrivateTabHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new MyPrivateTabHolder(parent);
        }

        @Override
        public void onBindViewHolder(@NonNull MyPrivateTabHolder holder, int position) {
            holder.setItemData(mTabList.get(position), position == mType, MyPrivateActivity.this);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time rather than captured at bind time,
                    // because the holder can be reused. NO_POSITION, seen during layout changes,
                    // is ignored, and tapping the tab already selected does nothing, which avoids
                    // a reload.
                    int index = holder.getAdapterPosition();
                    if (index != RecyclerView.NO_POSITION && index != mType) {
                        selectTab(index);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return mTabList.size();
        }
    }

    /**
     * Only creates row holders; the list it shows is the activity's dataList, passed in at
     * construction.
     */
    public class PrivateAdapter extends BaseRecyclerAdapter {
        public PrivateAdapter(List data) {
            super(data);
        }

        @NonNull
        @Override
        public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new PrivateViewHolder(parent);
        }
    }

    /**
     * Each row inflates gz_fans_item and binds its three views through ButterKnife onto its own
     * item view.
     */
    public class PrivateViewHolder extends BaseViewHolder<UserBean> {

        @BindView(R.id.v_gz_fans_head)
        ImageView vGzFansHead;
        @BindView(R.id.v_join_gz_fans_name)
        TextView vJoinGzFansName;
        @BindView(R.id.v_is_guanzhu_butn)
        TextView vIsGuanzhuButn;

        public PrivateViewHolder(@NonNull View parent) {
            super(parent, R.layout.gz_fans_item);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bindData(UserBean data) {
            ImageLoaderZb.loadRadiusImg(data.head_url, vGzFansHead);
            vJoinGzFansName.setText(data.user_name);
            // The follow button in the shared row layout is hidden on this screen.
            vIsGuanzhuButn.setVisibility(View.GONE);
            vGzFansHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // If the logged-in user's gender equals the listed user's, only a toast is
                    // shown; otherwise the profile opens by user_id. mUserBean and its gender must
                    // be non-null here.
                    if (mUserBean.gender.equals(data.gender)) {
                        ToastUtil.toastCenter("同性不可查看");
                    } else {
                        HomePeopleInfoActivity.start(v.getContext(), data.user_id);
                    }
                }
            });
        }
    }
}
