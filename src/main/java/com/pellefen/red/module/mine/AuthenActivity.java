package com.pellefen.red.module.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.pellefen.red.R;
import com.pellefen.red.api.bean.AuthInfoBean;
import com.pellefen.red.api.bean.BaseModel;
import com.pellefen.red.api.bean.UploadImgBean;
import com.pellefen.red.api.http.RetrofitManager;
import com.pellefen.red.base.parent.BaseActivity;
import com.pellefen.red.base.parent.BaseUi;
import com.pellefen.red.base.utils.LoadingDialogUtils;
import com.pellefen.red.base.utils.ToastUtil;
import com.pellefen.red.base.utils.ValidateUtil;
import com.pellefen.red.module.login.NewLoginActivity;
import com.pellefen.red.utils.SharedPrefUtils;
import com.pellefen.red.utils.SignUtils;
import com.pellefen.red.utils.TimeUtils;
import com.pellefen.red.utils.UploadUtils;

import java.util.HashMap;
import java.util.LinkedHashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 实名认证：auth_status 无记录 = 未认证，"0" = 审核中，"1" = 已认证，其它 = 未通过（可重新提交）
 */
public class AuthenActivity extends BaseActivity {

    @BindView(R.id.v_authen_status)
    TextView vAuthenStatus;
    @BindView(R.id.v_authen_layout)
    LinearLayout vAuthenLayout;
    @BindView(R.id.v_authen_name_ed)
    EditText vAuthenNameEd;
    @BindView(R.id.v_authen_idcard_ed)
    EditText vAuthenIdcardEd;
    @BindView(R.id.v_authen_confirm)
    TextView vAuthenConfirm;

    private BaseUi baseUi;

    public static void start(Context context) {
        Intent intent = new Intent(context, AuthenActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_activity_authen);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        baseUi = new BaseUi(this);
        baseUi.setBackAction(true);
        baseUi.setTitle("实名认证");
        getAuthInfo();
    }

    private void setAuthInfo(AuthInfoBean data) {
        String status = data == null ? null : data.auth_status;
        if (ValidateUtil.isEmpty(status)) {
            vAuthenStatus.setText("未认证");
            vAuthenLayout.setVisibility(View.VISIBLE);
        } else if ("1".equals(status)) {
            vAuthenStatus.setText("已认证");
            vAuthenLayout.setVisibility(View.GONE);
        } else if ("0".equals(status)) {
            vAuthenStatus.setText("审核中");
            vAuthenLayout.setVisibility(View.GONE);
        } else {
            vAuthenStatus.setText("认证未通过，请重新提交");
            vAuthenLayout.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.v_authen_confirm)
    public void onViewClicked(View view) {
        String name = vAuthenNameEd.getText().toString().trim();
        String idcard = vAuthenIdcardEd.getText().toString().trim();
        if (ValidateUtil.isEmpty(name)) {
            ToastUtil.toastCenter("请输入真实姓名");
            return;
        }
        if (!ValidateUtil.isIDcard(idcard)) {
            ToastUtil.toastCenter("请输入正确的身份证号");
            return;
        }
        userAuth(name, idcard);
    }

    private void getAuthInfo() {
        LoadingDialogUtils.show(this);
        HashMap<String, Object> map = new HashMap<>();
        map.put("timestamp", TimeUtils.timestampToDate());
        map.put("nonce", TimeUtils.getNonce());
        map.put("token", SharedPrefUtils.getInstance(this).getString("userToken"));
        LinkedHashMap<String, Object> params = SignUtils.getAfterSortingParams(map);
        params.put("sign", SignUtils.getSign(params));
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(params));
        RetrofitManager.getInstance().getHttpService().userAinfo(requestBody).enqueue(new retrofit2.Callback<BaseModel<AuthInfoBean>>() {
            @Override
            public void onResponse(Call<BaseModel<AuthInfoBean>> call, Response<BaseModel<AuthInfoBean>> response) {
                LoadingDialogUtils.dismiss();
                if (ValidateUtil.isNotEmpty(response.body())) {
                    if ("succeed".equals(response.body().code)) {
                        setAuthInfo(response.body().data);
                    } else if ("tokenValidateFailed".equals(response.body().msg)) {
                        ToastUtil.toastCenter("登录过期，请重新登录");
                        NewLoginActivity.start(AuthenActivity.this);
                        finish();
                    } else ToastUtil.toastCenter(response.body().message);
                }
            }

            @Override
            public void onFailure(Call<BaseModel<AuthInfoBean>> call, Throwable t) {
                LoadingDialogUtils.dismiss();
                ToastUtil.toastCenter("网络异常");
            }
        });
    }

    private void userAuth(String name, String idcard) {
        LoadingDialogUtils.show(this);
        HashMap<String, Object> map = new HashMap<>();
        map.put("timestamp", TimeUtils.timestampToDate());
        map.put("nonce", TimeUtils.getNonce());
        map.put("token", SharedPrefUtils.getInstance(this).getString("userToken"));
        map.put("full_name", name);
        map.put("id_card", idcard);
        map.put("sign", SignUtils.getSign(SignUtils.getAfterSortingParams(map)));
        MultipartBody.Builder builder = UploadUtils.getBuilder(map);
        RetrofitManager.getInstance().getHttpService().userAuth(builder.build()).enqueue(new retrofit2.Callback<BaseModel<UploadImgBean>>() {
            @Override
            public void onResponse(Call<BaseModel<UploadImgBean>> call, Response<BaseModel<UploadImgBean>> response) {
                LoadingDialogUtils.dismiss();
                if (ValidateUtil.isNotEmpty(response.body())) {
                    if ("succeed".equals(response.body().code)) {
                        ToastUtil.toastCenter("提交成功");
                        getAuthInfo();
                    } else if ("tokenValidateFailed".equals(response.body().msg)) {
                        ToastUtil.toastCenter("登录过期，请重新登录");
                        NewLoginActivity.start(AuthenActivity.this);
                        finish();
                    } else ToastUtil.toastCenter(response.body().message);
                }
            }

            @Override
            public void onFailure(Call<BaseModel<UploadImgBean>> call, Throwable t) {
                LoadingDialogUtils.dismiss();
                ToastUtil.toastCenter("网络异常");
            }
        });
    }
}
