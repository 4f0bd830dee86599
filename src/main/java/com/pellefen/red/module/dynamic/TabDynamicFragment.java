/*
 * Shows a paged feed of dynamics with filter bars for release time, gender and region, a one-image
 * banner and category shortcuts. initView creates the adapter over the shared dataList and
 * requests page 1. Pull-to-refresh, load-more and each filter confirmation change mPage or a
 * filter field and then call getDynamicList, whose callback appends the returned page to dataList
 * and notifies the adapter. The filter state in mReleaseTimePosition, mGanderPosition and mCityID
 * is read on every request, so a choice also applies to later refreshes and pages. EventBus events
 * trigger a refresh after a send or mark an item as praised.
 */
package com.pellefen.red.module.dynamic;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.pellefen.red.R;
import com.pellefen.red.api.bean.BaseModel;
import com.pellefen.red.api.bean.DynamicListBean;
import com.pellefen.red.api.bean.SelecteBean;
import com.pellefen.red.api.bean.SubBean;
import com.pellefen.red.api.bean.UserViewInfo;
import com.pellefen.red.api.http.RetrofitManager;
import com.pellefen.red.base.bean.UserBean;
import com.pellefen.red.base.parent.BaseFragment;
import com.pellefen.red.base.parent.BaseRecyclerAdapter;
import com.pellefen.red.base.parent.BaseUi;
import com.pellefen.red.base.parent.BaseViewHolder;
import com.pellefen.red.base.utils.DialogUtil;
import com.pellefen.red.base.utils.LoadingDialogUtils;
import com.pellefen.red.base.utils.ToastUtil;
import com.pellefen.red.base.utils.ValidateUtil;
import com.pellefen.red.base.view.dialog.ConfirmDialog;
import com.pellefen.red.eventbean.DianzanSuccessEvent;
import com.pellefen.red.eventbean.LoginExpireEvent;
import com.pellefen.red.eventbean.SendSucceseEvent;
import com.pellefen.red.module.dynamic.viewholder.DynamicViewHolder;
import com.pellefen.red.module.login.NewLoginActivity;
import com.pellefen.red.module.login.PricacyActivity;
import com.pellefen.red.utils.BannerLoader;
import com.pellefen.red.utils.SharedPrefUtils;
import com.pellefen.red.utils.ShowPicUtils;
import com.pellefen.red.utils.SignUtils;
import com.pellefen.red.utils.TimeUtils;
import com.pellefen.red.utils.WindowUtil;
import com.pellefen.red.widget.MyCityPopupWindow;
import com.pellefen.red.widget.MyPopupWindow;
import com.pellefen.red.widget.TextAndArrowView;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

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

/**
 * 首页-动态
 */

public class TabDynamicFragment extends BaseFragment {
    Unbinder unbinder;
    @BindView(R.id.v_dynamic_app_bar)
    AppBarLayout vDynamicAppBar;
    @BindView(R.id.v_dynamic_no_area)
    TextAndArrowView vDynamicNoArea;
    @BindView(R.id.v_dynamic_no_gander)
    TextAndArrowView vDynamicNoGander;
    @BindView(R.id.v_dynamic_rv)
    RecyclerView vDynamicRv;
    @BindView(R.id.v_dynamic_release_time)
    TextAndArrowView vDynamicReleaseTime;
    @BindView(R.id.v_dynamic_select_view)
    LinearLayout vDynamicSelectView;
    @BindView(R.id.v_dynamic_sfl)
    SmartRefreshLayout vDynamicSfl;
    @BindView(R.id.v_dynamic_banner)
    Banner vDynamicBanner;

