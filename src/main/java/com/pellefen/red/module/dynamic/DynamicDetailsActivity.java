/*
 * Shows the detail page for one item passed in as a Parcelable, and lets the user like it or sign
 * up for it. onCreate binds the views, reads the item from the intent and the current user from
 * the local database, and initView fills the page. Items of type group get plain content; others
 * get category, time, target, remark and sign-up rows. Like and sign-up send the same signed JSON
 * body from getBody. On success they update mData and the icon and post an EventBus event. An
 * expired token opens the login screen.
 */
package com.pellefen.red.module.dynamic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.pellefen.red.R;
import com.pellefen.red.api.bean.BaseModel;
import com.pellefen.red.api.bean.DynamicListBean;
import com.pellefen.red.api.bean.UserViewInfo;
import com.pellefen.red.api.http.RetrofitManager;
import com.pellefen.red.base.bean.UserBean;
import com.pellefen.red.base.parent.BaseActivity;
import com.pellefen.red.base.utils.DialogUtil;
import com.pellefen.red.base.utils.LoadingDialogUtils;
import com.pellefen.red.base.utils.ToastUtil;
import com.pellefen.red.base.utils.ValidateUtil;
import com.pellefen.red.base.view.dialog.ConfirmDialog;
import com.pellefen.red.eventbean.DianzanSuccessEvent;
import com.pellefen.red.eventbean.SendSucceseEvent;
import com.pellefen.red.module.dynamic.adapter.PicViewAdapter;
import com.pellefen.red.module.home.HomePeopleInfoActivity;
import com.pellefen.red.module.login.NewLoginActivity;
import com.pellefen.red.utils.ImageLoaderZb;
import com.pellefen.red.utils.SharedPrefUtils;
import com.pellefen.red.utils.ShowPicUtils;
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

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 动态/节目详情
 */
public class DynamicDetailsActivity extends BaseActivity {

    /**
     * Views are bound by ButterKnife.bind in onCreate and are null before that call.
     */
    @BindView(R.id.v_comment_btn)
    TextView vCommentBtn;
    @BindView(R.id.v_comment_view)
    RelativeLayout vCommentView;
    @BindView(R.id.v_dynamic_details_back)
    ImageView vDynamicDetailsBack;
    @BindView(R.id.v_dynamic_details_head)
    ImageView vDynamicDetailsHead;
    @BindView(R.id.v_dynamic_details_nike_name)
    TextView vDynamicDetailsNikeName;
    @BindView(R.id.v_dynamic_details_time)
    TextView vDynamicDetailsTime;
    @BindView(R.id.v_dynamic_details_place)
    TextView vDynamicDetailsPlace;
    @BindView(R.id.v_dynamic_details_distance)
    TextView vDynamicDetailsDistance;
    @BindView(R.id.v_dynamic_type_sign_up)
    ImageView vDynamicTypeSignUp;
    @BindView(R.id.v_dynamic_type_more)
    ImageView vDynamicTypeMore;
    @BindView(R.id.v_details_program_img)
    ImageView vDetailsProgramImg;
    @BindView(R.id.v_details_program_content)
    TextView vDetailsProgramContent;
    @BindView(R.id.v_details_time_place_img)
    ImageView vDetailsTimePlaceImg;
    @BindView(R.id.v_details_time_place_content)
    TextView vDetailsTimePlaceContent;
    @BindView(R.id.v_details_hope_object_img)
    ImageView vDetailsHopeObjectImg;
    @BindView(R.id.v_details_hope_object_content)
    TextView vDetailsHopeObjectContent;
    @BindView(R.id.v_details_remark_img)
    ImageView vDetailsRemarkImg;
    @BindView(R.id.v_details_remark_content)
    TextView vDetailsRemarkContent;
    @BindView(R.id.v_dynamic_details_four_text)
    ConstraintLayout vDynamicDetailsFourText;
    @BindView(R.id.v_dynamic_details_content)
    TextView vDynamicDetailsContent;
    @BindView(R.id.v_dynamic_type_img_rv)
    RecyclerView vDynamicTypeImgRv;
    @BindView(R.id.v_dynamic_type_dianzan)
    ImageView vDynamicTypeDianzan;
    @BindView(R.id.v_dynamic_type_see)
    TextView vDynamicTypeSee;
    @BindView(R.id.v_dynamic_type_comment)
    TextView vDynamicTypeComment;
    @BindView(R.id.v_dynamic_details_comment)
    TextView vDynamicDetailsComment;
    @BindView(R.id.v_dynamic_details_comment_rv)
    RecyclerView vDynamicDetailsCommentRv;

    /**
     * The item being shown. Like and sign-up results are written back into it, so later taps see
     * the new state.
     */
    private DynamicListBean mData;
    /**
     * The current user, read from the database. It must exist, since initView and the click
     * handler compare its id and gender.
     */
    private UserBean mUserBean;
    /**
     * Image URLs wrapped for the preview library. The list is filled once in initView and shared
     * with the image click handler.
     */
    private List<UserViewInfo> mThumbViewInfoList = new ArrayList<>();

