/*
 * Lets the user enter an invitation code and submits it as the 'pcode' step of the user-info
 * request. onCreate loads the single stored UserBean and the type extra. initView then pre-fills
 * the field, either from the stored pcode or from a code found in the clipboard, and keeps later
 * edits in the stored bean. The next button checks that the field is not empty and calls update.
 * update signs and posts the request and, on success, passes the same type on to the gender
 * selection screen.
 */
package com.pellefen.red.module.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.pellefen.red.R;
import com.pellefen.red.api.bean.BaseModel;
import com.pellefen.red.api.http.RetrofitManager;
import com.pellefen.red.base.bean.UserBean;
import com.pellefen.red.base.parent.BaseActivity;
import com.pellefen.red.base.utils.LoadingDialogUtils;
import com.pellefen.red.base.utils.ToastUtil;
import com.pellefen.red.base.utils.ValidateUtil;
import com.pellefen.red.utils.SharedPrefUtils;
import com.pellefen.red.utils.SignUtils;
import com.pellefen.red.utils.StringSplitUtils;
import com.pellefen.red.utils.TimeUtils;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.HashMap;
import java.util.LinkedHashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * @Description: 邀请码填写页
 */
public class InviteCodeActivity extends BaseActivity {

    @BindView(R.id.v_new_invite_code_ed)
    EditText vNewInviteCodeEd;

    /**
     * Type extra from start, 1 when absent. It is only passed on to GanderSelectActivity after a
     * successful submit.
     */
    private int mType;

    /**
     * The locally stored user row, or null when the table is empty. LoginActivity's login step
     * deletes that table before signing in, so on its userInfoError path this can be null, and
     * then nothing is pre-filled or written back.
     */
    private UserBean mUserBean;

    /**
     * Trimmed field text, captured by onViewClicked just before update reads it.
     */
    private String mCode;

    public static void start(int type, Activity context) {
        Intent intent = new Intent(context, InviteCodeActivity.class);
        intent.putExtra("type",type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_code);
        ButterKnife.bind(this);
        mUserBean = SQLite.select().from(UserBean.class).querySingle();
        mType = getIntent().getIntExtra("type",1);
        initView();
    }

    private void initView() {
        // The clipboard text is passed through checkCode, and that result is used only when the
        // stored bean exists but has no pcode. A stored pcode always takes precedence.
        String str = StringSplitUtils.paste(this);
        String code = StringSplitUtils.checkCode(str);
        if(ValidateUtil.isNotEmpty(mUserBean)){
            if(ValidateUtil.isNotEmpty(mUserBean.pcode)){
                vNewInviteCodeEd.setText(mUserBean.pcode);
            }else if(ValidateUtil.isNotEmpty(code)){
                vNewInviteCodeEd.setText(code);
            }
        }
        vNewInviteCodeEd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Edits are written back only while the stored pcode is non-empty, so text that
                // came from the clipboard is never saved. If the user clears the field, pcode
                // becomes an empty string and later edits are no longer stored.
                if(ValidateUtil.isNotEmpty(mUserBean) && ValidateUtil.isNotEmpty(mUserBean.pcode)){
                    mUserBean.pcode = s.toString().trim();
                    mUserBean.update();
                }
            }
        });
    }

    @OnClick({R.id.v_code_next})
    public void onViewClicked(View v) {
        if (v.getId() == R.id.v_code_next) {
            mCode = vNewInviteCodeEd.getText().toString().trim();
            // An empty or whitespace-only entry stops here with a toast and sends no request.
            if(ValidateUtil.isEmpty(mCode)){
                ToastUtil.toastCenter("请输入邀请码");
                return;
            }
            update();
        }
    }

    public void update(){
        LoadingDialogUtils.show(this);
        HashMap<String, Object> map = new HashMap<>();
        map.put("timestamp", TimeUtils.timestampToDate());
        map.put("nonce", TimeUtils.getNonce());
        map.put("token", SharedPrefUtils.getInstance(this).getString("userToken"));
        map.put("step", "pcode");
        map.put("pcode", mCode);
        // The sign is computed from the map returned by getAfterSortingParams before 'sign' is
        // added. It therefore covers timestamp, nonce, token, step and pcode but not itself, and
        // the LinkedHashMap keeps that order when Gson writes the JSON body.
        LinkedHashMap<String, Object> covertMap = SignUtils.getAfterSortingParams(map);
        covertMap.put("sign", SignUtils.getSign(covertMap));
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(covertMap));
        RetrofitManager.getInstance().getHttpService().wxUinfo(requestBody).enqueue(new Callback<BaseModel<String>>() {
            @Override
            public void onResponse(Call<BaseModel<String>> call, Response<BaseModel<String>> response) {
                LoadingDialogUtils.dismiss();
                // A null body, for example from an HTTP error status, is treated like a network
                // failure. The dialog is dismissed first on every path.
                if (response.body() == null) {
                    ToastUtil.toastCenter("网络异常");
                    return;
                }
                // Only a code of 'succeed' moves on. Any other value shows the server's message
                // and leaves the user on this screen to edit and retry.
                if ("succeed".equals(response.body().code)) {
                    GanderSelectActivity.start(mType,InviteCodeActivity.this);
                } else {
                    ToastUtil.toastCenter(response.body().message);
                }
            }

            @Override
            public void onFailure(Call<BaseModel<String>> call, Throwable t) {
                LoadingDialogUtils.dismiss();
                ToastUtil.toastCenter("网络异常");
            }
        });
    }

}
