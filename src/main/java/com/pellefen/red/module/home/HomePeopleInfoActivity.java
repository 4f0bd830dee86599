package com.pellefen.red.module.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.hyphenate.easeui.EaseUI;
import com.previewlibrary.wight.SmoothImageView;
import com.pellefen.red.R;
import com.pellefen.red.api.bean.BaseModel;
import com.pellefen.red.api.bean.GiftBean;
import com.pellefen.red.api.bean.GoldCoinBean;
import com.pellefen.red.api.bean.PayResult;
import com.pellefen.red.api.bean.PayResultBean;
import com.pellefen.red.api.bean.UploadImgBean;
import com.pellefen.red.api.bean.UserGtitleBean;
import com.pellefen.red.api.bean.UserViewInfo;
import com.pellefen.red.api.bean.WxPayBean;
import com.pellefen.red.api.http.RetrofitManager;
import com.pellefen.red.base.bean.HxUser;
import com.pellefen.red.base.bean.UserBean;
import com.pellefen.red.base.bean.UserBeanNoDB;
import com.pellefen.red.base.parent.BaseActivity;
import com.pellefen.red.base.parent.BaseRecyclerAdapter;
import com.pellefen.red.base.parent.BaseUi;
import com.pellefen.red.base.parent.BaseViewHolder;
import com.pellefen.red.base.utils.DialogUtil;
import com.pellefen.red.base.utils.LoadingDialogUtils;
import com.pellefen.red.base.utils.ToastUtil;
import com.pellefen.red.base.utils.ValidateUtil;
import com.pellefen.red.base.view.MyToolbar;
import com.pellefen.red.base.view.dialog.ConfirmDialog;
import com.pellefen.red.eventbean.CheckPicEvent;
import com.pellefen.red.eventbean.FreeUnlockEvent;
import com.pellefen.red.eventbean.GuanzhuEvent;
import com.pellefen.red.eventbean.LoginExpireEvent;
import com.pellefen.red.eventbean.SendGiftEvent;
import com.pellefen.red.eventbean.UserInfoUpdateEvent;
import com.pellefen.red.eventbean.UserMemberUpdateEvent;
import com.pellefen.red.eventbean.WXPayRerultEvent;
import com.pellefen.red.module.home.adapter.GiftAdapter;
import com.pellefen.red.module.login.NewLoginActivity;
import com.pellefen.red.module.mine.MemberActivity;
import com.pellefen.red.module.mine.MyDynamicActivity;
import com.pellefen.red.module.mine.MyPicActivity;
import com.pellefen.red.module.mine.MyProgramActivity;
import com.pellefen.red.module.mine.adapter.CommentAdapter;
import com.pellefen.red.module.mine.adapter.UserPicAdapter;
import com.pellefen.red.module.news.ChatActivity;
import com.pellefen.red.utils.ImageLoaderZb;
import com.pellefen.red.utils.SharedPrefUtils;
import com.pellefen.red.utils.ShowPicUtils;
import com.pellefen.red.utils.SignUtils;
import com.pellefen.red.utils.TimeExchange;
import com.pellefen.red.utils.TimeUtils;
import com.pellefen.red.widget.DefaultIntentView;
import com.pellefen.red.widget.FemaleGiftDialog;
import com.pellefen.red.widget.ManGiftDialog;
import com.pellefen.red.widget.MyPicGPActivity2;
import com.pellefen.red.widget.QQWechatDialog;
import com.pellefen.red.widget.UnlockDialog;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * home people info
 * 首页 - 用户资料
 */
public class HomePeopleInfoActivity extends BaseActivity {


