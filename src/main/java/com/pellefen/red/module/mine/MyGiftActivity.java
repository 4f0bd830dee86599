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
import com.pellefen.red.api.bean.MyGiftBean;
import com.pellefen.red.api.http.RetrofitManager;
import com.pellefen.red.base.parent.BaseActivity;
import com.pellefen.red.base.parent.BaseRecyclerAdapter;
import com.pellefen.red.base.parent.BaseUi;
import com.pellefen.red.base.parent.BaseViewHolder;
import com.pellefen.red.base.utils.LoadingDialogUtils;
import com.pellefen.red.base.utils.ToastUtil;
import com.pellefen.red.base.utils.ValidateUtil;
import com.pellefen.red.module.home.HomePeopleInfoActivity;
import com.pellefen.red.module.login.NewLoginActivity;
import com.pellefen.red.utils.ImageLoaderZb;
import com.pellefen.red.utils.SharedPrefUtils;
import com.pellefen.red.utils.SignUtils;
import com.pellefen.red.utils.TimeUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 收到的礼物：送礼人、礼物、数量
 */
public class MyGiftActivity extends BaseActivity {

    @BindView(R.id.v_join_program_rv)
    RecyclerView vJoinProgramRv;
    @BindView(R.id.v_no_data)
    LinearLayout mVNoData;

    private BaseUi mBaseUi;
    private GiftAdapter mAdapter;
    private List dataList = new ArrayList<>();

    public static void start(Context context) {
        Intent intent = new Intent(context, MyGiftActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_activity_join_program);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mBaseUi = new BaseUi(this);
        mBaseUi.setBackAction(true);
        mBaseUi.setTitle("收到的礼物");
        vJoinProgramRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mAdapter = new GiftAdapter(dataList);
        getGiftList();
    }

    private void getGiftList() {
        LoadingDialogUtils.show(this);
        HashMap<String, Object> params = new HashMap<>();
        params.put("timestamp", TimeUtils.timestampToDate());
        params.put("nonce", TimeUtils.getNonce());
        params.put("token", SharedPrefUtils.getInstance(this).getString("userToken"));
        LinkedHashMap<String, Object> sortingParams = SignUtils.getAfterSortingParams(params);
        sortingParams.put("sign", SignUtils.getSign(sortingParams));
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(sortingParams));

        RetrofitManager.getInstance().getHttpService().userUglist(body).enqueue(new retrofit2.Callback<BaseModel<List<MyGiftBean>>>() {
            @Override
            public void onResponse(Call<BaseModel<List<MyGiftBean>>> call, Response<BaseModel<List<MyGiftBean>>> response) {
                LoadingDialogUtils.dismiss();
                if (ValidateUtil.isNotEmpty(response.body())) {
                    if ("succeed".equals(response.body().code)) {
                        if (response.body().data != null) {
                            dataList.addAll(response.body().data);
                        }
                        vJoinProgramRv.setAdapter(mAdapter);
                        mVNoData.setVisibility(dataList.size() == 0 ? View.VISIBLE : View.GONE);
                    } else if ("tokenValidateFailed".equals(response.body().msg)) {
                        ToastUtil.toastCenter("登录过期，请重新登录");
                        NewLoginActivity.start(MyGiftActivity.this);
                        finish();
                    } else {
                        ToastUtil.toastCenter(response.body().message);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseModel<List<MyGiftBean>>> call, Throwable t) {
                LoadingDialogUtils.dismiss();
                ToastUtil.toastCenter("网络异常");
            }
        });
    }

    public class GiftAdapter extends BaseRecyclerAdapter {
        public GiftAdapter(List dataList) {
            super(dataList);
        }

        @NonNull
        @Override
        public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new GiftViewHolder(parent);
        }
    }

    public class GiftViewHolder extends BaseViewHolder<MyGiftBean> {
        @BindView(R.id.v_gift_head)
        ImageView vGiftHead;
        @BindView(R.id.v_gift_user_name)
        TextView vGiftUserName;
        @BindView(R.id.v_gift_img)
        ImageView vGiftImg;
        @BindView(R.id.v_gift_num)
        TextView vGiftNum;

        public GiftViewHolder(@NonNull View parent) {
            super(parent, R.layout.mine_item_my_gift);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bindData(MyGiftBean data) {
            ImageLoaderZb.loadRadiusImg(data.head_image, vGiftHead);
            vGiftUserName.setText(data.user_name);
            ImageLoaderZb.loadImg(data.gift_image, vGiftImg);
            vGiftNum.setText("x" + data.total_num);
            vGiftHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HomePeopleInfoActivity.start(v.getContext(), data.user_id);
                }
            });
        }
    }
}
