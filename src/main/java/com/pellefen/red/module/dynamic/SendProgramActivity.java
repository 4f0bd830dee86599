/*
 * An Android screen for publishing a program entry. The user picks a date and a time slot, picks a
 * city in UserInfoSelectActivity (the choice comes back as an InFoSelectEvent on EventBus), ticks
 * up to four expected-partner titles from a server list, adds compressed images and writes a
 * remark. The toolbar button runs check, which validates the form and then calls sendProgram.
 * sendProgram signs the fields and posts them, the target ids and the image files as one multipart
 * form. The fields are shared state between the pickers, the HopeViewHolder rows and the request
 * builder. isFirstClick blocks a second submit until validation fails or a response arrives.
 */
package com.pellefen.red.module.dynamic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.pellefen.red.R;
import com.pellefen.red.api.bean.BaseModel;
import com.pellefen.red.api.bean.ProgramListBean;
import com.pellefen.red.api.bean.TitleBean;
import com.pellefen.red.api.http.RetrofitManager;
import com.pellefen.red.base.bean.UserBean;
import com.pellefen.red.base.parent.BaseActivity;
import com.pellefen.red.base.parent.BaseRecyclerAdapter;
import com.pellefen.red.base.parent.BaseUi;
import com.pellefen.red.base.parent.BaseViewHolder;
import com.pellefen.red.base.utils.LoadingDialogUtils;
import com.pellefen.red.base.utils.ToastUtil;
import com.pellefen.red.base.utils.ValidateUtil;
import com.pellefen.red.eventbean.InFoSelectEvent;
import com.pellefen.red.eventbean.LoginExpireEvent;
import com.pellefen.red.eventbean.SendSucceseEvent;
import com.pellefen.red.module.dynamic.adapter.ReleaseMsgAdapter;
import com.pellefen.red.module.login.NewLoginActivity;
import com.pellefen.red.module.mine.UserInfoSelectActivity;
import com.pellefen.red.utils.LubanUtils;
import com.pellefen.red.utils.SelectorUtils;
import com.pellefen.red.utils.SharedPrefUtils;
import com.pellefen.red.utils.SignUtils;
import com.pellefen.red.utils.TimeExchange;
import com.pellefen.red.utils.TimeUtils;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.yanzhenjie.album.AlbumFile;

import java.io.File;
import java.net.FileNameMap;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Selections stay in fields until check and sendProgram read them. Views come from ButterKnife
 * bindings made in onCreate.
 */
public class SendProgramActivity extends BaseActivity {

    /**
     * Intent extra key set by start. initView reads it back into mCategoryId, which is sent as
     * "category".
     */
    private static final String CATEGORY_ID = "category_id";
    @BindView(R.id.v_send_program_address)
    TextView vSendProgramAddress;
    @BindView(R.id.v_send_program_date)
    TextView vSendProgramDate;
    @BindView(R.id.v_send_program_time)
    TextView vSendProgramTime;
    @BindView(R.id.v_program_add_pic_rv)
    RecyclerView vProgramAddPicRv;
    @BindView(R.id.v_send_program_hope)
    TextView vSendProgramHope;
    @BindView(R.id.v_send_program_wechat)
    ImageView vSendProgramWechat;
    @BindView(R.id.v_send_program_who_can_see)
    TextView vSendProgramWhoCanSee;
    @BindView(R.id.v_hope_rv)
    RecyclerView vHopeRv;
    @BindView(R.id.v_hope_view)
    RelativeLayout vHopeView;
    private ReleaseMsgAdapter adapter;

    private LubanUtils mLubanUtils;
    private ArrayList<String> listImagePath = new ArrayList<>();
    /**
     * Paths of the compressed images, in the order they were picked. In sendProgram each path
     * becomes one mediaFiles[] file part.
     */
    private ArrayList<String> mList = new ArrayList<>();
    private SelectorUtils mSelectorUtils;
    private String mCategoryId;
    private String mCityId;
    private String mLCityId;
    private String mLat;
    private String mLong;
    private String mRemark;
    private String mDate;
    /**
     * Time-slot code as text. It is the picker's zero-based position plus one, so 上午 gives "1" and
     * 一整天 gives "5".
     */
    private String mTime;
    private HopeAdapter hopeAdapter;