    /**
     * Views injected by ButterKnife.bind in onCreate. None of them can be used before that call.
     */
    @BindView(R.id.toolbar)
    MyToolbar toolbar;
    @BindView(R.id.v_head_view)
    LinearLayout vHeadView;
    @BindView(R.id.v_head_show_view)
    SmoothImageView vHeadShowView;
    @BindView(R.id.v_people_nike_name)
    TextView vPeopleNikeName;
    @BindView(R.id.v_private_chat_icon)
    ImageView vPrivateChatIcon;
    @BindView(R.id.v_people_info_chat)
    LinearLayout vPeopleInfoChat;
    @BindView(R.id.v_people_info_like)
    LinearLayout vPeopleInfoLike;
    @BindView(R.id.v_people_info)
    ConstraintLayout vPeopleInfo;
    @BindView(R.id.v_people_head)
    ImageView vPeopleHead;
    @BindView(R.id.v_people_gander)
    TextView vPeopleGander;
    @BindView(R.id.v_people_age)
    TextView vPeopleAge;
    @BindView(R.id.v_people_job)
    TextView vPeopleJob;
    @BindView(R.id.v_people_height)
    TextView vPeopleHeight;
    @BindView(R.id.v_people_weight)
    TextView vPeopleWeight;
    @BindView(R.id.v_people_appointment_city)
    TextView vPeopleAppointmentCity;
    @BindView(R.id.v_people_address)
    TextView vPeopleAddress;
    @BindView(R.id.v_people_distance)
    TextView vPeopleDistance;
    @BindView(R.id.v_people_register_time)
    TextView vPeopleRegisterTime;
    @BindView(R.id.v_people_pic)
    DefaultIntentView vPeoplePic;
    @BindView(R.id.v_people_pic_rv)
    RecyclerView vPeoplePicRv;
    @BindView(R.id.v_people_dynamic)
    RelativeLayout mVPeopleDynamic;
    @BindView(R.id.v_people_dynamic_text)
    TextView vPeopleDynamicText;
    @BindView(R.id.v_dynamic_pic_rv)
    RecyclerView vDynamicPicRv;
    @BindView(R.id.v_people_program)
    RelativeLayout mVPeopleProgram;
    @BindView(R.id.v_people_program_text)
    TextView vPeopleProgramText;
    @BindView(R.id.v_program_pic_rv)
    RecyclerView vProgramPicRv;
    @BindView(R.id.v_people_introduction)
    DefaultIntentView vPeopleIntroduction;
    @BindView(R.id.v_introduction)
    TextView vIntroduction;
    @BindView(R.id.v_people_comment)
    DefaultIntentView vPeopleComment;
    @BindView(R.id.v_people_pic_comment)
    RecyclerView vPeoplePicComment;
    @BindView(R.id.v_get_wechat)
    TextView vGetWechat;
    @BindView(R.id.v_get_wechat_layout)
    RelativeLayout vGetWechatLayout;
    @BindView(R.id.v_become_send_gift)
    TextView vBecomeSendGift;
    @BindView(R.id.v_people_like)
    DefaultIntentView vPeopleLike;
    @BindView(R.id.v_gift_rv)
    RecyclerView vGiftRv;
    @BindView(R.id.v_gift_no_data_layout)
    LinearLayout vGiftNoDataLayout;
    @BindView(R.id.v_gift_icon)
    ImageView vGiftIcon;
    @BindView(R.id.v_people_info_gift)
    LinearLayout vPeopleInfoGift;
    @BindView(R.id.v_people_member_icon)
    ImageView vPeopleMemberIcon;
    @BindView(R.id.v_ll1)
    LinearLayout vLl1;
    @BindView(R.id.v_ll2)
    LinearLayout vLl2;
    @BindView(R.id.v_dynamic_back)
    ImageView mVDynamicBack;
    @BindView(R.id.v_program_back)
    ImageView mVProgramBack;
    @BindView(R.id.v_like)
    ImageView vLike;
    @BindView(R.id.v_like_text)
    TextView vLikeText;
    /**
     * Album grid adapter over mImgList. It exists only after initView has run, and both checkPic
     * and getMyPicList notify it.
     */
    private UserPicAdapter myPicAdapter;
    private BaseUi baseUi;
    /**
     * Id of the profile owner, taken from the "userId" extra. It is sent as userid, puid, uid or
     * user_id depending on the endpoint.
     */
    private String mUserId;
    private EaseUI easeUI;
    /**
     * Saved location strings. The info and contact requests add them as lat and lng only when they
     * are non-empty.
     */
    private String mLat;
    private String mLong;
    /**
     * Profile of the viewed user from getInfo2. It stays null until that request succeeds, and
     * almost every click handler and holder reads it.
     */
    private UserBeanNoDB mData;
    /**
     * Read from the "isView" extra. start never puts that key, so getBoolean yields false for
     * launches made through start.
     */
    private boolean mIsView;
    /**
     * The logged-in user. It is read from the local database in initView and in the member-update
     * handler, and replaced by the server copy in getInfo.
     */
    private UserBean mUserBean;
    private GiftAdapter mGiftAdapter;
    /**
     * Raw album items appended by getMyPicList. mImgList is rebuilt from every entry in this list.
     */
    private List<UploadImgBean> dataList = new ArrayList<>();
    /**
     * Album entries shown by myPicAdapter and handed to the photo viewers. checkPic flips their
     * read flag.
     */
    private List<UserViewInfo> mImgList = new ArrayList<>();
    /**
     * Dynamic and program thumbnail URLs. getInfo2 appends them once; tapping any thumbnail opens
     * the full list screen.
     */
    private List<String> mDynPicList = new ArrayList<>();
    private List<String> mProgPicList = new ArrayList<>();
    /**
     * Contact details cached after the first successful getWechat. While this is set, the contact
     * button shows the dialog without a new request.
     */
    private UserBean mQQWechatData;
    private boolean isCopyWechat = false;
    /**
     * Comments on the viewed user, filled by getUserComment.
     */
    private List<UserGtitleBean> mCommentList = new ArrayList<>();
    /**
     * The gift catalogue, from getGiftList. It is passed to the gift dialogs and is not shown on
     * this page.
     */
    private List<GiftBean> mGiftList = new ArrayList<>();
    /**
     * Gifts the viewed user has received, shown in vGiftRv through mGiftAdapter.
     */
    private List<GiftBean> mMyGiftList = new ArrayList<>();
    /**
     * Recharge amounts from getCoinList. The gift button only opens a dialog when both this list
     * and mGiftList are non-empty.
     */
    private List<GoldCoinBean> goldCoinList = new ArrayList<>();
    private boolean isClick;
    /**
     * The last WeChat order. wxPayResult reads its trade number, so a result event is expected
     * only after startWechatPay has set it.
     */
    private WxPayBean wxPayBean;
    /**
     * The what code that marks an Alipay result message for mHandler.
     */
    private final int SDK_PAY_FLAG = 1;
    private final int SDK_AUTH_FLAG = 2;
    private ProgramPicAdapter mProgAdapter;
    private DynamicPicAdapter mDynAdapter;
    private CommentAdapter commentAdapter;
    /**
     * The open dialogs are kept in fields so that getInfo can refresh their balance after a
     * recharge.
     */
    private UnlockDialog mUnlockDialog;
    private ManGiftDialog mManGiftDialog;
    private FemaleGiftDialog mFemaleGiftDialog;

    /**
     * 礼物赠送成功后刷新余额和礼物列表
     *
     * @param giftSuccessEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void giftSuccess(SendGiftEvent giftSuccessEvent) {
        // The received-gift list is cleared before the refetch. getInfo then reloads the sender's
        // balance, which updates any open gift dialog.
        mMyGiftList.clear();
        getInfo();
        getUserGiftList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void freeUnlock(FreeUnlockEvent freeUnlockEvent) {
        // Marks the profile as unlocked, so the next contact tap fetches the details instead of
        // opening UnlockDialog.
        mData.unlock = "1";
    }

    /**
     * 图片已查看,标记为已读并刷新相册
     *
     * @param checkPicEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void checkPic(CheckPicEvent checkPicEvent) {
        // Scans every album entry and marks each one whose key matches the event as read.
        // Duplicate keys are all marked.
        for (int i = 0; i < mImgList.size(); i++) {
            if (mImgList.get(i).getKey().equals(checkPicEvent.key)) {
                mImgList.get(i).setIsRead("1");
            }
        }
        myPicAdapter.notifyDataSetChanged();
    }

    /**
     * 用户个人资料更新事件,重新获取当前用户信息
     *
     * @param infoUpdateEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void update(UserInfoUpdateEvent infoUpdateEvent) {
        getInfo();
    }

    /**
     * 会员状态更新后重新检查查看次数
     *
     * @param updateEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void update(UserMemberUpdateEvent updateEvent) {
        //本地保存的用户信息
        mUserBean = SQLite.select().from(UserBean.class).querySingle();
        // The quota check applies only to a viewer with gender code "2" who is not a member.
        // Example: aStat 7 gives 9 - 7 = 2, so the "2 left" dialog shows. aStat 8 shows nothing.
        // aStat 10 or more with is_view "0" shows the flag-0 dialog, which closes the page. A
        // non-numeric aStat makes parseInt throw.
        if ("2".equals(mUserBean.gender) && "0".equals(mUserBean.is_member)) {
            //查看用户信息的次数
            if (Integer.parseInt(mData.aStat) < 10) {
                if ((9 - Integer.parseInt(mData.aStat)) == 2) {
                    showTimeDialog(2, "您今天还能查看2位女士");
                }
            } else {
                if ("0".equals(mData.is_view)) {
                    showTimeDialog(0, "今天的查看次数已经用完");
                }
            }
        }
    }

    /**
     * 启动用户详情页面
     *
     * @param context 调用页面
     * @param userId  用户id
     */
    public static void start(Context context, String userId) {
        // Only "userId" is placed in the extras. onCreate requires getExtras to be non-null, and
        // this launcher ensures it.
        Intent starter = new Intent(context, HomePeopleInfoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("userId", userId);
        starter.putExtras(bundle);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_activity_people_info);
        ButterKnife.bind(this);
        // Registered before any request is sent, so payment, gift and update events reach this
        // page. onDestroy unregisters it.
        EventBus.getDefault().register(this);
        // getExtras() must be non-null here; launching without extras makes this line throw.
        mUserId = getIntent().getExtras().getString("userId");
        mIsView = getIntent().getExtras().getBoolean("isView");
        mLat = SharedPrefUtils.getInstance(HomePeopleInfoActivity.this).getString("location_lat");
        mLong = SharedPrefUtils.getInstance(HomePeopleInfoActivity.this).getString("location_long");
        // Everything else waits for this call. initView and the follow-up requests run only from
        // its success callback, because they read mData.
        getInfo2();
    }

