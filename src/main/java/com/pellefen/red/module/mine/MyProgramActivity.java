/*
 * Lists a user's programs with pull-to-refresh and load-more. mPage is sent as the pg parameter,
 * and every reply's items are appended to dataList, which ProgramAdapter displays. Refresh resets
 * to page 1 and empties the list; load-more advances the page. The intent supplies an optional
 * userId for the request, an optional title and a type that each row holder receives. Tapping an
 * image in a row opens ShowPicUtils with that row's picture list.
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
import com.pellefen.red.module.dynamic.viewholder.MyProgramViewHolder;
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
 * 我的节目
 */
public class MyProgramActivity extends BaseActivity {

    @BindView(R.id.v_my_program_rv)
    RecyclerView vMyProgramRv;
    @BindView(R.id.v_my_program_srl)
    SmartRefreshLayout vMyProgramSrl;
    @BindView(R.id.v_no_data)
    LinearLayout vNoData;

    private BaseUi baseUi;
    private String mUserId;
    private String mTitle;
    /**
     * Pages start at 1. Refresh sets this back to 1 and load-more raises it before the request
     * reads it.
     */
    private int mPage = 1;
    /**
     * Defaults to 1 when the extra is absent and is passed unchanged to every MyProgramViewHolder.
     */
    private int mType;
    private List<DynamicListBean> dataList = new ArrayList<>();
    private ProgramAdapter adapter;

    public static void start(Context context, String userId, String title, int type) {
        Intent intent = new Intent(context, MyProgramActivity.class);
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
        setContentView(R.layout.mine_activity_my_program);
        ButterKnife.bind(this);
        // getExtras() is non-null when the activity is launched through start, which always
        // attaches a Bundle.
        mUserId = getIntent().getExtras().getString("userId");
        mTitle = getIntent().getExtras().getString("title");
        mType = getIntent().getExtras().getInt("type", 1);
        initView();
        // The first page is requested after initView, so the adapter and the empty view exist by
        // the time a reply arrives.
        getProgramList();
    }

    private void initView() {
        baseUi = new BaseUi(this);
        // A null or empty title falls back to the default heading.
        baseUi.setTitle(ValidateUtil.isEmpty(mTitle) ? "我的节目" : mTitle);
        baseUi.setBackAction(true);

        vMyProgramRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        vMyProgramRv.addItemDecoration(ViewUtil.getRecyclerViewItemDecorationGrid2());
        adapter = new ProgramAdapter(dataList);
        vMyProgramRv.setAdapter(adapter);

        vMyProgramSrl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The list is cleared before the request so that page 1 replaces the old items
                // instead of joining them. finishRefresh runs as soon as the request is queued,
                // and the loading dialog covers the wait for the reply.
                mPage = 1;
                dataList.clear();
                getProgramList();
                adapter.notifyDataSetChanged();
                vMyProgramSrl.finishRefresh();
            }
        });

        vMyProgramSrl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Pre-increment means the request asks for the next page; for example, after the
                // first load mPage goes from 1 to 2 and pg becomes "2".
                ++mPage;
                getProgramList();
                adapter.notifyDataSetChanged();
                vMyProgramSrl.finishLoadMore();
            }
        });
    }


    private void getProgramList() {
        LoadingDialogUtils.show(this);
        HashMap<String, Object> params = new HashMap<>();
        params.put("timestamp", TimeUtils.timestampToDate());
        params.put("nonce", TimeUtils.getNonce());
        params.put("token", SharedPrefUtils.getInstance(this).getString("userToken"));
        params.put("pg", String.valueOf(mPage));
        // With no userId the key is left out entirely, so it is neither sent nor included in the
        // signature.
        if (ValidateUtil.isNotEmpty(mUserId)) {
            params.put("userid", mUserId);
        }
        // Parameters are sorted first and the sign is then appended over the sorted set, the same
        // order the other signed requests here use.
        LinkedHashMap<String, Object> sortingParams = SignUtils.getAfterSortingParams(params);
        sortingParams.put("sign", SignUtils.getSign(sortingParams));
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(mediaType, new Gson().toJson(sortingParams));

        RetrofitManager.getInstance().getHttpService().userProgram(body).enqueue(new retrofit2.Callback<BaseModel<List<DynamicListBean>>>() {
            @Override
            public void onResponse(Call<BaseModel<List<DynamicListBean>>> call, Response<BaseModel<List<DynamicListBean>>> response) {
                LoadingDialogUtils.dismiss();
                if (ValidateUtil.isNotEmpty(response.body())) {
                    if ("succeed".equals(response.body().code)) {
                        // Items from every page are appended to the existing ones. Only for page 1
                        // is the adapter set again, which makes the RecyclerView rebind from
                        // dataList, and the empty view updated. An empty later page therefore
                        // keeps the earlier items and shows no empty view.
                        dataList.addAll(response.body().data);
                        if (mPage == 1) {
                            vMyProgramRv.setAdapter(adapter);
                            vNoData.setVisibility(dataList.size() == 0 ? View.VISIBLE : View.GONE);
                        }
                    } else if ("tokenValidateFailed".equals(response.body().msg)) {
                        ToastUtil.toastCenter("登录过期，请重新登录");
                        NewLoginActivity.start(MyProgramActivity.this);
                        // Besides opening login and closing this screen, a LoginExpireEvent is
                        // posted on the default EventBus for any subscribers elsewhere in the app.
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
                ToastUtil.toastCenter("网络异常");
            }
        });
    }

    public class ProgramAdapter extends BaseRecyclerAdapter {

        public ProgramAdapter(List dataList) {
            super(dataList);
        }

        @NonNull
        @Override
        public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Each holder gets this activity and mType. Its click listener forwards the tapped
            // index, the picture list and the grid's layout manager to ShowPicUtils.
            MyProgramViewHolder viewHolder = new MyProgramViewHolder(parent, MyProgramActivity.this, mType);
            viewHolder.setListener(new MyProgramViewHolder.OnItemClickListener() {
                @Override
                public void itemOnClick(int position, List<UserViewInfo> infoList, GridLayoutManager layoutManager) {
                    ShowPicUtils.showPic(MyProgramActivity.this, infoList, position, layoutManager);
                }
            });
            return viewHolder;
        }
    }
}
