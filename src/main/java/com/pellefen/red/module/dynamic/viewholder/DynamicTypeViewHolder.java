/*
 * Binds one entry of a category list into a row in one of two layouts, chosen by the constructor's
 * type: 1 shows free-text content, and any other value shows the four program fields and a sign-up
 * button. bindData fills the views, rebuilds the picture grid and installs click handlers that
 * open other screens or send a like or sign-up request. Both requests get their body from getBody,
 * which signs a JSON body built from the entry held in mData. On success the request updates mData
 * and the icon in place, then posts an EventBus event. The listener from setListener must be set
 * before a picture tap or a successful sign-up, because both call it directly.
 */
package com.pellefen.red.module.dynamic.viewholder;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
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
import com.pellefen.red.eventbean.SendSucceseEvent;
import com.pellefen.red.module.dynamic.DynamicDetailsActivity;
import com.pellefen.red.module.dynamic.adapter.PicViewAdapter;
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

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 分类列表的一条动态或节目：mType 为 1 是动态，其他是节目
 */
public class DynamicTypeViewHolder extends BaseViewHolder<DynamicListBean> {
    /**
     * The view fields below are filled by ButterKnife.bind in the constructor, one field per view
     * id of the dynamic_type_item layout.
     */
    @BindView(R.id.v_dynamic_type_item_head)
    ImageView vDynamicTypeItemHead;
    @BindView(R.id.v_dynamic_type_item_nike_name)
    TextView vDynamicTypeItemNikeName;
    @BindView(R.id.v_dynamic_type_item_place)
    TextView vDynamicTypeItemPlace;
    @BindView(R.id.v_dynamic_type_sign_up)
    ImageView vDynamicTypeSignUp;
    @BindView(R.id.v_program_content)
    TextView vProgramContent;
    @BindView(R.id.v_time_place_content)
    TextView vTimePlaceContent;
    @BindView(R.id.v_hope_object_content)
    TextView vHopeObjectContent;
    @BindView(R.id.v_remark_content)
    TextView vRemarkContent;
    @BindView(R.id.v_dynamic_type_item_four_text)
    ConstraintLayout vDynamicTypeItemFourText;
    @BindView(R.id.v_dynamic_type_item_content)
    TextView vDynamicTypeItemContent;
    @BindView(R.id.v_dynamic_type_img_rv)
    RecyclerView vDynamicTypeImgRv;
    @BindView(R.id.v_dynamic_type_dianzan)
    ImageView vDynamicTypeDianzan;
    @BindView(R.id.v_dynamic_type_see)
    TextView vDynamicTypeSee;

    /**
     * Holds wrappers for the current entry's image URLs. It is cleared and refilled on each bind
     * and handed to the listener on a picture tap, so it matches the entry last bound.
     */
    private List<UserViewInfo> mThumbViewInfoList = new ArrayList<>();
    /**
     * A value of 1 selects the free-text layout and any other value selects the program layout; it
     * is fixed for the life of the holder.
     */
    private final int mType;
    private final Activity mActivity;
    /**
     * The current user row, re-read from the local database on every bind. Its user_id and gender
     * decide the sign-up icon and which taps are refused.
     */
    private UserBean mUserBean;
    /**
     * The entry last bound. getBody and both request callbacks read and update this field, not the
     * bindData argument.
     */
    private DynamicListBean mData;
    private OnItemClickListener listener;

