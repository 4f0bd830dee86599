/*
 * Shows the beginner guide as a vertical list of sections, each with a title over its own nested
 * vertical list of text-and-image entries. onCreate binds the views and calls initView, which
 * attaches GuideAdapter to the shared data list and then requests the guide through getGuide. The
 * response callback appends sections to that same list and notifies the adapter, so the adapter
 * never holds a separate copy. GuideAdapter builds a fresh ContentAdapter for each section it
 * binds, while each outer row keeps the inner layout manager its holder set once.
 */
package com.pellefen.red.module.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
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

import com.google.gson.Gson;
import com.pellefen.red.R;
import com.pellefen.red.api.bean.BaseModel;
import com.pellefen.red.api.bean.GuideBean;
import com.pellefen.red.api.http.RetrofitManager;
import com.pellefen.red.base.parent.BaseActivity;
import com.pellefen.red.base.parent.BaseUi;
import com.pellefen.red.base.utils.LoadingDialogUtils;
import com.pellefen.red.base.utils.ToastUtil;
import com.pellefen.red.base.utils.ValidateUtil;
import com.pellefen.red.module.login.NewLoginActivity;
import com.pellefen.red.utils.ImageLoaderZb;
import com.pellefen.red.utils.SharedPrefUtils;
import com.pellefen.red.utils.SignUtils;
import com.pellefen.red.utils.TimeUtils;
import com.pellefen.red.widget.MaxRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * <pre>
 *     desc   : 新手指引
 * </pre>
 */
public class UserGuideActivity extends BaseActivity {
    /**
     * Filled by ButterKnife.bind in onCreate and null before that, so initView can only run after
     * binding.
     */
    @BindView(R.id.v_guide_rv)
    RecyclerView vGuideRv;

    /**
     * Holds GuideBean sections. The same list object is handed to GuideAdapter, so sections added
     * here appear after notifyDataSetChanged.
     */
    private List data = new ArrayList();
    private BaseUi mBaseUi;
    private GuideAdapter mAdapter;

