/*
 * Binds one program entry to a list row and handles taps on its praise and join areas. When mType
 * is 1 the row shows praise and join counts, and those areas open lists of the people behind them.
 * For any other mType those counts are blanked and taps send signed praise or join requests
 * instead. bindData rebuilds all state on each bind, including the current user read from SQLite.
 * Each request callback updates the item it captured, and it changes the icon only if the holder
 * still shows that same item. A successful request posts a SendSucceseEvent on EventBus.
 */
package com.pellefen.red.module.dynamic.viewholder;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.pellefen.red.module.login.NewLoginActivity;
import com.pellefen.red.module.mine.MyDynamicDzPeopleActivity;
import com.pellefen.red.module.mine.ProgramJoinActivity;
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
 * Holder for the mine_program_item layout. The view fields below are filled by
 * MyProgramViewHolder_ViewBinding when ButterKnife.bind runs in the constructor.
 */
public class MyProgramViewHolder extends BaseViewHolder<DynamicListBean> {
    @BindView(R.id.v_program_item_head)
    ImageView   vProgramItemHead;
    @BindView(R.id.v_program_item_nike_name)
    TextView    vProgramItemNikeName;
    @BindView(R.id.v_program_item_age)
    TextView    vProgramItemAge;
    @BindView(R.id.v_program_item_place)
    TextView    vProgramItemPlace;
    @BindView(R.id.v_program_item_time)
    TextView    vProgramItemTime;
    @BindView(R.id.v_program_item_distance)
    TextView    vProgramItemDistance;
    @BindView(R.id.v_program_img)
    ImageView   vProgramImg;
    @BindView(R.id.v_program_content)
    TextView    vProgramContent;
    @BindView(R.id.v_time_place_img)
    ImageView   vTimePlaceImg;
    @BindView(R.id.v_time_place_content)
    TextView    vTimePlaceContent;
    @BindView(R.id.v_hope_object_img)
    ImageView   vHopeObjectImg;
    @BindView(R.id.v_hope_object_content)
    TextView    vHopeObjectContent;
    @BindView(R.id.v_remark_img)
    ImageView   vRemarkImg;
    @BindView(R.id.v_remark_content)
    TextView    vRemarkContent;
    @BindView(R.id.v_program_item_four_text)
    ConstraintLayout vProgramItemFourText;
    @BindView(R.id.v_program_img_rv)
    RecyclerView vProgramImgRv;
    @BindView(R.id.v_program_see)
    TextView    vProgramSee;
    @BindView(R.id.v_program_comment)
    TextView    vProgramComment;
    @BindView(R.id.v_program_dianzan_img)
    ImageView   vProgramDianzanImg;
    @BindView(R.id.v_program_dianzan_num)
    TextView    vProgramDianzanNum;
    @BindView(R.id.v_program_people_img)
    ImageView   vProgramPeopleImg;
    @BindView(R.id.v_program_people_num)
    TextView    vProgramPeopleNum;
    @BindView(R.id.v_program_dianzan)
    LinearLayout vProgramDianzan;
    @BindView(R.id.v_program_people)
    LinearLayout vProgramPeople;

    /**
     * Image wrappers for the current item. The same list instance goes to PicViewAdapter and to
     * the outer listener on image taps, so it is cleared and refilled in place rather than
     * replaced.
     */
    private List<UserViewInfo> mThumbViewInfoList = new ArrayList<>();
    /**
     * A value of 1 selects the count-and-list mode; any other value selects the praise/join action
     * mode. It is fixed for the holder's lifetime.
     */
    private final int mType;
    /**
     * Reloaded on every bind; the join check compares the item's user_id and gender against it.
     */
    private UserBean mUserBean;
    private final Activity mActivity;
    /**
     * Item shown right now. Request callbacks compare their captured item against it to tell
     * whether the holder was rebound meanwhile.
     */
    private DynamicListBean mData;

    /**
     * Binding must run here, before bindData, because every view field stays null until
     * ButterKnife.bind assigns it.
     */
    public MyProgramViewHolder(@NonNull View itemView, Activity activity, int type) {
        super(itemView, R.layout.mine_program_item);
        ButterKnife.bind(this, this.itemView);
        this.mType = type;
        this.mActivity = activity;
    }

