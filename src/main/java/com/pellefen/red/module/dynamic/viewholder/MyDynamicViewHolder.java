/*
 * Binds one dynamic-feed entry into a list row and wires up its taps. bindData fills in the text,
 * avatar, praise icon and an image grid, and stores the bound entry in mData so that click
 * handlers and the praise request act on the current entry. mType switches the row between two
 * modes. With 1, it shows the praise count, and tapping the praise area opens the list of users
 * who praised the entry. With any other value, tapping sends a signed praise request through
 * dianzan. Thumbnail taps are passed straight to the OnItemClickListener, so setListener must be
 * called before any image can be tapped.
 */
package com.pellefen.red.module.dynamic.viewholder;

import android.app.Activity;
import android.support.annotation.NonNull;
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

public class MyDynamicViewHolder extends BaseViewHolder<DynamicListBean> {
    @BindView(R.id.v_my_dynamic_item_head)
    ImageView vMyDynamicItemHead;
    @BindView(R.id.v_my_dynamic_item_nike_name)
    TextView vMyDynamicItemNikeName;
    @BindView(R.id.v_my_dynamic_item_age)
    TextView vMyDynamicItemAge;
    @BindView(R.id.v_my_dynamic_item_place)
    TextView vMyDynamicItemPlace;
    @BindView(R.id.v_my_dynamic_item_time)
    TextView vMyDynamicItemTime;
    @BindView(R.id.v_my_dynamic_item_distance)
    TextView vMyDynamicItemDistance;
    @BindView(R.id.v_my_dynamic_item_content)
    TextView vMyDynamicItemContent;
    @BindView(R.id.v_my_dynamic_img_rv)
    RecyclerView vMyDynamicImgRv;
    @BindView(R.id.v_my_dynamic_see)
    TextView vMyDynamicSee;
    @BindView(R.id.v_my_dynamic_comment)
    TextView vMyDynamicComment;
    @BindView(R.id.v_my_dynamic_dianzan_img)
    ImageView vMyDynamicDianzanImg;
    @BindView(R.id.v_my_dynamic_dianzan_num)
    TextView vMyDynamicDianzanNum;
    @BindView(R.id.v_my_dynamic_dianzan)
    LinearLayout vMyDynamicDianzan;
    /**
     * Context for the grid layout managers, loading dialog, shared preferences and the login
     * screen.
     */
    private Activity mActivity;
    /**
     * 1 selects the count-showing, people-list mode; any other value selects the praise-sending
     * mode.
     */
    private final int mType;

    /**
     * Reused across binds: cleared at the start of bindData, then filled with one UserViewInfo per
     * image URL, and the same list is handed to the thumbnail click callback.
     */
    private List<UserViewInfo> mThumbViewInfoList = new ArrayList<>();
    private UserBean mUserBean;
    /**
     * dianzan compares its captured entry against this to tell whether the row still shows the
     * entry it sent the request for.
     */
    private DynamicListBean mData;
    private OnItemClickListener listener;

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public MyDynamicViewHolder(@NonNull View itemView, Activity context, int type) {
        super(itemView, R.layout.my_dynamic_item);
        ButterKnife.bind(this, this.itemView);
        mActivity = context;
        mType = type;
    }