    private int mCategoryPosition = 0;
    /**
     * title_id values of the selected titles. check rebuilds this list before each send.
     */
    private List<String> mTarget = new ArrayList<>();
    private BaseUi baseUi;
    private List<ProgramListBean> programListBeans;
    private List<String> programNameList = new ArrayList<>();
    /**
     * Index of the last chosen time slot, passed back to the picker so it opens on that slot.
     */
    private int mTimePosition = 0;
    private List<String> mTimeList;
    private UserBean userBean;
    /**
     * The type parameter of the title request, derived from the user's gender in initView.
     */
    private String mType;
    private String cityJson;
    /**
     * Submit guard. The toolbar click sets it false, and it returns to true on each validation
     * failure and in both network callbacks.
     */
    private boolean isFirstClick = true;
    /**
     * Titles currently ticked in the hope grid. HopeViewHolder adds and removes entries and caps
     * the list at four. check turns it into mTarget.
     */
    private List<TitleBean> selectTitleBean = new ArrayList<>();

    public static void start(Context context, String category_id) {
        Intent starter = new Intent(context, SendProgramActivity.class);
        starter.putExtra(CATEGORY_ID, category_id);
        context.startActivity(starter);
    }

    /**
     * Title list from the last successful getHopeList call, and null before then. The hope row
     * uses it to choose between showing the grid and fetching again.
     */
    private List<TitleBean> titleBeanList;


