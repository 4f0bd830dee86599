/*
 * Lets the user write a post, attach compressed images and choose a location, then uploads
 * everything in one signed multipart request. Chosen images pass through LubanUtils, and the
 * compressed paths are appended to mList, which the grid adapter shows and senDynamic later turns
 * into file parts. The toolbar publish button passes through the isFirstClick gate to check and
 * then to senDynamic, and both network callbacks reopen the gate. A picked city comes back from
 * another screen as an InFoSelectEvent, so the EventBus registration in onCreate and the
 * unregister in onDestroy bracket the whole life of the screen.
 */
package com.pellefen.red.module.dynamic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pellefen.red.R;
import com.pellefen.red.api.bean.BaseModel;
import com.pellefen.red.api.http.RetrofitManager;
import com.pellefen.red.base.parent.BaseActivity;
import com.pellefen.red.base.parent.BaseUi;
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
import com.pellefen.red.utils.SharedPrefUtils;
import com.pellefen.red.utils.SignUtils;
import com.pellefen.red.utils.TimeUtils;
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

public class SendDynamicActivity extends BaseActivity {


    @BindView(R.id.v_send_dynamic_content)
    EditText vSendDynamicContent;
    @BindView(R.id.v_add_pic_rv)
    RecyclerView vAddPicRv;
    @BindView(R.id.v_send_dynamic_talk)
    TextView vSendDynamicTalk;
    @BindView(R.id.v_send_dynamic_location)
    TextView vSendDynamicLocation;
    @BindView(R.id.v_send_dynamic_who_can_see)
    TextView vSendDynamicWhoCanSee;
    @BindView(R.id.v_send_dynamic_wechat)
    ImageView vSendDynamicWechat;

    private BaseUi baseUi;
    /**
     * mLat and mLong come from shared preferences at start, mCityId is set only by getId, and
     * mContent is read from the text box in check.
     */
    private String mLat,mLong,mContent,cityJson,mCityId;
    private LubanUtils mLubanUtils;
    private ArrayList<String> listImagePath = new ArrayList<>();
    private ReleaseMsgAdapter adapter;
    /**
     * Local paths of compressed images; the adapter receives this same list, so appending to it
     * and notifying the adapter updates the grid.
     */
    private ArrayList<String> mList = new ArrayList<>();
    /**
     * Guard against double submission: cleared on the first tap, set again when validation fails
     * or when the request finishes or fails.
     */
    private boolean isFirstClick = true;