    @Override
    public void bindData(final DynamicListBean data) {
        // Clearing first keeps thumbnails of a previously bound entry from mixing into this one
        // when the holder is recycled.
        mThumbViewInfoList.clear();
        mData = data;
        mUserBean = SQLite.select().from(UserBean.class).querySingle();
        vMyDynamicItemPlace.setText(mData.lc_name);
        vMyDynamicItemNikeName.setText(data.user_name);
        // Empty content still sets "" so a recycled row doesn't keep the previous entry's text.
        if (ValidateUtil.isNotEmpty(data.content)) {
            vMyDynamicItemContent.setText(data.content);
        } else {
            vMyDynamicItemContent.setText("");
        }
        ImageLoaderZb.loadRadiusHead(data.head_url, vMyDynamicItemHead);
        // Only mode 1 shows the count; the other mode blanks it.
        vMyDynamicDianzanNum.setText(mType==1?data.praise:"");
        // Only the string "1" gives the selected icon; any other value, null included, gives the
        // plain one.
        vMyDynamicDianzanImg.setImageResource("1".equals(data.is_praise) ? R.mipmap.ic_dianzan_selected : R.mipmap.ic_dianzan);
        GridLayoutManager layoutManager;
        // Exactly one image gets 2 columns, so it fills half the width. Null, zero or several
        // images get 3, so 5 images lay out as rows of 3 and 2.
        if (data.image != null && data.image.size() == 1) {
            layoutManager = new GridLayoutManager(mActivity, 2);
        } else {
            layoutManager = new GridLayoutManager(mActivity, 3);
        }
        vMyDynamicImgRv.setLayoutManager(layoutManager);
        if (ValidateUtil.isNotEmpty(data.image)) {
            for (String str : mData.image) {
                mThumbViewInfoList.add(new UserViewInfo(str));
            }
            PicViewAdapter adapter = new PicViewAdapter(mThumbViewInfoList);
            // layoutManager is assigned in two branches and so is not effectively final; this copy
            // lets the anonymous listener capture it.
            GridLayoutManager finalLayoutManager = layoutManager;
            adapter.setListener(new PicViewAdapter.OnItemClickListener() {
                @Override
                public void itemOnClick(int position) {
                    // Passes the full thumbnail list and layout manager with the position so the
                    // receiver can map the tap to both the image and its on-screen cell.
                    MyDynamicViewHolder.this.listener.itemOnClick(position,mThumbViewInfoList, finalLayoutManager);
                }
            });
            vMyDynamicImgRv.setAdapter(adapter);
            vMyDynamicImgRv.setVisibility(View.VISIBLE);
        } else {
            vMyDynamicImgRv.setVisibility(View.GONE);
        }

        // The whole row opens the detail screen for the entry bound at this time.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DynamicDetailsActivity.start(v.getContext(), data);
            }
        });
        vMyDynamicDianzan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mType==1) {
                    MyDynamicDzPeopleActivity.start(v.getContext(),mData.dynamic_id);
                } else {
                    dianzan(data.dynamic_id);
                }
            }
        });
    }

    /**
     * Shows the loading dialog, builds a signed JSON body from the token and ids, and posts it
     * asynchronously. The callback then updates the model, the icon and other listeners.
     */
    private void dianzan(final String dynamic_id) {
        // Captured at send time, because the holder may be rebound to another entry before the
        // response arrives.
        final DynamicListBean item = mData;
        LoadingDialogUtils.show(mActivity);
        HashMap<String, Object> params = new HashMap<>();
        params.put("timestamp", TimeUtils.timestampToDate());
        params.put("nonce", TimeUtils.getNonce());
        params.put("token", SharedPrefUtils.getInstance(mActivity).getString("userToken"));
        params.put("pid", dynamic_id);
        params.put("uid",mData.user_id);
        // The signature is computed over the five request fields before "sign" is added, so it
        // never covers itself.
        LinkedHashMap<String, Object> data = SignUtils.getAfterSortingParams(params);
        data.put("sign", SignUtils.getSign(data));
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(data));

        RetrofitManager.getInstance().getHttpService().dynamicPraise(body).enqueue(new Callback<BaseModel>() {
            @Override
            public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {
                LoadingDialogUtils.dismiss();
                // A null body only dismisses the dialog.
                if (ValidateUtil.isNotEmpty(response.body())) {
                    if ("succeed".equals(response.body().code)) {
                        // The model is marked praised even if the row has moved on, so the entry
                        // shows the selected icon when it is bound again. The icon itself is
                        // changed only if this holder still shows that entry.
                        item.is_praise="1";
                        if (item == mData) {
                            vMyDynamicDianzanImg.setImageResource(R.mipmap.ic_dianzan_selected);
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
                // A network failure leaves the icon and model unchanged and shows no message.
                LoadingDialogUtils.dismiss();
            }
        });
    }

   public interface OnItemClickListener {

        void itemOnClick(int position, List<UserViewInfo> mThumbViewInfoList, GridLayoutManager layoutManager);

        void joinOnClick();

    }
}
