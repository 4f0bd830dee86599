/*
 * Shows a four-column grid of a user's pictures, loaded through a signed JSON request. The grid
 * rows (imgList) are built from the server beans (dataList). With type 1 a toolbar button switches
 * into selection mode, where taps collect pictures in checkList. A second press sends one signed
 * delete request per selected picture. When the last one succeeds, the activity posts a
 * DeletePicSusEvent, which it receives itself, so it clears both lists and fetches again. Other
 * types open the viewer in mode 2, and burn-after-reading pictures may be hidden or blurred
 * depending on the stored user's gender and member fields.
 */
package com.pellefen.red.module.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.pellefen.red.R;
import com.pellefen.red.api.bean.BaseModel;
import com.pellefen.red.api.bean.UploadImgBean;
import com.pellefen.red.api.bean.UserViewInfo;
import com.pellefen.red.api.http.RetrofitManager;
import com.pellefen.red.base.bean.UserBean;
import com.pellefen.red.base.parent.BaseActivity;
import com.pellefen.red.base.parent.BaseRecyclerAdapter;
import com.pellefen.red.base.parent.BaseUi;
import com.pellefen.red.base.parent.BaseViewHolder;
import com.pellefen.red.base.utils.LoadingDialogUtils;
import com.pellefen.red.base.utils.LogUtil;
import com.pellefen.red.base.utils.ToastUtil;
import com.pellefen.red.base.utils.ValidateUtil;
import com.pellefen.red.base.utils.ViewUtil;
import com.pellefen.red.eventbean.CheckPicEvent;
import com.pellefen.red.eventbean.DeletePicSusEvent;
import com.pellefen.red.eventbean.LoginExpireEvent;
import com.pellefen.red.module.login.NewLoginActivity;
import com.pellefen.red.utils.GlideRoundedCornersTransform;
import com.pellefen.red.utils.ImageLoaderZb;
import com.pellefen.red.utils.SharedPrefUtils;
import com.pellefen.red.utils.SignUtils;
import com.pellefen.red.utils.StringSplitUtils;
import com.pellefen.red.utils.TimeUtils;
import com.pellefen.red.widget.MyPicGPActivity2;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyPicActivity extends BaseActivity {

    @BindView(R.id.v_my_pic_rv)
    RecyclerView vMyPicRv;
    @BindView(R.id.v_no_data)
    LinearLayout vNoData;
    private GridLayoutManager layoutManager;
    private MyPicAdapter myPicAdapter;
    /**
     * True while selection mode is on; it changes together with the toolbar label between the edit
     * and delete texts.
     */
    private boolean isShowCheck;
    private String mTitle;
    /**
     * 1 enables the edit/delete button and viewer mode 1. 2 makes every tap open the viewer in
     * mode 2. Any value other than 1 makes the cells apply the burn-after-reading rules.
     */
    private int mType;
    private String mUserId;
    private TextView rightTextButtonView;
    private BaseUi baseUi;
    /**
     * Pictures selected for deletion; each successful delete callback removes its own entry, and
     * an empty list marks the batch as finished.
     */
    private List<UserViewInfo> checkList = new ArrayList<>();
    /**
     * Beans from the server, appended on each successful fetch; callers clear it first so entries
     * are not doubled.
     */
    private List<UploadImgBean> dataList = new ArrayList<>();
    /**
     * Rows shown by the grid, one UserViewInfo per bean in dataList; positions reported by the
     * adapter index into this list.
     */
    private List<UserViewInfo> imgList = new ArrayList<>();
    private int mCount = 0;


    /**
     * Fired by this activity after a batch delete (and by anything else posting the event) to
     * reload from the server. The fetch is asynchronous, so the refresh below first shows the
     * emptied grid; the response later attaches the adapter again with the new rows.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void deletePic(DeletePicSusEvent event) {
        dataList.clear();
        imgList.clear();
        getMyPicList();
        myPicAdapter.notifyDataSetChanged();
    }

    /**
     * Same reload as deletePic, triggered by a CheckPicEvent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void checkPic(CheckPicEvent event) {
        dataList.clear();
        imgList.clear();
        getMyPicList();
        myPicAdapter.notifyDataSetChanged();
    }

    /**
     * Entry point that supplies the three extras onCreate reads; onCreate calls getExtras()
     * without a null check, so the activity depends on being started with a bundle.
     */
    public static void start(Context context, String userId, String title, int type) {
        Intent starter = new Intent(context, MyPicActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("userId", userId);
        bundle.putString("title", title);
        bundle.putInt("type", type);
        starter.putExtras(bundle);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_my_pic);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so both @Subscribe handlers only run
        // while the activity exists.
        EventBus.getDefault().register(this);
        mUserId = getIntent().getExtras().getString("userId");
        mTitle = getIntent().getExtras().getString("title");
        mType = getIntent().getExtras().getInt("type");
        initView();
        getMyPicList();
    }

    private void initView() {
        baseUi = new BaseUi(this);
        // Falls back to the default album title when no title was passed.
        baseUi.setTitle(ValidateUtil.isEmpty(mTitle) ? "我的相册" : mTitle);
        baseUi.setBackAction(true);
        // Only type 1 gets the right-hand button; for other types rightTextButtonView stays null.
        if (mType == 1) {
            baseUi.getMyToolbar().setRightText("编辑", R.color.colorAccent);
            rightTextButtonView = baseUi.getMyToolbar().getRightTextButtonView();
            rightTextButtonView.setTextColor(getResources().getColor(R.color.colorAccent));
            rightTextButtonView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The button's current label tells which mode the click belongs to: the delete
                    // label means pictures are being selected.
                    if ("删除".equals(rightTextButtonView.getText().toString())) {
                        if (checkList.size() > 0) {
                            LoadingDialogUtils.show(MyPicActivity.this);
                            // Sends one delete request per selected picture. The loading dialog
                            // stays up until the callbacks have emptied checkList or one fails.
                            for (int i = 0; i < checkList.size(); i++) {
                                deleteImg2(checkList.get(i));
                            }
                        } else {
                            ToastUtil.toastCenter("请选择要删除的图片");
                        }
                    } else if (mType == 1) {
                        if (isShowCheck) {
                            rightTextButtonView.setText("编辑");
                            myPicAdapter.setShowCheckBox(false);
                            myPicAdapter.notifyDataSetChanged();
                            // Leaving selection mode drops the chosen pictures; the adapter clears
                            // its own check states when it rebinds with checkboxes hidden.
                            checkList.clear();
                        } else {
                            myPicAdapter.setShowCheckBox(true);
                            myPicAdapter.notifyDataSetChanged();
                            rightTextButtonView.setText("删除");
                        }
                        isShowCheck = !isShowCheck;
                    }

                }
            });
        }
        // Four pictures per row.
        layoutManager = new GridLayoutManager(this, 4);
        vMyPicRv.setLayoutManager(layoutManager);
        // The adapter is built over imgList but only attached to the RecyclerView once a fetch
        // returns at least one picture.
        myPicAdapter = new MyPicAdapter(imgList, mType);
        initListener();
    }

    /**
     * Builds the request from timestamp, nonce, token and an optional user id, then signs it. Note
     * that no shown branch sets the 'userid' key to null.
     */
    private void getMyPicList() {
        LoadingDialogUtils.show(this);
        final HashMap<String, Object> params = new HashMap<>();
        params.put("timestamp", TimeUtils.timestampToDate());
        params.put("nonce", TimeUtils.getNonce());
        params.put("token", SharedPrefUtils.getInstance(this).getString("userToken"));
        // The user id is only sent when one was passed in; otherwise the request carries just the
        // session fields.
        if (ValidateUtil.isNotEmpty(mUserId)) {
            params.put("userid", mUserId);
        }
        // The parameters are put in sorted order and signed; the sign is added afterwards, so it
        // is not part of its own input.
        LinkedHashMap<String, Object> sortedParams = SignUtils.getAfterSortingParams(params);
        String sign = SignUtils.getSign(sortedParams);
        sortedParams.put("sign", sign);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new Gson().toJson(sortedParams));
        RetrofitManager.getInstance().getHttpService().getUserPic(requestBody)
                .enqueue(new Callback<BaseModel<List<UploadImgBean>>>() {
                    @Override
                    public void onResponse(Call<BaseModel<List<UploadImgBean>>> call, Response<BaseModel<List<UploadImgBean>>> response) {
                        LoadingDialogUtils.dismiss();
                        // A response without a body only closes the loading dialog; nothing else
                        // changes.
                        if (ValidateUtil.isNotEmpty(response.body())) {
                            if ("succeed".equals(response.body().code)) {
                                dataList.addAll(response.body().data);
                                // dataList was cleared before each fetch, so this checks the count
                                // returned by this response; an empty result shows the no-data
                                // view instead of the grid.
                                if (dataList.size() > 0) {
                                    vMyPicRv.setAdapter(myPicAdapter);
                                    for (UploadImgBean imgBean : dataList) {
                                        // Copies url, show_type, is_read and key into the row
                                        // object; the cells use the first three, and deleteImg2
                                        // sends the key.
                                        imgList.add(new UserViewInfo(imgBean.url, imgBean.show_type, imgBean.is_read, imgBean.key));
                                    }
                                    vNoData.setVisibility(View.GONE);
                                } else {
                                    vNoData.setVisibility(View.VISIBLE);
                                }
                            } else if ("tokenValidateFailed".equals(response.body().msg)) {
                                ToastUtil.toastCenter("登录过期，请重新登录");
                                NewLoginActivity.start(MyPicActivity.this);
                                EventBus.getDefault().post(new LoginExpireEvent());
                                finish();
                            } else {
                                ToastUtil.toastCenter(response.body().message);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseModel<List<UploadImgBean>>> call, Throwable t) {
                        LoadingDialogUtils.dismiss();
                        ToastUtil.toastCenter("网络异常");
                    }
                });
    }

    /**
     * Taps arrive here with an adapter position that indexes imgList.
     */
    private void initListener() {
        myPicAdapter.setOnItemClickListener(new MyPicAdapter.onItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                Log.e("================", position + "");
                // In type 2 every tap opens the viewer in mode 2, even while selection mode is on.
                if (mType == 2) {
                    MyPicGPActivity2.start(view.getContext(), imgList, position, 2);
                } else {
                    if (isShowCheck) {
                        // in edit mode a tap toggles the picture's selection
                        if (checkList.contains(imgList.get(position))) {
                            checkList.remove(imgList.get(position));
                        } else {
                            checkList.add(imgList.get(position));
                        }
                    } else {
                        // Outside selection mode a tap opens the viewer at the tapped picture,
                        // passing the whole list so it can page through it.
                        MyPicGPActivity2.start(view.getContext(), imgList, position, 1);
                    }
                }
            }

            @Override
            public boolean onLongClick(View view, int position) {
                return false;
            }
        });
    }

    /**
     * Grid adapter whose cells show the picture, a checkmark for selection mode and the
     * burn-after-reading overlay; type is the activity's mType.
     */
    public static class MyPicAdapter extends BaseRecyclerAdapter {

        private boolean showCheckBox;
        /**
         * Checkmark state by adapter position, so recycled holders show the right state when
         * rebound.
         */
        private SparseBooleanArray mCheckStates = new SparseBooleanArray();
        private onItemClickListener onItemClickListener;
        private int type;

        public boolean isShowCheckBox() {
            return showCheckBox;
        }

        public void setShowCheckBox(boolean showCheckBox) {
            this.showCheckBox = showCheckBox;
        }

        public MyPicAdapter(List datas, int type) {
            super(datas);
            this.type = type;
        }

        void setOnItemClickListener(onItemClickListener onItemClickListener) {
            this.onItemClickListener = onItemClickListener;
        }


        @NonNull
        @Override
        public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Every holder inflates mine_item_my_pic through the BaseViewHolder constructor.
            return new MyPicViewHolder(parent);
        }

        @Override
        public int getItemCount() {
            return datas.size();
        }

        public class MyPicViewHolder extends BaseViewHolder<UserViewInfo> {

            @BindView(R.id.v_my_pic_item)
            ImageView vMyPicItem;
            @BindView(R.id.v_is_checked)
            ImageView vIsChecked;
            @BindView(R.id.v_my_pic_item_fenshao)
            ImageView vMyPicItemFenshao;
            @BindView(R.id.v_my_pic_item_fenshao_trip)
            TextView vMyPicItemFenshaoTrip;
            private UserBean mUserBean;

            public MyPicViewHolder(@NonNull View parent) {
                super(parent, R.layout.mine_item_my_pic);
                ButterKnife.bind(this, itemView);
            }

            @Override
            public void bindData(final UserViewInfo imgBean) {
                // Reads the single stored user on every bind; its gender and is_member fields
                // decide below whether burn-after-reading pictures are revealed.
                mUserBean = SQLite.select().from(UserBean.class).querySingle();
                // The plain image is always loaded, even when the branches below hide it behind
                // the overlay.
                ImageLoaderZb.loadRadiusImg(imgBean.getUrl(), vMyPicItem);
                vMyPicItem.setTag(R.id.v_my_pic_item, imgBean.getUrl());
                vMyPicItemFenshao.setTag(R.id.v_my_pic_item_fenshao, imgBean.getUrl());
                // In type 1 the picture is always shown plainly, and only show_type "2" pictures
                // get the label on top.
                if (type == 1) {
                    vMyPicItemFenshao.setVisibility(View.GONE);
                    vMyPicItem.setVisibility(View.VISIBLE);
                    if ("2".equals(imgBean.getShowType())) {
                        vMyPicItemFenshaoTrip.setVisibility(View.VISIBLE);
                    } else {
                        vMyPicItemFenshaoTrip.setVisibility(View.GONE);
                    }
                } else {
                    // A stored user whose gender or is_member is "1" sees every picture plainly
                    // with no label.
                    if ("1".equals(mUserBean.gender)||"1".equals(mUserBean.is_member)){
                        vMyPicItem.setVisibility(View.VISIBLE);
                        vMyPicItemFenshao.setVisibility(View.GONE);
                        vMyPicItemFenshaoTrip.setVisibility(View.GONE);
                    }else {
                        // For other users, show_type "2" pictures are covered by the overlay view.
                        // Unread ones (is_read "0") get a blurred copy; read ones get a fixed
                        // image and the burnt label.
                        if ("2".equals(imgBean.getShowType())) {
                            vMyPicItemFenshao.setVisibility(View.VISIBLE);
                            vMyPicItem.setVisibility(View.GONE);
                            vMyPicItemFenshaoTrip.setVisibility(View.VISIBLE);
                            if ("0".equals(imgBean.getIsRead())) {
                                // not yet viewed: show a blurred preview
                                vMyPicItemFenshaoTrip.setText("阅后即焚");
                                vMyPicItemFenshaoTrip.setBackgroundResource(R.drawable.bg_fenshao_trip);
                                // Blur radius 70 is applied first, then 4 dp rounded corners, so
                                // the blurred preview keeps the same corner shape as the plain
                                // thumbnails.
                                MultiTransformation multiTransformation = new MultiTransformation(
                                        new BlurTransformation(70),
                                        new GlideRoundedCornersTransform(ViewUtil.dpToPx(4.0F, itemView.getContext()), GlideRoundedCornersTransform.CornerType.ALL)
                                );
                                Glide.with(itemView.getContext()).load(imgBean.getUrl()).apply(RequestOptions.bitmapTransform(multiTransformation)).into(vMyPicItemFenshao);
                                vMyPicItemFenshao.setVisibility(View.VISIBLE);
                                vMyPicItem.setVisibility(View.GONE);
                            } else {
                                vMyPicItemFenshao.setImageResource(R.mipmap.ic_alredy_fenshao);
                                vMyPicItemFenshaoTrip.setText("已焚毁");
                                vMyPicItemFenshaoTrip.setBackgroundResource(R.drawable.bg_already_fenshao);
                            }
                        } else {
                            vMyPicItemFenshao.setVisibility(View.GONE);
                            vMyPicItem.setVisibility(View.VISIBLE);
                            vMyPicItemFenshaoTrip.setVisibility(View.GONE);
                        }
                    }
                }
                // Stores the position at bind time in the checkmark's tag.
                vIsChecked.setTag(getAdapterPosition());
                if (showCheckBox) {
                    vIsChecked.setVisibility(View.VISIBLE);
                    // Restores the remembered checkmark for this position; positions never toggled
                    // default to unchecked.
                    vIsChecked.setSelected(mCheckStates.get(getAdapterPosition(), false));
                } else {
                    vIsChecked.setVisibility(View.GONE);
                    vIsChecked.setSelected(false);
                    // With checkboxes hidden, any rebind wipes every remembered checkmark, so
                    // leaving selection mode resets the whole grid.
                    mCheckStates.clear();
                }

                // The listeners are replaced on each bind, and the position is read when the click
                // happens rather than when the cell is bound.
                vMyPicItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (showCheckBox) {
                            // The checkmark flips here and is kept in mCheckStates for rebinding.
                            // The activity's checkList records which pictures are actually selected.
                            vIsChecked.setSelected(!vIsChecked.isSelected());
                            mCheckStates.put(getAdapterPosition(), vIsChecked.isSelected());
                        }
                        // Relies on the listener set by initListener during initView; there is no
                        // null check here.
                        onItemClickListener.onClick(v, getAdapterPosition());
                    }
                });
                // The overlay view only forwards the tap and does not flip the checkmark, although
                // the activity still updates checkList for it.
                vMyPicItemFenshao.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemClickListener.onClick(v, getAdapterPosition());
                    }
                });
                // Returning false leaves long presses unconsumed.
                vMyPicItem.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        return false;
                    }
                });
            }
        }

        public interface onItemClickListener {
            void onClick(View view, int position);

            boolean onLongClick(View view, int position);
        }

    }

    @Override
    public void onBackPressed() {
        // In selection mode, back leaves selection mode the same way the toolbar button does,
        // instead of closing the screen.
        if (isShowCheck) {
            rightTextButtonView.setText("编辑");
            myPicAdapter.setShowCheckBox(false);
            myPicAdapter.notifyDataSetChanged();
            checkList.clear();
        } else {
            super.onBackPressed();
        }
        isShowCheck = !isShowCheck;
    }

    /**
     * Deletes one picture by the file name taken from its URL, through delMyImg. Its completion
     * handling matches deleteImg2.
     */
    private void deleteImg(final UserViewInfo imgBean) {
        String imgName = StringSplitUtils.getImgName(imgBean.getUrl());
        final HashMap<String, Object> params = new HashMap<>();
        params.put("timestamp", TimeUtils.timestampToDate());
        params.put("nonce", TimeUtils.getNonce());
        params.put("token", SharedPrefUtils.getInstance(this).getString("userToken"));
        params.put("media", imgName);
        LinkedHashMap<String, Object> sortedParams = SignUtils.getAfterSortingParams(params);
        String sign = SignUtils.getSign(sortedParams);
        sortedParams.put("sign", sign);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new Gson().toJson(sortedParams));
        RetrofitManager.getInstance().getHttpService().delMyImg(requestBody)
                .enqueue(new Callback<BaseModel>() {
                    @Override
                    public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {
                        if (response.body() == null) {
                            LoadingDialogUtils.dismiss();
                            return;
                        }
                        if ("succeed".equals(response.body().code)) {
                            checkList.remove(imgBean);
                            imgList.remove(imgBean);
                            LogUtil.e("mCount========================" + mCount);
                            if (checkList.size() == 0) {
                                ToastUtil.toastCenter("删除成功");
                                LoadingDialogUtils.dismiss();
                                myPicAdapter.mCheckStates.clear();
                                myPicAdapter.notifyDataSetChanged();
                                EventBus.getDefault().post(DeletePicSusEvent.getInstance());
                            }
                        } else if ("tokenValidateFailed".equals(response.body().msg)) {
                            ToastUtil.toastCenter("登录过期，请重新登录");
                            NewLoginActivity.start(MyPicActivity.this);
                            EventBus.getDefault().post(new LoginExpireEvent());
                            finish();
                        } else {
                            LoadingDialogUtils.dismiss();
                            ToastUtil.toastCenter(response.body().message);
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseModel> call, Throwable t) {
                        LoadingDialogUtils.dismiss();
                        ToastUtil.toastCenter("网络异常");
                    }
                });
    }

    /**
     * Deletes one picture by its key through delMyImg2; the toolbar's delete action calls this
     * once per selected picture.
     */
    private void deleteImg2(final UserViewInfo imgBean) {
        StringSplitUtils.getImgName(imgBean.getUrl());
        final HashMap<String, Object> params = new HashMap<>();
        params.put("timestamp", TimeUtils.timestampToDate());
        params.put("nonce", TimeUtils.getNonce());
        params.put("token", SharedPrefUtils.getInstance(this).getString("userToken"));
        params.put("key", imgBean.getKey());
        LinkedHashMap<String, Object> sortedParams = SignUtils.getAfterSortingParams(params);
        String sign = SignUtils.getSign(sortedParams);
        sortedParams.put("sign", sign);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new Gson().toJson(sortedParams));
        RetrofitManager.getInstance().getHttpService().delMyImg2(requestBody)
                .enqueue(new Callback<BaseModel>() {
                    @Override
                    public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {
                        if (response.body() == null) {
                            LoadingDialogUtils.dismiss();
                            return;
                        }
                        // Each success removes only its own picture from both lists, so the grid
                        // and the selection shrink as responses come in.
                        if ("succeed".equals(response.body().code)) {
                            checkList.remove(imgBean);
                            imgList.remove(imgBean);
                            LogUtil.e("mCount========================" + mCount);
                            // the last pending deletion finishes the batch
                            if (checkList.size() == 0) {
                                ToastUtil.toastCenter("删除成功");
                                LoadingDialogUtils.dismiss();
                                // Clears the checkmarks and refreshes the grid, then posts the
                                // event that makes deletePic reload from the server. Selection
                                // mode and the delete label stay on.
                                myPicAdapter.mCheckStates.clear();
                                myPicAdapter.notifyDataSetChanged();
                                EventBus.getDefault().post(DeletePicSusEvent.getInstance());
                            }
                        } else if ("tokenValidateFailed".equals(response.body().msg)) {
                            ToastUtil.toastCenter("登录过期，请重新登录");
                            NewLoginActivity.start(MyPicActivity.this);
                            EventBus.getDefault().post(new LoginExpireEvent());
                            finish();
                        } else {
                            // A rejected delete closes the dialog and shows the server message.
                            // Pictures not yet confirmed stay in checkList, and those already
                            // deleted remain removed.
                            LoadingDialogUtils.dismiss();
                            ToastUtil.toastCenter(response.body().message);
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseModel> call, Throwable t) {
                        LoadingDialogUtils.dismiss();
                        ToastUtil.toastCenter("网络异常");
                    }
                });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }
}
