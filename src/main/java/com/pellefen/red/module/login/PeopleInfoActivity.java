/*
 * Collects a new user's avatar, nickname, gender, birthday and, for type 1, an invite code, then
 * submits them and logs the user in. Picking an image comes back through onActivityResult to
 * setHead, which uploads it and marks the avatar as set. The confirm button runs check, then a
 * confirmation dialog, then either checkInviteCode followed by updateInfo, or updateInfo alone. A
 * successful updateInfo calls getUserInfo, which stores the profile and login flag, posts a login
 * event and asks for location permission before opening MainActivity. Every request is signed the
 * same way: the parameters are sorted, a signature is computed over them, and the signature is
 * added last.
 */
package com.pellefen.red.module.login;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.pellefen.red.R;
import com.pellefen.red.api.bean.BaseModel;
import com.pellefen.red.api.bean.UploadImgBean;
import com.pellefen.red.api.http.RetrofitManager;
import com.pellefen.red.base.bean.UserBean;
import com.pellefen.red.base.parent.BaseActivity;
import com.pellefen.red.base.parent.BaseUi;
import com.pellefen.red.base.utils.DialogUtil;
import com.pellefen.red.base.utils.LoadingDialogUtils;
import com.pellefen.red.base.utils.ToastUtil;
import com.pellefen.red.base.utils.ValidateUtil;
import com.pellefen.red.base.view.MyToolbar;
import com.pellefen.red.base.view.dialog.ConfirmDialog;
import com.pellefen.red.eventbean.LoginExpireEvent;
import com.pellefen.red.eventbean.LoginRegisterEvent;
import com.pellefen.red.module.home.MainActivity;
import com.pellefen.red.utils.ImageLoaderZb;
import com.pellefen.red.utils.LubanUtils;
import com.pellefen.red.utils.SelectorUtils;
import com.pellefen.red.utils.SharedPrefUtils;
import com.pellefen.red.utils.SignUtils;
import com.pellefen.red.utils.TimeExchange;
import com.pellefen.red.utils.TimeUtils;
import com.pellefen.red.utils.UploadUtils;
import com.pellefen.red.widget.DefaultIntentView;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 完善资料  PeopleInfoActivity
 */
public class PeopleInfoActivity extends BaseActivity {

    /**
     * Request code for the image picker; onActivityResult only handles a result when its request
     * code equals this one.
     */
    private static final int IMAGE_PICKER = 111;
    @BindView(R.id.v_people_info_tack_pic)
    ImageView vPeopleInfoTackPic;
    @BindView(R.id.v_people_info_confirm)
    TextView vPeopleInfoConfirm;
    @BindView(R.id.toolbar)
    MyToolbar toolbar;
    @BindView(R.id.v_nike_name_ed)
    EditText vNikeNameEd;
    @BindView(R.id.v_info_born)
    DefaultIntentView vInfoBorn;
    @BindView(R.id.v_invite_code_ed)
    EditText vInviteCodeEd;
    @BindView(R.id.v_people_info_invite)
    RelativeLayout vPeopleInfoInvite;
    /**
     * Gender value sent to the server; it stays "1" until the radio group listener in initView
     * changes it.
     */
    private String mGender = "1";
    /**
     * A value of 1 shows the invite code row and makes the code required; any other value,
     * including the default 2 when the extra is missing, hides the row and sends a fixed pcode.
     */
    private int mType;
    private String mNikeName;
    private String mBirth;
    private LubanUtils mLubanUtils;
    /**
     * Set to true only after the server accepts an upload in setHead; check refuses to submit
     * until then.
     */
    private boolean mIsSlectedHead = false;  //是否已上传头像
    private String mInviteCode;
    private BaseUi baseUi;

    @BindView(R.id.v_people_info_female)
    RadioButton vPeopleInfoFemale;
    @BindView(R.id.v_people_info_man)
    RadioButton vPeopleInfoMan;
    @BindView(R.id.v_people_info_rg)
    RadioGroup vPeopleInfoRg;

    @BindView(R.id.v_layout)
    NestedScrollView vLayout;

