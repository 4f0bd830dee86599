/*
 * Shows one legal text picked by an int "type" extra, where 1, 2 or 3 selects both the page title
 * and which of three server endpoints to fetch. start() packs the type into the Intent, onCreate
 * binds the views, and initView reads the type back, sets the title bar and fires one asynchronous
 * request. Each request posts an empty JSON body behind a loading dialog. On a "succeed" code the
 * returned string goes into vPrivacyContent; otherwise the server message or a network error is
 * toasted. Any other type value leaves the title unset and sends no request.
 */
package com.pellefen.red.module.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pellefen.red.R;
import com.pellefen.red.api.bean.BaseModel;
import com.pellefen.red.api.http.RetrofitManager;
import com.pellefen.red.base.parent.BaseActivity;
import com.pellefen.red.base.parent.BaseUi;
import com.pellefen.red.base.utils.LoadingDialogUtils;
import com.pellefen.red.base.utils.ToastUtil;
import com.pellefen.red.base.utils.ValidateUtil;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * @ClassName PricacyActivity
 * @Description 隐私协议
 */

public class PricacyActivity extends BaseActivity {

    /**
     * Filled by ButterKnife.bind in onCreate; the fetch callbacks write the downloaded text into
     * it, so it must be bound before any request starts.
     */
    @BindView(R.id.v_privacy_content)
    TextView vPrivacyContent;
    /**
     * 1.隐私政策
     * 2.用户协议
     * 3.平台使用协议
     */
    private int mType;
    /**
     * Created in initView with this activity and used only for the title and back button.
     */
    private BaseUi baseUi;

    /**
     * Callers pass 1, 2 or 3; the value travels as the "type" extra that initView reads back.
     */
    public static void start(Context context,int type) {
        Intent starter = new Intent(context, PricacyActivity.class);
        starter.putExtra("type",type);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pricacy);
        // Must run after setContentView so the layout views exist, and before initView, whose
        // callbacks set text on vPrivacyContent.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // A missing extra falls back to 1, so the page then shows the privacy policy.
        mType = getIntent().getIntExtra("type",1);
        baseUi = new BaseUi(this);
        if(mType == 1) {
            baseUi.setTitle("隐私政策");
        }else if(mType == 2) {
            baseUi.setTitle("用户协议");
        } else if (mType == 3) {
            baseUi.setTitle("平台使用协议");
        }
        baseUi.setBackAction(true);

        // The same type value that chose the title now chooses the endpoint, so title and content
        // stay matched.
        if(mType == 1) {
            getLegalPrivete();
        } else if(mType == 2) {
            getUserProtocol();
        } else if (mType == 3) {
            getLegalPlat();
        }
    }

    private void getUserProtocol() {
        LoadingDialogUtils.show(PricacyActivity.this);

        // The body is an empty string sent as JSON; the three fetch methods differ only in which
        // service method they call.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), "");

        Call<BaseModel<String>> legalUser = RetrofitManager.getInstance().getHttpService().legalUser(requestBody);
        legalUser.enqueue(new Callback<BaseModel<String>>() {
            @Override
            public void onResponse(Call<BaseModel<String>> call, Response<BaseModel<String>> response) {
                // The dialog is closed before the body is checked, so it closes for every
                // response, including one with no body.
                LoadingDialogUtils.dismiss();
                // Retrofit gives a null body for a non-2xx status; that case only closes the
                // dialog and shows nothing else.
                if (ValidateUtil.isNotEmpty(response.body())) {
                    if ("succeed".equals(response.body().code)) {
                        vPrivacyContent.setText(response.body().data);
                    }else{
                        ToastUtil.toastCenter(response.body().message);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseModel<String>> call, Throwable t) {
                // Covers transport failures such as no connection, where no server message exists,
                // so a fixed text is toasted.
                LoadingDialogUtils.dismiss();
                ToastUtil.toastCenter("网络异常");
            }
        });
    }

    /**
     * Same flow as getUserProtocol, but against the privacy endpoint used for type 1.
     */
    private void getLegalPrivete() {
        LoadingDialogUtils.show(PricacyActivity.this);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), "");

        Call<BaseModel<String>> legalPrivete = RetrofitManager.getInstance().getHttpService().legalPrivete(requestBody);
        legalPrivete.enqueue(new Callback<BaseModel<String>>() {
            @Override
            public void onResponse(Call<BaseModel<String>> call, Response<BaseModel<String>> response) {
                LoadingDialogUtils.dismiss();
                if (ValidateUtil.isNotEmpty(response.body())) {
                    if ("succeed".equals(response.body().code)) {
                        vPrivacyContent.setText(response.body().data);
                    }else{
                        ToastUtil.toastCenter(response.body().message);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseModel<String>> call, Throwable t) {
                LoadingDialogUtils.dismiss();
                ToastUtil.toastCenter("网络异常");
            }
        });
    }

    /**
     * Same flow again, against the platform terms endpoint used for type 3.
     */
    private void getLegalPlat() {
        LoadingDialogUtils.show(PricacyActivity.this);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), "");

        Call<BaseModel<String>> legalPlat = RetrofitManager.getInstance().getHttpService().legalPlat(requestBody);
        legalPlat.enqueue(new Callback<BaseModel<String>>() {
            @Override
            public void onResponse(Call<BaseModel<String>> call, Response<BaseModel<String>> response) {
                LoadingDialogUtils.dismiss();
                if (ValidateUtil.isNotEmpty(response.body())) {
                    if ("succeed".equals(response.body().code)) {
                        vPrivacyContent.setText(response.body().data);
                    }else{
                        ToastUtil.toastCenter(response.body().message);
                    }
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
