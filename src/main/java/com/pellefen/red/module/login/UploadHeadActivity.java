/*
 * Screen for choosing and uploading a head image, and for type 1 also entering a nickname, as one
 * step of profile set-up. Tapping the image opens the picker with request code IMAGE_PICKER.
 * onActivityResult takes the first chosen item, writes its path to the locally stored UserBean row
 * and calls setHead. setHead uploads the file and, on success, keeps the returned key in mImgKey
 * and shows the image. The next button submits mImgKey, plus the nickname for type 1, through
 * UpdateUserInfo with step head_image, which decides the following screen.
 */
package com.pellefen.red.module.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.pellefen.red.R;
import com.pellefen.red.api.bean.BaseModel;
import com.pellefen.red.api.bean.UploadImgBean;
import com.pellefen.red.api.http.RetrofitManager;
import com.pellefen.red.base.bean.UserBean;
import com.pellefen.red.base.parent.BaseActivity;
import com.pellefen.red.base.parent.BaseUi;
import com.pellefen.red.base.utils.LoadingDialogUtils;
import com.pellefen.red.base.utils.ToastUtil;
import com.pellefen.red.base.utils.ValidateUtil;
import com.pellefen.red.eventbean.LoginExpireEvent;
import com.pellefen.red.utils.ImageLoaderZb;
import com.pellefen.red.utils.SharedPrefUtils;
import com.pellefen.red.utils.SignUtils;
import com.pellefen.red.utils.TimeUtils;
import com.pellefen.red.utils.UploadUtils;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import okhttp3.MultipartBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UploadHeadActivity extends BaseActivity {

    /**
     * Request code that onActivityResult checks to tell picker results apart from others.
     */
    private static final int IMAGE_PICKER = 111;
    @BindView(R.id.v_tack_pic)
    ImageView vTackPic;
    @BindView(R.id.v_pic_next)
    TextView vPicNext;
    @BindView(R.id.v_register_nickname_ed)
    EditText vRegisterNicknameEd;
    @BindView(R.id.v_register_nickname)
    LinearLayout vRegisterNickname;
    private BaseUi baseUi;
    /**
     * Server key of the uploaded image. It stays null until setHead succeeds, and the next button
     * refuses to continue while it is empty.
     */
    private String mImgKey;
    private String mNikename;
    /**
     * Flow type from the launching intent; type 1 shows the nickname field and requires a
     * nickname.
     */
    private int mType;
    /**
     * First UserBean row in the local database, or null when no row exists.
     */
    private UserBean mUserBean;

    /**
     * Callers pass on the type they received, so it travels through each set-up screen.
     */
    public static void start(int type, Activity activity) {
        Intent intent = new Intent(activity, UploadHeadActivity.class);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_head);
        ButterKnife.bind(this);
        baseUi = new BaseUi(this);
        baseUi.setTitle("完善资料");
        // A missing extra defaults to type 1, the variant that asks for a nickname.
        mType = getIntent().getIntExtra("type", 1);
        vRegisterNickname.setVisibility(mType == 1 ? View.VISIBLE : View.GONE);
        mUserBean = SQLite.select().from(UserBean.class).querySingle();
    }

    @OnClick({R.id.v_tack_pic, R.id.v_pic_next, R.id.v_pic_back})
    public void onViewClicked(View view) {
        // The nickname is read on every click, so the next button always sees the current text.
        mNikename = vRegisterNicknameEd.getText().toString();
        switch (view.getId()) {
            case R.id.v_tack_pic:

                Intent intent = new Intent(this, ImageGridActivity.class);
                startActivityForResult(intent, IMAGE_PICKER);
                break;
            case R.id.v_pic_next:
                if (ValidateUtil.isEmpty(mImgKey)) {
                    ToastUtil.toastCenter("请选择头像");
                } else {
                    // Type 1 sends the nickname as user_name. Other types send an empty one, which
                    // UpdateUserInfo includes only for type 1 anyway.
                    if (mType == 1) {
                        if (ValidateUtil.isEmpty(mNikename)) {
                            ToastUtil.toastCenter("请输入昵称");
                        } else {
                            UpdateUserInfo.updateUerInfo(mType,this, "head_image", "", "", "", mImgKey, mNikename, "", "");
                        }
                    } else {
                        UpdateUserInfo.updateUerInfo(mType,this, "head_image", "", "", "", mImgKey, "", "", "");
                    }
                }
                break;
            case R.id.v_pic_back:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1004: result code of the image picker when items were chosen
        if (resultCode == 1004) {
            // A result with code 1004 but no data, or with another request code, only gets a
            // toast.
            if (data != null && requestCode == IMAGE_PICKER) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                // Only the first picked image is used.
                if (images.size() > 0) {
                    Log.e("imgpath==========", images.get(0).path);
                    // The local path is saved to the stored row, if any, before the upload runs,
                    // whatever its outcome.
                    if (ValidateUtil.isNotEmpty(mUserBean)) {
                        mUserBean.head_url = images.get(0).path;
                        mUserBean.update();
                    }
                    setHead(images.get(0).path);
                }
            } else {
                Toast.makeText(this, "没有数据", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public void setHead(final String filename) {
        LoadingDialogUtils.show(this);

        // Only timestamp, nonce and token are sorted and signed. The file entry is put into map
        // after sortedParams is taken, and the sign also goes into map, which is what feeds the
        // multipart builder.
        HashMap<String, Object> map = new HashMap<>();
        map.put("timestamp", TimeUtils.timestampToDate());
        map.put("nonce", TimeUtils.getNonce());
        map.put("token", SharedPrefUtils.getInstance(this).getString("userToken"));
        LinkedHashMap<String, Object> sortedParams = SignUtils.getAfterSortingParams(map);

        map.put("headImageFiles", new File(filename));
        String sign = SignUtils.getSign(sortedParams);
        map.put("sign", sign);
        MultipartBody.Builder requestBody = UploadUtils.getBuilder(map);

        Call<BaseModel<UploadImgBean>> call = RetrofitManager.getInstance().getHttpService().wxHead(requestBody.build());
        call.enqueue(new Callback<BaseModel<UploadImgBean>>() {
            @Override
            public void onResponse(Call<BaseModel<UploadImgBean>> call, Response<BaseModel<UploadImgBean>> response) {
                LoadingDialogUtils.dismiss();
                if (response.body() == null) {
                    ToastUtil.toastCenter("上传失败");
                    return;
                }
                if ("succeed".equals(response.body().code)) {
                    // The preview and key change only when the server returns data, so a success
                    // without data keeps the previous image and key.
                    if (ValidateUtil.isNotEmpty(response.body().data)) {
                        ImageLoaderZb.loadRadiusHead(filename, vTackPic);
                        mImgKey = response.body().data.key;
                    }
                } else {
                    // An expired token sends the user back to login, posts LoginExpireEvent for
                    // other subscribers and closes this screen.
                    if ("tokenValidateFailed".equals(response.body().msg)) {
                        ToastUtil.toastCenter("登录过期，请重新登录");
                        NewLoginActivity.start(UploadHeadActivity.this);
                        EventBus.getDefault().post(new LoginExpireEvent());
                        finish();
                    } else {
                        ToastUtil.toastCenter("上传失败");
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseModel<UploadImgBean>> call, Throwable throwable) {
                LoadingDialogUtils.dismiss();
                ToastUtil.toastCenter("网络异常");
            }
        });
    }
}
