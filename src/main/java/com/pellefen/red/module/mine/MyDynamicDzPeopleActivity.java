/*
 * Lists the users who liked one post, identified by the id passed to start, using the dynamicPuser
 * endpoint. initView reads the logged-in user from the local database and the post id from the
 * intent, then sends a single request; there is no paging or refresh. The adapter is created over
 * dataList up front but attached to the RecyclerView only after a successful reply has appended
 * its rows. Each row's avatar opens that user's profile unless both users have the same gender.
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
import com.pellefen.red.utils.ImageLoaderZb;
import com.pellefen.red.utils.SharedPrefUtils;
import com.pellefen.red.utils.SignUtils;
import com.pellefen.red.utils.TimeExchange;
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
 * 我的动态--点赞人员列表
 */
public class MyDynamicDzPeopleActivity extends BaseActivity {

    @BindView(R.id.v_join_program_rv)
    RecyclerView vJoinProgramRv;
    @BindView(R.id.v_no_data)
    LinearLayout mVNoData;

    private JoinAdapter mAdapter;
    /**
     * Current user, loaded once from SQLite through DBFlow; its gender is compared with each
     * liker's when an avatar is tapped.
     */
    private UserBean mUserBean;
    private String mPid;
    private BaseUi mBaseUi;

    public static void start(Context context, String pid) {
        Intent intent = new Intent(context, MyDynamicDzPeopleActivity.class);
        intent.putExtra("id", pid);
        context.startActivity(intent);
    }

    /**
     * Raw list shared with JoinAdapter; rows are appended only by the single request's reply.
     */
    private List dataList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_activity_join_program);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // querySingle returns the first stored UserBean, or null when the table is empty.
        mUserBean = SQLite.select().from(UserBean.class).querySingle();
        mPid = getIntent().getStringExtra("id");
        mBaseUi = new BaseUi(this);
        mBaseUi.setBackAction(true);
        mBaseUi.setTitle("点赞");

        vJoinProgramRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        // The adapter is created here but attached in onResponse, so the list has no adapter until
        // data arrives, and a failed request leaves it blank without the empty view.
        mAdapter = new MyDynamicDzPeopleActivity.JoinAdapter(dataList);
        getDzPeople();
    }

    /**
     * 点赞列表
     */
    private void getDzPeople() {
        // Uses the same signing scheme as the other requests: sorted parameters, a sign computed
        // over them and then added, sent as JSON.
        LoadingDialogUtils.show(this);
        HashMap<String, Object> params = new HashMap<>();
        params.put("timestamp", TimeUtils.timestampToDate());
        params.put("nonce", TimeUtils.getNonce());
        params.put("token", SharedPrefUtils.getInstance(this).getString("userToken"));
        params.put("pid", mPid);
        LinkedHashMap<String, Object> sortingParams = SignUtils.getAfterSortingParams(params);
        sortingParams.put("sign", SignUtils.getSign(sortingParams));
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(mediaType, new Gson().toJson(sortingParams));

        RetrofitManager.getInstance().getHttpService().dynamicPuser(body).enqueue(new retrofit2.Callback<BaseModel<List<JoinPeopleBean>>>() {
            @Override
            public void onResponse(Call<BaseModel<List<JoinPeopleBean>>> call, Response<BaseModel<List<JoinPeopleBean>>> response) {
                LoadingDialogUtils.dismiss();
                if (ValidateUtil.isNotEmpty(response.body())) {
                    if ("succeed".equals(response.body().code)) {
                        dataList.addAll(response.body().data);
                        // Attaching the adapter after the rows are appended is what makes them
                        // show, so no notify call is needed. The empty view appears only when the
                        // reply had zero rows.
                        vJoinProgramRv.setAdapter(mAdapter);
                        mVNoData.setVisibility(dataList.size() == 0 ? View.VISIBLE : View.GONE);
                    } else if ("tokenValidateFailed".equals(response.body().msg)) {
                        ToastUtil.toastCenter("登录过期，请重新登录");
                        NewLoginActivity.start(MyDynamicDzPeopleActivity.this);
                        finish();
                    } else {
                        ToastUtil.toastCenter(response.body().message);
                    }
                }
            }
            @Override
            public void onFailure(Call<BaseModel<List<JoinPeopleBean>>> call, Throwable t) {
                LoadingDialogUtils.dismiss();
                ToastUtil.toastCenter("网络异常");
            }
        });
    }

    public class JoinAdapter extends BaseRecyclerAdapter {
        public JoinAdapter(List dataList) {
            super(dataList);
        }

        @NonNull
        @Override
        public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Every row uses the same holder, and the parent group is what the holder receives as
            // its view argument.
            return new JoinViewHolder(parent);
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
            // Binds against this.itemView as it stands after the super call, not against the
            // constructor argument.
            ButterKnife.bind(this, this.itemView);
        }

        @Override
        public void bindData(JoinPeopleBean data) {
            ImageLoaderZb.loadRadiusImg(data.head_url, vJoinProgramHead);
            vJoinProgramNikeName.setText(data.user_name);
            // create_time must be a decimal string that fits in an int; Integer.parseInt throws
            // NumberFormatException otherwise, for example on a value above 2147483647.
            vJoinTime.setText(TimeExchange.timestampToString(Integer.parseInt(data.create_time)));
            vJoinProgramHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // equals is called on the current user's gender, so mUserBean and its gender
                    // must be non-null. The same gender shows a toast; any other value opens
                    // HomePeopleInfoActivity for the liker's user_id.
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