    public static void start(Context context){
        Intent intent = new Intent(context, SendDynamicActivity.class);
        context.startActivity(intent);
    }
    /**
     * Events are delivered on the main thread, so the label can be updated directly; only type 1,
     * the city pick, is handled.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getId(InFoSelectEvent event){
        if(event.type == 1){
            mCityId = event.id;
            vSendDynamicLocation.setText(event.name);
        }
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_activity_send_dynamic);
        ButterKnife.bind(this);
        // Registered after binding because getId writes to vSendDynamicLocation.
        EventBus.getDefault().register(this);
        initView();
    }

    private void initView() {
        // Stored coordinates may be empty, in which case check requires a chosen city.
        mLat = SharedPrefUtils.getInstance(this).getString("location_lat");
        mLong = SharedPrefUtils.getInstance(this).getString("location_long");

        baseUi = new BaseUi(this);
        baseUi.setTitle("发布动态");
        baseUi.setBackAction(true);
        // Publish button; a tap goes through the isFirstClick gate so only one request can be in
        // flight at a time.
        baseUi.getMyToolbar().setRightTextButton("发布", R.drawable.send_dynamic_bg, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isFirstClick){
                    isFirstClick = false;
                    check();
                }
            }
        });
        mLubanUtils = new LubanUtils(this);


        if(mList != null){
            // Four thumbnails per row.
            GridLayoutManager gridLayoutManager  = new GridLayoutManager(this,4);
            vAddPicRv.setLayoutManager(gridLayoutManager);
            // Passes mList itself rather than a copy, which the refresh in the compression
            // callback relies on.
            adapter = new ReleaseMsgAdapter(SendDynamicActivity.this,mList);
            vAddPicRv.setAdapter(adapter);
            adapter.setListener(new ReleaseMsgAdapter.GetImgResultListener() {
                @Override
                public void setReturnResult(List<AlbumFile> listImgPath) {
                    // Compression results come back through finish, and each compressed path is
                    // appended, so repeated picks add to the earlier ones.
                    mLubanUtils.lubanImageList(listImgPath);
                    mLubanUtils.setListener(new LubanUtils.OnLubanFinishListener() {
                        @Override
                        public void finish(List<AlbumFile> arrayList) {
                            for (AlbumFile file : arrayList) {
                                mList.add(file.getPath());
                            }
                            //刷新
                            adapter.notifyDataSetChanged();
                        }
                    });

                }
            });

        }
    }

    /**
     * Of the four bound ids, only the location row has a case; it opens UserInfoSelectActivity in
     * mode 1 with the cached city JSON, and the result returns through getId.
     */
    @OnClick({R.id.v_send_dynamic_talk, R.id.v_send_dynamic_location, R.id.v_send_dynamic_who_can_see, R.id.v_send_dynamic_wechat})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.v_send_dynamic_location:
                cityJson = SharedPrefUtils.getInstance(view.getContext()).getString("city_json");
                UserInfoSelectActivity.start(view.getContext(),1,cityJson);
                break;
        }
    }

    //验证合法性
    private void check(){
        // Every failed check sets isFirstClick back to true so the button works again.
        mContent = vSendDynamicContent.getText().toString();
        if(ValidateUtil.isEmpty(mContent)){
            ToastUtil.toastCenter("内容不能为空");
            isFirstClick = true;
            return;
        }
        // A location is either both coordinates or a city id; for example, a latitude with an
        // empty longitude and no city is rejected.
        if((!ValidateUtil.isEmpty(mLat) && !ValidateUtil.isEmpty(mLong)) || !ValidateUtil.isEmpty(mCityId)){
            senDynamic();
        }else{
            ToastUtil.toastCenter("请选择所在城市");
            isFirstClick = true;
        }
    }

    private void senDynamic() {
        LoadingDialogUtils.show(this);
        // This map is used only to compute the signature; the same values are added again to the
        // multipart body below.
        HashMap<String,Object> map = new HashMap<>();

        // Timestamp and nonce are kept in locals so the signed values and the sent values are
        // identical.
        String timeStamp = TimeUtils.timestampToDate();
        map.put("timestamp",timeStamp);
        String nonce = TimeUtils.getNonce();
        map.put("nonce",nonce);
        String mToken = SharedPrefUtils.getInstance(this).getString("userToken");
        map.put("token",mToken);


        map.put("content",mContent);
        // A chosen city takes precedence over coordinates; the block at 295 repeats this choice so
        // the body carries the same keys that were signed.
        if(!ValidateUtil.isEmpty(mCityId)){
            map.put("lcity",mCityId);
        }else{
            if(ValidateUtil.isNotEmpty(mLat)){
                map.put("lat",mLat);
            }
            if(ValidateUtil.isNotEmpty(mLong)){
                map.put("lng",mLong);
            }
        }

        // The sign field is derived from the sorted parameters; image parts are added afterwards
        // and are not part of the signed map.
        LinkedHashMap<String, Object> afterSortingParams = SignUtils.getAfterSortingParams(map);

        MultipartBody.Builder multipartBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        multipartBuilder.addFormDataPart("sign",SignUtils.getSign(afterSortingParams))
                .addFormDataPart("timestamp",timeStamp)
                .addFormDataPart("nonce",nonce)
                .addFormDataPart("token",mToken);

        multipartBuilder.addFormDataPart("content",mContent);

        if(ValidateUtil.isNotEmpty(mCityId)){
            multipartBuilder.addFormDataPart("lcity",mCityId);
        }else{
            if(ValidateUtil.isNotEmpty(mLat)){
                multipartBuilder.addFormDataPart("lat",mLat);
            }
            if(ValidateUtil.isNotEmpty(mLong)){
                multipartBuilder.addFormDataPart("lng",mLong);
            }
        }

        if(mList.size() > 0){
            //队列
            ArrayList<File> files = new ArrayList<>();
            //媒体类型
            FileNameMap fileNameMap = URLConnection.getFileNameMap();
            for(int i = 0;i<mList.size();i++){
                //存本地路径字符串
                String filePath = mList.get(i);
                //创建文件对象
                File file = new File(filePath);
                //把文件添加到队列中
                files.add(file);
                //添加文件流
                MediaType mediaType = MediaType.parse(fileNameMap.getContentTypeFor(file.getName()));
                RequestBody imageBody = RequestBody.create(mediaType, file);
                // Every image uses the same field name, so the server receives them as repeated
                // mediaFiles[] parts in list order.
                multipartBuilder.addFormDataPart("mediaFiles[]", file.getName(), imageBody);
            }
        }

        // Runs asynchronously; on Android, Retrofit delivers the callbacks on the main thread, so
        // they can touch views and toasts.
        Call<BaseModel> call = RetrofitManager.getInstance().getHttpService().publishDynamic(multipartBuilder.build());
        call.enqueue(new Callback<BaseModel>() {
            @Override
            public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {
                // The gate is reopened before the result is examined so the user can retry after
                // any outcome.
                isFirstClick = true;
                LoadingDialogUtils.dismiss();
                // A null body gets no toast; only the dialog is closed.
                if(ValidateUtil.isNotEmpty(response.body())){
                    // On success, posts SendSucceseEvent with value 1 so other screens can react,
                    // then closes.
                    if("succeed".equals(response.body().code)){
                        ToastUtil.toastCenter("发布成功");
                        EventBus.getDefault().post(SendSucceseEvent.getInstance(1));
                        finish();
                    }else if("tokenValidateFailed".equals(response.body().msg)){
                        ToastUtil.toastCenter("登录过期，请重新登录");
                        NewLoginActivity.start(SendDynamicActivity.this);
                        EventBus.getDefault().post(new LoginExpireEvent());
                        finish();
                    } else{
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register in onCreate so the finished activity stops receiving city events.
        EventBus.getDefault().unregister(this);
    }
}