    private Context mContext;
    private BaseUi baseUi;
    /**
     * 1-based page number sent as pg. It is reset to 1 on refresh or filter change, raised by
     * load-more, and lowered again by onFailure.
     */
    private int mPage = 1;
    /**
     * Index picked in the time popup: 0 sends t=p, and any other value sends t=a.
     */
    private int mReleaseTimePosition;    //发布时间
    /**
     * Index picked in the gender popup: 1 and 2 are sent as g, and any other value leaves g out of
     * the request.
     */
    private int mGanderPosition;    //性别
    private String mRegion;      //地区
    /**
     * Read once from the local database in initView and handed to every DynamicViewHolder;
     * querySingle gives null when no row exists.
     */
    private UserBean mUserBean;
    /**
     * Region id from the city popup. It is sent as r only when non-empty, so null or empty leaves
     * r out.
     */
    private String mCityID;
    /**
     * Backing list shared with the adapter. Pages are appended here in the order their callbacks
     * arrive, and it is cleared before page 1 is requested again.
     */
    private List<DynamicListBean> dataList = new ArrayList<>();
    private DynamicAdapter adapter;
    /**
     * Rebuilt from one item's image URLs each time a picture is tapped.
     */
    private List<UserViewInfo> mThumbViewInfoList = new ArrayList<>();
    /**
     * Drawable ids for the banner; setBanner adds one entry each time it runs.
     */
    private List<Integer> mImgList = new ArrayList<>();

    public TabDynamicFragment() {

    }

    public static TabDynamicFragment newInstance() {
        return new TabDynamicFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }


