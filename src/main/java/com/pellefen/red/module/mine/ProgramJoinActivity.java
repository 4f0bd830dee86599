/*
 * Shows the people who signed up for one item, identified by the pid passed in the intent. On
 * create, the views are bound, the list is set up and one signed JSON request is sent. Its
 * callback fills the shared list, attaches the adapter and toggles the empty-state view, or sends
 * the user to login when the token is rejected. The adapter creates a single holder type, and each
 * holder shows the avatar, name and sign-up time and opens the person's profile when the avatar is
 * tapped.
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
import com.pellefen.red.api.bean.JoinPeopleBean;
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
import com.pellefen.red.utils.TimeExchange;
import com.pellefen.red.utils.TimeUtils;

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
 * 报名人员页面
 */
public class ProgramJoinActivity extends BaseActivity {

    @BindView(R.id.v_join_program_rv)
    RecyclerView vJoinProgramRv;
    @BindView(R.id.v_no_data)
    LinearLayout mVNoData;
    private BaseUi mBaseUi;
    /**
     * Raw list shared with the adapter; the network callback appends to it on the main thread.
     */
    private List dataList = new ArrayList<>();
    private JoinAdapter mAdapter;
    private String mPid;

    /**
     * The pid is stored under the "id" extra, the same key that initView reads back.
     */
    public static void start(Context context, String pid) {
        Intent intent = new Intent(context, ProgramJoinActivity.class);
        intent.putExtra("id", pid);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_activity_join_program);
        // Binding must come before initView, which uses vJoinProgramRv.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mPid = getIntent().getStringExtra("id");
        mBaseUi = new BaseUi(this);
        mBaseUi.setBackAction(true);
        mBaseUi.setTitle("报名人员");
        vJoinProgramRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mAdapter = new JoinAdapter(dataList);
        joinProgramPeople();
    }

    //报名人员
    private void joinProgramPeople() {
        LoadingDialogUtils.show(this);
        HashMap<String, Object> params = new HashMap<>();
        params.put("timestamp", TimeUtils.timestampToDate());
        params.put("nonce", TimeUtils.getNonce());
        params.put("token", SharedPrefUtils.getInstance(this).getString("userToken"));
        params.put("pid", mPid);
        // The other params are sorted first and the sign is computed over that sorted map, then
        // put in last, so the sign is not part of its own input.
        LinkedHashMap<String, Object> afterSortingParams = SignUtils.getAfterSortingParams(params);
        afterSortingParams.put("sign", SignUtils.getSign(afterSortingParams));
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new Gson().toJson(afterSortingParams));
        RetrofitManager.getInstance()
                .getHttpService()
                .programUser(requestBody)
                .enqueue(new Callback<BaseModel<List<JoinPeopleBean>>>() {
                    @Override
                    public void onResponse(Call<BaseModel<List<JoinPeopleBean>>> call, Response<BaseModel<List<JoinPeopleBean>>> response) {
                        LoadingDialogUtils.dismiss();
                        // An empty body is ignored, apart from the loading dialog already being
                        // dismissed.
                        if (ValidateUtil.isNotEmpty(response.body())) {
                            if ("succeed".equals(response.body().code)) {
                                dataList.addAll(response.body().data);
                                // The adapter is only attached once data has arrived, so the list
                                // stays blank until then; with 0 items the no-data view becomes
                                // visible, and with 3 items it is hidden.
                                vJoinProgramRv.setAdapter(mAdapter);
                                mVNoData.setVisibility(dataList.size() == 0 ? View.VISIBLE : View.GONE);
                            } else if ("tokenValidateFailed".equals(response.body().msg)) {
                                ToastUtil.toastCenter("登录过期，请重新登录");
                                NewLoginActivity.start(ProgramJoinActivity.this);
                                finish();
                            } else
                                ToastUtil.toastCenter(response.body().message);
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseModel<List<JoinPeopleBean>>> call, Throwable t) {
                        // A network failure only closes the loading dialog; no retry or toast
                        // follows.
                        LoadingDialogUtils.dismiss();
                    }
                });
    }

    //adapter
    public class JoinAdapter extends BaseRecyclerAdapter {
        public JoinAdapter(List dataList) {
            super(dataList);
        }

        @NonNull
        @Override
        public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            // The view type i is ignored, and the parent ViewGroup is handed to the holder, whose
            // superclass receives the row layout id.
            return new JoinViewHolder(viewGroup);
        }
    }

    public class JoinViewHolder extends BaseViewHolder<JoinPeopleBean> {
        @BindView(R.id.v_join_program_head)
        ImageView vJoinProgramHead;
        @BindView(R.id.v_join_program_nike_name)
        TextView vJoinProgramNikeName;
        @BindView(R.id.v_join_time)
        TextView vJoinTime;

        public JoinViewHolder(@NonNull View itemView) {
            super(itemView, R.layout.join_program_item);
            // Binds against this.itemView, the holder's view set up by the superclass, not the
            // parent passed in as the argument.
            ButterKnife.bind(this, this.itemView);
        }

        @Override
        public void bindData(JoinPeopleBean joinPeopleBean) {
            ImageLoaderZb.loadRadiusImg(joinPeopleBean.head_url,vJoinProgramHead);
            vJoinProgramNikeName.setText(joinPeopleBean.user_name);
            // create_time must be a decimal string that fits an int; anything else, such as a
            // value above 2147483647, makes parseInt throw.
            vJoinTime.setText(TimeExchange.timestampToString(Integer.parseInt(joinPeopleBean.create_time)));
            // The listener is set on every bind, so a recycled holder opens the profile of the
            // person it currently shows.
            vJoinProgramHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HomePeopleInfoActivity.start(v.getContext(), joinPeopleBean.user_id);
                }
            });
        }
    }
}