    /**
     * Receives image taps; set it before any image can be tapped, because the image click handler
     * calls it without a check.
     */
    private OnItemClickListener listener;

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void bindData(final DynamicListBean data) {
        // Holders are recycled, so without this clear the images of earlier items would pile up in
        // the grid.
        mThumbViewInfoList.clear();
        mData = data;
        mUserBean = SQLite.select().from(UserBean.class).querySingle();
        vProgramItemNikeName.setText(data.user_name);
        ImageLoaderZb.loadRadiusHead(data.head_url, vProgramItemHead);

        // In action mode the count is blanked; only the icon below reflects whether the user has
        // praised.
        vProgramDianzanNum.setText(mType == 1 ? data.praise : "");
        vProgramDianzanImg.setImageResource("1".equals(data.is_praise) ? R.mipmap.ic_dianzan_selected : R.mipmap.ic_dianzan);
        vProgramSee.setText(data.read);

        vProgramItemPlace.setText(data.lc_name);
        vRemarkContent.setText(data.content);
        // Integer.decode parses program_date as an int. When the date is "0", the next line
        // replaces the text with an empty string instead of a formatted time.
        String timeStr = TimeExchange.timestampToString(Integer.decode(data.program_date));
        String programTname = ValidateUtil.isNotEmpty(data.program_tname) ? data.program_tname : "";
        vTimePlaceContent.setText(!"0".equals(data.program_date) ? timeStr + " " + programTname : "");

        vProgramContent.setText(data.category_name);

        // Missing target names become empty strings but keep their separators. For example, only
        // target1 = "A" gives "A" followed by three spaces.
        String target1 = ValidateUtil.isNotEmpty(data.target1_name) ? data.target1_name : "";
        String target2 = ValidateUtil.isNotEmpty(data.target2_name) ? data.target2_name : "";
        String target3 = ValidateUtil.isNotEmpty(data.target3_name) ? data.target3_name : "";
        String target4 = ValidateUtil.isNotEmpty(data.target4_name) ? data.target4_name : "";

        vHopeObjectContent.setText(target1 + " " + target2 + " " + target3  + " "+  target4);

        // Mode 1 shows a plain people icon; otherwise the icon marks whether is_join is "1".
        if (mType == 1) {
            vProgramPeopleImg.setImageResource(R.mipmap.ic_program_people);
        } else {
            vProgramPeopleImg.setImageResource("1".equals(mData.is_join) ? R.mipmap.ic_program_join_selected : R.mipmap.ic_program_join);
        }
        vProgramPeopleNum.setText(mType == 1 ? data.jnum : "");
        // Declared final so the image click handler can pass this same manager on to the listener.
        final GridLayoutManager layoutManager;
        // A single image uses 2 columns so it renders larger; any other count, or none, uses 3.
        if (data.image != null && data.image.size() == 1) {
            layoutManager = new GridLayoutManager(mActivity, 2);
        } else {
            layoutManager = new GridLayoutManager(mActivity, 3);
        }
        vProgramImgRv.setLayoutManager(layoutManager);

        // Only a non-empty image list gets an adapter; otherwise the grid is hidden, so a recycled
        // row shows no stale images.
        if (ValidateUtil.isNotEmpty(data.image)) {
            for (String s : mData.image) {
                mThumbViewInfoList.add(new UserViewInfo(s));
            }
            PicViewAdapter picViewAdapter = new PicViewAdapter(mThumbViewInfoList);
            // An image tap hands the position, the shared thumb list and the grid's layout manager
            // to the holder's listener.
            picViewAdapter.setListener(new PicViewAdapter.OnItemClickListener() {
                @Override
                public void itemOnClick(int position) {
                    listener.itemOnClick(position, mThumbViewInfoList, layoutManager);
                }
            });
            vProgramImgRv.setAdapter(picViewAdapter);
            vProgramImgRv.setVisibility(View.VISIBLE);
        } else {
            vProgramImgRv.setVisibility(View.GONE);
        }
        // The click handlers are replaced on every bind, so each one captures the data of the item
        // shown now.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DynamicDetailsActivity.start(v.getContext(), data);
            }
        });
        this.vProgramPeople.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In action mode the checks run in this order and only the first match shows its
                // toast: already joined, then same user or missing or equal gender, then timeout.
                // Only when none match is a join request sent.
                if (mType == 1) {
                    ProgramJoinActivity.start(v.getContext(), data.dynamic_id);
                } else {
                    if ("1".equals(data.is_join)) {
                        ToastUtil.toastCenter("您已报名");
                    } else if (data.user_id.equals(mUserBean.user_id) || ValidateUtil.isEmpty(data.gender)
                            || data.gender.equals(mUserBean.gender)) {
                        ToastUtil.toastCenter("同性或自己不允许报名");
                    } else if ("1".equals(data.is_timeout)) {
                        ToastUtil.toastCenter("报名时间已过");
                    } else {
                        joinProgram();
                    }
                }
            }
        });
        // Mode 1 opens the praiser list. Otherwise a praise request is sent; nothing here blocks
        // it when is_praise is already "1".
        vProgramDianzan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mType == 1) {
                    MyDynamicDzPeopleActivity.start(v.getContext(), data.dynamic_id);
                } else {
                    dianzan(data.dynamic_id);
                }
            }
        });
    }

    /**
     * 设置点赞
     */
    private void dianzan(String dynamicId) {
        // The item is captured so the callback marks the item that was tapped, even if the holder
        // has since been bound to another one.
        final DynamicListBean item = mData;
        LoadingDialogUtils.show(mActivity);
        HashMap<String, Object> requestParam = new HashMap<>();
        // The request carries timestamp, nonce, token, pid (the dynamic id) and uid (the item's
        // user_id).
        requestParam.put("timestamp", TimeUtils.timestampToDate());
        requestParam.put("nonce", TimeUtils.getNonce());
        requestParam.put("token", SharedPrefUtils.getInstance(mActivity).getString("userToken"));
        requestParam.put("pid", dynamicId);
        requestParam.put("uid", mData.user_id);

        // Parameters are sorted first. The sign is computed over that sorted map and only then
        // added, so the sign itself is not part of its input.
        LinkedHashMap<String, Object> mapContent = SignUtils.getAfterSortingParams(requestParam);
        mapContent.put("sign", SignUtils.getSign(mapContent));
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(mapContent));

        RetrofitManager.getInstance().getHttpService()
                .dynamicPraise(body)
                .enqueue(new Callback<BaseModel>() {

                    @Override
                    public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {
                        // The loading dialog is closed on every response, before the body is
                        // checked.
                        LoadingDialogUtils.dismiss();
                        // With an empty body nothing else happens: no toast and no state change.
                        if (ValidateUtil.isNotEmpty(response.body())) {
                            if ("succeed".equals(response.body().code)) {
                                // Updating the item keeps the praised state when this same object
                                // is bound again.
                                item.is_praise = "1";
                                // If the holder was rebound to another item, only the data object
                                // changes. Its icon appears when that item is bound again.
                                if (item == mData) {
                                    vProgramDianzanImg.setImageResource(R.mipmap.ic_dianzan_selected);
                                }
                                EventBus.getDefault().post(SendSucceseEvent.getInstance(1));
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
                        // A transport failure only closes the dialog; the user gets no message and
                        // the item stays unchanged.
                        LoadingDialogUtils.dismiss();
                    }
                });
    }

    /**
     * 报名节目
     */
    private void joinProgram() {
        // Same capture and signing scheme as dianzan, except pid comes from mData instead of a
        // parameter.
        final DynamicListBean item = mData;
        LoadingDialogUtils.show(mActivity);
        HashMap<String, Object> requestParam = new HashMap<>();
        requestParam.put("timestamp", TimeUtils.timestampToDate());
        requestParam.put("nonce", TimeUtils.getNonce());
        requestParam.put("token", SharedPrefUtils.getInstance(mActivity).getString("userToken"));
        requestParam.put("pid", mData.dynamic_id);
        requestParam.put("uid", mData.user_id);

        LinkedHashMap<String, Object> mapContent = SignUtils.getAfterSortingParams(requestParam);
        mapContent.put("sign", SignUtils.getSign(mapContent));
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(mapContent));

        RetrofitManager.getInstance().getHttpService()
                .programJoin(body)
                .enqueue(new Callback<BaseModel>() {

                    @Override
                    public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {
                        LoadingDialogUtils.dismiss();
                        if (ValidateUtil.isNotEmpty(response.body())) {
                            if ("succeed".equals(response.body().code)) {
                                // Marking the item keeps the join icon selected when this item is
                                // bound again. In mode 1 that icon ignores is_join.
                                item.is_join = "1";
                                if (item == mData) {
                                    vProgramPeopleImg.setImageResource(R.mipmap.ic_program_join_selected);
                                }
                                EventBus.getDefault().post(SendSucceseEvent.getInstance(1));
                            } else {
                                // Unlike the praise path, a token failure here only shows the
                                // server's message.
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
     * Implemented by the owner of the list to handle taps on an image in the row's grid.
     */
    public interface OnItemClickListener {
        void itemOnClick(int position, List<UserViewInfo> thumbViewInfoList, GridLayoutManager layoutManager);
    }
}