    /**
     * Receives the result of UserInfoSelectActivity. Only type 1 (a city) is handled. Delivery on
     * the main thread lets it update the address TextView directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getId(InFoSelectEvent event) {
        if (event.type == 1) {
            mCityId = event.id;
            vSendProgramAddress.setText(event.name);
        }
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_activity_send_program);
        // Registered before any picker can post a result. onDestroy unregisters it.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        // Runs asynchronously, and its response fills programNameList later.
        getProgramList();
        initView();
    }

    private void initView() {
        // initView dereferences this row's gender next, so a stored UserBean must exist before
        // this screen opens.
        userBean = SQLite.select().from(UserBean.class).querySingle();
        mLat = SharedPrefUtils.getInstance(this).getString("location_lat");
        mLong = SharedPrefUtils.getInstance(this).getString("location_long");
        // Gender "1" gives mType "2". Any other value, null included, gives "1", because equals is
        // called on the literal.
        String gender = userBean.gender;
        mCategoryId = getIntent().getStringExtra(CATEGORY_ID);
        //期望对象类型取决于当前用户性别
        mType = ("1".equals(gender)) ? "2" : "1";

        baseUi = new BaseUi(this);
        baseUi.setTitle("发布节目");
        baseUi.setBackAction(true);
        baseUi.getMyToolbar().setRightTextButton("发布",
                R.drawable.send_dynamic_bg, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The flag goes false before check runs, so rapid taps do nothing until
                        // check or the request callbacks set it back.
                        if (isFirstClick) {
                            isFirstClick = false;
                            check();
                        }
                    }
                });

        mSelectorUtils = new SelectorUtils();
        mLubanUtils = new LubanUtils(SendProgramActivity.this);

        //选择期望对象
        vHopeRv.setLayoutManager(new GridLayoutManager(SendProgramActivity.this, 3));
        // Starts the title request now, so the grid is usually filled before the user opens it.
        getHopeList();

        if (mList != null) {
            //选媒体图片
            GridLayoutManager manager = new GridLayoutManager(SendProgramActivity.this, 4);
            vProgramAddPicRv.setLayoutManager(manager);
            adapter = new ReleaseMsgAdapter(SendProgramActivity.this, mList);
            vProgramAddPicRv.setAdapter(adapter);
            // Called with the files picked from the album. They are compressed first, and only the
            // compressed results reach mList.
            adapter.setListener(new ReleaseMsgAdapter.GetImgResultListener() {
                @Override
                public void setReturnResult(List<AlbumFile> mFolderResult) {
                    mLubanUtils.lubanImageList(mFolderResult);
                    mLubanUtils.setListener(new LubanUtils.OnLubanFinishListener() {
                        @Override
                        public void finish(List<AlbumFile> AlbumFileList) {
                            // Each compressed file's path is appended after the existing ones, so
                            // repeated picks add to the selection rather than replace it.
                            for (AlbumFile albumFile : AlbumFileList
                                    ) {
                                mList.add(albumFile.getPath());
                            }
                            adapter.notifyDataSetChanged();
                        }
                    });
                }
            });
        }


        initTimeDate();
    }

    @OnClick({2131231351, 2131231348, 2131231350, 2131231784, 2131231503, 2131231507, 2131231349})
    public void onViewClicked(View view) {
        // One handler for every form row, dispatched by view id.
        switch (view.getId()) {
            case R.id.v_click_address:
                // The stored city list is passed to the picker. The chosen city arrives later in
                // getId, not as a return value here.
                cityJson = SharedPrefUtils.getInstance(view.getContext()).getString("city_json");
                UserInfoSelectActivity.start(view.getContext(), 1, cityJson);
                break;
            case R.id.v_click_date:
                selectDate();
                break;
            case R.id.v_click_time:
                selecteTime();
                break;
            case R.id.v_send_program_who_can_see:
                break;
            // If the titles are loaded, this only shows the overlay. Otherwise it clears the
            // current selection and requests the list again.
            case R.id.v_click_hope:
                if (ValidateUtil.isNotEmpty(titleBeanList)) {
                    vHopeView.setVisibility(View.VISIBLE);
                } else {
                    selectTitleBean.clear();
                    adapter.notifyDataSetChanged();
                    getHopeList();
                }
                break;
            case R.id.v_hope_confirm:
                vHopeView.setVisibility(View.GONE);
                // Joins the ticked names, each followed by two spaces. For example, ticking A and
                // B shows "A  B  ".
                String content = "";
                for (TitleBean titleBean : selectTitleBean
                        ) {
                    content += titleBean.name + "  ";
                }
                vSendProgramHope.setText(content);
                break;

        }
    }

    /**
     * Checks date, time, city, titles and remark in that order. The first missing value shows a
     * toast, re-enables the button and stops. Only a complete form rebuilds mTarget and reaches
     * sendProgram.
     */
    private void check() {
        String date = vSendProgramDate.getText().toString();
        // Appends midnight to the picked day and stores that timestamp as text in mDate, which
        // sendProgram sends as "date".
        mDate = String.valueOf(TimeExchange.StringToTimestamp(date + " " + "00:00:00"));

        if (ValidateUtil.isEmpty(date)) {
            ToastUtil.toastCenter("请选择日期");
            isFirstClick = true;
            return;
        }
        // Checks the shown slot text. mTime is set in the same picker callback that sets this
        // text.
        if (ValidateUtil.isEmpty(vSendProgramTime.getText().toString())) {
            ToastUtil.toastCenter("请选择时间");
            isFirstClick = true;
            return;
        }

        if (ValidateUtil.isEmpty(mCityId)) {
            ToastUtil.toastCenter("请选择地点");
            isFirstClick = true;
            return;
        }
        if (ValidateUtil.isEmpty(selectTitleBean)) {
            ToastUtil.toastCenter("请选择期望对象");
            isFirstClick = true;
            return;
        }
        mRemark = vSendProgramRemark.getText().toString();
        if (ValidateUtil.isEmpty(mRemark)) {
            ToastUtil.toastCenter("备注不能为空");
            isFirstClick = true;
            return;
        }
        // Cleared first so a second submit after a failed request does not repeat ids.
        mTarget.clear();
        for (int i = 0; i < selectTitleBean.size(); i++) {
            mTarget.add(selectTitleBean.get(i).title_id);
        }

        sendProgram();
    }

    @BindView(R.id.v_send_program_remark)
    TextView vSendProgramRemark;

