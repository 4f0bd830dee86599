/*
 * Fills one feed row from a DynamicListBean and handles the taps on it. The constructor binds the
 * views, then each bindData call resets the shared image list, writes every text and icon, builds
 * the image grid and installs fresh click handlers that capture that call's bean. The handlers
 * either open a detail or profile screen or call dianzan or joinProgram. Those two methods build
 * the same signed JSON body, send it asynchronously and, on success, flip a flag on the bean they
 * captured. They repaint an icon only if the holder still shows that bean, because mdata changes
 * when the row is recycled.
 */
package com.pellefen.red.module.dynamic.viewholder;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.pellefen.red.R;
import com.pellefen.red.api.bean.BaseModel;
import com.pellefen.red.api.bean.DynamicListBean;
import com.pellefen.red.api.bean.UserViewInfo;
import com.pellefen.red.api.http.RetrofitManager;
import com.pellefen.red.base.bean.UserBean;
import com.pellefen.red.base.parent.BaseViewHolder;
import com.pellefen.red.base.utils.LoadingDialogUtils;
import com.pellefen.red.base.utils.ToastUtil;
import com.pellefen.red.base.utils.ValidateUtil;
import com.pellefen.red.module.dynamic.DynamicDetailsActivity;
import com.pellefen.red.module.dynamic.adapter.PicViewAdapter;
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
 * Row holder whose layout and visibility depend on whether the bean's type is "group".
 */
public class DynamicViewHolder extends BaseViewHolder<DynamicListBean> {


    @BindView(R.id.v_dynamic_item_head)
    ImageView vDynamicItemHead;
    @BindView(R.id.v_dynamic_item_nike_name)
    TextView vDynamicItemNikeName;
    @BindView(R.id.v_dynamic_item_time)
    TextView vDynamicItemTime;
    @BindView(R.id.v_dynamic_item_place)
    TextView vDynamicItemPlace;
    @BindView(R.id.v_dynamic_item_distance)
    TextView vDynamicItemDistance;
    @BindView(R.id.v_dynamic_sign_up)
    ImageView vDynamicSignUp;
    @BindView(R.id.v_program_img)
    ImageView vProgramImg;
    @BindView(R.id.v_program_content)
    TextView vProgramContent;
    @BindView(R.id.v_time_place_img)
    ImageView vTimePlaceImg;
    @BindView(R.id.v_time_place_content)
    TextView vTimePlaceContent;
    @BindView(R.id.v_hope_object_img)
    ImageView vHopeObjectImg;
    @BindView(R.id.v_hope_object_content)
    TextView vHopeObjectContent;
    @BindView(R.id.v_remark_img)
    ImageView vRemarkImg;
    @BindView(R.id.v_remark_content)
    TextView vRemarkContent;
    @BindView(R.id.v_dynamic_item_four_text)
    ConstraintLayout vDynamicItemFourText;
    @BindView(R.id.v_dynamic_item_content)
    TextView vDynamicItemContent;
    @BindView(R.id.v_dynamic_img_rv)
    RecyclerView vDynamicImgRv;
    @BindView(R.id.v_dynamic_dianzan)
    ImageView vDynamicDianzan;
    @BindView(R.id.v_dynamic_see)
    TextView vDynamicSee;
    @BindView(R.id.v_dynamic_comment)
    TextView vDynamicComment;

    /**
     * Activity used to build the grid layout managers, show the loading dialog, read the stored
     * token and start the login screen.
     */
    private Activity mContext;
    /**
     * One list reused across binds; each new PicViewAdapter is handed this same instance.
     */
    private List<UserViewInfo> mThumbViewInfoList = new ArrayList<>();
    /**
     * Bean from the latest bindData call; the request callbacks compare their captured bean
     * against it by reference.
     */
    private DynamicListBean mdata;
    /**
     * Current user; its user_id and gender decide the sign-up icon, the sign-up check and whether
     * the avatar opens a profile.
     */
    private UserBean mUserBean;

    /**
     * itemOnClick receives the row's adapter position, the tapped image index and the grid's
     * layout manager; joinOnClick fires after a join succeeds.
     */
    public interface OnItemClickListener {
        void itemOnClick(int position, int imgPosition, GridLayoutManager layoutManager);

        void joinOnClick();
    }


    /**
     * Must be set before an image is tapped or a join succeeds, since both paths call the listener
     * directly.
     */
    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    private OnItemClickListener listener;

    public DynamicViewHolder(@NonNull View itemView, UserBean userBean, Activity context) {
        super(itemView, R.layout.dynamic_item);
        ButterKnife.bind(this, this.itemView);
        mUserBean = userBean;
        mContext = context;
    }

