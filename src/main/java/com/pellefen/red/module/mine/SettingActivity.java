/*
 * Hosts the settings screen, whose entries open the privacy and agreement pages, the about and
 * feedback screens, clear the cache, check for a new version, log out, or cancel the account.
 * Clicks arrive through the generated binding's onViewClicked, which either opens another activity
 * or shows a confirm dialog. Version checking and account cancellation both build a signed JSON
 * request and handle the reply on the Retrofit callback. A successful check stores the APK URL,
 * notes and version number in fields, and updateApp reads them later. Logout and a successful
 * cancellation run the same teardown, ending with a jump to the login screen and finish().
 */
package com.pellefen.red.module.mine;

import android.Manifest;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cretin.www.cretinautoupdatelibrary.model.DownloadInfo;
import com.cretin.www.cretinautoupdatelibrary.utils.AppUpdateUtils;
import com.google.gson.Gson;
import com.hyphenate.chat.EMClient;
import com.pellefen.red.BuildConfig;
import com.pellefen.red.R;
import com.pellefen.red.api.bean.BaseModel;
import com.pellefen.red.api.bean.SystemUpdateBean;
import com.pellefen.red.api.http.RetrofitManager;
import com.pellefen.red.base.bean.HxUser;
import com.pellefen.red.base.bean.UserBean;
import com.pellefen.red.base.parent.BaseActivity;
import com.pellefen.red.base.parent.BaseUi;
import com.pellefen.red.base.utils.DialogUtil;
import com.pellefen.red.base.utils.LoadingDialogUtils;
import com.pellefen.red.base.utils.ToastUtil;
import com.pellefen.red.base.utils.ValidateUtil;
import com.pellefen.red.base.view.MyToolbar;
import com.pellefen.red.base.view.dialog.ConfirmDialog;
import com.pellefen.red.eventbean.LoginRegisterEvent;
import com.pellefen.red.module.login.NewLoginActivity;
import com.pellefen.red.module.login.PricacyActivity;
import com.pellefen.red.utils.DataCleanManager;
import com.pellefen.red.utils.SharedPrefUtils;
import com.pellefen.red.utils.SignUtils;
import com.pellefen.red.utils.TimeUtils;
import com.pellefen.red.widget.DefaultIntentView;
import com.raizlabs.android.dbflow.sql.language.Delete;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SettingActivity extends BaseActivity {

    /**
     * Sets the title and back action; created in initView.
     */
    private BaseUi baseUi;
    @BindView(R.id.v_setting_login_out)
    TextView vSettingLoginOut;
    @BindView(R.id.v_setting_clear)
    DefaultIntentView vSettingClear;
    @BindView(R.id.toolbar)
    MyToolbar toolbar;

    @BindView(R.id.v_user_agreement)
    DefaultIntentView vUserAgreement;
    @BindView(R.id.v_about_us)
    DefaultIntentView vAboutUs;
    @BindView(R.id.v_check_update)
    DefaultIntentView vCheckUpdate;
    /**
     * Set by versionUpdate: true when the server version is not greater than the installed one, so
     * the "latest" dialog shows instead of the update dialog.
     */
    private boolean mIsNewVersion;
    /**
     * The server version with its dots removed, e.g. "1.2.10" becomes 1210; updateApp passes it on
     * as the product version code.
     */
    private int newVersionNum;
    /**
     * Filled from the update reply: the message is the text shown in the update dialog, and the
     * URL is what updateApp downloads.
     */
    private String mUpdateMsg = "", mApkUrl;
    /**
     * Holds the download-complete receiver that listener registers on this activity.
     */
    private BroadcastReceiver broadcastReceiver;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_activity_setting);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Sets up the toolbar and shows the current cache size on the clear entry. Any exception while
     * measuring the cache is only printed, so the screen still opens without the size text.
     */
    private void initView() {
        baseUi = new BaseUi(this);
        baseUi.setTitle("设置");
        baseUi.setBackAction(true);
        try {
            vSettingClear.setRightText(DataCleanManager.getTotalCacheSize(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 显示弹框
     */
    public void showDialog() {
        DialogUtil.showConfirmDialog("是否退出？", "手滑了", "是的", getSupportFragmentManager(), new ConfirmDialog.OnDialogCallback() {
            @Override
            public void onConfirm() {
                // The remote session and local data are cleared before finish(). The login screen
                // is started first so the user is not left without a screen. deleteOauth does not
                // wait for its callback, so the steps after it run at once.
                deleteOauth();
                SharedPrefUtils.getInstance(SettingActivity.this).clear();
                NewLoginActivity.start(SettingActivity.this);
                EventBus.getDefault().post(LoginRegisterEvent.getInstance("0", "login_out"));
                EMClient.getInstance().logout(true);
                LoadingDialogUtils.unInit();
                // Empties both local tables so the next login starts without the old user's
                // records.
                Delete.table(UserBean.class);
                Delete.table(HxUser.class);
                finish();

            }

            @Override
            public void onCancelClick() {
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * Asks for confirmation before the account is cancelled; only onConfirm sends the request, and
     * both cancel paths do nothing.
     */
    public void logOffDialog() {
        DialogUtil.showConfirmDialog("是否注销？", "手滑了", "是的", getSupportFragmentManager(), new ConfirmDialog.OnDialogCallback() {
            @Override
            public void onConfirm() {
                logOff();
            }

            @Override
            public void onCancelClick() {
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * Removes the WeChat authorization through UMShareAPI. Every callback only logs, so a failure
     * here does not stop the logout that follows.
     */
    private void deleteOauth() {
        UMShareAPI.get(this).deleteOauth(this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                Log.e("onStart", "onStart: ");
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                Log.e("onComplete", "onComplete: ");
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                Log.e("onError", "onError: ");
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                Log.e("onCancel", "onCancel: ");
            }
        });
    }


    @OnClick({R.id.v_setting_log_off, R.id.v_setting_login_out, R.id.v_user_private, R.id.v_user_agreement, R.id.v_about_us, R.id.v_check_update, R.id.v_setting_clear, R.id.v_feed_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.v_user_private:
                // The same activity serves two pages, chosen by the number passed: 1 for the
                // privacy entry, 2 for the agreement entry.
                PricacyActivity.start(view.getContext(), 1);
                break;
            case R.id.v_user_agreement:
                PricacyActivity.start(view.getContext(), 2);
                break;
            case R.id.v_about_us:
                AboutUsActivity.start(view.getContext());
                break;
            case R.id.v_check_update:
                versionUpdate();
                break;
            case R.id.v_setting_login_out:
                showDialog();
                break;
            case R.id.v_setting_log_off:
                logOffDialog();
                break;
            case R.id.v_setting_clear:
                // Clears the cache, then measures it again so the entry shows the size left
                // afterwards. A failure to measure is only printed.
                DataCleanManager.clearAllCache(this);
                ToastUtil.toastCenter("缓存已清理");
                try {
                    vSettingClear.setRightText(DataCleanManager.getTotalCacheSize(this));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.v_feed_back:
                FeedbackActivity.start(view.getContext());
                break;
        }
    }


    /**
     * Offers the update. Confirming asks for storage read and write permission, and updateApp runs
     * only if both are granted; a refusal simply does nothing.
     */
    public void showVersionNewestDialog() {
        DialogUtil.showConfirmDialog("版本更新", mUpdateMsg, "下次再说", "马上更新", getSupportFragmentManager(), new ConfirmDialog.OnDialogCallback() {
            @Override
            public void onConfirm() {
                RxPermissions rxPermissions = new RxPermissions(SettingActivity.this);
                rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                        .subscribe(granted -> {
                            if (granted) {
                                updateApp();
                            }
                        });
            }

            @Override
            public void onCancelClick() {
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * Hands the stored URL and version number to the update library. It depends on a successful
     * versionUpdate having set mApkUrl and newVersionNum first.
     */
    final void updateApp() {
        DownloadInfo info = new DownloadInfo()
                .setApkUrl(mApkUrl)
                .setProdVersionCode(newVersionNum);
        AppUpdateUtils.getInstance().checkUpdate(info);
    }

    /**
     * Registers a receiver for the download-complete broadcast. It only acts on the download whose
     * id equals Id: it looks up that record's local URI and passes it to openAPK when the URI is
     * present.
     */
    private void listener(final long Id) {
        //注册广播
        IntentFilter intentFilter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        broadcastReceiver = new BroadcastReceiver() {
            public void onReceive(Context context, Intent intent) {
                //检查下载状态
                String action = intent.getAction();
                if (action.equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
                    DownloadManager dManager = (DownloadManager) context
                            .getSystemService(Context.DOWNLOAD_SERVICE);
                    //获取下载ID
                    long downId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                    if (downId == Id) {
                        //创建查询请求
                        DownloadManager.Query req = new DownloadManager.Query();
                        req.setFilterById(Id);
                        //查询状态
                        Cursor c = dManager.query(req);
                        if (c.moveToFirst()) {
                            //获取下载文件路径
                            String path = c.getString(c.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                            if (path != null) {
                                //安装
                                openAPK(path);
                            }
                        }
                        // Closes the cursor whether or not a row was found.
                        c.close();
                    }
                }
            }
        };
        registerReceiver(broadcastReceiver, intentFilter);
    }

    /**
     * Starts the system installer for the downloaded file. The URI string is turned into a file
     * path first, so it must be a file URI.
     */
    private void openAPK(String savePath) {
        File apkFile = new File(Uri.parse(savePath).getPath());
        Log.e("=====================", Uri.parse(savePath).getPath());
        String fileName = apkFile.getAbsolutePath();
        Intent openIntent = new Intent();
        openIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        openIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);//android 7.0 临时对其他应用授权 Uri
        openIntent.setAction(Intent.ACTION_VIEW);
        // From API 24 on, the file is shared through the FileProvider authority, with the read
        // grant flag set above. Older versions use a plain file URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //如果 SDK 版本 >=24，即：Build.VERSION.SDK_INT >= 24
            Uri apkUri = FileProvider.getUriForFile(this, "com.pellefen.red.fileProvider", apkFile);
            openIntent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            openIntent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
        }
        startActivity(openIntent);
    }

    /**
     * Tells the user the installed version (VERSION_NAME) is already current; every button only
     * closes the dialog.
     */
    public void showVersionDialog() {
        DialogUtil.showConfirmDialog("检测更新", "当前是最新版本" + BuildConfig.VERSION_NAME, "", "确定", getSupportFragmentManager(), new ConfirmDialog.OnDialogCallback() {
            @Override
            public void onConfirm() {

            }

            @Override
            public void onCancelClick() {
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * Asks the server for the latest version, with a loading dialog shown until the reply or
     * failure arrives.
     */
    private void versionUpdate() {
        LoadingDialogUtils.show(this);
        HashMap<String, Object> map = new HashMap<>();
        map.put("timestamp", TimeUtils.timestampToDate());
        map.put("nonce", TimeUtils.getNonce());
        map.put("token", SharedPrefUtils.getInstance(this).getString("userToken"));
        // The parameters are sorted before signing. sign is computed over the sorted map and then
        // added last, so it is not part of its own input.
        LinkedHashMap<String, Object> mapSort = SignUtils.getAfterSortingParams(map);
        mapSort.put("sign", SignUtils.getSign(mapSort));

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(mapSort));
        RetrofitManager.getInstance().getHttpService().systemUpgrade(body).enqueue(new Callback<BaseModel<SystemUpdateBean>>() {
            @Override
            public void onResponse(Call<BaseModel<SystemUpdateBean>> call, Response<BaseModel<SystemUpdateBean>> response) {
                LoadingDialogUtils.dismiss();
                // With an empty body the loading dialog is closed and nothing else happens.
                if (ValidateUtil.isNotEmpty(response.body())) {
                    if ("succeed".equals(response.body().code)) {
                        mApkUrl = response.body().data.url;
                        mUpdateMsg = response.body().data.intro;
                        String version = response.body().data.version;
                        // Assumes a dotted numeric version: a non-numeric part makes parseInt
                        // throw here or in the loop below.
                        String replace = version.replaceAll("\\.", "");
                        String currentVersion = BuildConfig.VERSION_NAME;
                        newVersionNum = Integer.parseInt(replace);
                        String[] newParts = version.split("\\.");
                        String[] currentParts = currentVersion.split("\\.");
                        int diff = 0;
                        // Compares part by part from the left and stops at the first difference,
                        // treating a missing part as 0. For example, server "1.2.10" against
                        // installed "1.2.9" gives 0, 0, then 1, so diff is 1 and the update dialog
                        // shows. "1.2" against "1.2.0" ends at 0 and shows the latest dialog.
                        for (int i = 0; diff == 0 && i < Math.max(newParts.length, currentParts.length); i++) {
                            diff = (i < newParts.length ? Integer.parseInt(newParts[i]) : 0) - (i < currentParts.length ? Integer.parseInt(currentParts[i]) : 0);
                        }
                        mIsNewVersion = (diff <= 0);
                        if (!mIsNewVersion) {
                            showVersionNewestDialog();
                        } else {
                            showVersionDialog();
                        }
                    } else if ("tokenValidateFailed".equals(response.body().msg)) {
                        ToastUtil.toastCenter("登录过期，请重新登录");
                        NewLoginActivity.start(SettingActivity.this);
                        finish();
                    } else {
                        ToastUtil.toastCenter(response.body().message);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseModel<SystemUpdateBean>> call, Throwable t) {
                LoadingDialogUtils.dismiss();
                ToastUtil.toastCenter("网络异常");
            }
        });
    }

    /**
     * Sends the cancellation request signed like versionUpdate. Only a "succeed" code runs the
     * logout teardown.
     */
    private void logOff() {
        LoadingDialogUtils.show(this);
        HashMap<String, Object> map = new HashMap<>();
        map.put("timestamp", TimeUtils.timestampToDate());
        map.put("nonce", TimeUtils.getNonce());
        map.put("token", SharedPrefUtils.getInstance(this).getString("userToken"));
        LinkedHashMap<String, Object> mapSort = SignUtils.getAfterSortingParams(map);
        mapSort.put("sign", SignUtils.getSign(mapSort));

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(mapSort));
        RetrofitManager.getInstance().getHttpService().logoff(body).enqueue(new Callback<BaseModel>() {
            @Override
            public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {
                LoadingDialogUtils.dismiss();
                if (ValidateUtil.isNotEmpty(response.body())) {
                    if ("succeed".equals(response.body().code)) {
                        deleteOauth();
                        SharedPrefUtils.getInstance(SettingActivity.this).clear();
                        NewLoginActivity.start(SettingActivity.this);
                        EventBus.getDefault().post(LoginRegisterEvent.getInstance("0", "login_out"));
                        EMClient.getInstance().logout(true);
                        LoadingDialogUtils.unInit();
                        Delete.table(UserBean.class);
                        Delete.table(HxUser.class);
                        finish();
                    } else if ("tokenValidateFailed".equals(response.body().msg)) {
                        ToastUtil.toastCenter("登录过期，请重新登录");
                        NewLoginActivity.start(SettingActivity.this);
                        finish();
                    } else {
                        ToastUtil.toastCenter(response.body().message);
                    }
                }
            }

            // A network failure only closes the loading dialog, with no message to the user.
            @Override
            public void onFailure(Call<BaseModel> call, Throwable t) {
                LoadingDialogUtils.dismiss();
            }
        });
    }

}
