/*
 * Lists dynamics of one type or category in a paged, refreshable list, with filters for gender,
 * area and release time. start() passes the type and category id as extras, and onCreate binds the
 * views, registers for EventBus and calls initView. initView reads those extras and triggers the
 * first fetch through getDynamicList. getDynamicList builds a signed JSON request from the shared
 * filter and page fields. Its callback appends the results to dataList, which the adapter
 * displays. Refresh, load-more and every filter change reset or advance mPage before fetching
 * again. The like event from EventBus patches matching items in place.
 */
package com.pellefen.red.module.dynamic;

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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.pellefen.red.R;
import com.pellefen.red.api.bean.BaseModel;
import com.pellefen.red.api.bean.DynamicListBean;
import com.pellefen.red.api.bean.SelecteBean;
import com.pellefen.red.api.bean.SubBean;
import com.pellefen.red.api.bean.UserViewInfo;
import com.pellefen.red.api.http.RetrofitManager;
import com.pellefen.red.base.bean.UserBean;
import com.pellefen.red.base.parent.BaseActivity;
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
import com.pellefen.red.module.dynamic.viewholder.DynamicTypeViewHolder;
import com.pellefen.red.module.login.NewLoginActivity;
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

public class DynamicTypeActivity extends BaseActivity {
    /**
     * Created in initView but attached to the RecyclerView only when page 1 comes back
     * successfully.
     */
    private DynamicTypeAdapter adapter;
    private BaseUi baseUi;
    @BindView(R.id.v_dynamic_type_rv)
    RecyclerView vDynamicTypeRv;
    @BindView(R.id.v_dynamic_srl)
    SmartRefreshLayout vDynamicSrl;
    @BindView(R.id.v_dynamic_type_no_gander)
    TextAndArrowView vDynamicTypeNoGander;
    @BindView(R.id.v_dynamic_type_no_area)
    TextAndArrowView vDynamicTypeNoArea;
    @BindView(R.id.v_dynamic_type_type_release_time)
    TextAndArrowView vDynamicTypeTypeReleaseTime;
    private UserBean mUserBean;
    /**
     * One-based page sent as "pg". It is reset to 1 by refresh and filter changes, raised by
     * load-more, and lowered again when a later page fails.
     */
    private int mPage = 1;
    /**
     * 1 selects group dynamics; any other value selects programs, which also sends mCategoryId as
     * "cid" and changes the screen title.
     */
    private int mType;
    private String mCategoryId;
    /**
     * Set to the same region id as mCityId when an area is picked. Non-empty values are sent as
     * "region" and "r" respectively.
     */
    private String mRegion;
    /**
     * 性别筛选位置（1、2 作为参数 g 传递，其余不传）
     */
    private double mGanderPosition;

    /**
     * 发布时间筛选位置（0 传 p，其余传 a）
     */
    private int mReleaseTimePosition;
    /**
     * 发布城市id
     */
    private String mCityId;

    /**
     * Backing list shared with the adapter. Results are appended here and filters clear it, so it
     * must only be mutated on the main thread.
     */
    private List<DynamicListBean> dataList = new ArrayList<>();

    /**
     * The required way to open this screen, because initView reads "type" and "categoryId" from
     * the intent extras put here.
     */
    public static void start(Context context, int type, String categoryId) {
        Intent intent = new Intent(context, DynamicTypeActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("categoryId", categoryId);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dynamic_activity_dynamic_type);
        ButterKnife.bind(this);
        // Registration must stay paired with the unregister in onDestroy, or the bus keeps
        // delivering to a destroyed activity.
        EventBus.getDefault().register(this);
        initView();
    }