    @Override
    public void bindData(final DynamicListBean data) {
        // Without clearing, a recycled holder would append this post's images after the previous
        // post's.
        mThumbViewInfoList.clear();
        mdata = data;
        // Group posts show the free content text and hide the four-line block and the sign-up
        // button; other posts do the reverse.
        final boolean isGroup = "group".equals(data.type);
        vDynamicItemFourText.setVisibility(isGroup ? View.GONE : View.VISIBLE);
        vDynamicItemContent.setVisibility(isGroup ? View.VISIBLE : View.GONE);
        vDynamicItemNikeName.setText(data.user_name);
        // Decoded for every post, but the result is shown only when program_date is not "0".
        String timeText = TimeExchange.timestampToString(Integer.decode(data.program_date));
        if (ValidateUtil.isNotEmpty(data.content)) {
            vDynamicItemContent.setText(data.content);
        } else {
            vDynamicItemContent.setText("");
        }
        if (isGroup) {
            vDynamicSignUp.setVisibility(View.GONE);
        } else {
            vDynamicSignUp.setVisibility(View.VISIBLE);
            // 是否报名 0 未报名 1已报名
            if ("1".equals(data.is_join)) {
                vDynamicSignUp.setImageResource(R.mipmap.ic_program_join_selected);
            } else {
                // 是否过时 0未过时 1已过时
                if ("0".equals(mdata.is_timeout)) {
                    if (ValidateUtil.isNotEmpty(data.gender)) {
                        if (mUserBean.user_id.equals(data.user_id) || data.gender.equals(mUserBean.gender)) {
                            vDynamicSignUp.setImageResource(R.mipmap.ic_program_no_join);
                        } else {
                            vDynamicSignUp.setImageResource(R.mipmap.ic_program_join);
                        }
                    } else {
                        vDynamicSignUp.setImageResource(R.mipmap.ic_program_no_join);
                    }
                } else {
                    vDynamicSignUp.setImageResource(R.mipmap.ic_program_no_join);
                }
            }
        }
        ImageLoaderZb.loadRadiusHead(data.head_url, vDynamicItemHead);
        // Only "1" counts as praised; any other value, null included, shows the plain icon.
        vDynamicDianzan.setImageResource("1".equals(data.is_praise) ? R.mipmap.ic_dianzan_selected : R.mipmap.ic_dianzan);
        vDynamicSee.setText(data.read);
        vDynamicItemPlace.setText(data.lc_name);
        vRemarkContent.setText(data.content);
        String programTime = ValidateUtil.isNotEmpty(data.program_tname) ? data.program_tname : "";
        // Example: program_date "0" gives an empty line; otherwise the decoded date, a space, then
        // program_tname or "".
        vTimePlaceContent.setText(!"0".equals(data.program_date) ? timeText + " " + programTime : "");
        vProgramContent.setText(data.category_name);
        String target1 = ValidateUtil.isNotEmpty(data.target1_name) ? data.target1_name : "";
        String target2 = ValidateUtil.isNotEmpty(data.target2_name) ? data.target2_name : "";
        String target3 = ValidateUtil.isNotEmpty(data.target3_name) ? data.target3_name : "";
        String target4 = ValidateUtil.isNotEmpty(data.target4_name) ? data.target4_name : "";
        // Always three separators, so a post with only target1 "A" shows "A" followed by three
        // spaces.
        vHopeObjectContent.setText(target1 + " " + target2 + " " + target3 + " " + target4);
        GridLayoutManager layoutManager;
        // Exactly one image uses a 2-column grid; every other count uses 3, including null or
        // empty, when the grid is hidden anyway.
        if (data.image != null && data.image.size() == 1) {
            layoutManager = new GridLayoutManager(mContext, 2);
        } else {
            layoutManager = new GridLayoutManager(mContext, 3);
        }
        vDynamicImgRv.setLayoutManager(layoutManager);
        if (ValidateUtil.isNotEmpty(data.image)) {
            vDynamicImgRv.setVisibility(View.VISIBLE);
            for (String s : data.image) {
                mThumbViewInfoList.add(new UserViewInfo(s));
            }
            // A new adapter per bind; on an image tap it forwards getAdapterPosition(), read at
            // click time, plus the tapped index and the manager.
            final PicViewAdapter mPicViewAdapter = new PicViewAdapter(mThumbViewInfoList);
            final GridLayoutManager finalLayoutManager = layoutManager;
            mPicViewAdapter.setListener(new PicViewAdapter.OnItemClickListener() {
                @Override
                public void itemOnClick(int position) {
                    listener.itemOnClick(getAdapterPosition(), position, finalLayoutManager);
                }
            });
            vDynamicImgRv.setAdapter(mPicViewAdapter);
        } else {
            vDynamicImgRv.setVisibility(View.GONE);
        }
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The whole row opens the detail screen with the bean captured at bind time.
                DynamicDetailsActivity.start(v.getContext(), data);
            }
        });
        vDynamicItemHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A missing gender is not the same gender. Same-gender profiles are never opened.
                if (ValidateUtil.isNotEmpty(data.gender) && data.gender.equals(mUserBean.gender)) {
                    ToastUtil.toastCenter("同性不可查看");
                } else {
                    HomePeopleInfoActivity.start(v.getContext(), data.user_id);
                }
            }
        });
        vDynamicSignUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in the same order as the icon choice: already joined, then self,
                // missing or same gender, then timeout. A request is sent only if all of them pass.
                if ("1".equals(data.is_join)) {
                    ToastUtil.toastCenter("您已报名");
                } else {
                    if (data.user_id.equals(mUserBean.user_id) || ValidateUtil.isEmpty(data.gender) || data.gender.equals(mUserBean.gender)) {
                        ToastUtil.toastCenter("同性或自己不允许报名");
                    } else {
                        if ("1".equals(data.is_timeout)) {
                            ToastUtil.toastCenter("报名时间已过");
                        } else {
                            joinProgram(data.dynamic_id);
                        }
                    }
                }
            }
        });
        vDynamicDianzan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends only while is_praise is "0"; any other value makes the tap do nothing, so
                // a praise is never withdrawn.
                if ("0".equals(data.is_praise)) {
                    dianzan(data.dynamic_id);
                }
            }
        });

    }

    /**
     * item is captured at call time, so a response that arrives after rebinding still marks the
     * old bean but leaves the icon alone.
     */
    private void dianzan(String id) {
        final DynamicListBean item = mdata;
        LoadingDialogUtils.show(mContext);
        HashMap<String, Object> params = new HashMap<>();
        // The body carries timestamp, nonce, stored token, pid (the post id) and uid (the post's
        // author).
        params.put("timestamp", TimeUtils.timestampToDate());
        params.put("nonce", TimeUtils.getNonce());
        params.put("token", SharedPrefUtils.getInstance(mContext).getString("userToken"));
        params.put("pid", id);
        params.put("uid", mdata.user_id);
        // The sign is computed over the sorted map and added after, so it is not part of its own
        // input.
        LinkedHashMap<String, Object> param = SignUtils.getAfterSortingParams(params);
        String sign = SignUtils.getSign(param);
        param.put("sign", sign);
        // The map, sign included, is sent as a UTF-8 JSON body.
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        Gson gson = new Gson();
        String json = gson.toJson(param);
        RequestBody body = RequestBody.create(mediaType, json);
        RetrofitManager.getInstance().getHttpService().dynamicPraise(body).enqueue(new Callback<BaseModel>() {
            @Override
            public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {
                LoadingDialogUtils.dismiss();
                // When the body check fails, only the dialog is dismissed and nothing is shown.
                if (ValidateUtil.isNotEmpty(response.body())) {
                    if ("succeed".equals(response.body().code)) {
                        item.is_praise = "1";
                        if (item == mdata) {
                            vDynamicDianzan.setImageResource(R.mipmap.ic_dianzan_selected);
                        }
                    } else {
                        // An expired token shows a message and opens the login screen; other
                        // failures toast the server's message field.
                        if ("tokenValidateFailed".equals(response.body().msg)) {
                            ToastUtil.toastCenter("登录过期，请重新登录");
                            NewLoginActivity.start(mContext);
                        } else {
                            ToastUtil.toastCenter(response.body().message);
                        }
                    }
                }

            }

            @Override
            public void onFailure(Call<BaseModel> call, Throwable t) {
                // Network errors only close the dialog; the bean and icon stay unchanged.
                LoadingDialogUtils.dismiss();
            }
        });
    }

    /**
     * Same request shape as dianzan, sent to the join endpoint; here a success also notifies the
     * listener.
     */
    private void joinProgram(String id) {
        final DynamicListBean item = mdata;
        LoadingDialogUtils.show(mContext);
        HashMap<String, Object> params = new HashMap<>();
        params.put("timestamp", TimeUtils.timestampToDate());
        params.put("nonce", TimeUtils.getNonce());
        params.put("token", SharedPrefUtils.getInstance(mContext).getString("userToken"));
        params.put("pid", id);
        params.put("uid", mdata.user_id);
        LinkedHashMap<String, Object> param = SignUtils.getAfterSortingParams(params);
        String sign = SignUtils.getSign(param);
        param.put("sign", sign);
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        Gson gson = new Gson();
        String json = gson.toJson(param);
        RequestBody body = RequestBody.create(mediaType, json);
        RetrofitManager.getInstance().getHttpService().programJoin(body).enqueue(new Callback<BaseModel>() {
            @Override
            public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {
                LoadingDialogUtils.dismiss();
                if (ValidateUtil.isNotEmpty(response.body())) {
                    if ("succeed".equals(response.body().code)) {
                        item.is_join = "1";
                        // Called even if the holder has been rebound, since it does not depend on
                        // the identity check below.
                        listener.joinOnClick();
                        if (item == mdata) {
                            vDynamicSignUp.setImageResource(R.mipmap.ic_program_join_selected);
                        }
                    } else {
                        if ("tokenValidateFailed".equals(response.body().msg)) {
                            ToastUtil.toastCenter("登录过期，请重新登录");
                            NewLoginActivity.start(mContext);
                        } else {
                            ToastUtil.toastCenter(response.body().message);
                        }
                    }
                }

            }

            @Override
            public void onFailure(Call<BaseModel> call, Throwable t) {
                LoadingDialogUtils.dismiss();
            }
        });
    }
}
