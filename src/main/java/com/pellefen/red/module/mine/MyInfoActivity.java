/*
 * Edits the user's profile. It is started with a UserBean in the "data" extra and fills the form
 * from it. City and job are picked in UserInfoSelectActivity, and the choice comes back as an
 * InFoSelectEvent over EventBus. Birth date, height and weight are picked with a shared
 * SelectorUtils. On save, checkInfo reads the form and requires nickname, city, birth date and
 * job, then updateInfo posts a signed JSON request. getJobList runs at creation and caches the job
 * list in preferences under "job_json", which the job row reads before opening the selector.
 */
package com.pellefen.red.module.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.pellefen.red.R;
import com.pellefen.red.api.bean.BaseModel;
import com.pellefen.red.api.bean.JobBean;
import com.pellefen.red.api.http.RetrofitManager;
import com.pellefen.red.base.bean.UserBean;
import com.pellefen.red.base.parent.BaseActivity;
import com.pellefen.red.base.parent.BaseUi;
import com.pellefen.red.base.utils.DialogUtil;
import com.pellefen.red.base.utils.ToastUtil;
import com.pellefen.red.base.utils.ValidateUtil;
import com.pellefen.red.base.view.dialog.ConfirmDialog;
import com.pellefen.red.eventbean.InFoSelectEvent;
import com.pellefen.red.eventbean.LoginExpireEvent;
import com.pellefen.red.eventbean.UserInfoUpdateEvent;
import com.pellefen.red.module.login.NewLoginActivity;
import com.pellefen.red.utils.SelectorUtils;
import com.pellefen.red.utils.SharedPrefUtils;
import com.pellefen.red.utils.SignUtils;
import com.pellefen.red.utils.TimeExchange;
import com.pellefen.red.utils.TimeUtils;
import com.pellefen.red.widget.DefaultIntentView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Form state lives in two places: the views hold the display text, and the m* fields hold what is
 * actually sent, including the city and job ids that the views do not show.
 */
public class MyInfoActivity extends BaseActivity {

    @BindView(R.id.v_my_info_nike_name)
    EditText vMyInfoNikeName;
    @BindView(R.id.v_my_info_address)
    DefaultIntentView vMyInfoAddress;
    @BindView(R.id.v_my_info_born)
    DefaultIntentView vMyInfoBorn;
    @BindView(R.id.v_my_info_work)
    DefaultIntentView vMyInfoWork;
    @BindView(R.id.v_my_info_qq)
    EditText vMyInfoQq;
    @BindView(R.id.v_my_info_wechat)
    EditText vMyInfoWechat;
    @BindView(R.id.v_my_info_height)
    DefaultIntentView vMyInfoHeight;
    @BindView(R.id.v_my_info_weight)
    DefaultIntentView vMyInfoWeight;
    @BindView(R.id.v_my_info_remark)
    EditText vMyInfoRemark;
    @BindView(R.id.info_layout)
    LinearLayout vInfoLayout;

    private BaseUi baseUi;
    /**
     * Raw JSON read from preferences on each tap and handed unchanged to the selector screen.
     */
    private String cityJson;
    private String jobJson;
    private UserBean userBean;

    private SelectorUtils mSelectorUtils;
    private String mNikeName;
    private String mBirth;
    /**
     * An empty string means not chosen. It starts from the bean, where "0" counts as unset, and is
     * replaced by getId; checkInfo rejects empty values.
     */
    private String mCityId;
    private String mJobId;
    private String mWechat;
    private String mHeight;
    private String mWeight;
    private String mRemark;
    private String mQq;
    /**
     * Index into mHeightList or mWeightList to preselect in the picker. It is derived from the row
     * text only while the matching *First flag is still true.
     */
    private int mHeightCheckedPosition;
    private int mWeightCheckedPosition;
    private boolean mHeightFirst = true;
    private boolean mWeightFirst = true;

    private List<String> mHeightList;
    private List<String> mWeightList;