    /**
     * Delivered on the main thread, so dataList and the adapter can be touched directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dianzanSuccese(DianzanSuccessEvent event) {
        // Marks only the first item whose dynamic_id equals event.id as praised, then refreshes
        // the list. If no item matches, nothing changes.
        for (DynamicListBean dynamicListBean : dataList) {
            if (dynamicListBean.dynamic_id.equals(event.id)) {
                dynamicListBean.is_praise = "1";
                adapter.notifyDataSetChanged();
                break;
            }
        }
    }

    private void initView() {
        mUserBean = SQLite.select().from(UserBean.class).querySingle();
        // getExtras() is null when the activity was not launched with extras, and then this line
        // throws NullPointerException.
        mType = getIntent().getExtras().getInt("type");
        mCategoryId = getIntent().getExtras().getString("categoryId");
        baseUi = new BaseUi(this);
        baseUi.setBackAction(true);
        baseUi.setTitle(mType == 1 ? "动态分类" : "节目分类");
        vDynamicTypeRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new DynamicTypeAdapter(dataList);
        // The first fetch runs before the refresh listeners are installed, with mPage still 1 and
        // no filters set.
        getDynamicList();

        vDynamicSrl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh starts over: page 1, empty list, then a new fetch. The indicator is
                // closed immediately rather than when the response arrives.
                mPage = 1;
                dataList.clear();
                getDynamicList();
                adapter.notifyDataSetChanged();
                vDynamicSrl.finishRefresh();
            }
        });
        vDynamicSrl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more fetches the next page. For example, with mPage at 2 it becomes 3, and
                // if that request fails the callback moves it back to 2.
                mPage++;
                getDynamicList();
                adapter.notifyDataSetChanged();
                vDynamicSrl.finishLoadMore();
            }
        });
    }

    @OnClick({R.id.v_dynamic_type_no_gander, R.id.v_dynamic_type_no_area, R.id.v_dynamic_type_type_release_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.v_dynamic_type_no_gander:
                WindowUtil.showGander(view.getContext(), vDynamicTypeNoGander).setOnConfirmClickListener(new MyPopupWindow.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick(SelecteBean selecteBean, int position) {
                        vDynamicTypeNoGander.setTitle(selecteBean.name);
                        // The popup position is stored as-is. getDynamicList sends only positions
                        // 1 and 2 as the gender filter.
                        mGanderPosition = position;
                        dataList.clear();
                        adapter.notifyDataSetChanged();
                        mPage = 1;
                        getDynamicList();
                    }
                });
                break;
            case R.id.v_dynamic_type_no_area:
                WindowUtil.showCityNoAddress(view.getContext(), vDynamicTypeNoArea, null).setOnConfirmClickListener(new MyCityPopupWindow.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick(SubBean subBean) {
                        vDynamicTypeNoArea.setTitle(subBean.name);
                        mCityId = subBean.region_id;
                        dataList.clear();
                        adapter.notifyDataSetChanged();
                        mPage = 1;
                        mRegion = subBean.region_id;
                        getDynamicList();
                    }
                });
                break;
            case R.id.v_dynamic_type_type_release_time:
                WindowUtil.showTime(view.getContext(), vDynamicTypeTypeReleaseTime).setOnConfirmClickListener(new MyPopupWindow.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick(SelecteBean selecteBean, int position) {
                        vDynamicTypeTypeReleaseTime.setTitle(selecteBean.name);
                        mReleaseTimePosition = position;
                        dataList.clear();
                        adapter.notifyDataSetChanged();
                        mPage = 1;
                        getDynamicList();
                    }
                });
                break;
            default:
                break;
        }
    }

    private void getDynamicList() {
        // Every call shows the loading dialog, and both callback paths dismiss it.
        LoadingDialogUtils.show(this);
        HashMap<String, Object> map = new HashMap<>();
        // The timestamp and nonce are regenerated per request, so each signature is computed over
        // fresh values.
        map.put("timestamp", TimeUtils.timestampToDate());
        map.put("nonce", TimeUtils.getNonce());
        if (ValidateUtil.isNotEmpty(mRegion)) {
            map.put("region", mRegion);
        }
        map.put("token", SharedPrefUtils.getInstance(this).getString("userToken"));
        if (mType == 1) {
            map.put("type", "group");
        } else {
            map.put("type", "program");
            map.put("cid", mCategoryId);
        }
        // Release-time position 0 sends "p" and every other position sends "a".
        map.put("t", mReleaseTimePosition == 0 ? "p" : "a");
        // For example, position 2 sends g="2", while position 0 or 3 leaves "g" out of the
        // request.
        if (mGanderPosition == 1) {
            map.put("g", "1");
        } else if (mGanderPosition == 2) {
            map.put("g", "2");
        }

        if (ValidateUtil.isNotEmpty(mCityId)) {
            map.put("r", mCityId);
        }
        map.put("pg", String.valueOf(mPage));

        // The signature is computed over the parameters returned by SignUtils and only then added,
        // so "sign" is never part of its own input. Any parameter added after this line would not
        // be covered.
        LinkedHashMap<String, Object> afterSortingParams = SignUtils.getAfterSortingParams(map);
        afterSortingParams.put("sign", SignUtils.getSign(afterSortingParams));

        MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json; charset=utf-8");
        Gson gson = new Gson();
        final String json = gson.toJson(afterSortingParams);
        RequestBody body = RequestBody.create(MEDIA_TYPE_JSON, json);

        // The call is asynchronous, so mPage may already have changed when a response arrives.
        RetrofitManager.getInstance().getHttpService().listDynamic(body).enqueue(new Callback<BaseModel<List<DynamicListBean>>>() {
            @Override
            public void onResponse(Call<BaseModel<List<DynamicListBean>>> call, Response<BaseModel<List<DynamicListBean>>> response) {
                LoadingDialogUtils.dismiss();
                // A null body does nothing beyond dismissing the dialog: the list and mPage stay
                // as they are.
                if (ValidateUtil.isNotEmpty(response.body()))
                    if ("succeed".equals(response.body().code)) {
                        dataList.addAll(response.body().data);
                        adapter.notifyDataSetChanged();
                        // The adapter is attached only when the first page succeeds. Later pages
                        // just notify the adapter that is already attached.
                        if (mPage == 1) {
                            vDynamicTypeRv.setAdapter(adapter);
                        }
                    } else if ("tokenValidateFailed".equals(response.body().msg)) {
                        ToastUtil.toastCenter("登录过期，请重新登录");
                        NewLoginActivity.start(DynamicTypeActivity.this);
                        EventBus.getDefault().post(new LoginExpireEvent());
                        finish();
                    } else {
                        ToastUtil.toastCenter(response.body().message);
                        // Undoes the load-more increment so the same page is requested next time.
                        // Page 1 is never decremented.
                        if (mPage > 1) {
                            mPage--;
                        }
                    }
            }

            @Override
            public void onFailure(Call<BaseModel<List<DynamicListBean>>> call, Throwable t) {
                LoadingDialogUtils.dismiss();
                ToastUtil.toastCenter("网络异常");
                if (mPage > 1) {
                    mPage--;
                }
            }
        });
    }

    /**
     * Uses a DynamicTypeViewHolder for every row, passing mType so rows can differ between group
     * and program lists.
     */
    public class DynamicTypeAdapter extends BaseRecyclerAdapter {