    /**
     * Requires mData to be set; it is called only from getInfo2's success branch. It loads
     * mUserBean from the database, which the click handlers read.
     */
    private void initView() {
        baseUi = new BaseUi(this);
        this.baseUi.setTitle("资料");
        this.baseUi.setBackAction(true);
        easeUI = EaseUI.getInstance();
        //本地保存的用户信息
        mUserBean = SQLite.select().from(UserBean.class).querySingle();
        // Gender code "1" selects the 她 wording for every section title; any other value gives 他.
        vPeopleDynamicText.setText("1".equals(mData.gender) ? "她的动态" : "他的动态");
        vPeopleProgramText.setText("1".equals(mData.gender) ? "她的节目" : "他的节目");
        vPeoplePic.setTitle("1".equals(mData.gender) ? "她的相册" : "他的相册");
        vPeopleComment.setTitle("1".equals(mData.gender) ? "她的评价" : "他的评价");
        vPeopleLike.setTitle("1".equals(mData.gender) ? "她的礼物" : "他的礼物");
        // The dynamic and program thumbnails scroll horizontally and share the list objects that
        // getInfo2 appends to later.
        vDynamicPicRv.setLayoutManager(new LinearLayoutManager(HomePeopleInfoActivity.this, LinearLayoutManager.HORIZONTAL, false));
        mDynAdapter = new DynamicPicAdapter(mDynPicList);
        vDynamicPicRv.setAdapter(mDynAdapter);
        vProgramPicRv.setLayoutManager(new LinearLayoutManager(HomePeopleInfoActivity.this, LinearLayoutManager.HORIZONTAL, false));
        mProgAdapter = new ProgramPicAdapter(mProgPicList);
        vProgramPicRv.setAdapter(mProgAdapter);
        // mData.intro must be non-null, because trim is called before the emptiness check. An
        // intro of only spaces shows the placeholder text.
        vIntroduction.setText(ValidateUtil.isNotEmpty(mData.intro.trim()) ? mData.intro : "暂无简介~");
        if ("1".equals(mData.gender)) {
            // The contact-details row is shown only when the viewed user's gender code is "1".
            vGetWechatLayout.setVisibility(View.VISIBLE);
        } else {
            vGetWechatLayout.setVisibility(View.GONE);
        }
        // Member status ("1") colours the nickname and shows the member badge.
        vPeopleNikeName.setTextColor("1".equals(mData.is_member) ? getResources().getColor(R.color.col_vip) : getResources().getColor(R.color.col_000));
        vPeopleMemberIcon.setVisibility("1".equals(mData.is_member) ? View.VISIBLE : View.GONE);
        vPeoplePic.setRightIconVisibility(false);
        vPeopleIntroduction.setRightIconVisibility(false);
        vPeopleComment.setRightIconVisibility(false);
        vPeopleLike.setRightIconVisibility(false);
        vPeopleNikeName.setText(mData.user_name);
        ImageLoaderZb.loadRadiusHead(mData.head_url, vPeopleHead);
        // online == 1 selects the online chat icon; any other value selects the plain one.
        vPrivateChatIcon.setImageResource(mData.online == 1 ? R.mipmap.ic_chat_private_online : R.mipmap.ic_chat_private);
        vPeopleGander.setText("1".equals(mData.gender) ? "女" : "男");
        vPeopleAge.setText(mData.age);
        vPeopleJob.setText(mData.profession_name);
        // Empty height or weight leaves the field blank instead of showing a bare unit.
        vPeopleHeight.setText(ValidateUtil.isEmpty(mData.height) ? "" : mData.height + "cm");
        vPeopleWeight.setText(ValidateUtil.isEmpty(mData.weight) ? "" : mData.weight + "kg");
        vPeopleAppointmentCity.setText("约会范围：" + mData.region_name);
        vPeopleAddress.setText(mData.region_name);
        // Distance arrives in metres and is rounded up to whole kilometres. For example, 1500
        // becomes ceil(1.5) = 2, shown as "2km"; 0 becomes "0km".
        vPeopleDistance.setText((int) Math.ceil(mData.distance / 1000.0) + "km");
        // create_time is parsed with Integer.decode, so it must fit in an int or a
        // NumberFormatException is thrown.
        vPeopleRegisterTime.setText("注册时间：" + TimeExchange.timestampToString(Integer.decode(mData.create_time)));
        // This layout manager is captured by the album click listener and passed to ShowPicUtils
        // together with the tapped position.
        GridLayoutManager layoutManager = new GridLayoutManager(HomePeopleInfoActivity.this, 4);
        vPeoplePicRv.setLayoutManager(layoutManager);
        GridLayoutManager layoutManager2 = new GridLayoutManager(HomePeopleInfoActivity.this, 4);
        vPeoplePicComment.setLayoutManager(layoutManager2);
        myPicAdapter = new UserPicAdapter(mImgList, 2);
        myPicAdapter.setListener(new UserPicAdapter.OnItemClickListener() {
            @Override
            public void itemOnClick(int position) {
                // A viewer with gender code "1" or a member gets ShowPicUtils' preview. Everyone
                // else goes to MyPicGPActivity2 in mode 2.
                if ("1".equals(mUserBean.gender) || "1".equals(mUserBean.is_member)) {
                    ShowPicUtils.showPic(HomePeopleInfoActivity.this, mImgList, position, layoutManager);
                } else {
                    MyPicGPActivity2.start(HomePeopleInfoActivity.this, mImgList, position, 2);
                }
            }
        });
        vPeoplePicRv.setAdapter(myPicAdapter);
        // The comment grid adapter receives mUserId and mode 2, and draws from mCommentList.
        commentAdapter = new CommentAdapter(mCommentList, HomePeopleInfoActivity.this, 2, mUserId);
        vPeoplePicComment.setAdapter(commentAdapter);
        mGiftAdapter = new GiftAdapter(mMyGiftList, HomePeopleInfoActivity.this);
        vGiftRv.setLayoutManager(new GridLayoutManager(HomePeopleInfoActivity.this, 3));
        vGiftRv.setAdapter(mGiftAdapter);
        // A follow_id of "0" means the viewer does not follow this user. Any other value is the
        // follow record, which userFuser sends to unfollow.
        vLikeText.setText("0".equals(mData.follow_id) ? "关注" : "已关注");
        vLike.setImageResource("0".equals(mData.follow_id) ? R.mipmap.ic_like : R.mipmap.ic_like_select);
        // These requests start only after every adapter exists, because their callbacks notify the
        // adapters or show data in the dialogs.
        getMyPicList();
        getUserComment();
        getGiftList();
        getCoinList();
        getUserGiftList();
    }


