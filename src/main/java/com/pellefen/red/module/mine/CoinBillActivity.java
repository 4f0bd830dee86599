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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.pellefen.red.R;
import com.pellefen.red.api.bean.BaseModel;
import com.pellefen.red.api.bean.BillBean;
import com.pellefen.red.api.http.RetrofitManager;
import com.pellefen.red.base.parent.BaseActivity;
import com.pellefen.red.base.parent.BaseRecyclerAdapter;
import com.pellefen.red.base.parent.BaseUi;
import com.pellefen.red.base.parent.BaseViewHolder;
import com.pellefen.red.base.utils.LoadingDialogUtils;
import com.pellefen.red.base.utils.ToastUtil;
import com.pellefen.red.base.utils.ValidateUtil;
import com.pellefen.red.module.login.NewLoginActivity;
import com.pellefen.red.utils.SharedPrefUtils;
import com.pellefen.red.utils.SignUtils;
import com.pellefen.red.utils.TimeExchange;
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
 * 金币账单
 */
public class CoinBillActivity extends BaseActivity {

    @BindView(R.id.v_join_program_rv)
    RecyclerView vJoinProgramRv;
    @BindView(R.id.v_no_data)
    LinearLayout mVNoData;

    private BaseUi mBaseUi;
    private BillAdapter mAdapter;
    private List dataList = new ArrayList<>();

    public static void start(Context context) {
        Intent intent = new Intent(context, CoinBillActivity.class);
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
        mBaseUi.setTitle("账单");
        vJoinProgramRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mAdapter = new BillAdapter(dataList);
        getBill();
    }

    private void getBill() {
        LoadingDialogUtils.show(this);
        HashMap<String, Object> params = new HashMap<>();
        params.put("timestamp", TimeUtils.timestampToDate());
        params.put("nonce", TimeUtils.getNonce());
        params.put("token", SharedPrefUtils.getInstance(this).getString("userToken"));
        LinkedHashMap<String, Object> sortingParams = SignUtils.getAfterSortingParams(params);
        sortingParams.put("sign", SignUtils.getSign(sortingParams));
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(sortingParams));

        RetrofitManager.getInstance().getHttpService().userBill(body).enqueue(new retrofit2.Callback<BaseModel<List<BillBean>>>() {
            @Override
            public void onResponse(Call<BaseModel<List<BillBean>>> call, Response<BaseModel<List<BillBean>>> response) {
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
                        NewLoginActivity.start(CoinBillActivity.this);
                        finish();
                    } else {
                        ToastUtil.toastCenter(response.body().message);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseModel<List<BillBean>>> call, Throwable t) {
                LoadingDialogUtils.dismiss();
                ToastUtil.toastCenter("网络异常");
            }
        });
    }

    public class BillAdapter extends BaseRecyclerAdapter {
        public BillAdapter(List dataList) {
            super(dataList);
        }

        @NonNull
        @Override
        public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new BillViewHolder(parent);
        }
    }

    /**
     * 一条账单：收入/支出、时间、金币数（负数为支出）
     */
    public class BillViewHolder extends BaseViewHolder<BillBean> {
        @BindView(R.id.v_bill_type)
        TextView vBillType;
        @BindView(R.id.v_bill_time)
        TextView vBillTime;
        @BindView(R.id.v_bill_amount)
        TextView vBillAmount;

        public BillViewHolder(@NonNull View parent) {
            super(parent, R.layout.mine_item_coin_bill);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bindData(BillBean data) {
            boolean out = data.amount != null && data.amount.startsWith("-");
            vBillType.setText(out ? "支出" : "收入");
            vBillAmount.setText(out ? data.amount : "+" + data.amount);
            vBillAmount.setTextColor(getResources().getColor(out ? R.color.col_000 : R.color.colorAccent));
            vBillTime.setText(ValidateUtil.isEmpty(data.pay_time) || "0".equals(data.pay_time) ? "" : TimeExchange.timestampToString(Long.parseLong(data.pay_time)));
        }
    }
}
