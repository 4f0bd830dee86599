/*
 * Shows one image described by a UserViewInfo, switching its overlays by an int type that
 * getInstance stores in the argument bundle together with the image data. onCreateView binds the
 * views, then onViewCreated builds the load target and reads the arguments to load the image and
 * set visibility; that order matters because loading uses the target. Type 1 sends a signed
 * request that flips the image's show type on the server, type 3 toggles the check icon locally,
 * and type 2 covers an image whose showType is "2" with a blurred copy that a tap reveals for one
 * countdown while a signed request reports the view. Results reach other screens as EventBus
 * events.
 */
package com.pellefen.red.widget;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.previewlibrary.ZoomMediaLoader;
import com.previewlibrary.loader.MySimpleTarget;
import com.previewlibrary.loader.VideoClickListener;
import com.previewlibrary.wight.SmoothImageView;
import com.pellefen.red.R;
import com.pellefen.red.api.bean.BaseModel;
import com.pellefen.red.api.bean.UserViewInfo;
import com.pellefen.red.api.http.RetrofitManager;
import com.pellefen.red.base.utils.LoadingDialogUtils;
import com.pellefen.red.base.utils.ToastUtil;
import com.pellefen.red.base.utils.ValidateUtil;
import com.pellefen.red.eventbean.CheckPicEvent;
import com.pellefen.red.eventbean.DeletePicSusEvent;
import com.pellefen.red.eventbean.LoginExpireEvent;
import com.pellefen.red.module.login.NewLoginActivity;
import com.pellefen.red.module.mine.MemberActivity;
import com.pellefen.red.utils.SharedPrefUtils;
import com.pellefen.red.utils.SignUtils;
import com.pellefen.red.utils.TimeUtils;

import java.util.HashMap;
import java.util.LinkedHashMap;