    /**
     * The item travels as a Parcelable under key data, which onCreate reads back.
     */
    public static void start(Context context, DynamicListBean data) {
        Intent intent = new Intent(context, DynamicDetailsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", data);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dynamic_details);
        ButterKnife.bind(this);
        // Reads the item that start put in the extras, using the same key.
        mData = getIntent().getExtras().getParcelable("data");
        // querySingle returns the first stored user row; the page expects the logged-in user to be
        // stored there.
        mUserBean = SQLite.select().from(UserBean.class).querySingle();
        // initView must run after bind and after both reads, because it uses the bound views,
        // mData and mUserBean.
        initView();
    }

    private void initView() {
        // Group items show only the free-text content; other items show the four labelled rows
        // instead.
        boolean isGroup = "group".equals(mData.type);
        vDynamicDetailsFourText.setVisibility(isGroup ? View.GONE : View.VISIBLE);
        vDynamicDetailsContent.setVisibility(isGroup ? View.VISIBLE : View.GONE);
        vDynamicDetailsNikeName.setText(mData.user_name);
        ImageLoaderZb.loadRadiusHead(mData.head_url, vDynamicDetailsHead);
        if (ValidateUtil.isNotEmpty(mData.create_time)) {
            // create_time is a numeric timestamp string and is only parsed when it is non-empty.
            vDynamicDetailsTime.setText(TimeExchange.timestampToString(Long.parseLong(mData.create_time)));
        }
        vDynamicDetailsPlace.setText(mData.lc_name);
        vDynamicDetailsContent.setText(mData.content);
        vDynamicTypeSee.setText(mData.read);
        // An is_praise value of "1" means the item is already liked, so the selected icon is
        // shown.
        vDynamicTypeDianzan.setImageResource("1".equals(mData.is_praise) ? R.mipmap.ic_dianzan_selected : R.mipmap.ic_dianzan);

        if (isGroup) {
            // Group items never offer sign-up.
            vDynamicTypeSignUp.setVisibility(View.GONE);
        } else {
            vDetailsProgramContent.setText(mData.category_name);
            String programTime = ValidateUtil.isNotEmpty(mData.program_tname) ? mData.program_tname : "";
            // A program_date of "0" means no date, so the row stays empty. Otherwise the formatted
            // timestamp and the optional time name are joined with a space.
            vDetailsTimePlaceContent.setText(!"0".equals(mData.program_date)
                    ? TimeExchange.timestampToString(Integer.decode(mData.program_date)) + " " + programTime : "");
            // Missing target names become empty strings, so the joined text never shows null.
            String target1 = ValidateUtil.isNotEmpty(mData.target1_name) ? mData.target1_name : "";
            String target2 = ValidateUtil.isNotEmpty(mData.target2_name) ? mData.target2_name : "";
            String target3 = ValidateUtil.isNotEmpty(mData.target3_name) ? mData.target3_name : "";
            String target4 = ValidateUtil.isNotEmpty(mData.target4_name) ? mData.target4_name : "";
            vDetailsHopeObjectContent.setText(target1 + " " + target2 + " " + target3 + " " + target4);
            vDetailsRemarkContent.setText(mData.content);
            // Sign-up icon rules: a joined item always shows the selected icon. The active icon
            // appears only when the item has not timed out, has a gender, belongs to someone else,
            // and that person's gender differs from the user's. Every other case shows the
            // disabled icon.
            if ("1".equals(mData.is_join)) {
                vDynamicTypeSignUp.setImageResource(R.mipmap.ic_program_join_selected);
            } else if ("0".equals(mData.is_timeout) && ValidateUtil.isNotEmpty(mData.gender)
                    && !mUserBean.user_id.equals(mData.user_id) && !mData.gender.equals(mUserBean.gender)) {
                vDynamicTypeSignUp.setImageResource(R.mipmap.ic_program_join);
            } else {
                vDynamicTypeSignUp.setImageResource(R.mipmap.ic_program_no_join);
            }
        }

        final GridLayoutManager layoutManager = new GridLayoutManager(this,
                mData.image != null && mData.image.size() == 1 ? 2 : 3);
        vDynamicTypeImgRv.setLayoutManager(layoutManager);
        if (ValidateUtil.isNotEmpty(mData.image)) {
            for (String s : mData.image) {
                mThumbViewInfoList.add(new UserViewInfo(s));
            }
            PicViewAdapter picViewAdapter = new PicViewAdapter(mThumbViewInfoList);
            picViewAdapter.setListener(new PicViewAdapter.OnItemClickListener() {
                @Override
                public void itemOnClick(int position) {
                    // Opens the preview at the tapped position, passing the same list the adapter
                    // shows and the grid's layout manager.
                    ShowPicUtils.showPic(DynamicDetailsActivity.this, mThumbViewInfoList, position, layoutManager);
                }
            });
            vDynamicTypeImgRv.setAdapter(picViewAdapter);
            vDynamicTypeImgRv.setVisibility(View.VISIBLE);
        } else {
            vDynamicTypeImgRv.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.v_dynamic_details_back, R.id.v_dynamic_details_head, R.id.v_dynamic_type_sign_up, R.id.v_dynamic_type_dianzan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.v_dynamic_details_back:
                finish();
                break;
            case R.id.v_dynamic_details_head:
                // Tapping the avatar opens the profile only when the owner's gender differs from
                // the user's.
                if (mData.gender.equals(mUserBean.gender)) {
                    ToastUtil.toastCenter("同性不可查看");
                } else {
                    HomePeopleInfoActivity.start(this, mData.user_id);
                }
                break;
            case R.id.v_dynamic_type_sign_up:
                // Checks run in order: already joined, own or same-gender item, timed out. Only
                // when all of them pass is the request sent.
                if ("1".equals(mData.is_join)) {
                    ToastUtil.toastCenter("您已报名");
                } else if (mData.user_id.equals(mUserBean.user_id) || mData.gender.equals(mUserBean.gender)) {
                    ToastUtil.toastCenter("同性或自己不允许报名");
                } else if ("1".equals(mData.is_timeout)) {
                    ToastUtil.toastCenter("报名时间已过");
                } else {
                    joinProgram();
                }
                break;
            case R.id.v_dynamic_type_dianzan:
                // A like is only sent when is_praise is "0"; any other value ignores the tap.
                if ("0".equals(mData.is_praise)) {
                    dianzan();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds the signed body shared by like and sign-up, with a timestamp, a nonce, the stored
     * user token, pid set to the item id and uid set to the owner's id. SignUtils sorts the
     * parameters and the sign is computed over that sorted map before being appended, so sign is
     * not part of its own input.
     */
    private RequestBody getBody() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("timestamp", TimeUtils.timestampToDate());
        params.put("nonce", TimeUtils.getNonce());
        params.put("token", SharedPrefUtils.getInstance(this).getString("userToken"));
        params.put("pid", mData.dynamic_id);
        params.put("uid", mData.user_id);
        LinkedHashMap<String, Object> param = SignUtils.getAfterSortingParams(params);
        param.put("sign", SignUtils.getSign(param));
        // LinkedHashMap keeps the sorted order, so the JSON lists the fields in that order with
        // sign last.
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(param));
    }

    /**
     * 点赞
     */
    private void dianzan() {
        // The shared loading dialog is closed on every response and on every failure.
        LoadingDialogUtils.show(this);
        // Retrofit delivers enqueue callbacks on the Android main thread, so the views can be
        // updated directly.
        RetrofitManager.getInstance().getHttpService().dynamicPraise(getBody()).enqueue(new Callback<BaseModel>() {
            @Override
            public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {
                LoadingDialogUtils.dismiss();
                // A null body, as Retrofit gives for non-2xx replies, is ignored after the dialog
                // closes.
                if (ValidateUtil.isNotEmpty(response.body())) {
                    // A code of "succeed" marks success. An expired login is signalled through
                    // msg, and any other error shows the server's message text.
                    if ("succeed".equals(response.body().code)) {
                        // Updating mData stops later taps from sending another like.
                        mData.is_praise = "1";
                        vDynamicTypeDianzan.setImageResource(R.mipmap.ic_dianzan_selected);
                        // Posts the item id so that other screens can mark the same item as liked.
                        EventBus.getDefault().post(DianzanSuccessEvent.getInstance(mData.dynamic_id));
                    } else if ("tokenValidateFailed".equals(response.body().msg)) {
                        ToastUtil.toastCenter("登录过期，请重新登录");
                        NewLoginActivity.start(DynamicDetailsActivity.this);
                    } else {
                        ToastUtil.toastCenter(response.body().message);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseModel> call, Throwable t) {
                LoadingDialogUtils.dismiss();
            }
        });
    }

    /**
     * 报名节目
     */
    private void joinProgram() {
        LoadingDialogUtils.show(this);
        RetrofitManager.getInstance().getHttpService().programJoin(getBody()).enqueue(new Callback<BaseModel>() {
            @Override
            public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {
                LoadingDialogUtils.dismiss();
                if (ValidateUtil.isNotEmpty(response.body())) {
                    if ("succeed".equals(response.body().code)) {
                        // Marking the item joined blocks repeat sign-ups, since the click handler
                        // checks is_join first.
                        mData.is_join = "1";
                        vDynamicTypeSignUp.setImageResource(R.mipmap.ic_program_join_selected);
                        EventBus.getDefault().post(SendSucceseEvent.getInstance(1));
                        showDialog();
                    } else if ("tokenValidateFailed".equals(response.body().msg)) {
                        ToastUtil.toastCenter("登录过期，请重新登录");
                        NewLoginActivity.start(DynamicDetailsActivity.this);
                    } else {
                        ToastUtil.toastCenter(response.body().message);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseModel> call, Throwable t) {
                // A network failure only closes the loading dialog; no message is shown.
                LoadingDialogUtils.dismiss();
            }
        });
    }

    private void showDialog() {
        // All three callbacks are empty, so every way of closing this dialog only dismisses it.
        DialogUtil.showConfirmDialog("报名成功", "", "确定", getSupportFragmentManager(), new ConfirmDialog.OnDialogCallback() {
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
