/*
 * Shows a list of UserGtitleBean tags as a colored label "name(num)" with a mark for tags the user
 * has created. When mType is not 1, tapping a row sends a signed JSON request for that tag and
 * user. On a successful reply the row flips its created flag and adjusts its count by one, in both
 * the bean and the views, without rebinding. The holder shares the adapter's context, mode and
 * user id.
 */
package com.pellefen.red.module.mine.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.pellefen.red.R;
import com.pellefen.red.api.bean.BaseModel;
import com.pellefen.red.api.bean.UserGtitleBean;
import com.pellefen.red.api.http.RetrofitManager;
import com.pellefen.red.base.parent.BaseRecyclerAdapter;
import com.pellefen.red.base.parent.BaseViewHolder;
import com.pellefen.red.base.utils.ToastUtil;
import com.pellefen.red.base.utils.ValidateUtil;
import com.pellefen.red.module.login.NewLoginActivity;
import com.pellefen.red.utils.SharedPrefUtils;
import com.pellefen.red.utils.SignUtils;
import com.pellefen.red.utils.TimeUtils;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CommentAdapter extends BaseRecyclerAdapter {

    private Activity mContext;
    private int mType;//1:浏览状态  其他:编辑状态
    /**
     * Sent as "uid" with every tap request, next to the tapped tag's title_id.
     */
    private String mUserId;

    public CommentAdapter(List datas, Activity context, int type, String userId) {
        super(datas);
        mContext = context;
        mType = type;
        mUserId = userId;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CommentViewHolder(parent);
    }

    /**
     * Inner (non-static) class, so it can read mContext, mType and mUserId of the adapter that
     * created it.
     */
    public class CommentViewHolder extends BaseViewHolder<UserGtitleBean> {
        @BindView(R.id.v_comment_item)
        TextView vCommentItem;
        @BindView(R.id.v_comment_item_layout)
        RelativeLayout vCommentItemLayout;
        @BindView(R.id.v_is_comment)
        ImageView vIsComment;

        private UserGtitleBean mData;

        public CommentViewHolder(@NonNull View itemView) {
            //初始化时，当前子类需要按照指定的布局文件进行实例化
            super(itemView, R.layout.item_mine_comment);
            ButterKnife.bind(this, this.itemView);
        }


        @Override
        public void bindData(final UserGtitleBean data) {
            // Stored so a tap's response callback can update the count and created flag of the item
            // tapped, in place.
            mData = data;
            // The background and the icon follow is_good. Only the exact string "1" selects the
            // good variant; any other value, null included, selects the bad one.
            vCommentItemLayout.setBackground("1".equals(data.is_good) ? mContext.getResources().getDrawable(R.drawable.bg_comment_good) : mContext.getResources().getDrawable(R.drawable.bg_comment_bad));
            // For example, a name of "Kind" with a num of "3" shows "Kind(3)".
            vCommentItem.setText(data.name + "(" + data.num + ")");
            vIsComment.setImageResource("1".equals(data.is_good) ? R.mipmap.ic_comment_good : R.mipmap.ic_comment_bad);
            // The mark is visible only when is_create is "1". This also hides it again on a
            // recycled holder.
            vIsComment.setVisibility("1".equals(data.is_create) ? View.VISIBLE : View.GONE);
            if (mType != 1) {//只有编辑状态才可以点击
                // Each bind replaces the previous listener, so a tap always uses the title_id of
                // the tag most recently bound here.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        userCreate(data.title_id);
                    }
                });
            }

        }

        private void userCreate(String tId) {
            // The bean is captured at tap time. If the holder is rebound before the reply arrives,
            // the reply still updates the tag that was actually tapped.
            final UserGtitleBean item = mData;
            HashMap<String, Object> params = new HashMap<>();
            // The token is read from shared preferences at call time, so each tap uses the
            // currently stored login.
            params.put("timestamp", TimeUtils.timestampToDate());
            params.put("nonce", TimeUtils.getNonce());
            params.put("token", SharedPrefUtils.getInstance(mContext).getString("userToken"));
            params.put("tid", tId);
            params.put("uid", mUserId);
            // The sign is computed over the sorted map before the "sign" entry is added, so the
            // signature does not cover itself.
            LinkedHashMap<String, Object> map = SignUtils.getAfterSortingParams(params);//排序后的参数
            String sign = SignUtils.getSign(map);//签名
            map.put("sign", sign);

            // The whole signed map, sign included, goes out as the JSON body.
            String requestBody = new Gson().toJson(map);
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                    requestBody);
            // The request is asynchronous. Retrofit on Android runs these callbacks on the main
            // thread, which lets them touch views directly.
            RetrofitManager.getInstance().getHttpService()
                    .userCtitle(body)
                    .enqueue(new Callback<BaseModel>() {
                        @Override
                        public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {
                            // When the reply has no parseable body, nothing happens: no toast, and
                            // no change to the item.
                            if (ValidateUtil.isNotEmpty(response.body())) {
                                if ("succeed".equals(response.body().code)) {
                                    // A successful reply toggles the tag locally. For example,
                                    // is_create "0" with num "3" becomes "1" with "4" and shows
                                    // the mark; the reverse path turns "1"/"4" back into "0"/"3".
                                    if ("0".equals(item.is_create)) {//选中
                                        vIsComment.setVisibility(View.VISIBLE);
                                        item.is_create = "1";
                                        int num = Integer.parseInt(item.num);
                                        num++;
                                        item.num = num + "";
                                        vCommentItem.setText(item.name + "(" + item.num + ")");
                                    } else {//取消选中
                                        item.is_create = "0";
                                        vIsComment.setVisibility(View.GONE);
                                        int num = Integer.parseInt(item.num);
                                        num--;
                                        item.num = num + "";
                                        vCommentItem.setText(item.name + "(" + item.num + ")");
                                    }
                                    // A holder reused for another tag meanwhile shows that tag again.
                                    if (mData != item) {
                                        bindData(mData);
                                    }
                                } else if ("tokenValidateFailed".equals(response.body().msg)) {
                                    ToastUtil.toastCenter("登录过期，请重新登录");
                                    NewLoginActivity.start(mContext);
                                } else {
                                    // Other failures show the reply's message field, which is a
                                    // separate field from msg, checked above.
                                    ToastUtil.toastCenter(response.body().message);
                                }

                            }
                        }

                        @Override
                        public void onFailure(Call<BaseModel> call, Throwable t) {
                            // A network failure only shows a toast. The bean and the views keep
                            // their previous state.
                            ToastUtil.toastCenter("网络异常");
                        }
                    });
        }
    }
}