import jp.wasabeef.glide.transformations.BlurTransformation;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyGpFragment extends Fragment {
    @BindView(R.id.photoView)
    SmoothImageView imageView;
    @BindView(R.id.newImg)
    ImageView newImg;
    @BindView(R.id.v_my_pg_onclick_layout)
    RelativeLayout vMyPgOnclickLayout;
    @BindView(R.id.rootView)
    RelativeLayout rootView;
    /**
     * Set from KEY_TRANS_PHOTO in initData and reset to false by release when the view is
     * destroyed.
     */
    private boolean isTransPhoto = false;
    @BindView(R.id.v_my_pg_onclick_layout_read)
    RelativeLayout vMyPgOnclickLayoutRead;
    @BindView(R.id.v_my_gp_is_check)
    ImageView vMyGpIsCheck;
    @BindView(R.id.v_bottom_view)
    LinearLayout vBottomView;
    @BindView(R.id.v_countdown_view)
    CountDownView vCountdownView;
    @BindView(R.id.v_become_vip)
    TextView vBecomeVip;

    /**
     * Parcelable read from KEY_PATH; supplies the url, showType, isRead flag and key that the
     * layout and requests use.
     */
    private UserViewInfo beanViewInfo;
    /**
     * Read from KEY_TYPE: 1, 2 and 3 select the behaviours handled in initData; other values load
     * the image and keep the layout's default visibility.
     */
    private int mType;
    /**
     * Handed to the loader with every display call; on failure it shows the error drawable only
     * when one is given.
     */
    protected MySimpleTarget mySimpleTarget;
    /**
     * Argument keys shared by getInstance and initData; a key changed in one place but not the
     * other reads back a default.
     */
    private static final String KEY_PATH = "key_item";
    private static final String KEY_SING_FILING = "isSingleFling";
    private static final String KEY_DRAG = "isDrag";
    private static final String KEY_SEN = "sensitivity";
    private static final String KEY_TYPE = "type";
    private static final String KEY_TRANS_PHOTO = "is_trans_photo";
    Unbinder unbinder;

    /**
     * Static, so one listener is shared by every instance; onDestroy clears it only when the host
     * activity is finishing.
     */
    public static VideoClickListener listener;

    /**
     *
     * @param mType             类型
     * @param clazz             fragment
     * @param beanViewInfo                viewInfo
     * @param isTransPhoto                transPhoto
     * @param isSingleFling               singleFling
     * @param isDrag  drag
     * @param sensitivity sen
     * @return fragment
     */
    public static MyGpFragment getInstance(int mType, Class<? extends MyGpFragment> clazz,
                                           UserViewInfo beanViewInfo,
                                           boolean isTransPhoto,
                                           boolean isSingleFling, boolean isDrag,
                                           float sensitivity) {
        // Creates the requested subclass through its no-argument constructor, so any class passed
        // here needs an accessible one.
        MyGpFragment fragment = null;
        try {
            fragment = clazz.newInstance();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (java.lang.InstantiationException e) {
            e.printStackTrace();
        }

        // All options travel in the arguments bundle, which Android keeps when it recreates the
        // fragment; initData reads them back from there.
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_TYPE, mType);
        bundle.putParcelable(KEY_PATH, beanViewInfo);
        bundle.putBoolean(KEY_TRANS_PHOTO, isTransPhoto);
        bundle.putBoolean(KEY_SING_FILING, isSingleFling);
        bundle.putBoolean(KEY_DRAG, isDrag);
        bundle.putFloat(KEY_SEN, sensitivity);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_image_photo_layout2, container, false);
        // Fills the @BindView fields through the generated binding; the Unbinder is kept so
        // onDestroyView can null them again.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @CallSuper
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView must come first: initData passes mySimpleTarget, which initView creates, to
        // every display call.
        initView(view);
        initData();
    }


    @CallSuper
    @Override
    public void onStop() {
        ZoomMediaLoader.getInstance().getLoader().onStop(this);
        super.onStop();
    }

    @CallSuper
    @Override
    public void onDestroyView() {
        // After unbind the view fields are null, so callbacks that arrive later guard with
        // ValidateUtil before touching views.
        super.onDestroyView();
        release();
        unbinder.unbind();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the loader's memory cache for the host activity.
        ZoomMediaLoader.getInstance().getLoader().clearMemory(getActivity());
        if (getActivity() != null && getActivity().isFinishing()) {
            listener = null;
        }
    }

    /**
     * Called from onDestroyView after the view hierarchy is torn down.
     */
    public void release() {
        isTransPhoto = false;
    }

    private void initView(View view) {
        rootView.setDrawingCacheEnabled(false);
        imageView.setDrawingCacheEnabled(false);
        mySimpleTarget = new MySimpleTarget() {
            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                if (errorDrawable!=null){
                    imageView.setImageDrawable(errorDrawable);
                }
            }

            @Override
            public void onResourceReady() {
            }
        };
    }

    /**
     * True while the check icon is selected: set from showType "2" in initData, then toggled by
     * type 3 taps or by a successful type update.
     */
    public boolean getIsChecked() {
        return vMyGpIsCheck.isSelected();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        Bundle bundle = getArguments();
        mType = bundle.getInt(KEY_TYPE);
        if (bundle != null) {
            bundle.getBoolean(KEY_SING_FILING);
            beanViewInfo = bundle.getParcelable(KEY_PATH);
            rootView.setTag(beanViewInfo.getUrl());
            isTransPhoto = bundle.getBoolean(KEY_TRANS_PHOTO, false);
            // Example: showType "2" starts the icon selected; "1" or null starts it unselected.
            boolean currentSelect = "2".equals(beanViewInfo.getShowType());
            vMyGpIsCheck.setSelected(currentSelect);
            vBottomView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Type 2 hides this bar, so only types 1 and 3 react here; type 1 waits for
                    // the server, while type 3 changes only the local icon.
                    if (mType == 1) {
                        updataImgType();
                    } else if (mType == 3) {
                        vMyGpIsCheck.setSelected(!vMyGpIsCheck.isSelected());
                    }
                }
            });

            // Matched case-insensitively anywhere in the url, so "a.GIF" counts; GIFs skip the
            // blur cover and the type switch below, keeping the layout's default visibility.
            if (beanViewInfo.getUrl().toLowerCase().contains(".gif")) {
                ZoomMediaLoader.getInstance().getLoader().displayGifImage(
                        this, beanViewInfo.getUrl(), imageView, mySimpleTarget);
            } else {
                //高斯模糊遮罩层
                Glide.with(this).load(beanViewInfo.getUrl())
                        .apply(RequestOptions.bitmapTransform(new BlurTransformation(70)))
                        .into(newImg);
                ZoomMediaLoader.getInstance().getLoader().displayImage(
                        this, beanViewInfo.getUrl(), imageView, mySimpleTarget);
                //根据类型适配
                switch (mType) {
                    // Types 1 and 3 show the plain image with the bottom bar and hide every cover,
                    // overlay and countdown.
                    case 1:
                    case 3:
                        vBottomView.setVisibility(View.VISIBLE);
                        vMyPgOnclickLayout.setVisibility(View.GONE);
                        newImg.setVisibility(View.INVISIBLE);
                        vMyPgOnclickLayoutRead.setVisibility(View.GONE);
                        imageView.setVisibility(View.VISIBLE);
                        vCountdownView.setVisibility(View.GONE);
                        break;
                    case 2:
                        vBottomView.setVisibility(View.GONE);
                        vCountdownView.setVisibility(View.GONE);

                        // showType "2" keeps the blurred cover over the image; any other value
                        // shows the plain image with no overlays.
                        String showType = beanViewInfo.getShowType();
                        if("2".equals(showType)){
                            //判断此图片是否已经被查看过了。
                            newImg.setVisibility(View.VISIBLE);
                            imageView.setVisibility(View.INVISIBLE);

                            String isRead = beanViewInfo.getIsRead();
                            // Any isRead other than "0", including null, counts as already viewed
                            // and shows the read overlay; only "0" offers the tap layout and
                            // countdown.
                            if(!"0".equals(isRead)){
                                //已经看过了
                                vMyPgOnclickLayoutRead.setVisibility(View.VISIBLE);
                                vMyPgOnclickLayout.setVisibility(View.GONE);
                            }else{
                                vMyPgOnclickLayoutRead.setVisibility(View.GONE);
                                vMyPgOnclickLayout.setVisibility(View.VISIBLE);
                                vCountdownView.setVisibility(View.VISIBLE);
                            }
                        }else{
                            vMyPgOnclickLayout.setVisibility(View.GONE);
                            vMyPgOnclickLayoutRead.setVisibility(View.GONE);

                            imageView.setVisibility(View.VISIBLE);
                            newImg.setVisibility(View.INVISIBLE);
                        }
                        break;
                    default:
                        break;
                }

            }
        }

        // The reveal does not wait for the server: checkPic only enqueues the request, and setBtn
        // swaps the views at once.
        vMyPgOnclickLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击了看照片
                checkPic(beanViewInfo.getKey());
                setBtn();

            }
        });

        vBecomeVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //成为超级会员
                MemberActivity.start(v.getContext());
                // Finishes the host activity after launching the member screen, so going back does
                // not return here.
                getActivity().finish();
            }
        });
    }

    /**
     * Shows the plain image for one countdown, then puts the blur cover and read overlay back; the
     * tap layout stays hidden afterwards, so it cannot be tapped again in this view.
     */
    private void setBtn() {
        newImg.setVisibility(View.INVISIBLE);
        imageView.setVisibility(View.VISIBLE);

        vMyPgOnclickLayout.setVisibility(View.GONE);

        vCountdownView.startCountDown();
        vCountdownView.setCountdownTime(3000);

        vCountdownView.setAddCountDownListener(new CountDownView.OnCountDownFinishListener() {
            @Override
            public void countDownFinished() {
                // The countdown can finish after onDestroyView has nulled the view fields, which
                // is what this guard covers.
                if(ValidateUtil.isNotEmpty(vCountdownView)){
                    vCountdownView.setVisibility(View.GONE);
                    newImg.setVisibility(View.VISIBLE);
                    imageView.setVisibility(View.INVISIBLE);
                    vMyPgOnclickLayoutRead.setVisibility(View.VISIBLE);
                }
            }
        });

    }


    /**
     * 看私照片
     */
    private void checkPic(final String key) {
        // Timestamp, nonce, the stored token and the image key go into a HashMap; SignUtils sorts
        // them into a LinkedHashMap, and the sign is computed from that sorted map before being
        // appended, so the sign is never part of its own input.
        HashMap<String, Object> parme = new HashMap<>();
        final String data = TimeUtils.timestampToDate();
        final String nonce = TimeUtils.getNonce();
        parme.put("timestamp", data);
        parme.put("nonce", nonce);
        String token = SharedPrefUtils.getInstance(getContext()).getString("userToken");
        parme.put("token", token);
        parme.put("key", key);
        LinkedHashMap<String, Object> dataMap = SignUtils.getAfterSortingParams(parme);
        String sign = SignUtils.getSign(dataMap);
        dataMap.put("sign", sign);
        RequestBody body = RequestBody
                .create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(dataMap));
        RetrofitManager.getInstance().getHttpService().userGRead(body)
                .enqueue(new Callback<BaseModel>() {
                    @Override
                    public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {
                        // Code "succeed" posts CheckPicEvent carrying the key; msg
                        // "tokenValidateFailed" shows the login-expired toast and opens login; any
                        // other failure toasts the server message. A missing body does nothing.
                        if (ValidateUtil.isNotEmpty(response.body())) {
                            if ("succeed".equals(response.body().code)) {
                                CheckPicEvent event = CheckPicEvent.getInstance(key);
                                EventBus.getDefault().post(event);

                            } else {
                                if ("tokenValidateFailed".equals(response.body().msg)) {
                                    ToastUtil.toastCenter("登录过期，请重新登录");
                                    NewLoginActivity.start(getActivity());
                                } else {
                                    ToastUtil.toastCenter(response.body().message);
                                }
                            }
                        }
                    }

                    // Network failures give no feedback; setBtn has already lifted the cover by
                    // then.
                    @Override
                    public void onFailure(Call<BaseModel> call, Throwable t) {
                    }
                });

    }


    /**
     * 转换图片类型
     */
    public void updataImgType() {
        // The loading dialog is dismissed in both callbacks, including when the response body is
        // missing.
        LoadingDialogUtils.show(getActivity());
        final HashMap<String, Object> parme = new HashMap<>();
        final String data = TimeUtils.timestampToDate();
        final String nonce = TimeUtils.getNonce();
        parme.put("timestamp", data);
        parme.put("nonce", nonce);
        String token = SharedPrefUtils.getInstance(getActivity()).getString("userToken");
        parme.put("token", token);
        parme.put("key", beanViewInfo.getKey());
        // Flips the show type: "1" becomes "2", and any other value, including "2" or null,
        // becomes "1".
        final String type = "1".equals(beanViewInfo.getShowType()) ? "2" : "1";
        parme.put("type", type);
        LinkedHashMap<String, Object> dataMap = SignUtils.getAfterSortingParams(parme);
        String sign = SignUtils.getSign(dataMap);
        dataMap.put("sign", sign);
        RequestBody body = RequestBody
                .create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(dataMap));
        RetrofitManager.getInstance().getHttpService().updateImgType(body)
                .enqueue(new Callback<BaseModel>() {
                    @Override
                    public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {
                        LoadingDialogUtils.dismiss();
                        if (ValidateUtil.isNotEmpty(response.body())) {
                            if ("succeed".equals(response.body().code)) {
                                ToastUtil.toastCenter("修改成功");
                                // The bean changes only on success, so after a failed request the
                                // next toggle still computes from the old value.
                                beanViewInfo.setShowType(type);
                                // Once the view is gone, the next view starts from showType.
                                if (ValidateUtil.isNotEmpty(vMyGpIsCheck)) {
                                    vMyGpIsCheck.setSelected(!vMyGpIsCheck.isSelected());
                                }
                                // Posted only after a successful change, once the bean and icon
                                // already reflect the new type.
                                EventBus.getDefault().post(DeletePicSusEvent.getInstance());
                            } else {
                                if ("tokenValidateFailed".equals(response.body().msg)) {
                                    ToastUtil.toastCenter("登录过期，请重新登录");
                                    NewLoginActivity.start(getActivity());
                                    // Unlike checkPic, token expiry here also posts
                                    // LoginExpireEvent alongside opening the login screen.
                                    EventBus.getDefault().post(new LoginExpireEvent());

                                } else {
                                    ToastUtil.toastCenter(response.body().message);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseModel> call, Throwable t) {
                        LoadingDialogUtils.dismiss();
                        // Closes the dialog and toasts a network error; the bean and the icon stay
                        // as they were.
                        ToastUtil.toastCenter("网络异常");
                    }
                });
    }


}
