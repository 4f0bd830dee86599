/*
 * Shows a paged, pull-to-refresh list of a user's dynamic posts, fetched from the userDynamic
 * endpoint and drawn with MyDynamicViewHolder. start packs the user id, title and type into
 * extras; onCreate reads them, builds the list in initView and requests page one. Refresh and
 * load-more both change the shared mPage and dataList and then call getDynamicList, whose
 * asynchronous callback appends the returned rows. A reply reporting an invalid token sends the
 * user to login and closes this screen.
 */
package com.pellefen.red.module.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.pellefen.red.R;
import com.pellefen.red.api.bean.BaseModel;
import com.pellefen.red.api.bean.DynamicListBean;
import com.pellefen.red.api.bean.UserViewInfo;
import com.pellefen.red.api.http.RetrofitManager;
import com.pellefen.red.base.parent.BaseActivity;
import com.pellefen.red.base.parent.BaseRecyclerAdapter;
import com.pellefen.red.base.parent.BaseUi;
import com.pellefen.red.base.parent.BaseViewHolder;
import com.pellefen.red.base.utils.LoadingDialogUtils;
import com.pellefen.red.base.utils.ToastUtil;
import com.pellefen.red.base.utils.ValidateUtil;
import com.pellefen.red.base.utils.ViewUtil;
import com.pellefen.red.eventbean.LoginExpireEvent;
import com.pellefen.red.module.dynamic.viewholder.MyDynamicViewHolder;
import com.pellefen.red.module.login.NewLoginActivity;
import com.pellefen.red.utils.SharedPrefUtils;
import com.pellefen.red.utils.ShowPicUtils;
import com.pellefen.red.utils.SignUtils;
import com.pellefen.red.utils.TimeUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 我的动态
 */
public class MyDynamicActivity extends BaseActivity {

    @BindView(R.id.v_my_dynamic_rv)
    RecyclerView vMyDynamicRv;
    @BindView(R.id.v_my_dynamic_srl)
    SmartRefreshLayout vMyDynamicSrl;
    @BindView(R.id.v_no_data)
    LinearLayout vNoData;

    private BaseUi baseUi;
    private String mUserId;
    private String mTitle;
    /**
     * One-based page index sent as pg: reset to 1 on refresh, raised on load-more, and lowered
     * again when a request fails.
     */
    private int mPage = 1;
    /**
     * Passed to every MyDynamicViewHolder; defaults to 1 when the extra is missing.
     */
    private int mType;
    /**
     * The same list object backs the adapter for the activity's lifetime, so appending here and
     * notifying is how new rows appear.
     */
    private List<DynamicListBean> dataList = new ArrayList<>();
    private DynamicTypeAdapter adapter;

    public static void start(Context context, String userId, String title, int type) {
        Intent intent = new Intent(context, MyDynamicActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("userId", userId);
        bundle.putString("title", title);
        bundle.putInt("type", type);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_activity_my_dynamic);
        ButterKnife.bind(this);
        // Requires a launch through start, since getExtras() returns null when the intent carries
        // no extras.
        mUserId = getIntent().getExtras().getString("userId");
        mTitle = getIntent().getExtras().getString("title");
        mType = getIntent().getExtras().getInt("type", 1);
        initView();
        getDynamicList();
    }