        public DynamicTypeAdapter(List dataList) {
            super(dataList);
        }

        @Override
        @NonNull
        public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            DynamicTypeViewHolder dynamicTypeViewHolder = new DynamicTypeViewHolder(parent, mType, DynamicTypeActivity.this);
            dynamicTypeViewHolder.setListener(new DynamicTypeViewHolder.OnItemClickListener() {
                @Override
                public void itemOnClick(int position, List<UserViewInfo> views, GridLayoutManager glm) {
                    // Opens the picture viewer at the tapped image, using that row's image list
                    // and grid layout manager.
                    ShowPicUtils.showPic(DynamicTypeActivity.this, views, position, glm);
                }

                @Override
                public void joinOnClick() {
                    showDialog();
                }
            });
            return dynamicTypeViewHolder;
        }
    }

    /**
     * Shows a one-button confirm dialog after a successful sign-up. All three callbacks are empty,
     * so this screen takes no further action when the dialog closes.
     */
    public void showDialog() {
        DialogUtil.showConfirmDialog("报名成功", "", "确定", getSupportFragmentManager(), new ConfirmDialog.OnDialogCallback() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm() {

            }

            @Override
            public void onCancelClick() {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters after super.onDestroy so that no more like events reach this activity.
        EventBus.getDefault().unregister(this);
        LoadingDialogUtils.unInit();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