    /**
     * The type extra is read back in onCreate with a default of 2.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, PeopleInfoActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * Invite code kept in shared preferences under "inviteCode", used to prefill the invite field.
     */
    private String getCode;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_people_info_activity);
        // Binding must come before initView, because initView uses the bound views.
        ButterKnife.bind(this);
        mType = getIntent().getIntExtra("type", 2);
        initView();
    }

    private void initView() {
        baseUi = new BaseUi(this);
        baseUi.setTitle("完善资料");
        baseUi.setBackAction(true);
        mLubanUtils = new LubanUtils(this);
        vPeopleInfoInvite.setVisibility(mType == 1 ? View.VISIBLE : View.GONE);
        vInfoBorn.setRightIconVisibility(false);
        //获取软件中的邀请码
        SharedPrefUtils sharedPrefUtils = SharedPrefUtils.getInstance(this);
        getCode = sharedPrefUtils.getString("inviteCode");
        Log.e("getCode=========", getCode);
        vInviteCodeEd.setText(getCode);
        vPeopleInfoRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps the checked button to its position in the group: the first child sets "2",
                // any other child sets "1". For example, checking the second child gives index 1
                // and gender "1".
                int index = group.indexOfChild(group.findViewById(checkedId));
                //第1个
                if (index == 0) {
                    mGender = "2";
                } else {
                    mGender = "1";
                }
            }
        });
        //编辑框可以清除焦点
        vLayout.setOnTouchListener((v, event) -> {
            // Moving focus to the scroll container takes it away from both edit texts before the
            // keyboard is hidden. Returning false lets the scroll view still handle the touch.
            vLayout.requestFocus();
            //表单控件的隐藏键盘
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            // 隐藏软键盘
            imm.hideSoftInputFromWindow(vNikeNameEd.getWindowToken(), 0);
            imm.hideSoftInputFromWindow(vInviteCodeEd.getWindowToken(), 0);

            return false;
        });
        //禁止输入表情的过滤器
        InputFilter emojiFilter = new InputFilter() {
            // The pattern is matched anywhere in the inserted text, not only at its start.
            Pattern emoji = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
                    Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                Matcher matcher = emoji.matcher(source);
                if (matcher.find()) {
                    ToastUtil.toastCenter("不支持输入表情");
                    return "";
                }
                return null;
            }
        };

        // Both filters apply on every edit: the character check first, then a cap of 120
        // characters.
        vNikeNameEd.setFilters(new InputFilter[]{emojiFilter, new InputFilter.LengthFilter(120)});

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only result code 1004 is handled, and only the first selected image is uploaded. Other
        // result codes are ignored without a message.
        if (resultCode == 1004) {
            if (data != null && requestCode == IMAGE_PICKER) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (images.size() > 0) {
                    Log.e("imgpath==========", images.get(0).path);
                    setHead(images.get(0).path);
                }
            } else {
                Toast.makeText(this, "没有数据", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * A single handler serves three views, dispatched by view id; the bindings send all three
     * clicks here.
     */
    @OnClick({R.id.v_people_info_tack_pic, R.id.v_people_info_confirm, R.id.v_info_born})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.v_people_info_tack_pic:
                //选择头像
                selectHeadImg();
                break;
            case R.id.v_people_info_confirm:
                check();
                break;
            case R.id.v_info_born:
                updateUserBirthday();
                break;
            default:
                break;
        }
    }

    /**
     * Reads all fields first, then validates them in order: avatar, nickname, birthday, invite
     * code (type 1 only). The first failure shows a toast and stops. When every check passes, the
     * gender confirmation dialog opens. The nickname is not trimmed, so only what ValidateUtil
     * treats as empty is rejected.
     */
    public void check() {
        mNikeName = vNikeNameEd.getText().toString();

        String bornm = vInfoBorn.getRightText();
        // The picked date text gets a midnight time appended before conversion. For example,
        // "1995-06-01" becomes "1995-06-01 00:00:00", and the converted value is stored as a
        // string.
        mBirth = String.valueOf(TimeExchange.StringToTimestamp(bornm + " 00:00:00"));

        mInviteCode = vInviteCodeEd.getText().toString().trim();

        if (!mIsSlectedHead) {
            ToastUtil.toastCenter("请选择头像");
            return;
        }
        if (ValidateUtil.isEmpty(mNikeName)) {
            ToastUtil.toastCenter("请输入昵称");
            return;
        }
        if (ValidateUtil.isEmpty(bornm)) {
            ToastUtil.toastCenter("请选择生日");
            return;
        }
        if (mType == 1 && ValidateUtil.isEmpty(mInviteCode)) {
            ToastUtil.toastCenter("请输入邀请码");
            return;
        }

        showDialog();
    }

    /**
     * The selection returns in onActivityResult under IMAGE_PICKER.
     */
    private void selectHeadImg() {
        Intent intent = new Intent(this, ImageGridActivity.class);
        startActivityForResult(intent, IMAGE_PICKER);
    }

    /**
     * 完善用户信息
     */
    public void updateInfo() {
        // Depends on the fields set by check. The loading dialog is already showing, opened in
        // showDialog's confirm callback.
        HashMap<String, Object> params = new HashMap<>();
        params.put("timestamp", TimeUtils.timestampToDate());  //时间戳
        params.put("nonce", TimeUtils.getNonce());  //随机字符串
        params.put("token", SharedPrefUtils.getInstance(this).getString("userToken"));
        params.put("gender", mGender);
        params.put("uname", mNikeName);
        params.put("birthday", mBirth);
        // Type 1 sends pcode only when the user entered one; every other type sends the fixed code
        // instead.
        if (mType == 1) {
            if (ValidateUtil.isNotEmpty(mInviteCode))
                params.put("pcode", mInviteCode);
        } else {
            params.put("pcode", "AB9CDN7");
        }

        // The signature is computed over the sorted copy before "sign" is added, so it does not
        // cover itself. getUserInfo and checkInviteCode follow the same order.
        LinkedHashMap<String, Object> linkedHashMap = SignUtils.getAfterSortingParams(params);
        String sign = SignUtils.getSign(linkedHashMap);
        linkedHashMap.put("sign", sign);//签名
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(linkedHashMap));
        RetrofitManager
                .getInstance()
                .getHttpService()
                .userRegu(body)
                .enqueue(new Callback<BaseModel>() {
                    @Override
                    public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {
                        // Dismissed on any response. A "succeed" code continues to getUserInfo,
                        // and any other code shows the server message. A network failure only
                        // dismisses, with no toast.
                        LoadingDialogUtils.dismiss();

                        if (ValidateUtil.isNotEmpty(response.body())) {
                            if ("succeed".equals(response.body().code)) {
                                getUserInfo();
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
     * 获取用户信息
     */
    private void getUserInfo() {
        // Runs only after updateInfo succeeds and is signed with the same stored token. The
        // response fills the local user record.
        HashMap<String, Object> params = new HashMap<>();
        params.put("timestamp", TimeUtils.timestampToDate());  //时间戳
        params.put("nonce", TimeUtils.getNonce());  //随机字符串
        params.put("token", SharedPrefUtils.getInstance(PeopleInfoActivity.this).getString("userToken"));
        LinkedHashMap<String, Object> linkedHashMap = SignUtils.getAfterSortingParams(params);
        String sign = SignUtils.getSign(linkedHashMap);
        linkedHashMap.put("sign", sign);//签名
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(linkedHashMap));
        RetrofitManager
                .getInstance()
                .getHttpService()
                .getUserInfo(body)
                .enqueue(new Callback<BaseModel<UserBean>>() {
                    @Override
                    public void onResponse(Call<BaseModel<UserBean>> call, Response<BaseModel<UserBean>> response) {
                        LoadingDialogUtils.dismiss();
                        if (ValidateUtil.isNotEmpty(response.body())) {
                            if ("succeed".equals(response.body().code)) {
                                // The login event is posted and the gender, login flag and user
                                // bean are saved before the permission prompt. Login state is
                                // therefore stored even when permission is later refused.
                                EventBus.getDefault().post(LoginRegisterEvent.getInstance("1", "login_register"));
                                SharedPrefUtils.getInstance(PeopleInfoActivity.this).put("userGender", response.body().data.gender);
                                SharedPrefUtils.getInstance(PeopleInfoActivity.this).put("isLogin", 1);
                                response.body().data.save();
                                RxPermissions rxPermissions = new RxPermissions(PeopleInfoActivity.this);
                                // MainActivity opens only if location access is granted. On
                                // refusal the user stays on this screen with a toast, already
                                // logged in.
                                rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION).subscribe(granted -> {
                                    if (granted) {   //定位权限
                                        MainActivity.start(PeopleInfoActivity.this);
                                    } else {
                                        ToastUtil.toastCenter("需要授权后才能使用");
                                    }
                                });
                            } else {
                                ToastUtil.toastCenter(response.body().message);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseModel<UserBean>> call, Throwable t) {
                        LoadingDialogUtils.dismiss();
                        ToastUtil.toastCenter("网络异常");
                    }
                });
    }

    /**
     * 修改用户生日
     */
    private void updateUserBirthday() {
        // The picker is started from the date currently shown. The flag array enables the year,
        // month and day columns and turns off the time columns.
        SelectorUtils selectorUtils = new SelectorUtils();
        String date = vInfoBorn.getRightText();
        selectorUtils.initTimePickerBirth(this, "yyyy-MM-dd", new boolean[]{true, true, true, false, false, false},date);
        selectorUtils.setOnTimeConfirmListener(new SelectorUtils.OnTimePickerConfirm() {
            @Override
            public void onTimeConfirm(String time) {
                vInfoBorn.setRightText(time);
            }
        });
    }

    public void setHead(String filePath) {
        // Unlike updateInfo, this upload shows its own loading dialog, because it starts from the
        // image picker rather than the confirmation dialog.
        LoadingDialogUtils.show(this);
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("timestamp", TimeUtils.timestampToDate());
        params.put("nonce", TimeUtils.getNonce());
        params.put("token", SharedPrefUtils.getInstance(this).getString("userToken"));
        LinkedHashMap<String, Object> linkedHashMap = SignUtils.getAfterSortingParams(params);
        // The file and then the signature go into params, and the multipart body is built from
        // params. The signature covers only the sorted copy taken before the file was added.
        params.put("headImageFiles", new File(filePath));
        String sign = SignUtils.getSign(linkedHashMap);
        params.put("sign", sign);//签名
        okhttp3.MultipartBody.Builder builder = UploadUtils.getBuilder(params);
        RetrofitManager.getInstance().getHttpService().setHead(builder.build()).enqueue(new Callback<BaseModel<UploadImgBean>>() {
            @Override
            public void onResponse(Call<BaseModel<UploadImgBean>> call, Response<BaseModel<UploadImgBean>> response) {
                LoadingDialogUtils.dismiss();
                if (response.body() == null) {
                    ToastUtil.toastCenter("上传失败");
                    return;
                }
                // A "succeed" code with empty data leaves the avatar unset and the image
                // unchanged, without any message.
                if ("succeed".equals(response.body().code)) {
                    if (ValidateUtil.isNotEmpty(response.body().data)) {
                        ImageLoaderZb.loadRadiusHead(response.body().data.url, vPeopleInfoTackPic);
                        mIsSlectedHead = true;
                    }
                } else if ("tokenValidateFailed".equals(response.body().msg)) {
                    ToastUtil.toastCenter("登录过期，请重新登录");
                    NewLoginActivity.start(PeopleInfoActivity.this);
                    //发送登录失效通知
                    EventBus.getDefault().post(new LoginExpireEvent());
                    finish();
                } else {
                    ToastUtil.toastCenter("上传失败");
                }
            }

            @Override
            public void onFailure(Call<BaseModel<UploadImgBean>> call, Throwable t) {
                LoadingDialogUtils.dismiss();
                ToastUtil.toastCenter("网络异常");
            }
        });
    }

    /**
     * 显示性别设置对话框
     */
    public void showDialog() {
        // Warns that gender cannot be changed after this step.
        DialogUtil.showConfirmDialog(
                "性别设置后将无法修改！",
                "取消",
                "确认",
                getSupportFragmentManager(), new ConfirmDialog.OnDialogCallback() {
                    @Override
                    public void onConfirm() {
                        // The loading dialog opened here stays up through checkInviteCode and
                        // updateInfo, and is dismissed by whichever response ends the chain.
                        LoadingDialogUtils.show(PeopleInfoActivity.this);
                        if (mType == 1) {
                            checkInviteCode();
                        } else {
                            updateInfo();
                        }
                    }

                    @Override
                    public void onCancel() {
                        // Cancelling closes the whole screen without submitting. onCancelClick
                        // does nothing.
                        finish();
                    }

                    @Override
                    public void onCancelClick() {

                    }
                }
        );
    }

    /**
     * The invite code is checked without a token. A "succeed" code is still treated as a rejection
     * when msg is "pcodeFailed"; only otherwise does the flow continue to updateInfo with the
     * dialog still open.
     */
    private void checkInviteCode() {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("timestamp", TimeUtils.timestampToDate());
        params.put("nonce", TimeUtils.getNonce());
        params.put("pcode", mInviteCode);
        LinkedHashMap<String, Object> linkedHashMap = SignUtils.getAfterSortingParams(params);
        String sign = SignUtils.getSign(linkedHashMap);
        linkedHashMap.put("sign", sign);//签名
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(linkedHashMap));
        RetrofitManager.getInstance().getHttpService().userPcode(body)
                .enqueue(new Callback<BaseModel>() {
                    @Override
                    public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {
                        if (ValidateUtil.isNotEmpty(response.body())) {
                            if ("succeed".equals(response.body().code)) {
                                if ("pcodeFailed".equals(response.body().msg)) {
                                    LoadingDialogUtils.dismiss();
                                    ToastUtil.toastCenter(response.body().message);
                                } else {
                                    updateInfo();
                                }
                            } else {
                                LoadingDialogUtils.dismiss();
                                ToastUtil.toastCenter(response.body().message);
                            }
                        } else {
                            LoadingDialogUtils.dismiss();
                            ToastUtil.toastCenter("网络异常");
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseModel> call, Throwable t) {
                        LoadingDialogUtils.dismiss();
                        ToastUtil.toastCenter("网络异常");
                    }
                });
    }
}
