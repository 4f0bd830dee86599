/*
 * Hosts the four bottom tabs and everything that runs while the user is on the main screen. On
 * creation it loads the stored user, then sends signed JSON requests for user info, the region
 * list and upgrade info; it also starts periodic location reporting. A chat message listener and a
 * local broadcast receiver both feed the unread badge. Tab switching goes through
 * FragmentTabAdapter, whose change callback recolors the tab icons and labels. Upgrade results are
 * kept in fields read later by the inline update panel, and the listeners, receiver and location
 * updates set up in onCreate are removed in onDestroy.
 */
package com.pellefen.red.module.home;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PersistableBundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cretin.www.cretinautoupdatelibrary.model.DownloadInfo;
import com.cretin.www.cretinautoupdatelibrary.utils.AppUpdateUtils;
import com.google.gson.Gson;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.EaseUI;
import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.util.EMLog;
import com.pellefen.red.HMSPushHelper;
import com.pellefen.red.BuildConfig;
import com.pellefen.red.R;
import com.pellefen.red.api.bean.BaseModel;
import com.pellefen.red.api.bean.CityBean;
import com.pellefen.red.api.bean.Constants;
import com.pellefen.red.api.bean.SubBean;
import com.pellefen.red.api.bean.SystemUpdateBean;
import com.pellefen.red.api.http.RetrofitManager;
import com.pellefen.red.base.bean.HxUser;
import com.pellefen.red.base.bean.UserBean;
import com.pellefen.red.base.parent.BaseActivity;
import com.pellefen.red.base.utils.LoadingDialogUtils;
import com.pellefen.red.base.utils.ToastUtil;
import com.pellefen.red.base.utils.ValidateUtil;
import com.pellefen.red.eventbean.LoginExpireEvent;
import com.pellefen.red.eventbean.LoginRegisterEvent;
import com.pellefen.red.module.dynamic.SendDynamicActivity;
import com.pellefen.red.module.dynamic.TabDynamicFragment;
import com.pellefen.red.module.login.NewLoginActivity;
import com.pellefen.red.module.mine.TabMineFragment;
import com.pellefen.red.module.news.TabNewsFragment;
import com.pellefen.red.utils.AppShortCutUtil;
import com.pellefen.red.utils.HxUserPswUtils;
import com.pellefen.red.utils.SharedPrefUtils;
import com.pellefen.red.utils.SignUtils;
import com.pellefen.red.utils.TimeUtils;
import com.pellefen.red.widget.ProgramTypeDialog;
import com.pellefen.red.widget.VipTipDialog;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainActivity extends BaseActivity implements TencentLocationListener {
    /**
     * Launches this screen from any context with a plain intent that carries no extras, so the
     * type switch in onNewIntent only applies when another caller adds one.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, MainActivity.class);
        context.startActivity(starter);
    }

    /**
     * Static, so the double-back flag is shared by every instance of this class in the process;
     * true means one back press was seen within the last two seconds.
     */
    private static boolean isExit = false;
    /**
     * Created in initExit; exit() posts a delayed message to it that clears isExit, so initExit
     * must run before the first back press.
     */
    private Handler mHandler;

    /**
     * Switches among the four tab fragments inside fl_layout; it is built in initFragment and must
     * exist before initListener or any tab click uses it.
     */
    private FragmentTabAdapter tabAdapter;
    /**
     * Holds the four tab fragments in index order and is handed to FragmentTabAdapter.
     */
    private ArrayList<Fragment> fragments;
    /**
     * Filled by initFragment or, while still null, by onAttachFragment; tabNewsFragment is the one
     * the refresh paths call into.
     */
    private TabHomeFragment tabHomeFragment;
    private TabDynamicFragment tabDynamicFragment;
    private TabNewsFragment tabNewsFragment;
    private TabMineFragment tabMineFragment;
    @BindView(R.id.iv_tab_home)
    ImageView ivTabHome;
    @BindView(R.id.tv_tab_home)
    TextView tvTabHome;
    @BindView(R.id.ll_tab_home)
    LinearLayout llTabHome;
    @BindView(R.id.iv_tab_dynamic)
    ImageView ivTabDynamic;
    @BindView(R.id.tv_tab_dynamic)
    TextView tvTabDynamic;
    @BindView(R.id.ll_tab_dynamic)
    LinearLayout llTabDynamic;
    @BindView(R.id.iv_tab_send)
    ImageView ivTabSend;
    @BindView(R.id.tv_tab_send)
    TextView tvTabSend;
    @BindView(R.id.ll_tab_send)
    LinearLayout llTabSend;
    @BindView(R.id.iv_tab_news)
    ImageView ivTabNews;
    @BindView(R.id.tv_tab_news)
    TextView tvTabNews;
    @BindView(R.id.ll_tab_news)
    RelativeLayout llTabNews;
    @BindView(R.id.iv_tab_mine)
    ImageView ivTabMine;
    @BindView(R.id.tv_tab_mine)
    TextView tvTabMine;
    @BindView(R.id.ll_tab_mine)
    LinearLayout llTabMine;
    @BindView(R.id.v_bottom_tab_layout)
    LinearLayout vBottomTabLayout;
    @BindView(R.id.v_main_dynamic_icon)
    TextView vMainDynamicIcon;
    @BindView(R.id.v_main_program_icon)
    TextView vMainProgramIcon;
    @BindView(R.id.v_main_send_dynamic)
    ConstraintLayout vMainSendDynamic;
    @BindView(R.id.v_mine_send_view)
    RelativeLayout vMineSendView;

    private BroadcastReceiver broadcastReceiver;
    private LocalBroadcastManager broadcastManager;
    /**
     * Created in registerMessageListener and added to the chat manager there and again in
     * onResume; it is removed in onDestroy.
     */
    protected EMMessageListener messageListener = null;
    private boolean isGroupAndContactListenerRegisted;
    @BindView(R.id.unread_msg_number)
    TextView unreadLabel;
    /**
     * Written only by the news tab click, which sets it to 2; the broadcast receiver and
     * refreshUIWithMessage refresh the news fragment only while it equals 2.
     */
    private int currentTabIndex;
    /**
     * Current user, read from SQLite in initData and replaced after getUserInfo succeeds; the
     * publish buttons and the chat login read gender, membership, id and name from it, so it must
     * be non-null by the time those run.
     */
    private UserBean mUserBean;
    private TencentLocationManager mLocationManager;
    private TencentLocationRequest request;
    @BindView(R.id.v_update_cancel)
    TextView vUpdateCancel;
    @BindView(R.id.v_update_confirm)
    TextView vUpdateConfirm;
    @BindView(R.id.v_update_confirm2)
    TextView vUpdateConfirm2;
    @BindView(R.id.v_update_title)
    TextView vUpdateTitle;
    @BindView(R.id.v_update_content)
    TextView vUpdateContent;
    @BindView(R.id.v_update_layout)
    LinearLayout vUpdateLayout;
    /**
     * Set from the upgrade response in versionUpdate; mApkUrl and newVersionNum feed the download
     * on confirm, and mUpdateMsg fills the panel body.
     */
    private String mApkUrl;
    private String mUpdateMsg;
    /**
     * Version string with the dots stripped and parsed as an int, e.g. "2.1.3" becomes 213; it is
     * passed to the download as its version code.
     */
    private int newVersionNum;
    /**
     * Receives the two local actions in registerBroadcastReceiver.
     */
    IntentFilter intentFilter = new IntentFilter();

    /**
     * Finishes this screen when a login/register event arrives with type "0"; every other type is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginOut(LoginRegisterEvent event){
        if("0".equals(event.type)){
            finish();
        }
    }

    /**
     * Any login-expired event closes this screen, whatever it carries.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginExpire(LoginExpireEvent event) {
        finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        HMSPushHelper.getInstance().getHMSToken(this);

        // Binding needs the inflated layout, so it must follow setContentView; every @BindView
        // field is null before this line.
        ButterKnife.bind(this);

        // Registered before the message listener because onMessageReceived sends its broadcast
        // through broadcastManager, which is assigned here.
        registerBroadcastReceiver();

        registerMessageListener();
        EventBus.getDefault().register(this);
        //初始化数据
        initData();
        //开始定位
        startLocation();
        //初始化Fragment
        initFragment();
        //初始化监听事件
        initListener();
        //初始化退出事件监听
        initExit();
        //版本更新
        versionUpdate();
    }

    /**
     * Starts from the locally cached user so a user record exists before the network answers, then
     * refreshes it and the region list asynchronously through callbacks.
     */
    private void initData() {
        mUserBean = SQLite.select().from(UserBean.class).querySingle();
        getUserInfo();
        getCity();
    }

    /**
     * 地区列表：发布和资料页用 city_json / city_json_near，筛选弹窗用 city_json_no_address（最前面加“不限地区”，id 为空即不按地区筛选）
     */
    private void getCity() {
        // Only timestamp and nonce are sent; the parameters are sorted first and sign is appended
        // last, so the signature covers every other key but not itself.
        HashMap<String, Object> map = new HashMap<>();
        map.put("timestamp", TimeUtils.timestampToDate());
        map.put("nonce", TimeUtils.getNonce());
        LinkedHashMap<String, Object> covertMap = SignUtils.getAfterSortingParams(map);
        covertMap.put("sign", SignUtils.getSign(covertMap));
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(covertMap));
        RetrofitManager.getInstance().getHttpService().getCity(requestBody).enqueue(new Callback<BaseModel<LinkedHashMap<String, CityBean>>>() {
            @Override
            public void onResponse(Call<BaseModel<LinkedHashMap<String, CityBean>>> call, Response<BaseModel<LinkedHashMap<String, CityBean>>> response) {
                // A missing body or any code other than "succeed" leaves the stored region lists
                // untouched, and so does a network failure.
                if (ValidateUtil.isEmpty(response.body()) || !"succeed".equals(response.body().code)) {
                    return;
                }
                SharedPrefUtils prefs = SharedPrefUtils.getInstance(MainActivity.this);
                String json = new Gson().toJson(response.body().data);
                prefs.put(Constants.CITY_JSON, json);
                // The same unmodified list is stored under both the plain and the near keys.
                prefs.put(Constants.CITY_JSON_NEAR, json);
                CityBean all = new CityBean();
                all.region_id = "";
                all.name = "不限地区";
                SubBean allSub = new SubBean();
                allSub.region_id = "";
                allSub.name = "不限地区";
                all.sub = new ArrayList<>();
                all.sub.add(allSub);
                LinkedHashMap<String, CityBean> noAddress = new LinkedHashMap<>();
                // Inserted first so the filter list opens with the any-region entry; if the server
                // data also has key "0", putAll replaces that value but LinkedHashMap keeps the
                // key at the front.
                noAddress.put("0", all);
                noAddress.putAll(response.body().data);
                prefs.put(Constants.CITY_JSON_NO_ADDRESS, new Gson().toJson(noAddress));
            }

            @Override
            public void onFailure(Call<BaseModel<LinkedHashMap<String, CityBean>>> call, Throwable t) {
            }
        });
    }

    //初始化Fragment
    private void initFragment() {
        // The list order fixes the tab indices used everywhere else: 0 home, 1 dynamic, 2 news, 3
        // mine.
        int containerId = R.id.fl_layout;
        fragments = new ArrayList<>();
        tabHomeFragment = TabHomeFragment.newInstance();
        fragments.add(tabHomeFragment);
        tabDynamicFragment = TabDynamicFragment.newInstance();
        fragments.add(tabDynamicFragment);
        tabNewsFragment = TabNewsFragment.newInstance();
        fragments.add(tabNewsFragment);
        tabMineFragment = TabMineFragment.newInstance();
        fragments.add(tabMineFragment);
        tabAdapter = new FragmentTabAdapter(this, fragments, containerId);
    }

    //初始化监听事件
    protected void initListener() {
        // Each change first resets all four tabs to gray with the plain icon and then highlights
        // only the selected one; a position outside 0 to 3 leaves all four unselected.
        tabAdapter.setOnTabChangeListener(new FragmentTabAdapter.OnTabChangeListener() {
            @Override
            public void OnTabChanged(int currentPosition) {
                tvTabHome.setTextColor(getResources().getColor(R.color.col_gray));
                tvTabDynamic.setTextColor(getResources().getColor(R.color.col_gray));
                tvTabNews.setTextColor(getResources().getColor(R.color.col_gray));
                tvTabMine.setTextColor(getResources().getColor(R.color.col_gray));
                ivTabHome.setImageResource(R.mipmap.ic_tab_home);
                ivTabDynamic.setImageResource(R.mipmap.ic_tab_dynamic);
                ivTabNews.setImageResource(R.mipmap.ic_tab_news);
                ivTabMine.setImageResource(R.mipmap.ic_tab_mine);
                switch (currentPosition) {
                    case 0:
                        tvTabHome.setTextColor(getResources().getColor(R.color.colorAccent));
                        ivTabHome.setImageResource(R.mipmap.ic_tab_home_selected);
                        break;
                    case 1:
                        tvTabDynamic.setTextColor(getResources().getColor(R.color.colorAccent));
                        ivTabDynamic.setImageResource(R.mipmap.ic_tab_dynamic_selected);
                        break;
                    case 2:
                        tvTabNews.setTextColor(getResources().getColor(R.color.colorAccent));
                        ivTabNews.setImageResource(R.mipmap.ic_tab_news_selected);
                        break;
                    case 3:
                        tvTabMine.setTextColor(getResources().getColor(R.color.colorAccent));
                        ivTabMine.setImageResource(R.mipmap.ic_tab_mine_selected);
                        break;
                }
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        updateUnreadLabel();
        // Callers open the news tab by passing type 1000; a missing extra defaults to 0 and keeps
        // the current tab, while the badge is refreshed either way.
        int type = intent.getIntExtra("type", 0);
        if (1000 == type){
            tabAdapter.setCurrentFragment(2);
        }
    }

    @Override
    protected void onDestroy() {
        // Tears down what onCreate set up: the EventBus subscription, the chat listener, location
        // updates and the local receiver.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
        stopLocation();
        unregisterBroadcastReceiver();
    }

    /**
     * 有更新時，展示更新對話框
     *
     * @param isNeedForce 是否強制更新
     */
    public void showVersionNewestDialog(String isNeedForce) {
        // "1" means forced: the cancel text becomes empty, and the check below turns that into a
        // single confirm button with no way to dismiss; any other value shows cancel plus confirm.
        String cancelStr = "1".equals(isNeedForce) ? "" : "下次再说";
        // The panel is an inline layout inside this activity, not a separate dialog window.
        vUpdateLayout.setVisibility(View.VISIBLE);
        vUpdateTitle.setText("更新");
        vUpdateContent.setText(mUpdateMsg);
        vUpdateCancel.setText(cancelStr);
        vUpdateConfirm.setText("马上更新");
        vUpdateConfirm2.setText("马上更新");
        if (ValidateUtil.isEmpty(cancelStr)) {
            vUpdateCancel.setVisibility(View.GONE);
            vUpdateConfirm.setVisibility(View.GONE);
            vUpdateConfirm2.setVisibility(View.VISIBLE);
        } else {
            vUpdateCancel.setVisibility(View.VISIBLE);
            vUpdateConfirm.setVisibility(View.VISIBLE);
            vUpdateConfirm2.setVisibility(View.GONE);
        }
    }

    //更新版本信息
    private void versionUpdate() {
        // The loading dialog is dismissed in both callbacks, so it closes on success, on a server
        // error and on a network failure alike.
        LoadingDialogUtils.show(this);
        HashMap<String, Object> params = new HashMap<>();
        params.put("timestamp", TimeUtils.timestampToDate());
        params.put("nonce", TimeUtils.getNonce());
        params.put("token", SharedPrefUtils.getInstance(this).getString("userToken"));
        LinkedHashMap<String, Object> sortedParams = SignUtils.getAfterSortingParams(params);
        sortedParams.put("sign", SignUtils.getSign(sortedParams));

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(sortedParams));
        RetrofitManager.getInstance().getHttpService().systemUpgrade(body).enqueue(new Callback<BaseModel<SystemUpdateBean>>() {
            @Override
            public void onResponse(Call<BaseModel<SystemUpdateBean>> call, Response<BaseModel<SystemUpdateBean>> response) {
                LoadingDialogUtils.dismiss();
                if (ValidateUtil.isNotEmpty(response.body())) {
                    if ("succeed".equals(response.body().code)) {
                        // Url, intro and version are stored before the comparison so the panel and
                        // the confirm click can read them later; they are overwritten even when no
                        // update is shown.
                        mApkUrl = response.body().data.url;
                        mUpdateMsg = response.body().data.intro;
                        String newVersion = response.body().data.version;
                        // Each dot-separated segment goes through Integer.parseInt, so the server
                        // version must contain only digits and dots.
                        newVersionNum = Integer.parseInt(newVersion.replaceAll("\\.", ""));
                        String[] newParts = newVersion.split("\\.");
                        String[] oldParts = BuildConfig.VERSION_NAME.split("\\.");
                        // Compares segment by segment against the installed VERSION_NAME and stops
                        // at the first difference, counting missing segments as 0. Example: new
                        // "1.2.10" against old "1.2.9" gives 0, 0, then 10-9=1, so diff is 1 and
                        // the update counts as newer; "1.2" against "1.2.0" ends with diff 0.
                        int diff = 0;
                        for (int i = 0; diff == 0 && i < Math.max(newParts.length, oldParts.length); i++) {
                            diff = (i < newParts.length ? Integer.parseInt(newParts[i]) : 0) - (i < oldParts.length ? Integer.parseInt(oldParts[i]) : 0);
                        }
                        // A forced update is shown on every launch while the server version is
                        // newer; an optional one is shown only if this version was not offered
                        // before, which is recorded under appNo right after showing it.
                        if ("1".equals(response.body().data.update) && diff > 0) {
                            MainActivity.this.showVersionNewestDialog(response.body().data.update);
                        } else if (!SharedPrefUtils.getInstance(MainActivity.this).getString("appNo").equals(newVersion)
                                && diff > 0) {
                            MainActivity.this.showVersionNewestDialog(response.body().data.update);
                            SharedPrefUtils.getInstance(MainActivity.this).put("appNo", response.body().data.version);
                        }
                    } else {
                        // An expired token, reported in msg, sends the user to login and closes
                        // this screen; other errors just toast the server's message field.
                        if ("tokenValidateFailed".equals(response.body().msg)) {
                            ToastUtil.toastCenter("登录过期，请重新登录");
                            NewLoginActivity.start(MainActivity.this);
                            finish();
                        } else {
                            ToastUtil.toastCenter(response.body().message);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseModel<SystemUpdateBean>> call, Throwable t) {
                LoadingDialogUtils.dismiss();
            }
        });
    }

    //初始化退出事件监听
    private void initExit() {
        // 延时重置退出标记
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Any message clears the flag; exit() sends one two seconds after the first back
                // press.
                isExit = false;
            }
        };
    }

    //退出
    private void exit() {
        // The first press arms the flag and schedules its reset after 2000 ms; a second press
        // before the reset stops location updates, finishes the activity and ends the process with
        // System.exit(0).
        if (!isExit) {
            isExit = true;
            Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
            // 利用handler延迟发送更改状态信息
            mHandler.sendEmptyMessageDelayed(0, 2000);
        } else {
            stopLocation();
            finish();
            System.exit(0);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // BACK is routed to exit() and is not passed to super.onKeyDown; every other key gets the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The ids in the annotation are dispatched by the R.id cases below; each tab click closes the
     * publish overlay before switching.
     */
    @OnClick({2131231555, 2131231556, 2131231557, 2131231005, 2131231004, 2131230971, 2131231007, 2131231006,
            2131231600, 2131231809, 2131231805, 2131231806, 2131231807})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_tab_home:
                vMineSendView.setVisibility(View.GONE);
                tabAdapter.setCurrentFragment(0);
                break;
            case R.id.ll_tab_dynamic:
                vMineSendView.setVisibility(View.GONE);
                tabAdapter.setCurrentFragment(1);
                break;
            case R.id.ll_tab_news:
                vMineSendView.setVisibility(View.GONE);
                tabAdapter.setCurrentFragment(2);
                currentTabIndex = 2;
                break;
            case R.id.ll_tab_mine:
                vMineSendView.setVisibility(View.GONE);
                tabAdapter.setCurrentFragment(3);
                break;
            case R.id.iv_tab_send:
                // Toggles the publish overlay that holds the dynamic and program buttons.
                vMineSendView.setVisibility(vMineSendView.getVisibility() == View.VISIBLE?View.GONE:View.VISIBLE);
                break;
            case R.id.v_main_dynamic_icon:
                vMineSendView.setVisibility(View.GONE);
                // Gender "2" without membership ("0") gets the VIP prompt instead of the publish
                // screen; the same rule gates the program button below.
                if("2".equals(mUserBean.gender) && "0".equals(mUserBean.is_member)){
                    new VipTipDialog(view.getContext()).show();
                    return;
                }
                SendDynamicActivity.start(view.getContext());
                break;
            case R.id.v_main_program_icon:
                vMineSendView.setVisibility(View.GONE);
                if("2".equals(mUserBean.gender) && "0".equals(mUserBean.is_member)){
                    new VipTipDialog(view.getContext()).show();
                    return;
                }
                new ProgramTypeDialog(view.getContext()).show();
                break;
            // Tapping the overlay itself closes it.
            case R.id.v_mine_send_view:
                vMineSendView.setVisibility(View.GONE);
                break;
            case R.id.v_update_cancel:
                // Cancel only hides the panel; for an optional update appNo is already stored, so
                // this version is not offered again.
                vUpdateLayout.setVisibility(View.GONE);
                break;
            case R.id.v_update_confirm:
            case R.id.v_update_confirm2:
                // The panel is hidden first, so even a forced update panel closes once confirmed.
                vUpdateLayout.setVisibility(View.GONE);
                Log.d("=============", mApkUrl);
                // Read and write storage must both be granted for the callback to get true; only
                // then does the download of mApkUrl start, tagged with newVersionNum.
                new RxPermissions(this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                        .subscribe(aBoolean -> {
                            if (aBoolean) {
                                DownloadInfo downloadInfo = new DownloadInfo()
                                        .setApkUrl(mApkUrl)
                                        .setProdVersionCode(newVersionNum);
                                AppUpdateUtils.getInstance().checkUpdate(downloadInfo);
                            } else {
                                ToastUtil.toastCenter("需要授权后才能使用");
                            }
                        });
                break;
        }
    }

    @Override
    public void onLocationChanged(TencentLocation tencentLocation, int error, String reason) {
       // Only a successful fix with a non-null location is used; errors are dropped, and the next
       // update arrives at the request interval.
       if (error == TencentLocation.ERROR_OK && tencentLocation != null) {
           double latitude = tencentLocation.getLatitude();
           double longitude = tencentLocation.getLongitude();
           float accuracy = tencentLocation.getAccuracy();
           String provider = tencentLocation.getProvider();
           String address = tencentLocation.getAddress();
           String Province = tencentLocation.getProvince();
           String city = tencentLocation.getCity();
           String cityCode = tencentLocation.getCityCode();
           Log.e("==================","定位数据===" +
                   "(纬度=" + latitude +
                   ",经度=" + longitude +
                   ",精度=" + accuracy + "), " +
                   "来源=" + provider +
                   ", 地址=" + address + Province + ",Province="
               + city + ",City=" + provider + ",Provider=" + cityCode + ",CityCode=");

           // Each fix is posted to the server, and its coordinates are cached as strings under
           // location_lat and location_long for later reads.
           userLocation(tencentLocation.getLatitude(), tencentLocation.getLongitude());
           SharedPrefUtils.getInstance(this).put("location_lat", String.valueOf(tencentLocation.getLatitude()));
           SharedPrefUtils.getInstance(this).put("location_long", String.valueOf(tencentLocation.getLongitude()));
       }
    }

    // 腾讯定位
    private void startLocation() {
        // 创建定位请求对象
        mLocationManager = TencentLocationManager.getInstance(this);
        request = TencentLocationRequest.create();
        // 20000 ms between updates; onLocationChanged fires for each one until stopLocation
        // removes this listener.
        request.setInterval(20000);

        // 发起定位，位置更新的时间间隔为 20 秒
        mLocationManager.requestLocationUpdates(request, this);
    }

    private void stopLocation(){
        // Depends on startLocation having run, since mLocationManager is assigned there; it is
        // called both from exit() and from onDestroy.
        mLocationManager.removeUpdates(this);
    }

    public void userLocation(double lat, double lng){
        HashMap<String, Object> params = new HashMap<>();
        params.put("timestamp", TimeUtils.timestampToDate());
        params.put("nonce", TimeUtils.getNonce());
        params.put("token", SharedPrefUtils.getInstance(this).getString("userToken"));
        params.put("lat", lat);
        params.put("lng", lng);
        // The signature is computed over a sorted copy of the parameters, while the body is
        // serialized from this map with sign added; lat and lng go out as numbers, and the
        // response is ignored.
        params.put("sign", SignUtils.getSign(SignUtils.getAfterSortingParams(params)));

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(params));
        RetrofitManager.getInstance().getHttpService().userLocatin(body).enqueue(new Callback<BaseModel>() {
            @Override
            public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {
            }

            @Override
            public void onFailure(Call<BaseModel> call, Throwable t) {
            }
        });
    }

    //获取用户信息
    private int mLoginCount = 0;
    private void getUserInfo(){
        HashMap<String, Object> params = new HashMap<>();
        params.put("timestamp", TimeUtils.timestampToDate());
        params.put("nonce", TimeUtils.getNonce());
        params.put("token", SharedPrefUtils.getInstance(this).getString("userToken"));
        LinkedHashMap<String, Object> sortedParams = SignUtils.getAfterSortingParams(params);
        sortedParams.put("sign", SignUtils.getSign(sortedParams));

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(sortedParams));
        RetrofitManager.getInstance().getHttpService().getUserInfo(body).enqueue(new Callback<BaseModel<UserBean>>() {
            @Override
            public void onResponse(Call<BaseModel<UserBean>> call, Response<BaseModel<UserBean>> response) {
                if (ValidateUtil.isNotEmpty(response.body())) {
                    if ("succeed".equals(response.body().code)) {
                        // The server copy is saved through update() and then read back from
                        // SQLite, so mUserBean ends up as the stored row; the chat login uses the
                        // id plus the password that HxUserPswUtils returns for that id.
                        mUserBean = response.body().data;
                        mUserBean.update();
                        MainActivity.this.loginEaseMob(mUserBean.user_id, HxUserPswUtils.getUserPws(mUserBean.user_id));
                        mUserBean = SQLite.select().from(UserBean.class).querySingle();
                    } else {
                        if ("tokenValidateFailed".equals(response.body().msg)) {
                            ToastUtil.toastCenter("登录过期，请重新登录");
                            NewLoginActivity.start(MainActivity.this);
                            finish();
                        } else {
                            ToastUtil.toastCenter(response.body().message);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseModel<UserBean>> call, Throwable t) {
            }
        });
    }

    /**
     * 注册广播
     */
    private void registerBroadcastReceiver() {
        // Listens on the local broadcast manager for the contact and group change actions; each
        // one refreshes the badge and, when the news tab was selected, its list.
        broadcastManager = LocalBroadcastManager.getInstance(this);
        intentFilter.addAction("action_contact_changed");
        intentFilter.addAction("action_group_changed");
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Log.e("=============","onReceive");
                updateUnreadLabel();
                if (currentTabIndex == 2 && tabNewsFragment != null){
                    tabNewsFragment.refresh();
                }
            }
        };
        broadcastManager.registerReceiver(broadcastReceiver, intentFilter);
    }
    private void unregisterBroadcastReceiver(){
        // Pairs with registerBroadcastReceiver, which must have set both broadcastManager and
        // broadcastReceiver.
        broadcastManager.unregisterReceiver(broadcastReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The badge is recomputed on every return to the screen, and the listener instance created
        // in onCreate is added again.
        updateUnreadLabel();
        // 注册消息监听
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
    }

    /**
     * 刷新需要呈现消息的布局样式
     */
    private void refreshUIWithMessage() {
        // runOnUiThread makes the badge and list updates run on the main thread, whatever thread
        // the chat SDK calls the listener on.
        runOnUiThread(new Runnable() {
            public void run() {
                // 刷新消息数目
                updateUnreadLabel();
                if (currentTabIndex == 2 && tabNewsFragment != null){
                    tabNewsFragment.refresh();
                }
            }
        });
    }

    /**
     * 获取未读消息数
     *
     * @return
     */
    public int getUnreadMsgCountTotal() {
        // Counts the unread chat messages held by the chat manager.
        return EMClient.getInstance().chatManager().getUnreadMessageCount();
    }

    /**
     * 刷新未读消息数
     */
    public void updateUnreadLabel() {
        // Asks TabNewsFragment for the system message count and finishes in the int overload once
        // that count is delivered.
        TabNewsFragment.getSysMsgNum(this, this::updateUnreadLabel);
    }

    private void updateUnreadLabel(int sysMsgNum) {
        try {
            // The total is chat unread plus system messages, e.g. 3 + 2 shows "5"; zero hides the
            // label with INVISIBLE, so the tab layout keeps its space.
            int count = getUnreadMsgCountTotal() + sysMsgNum;
            if (count > 0) {
                Log.e("================","count==="+count);
                unreadLabel.setText(String.valueOf(count));
                unreadLabel.setVisibility(View.VISIBLE);
            } else {
                unreadLabel.setVisibility(View.INVISIBLE);
            }
            // The launcher shortcut badge receives the same total as text, including "0"; any
            // exception in this block is caught and printed.
            AppShortCutUtil.addNumShortCut(MainActivity.this, WelcomeActivity.class, true, count+"", false);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 本地消息回调接口
     */
    protected void registerMessageListener() {
        messageListener = new EMMessageListener() {
            @Override
            public void onMessageReceived(List<EMMessage> messages) {
                // 循环遍历当前收到的消息
                for (EMMessage message : messages) {
                    EMLog.d("==================", "onMessageReceived id : " + message.getMsgId());
                    try {
                        // Sender details come from the message's extension attributes; if one is
                        // missing, getStringAttribute throws and the catch skips the save, but the
                        // notification below still plays.
                        HxUser hxUser = new HxUser();
                        hxUser.userId = message.getStringAttribute("userId");
                        hxUser.userName = message.getStringAttribute("userTitle");
                        hxUser.userAvatar = message.getStringAttribute("userAvatar");
                        hxUser.save();
                    } catch (HyphenateException e) {
                        e.printStackTrace();
                    }
                    EaseUI.getInstance().getNotifier().vibrateAndPlayTone(message);
                }
                // 刷新消息列表页面
                refreshUIWithMessage();

                Log.e("=============","onMessageReceived");
                // Sent after all messages are handled; it reaches the receiver from
                // registerBroadcastReceiver, which refreshes the badge and news list a second
                // time.
                broadcastManager.sendBroadcast(new Intent("action_contact_changed"));
            }

            @Override
            public void onCmdMessageReceived(List<EMMessage> messages) {
                for (EMMessage message : messages) {
                    EMLog.d("==================", "receive command message");
                    // 获取消息body
                    EMCmdMessageBody cmdMsgBody = (EMCmdMessageBody) message.getBody();
                    // Command messages are only logged; their action changes no state here.
                    final String action = cmdMsgBody.action();// 获取自定义action
                    EMLog.d("==================", String.format("Command：action:%s,message:%s", action, message.toString()));
                }
                Log.e("=============","onCmdMessageReceived");
            }

            @Override
            public void onMessageRead(List<EMMessage> list) {

            }

            @Override
            public void onMessageDelivered(List<EMMessage> list) {

            }

            @Override
            public void onMessageRecalled(List<EMMessage> list) {
                // A recall changes the unread counts, so the badge and the news list are
                // refreshed.
                refreshUIWithMessage();
            }

            @Override
            public void onMessageChanged(EMMessage message, Object change) {
                EMLog.d("==================", "change:");
                EMLog.d("==================", "change:" + change);
            }
        };
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
    }
    /**
     * Retries come from the error callback. Code 200 logs out and retries at once without
     * counting; any other code increments mLoginCount and retries while the count stays below 20,
     * so the 20th counted failure stops it. Retries read mUserBean rather than these arguments,
     * and mLoginCount is one field shared by every call during this activity's life.
     */
    private void loginEaseMob(final String userId, final String userPsw){
        // call login method
        EMClient.getInstance().login(userId, userPsw, new EMCallBack() {

            @Override
            public void onSuccess() {
                Log.e("===========","login: onSuccess");
                // ** manually load all local groups and conversation
                EMClient.getInstance().groupManager().loadAllGroups();
                EMClient.getInstance().chatManager().loadAllConversations();
                // Reads mUserBean when the callback runs, so it uses whichever user record is
                // current at the moment login completes.
                EMClient.getInstance().pushManager().updatePushNickname(mUserBean.user_name);

            }

            @Override
            public void onProgress(int progress, String status) {

            }

            @Override
            public void onError(int code, String message) {
                Log.e("code==============","" + code);
                Log.e("message==============",message);
                Log.e("==============", "登录失败，请重新登录");
                if(code == 200){
                    EMClient.getInstance().logout(true);
                    MainActivity.this.loginEaseMob(mUserBean.user_id, HxUserPswUtils.getUserPws(mUserBean.user_id));
                }else{
                    mLoginCount++;
                    if(mLoginCount < 20){
                        MainActivity.this.loginEaseMob(mUserBean.user_id, HxUserPswUtils.getUserPws(mUserBean.user_id));
                    }
                }
            }
        });
    }
    @Override
    public void onAttachFragment(Fragment fragment) {
        // Each field is filled only while still null, so the first attached fragment of that type
        // is kept and later ones do not replace it.
        if (tabHomeFragment == null && fragment instanceof TabHomeFragment){
            tabHomeFragment = (TabHomeFragment) fragment;
        }
        if (tabDynamicFragment == null && fragment instanceof TabDynamicFragment){
            tabDynamicFragment = (TabDynamicFragment) fragment;
        }
        if (tabNewsFragment == null && fragment instanceof TabNewsFragment){
            tabNewsFragment = (TabNewsFragment) fragment;
        }
        if (tabMineFragment == null && fragment instanceof TabMineFragment){
            tabMineFragment = (TabMineFragment) fragment;
        }
    }

    /**
     * The body is empty and does not call super, so this override writes nothing to either bundle.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState, @NonNull PersistableBundle outPersistentState) {
    }

    /**
     * Required by TencentLocationListener; status changes are ignored.
     */
    @Override
    public void onStatusUpdate(String name, int status, String desc) {
        
    }
}