    private void initView() {
        baseUi = new BaseUi(this);
        // ValidateUtil decides emptiness, so a null or empty title shows the built-in default
        // instead.
        baseUi.setTitle(ValidateUtil.isEmpty(mTitle) ? "我的动态" : mTitle);
        baseUi.setBackAction(true);

        vMyDynamicRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        vMyDynamicRv.addItemDecoration(ViewUtil.getRecyclerViewItemDecorationGrid2());
        adapter = new DynamicTypeAdapter(dataList);
        vMyDynamicRv.setAdapter(adapter);

        vMyDynamicSrl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts at page one and empties the list first. The notify and
                // finishRefresh below run before the asynchronous reply arrives, so the list is
                // briefly empty and the rows return when onResponse appends them.
                mPage = 1;
                dataList.clear();
                getDynamicList();
                adapter.notifyDataSetChanged();
                vMyDynamicSrl.finishRefresh();
            }
        });

        vMyDynamicSrl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page number is advanced before the request, so the fetch asks for the next
                // page and its rows are appended to dataList; a failed fetch steps it back.
                ++mPage;
                getDynamicList();
                // As with refresh, this notify and finishLoadMore run at once; the new page
                // appears only when the callback appends it.
                adapter.notifyDataSetChanged();
                vMyDynamicSrl.finishLoadMore();
            }
        });
    }


    /**
     * Builds a signed JSON request for page mPage. SignUtils sorts the parameters, the signature
     * is computed over that sorted map and added as sign, and Gson serializes the result.
     */
    private void getDynamicList() {
        LoadingDialogUtils.show(this);
        HashMap<String, Object> params = new HashMap<>();
        params.put("timestamp", TimeUtils.timestampToDate());
        params.put("nonce", TimeUtils.getNonce());
        params.put("token", SharedPrefUtils.getInstance(this).getString("userToken"));
        params.put("pg", String.valueOf(mPage));
        // Without a user id the request has no userid key, and the signature covers only the keys
        // that are present.
        if (ValidateUtil.isNotEmpty(mUserId)) {
            params.put("userid", mUserId);
        }
        LinkedHashMap<String, Object> sortingParams = SignUtils.getAfterSortingParams(params);
        // sign is computed before it is put, so it is not part of its own input.
        sortingParams.put("sign", SignUtils.getSign(sortingParams));
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(mediaType, new Gson().toJson(sortingParams));

        // enqueue runs the call in the background; on Android Retrofit delivers the callbacks on
        // the main thread, which is why they touch views directly.
        RetrofitManager.getInstance().getHttpService().userDynamic(body).enqueue(new retrofit2.Callback<BaseModel<List<DynamicListBean>>>() {
            @Override
            public void onResponse(Call<BaseModel<List<DynamicListBean>>> call, Response<BaseModel<List<DynamicListBean>>> response) {
                LoadingDialogUtils.dismiss();
                // When ValidateUtil finds no body, as Retrofit gives for an unsuccessful HTTP
                // status, only the dialog is dismissed.
                if (ValidateUtil.isNotEmpty(response.body())) {
                    if ("succeed".equals(response.body().code)) {
                        // Rows are appended, never replaced, so a refresh relies on the clear it
                        // did before the call.
                        dataList.addAll(response.body().data);
                        adapter.notifyDataSetChanged();
                        // Only the first page decides the empty view. If page 1 returns zero rows,
                        // vNoData is shown; an empty page 3 leaves the list and vNoData as they
                        // were.
                        if (mPage == 1) {
                            vMyDynamicRv.setAdapter(adapter);
                            vNoData.setVisibility(dataList.size() == 0 ? View.VISIBLE : View.GONE);
                        }
                    } else if ("tokenValidateFailed".equals(response.body().msg)) {
                        ToastUtil.toastCenter("登录过期，请重新登录");
                        NewLoginActivity.start(MyDynamicActivity.this);
                        EventBus.getDefault().post(new LoginExpireEvent());
                        finish();
                    } else {
                        ToastUtil.toastCenter(response.body().message);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseModel<List<DynamicListBean>>> call, Throwable t) {
                LoadingDialogUtils.dismiss();
                // Undoing the load-more increment keeps mPage at the last page that loaded. A
                // failed request for page 3 leaves mPage at 2, so the next load-more asks for 3
                // again; page 1 is never lowered.
                if (mPage > 1) {
                    mPage--;
                }
                ToastUtil.toastCenter("网络异常");
            }
        });
    }

    /**
     * Only holder creation is overridden here; every row uses one holder type built with mType.
     */
    public class DynamicTypeAdapter extends BaseRecyclerAdapter {

        public DynamicTypeAdapter(List dataList) {
            super(dataList);
        }

        @NonNull
        @Override
        public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            MyDynamicViewHolder viewHolder = new MyDynamicViewHolder(parent, MyDynamicActivity.this,mType);
            viewHolder.setListener(new MyDynamicViewHolder.OnItemClickListener() {
                @Override
                public void itemOnClick(int position, List<UserViewInfo> infoList, GridLayoutManager layoutManager) {
                    // A tapped picture opens the picture viewer at that position, with the
                    // holder's grid layout manager passed along.
                    ShowPicUtils.showPic(MyDynamicActivity.this, infoList, position, layoutManager);
                }

                @Override
                public void joinOnClick() {

                }
            });
            return viewHolder;
        }
    }
}