    /**
     * Delivered on the main thread after a send elsewhere. autoRefresh goes through the refresh
     * listener set in initView, which reloads from page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sendSuccese(SendSucceseEvent event) {
        vDynamicSfl.autoRefresh();
    }

    /**
     * Marks the first item whose dynamic_id equals the event id as praised and then stops. If no
     * loaded item matches, the list is left unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dianzanSuccese(DianzanSuccessEvent event) {
        for (DynamicListBean bean : dataList) {
            if (bean.dynamic_id.equals(event.id)) {
                bean.is_praise = "1";
                adapter.notifyDataSetChanged();
                return;
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tab_dynamic_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Registered here and unregistered in onDestroyView, so subscribers that touch vDynamicSfl
        // or adapter run only while the view exists.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        // setBanner runs after initView; both need the views bound in onCreateView.
        setBanner();
    }

    private void initView() {
        baseUi = new BaseUi(this);
        baseUi.setTitle("动态");

        mUserBean = SQLite.select().from(UserBean.class).querySingle();

        //1.创建adapter
        vDynamicRv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        adapter = new DynamicAdapter(dataList);
        vDynamicRv.setAdapter(adapter);
        // The initial load uses type 1, so no loading dialog is shown.
        getDynamicList(1);

        vDynamicSfl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh restarts at page 1 and empties the list before the request, so the
                // response replaces the feed instead of extending it. The indicator is finished
                // right after the request is queued, and items appear when onResponse appends
                // them.
                mPage = 1;
                dataList.clear();
                mThumbViewInfoList.clear();
                getDynamicList(2);
                adapter.notifyDataSetChanged();
                vDynamicSfl.finishRefresh();
            }
        });

        vDynamicSfl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // mPage is raised before the request; if the request fails, onFailure lowers it
                // back.
                mPage++;
                getDynamicList(2);
                adapter.notifyDataSetChanged();
                vDynamicSfl.finishLoadMore();
            }
        });

    }

    /**
     * Type 2 shows a blocking loading dialog, which the callback dismisses on response or failure;
     * type 1 loads without it. Example: mReleaseTimePosition 0, mGanderPosition 2, mCityID empty
     * and mPage 3 give t=p, g=2, pg=3 and no r, plus timestamp, nonce and token.
     */
    private void getDynamicList(int type) {
        if (type == 2) {
            LoadingDialogUtils.show(getActivity());
        }

        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("timestamp", TimeUtils.timestampToDate());
        map.put("nonce", TimeUtils.getNonce());
        map.put("token", SharedPrefUtils.getInstance(getContext()).getString("userToken"));
        map.put("t", mReleaseTimePosition == 0 ? "p" : "a");
        if (mGanderPosition == 1) {
            map.put("g", "1");
        } else if (mGanderPosition == 2) {
            map.put("g", "2");
        }

        if (ValidateUtil.isNotEmpty(mCityID)) {
            map.put("r", mCityID);
        }
        map.put("pg", String.valueOf(mPage));
        // The sign is computed over the map returned by SignUtils.getAfterSortingParams and added
        // only afterwards, so it does not cover itself. Because that map is a LinkedHashMap, Gson
        // writes the fields in the order the map holds them.
        LinkedHashMap<String, Object> afterSortingParams = SignUtils.getAfterSortingParams(map);
        String sign = SignUtils.getSign(afterSortingParams);
        afterSortingParams.put("sign", sign);           //加上签名

        Gson gson = new Gson();
        // The parameters are sent as a JSON request body.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gson.toJson(afterSortingParams));
        RetrofitManager.getInstance().getHttpService()
                .listDynamic(body)
                .enqueue(new Callback<BaseModel<List<DynamicListBean>>>() {
                    @Override
                    public void onResponse(Call<BaseModel<List<DynamicListBean>>> call, Response<BaseModel<List<DynamicListBean>>> response) {
                        LoadingDialogUtils.dismiss();
                        // When ValidateUtil.isNotEmpty rejects the body, only the dialog is
                        // dismissed: nothing is appended and mPage keeps its value.
                        if (ValidateUtil.isNotEmpty(response.body())) {
                            if ("succeed".equals(response.body().code)) {
                                // Each page is appended, so a caller that wants a fresh list
                                // clears dataList before calling.
                                dataList.addAll(response.body().data);
                                adapter.notifyDataSetChanged();
                            } else if ("tokenValidateFailed".equals(response.body().msg)) {
                                ToastUtil.toastCenter("登录过期，请重新登录");
                                NewLoginActivity.start(getBaseActivity());
                                EventBus.getDefault().post(new LoginExpireEvent());
                            } else {
                                ToastUtil.toastCenter(response.body().message);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseModel<List<DynamicListBean>>> call, Throwable t) {
                        // mPage is rolled back, so the next load-more asks for the page that
                        // failed again.
                        LoadingDialogUtils.dismiss();
                        ToastUtil.toastCenter("网络异常");
                        if (mPage > 1) {
                            mPage--;
                        }
                    }
                });
    }

    /**
     * The banner holds a single local image with autoplay turned off.
     */
    private void setBanner() {
        mImgList.add(R.mipmap.bg_use_rule);
        vDynamicBanner.setBannerStyle(5);
        vDynamicBanner.setImageLoader(new BannerLoader());
        vDynamicBanner.setImages(mImgList);
        vDynamicBanner.setBannerStyle(1);
        vDynamicBanner.isAutoPlay(false);
        vDynamicBanner.start();

        //设置banner点击
        vDynamicBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                PricacyActivity.start(getContext(), 3);
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the @BindView fields; unregistering stops event delivery that would
        // otherwise reach those nulled fields.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.v_dynamic_release_time, R.id.v_dynamic_no_gander, R.id.v_dynamic_no_area
            , R.id.v_program_party, R.id.ic_program_locomotion, R.id.ic_program_travel, R.id.ic_program_eat
            , R.id.ic_program_movie, R.id.ic_program_ktv, R.id.ic_program_shopping, R.id.ic_program_game})
    public void onViewClicked(View view) {
        // Each category icon opens DynamicTypeActivity with first argument 2 and its own string
        // code, passed as it stands. The three filter bars open popups instead.
        switch (view.getId()) {
            case R.id.v_program_party:
                DynamicTypeActivity.start(view.getContext(), 2, "1");
                break;

            case R.id.ic_program_locomotion:
                DynamicTypeActivity.start(view.getContext(), 2, "2");
                break;
            case R.id.ic_program_movie:
                DynamicTypeActivity.start(view.getContext(), 2, "3");
                break;
            case R.id.ic_program_travel:
                DynamicTypeActivity.start(view.getContext(), 2, "4");
                break;
            case R.id.ic_program_eat:
                DynamicTypeActivity.start(view.getContext(), 2, "5");
                break;
            case R.id.ic_program_ktv:
                DynamicTypeActivity.start(view.getContext(), 2, "6");
                break;
            case R.id.ic_program_game:
                DynamicTypeActivity.start(view.getContext(), 2, "7");
                break;
            case R.id.ic_program_shopping:
                DynamicTypeActivity.start(view.getContext(), 2, "9");
                break;

            case R.id.v_dynamic_release_time:
                // Each filter collapses the app bar and shows its popup from a Handler 300 ms
                // later, not immediately.
                vDynamicAppBar.setExpanded(false);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        WindowUtil.showTime(view.getContext(), vDynamicReleaseTime)
                                .setOnConfirmClickListener(new MyPopupWindow.OnConfirmClickListener() {
                                    @Override
                                    public void onConfirmClick(SelecteBean bean, int position) {
                                        // Confirming a choice stores the index, clears the list
                                        // and reloads page 1 with type 1, so no loading dialog
                                        // appears.
                                        vDynamicReleaseTime.setTitle(bean.name);
                                        mReleaseTimePosition = position;
                                        dataList.clear();
                                        adapter.notifyDataSetChanged();
                                        mPage = 1;
                                        getDynamicList(1);
                                    }
                                });
                    }
                }, 300);
                break;
            case R.id.v_dynamic_no_gander:
                vDynamicAppBar.setExpanded(false);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        WindowUtil.showGander(view.getContext(), vDynamicNoGander)
                                .setOnConfirmClickListener(new MyPopupWindow.OnConfirmClickListener() {
                                    @Override
                                    public void onConfirmClick(SelecteBean bean, int position) {
                                        vDynamicNoGander.setTitle(bean.name);
                                        mGanderPosition = position;
                                        dataList.clear();
                                        adapter.notifyDataSetChanged();
                                        mPage = 1;
                                        getDynamicList(1);
                                    }
                                });
                    }
                }, 300);
                break;
            case R.id.v_dynamic_no_area:
                vDynamicAppBar.setExpanded(false);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The region popup is anchored to the whole filter row vDynamicSelectView,
                        // while the other two popups are anchored to their own bar item.
                        WindowUtil.showCityNoAddress(view.getContext(), vDynamicSelectView, null)
                                .setOnConfirmClickListener(new MyCityPopupWindow.OnConfirmClickListener() {
                                    @Override
                                    public void onConfirmClick(SubBean bean) {
                                        vDynamicNoArea.setTitle(bean.name);
                                        // The region id is stored, not a popup index, so it is
                                        // sent directly as r.
                                        mCityID = bean.region_id;
                                        dataList.clear();
                                        adapter.notifyDataSetChanged();
                                        mPage = 1;
                                        getDynamicList(1);
                                    }
                                });
                    }
                }, 300);
                break;
        }
    }

    /**
     * Every row uses DynamicViewHolder. The listener set here links its image and join clicks back
     * to this fragment's data and dialog.
     */
    public class DynamicAdapter extends BaseRecyclerAdapter {
        public DynamicAdapter(List data) {
            super(data);
        }

        @Override
        public
        @NonNull
        BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            DynamicViewHolder holder = new DynamicViewHolder(parent, mUserBean, getBaseActivity());
            holder.setListener(new DynamicViewHolder.OnItemClickListener() {
                @Override
                public void itemOnClick(int position, int imageIndex, GridLayoutManager manager) {
                    //图片点击事件
                    mThumbViewInfoList.clear();
                    // position indexes dataList, so the tapped row's image URLs become the
                    // viewer's list, and imageIndex picks the starting image.
                    for (String url : dataList.get(position).image) {
                        mThumbViewInfoList.add(new UserViewInfo(url));
                    }
                    ShowPicUtils.showPic(getActivity(), mThumbViewInfoList, imageIndex, manager);
                }

                @Override
                public void joinOnClick() {
                    // A join tap only shows the confirmation dialog.
                    showDialog();
                }
            });
            return holder;
        }
    }

    /**
     * Shows a one-button confirmation with no message. All three callbacks are empty, so closing
     * the dialog has no side effect.
     */
    public void showDialog() {
        DialogUtil.showConfirmDialog("报名成功", "", "确定", getFragmentManager(), new ConfirmDialog.OnDialogCallback() {
            @Override
            public void onConfirm() {

            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onCancelClick() {

            }
        });
    }


}