    /**
     * Filled only by a successful getJobList response.
     */
    private LinkedHashMap<String, JobBean> jobMap;

    /**
     * The bean travels as a Parcelable under "data", the key onCreate reads back.
     */
    public static void start(Context context, UserBean bean) {
        Intent starter = new Intent(context, MyInfoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", bean);
        starter.putExtras(bundle);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_activity_my_info);
        // Registered before any selection screen can post an event; unregistered in onDestroy.
        EventBus.getDefault().register(this);
        // Must run before initView, which reads and writes the bound views.
        ButterKnife.bind(this);
        // The lists must exist before initView calls addBodyStateDate.
        mHeightList = new ArrayList<>();
        mWeightList = new ArrayList<>();
        // Assumes launch through start, so the extras bundle and the "data" entry are present.
        userBean = getIntent().getExtras().getParcelable("data");
        initView();

        getJobList();
    }

    private void initView() {
        baseUi = new BaseUi(this);
        baseUi.setTitle("编辑资料");
        // Back arrow asks for confirmation instead of closing directly.
        baseUi.getMyToolbar().setLeftIconOnclick(view -> showDialog());
        baseUi.getMyToolbar().setRightText("保存", R.color.colorAccent);
        baseUi.getMyToolbar().setRightOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkInfo();
            }
        });
        addBodyStateDate();

        // The three rows marked required are the same ones checkInfo insists on.
        vMyInfoAddress.setRightIconVisibility(false);
        vMyInfoBorn.setRightIconVisibility(false);
        vMyInfoHeight.setRightIconVisibility(false);
        vMyInfoWeight.setRightIconVisibility(false);
        vMyInfoWork.setRightIconVisibility(false);
        vMyInfoAddress.setMustInputVisibility(true);
        vMyInfoBorn.setMustInputVisibility(true);
        vMyInfoWork.setMustInputVisibility(true);

        mSelectorUtils = new SelectorUtils();

        InputFilter emojiFilter = new InputFilter() {

            // Matches surrogate pairs for U+1F000 to U+1F7FF plus the BMP range U+2600 to U+27FF.
            Pattern emoji = Pattern.compile("[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27FF]",
                    Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                Matcher emojiMatcher = emoji.matcher(source);
                // Returning "" drops the whole inserted chunk, so a paste that mixes text with one
                // emoji is rejected entirely. Returning null keeps the input as typed.
                if (emojiMatcher.find()) {
                    ToastUtil.toastCenter("不支持输入表情");
                    return "";
                }
                return null;
            }
        };
        // Emoji filter runs first, then the input is capped at 120 characters.
        vMyInfoNikeName.setFilters(new InputFilter[] {emojiFilter, new InputFilter.LengthFilter(120)});

        vMyInfoNikeName.setText(userBean.user_name);
        // "0" means no birthday and leaves the row blank. Any other value is decoded as an integer
        // timestamp and formatted by TimeExchange.
        vMyInfoBorn.setRightText(!"0".equals(userBean.birthday) ? TimeExchange.timestampToString(Integer.decode(userBean.birthday)) : "");
        // Blank rows make the pickers fall back to their default positions later.
        vMyInfoHeight.setRightText(!"0".equals(userBean.height) ? userBean.height + "cm" : "");
        vMyInfoWeight.setRightText(!"0".equals(userBean.weight) ? userBean.weight + "kg" : "");
        vMyInfoRemark.setText(userBean.intro);

        vMyInfoAddress.setRightText(ValidateUtil.isNotEmpty(userBean.region_name) ? userBean.region_name : "");
        vMyInfoQq.setText(ValidateUtil.isNotEmpty(userBean.qq) ? userBean.qq : "");
        vMyInfoWechat.setText(ValidateUtil.isNotEmpty(userBean.wechat) ? userBean.wechat : "");
        mCityId = !"0".equals(userBean.region_id) ? userBean.region_id : "";

        vMyInfoWork.setRightText(ValidateUtil.isNotEmpty(userBean.profession_name) ? userBean.profession_name : "");
        mJobId = !"0".equals(userBean.profession_id) ? userBean.profession_id : "";

        // A touch on the background moves focus to the layout and hides the keyboard for all four
        // text fields. It returns false so the touch still propagates.
        vInfoLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                vInfoLayout.requestFocus();

                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(vMyInfoNikeName.getWindowToken(), 0);
                imm.hideSoftInputFromWindow(vMyInfoQq.getWindowToken(), 0);
                imm.hideSoftInputFromWindow(vMyInfoRemark.getWindowToken(), 0);
                imm.hideSoftInputFromWindow(vMyInfoWechat.getWindowToken(), 0);
                return false;
            }
        });
    }

    private void addBodyStateDate() {
        // Heights 130 to 210 give 81 entries, so index i is 130 + i. For example, index 30 is 160.
        for (int i = 130; i <=210 ; i++) {
            mHeightList.add("" + i + getString(R.string.calorie_unit_cm));
        }
        // Weights 35 to 150 give 116 entries, so index i is 35 + i. For example, index 15 is 50.
        for (int i = 35; i <=150 ; i++) {
            mWeightList.add("" + i + getString(R.string.calorie_unit_kg));
        }
    }

    @OnClick({R.id.v_my_info_address, R.id.v_my_info_born, R.id.v_my_info_work, R.id.v_my_info_height, R.id.v_my_info_weight})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.v_my_info_address:
                // Opens selector type 1 (city) even if no cached JSON is stored.
                cityJson = SharedPrefUtils.getInstance(view.getContext()).getString("city_json_near");
                UserInfoSelectActivity.start(view.getContext(), 1, cityJson);
                break;
            case R.id.v_my_info_born:
                hintKbTwo();
                selectBirth();
                break;
            case R.id.v_my_info_work:
                jobJson = SharedPrefUtils.getInstance(view.getContext()).getString("job_json");
                // With no cached job JSON, the tap only triggers a reload. The user has to tap
                // again once the list is stored.
                if (ValidateUtil.isNotEmpty(jobJson)) {
                    UserInfoSelectActivity.start(view.getContext(), 2, jobJson);
                } else {
                    getJobList();
                }
                break;
            case R.id.v_my_info_height:
                selecteHight();
                break;
            case R.id.v_my_info_weight:
                selecteWeigt();
                break;
            default:
                break;
        }
    }

    /**
     * Receives the selector result: type 1 updates the city, and every other type updates the job.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getId(InFoSelectEvent event) {
        if (event.type == 1) {
            mCityId = event.id;
            vMyInfoAddress.setRightText(event.name);
        } else {
            mJobId = event.id;
            vMyInfoWork.setRightText(event.name);
        }
    }

    /**
     * Copies every field into the m* members, then validates in order: nickname, city, birth date,
     * job. The first failure shows a toast and stops. The birth date "yyyy-MM-dd" gets " 00:00:00"
     * appended and is converted to a timestamp string, which is only sent once the date check has
     * passed.
     */
    public void checkInfo() {
        mNikeName = vMyInfoNikeName.getText().toString();
        String rightText = vMyInfoBorn.getRightText();
        mBirth = String.valueOf(TimeExchange.StringToTimestamp(rightText + " 00:00:00"));
        mHeight = vMyInfoHeight.getRightText();
        mWeight = vMyInfoWeight.getRightText();
        mRemark = vMyInfoRemark.getText().toString();
        mQq = vMyInfoQq.getText().toString();
        mWechat = vMyInfoWechat.getText().toString();
        if (ValidateUtil.isEmpty(mNikeName)) {
            ToastUtil.toastCenter("昵称不能为空");
            return;
        }
        if (ValidateUtil.isEmpty(mCityId)) {
            ToastUtil.toastCenter("请选择所在地");
            return;
        }
        if (ValidateUtil.isEmpty(rightText)) {
            ToastUtil.toastCenter("请选择出生日期");
            return;
        }
        if (ValidateUtil.isEmpty(mJobId)) {
            ToastUtil.toastCenter("请选择职业");
            return;
        }

        updateInfo();
    }

    /**
     * Builds the request from the members set by checkInfo, so it must run after checkInfo.
     * Nickname, birthday, profession and region are always sent. qq, wechat, height, weight and
     * intro are sent only when non-empty.
     */
    private void updateInfo() {
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("timestamp", TimeUtils.timestampToDate());
        paramsMap.put("nonce", TimeUtils.getNonce());
        paramsMap.put("token", SharedPrefUtils.getInstance(this).getString("userToken"));
        paramsMap.put("name", mNikeName);
        paramsMap.put("birthday", mBirth);
        paramsMap.put("profession", mJobId);
        paramsMap.put("region", mCityId);
        if (ValidateUtil.isNotEmpty(mQq)) {
            paramsMap.put("qq", mQq);
        }
        if (ValidateUtil.isNotEmpty(mWechat)) {
            paramsMap.put("wechat", mWechat);
        }
        if (ValidateUtil.isNotEmpty(mHeight)) {
            // Removes the unit string so only the number is sent. For example, a row showing 175
            // followed by the unit becomes "175".
            paramsMap.put("height", mHeight.replace(getString(R.string.calorie_unit_cm), ""));
        }
        if (ValidateUtil.isNotEmpty(mWeight)) {
            paramsMap.put("weight", mWeight.replace(getString(R.string.calorie_unit_kg), ""));
        }
        if (ValidateUtil.isNotEmpty(mRemark)) {
            paramsMap.put("intro", mRemark);
        }
        // Parameters are sorted first, and the signature is computed over the sorted map. "sign"
        // is added afterward, so it is not part of its own input.
        LinkedHashMap<String, Object> params = SignUtils.getAfterSortingParams(paramsMap);
        params.put("sign",SignUtils.getSign(params));
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(params));
        RetrofitManager.getInstance().getHttpService().updateUserInfo(body).enqueue(new Callback<BaseModel>() {
            @Override
            public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {
                // Only a body that passes isNotEmpty is handled; otherwise the callback does
                // nothing.
                if (ValidateUtil.isNotEmpty(response.body())) {
                    if ("succeed".equals(response.body().code)) {
                        ToastUtil.toastCenter("更新成功");
                        // Tells listeners the profile changed, then closes the editor.
                        EventBus.getDefault().post(UserInfoUpdateEvent.getInstance());
                        finish();
                    } else if ("tokenValidateFailed".equals(response.body().msg)) {
                        ToastUtil.toastCenter("登录过期，请重新登录");
                        NewLoginActivity.start(MyInfoActivity.this);
                        EventBus.getDefault().post(new LoginExpireEvent());
                        finish();
                    } else {
                        ToastUtil.toastCenter(response.body().message);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseModel> call, Throwable t) {
                ToastUtil.toastCenter("网络异常");
            }
        });
    }

    /**
     * Uses the same timestamp, nonce, token and sign scheme as updateInfo, but with no extra
     * fields.
     */
    private void getJobList() {
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("timestamp", TimeUtils.timestampToDate());
        paramsMap.put("nonce", TimeUtils.getNonce());
        paramsMap.put("token", SharedPrefUtils.getInstance(this).getString("userToken"));
        LinkedHashMap<String, Object> params = SignUtils.getAfterSortingParams(paramsMap);
        params.put("sign",SignUtils.getSign(params));
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(params));
        RetrofitManager.getInstance().getHttpService().jobList(body).enqueue(new Callback<BaseModel<LinkedHashMap<String, JobBean>>>() {
            @Override
            public void onResponse(Call<BaseModel<LinkedHashMap<String, JobBean>>> call, Response<BaseModel<LinkedHashMap<String, JobBean>>> response) {
                if (ValidateUtil.isNotEmpty(response.body())) {
                    if ("succeed".equals(response.body().code)) {
                        jobMap = response.body().data;
                        // This cached JSON is what onViewClicked passes to the job selector.
                        SharedPrefUtils.getInstance(MyInfoActivity.this).put("job_json", new Gson().toJson(jobMap));
                    } else if ("tokenValidateFailed".equals(response.body().msg)) {
                        ToastUtil.toastCenter("登录过期，请重新登录");
                        NewLoginActivity.start(MyInfoActivity.this);
                        EventBus.getDefault().post(new LoginExpireEvent());
                        finish();
                    } else {
                        ToastUtil.toastCenter(response.body().message);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseModel<LinkedHashMap<String, JobBean>>> call, Throwable t) {
                ToastUtil.toastCenter("网络异常");
            }
        });
    }

    private void selectBirth() {
        // The flags enable year, month and day only. The current row text is the initial date, and
        // the result comes back as "yyyy-MM-dd", the format checkInfo parses.
        mSelectorUtils.initTimePickerBirth(this, "yyyy-MM-dd", new boolean[]{true, true, true, false, false, false}, vMyInfoBorn.getRightText());
        mSelectorUtils.setOnTimeConfirmListener(new SelectorUtils.OnTimePickerConfirm() {
            @Override
            public void onTimeConfirm(String time) {
                vMyInfoBorn.setRightText(time);
            }
        });
    }

    /**
     * On first open the position comes from the row text. For example, a height of 175 gives 175 -
     * 130 = 45. After a pick, the stored option2 is reused instead.
     */
    private void selecteHight() {
        if (mHeightFirst) {
            // 默认选择160cm
            mHeightCheckedPosition = ValidateUtil.isEmpty(vMyInfoHeight.getRightText()) ? 30 : (Integer.parseInt(vMyInfoHeight.getRightText().replace(getString(R.string.calorie_unit_cm), "")) - 130);
        }
        mSelectorUtils.initPvOptions(this, mHeightList, mHeightCheckedPosition);
        // The listener is reset on every open because the one SelectorUtils instance serves both
        // height and weight.
        mSelectorUtils.setOnPvOptionsListener((option1, option2) -> {
            mHeightFirst = false;
            mHeightCheckedPosition = option2;
            vMyInfoHeight.setRightText(option1);
        });
    }

    /**
     * Same scheme as height with base 35. For example, a row showing 80 gives 80 - 35 = 45, and a
     * blank row gives 15.
     */
    private void selecteWeigt() {
        if (mWeightFirst) {
            // 默认选择50kg
            mWeightCheckedPosition = ValidateUtil.isEmpty(vMyInfoWeight.getRightText()) ? 15 : (Integer.parseInt(vMyInfoWeight.getRightText().replace(getString(R.string.calorie_unit_kg), "")) - 35);
        }
        mSelectorUtils.initPvOptions(this, mWeightList, mWeightCheckedPosition);
        mSelectorUtils.setOnPvOptionsListener((option1, option2) -> {
            mWeightFirst = false;
            mWeightCheckedPosition = option2;
            vMyInfoWeight.setRightText(option1);
        });
    }

    /**
     * Confirming closes without saving; both cancel callbacks do nothing, so the dialog just
     * dismisses.
     */
    public void showDialog() {
        DialogUtil.showConfirmDialog(
                "确定退出编辑吗？",
                "不点击保存，无法编辑内容",
                "取消",
                "确认",
                getSupportFragmentManager(),
                new ConfirmDialog.OnDialogCallback() {
                    @Override
                    public void onConfirm() {
                        finish();
                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onCancelClick() {

                    }
                }
        );
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Hides the keyboard of whichever view has focus before the birth picker opens. The token
     * checks skip the call when there is no focused view or window.
     */
    private void hintKbTwo() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }
}