    /**
     * Shows a loading dialog and posts the form. The scalar fields are signed together, and the
     * signature is sent alongside them. target[] and the image parts are added to the form only,
     * so they are not part of the signed map.
     */
    private void sendProgram() {
        LoadingDialogUtils.show(SendProgramActivity.this);

        // Used only to compute the signature. The form parts below carry the same values.
        HashMap<String, Object> map = new HashMap<>();

        String timestamp = TimeUtils.timestampToDate();
        map.put("timestamp", timestamp);
        String nonce = TimeUtils.getNonce();
        map.put("nonce", nonce);
        String token = SharedPrefUtils.getInstance(SendProgramActivity.this).
                getString("userToken");
        map.put("token", token);
        map.put("category", mCategoryId);

        map.put("city", mCityId);
        map.put("date", mDate);
        map.put("time", mTime);
        map.put("content", mRemark);
        // Sends lcity in place of coordinates when it is set. Otherwise lat and lng are each added
        // only if non-empty. The builder repeats this branch so the signed fields and the sent
        // fields stay the same.
        if (ValidateUtil.isNotEmpty(mLCityId)) {
            map.put("lcity", mLCityId);
        } else {
            if (ValidateUtil.isNotEmpty(mLat)) {
                map.put("lat", mLat);
            }
            if (ValidateUtil.isNotEmpty(mLong)) {
                map.put("lng", mLong);
            }
        }

        // Sorts the parameters first, and the signature is computed over the sorted map.
        LinkedHashMap<String, Object> paramsMap = SignUtils.getAfterSortingParams(map);
        String sign = SignUtils.getSign(paramsMap);

        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);

        builder.addFormDataPart("sign", sign);
        builder.addFormDataPart("timestamp", timestamp);
        builder.addFormDataPart("nonce", nonce);
        builder.addFormDataPart("token", token);
        builder.addFormDataPart("category", mCategoryId);

        builder.addFormDataPart("city", mCityId);

        builder.addFormDataPart("date", mDate);
        builder.addFormDataPart("time", mTime);
        builder.addFormDataPart("content", mRemark);
        if (ValidateUtil.isNotEmpty(mLCityId)) {
            builder.addFormDataPart("lcity", mLCityId);
        } else {
            if (ValidateUtil.isNotEmpty(mLat)) {
                builder.addFormDataPart("lat", mLat);
            }
            if (ValidateUtil.isNotEmpty(mLong)) {
                builder.addFormDataPart("lng", mLong);
            }
        }

        // Each id is sent as a separate target[] part. For example, two titles give two parts with
        // the same name.
        if (mTarget.size() > 0) {
            for (String s : mTarget
                    ) {
                builder.addFormDataPart("target[]", s);
            }
        }

        if (mList.size() > 0) {
            // Maps each file name's extension to a MIME type for the part's content type.
            FileNameMap fileNameMap = URLConnection.getFileNameMap();
            List<File> mMedia = new ArrayList<>();
            for (String s : mList
                    ) {
                File file = new File(s);
                mMedia.add(file);
                RequestBody photoResource = RequestBody.create(MediaType.parse(fileNameMap.getContentTypeFor(file.getName())), file);
                builder.addFormDataPart("mediaFiles[]", file.getName(), photoResource);
            }

        }


        // Asynchronous. Both callbacks dismiss the dialog and set isFirstClick back to true so the
        // user can submit again.
        RetrofitManager.getInstance().getHttpService().publishProgram(builder.build()).enqueue(new Callback<BaseModel>() {
            @Override
            public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {
                isFirstClick = true;
                LoadingDialogUtils.dismiss();
                // A null body only closes the dialog, with no message shown.
                if (ValidateUtil.isNotEmpty(response.body())) {
                    // Success is read from code, token expiry from msg, and the error text from
                    // message. On success, SendSucceseEvent 1 is posted and the screen closes.
                    if ("succeed".equals(response.body().code)) {
                        ToastUtil.toastCenter("发布成功");
                        EventBus.getDefault().post(SendSucceseEvent.getInstance(1));
                        finish();
                    } else if ("tokenValidateFailed".equals(response.body().msg)) {
                        ToastUtil.toastCenter("登录过期，请重新登录");
                        // Opens the login screen, broadcasts LoginExpireEvent and closes this
                        // screen.
                        NewLoginActivity.start(SendProgramActivity.this);
                        EventBus.getDefault().post(new LoginExpireEvent());
                        finish();
                    } else {
                        ToastUtil.toastCenter(response.body().message);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseModel> call, Throwable t) {
                isFirstClick = true;
                LoadingDialogUtils.dismiss();
                ToastUtil.toastCenter("网络异常");
            }
        });
    }

    /**
     * 获取节目品类列表
     */
    private void getProgramList() {
        HashMap<String, Object> params = new HashMap<>();
        String timestamp = TimeUtils.timestampToDate();
        params.put("timestamp", timestamp);
        String nonce = TimeUtils.getNonce();
        params.put("nonce", nonce);
        String token = SharedPrefUtils.getInstance(SendProgramActivity.this).getString("userToken");
        params.put("token", token);

        // The JSON body holds the sorted parameters. sign is put in after the signature is
        // computed, so it is not signed itself.
        LinkedHashMap<String, Object> paramsMap = SignUtils.getAfterSortingParams(params);
        String sign = SignUtils.getSign(paramsMap);
        paramsMap.put("sign", sign);
        Gson gson = new Gson();
        String strEntity = gson.toJson(paramsMap);
        RequestBody strBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), strEntity);