    @OnClick({R.id.v_head_view, R.id.v_head_show_view, R.id.v_become_send_gift, R.id.v_people_info_gift, R.id.v_people_head,
            R.id.v_people_info_chat, R.id.v_people_info_like, R.id.v_people_pic, R.id.v_get_wechat, R.id.v_people_dynamic,
            R.id.v_people_program
    })
    public void onViewClicked(View view) {
        // All cases read mData or mUserBean, so these clicks rely on getInfo2 having already
        // succeeded.
        switch (view.getId()) {
            case R.id.v_head_view:
            case R.id.v_head_show_view:
                // Tapping the large-head overlay or its image hides the overlay.
                vHeadView.setVisibility(View.GONE);
                break;
            case R.id.v_people_head:
                //查看大头像详情
                ShowHeadImgActivity.start(HomePeopleInfoActivity.this, mData.head_url);
                break;
            case R.id.v_people_info_chat:
                //私聊
                starChatActivity();
                break;
            case R.id.v_people_pic:
                // Opens the full album with the current section title and mode 2.
                MyPicActivity.start(view.getContext(), mData.user_id, vPeoplePic.getTitle(), 2);
                break;
            case R.id.v_get_wechat:
                //获取微信号  需要付费解锁或者开通会员
                if ("1".equals(mUserBean.gender) || "1".equals(mUserBean.is_member) || "1".equals(mData.unlock)) {
                    // Uses the cached details when getWechat has already succeeded, so a repeat
                    // tap sends no request.
                    if (ValidateUtil.isNotEmpty(mQQWechatData)) {
                        new QQWechatDialog(this, mQQWechatData.qq, mQQWechatData.wechat).show();
                    } else {
                        getWechat();
                    }
                } else {
                    // When payment succeeds, the dialog's callback marks the profile unlocked; the
                    // next tap then fetches the details.
                    mUnlockDialog = new UnlockDialog(HomePeopleInfoActivity.this, mUserId);
                    mUnlockDialog.setPaySuccessListener(new UnlockDialog.PaySuccess() {
                        @Override
                        public void paySuccess() {
                            mData.unlock = "1";
                        }
                    });
                    mUnlockDialog.show();
                }
                break;
            case R.id.v_become_send_gift:
            case R.id.v_people_info_gift:
                //赠送礼物
                if (mGiftList.size() != 0 && goldCoinList.size() != 0) {
                    // A viewer with gender code "1" gets ManGiftDialog and any other viewer gets
                    // FemaleGiftDialog. Both route a chosen amount and pay way to rechargeCreate.
                    if ("1".equals(mUserBean.gender)) {
                        mManGiftDialog = new ManGiftDialog(HomePeopleInfoActivity.this, mUserId, mGiftList, goldCoinList);
                        mManGiftDialog.setPayWayListener(new ManGiftDialog.PayWayListener() {
                            @Override
                            public void payWay(int payWay, String money) {
                                // payWay 0 means Alipay and 1 means WeChat Pay, matching the
                                // branches in rechargeCreate.
                                rechargeCreate(payWay, money);
                            }
                        });
                        mManGiftDialog.show();
                    } else {
                        mFemaleGiftDialog = new FemaleGiftDialog(HomePeopleInfoActivity.this, mUserId, mGiftList, goldCoinList);
                        mFemaleGiftDialog.setPayWayListener(new FemaleGiftDialog.PayWayListener() {
                            @Override
                            public void payWay(int payWay, String money) {
                                rechargeCreate(payWay, money);
                            }
                        });
                        mFemaleGiftDialog.show();
                    }
                } else {
                    ToastUtil.toastCenter("数据加载钟,请稍后...");
                }
                break;
            case R.id.v_people_info_like:
                //关注用户
                userFuser();
                break;
            case R.id.v_people_dynamic:
                MyDynamicActivity.start(view.getContext(), mData.user_id, vPeopleDynamicText.getText().toString(), 2);
                break;
            case R.id.v_people_program:
                MyProgramActivity.start(view.getContext(), mData.user_id, vPeopleProgramText.getText().toString(), 2);
                break;
        }
    }

    /**
     * Requests the viewed user's contact details through the userRecord endpoint, with puid set to
     * mUserId.
     */
    private void getWechat() {
        LoadingDialogUtils.show(HomePeopleInfoActivity.this);
        HashMap<String, Object> params = new HashMap<>();
        params.put("timestamp", TimeUtils.timestampToDate());
        params.put("nonce", TimeUtils.getNonce());
        params.put("token", SharedPrefUtils.getInstance(HomePeopleInfoActivity.this).getString("userToken"));
        params.put("puid", mUserId);
        Log.e("mLat===============", mLat);
        Log.e("mLong===============", mLong);
        // Location is optional; it is added only when SharedPrefUtils returned a non-empty value.
        if (ValidateUtil.isNotEmpty(mLat))
            params.put("lat", mLat);
        if (ValidateUtil.isNotEmpty(mLong))
            params.put("lng", mLong);
        LinkedHashMap<String, Object> map = SignUtils.getAfterSortingParams(params);
        map.put("sign", SignUtils.getSign(map));
        final RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        RetrofitManager.getInstance().getHttpService().userRecord(requestBody).enqueue(new Callback<BaseModel<UserBean>>() {
            @Override
            public void onResponse(Call<BaseModel<UserBean>> call, Response<BaseModel<UserBean>> response) {
                LoadingDialogUtils.dismiss();
                if (ValidateUtil.isEmpty(response.body())) {
                    return;
                }
                // The outer check lets through replies that carry data or a token failure. Any
                // other reply, such as a refusal with no data, shows the server's message in a
                // confirm dialog instead of a toast.
                if (ValidateUtil.isNotEmpty(response.body().data) || "tokenValidateFailed".equals(response.body().msg)) {
                    if ("succeed".equals(response.body().code)) {
                        // The details are cached so the next tap skips the request.
                        mQQWechatData = response.body().data;
                        new QQWechatDialog(HomePeopleInfoActivity.this, mQQWechatData.qq, mQQWechatData.wechat).show();
                    } else if ("tokenValidateFailed".equals(response.body().msg)) {
                        ToastUtil.toastCenter("登录过期，请重新登录");
                        NewLoginActivity.start(HomePeopleInfoActivity.this);
                        EventBus.getDefault().post(new LoginExpireEvent());
                        finish();
                    } else {
                        ToastUtil.toastCenter(response.body().message);
                    }
                } else {
                    showDialog(response.body().message);
                }
            }

            @Override
            public void onFailure(Call<BaseModel<UserBean>> call, Throwable t) {
                LoadingDialogUtils.dismiss();
            }
        });
    }

    private void starChatActivity() {
        Intent intent = new Intent(this, ChatActivity.class);
        intent.putExtra("chatType", 1);
        intent.putExtra("userId", mData.user_id);
        intent.putExtra("userTitle", mData.user_name);
        intent.putExtra("userAvatar", mData.head_url);
        // Chatting with oneself is refused before anything is saved or started.
        if (mData.user_id.equals(mUserBean.user_id)) {
            ToastUtil.toastCenter("不能与自己聊天");
            return;
        }
        // Saves the peer's id, pid, name and avatar locally as an HxUser before the chat screen
        // opens.
        HxUser hxUser = new HxUser();
        hxUser.userId = mData.user_id;
        hxUser.pid = mData.pid;
        hxUser.userName = mData.user_name;
        hxUser.userAvatar = mData.head_url;
        hxUser.save();
        startActivity(intent);
    }