    /**
     * Takes no extras because the screen loads all of its content itself.
     */
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, UserGuideActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_guide);
        // Binding has to come before initView, which uses vGuideRv straight away.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mBaseUi = new BaseUi(this);
        mBaseUi.setBackAction(true);
        mBaseUi.setTitle("新手指引");
        // Children that reach this layout manager without their own layout params get full width
        // and wrap-content height, instead of wrap-content in both directions.
        LinearLayoutManager manager = new LinearLayoutManager(this) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        };
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        vGuideRv.setLayoutManager(manager);
        // The adapter starts on the empty list, and the request fills it later.
        mAdapter = new GuideAdapter(data);
        vGuideRv.setAdapter(mAdapter);
        getGuide();
    }

    private void getGuide() {
        // The dialog is closed in both the response and the failure callback.
        LoadingDialogUtils.show(this);
        //组装公共请求参数
        HashMap<String, Object> map = new HashMap<>();
        map.put("timestamp", TimeUtils.timestampToDate());
        map.put("nonce", TimeUtils.getNonce());
        map.put("token", SharedPrefUtils.getInstance(this).getString("userToken"));
        // The sign is computed over the sorted timestamp, nonce and token and only then added, so
        // it is not part of its own input and comes last in the JSON body.
        LinkedHashMap<String, Object> linkedHashMap = SignUtils.getAfterSortingParams(map);
        linkedHashMap.put("sign", SignUtils.getSign(linkedHashMap));
        //将所有参数json格式化
        RequestBody postBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(linkedHashMap));
        Call<BaseModel<List<GuideBean>>> call = RetrofitManager.getInstance().getHttpService().legalGuide(postBody);
        // The request runs off the main thread, and Retrofit on Android delivers these callbacks
        // on the main thread, so the adapter is updated directly in them.
        call.enqueue(new Callback<BaseModel<List<GuideBean>>>() {
            @Override
            public void onResponse(Call<BaseModel<List<GuideBean>>> call, Response<BaseModel<List<GuideBean>>> response) {
                LoadingDialogUtils.dismiss();
                // When the body fails this check, the only effect is that the dialog closes.
                if (ValidateUtil.isNotEmpty(response.body())) {
                    // Success is read from code, a session expiry from msg, and the error text
                    // from message, which are three different fields of BaseModel.
                    if ("succeed".equals(response.body().code)) {
                        data.addAll(response.body().data);
                        mAdapter.notifyDataSetChanged();
                    } else if ("tokenValidateFailed".equals(response.body().msg)) {
                        ToastUtil.toastCenter("登录过期，请重新登录");
                        NewLoginActivity.start(UserGuideActivity.this);
                        UserGuideActivity.this.finish();
                    } else {
                        ToastUtil.toastCenter(response.body().message);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseModel<List<GuideBean>>> call, Throwable t) {
                // A failed request closes the dialog and says so, and the list stays empty.
                LoadingDialogUtils.dismiss();
                ToastUtil.toastCenter("网络异常");
            }
        });
    }

    /**
     * Outer adapter that shows one row per GuideBean, with its title and an inner list of its
     * content entries.
     */
    private class GuideAdapter extends RecyclerView.Adapter<GuideAdapter.ViewHolder> {

        private List<GuideBean> mGuideList;

        public GuideAdapter(List<GuideBean> mGuideList) {
            this.mGuideList = mGuideList;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_guide, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            GuideBean bean = mGuideList.get(position);
            holder.mVItemTitle.setText(bean.title);
            // Each bind swaps in a new ContentAdapter for this section's entries, and the inner
            // layout manager set in the holder constructor is kept.
            ContentAdapter adapter = new ContentAdapter(bean.content);
            holder.mVItemGuideRv.setAdapter(adapter);
        }

        @Override
        public int getItemCount() {
            return mGuideList.size();
        }

        /**
         * Inner adapter that shows one row per content entry, with its text and an image loaded
         * through ImageLoaderZb.
         */
        class ContentAdapter extends RecyclerView.Adapter<ContentAdapter.ViewHolders> {
            private List<GuideBean.ContentListBean> mContentList;

            public ContentAdapter(List<GuideBean.ContentListBean> mContentList) {
                this.mContentList = mContentList;
            }

            @Override
            public ViewHolders onCreateViewHolder(ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_guide_item, parent, false);
                return new ViewHolders(view);
            }

            @Override
            public void onBindViewHolder(ViewHolders holders, int position) {
                GuideBean.ContentListBean bean = mContentList.get(position);
                holders.mVGuideItemTxt.setText(bean.txt);
                ImageLoaderZb.loadImg(bean.img, holders.mVGuideItemImg);
            }

            @Override
            public int getItemCount() {
                // The section's content list must be non-null, because its size is read here
                // directly.
                return mContentList.size();
            }

            class ViewHolders extends RecyclerView.ViewHolder {

                TextView mVGuideItemTxt;
                ImageView mVGuideItemImg;

                public ViewHolders(View view) {
                    super(view);
                    mVGuideItemTxt = view.findViewById(R.id.v_guide_item_txt);
                    mVGuideItemImg = view.findViewById(R.id.v_guide_item_img);
                }
            }
        }

        /**
         * The layout manager is set once per holder, so rebinding a recycled row only replaces the
         * inner adapter.
         */
        class ViewHolder extends RecyclerView.ViewHolder {

            TextView mVItemTitle;
            MaxRecyclerView mVItemGuideRv;

            public ViewHolder(View view) {
                super(view);
                mVItemTitle = view.findViewById(R.id.v_item_title);
                mVItemGuideRv = view.findViewById(R.id.v_item_guide_rv);
                LinearLayoutManager manager = new LinearLayoutManager(view.getContext());
                manager.setOrientation(LinearLayoutManager.VERTICAL);
                mVItemGuideRv.setLayoutManager(manager);
            }
        }
    }

}
