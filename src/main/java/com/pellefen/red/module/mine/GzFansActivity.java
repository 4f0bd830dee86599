/*
 * Shows the logged-in user's follow list (type 1) or fan list (type 2) and lets the user unfollow
 * or follow back from each row. start passes the type as an Intent extra, and initView reads it
 * (default 1), sets the title and fires one signed JSON request to the matching list endpoint. On
 * success the returned UserBeans are appended to dataList, the list shared with Ganzhudapter; the
 * adapter is then attached and an empty-state view is toggled. Each JoinViewHolder binds the
 * avatar, the name and a button whose text, visibility and action depend on mType. The button
 * leads to userFuser, which updates the bean's follow_id and posts a GuanzhuEvent, then either
 * hides the button or removes the row. A "tokenValidateFailed" msg on any call opens the login
 * screen and finishes this activity.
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
import com.pellefen.red.eventbean.GuanzhuEvent;
import com.pellefen.red.module.home.HomePeopleInfoActivity;
import com.pellefen.red.module.login.NewLoginActivity;
import com.pellefen.red.utils.ImageLoaderZb;
import com.pellefen.red.utils.SharedPrefUtils;
import com.pellefen.red.utils.SignUtils;
import com.pellefen.red.utils.TimeUtils;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GzFansActivity extends BaseActivity {

    @BindView(R.id.v_join_program_rv)
    RecyclerView vJoinProgramRv;

    private BaseUi mBaseUi;
    /**
     * Read from the "type" extra, defaulting to 1. It selects the endpoint and the title, and in
     * each row the button's text, visibility and action.
     */
    private int mType; //1  = 关注   2 = 粉丝
    /**
     * The single locally stored UserBean row, used only for the gender check on avatar clicks.
     */
    private UserBean mUserBean;
    /**
     * Raw list shared by reference with mAdapter. Both list loads append to it and userFuser
     * removes from it, so the adapter sees these changes once notified.
     */
    private List dataList = new ArrayList();
    private Ganzhudapter mAdapter;
    @BindView(R.id.v_no_data)
    LinearLayout mVNoData;


    public static void start(Context context, int type) {
        Intent starter = new Intent(context, GzFansActivity.class);
        starter.putExtra("type", type);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_activity_join_program);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mUserBean = SQLite.select().from(UserBean.class).querySingle();
        mType = getIntent().getIntExtra("type", 1);
        mBaseUi = new BaseUi(this);
        mBaseUi.setBackAction(true);
        mBaseUi.setTitle(mType == 1 ? "关注" : "粉丝");
        vJoinProgramRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapter wraps dataList here but is attached to the RecyclerView only after a
        // successful load. A failed load leaves the list with no adapter and the empty view
        // untouched.
        mAdapter = new Ganzhudapter(dataList);
        if (mType == 1) {
            getGuanzhu();
        } else {
            getFans();
        }
    }

    /**
     * Loads the follow list. It shows the loading dialog and signs timestamp, nonce and the saved
     * token; the sign is computed over the sorted map before it is added, so it never covers
     * itself. The map is posted as JSON to userFulist.
     */
    private void getGuanzhu() {

        LoadingDialogUtils.show(this);
        HashMap<String, Object> map = new HashMap<>();
        map.put("timestamp", TimeUtils.timestampToDate());
        map.put("nonce", TimeUtils.getNonce());
        map.put("token", SharedPrefUtils.getInstance(this).getString("userToken"));
        LinkedHashMap<String, Object> sortedMap = SignUtils.getAfterSortingParams(map);
        sortedMap.put("sign", SignUtils.getSign(sortedMap));
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(sortedMap));
        Call<BaseModel<List<UserBean>>> call = RetrofitManager.getInstance().getHttpService().userFulist(requestBody);
        call.enqueue(new Callback<BaseModel<List<UserBean>>>() {
            @Override
            public void onResponse(Call<BaseModel<List<UserBean>>> call, Response<BaseModel<List<UserBean>>> response) {
                LoadingDialogUtils.dismiss();
                // Every response path dismisses the dialog first, so a null body just ends the
                // call with nothing shown.
                if (ValidateUtil.isNotEmpty(response.body())) {
                    if ("succeed".equals(response.body().code)) {
                        dataList.addAll(response.body().data);
                        vJoinProgramRv.setAdapter(mAdapter);
                        // Example: a reply with an empty data list leaves dataList at size 0, so
                        // the no-data view shows; a reply with one or more rows hides it.
                        mVNoData.setVisibility(dataList.size() == 0 ? View.VISIBLE : View.GONE);
                    } else {
                        // An expired token is detected by msg, while other errors show the
                        // separate message field as a toast.
                        if ("tokenValidateFailed".equals(response.body().msg)) {
                            ToastUtil.toastCenter("登录过期，请重新登录");
                            NewLoginActivity.start(GzFansActivity.this);
                            finish();
                        } else {
                            ToastUtil.toastCenter(response.body().message);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseModel<List<UserBean>>> call, Throwable t) {
                LoadingDialogUtils.dismiss();
            }
        });
    }

    /**
     * Same flow as getGuanzhu but against userFmlist; these fan rows are what the holder's mType 2
     * branches act on.
     */
    private void getFans() {

        LoadingDialogUtils.show(this);
        HashMap<String, Object> map = new HashMap<>();
        map.put("timestamp", TimeUtils.timestampToDate());
        map.put("nonce", TimeUtils.getNonce());
        map.put("token", SharedPrefUtils.getInstance(this).getString("userToken"));
        LinkedHashMap<String, Object> sortedMap = SignUtils.getAfterSortingParams(map);
        sortedMap.put("sign", SignUtils.getSign(sortedMap));
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(sortedMap));
        Call<BaseModel<List<UserBean>>> call = RetrofitManager.getInstance().getHttpService().userFmlist(requestBody);
        call.enqueue(new Callback<BaseModel<List<UserBean>>>() {
            @Override
            public void onResponse(Call<BaseModel<List<UserBean>>> call, Response<BaseModel<List<UserBean>>> response) {
                LoadingDialogUtils.dismiss();
                if (ValidateUtil.isNotEmpty(response.body())) {
                    if ("succeed".equals(response.body().code)) {
                        dataList.addAll(response.body().data);
                        vJoinProgramRv.setAdapter(mAdapter);
                        mVNoData.setVisibility(dataList.size() == 0 ? View.VISIBLE : View.GONE);
                    } else {
                        if ("tokenValidateFailed".equals(response.body().msg)) {
                            ToastUtil.toastCenter("登录过期，请重新登录");
                            NewLoginActivity.start(GzFansActivity.this);
                            finish();
                        } else {
                            ToastUtil.toastCenter(response.body().message);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseModel<List<UserBean>>> call, Throwable t) {
                LoadingDialogUtils.dismiss();
            }
        });
    }


    /**
     * Only onCreateViewHolder is overridden, building a JoinViewHolder for every view type;
     * everything else is inherited from BaseRecyclerAdapter.
     */
    public class Ganzhudapter extends BaseRecyclerAdapter {

        public Ganzhudapter(List data) {
            super(data);
        }

        @NonNull
        @Override
        public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new JoinViewHolder(parent);
        }
    }

    /**
     * Inner, non-static holder, so it can read mType, mUserBean, dataList and mAdapter and call
     * activity methods such as finish and getSupportFragmentManager.
     */
    public class JoinViewHolder extends BaseViewHolder<UserBean> {

        @BindView(R.id.v_gz_fans_head)
        ImageView vGzFansHead;
        @BindView(R.id.v_join_gz_fans_name)
        TextView vJoinGzFansName;
        @BindView(R.id.v_is_guanzhu_butn)
        TextView vIsGuanzhuButn;


        public JoinViewHolder(@NonNull View parent) {
            super(parent, R.layout.gz_fans_item);
            // Fields are bound against itemView after the superclass constructor has been given
            // the gz_fans_item layout id.
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bindData(UserBean data) {
            ImageLoaderZb.loadRadiusImg(data.head_url, vGzFansHead);
            vJoinGzFansName.setText(data.user_name);
            // Follow-list rows always show an unfollow button. Fan rows show a follow button only
            // when follow_id is the string "0"; any other value hides it.
            if (mType == 1) {
                vIsGuanzhuButn.setText("取消关注");
            } else {
                vIsGuanzhuButn.setText("+关注");
                if ("0".equals(data.follow_id)) {
                    vIsGuanzhuButn.setVisibility(View.VISIBLE);
                } else {
                    vIsGuanzhuButn.setVisibility(View.GONE);
                }
            }

            // Listeners are set on every bind and capture this bind's data, replacing those left
            // from any earlier bean this recycled holder showed.
            vGzFansHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Compares the stored user's gender with the row's. Equal values block the
                    // profile with a toast; different values open HomePeopleInfoActivity with the
                    // row's user_id.
                    if (mUserBean.gender.equals(data.gender)) {
                        ToastUtil.toastCenter("同性不可查看");
                    } else {
                        HomePeopleInfoActivity.start(v.getContext(), data.user_id);
                    }
                }
            });

            vIsGuanzhuButn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unfollowing goes through a confirm dialog first, while following a fan back
                    // calls userFuser at once. Both pass the adapter position as read at click
                    // time.
                    if (mType == 1) {
                        showDialog(data, getAdapterPosition());
                    } else {
                        userFuser(data, getAdapterPosition());
                    }
                }
            });

        }

        /**
         * One endpoint serves both directions: the body carries user_id in fan mode and follow_id
         * otherwise. It is signed like the list requests, but no loading dialog is shown.
         */
        private void userFuser(UserBean data, int position) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("timestamp", TimeUtils.timestampToDate());
            map.put("nonce", TimeUtils.getNonce());
            map.put("token", SharedPrefUtils.getInstance(GzFansActivity.this).getString("userToken"));
            if (mType == 2) {
                map.put("user_id", data.user_id);
            } else {
                map.put("follow_id", data.follow_id);
            }
            LinkedHashMap<String, Object> sortedMap = SignUtils.getAfterSortingParams(map);
            sortedMap.put("sign", SignUtils.getSign(sortedMap));
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(sortedMap));
            Call<BaseModel<UserBean>> call = RetrofitManager.getInstance().getHttpService().userFuser(requestBody);
            call.enqueue(new Callback<BaseModel<UserBean>>() {
                @Override
                public void onResponse(Call<BaseModel<UserBean>> call, Response<BaseModel<UserBean>> response) {
                    // A null body ends handling with no toast, and onFailure below does nothing,
                    // so both cases are silent.
                    if (response.body() == null) {
                        return;
                    }
                    if ("succeed".equals(response.body().code)) {
                        // Non-empty data counts as a completed follow: the bean takes the returned
                        // follow_id and the button hides. Empty data counts as an unfollow:
                        // follow_id is reset to "0" and the row leaves the list. Both paths post a
                        // GuanzhuEvent.
                        if (ValidateUtil.isNotEmpty(response.body().data)) {
                            data.follow_id = response.body().data.follow_id;
                            EventBus.getDefault().post(GuanzhuEvent.getInstance());
                            vIsGuanzhuButn.setVisibility(View.GONE);
                            ToastUtil.toastCenter("已关注");
                        } else {
                            data.follow_id = "0";
                            EventBus.getDefault().post(GuanzhuEvent.getInstance());
                            // Removes this row's bean, not the click-time position, which an
                            // earlier removal may have shifted. notifyDataSetChanged rebinds all
                            // rows.
                            dataList.remove(data);
                            mAdapter.notifyDataSetChanged();
                        }
                    } else {
                        if ("tokenValidateFailed".equals(response.body().msg)) {
                            ToastUtil.toastCenter("登录过期，请重新登录");
                            NewLoginActivity.start(GzFansActivity.this);
                            finish();
                        } else {
                            ToastUtil.toastCenter(response.body().message);
                        }
                    }
                }

                @Override
                public void onFailure(Call<BaseModel<UserBean>> call, Throwable t) {

                }
            });
        }


        /**
         * Only the confirm button calls userFuser; cancel and dismiss do nothing.
         */
        public void showDialog(UserBean data, int position) {
            DialogUtil.showConfirmDialog("是否取消关注？", "取消", "确认", getSupportFragmentManager(), new ConfirmDialog.OnDialogCallback() {
                @Override
                public void onConfirm() {
                    userFuser(data, position);
                }

                @Override
                public void onCancelClick() {

                }

                @Override
                public void onCancel() {

                }
            });
        }
    }


}
