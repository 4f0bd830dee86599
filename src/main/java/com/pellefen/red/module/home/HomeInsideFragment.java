/*
 * Shows a two-column grid of users, fetched page by page from a signed JSON endpoint and filtered
 * by the fragment's type argument, a chosen region or the stored location, and an online flag.
 * newInstance stores the type; onViewCreated registers for EventBus, reads the type, builds the
 * list and requests page 1. City and online events clear the list, reset the page and reload from
 * page 1, while scrolling to the bottom asks for the next page. Each successful response appends
 * to the shared datas list that the adapter shows, and toggles the empty-state view.
 */
package com.pellefen.red.module.home;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.pellefen.red.R;
import com.pellefen.red.api.bean.BaseModel;
import com.pellefen.red.api.http.RetrofitManager;
import com.pellefen.red.base.bean.UserBean;
import com.pellefen.red.base.parent.BaseFragment;
import com.pellefen.red.base.utils.LoadingDialogUtils;
import com.pellefen.red.base.utils.ToastUtil;
import com.pellefen.red.base.utils.ValidateUtil;
import com.pellefen.red.base.utils.ViewUtil;
import com.pellefen.red.eventbean.HomeCityEvent;
import com.pellefen.red.eventbean.LoginExpireEvent;
import com.pellefen.red.eventbean.OnlineEvent;
import com.pellefen.red.module.home.adapter.HomeAdapter;
import com.pellefen.red.module.login.NewLoginActivity;
import com.pellefen.red.utils.SharedPrefUtils;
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
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeInsideFragment extends BaseFragment {

    private Context mContext;
    @BindView(R.id.v_home_inside_fragment_rv)
    RecyclerView v_home_inside_fragment_rv;
    Unbinder unbinder;
    /**
     * The same list is passed to HomeAdapter; responses append to it and resets clear it, each
     * followed by notifyDataSetChanged so the grid matches the list.
     */
    private List datas = new ArrayList<>();
    private HomeAdapter adapter;
    @BindView(R.id.v_home_srl)
    SmartRefreshLayout vHomeSrl;
    @BindView(R.id.v_no_data)
    LinearLayout vNoData;
    /**
     * 1-based page sent as "pg"; it is reset to 1 on filter changes, raised by load-more and
     * lowered again when that load fails.
     */
    private int mPage = 1;
    private String mLat;
    private String mLong;
    /**
     * Region id from the last HomeCityEvent; when non-empty it is sent instead of lat/lng.
     */
    private String mRegion;
    /**
     * Filter kind: 2 adds level=9, 3 adds auth=1, 4 adds member=1, and 1 or any other value adds
     * no filter field.
     */
    private int mType = 1;
    /**
     * Sent as online "1" or "0".
     */
    private boolean mIsOnline = true;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    /**
     * initData reads the "type" key back in onViewCreated, before the first request is built.
     */
    public static HomeInsideFragment newInstance(int type) {
        HomeInsideFragment fragment = new HomeInsideFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Both event handlers touch the adapter, so they run on the main thread. Clearing before
     * reloading keeps the new filter's page 1 from being appended after rows fetched under the old
     * filter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getCity(HomeCityEvent event) {
        mRegion = event.id;
        datas.clear();
        adapter.notifyDataSetChanged();
        mPage = 1;
        getInfoList(1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void online(OnlineEvent event) {
        mIsOnline = event.isOnline;
        datas.clear();
        adapter.notifyDataSetChanged();
        mPage = 1;
        getInfoList(1);
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.home_inside_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Paired with unregister in onDestroyView, so events reach the fragment only while its
        // views are bound.
        EventBus.getDefault().register(this);
        // initData must run before initView, because initView's first request reads mType.
        initData();
        initView();
    }

    private void initData() {
        mType = getArguments().getInt("type");
    }

    private void initView() {
        v_home_inside_fragment_rv.setLayoutManager(new WrapContentGrideLayoutManager(getContext(), 2));
        v_home_inside_fragment_rv.addItemDecoration(ViewUtil.getRecyclerViewItemDecorationGrid2Bottom());
        adapter = new HomeAdapter(datas);
        v_home_inside_fragment_rv.setAdapter(adapter);
        // First page, with loadType 1 so the loading dialog shows.
        getInfoList(1);
        vHomeSrl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) { //下拉回调
                // Pull-down only ends the refresh animation; no request is made.
                vHomeSrl.finishRefresh();
            }
        });
        vHomeSrl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) { //拖动到下面触发
                // The page is raised before the request so "pg" carries the next page.
                // finishLoadMore runs at once, and the new rows appear later, from onResponse.
                mPage++;
                getInfoList(2);
                adapter.notifyDataSetChanged();
                vHomeSrl.finishLoadMore();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields through the generated binding.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    /**
     * loadType 1 means a first or reset load with the loading dialog; 2 means load-more, which
     * hands the page back on failure. The location is re-read from preferences on every call.
     */
    private void getInfoList(final int loadType) {
        mLat = SharedPrefUtils.getInstance(getContext()).getString("location_lat");
        mLong = SharedPrefUtils.getInstance(getContext()).getString("location_long");

        if (loadType == 1) {
            LoadingDialogUtils.show(getActivity());
        }
        HashMap<String, Object> map = new HashMap<>();       //请求参数
        map.put("timestamp", TimeUtils.timestampToDate());   //请求时间戳
        map.put("nonce", TimeUtils.getNonce());
        map.put("token", SharedPrefUtils.getInstance(getContext()).getString("userToken"));
        map.put("pg", String.valueOf(mPage));
        // A region overrides location; lat and lng are each added only when non-empty.
        if (ValidateUtil.isNotEmpty(mRegion)) {
            map.put("region", mRegion);
        } else {
            if (ValidateUtil.isNotEmpty(mLat)) {
                map.put("lat", mLat);
            }
            if (ValidateUtil.isNotEmpty(mLong)) {
                map.put("lng", mLong);
            }
        }
        map.put("online", mIsOnline ? "1" : "0");
        switch (mType) {
            case 2:
                map.put("level", 9);
                break;
            case 3:
                map.put("auth", 1);
                break;
            case 4:
                map.put("member", 1);
                break;
        }
        // The sign is computed over the sorted parameters and added afterwards, so it is not part
        // of its own input.
        LinkedHashMap<String, Object> afterSortingParams = SignUtils.getAfterSortingParams(map);
        afterSortingParams.put("sign", SignUtils.getSign(afterSortingParams));
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        // The body is the sorted map, including the sign, serialized as JSON.
        RequestBody body = RequestBody
                .create(JSON, new Gson().toJson(afterSortingParams));

        Call<BaseModel<List<UserBean>>> call =
                RetrofitManager.getInstance()
                        .getHttpService()
                        .getUserList(body);
        // Retrofit's enqueue is asynchronous; on Android its callbacks are delivered on the main
        // thread, so they may update views directly.
        call.enqueue(new Callback<BaseModel<List<UserBean>>>() {
            @Override
            public void onResponse(Call<BaseModel<List<UserBean>>> call, Response<BaseModel<List<UserBean>>> response) {
                LoadingDialogUtils.dismiss();
                // A null body is dropped with no message; a failed page load gives its page back.
                if (ValidateUtil.isNotEmpty(response.body())) {
                    if ("succeed".equals(response.body().code)) {
                        datas.addAll(response.body().data);
                        if (ValidateUtil.isNotEmpty(vNoData)) {
                            // The empty view shows only when the list is still empty after
                            // appending. For example, page 1 returning 0 rows into an empty list
                            // shows it, and page 3 returning 0 rows while the list holds 20 hides
                            // it.
                            if (((mPage == 1) && (datas.size() == 0)) || ((datas.size() == 0) && (response.body().data.size() == 0))) {
                                vNoData.setVisibility(View.VISIBLE);
                            } else {
                                vNoData.setVisibility(View.GONE);
                            }
                        }
                        adapter.notifyDataSetChanged();
                    } else if ("tokenValidateFailed".equals(response.body().msg)) {
                        ToastUtil.toastCenter("登录过期，请重新登录");
                        NewLoginActivity.start(getBaseActivity());
                        EventBus.getDefault().post(new LoginExpireEvent());
                    } else {
                        ToastUtil.toastCenter(response.body().message);
                    }
                } else if (loadType == 2) {
                    mPage--;
                }
            }

            @Override
            public void onFailure(Call<BaseModel<List<UserBean>>> call, Throwable t) {
                // The page is given back, so the next load-more asks for it again.
                if (loadType == 2) {
                    mPage--;
                }
                LoadingDialogUtils.dismiss();
                ToastUtil.toastCenter("网络异常");
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