    /**
     * Inflates dynamic_type_item and binds the annotated fields before anything reads them.
     */
    public DynamicTypeViewHolder(@NonNull ViewGroup parent, int type, Activity activity) {
        super(parent, R.layout.dynamic_type_item);
        ButterKnife.bind(this, this.itemView);
        this.mType = type;
        this.mActivity = activity;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Runs each time a recycled holder is rebound. Every visibility, icon and click listener is
     * therefore set on every branch, so no state from a previous entry carries over.
     */
    @Override
    public void bindData(final DynamicListBean data) {
        mThumbViewInfoList.clear();
        mData = data;
        // querySingle returns the first stored user row, and the code below reads its fields
        // directly.
        mUserBean = SQLite.select().from(UserBean.class).querySingle();
        boolean isGroup = mType == 1;
        vDynamicTypeItemFourText.setVisibility(isGroup ? View.GONE : View.VISIBLE);
        vDynamicTypeItemContent.setVisibility(isGroup ? View.VISIBLE : View.GONE);
        vDynamicTypeItemNikeName.setText(data.user_name);
        ImageLoaderZb.loadRadiusHead(data.head_url, vDynamicTypeItemHead);
        vDynamicTypeItemPlace.setText(data.lc_name);
        vDynamicTypeItemContent.setText(data.content);
        vDynamicTypeSee.setText(data.read);
        // is_praise is a string flag: only "1" shows the selected like icon, and any other value,
        // null included, shows the plain one.
        vDynamicTypeDianzan.setImageResource("1".equals(data.is_praise) ? R.mipmap.ic_dianzan_selected : R.mipmap.ic_dianzan);

        if (isGroup) {
            vDynamicTypeSignUp.setVisibility(View.GONE);
        } else {
            vDynamicTypeSignUp.setVisibility(View.VISIBLE);
            vProgramContent.setText(data.category_name);
            String programTime = ValidateUtil.isNotEmpty(data.program_tname) ? data.program_tname : "";
            // A program_date of "0" means no date, and the text is left empty. Any other value is
            // decoded as an integer timestamp, formatted, and followed by a space and
            // program_tname; when program_tname is empty the text ends in a trailing space.
            vTimePlaceContent.setText(!"0".equals(data.program_date)
                    ? TimeExchange.timestampToString(Integer.decode(data.program_date)) + " " + programTime : "");
            // Missing target names become "", so all four slots are always joined with single
            // spaces. With only target1 "A", the text is "A" followed by three spaces.
            String target1 = ValidateUtil.isNotEmpty(data.target1_name) ? data.target1_name : "";
            String target2 = ValidateUtil.isNotEmpty(data.target2_name) ? data.target2_name : "";
            String target3 = ValidateUtil.isNotEmpty(data.target3_name) ? data.target3_name : "";
            String target4 = ValidateUtil.isNotEmpty(data.target4_name) ? data.target4_name : "";
            vHopeObjectContent.setText(target1 + " " + target2 + " " + target3 + " " + target4);
            vRemarkContent.setText(data.content);
            // Icon priority: already joined wins. Otherwise the open icon shows only when
            // is_timeout is "0", the entry has a gender, the poster is not the current user and
            // the genders differ. Every other case shows the closed icon.
            if ("1".equals(data.is_join)) {
                vDynamicTypeSignUp.setImageResource(R.mipmap.ic_program_join_selected);
            } else if ("0".equals(data.is_timeout) && ValidateUtil.isNotEmpty(data.gender)
                    && !mUserBean.user_id.equals(data.user_id) && !data.gender.equals(mUserBean.gender)) {
                vDynamicTypeSignUp.setImageResource(R.mipmap.ic_program_join);
            } else {
                vDynamicTypeSignUp.setImageResource(R.mipmap.ic_program_no_join);
            }
        }

        // Exactly one image gives 2 columns, so a single picture is drawn wider. A null list or
        // any other count uses 3; for example, 1 image gives 2 and 4 images give 3.
        final GridLayoutManager layoutManager = new GridLayoutManager(mActivity,
                data.image != null && data.image.size() == 1 ? 2 : 3);
        vDynamicTypeImgRv.setLayoutManager(layoutManager);
        // A new PicViewAdapter is built over the shared list on each bind; when there are no
        // images, the grid is hidden instead.
        if (ValidateUtil.isNotEmpty(data.image)) {
            for (String s : data.image) {
                mThumbViewInfoList.add(new UserViewInfo(s));
            }
            PicViewAdapter picViewAdapter = new PicViewAdapter(mThumbViewInfoList);
            picViewAdapter.setListener(new PicViewAdapter.OnItemClickListener() {
                @Override
                public void itemOnClick(int position) {
                    // Passes the tapped index together with the full list and the grid's layout
                    // manager, so the listener can find the thumbnail views on screen.
                    listener.itemOnClick(position, mThumbViewInfoList, layoutManager);
                }
            });
            vDynamicTypeImgRv.setAdapter(picViewAdapter);
            vDynamicTypeImgRv.setVisibility(View.VISIBLE);
        } else {
            vDynamicTypeImgRv.setVisibility(View.GONE);
        }

        // Tapping anywhere on the row opens the details screen for this entry.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DynamicDetailsActivity.start(v.getContext(), data);
            }
        });
        vDynamicTypeItemHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the poster has the same gender as the current user, tapping the avatar only
                // shows a toast; otherwise it opens the poster's profile.
                if (data.gender.equals(mUserBean.gender)) {
                    ToastUtil.toastCenter("同性不可查看");
                } else {
                    HomePeopleInfoActivity.start(v.getContext(), data.user_id);
                }
            }
        });
        vDynamicTypeSignUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in order: already joined, then own entry or same gender, then
                // timed out. The request is sent only when all of them pass. Here only an
                // is_timeout of "1" blocks, whereas the icon logic requires "0" to show as open.
                if ("1".equals(data.is_join)) {
                    ToastUtil.toastCenter("您已报名");
                } else if (data.user_id.equals(mUserBean.user_id) || data.gender.equals(mUserBean.gender)) {
                    ToastUtil.toastCenter("同性或自己不允许报名");
                } else if ("1".equals(data.is_timeout)) {
                    ToastUtil.toastCenter("报名时间已过");
                } else {
                    joinProgram();
                }
            }
        });
        vDynamicTypeDianzan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Liking only goes one way: a request is sent only when is_praise is "0", and any
                // other value does nothing.
                if ("0".equals(data.is_praise)) {
                    dianzan();
                }
            }
        });
    }

    /**
     * Builds the body shared by both requests: timestamp, nonce, the stored token, pid as the
     * entry id and uid as the poster id. SignUtils sorts these, the sign computed over the sorted
     * map is added last, and the map is serialised as UTF-8 JSON.
     */
    private RequestBody getBody() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("timestamp", TimeUtils.timestampToDate());
        params.put("nonce", TimeUtils.getNonce());
        params.put("token", SharedPrefUtils.getInstance(mActivity).getString("userToken"));
        params.put("pid", mData.dynamic_id);
        params.put("uid", mData.user_id);
        LinkedHashMap<String, Object> param = SignUtils.getAfterSortingParams(params);
        param.put("sign", SignUtils.getSign(param));
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(param));
    }

    /**
     * 点赞
     */
    private void dianzan() {
        // The loading dialog is shown before enqueue and dismissed first thing in both callbacks,
        // so it closes on success, on a server error and on a network failure.
        LoadingDialogUtils.show(mActivity);
        RetrofitManager.getInstance().getHttpService().dynamicPraise(getBody()).enqueue(new Callback<BaseModel>() {
            @Override
            public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {
                LoadingDialogUtils.dismiss();
                // A null body leaves the row unchanged and shows no message.
                if (ValidateUtil.isNotEmpty(response.body())) {
                    // On "succeed", the flag is set in mData as well as on the icon, so a later
                    // rebind of this entry keeps the liked state without reloading.
                    if ("succeed".equals(response.body().code)) {
                        mData.is_praise = "1";
                        vDynamicTypeDianzan.setImageResource(R.mipmap.ic_dianzan_selected);
                        EventBus.getDefault().post(SendSucceseEvent.getInstance(1));
                    } else if ("tokenValidateFailed".equals(response.body().msg)) {
                        ToastUtil.toastCenter("登录过期，请重新登录");
                        NewLoginActivity.start(mActivity);
                    } else {
                        // Any other failure shows the server's message field in a toast.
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
        LoadingDialogUtils.show(mActivity);
        RetrofitManager.getInstance().getHttpService().programJoin(getBody()).enqueue(new Callback<BaseModel>() {
            @Override
            public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {
                LoadingDialogUtils.dismiss();
                if (ValidateUtil.isNotEmpty(response.body())) {
                    if ("succeed".equals(response.body().code)) {
                        // Follows the same flow as dianzan, and on success it also calls
                        // listener.joinOnClick.
                        mData.is_join = "1";
                        vDynamicTypeSignUp.setImageResource(R.mipmap.ic_program_join_selected);
                        EventBus.getDefault().post(SendSucceseEvent.getInstance(1));
                        listener.joinOnClick();
                    } else if ("tokenValidateFailed".equals(response.body().msg)) {
                        ToastUtil.toastCenter("登录过期，请重新登录");
                        NewLoginActivity.start(mActivity);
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
     * Implemented by the list owner: itemOnClick handles picture taps and joinOnClick runs after a
     * successful sign-up.
     */
    public interface OnItemClickListener {
        void itemOnClick(int position, List<UserViewInfo> views, GridLayoutManager glm);

        void joinOnClick();
    }
}