    /**
     * Reloads the logged-in user: no user id is sent, only the token. It is called after gifts,
     * profile updates and recharges.
     */
    private void getInfo() {
        LoadingDialogUtils.show(HomePeopleInfoActivity.this);
        HashMap<String, Object> params = new HashMap<>();
        params.put("timestamp", TimeUtils.timestampToDate());
        params.put("nonce", TimeUtils.getNonce());
        params.put("token", SharedPrefUtils.getInstance(HomePeopleInfoActivity.this).getString("userToken"));
        LinkedHashMap<String, Object> map = SignUtils.getAfterSortingParams(params);
        map.put("sign", SignUtils.getSign(map));
        final RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        RetrofitManager.getInstance().getHttpService().getUserInfo(requestBody).enqueue(new Callback<BaseModel<UserBean>>() {
            @Override
            public void onResponse(Call<BaseModel<UserBean>> call, Response<BaseModel<UserBean>> response) {
                LoadingDialogUtils.dismiss();
                if (ValidateUtil.isNotEmpty(response.body())) {
                    if ("succeed".equals(response.body().code)) {
                        // The server copy replaces mUserBean and is written back with update(), so
                        // later reads from the local database see the new values.
                        mUserBean = response.body().data;
                        mUserBean.update();
                        // Open gift dialogs re-read the balance, so a top-up or gift shows at
                        // once.
                        if (mFemaleGiftDialog != null)
                            mFemaleGiftDialog.setBalanceNum();
                        if (mManGiftDialog != null)
                            mManGiftDialog.setBalanceNum();
                    } else if ("tokenValidateFailed".equals(response.body().msg)) {
                        ToastUtil.toastCenter("登录过期，请重新登录");
                        NewLoginActivity.start(HomePeopleInfoActivity.this);
                        EventBus.getDefault().post(new LoginExpireEvent());
                        finish();
                    } else {
                        ToastUtil.toastCenter(response.body().message);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseModel<UserBean>> call, Throwable t) {
                LoadingDialogUtils.dismiss();
            }
        });
    }

    /**
     * 获取用户信息
     */
    private void getInfo2() {
        // Fetches the viewed user's profile with distance fields. This is the single entry point
        // that builds the page.
        LoadingDialogUtils.show(HomePeopleInfoActivity.this);
        HashMap<String, Object> params = new HashMap<>();
        params.put("timestamp", TimeUtils.timestampToDate());
        params.put("nonce", TimeUtils.getNonce());
        params.put("token", SharedPrefUtils.getInstance(HomePeopleInfoActivity.this).getString("userToken"));
        params.put("userid", mUserId);
        if (ValidateUtil.isNotEmpty(mLat))
            params.put("lat", mLat);
        if (ValidateUtil.isNotEmpty(mLong))
            params.put("lng", mLong);
        LinkedHashMap<String, Object> map = SignUtils.getAfterSortingParams(params);
        map.put("sign", SignUtils.getSign(map));
        final RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        RetrofitManager.getInstance().getHttpService().getUserInfo2(requestBody).enqueue(new Callback<BaseModel<UserBeanNoDB>>() {
            @Override
            public void onResponse(Call<BaseModel<UserBeanNoDB>> call, Response<BaseModel<UserBeanNoDB>> response) {
                LoadingDialogUtils.dismiss();
                if (ValidateUtil.isNotEmpty(response.body())) {
                    if ("succeed".equals(response.body().code)) {
                        mData = response.body().data;
                        // initView must run before the quota check and the list appends, because
                        // it sets mUserBean and creates mProgAdapter and mDynAdapter.
                        initView();
                        //查看用户信息的次数
                        if ("2".equals(mUserBean.gender) && "0".equals(mUserBean.is_member)) {
                            if (Integer.parseInt(mData.aStat) < 10) {
                                if ((9 - Integer.parseInt(mData.aStat)) == 2) {
                                    showTimeDialog(2, "您今天还能查看2位女士");
                                }
                            } else {
                                if ("0".equals(mData.is_view)) {
                                    showTimeDialog(0, "今天的查看次数已经用完");
                                }
                            }
                        }
                        // The lists are appended without clearing, which relies on getInfo2
                        // running once per page from onCreate.
                        if (ValidateUtil.isNotEmpty(mData.program) && mData.program.size() > 0) {
                            mProgPicList.addAll(mData.program);
                            mProgAdapter.notifyDataSetChanged();
                        }
                        if (ValidateUtil.isNotEmpty(mData.dynamic) && mData.dynamic.size() > 0) {
                            mDynPicList.addAll(mData.dynamic);
                            mDynAdapter.notifyDataSetChanged();
                        }
                    } else if ("tokenValidateFailed".equals(response.body().msg)) {
                        ToastUtil.toastCenter("登录过期，请重新登录");
                        NewLoginActivity.start(HomePeopleInfoActivity.this);
                        EventBus.getDefault().post(new LoginExpireEvent());
                        finish();
                    } else {
                        ToastUtil.toastCenter(response.body().message);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseModel<UserBeanNoDB>> call, Throwable t) {
                LoadingDialogUtils.dismiss();
            }
        });
    }

    /**
     * 获取用户相册
     */
    private void getMyPicList() {
        // mImgList is cleared before the request, but dataList is not. mImgList is rebuilt from
        // every entry dataList holds after the new data is appended.
        mImgList.clear();
        HashMap<String, Object> params = new HashMap<>();
        params.put("timestamp", TimeUtils.timestampToDate());
        params.put("nonce", TimeUtils.getNonce());
        params.put("token", SharedPrefUtils.getInstance(HomePeopleInfoActivity.this).getString("userToken"));
        // Uses mData.user_id rather than mUserId, so it needs mData already loaded.
        params.put("userid", mData.user_id);
        LinkedHashMap<String, Object> map = SignUtils.getAfterSortingParams(params);
        map.put("sign", SignUtils.getSign(map));
        final RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        RetrofitManager.getInstance().getHttpService().getUserPic(requestBody).enqueue(new Callback<BaseModel<List<UploadImgBean>>>() {
            @Override
            public void onResponse(Call<BaseModel<List<UploadImgBean>>> call, Response<BaseModel<List<UploadImgBean>>> response) {
                if (ValidateUtil.isNotEmpty(response.body())) {
                    if ("succeed".equals(response.body().code)) {
                        dataList.addAll(response.body().data);
                        for (UploadImgBean picBean : dataList) {
                            // Each upload becomes a viewer entry that keeps url, show type, read
                            // flag and key; the key is what checkPic matches on.
                            mImgList.add(new UserViewInfo(picBean.url, picBean.show_type, picBean.is_read, picBean.key));
                        }
                        myPicAdapter.notifyDataSetChanged();
                    } else if ("tokenValidateFailed".equals(response.body().msg)) {
                        ToastUtil.toastCenter("登录过期，请重新登录");
                        NewLoginActivity.start(HomePeopleInfoActivity.this);
                        EventBus.getDefault().post(new LoginExpireEvent());
                        finish();
                    } else {
                        ToastUtil.toastCenter(response.body().message);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseModel<List<UploadImgBean>>> call, Throwable t) {
            }
        });
    }

    /**
     * 获取礼物列表
     */
    private void getGiftList() {
        // The catalogue feeds only the gift dialogs, so no adapter is notified here. A null data
        // list leaves it empty and the gift button keeps showing the loading toast.
        mGiftList.clear();
        HashMap<String, Object> params = new HashMap<>();
        params.put("timestamp", TimeUtils.timestampToDate());
        params.put("nonce", TimeUtils.getNonce());
        params.put("token", SharedPrefUtils.getInstance(HomePeopleInfoActivity.this).getString("userToken"));
        LinkedHashMap<String, Object> map = SignUtils.getAfterSortingParams(params);
        map.put("sign", SignUtils.getSign(map));
        final RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        RetrofitManager.getInstance().getHttpService().giftList(requestBody).enqueue(new Callback<BaseModel<List<GiftBean>>>() {
            @Override
            public void onResponse(Call<BaseModel<List<GiftBean>>> call, Response<BaseModel<List<GiftBean>>> response) {
                if (ValidateUtil.isNotEmpty(response.body())) {
                    if ("succeed".equals(response.body().code)) {
                        if (ValidateUtil.isNotEmpty(response.body().data)) {
                            mGiftList.addAll(response.body().data);
                        }
                    } else if ("tokenValidateFailed".equals(response.body().msg)) {
                        ToastUtil.toastCenter("登录过期，请重新登录");
                        NewLoginActivity.start(HomePeopleInfoActivity.this);
                        EventBus.getDefault().post(new LoginExpireEvent());
                        finish();
                    } else {
                        ToastUtil.toastCenter(response.body().message);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseModel<List<GiftBean>>> call, Throwable t) {
            }
        });
    }

    /**
     * 获取金额
     */
    private void getCoinList() {
        // Builds the selectable recharge amounts from a plain list of price strings.
        goldCoinList.clear();
        HashMap<String, Object> params = new HashMap<>();
        params.put("timestamp", TimeUtils.timestampToDate());
        params.put("nonce", TimeUtils.getNonce());
        params.put("token", SharedPrefUtils.getInstance(HomePeopleInfoActivity.this).getString("userToken"));
        LinkedHashMap<String, Object> map = SignUtils.getAfterSortingParams(params);
        map.put("sign", SignUtils.getSign(map));
        final RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        RetrofitManager.getInstance().getHttpService().coinList(requestBody).enqueue(new Callback<BaseModel<List<String>>>() {
            @Override
            public void onResponse(Call<BaseModel<List<String>>> call, Response<BaseModel<List<String>>> response) {
                if (ValidateUtil.isEmpty(response.body())) {
                    ToastUtil.toastCenter("网络异常");
                    return;
                }
                if ("succeed".equals(response.body().code) && ValidateUtil.isNotEmpty(response.body().data)) {
                    List<String> data = response.body().data;
                    // Each price becomes a GoldCoinBean and only index 0 starts checked. For
                    // example, ["6", "30"] gives two beans with "6" preselected.
                    for (int i = 0; i < data.size(); i++) {
                        GoldCoinBean goldCoinBean = new GoldCoinBean();
                        goldCoinBean.price = data.get(i);
                        if (i == 0)
                            goldCoinBean.isChecked = true;
                        goldCoinList.add(goldCoinBean);
                    }
                } else if ("tokenValidateFailed".equals(response.body().msg)) {
                    ToastUtil.toastCenter("登录过期，请重新登录");
                    NewLoginActivity.start(HomePeopleInfoActivity.this);
                    EventBus.getDefault().post(new LoginExpireEvent());
                    finish();
                } else {
                    ToastUtil.toastCenter(response.body().message);
                }
            }

            @Override
            public void onFailure(Call<BaseModel<List<String>>> call, Throwable t) {
                ToastUtil.toastCenter("网络异常");
            }
        });
    }

    /**
     * 获取用户评价
     */
    public void getUserComment() {
        mCommentList.clear();
        HashMap<String, Object> params = new HashMap<>();
        params.put("timestamp", TimeUtils.timestampToDate());
        params.put("nonce", TimeUtils.getNonce());
        params.put("token", SharedPrefUtils.getInstance(HomePeopleInfoActivity.this).getString("userToken"));
        params.put("uid", mUserId);
        LinkedHashMap<String, Object> map = SignUtils.getAfterSortingParams(params);
        // The sign is computed over the sorted copy and then put into params, and params is what
        // is serialized as the body.
        String sign = SignUtils.getSign(map);
        params.put("sign", sign);
        final RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(params));
        RetrofitManager.getInstance().getHttpService().userGtitle(requestBody).enqueue(new Callback<BaseModel<List<UserGtitleBean>>>() {
            @Override
            public void onResponse(Call<BaseModel<List<UserGtitleBean>>> call, Response<BaseModel<List<UserGtitleBean>>> response) {
                if (ValidateUtil.isEmpty(response.body())) {
                    ToastUtil.toastCenter("网络异常");
                    return;
                }
                if ("succeed".equals(response.body().code)) {
                    // On "succeed" the data list must be non-null, since size() is called on it.
                    // An empty list leaves the comment grid untouched.
                    if (response.body().data.size() > 0) {
                        mCommentList.addAll(response.body().data);
                        commentAdapter.notifyDataSetChanged();
                    }
                } else if ("tokenValidateFailed".equals(response.body().msg)) {
                    ToastUtil.toastCenter("登录过期，请重新登录");
                    NewLoginActivity.start(HomePeopleInfoActivity.this);
                    EventBus.getDefault().post(new LoginExpireEvent());
                    finish();
                } else {
                    ToastUtil.toastCenter(response.body().message);
                }
            }

            @Override
            public void onFailure(Call<BaseModel<List<UserGtitleBean>>> call, Throwable t) {
                ToastUtil.toastCenter("网络异常");
            }
        });
    }

    /**
     * 获取用户收到的礼物
     */
    public void getUserGiftList() {
        mMyGiftList.clear();
        HashMap<String, Object> params = new HashMap<>();
        params.put("timestamp", TimeUtils.timestampToDate());
        params.put("nonce", TimeUtils.getNonce());
        params.put("token", SharedPrefUtils.getInstance(HomePeopleInfoActivity.this).getString("userToken"));
        // The viewed user's id goes in as user_id, so the list holds gifts that user received.
        params.put("user_id", mUserId);
        LinkedHashMap<String, Object> map = SignUtils.getAfterSortingParams(params);
        String sign = SignUtils.getSign(map);
        params.put("sign", sign);
        final RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(params));
        RetrofitManager.getInstance().getHttpService().giftUginfo(requestBody).enqueue(new Callback<BaseModel<List<GiftBean>>>() {
            @Override
            public void onResponse(Call<BaseModel<List<GiftBean>>> call, Response<BaseModel<List<GiftBean>>> response) {
                if (ValidateUtil.isEmpty(response.body())) {
                    ToastUtil.toastCenter("网络异常");
                    return;
                }
                if ("succeed".equals(response.body().code)) {
                    if (response.body().data.size() > 0) {
                        // Both views are checked for null before use. A non-empty list shows the
                        // grid, and an empty one shows the no-data layout.
                        if (vGiftRv != null && vGiftNoDataLayout != null) {
                            vGiftRv.setVisibility(View.VISIBLE);
                            vGiftNoDataLayout.setVisibility(View.GONE);
                            // mMyGiftList was cleared when the request started, so the grid shows
                            // only this reply's gifts.
                            mMyGiftList.addAll(response.body().data);
                            mGiftAdapter.notifyDataSetChanged();
                        }
                    } else {
                        if (vGiftRv != null && vGiftNoDataLayout != null) {
                            vGiftRv.setVisibility(View.GONE);
                            vGiftNoDataLayout.setVisibility(View.VISIBLE);
                        }
                    }
                } else if ("tokenValidateFailed".equals(response.body().msg)) {
                    ToastUtil.toastCenter("登录过期，请重新登录");
                    NewLoginActivity.start(HomePeopleInfoActivity.this);
                    EventBus.getDefault().post(new LoginExpireEvent());
                    finish();
                } else {
                    ToastUtil.toastCenter(response.body().message);
                }
            }

            @Override
            public void onFailure(Call<BaseModel<List<GiftBean>>> call, Throwable t) {
                ToastUtil.toastCenter("网络异常");
            }
        });
    }

    /**
     * A confirm dialog that only shows the message; every callback is empty, so any button just
     * closes it.
     */
    public void showDialog(String msg) {
        DialogUtil.showConfirmDialog(msg, "", "确认",
                getSupportFragmentManager(), new ConfirmDialog.OnDialogCallback() {
                    @Override
                    public void onConfirm() {

                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onCancelClick() {

                    }
                });
    }

    /**
     * Confirm opens MemberActivity. With flag 0 (quota used up), either cancel path finishes the
     * page; with any other flag the page stays open.
     */
    public void showTimeDialog(int flag, String msg) {
        //查看次数提示, flag 为 0 时关闭弹窗即退出页面
        DialogUtil.showConfirmDialog(msg, "非会员每天只能查看10位女士", "关闭", "开通会员", getSupportFragmentManager(), new ConfirmDialog.OnDialogCallback() {
            @Override
            public void onConfirm() {
                MemberActivity.start(HomePeopleInfoActivity.this);
            }

            @Override
            public void onCancel() {
                if (flag == 0) {
                    finish();
                }
            }

            @Override
            public void onCancelClick() {
                if (flag == 0) {
                    finish();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Defers to the default behaviour; the back key itself is consumed earlier by onKeyDown.
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate so the bus stops delivering to a destroyed
        // page.
        EventBus.getDefault().unregister(this);
    }


    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj carries the map returned by payV2.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String result = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    Log.e("resultStatus", "resultStatus-------------------" + resultStatus);
                    // Status "9000" means success. The result JSON is parsed to get the order's
                    // trade number, which rechargeCsuss reports to the server.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        String resultJson = payResult.getResult();
                        PayResultBean payResultBean = (new Gson()).fromJson(resultJson, PayResultBean.class);
                        rechargeCsuss(payResultBean.alipay_trade_app_pay_response.out_trade_no);
                        ToastUtil.toastLong("支付成功");
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        ToastUtil.toastCenter("支付结果确认中");
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。

                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        Log.e("error", "error: ========" + payResult);
                        ToastUtil.toastCenter("取消支付");
                    } else {
                        ToastUtil.toastCenter("支付失败");
                        // 其他值判断为支付失败
                        Log.e("error", "error: ========" + payResult);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * payV2 blocks until the Alipay flow ends, so it runs on a new thread and hands its result
     * back to mHandler as a SDK_PAY_FLAG message.
     */
    public void alipay(final String orderInfo) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(HomePeopleInfoActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Parses the order JSON returned by rechargeCreate and keeps it in wxPayBean, so wxPayResult
     * can later report its trade number.
     */
    private void startWechatPay(String data) {
        wxPayBean = new Gson().fromJson(data, WxPayBean.class);
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(HomePeopleInfoActivity.this, "WECHAT_APP_ID_PLACEHOLDER");
        iwxapi.registerApp("WECHAT_APP_ID_PLACEHOLDER");
        PayReq req = new PayReq();
        req.appId = "WECHAT_APP_ID_PLACEHOLDER";
        req.partnerId = wxPayBean.partnerid;
        req.prepayId = wxPayBean.prepayid;
        // The package value is the fixed "Sign=WXPay"; every other field comes from the server's
        // order.
        req.packageValue = "Sign=WXPay";
        req.nonceStr = wxPayBean.noncestr;
        req.timeStamp = wxPayBean.timestamp;
        req.sign = wxPayBean.sign;
        iwxapi.sendReq(req);
    }

    /**
     * 微信支付
     *
     * @param wxPayResultEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void wxPayResult(WXPayRerultEvent wxPayResultEvent) {
        // The code comes from the WeChat result event: 0 is success, -1 is an error and -2 is a
        // cancel. Other codes do nothing.
        switch (wxPayResultEvent.code) {
            case 0:
                //充值成功
                ToastUtil.toastCenter("支付成功");
                Log.d("WX", "onResp: resp.errCode = 0   支付成功");
                // On success the trade number of the order held in wxPayBean is reported, and that
                // in turn refreshes the balance.
                rechargeCsuss(wxPayBean.out_trade_no);
                break;
            case -1:
                //充值错误
                ToastUtil.toastCenter("支付错误");
                Log.d("WX", "onResp: resp.errCode = -1  支付错误");
                break;
            case -2:
                //取消充值
                ToastUtil.toastCenter("支付取消");
                Log.d("WX", "onResp: resp.errCode = -2  用户取消");
                break;
            default:
                break;
        }
    }

    /**
     * 充值下单
     *
     * @param payWay 支付方式
     * @param amout  金额
     */
    private void rechargeCreate(int payWay, String amout) {
        isClick = false;
        LoadingDialogUtils.show(HomePeopleInfoActivity.this);
        HashMap<String, Object> params = new HashMap<>();
        params.put("timestamp", TimeUtils.timestampToDate());
        params.put("nonce", TimeUtils.getNonce());
        params.put("token", SharedPrefUtils.getInstance(HomePeopleInfoActivity.this).getString("userToken"));
        params.put("amount", amout);
        // payWay 0 sends type "alipay" and 1 sends "wxpay". Any other value sends no type and
        // starts no payment on success.
        if (payWay == 0) {
            params.put("type", "alipay");
        } else if (payWay == 1) {
            params.put("type", "wxpay");
        }
        LinkedHashMap<String, Object> map = SignUtils.getAfterSortingParams(params);
        String sign = SignUtils.getSign(map);
        map.put("sign", sign);
        final RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        RetrofitManager.getInstance().getHttpService().rechargeCoin(requestBody).enqueue(new Callback<BaseModel<String>>() {
            @Override
            public void onResponse(Call<BaseModel<String>> call, Response<BaseModel<String>> response) {
                LoadingDialogUtils.dismiss();
                if (ValidateUtil.isNotEmpty(response.body())) {
                    // On success, data is the order string for the chosen SDK: Alipay's order info
                    // or WeChat's order JSON.
                    if ("succeed".equals(response.body().code)) {
                        //开始充值
                        if (payWay == 0) {
                            //支付宝
                            alipay(response.body().data);
                        } else if (payWay == 1) {
                            //微信支付
                            startWechatPay(response.body().data);
                        }
                    } else if ("tokenValidateFailed".equals(response.body().msg)) {
                        ToastUtil.toastCenter("登录过期，请重新登录");
                        NewLoginActivity.start(HomePeopleInfoActivity.this);
                        EventBus.getDefault().post(new LoginExpireEvent());
                        finish();
                    } else {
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
     * 充值成功
     *
     * @param outTradeNo 支付单号
     */
    private void rechargeCsuss(String outTradeNo) {
        LoadingDialogUtils.show(HomePeopleInfoActivity.this);
        HashMap<String, Object> params = new HashMap<>();
        params.put("timestamp", TimeUtils.timestampToDate());
        params.put("nonce", TimeUtils.getNonce());
        params.put("token", SharedPrefUtils.getInstance(HomePeopleInfoActivity.this).getString("userToken"));
        // The trade number goes to the server as "no". A "succeed" reply triggers getInfo, which
        // reloads the balance into the open gift dialog.
        params.put("no", outTradeNo);
        LinkedHashMap<String, Object> map = SignUtils.getAfterSortingParams(params);
        String sign = SignUtils.getSign(map);
        map.put("sign", sign);
        final RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        RetrofitManager.getInstance().getHttpService().rechargeCsuss(requestBody).enqueue(new Callback<BaseModel>() {
            @Override
            public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {
                LoadingDialogUtils.dismiss();
                if (ValidateUtil.isNotEmpty(response.body())) {
                    if ("succeed".equals(response.body().code)) {
                        //充值成功
                        getInfo();
                    } else if ("tokenValidateFailed".equals(response.body().msg)) {
                        ToastUtil.toastCenter("登录过期，请重新登录");
                        NewLoginActivity.start(HomePeopleInfoActivity.this);
                        EventBus.getDefault().post(new LoginExpireEvent());
                        finish();
                    } else {
                        ToastUtil.toastCenter(response.body().message);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseModel> call, Throwable t) {
                LoadingDialogUtils.dismiss();
                ToastUtil.toastCenter("网络异常");
            }
        });
    }

    /**
     * 关注用户
     */
    private void userFuser() {
        LoadingDialogUtils.show(HomePeopleInfoActivity.this);
        HashMap<String, Object> params = new HashMap<>();
        params.put("timestamp", TimeUtils.timestampToDate());
        params.put("nonce", TimeUtils.getNonce());
        params.put("token", SharedPrefUtils.getInstance(HomePeopleInfoActivity.this).getString("userToken"));
        // Toggles the follow state. When not followed, the target's user_id is sent; otherwise the
        // existing follow_id is sent.
        if ("0".equals(mData.follow_id)) {
            params.put("user_id", mData.user_id);
        } else {
            params.put("follow_id", mData.follow_id);
        }
        LinkedHashMap<String, Object> map = SignUtils.getAfterSortingParams(params);
        String sign = SignUtils.getSign(map);
        map.put("sign", sign);
        final RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        RetrofitManager.getInstance().getHttpService().userFuser(requestBody).enqueue(new Callback<BaseModel<UserBean>>() {
            @Override
            public void onResponse(Call<BaseModel<UserBean>> call, Response<BaseModel<UserBean>> response) {
                LoadingDialogUtils.dismiss();
                if (ValidateUtil.isEmpty(response.body())) {
                    return;
                }
                if ("succeed".equals(response.body().code)) {
                    // A reply with data means the user is now followed, and its follow_id is
                    // stored. A reply without data means unfollowed, and follow_id is reset to
                    // "0". Both post GuanzhuEvent so other screens can refresh.
                    if (ValidateUtil.isNotEmpty(response.body().data)) {
                        mData.follow_id = response.body().data.follow_id;
                        vLike.setImageResource(R.mipmap.ic_like_select);
                        EventBus.getDefault().post(GuanzhuEvent.getInstance());
                    } else {
                        mData.follow_id = "0";
                        vLike.setImageResource(R.mipmap.ic_like);
                        EventBus.getDefault().post(GuanzhuEvent.getInstance());
                    }
                    // The label is derived from the updated follow_id, so it matches the icon set
                    // just above.
                    vLikeText.setText("0".equals(mData.follow_id) ? "关注" : "已关注");
                } else if ("tokenValidateFailed".equals(response.body().msg)) {
                    ToastUtil.toastCenter("登录过期，请重新登录");
                    NewLoginActivity.start(HomePeopleInfoActivity.this);
                    finish();
                } else {
                    ToastUtil.toastCenter(response.body().message);
                }
            }

            @Override
            public void onFailure(Call<BaseModel<UserBean>> call, Throwable t) {
                LoadingDialogUtils.dismiss();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes the page directly and consumes the event; other keys fall through
        // to the default handling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finish();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 动态图片适配器
     */
    public class DynamicPicAdapter extends BaseRecyclerAdapter<String> {

        /**
         * Wraps mDynPicList. getInfo2 appends to that same list and then notifies this adapter.
         */
        public DynamicPicAdapter(List<String> list) {
            super(list);
        }

        @NonNull
        @Override
        public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The parent is passed as the holder's view; BaseViewHolder is also given the item
            // layout id.
            return new DynHolder(parent);
        }
    }

    /**
     * 节目图片适配器
     */
    public class ProgramPicAdapter extends BaseRecyclerAdapter<String> {

        /**
         * Wraps mProgPicList, which getInfo2 appends to and then notifies.
         */
        public ProgramPicAdapter(List<String> list) {
            super(list);
        }

        @NonNull
        @Override
        public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ProgHolder(parent);
        }
    }

    /**
     * 动态适配器ViewHolder
     */
    public class DynHolder extends BaseViewHolder<String> {

        private final ImageView vDynProPic;

        /**
         * Looks up the thumbnail view in the item view that BaseViewHolder set up from
         * item_dyn_prog_pic.
         */
        public DynHolder(@NonNull View itemView) {
            super(itemView, R.layout.item_dyn_prog_pic);
            vDynProPic = this.itemView.findViewById(R.id.v_dyn_prog_pic);
        }

        @Override
        public void bindData(final String dyn) {
            // Loads the URL with rounded corners. A tap opens the user's full dynamic list, not
            // the tapped image.
            ImageLoaderZb.loadRadiusImg(dyn, vDynProPic);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MyDynamicActivity.start(v.getContext(), mData.user_id, vPeopleDynamicText.getText().toString(), 2);
                }
            });
        }
    }

    /**
     * 节目适配器ViewHolder
     */
    public class ProgHolder extends BaseViewHolder<String> {

        private final ImageView vDynProPic;

        /**
         * Uses the same item layout and image id as DynHolder; only the click target differs.
         */
        public ProgHolder(@NonNull View itemView) {
            super(itemView, R.layout.item_dyn_prog_pic);
            vDynProPic = this.itemView.findViewById(R.id.v_dyn_prog_pic);
        }

        @Override
        public void bindData(final String pro) {
            // A tap opens the user's program list with the current section title and mode 2.
            ImageLoaderZb.loadRadiusImg(pro, vDynProPic);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MyProgramActivity.start(v.getContext(), mData.user_id, vPeopleProgramText.getText().toString(), 2);
                }
            });
        }
    }
}
