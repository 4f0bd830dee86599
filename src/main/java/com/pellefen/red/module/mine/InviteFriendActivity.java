/*
 * Screen that fetches the user's invite image and invite code, then lets the user copy the code or
 * share the image. initView sets the title and back action and calls getInviteImg, which sends one
 * signed JSON request. A successful reply loads the image into vInviteImg and stores the code in
 * mCode, which the copy button needs. Share first asks for storage permissions, then takes the
 * bitmap from vInviteImg and passes it to ShareUtils.WxBitmapShare.
 */
package com.pellefen.red.module.mine;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.pellefen.red.R;
import com.pellefen.red.api.bean.BaseModel;
import com.pellefen.red.api.bean.InviteCodeBean;
import com.pellefen.red.api.http.RetrofitManager;
import com.pellefen.red.base.parent.BaseActivity;
import com.pellefen.red.base.parent.BaseUi;
import com.pellefen.red.base.utils.LoadingDialogUtils;
import com.pellefen.red.base.utils.ToastUtil;
import com.pellefen.red.base.utils.ValidateUtil;
import com.pellefen.red.eventbean.LoginExpireEvent;
import com.pellefen.red.module.login.NewLoginActivity;
import com.pellefen.red.utils.ImageLoaderZb;
import com.pellefen.red.utils.ScreenShotUtil;
import com.pellefen.red.utils.ShareUtils;
import com.pellefen.red.utils.SharedPrefUtils;
import com.pellefen.red.utils.SignUtils;
import com.pellefen.red.utils.TimeUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.HashMap;
import java.util.LinkedHashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InviteFriendActivity extends BaseActivity {

    @BindView(R.id.v_invite_img)
    ImageView vInviteImg;
    @BindView(R.id.v_invite_copy_text)
    TextView vInviteCopyText;
    @BindView(R.id.v_invite_share)
    TextView vInviteShare;

    private BaseUi baseUi;
    /**
     * Set only in getInviteImg's success branch; null before that.
     */
    private String mCode;
    /**
     * Created anew on each granted share request and used only there.
     */
    private ScreenShotUtil screenShotUtil;

    public static void start(Context context) {
        Intent starter = new Intent(context, InviteFriendActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_activity_invite);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        baseUi = new BaseUi(this);
        baseUi.setTitle("邀请好友");
        baseUi.setBackAction(true);
        getInviteImg();
    }

    private void getInviteImg() {
        LoadingDialogUtils.show(this);
        // Signed request: SignUtils sorts timestamp, nonce and the saved token, and the sign is
        // computed over that sorted map before being added to it.
        HashMap<String, Object> map = new HashMap<>();
        map.put("timestamp", TimeUtils.timestampToDate());
        map.put("nonce", TimeUtils.getNonce());
        map.put("token", SharedPrefUtils.getInstance(this).getString("userToken"));
        LinkedHashMap<String, Object> sortedMap = SignUtils.getAfterSortingParams(map);
        sortedMap.put("sign", SignUtils.getSign(sortedMap));
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(sortedMap));

        Call<BaseModel<InviteCodeBean>> call = RetrofitManager.getInstance().getHttpService().getInviteImg(requestBody);
        call.enqueue(new Callback<BaseModel<InviteCodeBean>>() {
            @Override
            public void onResponse(Call<BaseModel<InviteCodeBean>> call, Response<BaseModel<InviteCodeBean>> response) {
                LoadingDialogUtils.dismiss();
                // A null body, as Retrofit gives for a non-2xx status, is reported as a network
                // error and ends handling; the dialog was already dismissed.
                if (response.body() == null) {
                    ToastUtil.toastCenter("网络异常");
                    return;
                }
                // Success needs both the "succeed" code and non-empty data; otherwise msg and
                // message decide which error is shown.
                if ("succeed".equals(response.body().code) && ValidateUtil.isNotEmpty(response.body().data)) {
                    ImageLoaderZb.loadImg(response.body().data.url, vInviteImg);
                    mCode = response.body().data.code;
                } else {
                    if ("tokenValidateFailed".equals(response.body().msg)) {
                        ToastUtil.toastCenter("登录过期，请重新登录");
                        NewLoginActivity.start(InviteFriendActivity.this);
                        // Besides opening login and finishing, a LoginExpireEvent is posted so
                        // other EventBus subscribers can react to the expired session.
                        EventBus.getDefault().post(new LoginExpireEvent());
                        finish();
                    } else {
                        ToastUtil.toastCenter(response.body().message);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseModel<InviteCodeBean>> call, Throwable t) {
                LoadingDialogUtils.dismiss();
                ToastUtil.toastCenter("网络异常");
            }
        });
    }

    @OnClick({R.id.v_invite_copy_text, R.id.v_invite_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.v_invite_copy_text: {
                // Until a load succeeds there is no code to copy.
                if (ValidateUtil.isEmpty(mCode)) {
                    break;
                }
                ClipboardManager clipboard = (ClipboardManager) view.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setText(mCode);
                ToastUtil.toastCenter("已复制");
            }
            break;

            case R.id.v_invite_share: {
                // RxPermissions emits one combined boolean that is true only if both storage
                // permissions are granted; a denial only shows a toast.
                RxPermissions rxPermissions = new RxPermissions(InviteFriendActivity.this);
                rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                        .subscribe(granted -> {
                            if (granted) {
                                screenShotUtil = new ScreenShotUtil(view.getContext());
                                // The shared image is the bitmap vInviteImg holds at the time of
                                // the tap, not one fetched again from the server.
                                ShareUtils.getInstance(InviteFriendActivity.this).WxBitmapShare(screenShotUtil.getImageViewBitmap(vInviteImg));
                            } else {
                                ToastUtil.toastCenter("需要授权后才能使用");
                            }
                        });
            }
            break;
        }
    }


}