        RetrofitManager.getInstance().getHttpService().categoryList(strBody).enqueue(new Callback<BaseModel <List <ProgramListBean>>>() {
            @Override
            public void onResponse(Call <BaseModel <List <ProgramListBean>>> call, Response <BaseModel <List <ProgramListBean>>> response) {
                // A null body is ignored without a message.
                if (response.body() == null) {
                    return;
                }
                if ("succeed".equals(response.body().code) && ValidateUtil.isNotEmpty(response.body())) {

                    // Names are appended in server order. A repeated success would add them again,
                    // since programNameList is never cleared.
                    programListBeans = response.body().data;
                    for (ProgramListBean programListBean : programListBeans
                            ) {
                        programNameList.add(programListBean.category_name);
                    }
                } else if ("tokenValidateFailed".equals(response.body().msg)) {
                    ToastUtil.toastCenter("登录过期，请重新登录");
                    NewLoginActivity.start(SendProgramActivity.this);
                    EventBus.getDefault().post(new LoginExpireEvent());
                    finish();
                } else {
                    ToastUtil.toastCenter(response.body().message);
                }
            }

            @Override
            public void onFailure(Call <BaseModel <List <ProgramListBean>>> call, Throwable t) {
            }
        });
    }

    /**
     * 获取期望对象
     */
    private void getHopeList() {
        // The dialog shown here is dismissed in both callbacks below, including when the body is
        // null.
        LoadingDialogUtils.show(SendProgramActivity.this);
        HashMap<String, Object> params = new HashMap<>();
        String timestamp = TimeUtils.timestampToDate();
        params.put("timestamp", timestamp);
        String nonce = TimeUtils.getNonce();
        params.put("nonce", nonce);
        String token = SharedPrefUtils.getInstance(SendProgramActivity.this).getString("userToken");
        params.put("token", token);
        // Uses mType, so initView must set it before calling this method.
        params.put("type", mType);

        LinkedHashMap<String, Object> paramsMap = SignUtils.getAfterSortingParams(params);
        String sign = SignUtils.getSign(paramsMap);
        paramsMap.put("sign", sign);
        Gson gson = new Gson();
        String strEntity = gson.toJson(paramsMap);
        RequestBody strBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), strEntity);

        RetrofitManager.getInstance().getHttpService().title(strBody).enqueue(new Callback<BaseModel <List <TitleBean>>>() {
            @Override
            public void onResponse(Call <BaseModel <List <TitleBean>>> call, Response <BaseModel <List <TitleBean>>> response) {
                LoadingDialogUtils.dismiss();
                if (response.body() == null) {
                    return;
                }
                if ("succeed".equals(response.body().code) && ValidateUtil.isNotEmpty(response.body())) {

                    titleBeanList = response.body().data;
                    // Each success builds a new adapter over new TitleBean objects, so rows start
                    // from the isChecked values the server returned.
                    hopeAdapter = new HopeAdapter(titleBeanList);
                    vHopeRv.setAdapter(hopeAdapter);
                } else if ("tokenValidateFailed".equals(response.body().msg)) {
                    ToastUtil.toastCenter("登录过期，请重新登录");
                    NewLoginActivity.start(SendProgramActivity.this);
                    EventBus.getDefault().post(new LoginExpireEvent());
                    finish();
                } else {
                    ToastUtil.toastCenter(response.body().message);
                }


            }

            @Override
            public void onFailure(Call <BaseModel <List <TitleBean>>> call, Throwable t) {
                LoadingDialogUtils.dismiss();

            }
        });
    }

    /**
     * 初始化时间段选项
     */
    private void initTimeDate() {
        // The order matters: selecteTime turns the chosen index into mTime, so moving an entry
        // changes the code sent for it.
        mTimeList = new ArrayList <>();
        mTimeList.add("上午");
        mTimeList.add("下午");
        mTimeList.add("晚上");
        mTimeList.add("通宵");
        mTimeList.add("一整天");
    }


    /**
     * 选择时间段
     */
    private void selecteTime() {
        // Opens the picker on the previously chosen slot. The listener below receives the
        // confirmed name and index.
        mSelectorUtils.initPvOptions(SendProgramActivity.this, mTimeList, mTimePosition);
        mSelectorUtils.setOnPvOptionsListener((name, position) -> {
            mTimePosition = position;
            mTime = String.valueOf(position + 1);
            vSendProgramTime.setText(name);
        });
    }


    private void selectDate() {
        // The boolean array turns on year, month and day and turns off hour, minute and second.
        // The current text is passed as the initial value.
        mSelectorUtils.initTimePicker(SendProgramActivity.this, "yyyy-MM-dd", new boolean[]{true, true, true, false, false, false}, vSendProgramDate.getText().toString());
        mSelectorUtils.setOnTimeConfirmListener(new SelectorUtils.OnTimePickerConfirm() {
            @Override
            public void onTimeConfirm(String timeString) {
                // Only the text is set here. check later reads this text to build mDate.
                vSendProgramDate.setText(timeString);
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate, so no events reach this Activity after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Grid adapter over the title list. It creates one HopeViewHolder per row, and rows are filled
     * through BaseRecyclerAdapter.
     */
    public class HopeAdapter extends BaseRecyclerAdapter {

        public HopeAdapter(List list) {
            super(list);
        }

        @NonNull
        @Override
        public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            return new HopeViewHolder(viewGroup);
        }
    }

    /**
     * An inner class, so each row can read and change the Activity's selectTitleBean and call
     * getResources.
     */
    public class HopeViewHolder extends BaseViewHolder <TitleBean> {
        @BindView(R.id.v_item_title_content)
        TextView vItemTitleContent;
        private TitleBean data;

        public HopeViewHolder(@NonNull View itemView) {
            super(itemView, R.layout.item_title);
            // Binds after super has set up itemView. This produces the generated binding that
            // wires the title click to onViewClicked.
            ButterKnife.bind(this, this.itemView);
        }

        @Override
        public void bindData(TitleBean data) {
            this.data = data;

            // Style follows isChecked, so a recycled row shows the right state for the item it now
            // holds.
            vItemTitleContent.setBackgroundResource(data.isChecked ? R.drawable.title_selected_box_bg : R.drawable.default_box_bg);
            vItemTitleContent.setTextColor(data.isChecked ? getResources().getColor(R.color.colorAccent) : getResources().getColor(R.color.col_666));
            vItemTitleContent.setText(data.name);
        }


        @OnClick(R.id.v_item_title_content)
        public void onViewClicked() {
            // Ticking is refused once four titles are selected, with a toast and no change.
            // Unticking always goes through.
            if (!data.isChecked && selectTitleBean.size() == 4) {
                ToastUtil.toastCenter("只允许选中4个");
                return;

            }
            if (data.isChecked) {

                vItemTitleContent.setBackgroundResource(R.drawable.default_box_bg);
                vItemTitleContent.setTextColor(getResources().getColor(R.color.col_666));
                data.isChecked = false;
                // data is the same object the else branch added, so it is found and removed from
                // the selection.
                selectTitleBean.remove(data);
            } else {
                vItemTitleContent.setBackgroundResource(R.drawable.title_selected_box_bg);
                vItemTitleContent.setTextColor(getResources().getColor(R.color.colorAccent));
                data.isChecked = true;
                selectTitleBean.add(data);
            }

        }
    }


}
