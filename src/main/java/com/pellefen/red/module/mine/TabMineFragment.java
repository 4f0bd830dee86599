/*
 * Drives the profile tab: it fills a header from the stored user row and the server profile, and
 * shows a photo strip, a comment grid and a gift grid. It also routes taps to other screens and
 * uploads gallery photos and a new avatar. Every request signs a timestamp, nonce and token with
 * SignUtils, then either posts that map as JSON or sends it as multipart form fields. Callbacks
 * refill the shared lists that back the three adapters and notify them on success. A failure code
 * is passed to setTokenEx, which sends the user to login when the token is rejected. EventBus
 * events trigger reloads or uploads.
 */
package com.pellefen.red.module.mine;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.pellefen.red.R;
import com.pellefen.red.api.bean.BaseModel;
import com.pellefen.red.api.bean.GiftBean;
import com.pellefen.red.api.bean.KfBean;
import com.pellefen.red.api.bean.UploadImgBean;
import com.pellefen.red.api.bean.UserGtitleBean;
import com.pellefen.red.api.bean.UserViewInfo;
import com.pellefen.red.api.http.RetrofitManager;
import com.pellefen.red.base.bean.HxUser;
import com.pellefen.red.base.bean.UserBean;
import com.pellefen.red.base.parent.BaseFragment;
import com.pellefen.red.base.parent.BaseUi;
import com.pellefen.red.base.utils.LoadingDialogUtils;
import com.pellefen.red.base.utils.ToastUtil;
import com.pellefen.red.base.utils.ValidateUtil;
import com.pellefen.red.base.view.MyToolbar;
import com.pellefen.red.eventbean.DeletePicSusEvent;
import com.pellefen.red.eventbean.GuanzhuEvent;
import com.pellefen.red.eventbean.LoginExpireEvent;
import com.pellefen.red.eventbean.UploadPicSuccessEvent;
import com.pellefen.red.eventbean.UserInfoUpdateEvent;
import com.pellefen.red.module.home.adapter.GiftAdapter;
import com.pellefen.red.module.login.NewLoginActivity;
import com.pellefen.red.module.mine.adapter.CommentAdapter;
import com.pellefen.red.module.mine.adapter.UserPicAdapter;
import com.pellefen.red.module.news.ChatActivity;
import com.pellefen.red.utils.ImageLoaderZb;
import com.pellefen.red.utils.ImageUtilsZb;
import com.pellefen.red.utils.LubanUtils;
import com.pellefen.red.utils.SharedPrefUtils;
import com.pellefen.red.utils.SignUtils;
import com.pellefen.red.utils.TimeExchange;
import com.pellefen.red.utils.TimeUtils;
import com.pellefen.red.utils.UploadUtils;
import com.pellefen.red.widget.DefaultIntentView;
import com.pellefen.red.widget.MyPicGPActivity2;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tbruyelle.rxpermissions2.RxPermissions;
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

/**
 * The fragment registers with EventBus in onCreateView and unregisters in onDestroyView, so the
 * subscriber methods only run while a view exists. The lists below outlive the view and are reused
 * when it is rebuilt.
 */
public class TabMineFragment extends BaseFragment {

    @BindView(R.id.toolbar)
    MyToolbar toolbar;
    @BindView(R.id.v_mine_head)
    ImageView vMineHead;
    @BindView(R.id.v_mine_nike_name)
    TextView vMineNikeName;
    @BindView(R.id.v_mine_gander)
    ImageView vMineGander;
    @BindView(R.id.v_mine_age)
    TextView vMineAge;
    @BindView(R.id.v_mine_fans)
    TextView vMineFans;
    @BindView(R.id.v_mine_guanzhu)
    TextView vMineGuanzhu;
    @BindView(R.id.v_ll_gander_member)
    LinearLayout vLlGanderMember;
    @BindView(R.id.v_mine_register_time)
    TextView vMineRegisterTime;
    @BindView(R.id.v_mine_register_time_text)
    TextView vMineRegisterTimeText;
    @BindView(R.id.v_mine_member_icon)
    ImageView vMineMemberIcon;
    @BindView(R.id.v_mine_member_term)
    TextView vMineMemberTerm;
    @BindView(R.id.v_mine_member_text)
    TextView vMineMemberText;
    @BindView(R.id.v_mine_member)
    RelativeLayout vMineMember;
    @BindView(R.id.v_mine_wallet)
    DefaultIntentView vMineWallet;
    @BindView(R.id.v_mine_like)
    DefaultIntentView vMineLike;
    @BindView(R.id.v_mine_like_me)
    DefaultIntentView vMineLikeMe;
    @BindView(R.id.v_mine_gold_coin)
    DefaultIntentView vMineGoldCoin;
    @BindView(R.id.v_mine_saw_me)
    DefaultIntentView vMineSawMe;
    @BindView(R.id.v_mine_blacklist)
    DefaultIntentView vMineBlacklist;
    @BindView(R.id.v_mine_spl)
    SmartRefreshLayout vMineSpl;
    @BindView(R.id.v_mine_info)
    ConstraintLayout vMineInfo;
    @BindView(R.id.v_mine_pic_rv)
    RecyclerView vMinePicRv;
    @BindView(R.id.v_my_pic)
    TextView vMyPic;
    @BindView(R.id.v_mine_upload_pic)
    TextView vMineUploadPic;
    @BindView(R.id.v_mine_pic_comment_rv)
    RecyclerView vMinePicCommentRv;
    @BindView(R.id.v_mine_comment)
    DefaultIntentView vMineComment;
    @BindView(R.id.v_tool_layout)
    FrameLayout vToolLayout;
    @BindView(R.id.v_mine_authentication)
    DefaultIntentView vMineAuthentication;
    @BindView(R.id.v_mine_program)
    DefaultIntentView vMineProgram;
    @BindView(R.id.v_mine_dynamic)
    DefaultIntentView vMineDynamic;
    @BindView(R.id.v_people_gift)
    DefaultIntentView vPeopleGift;
    @BindView(R.id.v_gift_rv)
    RecyclerView vGiftRv;
    @BindView(R.id.v_mine_invite_friend)
    DefaultIntentView vMineInviteFriend;
    @BindView(R.id.v_mine_warning)
    TextView vMineWarning;
    @BindView(R.id.v_mine_service)
    TextView vMineService;

    /**
     * Set in onAttach; kept so the fragment has a context reference once attached.
     */
    private Context mContext;
    private BaseUi baseUi;
    private LubanUtils mLubanUtils;
    private UserBean mUserBean;
    private UserPicAdapter mPicAdapter;
    /**
     * The full photo list, with one entry per server image. It is handed to the gallery screen on
     * a thumbnail tap and counted against the nine-photo limit.
     */
    private List<UserViewInfo> mImgList = new ArrayList<>();
    /**
     * Backs mPicAdapter. Filled with at most the first four items of each server response, so the
     * strip previews only part of mImgList.
     */
    private List<UserViewInfo> mShowImageList = new ArrayList<>();

    /**
     * Customer-service agents from getKfList. Each response is appended without clearing, and the
     * service tap picks one at random.
     */
    private List<KfBean> kfBeanList = new ArrayList<>();
    private Unbinder unbinder;
    /**
     * Local paths of freshly picked and compressed photos waiting to be uploaded. It is cleared at
     * the start of each pick.
     */
    private List<UserViewInfo> imgList = new ArrayList<>();
    private CommentAdapter commentAdapter;
    /**
     * Backs commentAdapter; only getUserComment clears and refills it.
     */
    private List<UserGtitleBean> mCommentList = new ArrayList<>();

    public static TabMineFragment newInstance() {
        return new TabMineFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Stored before any view exists, since onAttach runs ahead of onCreateView.
        mContext = context;
    }

    /**
     * Another screen posts this after editing the profile. Refetching the whole profile redraws
     * the header from the server copy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void update(UserInfoUpdateEvent userInfoUpdateEvent) {
        getUserInfo();
    }

    /**
     * The event carries the image list and the matching type list; they are passed straight
     * through as the two arguments of uploadMyPic.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void uploadPic(UploadPicSuccessEvent uploadPicSuccessEvent) {
        uploadMyPic(uploadPicSuccessEvent.imgUrl, uploadPicSuccessEvent.imgType);
    }

    /**
     * A follow change alters the follow and fan counts, so the profile is fetched again to redraw
     * them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void guanzhu(GuanzhuEvent guanzhuEvent) {
        getUserInfo();
    }

    /**
     * Both photo lists are cleared before refetching. The grid shows empty until the response
     * arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void deletePic(DeletePicSusEvent deletePicSusEvent) {
        mImgList.clear();
        mShowImageList.clear();
        getUserPic();
        mPicAdapter.notifyDataSetChanged();
    }

    /**
     * Inflates the layout and binds the fields before registering with EventBus. A posted event
     * therefore never reaches a handler whose views are unbound.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tab_mine_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Paired with the unregister call in onDestroyView; registering twice without that would
        // make EventBus throw.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    private GiftAdapter mGiftAdapter;

    /**
     * Order matters here. The adapters must exist before getUserPic, getUserComment and
     * getUserGiftList run, because their callbacks call notifyDataSetChanged on them. mLubanUtils
     * must also exist before any upload tap.
     */
    private void initView() {

        baseUi = new BaseUi(this);
        baseUi.setTitle("个人中心");

        baseUi.getMyToolbar().setRightIconButton(R.mipmap.ic_setting, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(v.getContext(), SettingActivity.class));
            }
        });

        // Only pull-to-refresh is used; paging by loading more is turned off.
        vMineSpl.setEnableLoadMore(false);
        //刷新数据
        vMineSpl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The refresh reloads comments, gifts and the profile, but not the photo strip.
                // Each call only enqueues a request, so finishRefresh ends the animation at once
                // instead of waiting for the data.
                getUserComment();
                getUserGiftList();

                getUserInfo();
                //结束刷新动画
                vMineSpl.finishRefresh();
            }
        });
        // Shared compressor for both the photo upload and the avatar flow; each flow sets its own
        // finish listener just before use.
        mLubanUtils = new LubanUtils(getContext());

        getKfList();

        vMineComment.setRightIconVisibility(false);
        vPeopleGift.setRightIconVisibility(false);

        // Reads the locally saved profile row so the header data exists before the server reply.
        // getUserInfo then replaces it.
        mUserBean = SQLite.select()
                .from(UserBean.class)
                .querySingle();
        getUserInfo();
        // Both the photo strip and the comment grid use four columns, which matches the four-item
        // preview limit applied to mShowImageList.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 4);
        vMinePicRv.setLayoutManager(manager);
        GridLayoutManager commentManager = new GridLayoutManager(getActivity(), 4);
        vMinePicCommentRv.setLayoutManager(commentManager);
        // The adapter holds the same list instance that the callbacks mutate. Clearing or adding
        // to mShowImageList followed by notifyDataSetChanged is how the strip updates.
        mPicAdapter = new UserPicAdapter(mShowImageList, 1);
        mPicAdapter.setListener(new UserPicAdapter.OnItemClickListener() {
            @Override
            public void itemOnClick(int position) {
                // Passes the full mImgList, not the four-item preview list, so a tapped position
                // indexes the same photo in the gallery.
                MyPicGPActivity2.start(getActivity(), mImgList, position, 1);
            }
        });
        vMinePicRv.setAdapter(mPicAdapter);

        commentAdapter = new CommentAdapter(mCommentList, getActivity(), 1, "");
        vMinePicCommentRv.setAdapter(commentAdapter);

        vGiftRv.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // mMyGiftList is a field initialised at construction, so it is already non-null here even
        // though it is declared further down.
        mGiftAdapter = new GiftAdapter(mMyGiftList, getContext());
        vGiftRv.setAdapter(mGiftAdapter);

        getUserPic();
        getUserComment();

        getUserGiftList();
    }

    /**
     * Requires mUserBean to be loaded. Flags are compared as strings, so is_member "1" turns the
     * name to the VIP colour and shows the member icon. Gender "1" selects the female icon and
     * also shows the authentication row.
     */
    private void setUserData() {
        ImageLoaderZb.loadRadiusHead(mUserBean.head_url, vMineHead);
        vMineNikeName.setText(mUserBean.user_name);
        vMineAge.setText(mUserBean.age);
        vMineGander.setImageResource("1".equals(mUserBean.gender) ? R.mipmap.ic_female : R.mipmap.ic_man);
        vMineNikeName.setTextColor("1".equals(mUserBean.is_member) ? getResources().getColor(R.color.col_vip) : getResources().getColor(R.color.col_000));
        vMineMemberIcon.setVisibility("1".equals(mUserBean.is_member) ? View.VISIBLE : View.GONE);

        // create_time must be decimal text that fits in an int, because Integer.parseInt throws on
        // anything else, including null.
        vMineRegisterTime.setText(TimeExchange.timestampToString(Integer.parseInt(mUserBean.create_time)));

        vMineAuthentication.setVisibility("1".equals(mUserBean.gender) ? View.VISIBLE : View.GONE);

        // The expiry line needs both conditions. A member whose m_expiry is "0" gets an empty
        // line, and so does a non-member whatever m_expiry holds.
        if ("1".equals(mUserBean.is_member) && !"0".equals(mUserBean.m_expiry)) {
            vMineMemberTerm.setText("有效期至" + TimeExchange.timestampToString(Integer.valueOf(Integer.parseInt(mUserBean.m_expiry))));
        } else {
            vMineMemberTerm.setText("");
        }

        vMineWarning.setSelected(true);
        // The warning text is shown only for user_status "3"; for any other status it is hidden
        // but still given the reason text.
        vMineWarning.setVisibility("3".equals(mUserBean.user_status) ? View.VISIBLE : View.GONE);
        vMineWarning.setText(mUserBean.reason);

        // The resource strings are format templates. follow_num and be_followed_num fill their
        // placeholders, so each template must contain a matching specifier.
        String guanzhu = String.format(getResources().getString(R.string.mine_guanzhu), mUserBean.follow_num);
        vMineGuanzhu.setText(guanzhu);

        String fansText = String.format(getResources().getString(R.string.mine_fans), mUserBean.be_followed_num);
        vMineFans.setText(fansText);

    }

    /**
     * One ButterKnife handler serves every listed view and dispatches on its id. A listed id with
     * no case, or with an empty case, does nothing when tapped.
     */
    @OnClick({R.id.v_mine_service,R.id.v_mine_head, R.id.v_mine_info, R.id.v_mine_like, R.id.v_mine_like_me, R.id.v_mine_saw_me, R.id.v_mine_wallet, R.id.v_mine_member, R.id.v_mine_gold_coin, R.id.v_mine_blacklist, R.id.v_mine_upload_pic, R.id.v_mine_guanzhu, R.id.v_mine_fans, R.id.v_mine_comment, R.id.v_my_pic, R.id.v_people_gift, R.id.v_mine_invite_friend, R.id.v_mine_program, R.id.v_mine_dynamic, R.id.v_mine_authentication, R.id.v_mine_user_guide, R.id.v_mine_pic_comment_rv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //更换头像
            case R.id.v_mine_head:
                selectHeadImg(view);
                break;
            //基本信息
            case R.id.v_mine_info:

                MyInfoActivity.start(view.getContext(), mUserBean);

                break;
            //喜欢的，喜欢我的，看过我的
            case R.id.v_mine_like:
                // MyPrivateActivity receives 0, 1, 2 and 3 for the liked, liked-me, saw-me and
                // blacklist rows; the same screen serves all four.
                MyPrivateActivity.start(view.getContext(), 0);

                break;
            case R.id.v_mine_like_me:
                MyPrivateActivity.start(view.getContext(), 1);
                break;
            case R.id.v_mine_saw_me:
                MyPrivateActivity.start(view.getContext(), 2);
                break;
            //钱包
            case R.id.v_mine_wallet:
                WalletActivity.start(view.getContext());
                break;
            case R.id.v_mine_member:
                MemberActivity.start(view.getContext());
                break;
            case R.id.v_mine_gold_coin:
                GoldCoinActivity.start(view.getContext());
                break;

            case R.id.v_mine_blacklist:
                MyPrivateActivity.start(view.getContext(), 3);

                break;
            case R.id.v_mine_dynamic:
                MyDynamicActivity.start(view.getContext(), "", "", 1);

                break;
            // The cap is nine photos in total, counted from mImgList. With 7 stored photos, the
            // album opens with a selection limit of 9 - 7 = 2. At 9 or more, only a toast appears.
            case R.id.v_mine_upload_pic:
                //上传图片

                if (mImgList.size() >= 9) {
                    ToastUtil.toastCenter("最多只能传9张照片，请删除后再传");
                } else {
                    imgList.clear();
                    ImageUtilsZb.startAlbum(view.getContext(), 9 - mImgList.size(), (ArrayList<AlbumFile> albumFiles) -> {
                        mLubanUtils.lubanImageList(albumFiles);
                        mLubanUtils.setListener(new LubanUtils.OnLubanFinishListener() {
                            @Override
                            public void finish(List<AlbumFile> newList) {
                                // If compression returns nothing, the gallery screen is not
                                // opened. Otherwise the compressed local paths are shown in mode 3
                                // before anything is sent.
                                if (newList.size() > 0) {
                                    for (AlbumFile newAlbumFile : newList) {
                                        imgList.add(new UserViewInfo(newAlbumFile.getPath()));
                                    }
                                    //相册
                                    MyPicGPActivity2.start(view.getContext(), imgList, 0, 3);
                                }

                            }
                        });
                    });
                }
                break;
            // GzFansActivity uses 2 for fans and 1 for follows.
            case R.id.v_mine_fans:
                GzFansActivity.start(view.getContext(), 2);

                break;
            case R.id.v_mine_guanzhu:
                GzFansActivity.start(view.getContext(), 1);

                break;
            // The comment row and the comment grid ids are bound, but their cases do nothing.
            case R.id.v_mine_comment:

                break;

            case R.id.v_my_pic:
                MyPicActivity.start(view.getContext(), "", "", 1);
                break;

            case R.id.v_people_gift:
                MyGiftActivity.start(view.getContext());
                break;
            case R.id.v_mine_program:

                MyProgramActivity.start(view.getContext(), "", "", 1);

                break;
            case R.id.v_mine_invite_friend:

                InviteFriendActivity.start(view.getContext());
                break;
            case R.id.v_mine_authentication:
                AuthenActivity.start(view.getContext());

                break;
            case R.id.v_mine_user_guide:
                UserGuideActivityList.start(getBaseActivity());
                break;
            case R.id.v_mine_service:
                // customer service list not loaded yet
                if (kfBeanList.isEmpty()) {
                    break;
                }
                // Math.random() lies in [0, 1), so the cast gives an index from 0 to size - 1.
                // With three agents and a draw of 0.7, 0.7 × 3 = 2.1 gives index 2.
                int index = (int) (Math.random() * kfBeanList.size());
                // The flag is written before the chat opens, so the preference is already set when
                // the chat screen starts.
                SharedPrefUtils.getInstance(view.getContext()).put("isService", 1);
                starChatActivity(kfBeanList.get(index));
                break;
            case R.id.v_mine_pic_comment_rv:
                break;
        }
    }

    /**
     * The agent is saved as an HxUser row with the same id, name and avatar that are passed as
     * extras.
     */
    private void starChatActivity(KfBean kfBean) {
        // chatType 1 is sent with the agent's id, name and avatar URL as the chat target.
        Intent intent = new Intent(getContext(), ChatActivity.class);
        intent.putExtra("chatType", 1);
        intent.putExtra("userId", kfBean.id);
        intent.putExtra("userTitle", kfBean.name);
        intent.putExtra("userAvatar", kfBean.url);
        // Saving the agent locally keeps a name and avatar on record for the chat user id.
        HxUser hxUser = new HxUser();
        hxUser.userId = kfBean.id;
        hxUser.userName = kfBean.name;
        hxUser.userAvatar = kfBean.url;
        hxUser.save();
        startActivity(intent);

    }

    /**
     * Sends the photos in one multipart request. Only timestamp, nonce and token go into the
     * signature. Each type string becomes a type[] part and each file a galleryFiles[] part, so
     * the two lists are sent in the same order. The loading dialog is dismissed in both callbacks.
     */
    private void uploadMyPic(List<UserViewInfo> newImgList, List<String> uploadPicList) {
        LoadingDialogUtils.show(getActivity());
        HashMap<String, Object> map = new HashMap<>();
        String timestamp = TimeUtils.timestampToDate();
        map.put("timestamp", timestamp);
        String nonce = TimeUtils.getNonce();
        map.put("nonce", nonce);
        String token = SharedPrefUtils.getInstance(getContext()).getString("userToken");
        map.put("token", token);

        // The signature is computed from these three fields only; the type and file parts added
        // later are not part of it.
        LinkedHashMap<String, Object> sortedMap = SignUtils.getAfterSortingParams(map);
        MultipartBody.Builder multipartBody = new MultipartBody.Builder().setType(MultipartBody.FORM);

        String sign = SignUtils.getSign(sortedMap);
        multipartBody.addFormDataPart("sign", sign);
        multipartBody.addFormDataPart("timestamp", timestamp);
        multipartBody.addFormDataPart("nonce", nonce);
        multipartBody.addFormDataPart("token", token);
        for (String type : uploadPicList) {
            multipartBody.addFormDataPart("type[]", type);
            Log.e("type[]=====", type);
        }
        // Each part's media type is looked up from the file name's extension in the JVM's
        // file-name map.
        FileNameMap fileNameMap = URLConnection.getFileNameMap();
        List<File> fileList = new ArrayList<>();
        for (UserViewInfo albumFile : newImgList) {

            File file = new File(albumFile.getUrl());
            fileList.add(file);
            String path = file.getName();
            // The upload list holds local file paths here, taken from UserViewInfo.getUrl.
            RequestBody requestBody = RequestBody.create(MediaType.parse(fileNameMap.getContentTypeFor(path)), file);
            multipartBody.addFormDataPart("galleryFiles[]", path, requestBody);
        }

        RetrofitManager.getInstance().getHttpService().uploadPic(multipartBody.build()).enqueue(new Callback<BaseModel<List<UploadImgBean>>>() {
            @Override
            public void onResponse(Call<BaseModel<List<UploadImgBean>>> call, Response<BaseModel<List<UploadImgBean>>> response) {
                LoadingDialogUtils.dismiss();
                if (ValidateUtil.isEmpty(response.body())) {
                    ToastUtil.toastCenter("上传失败");
                    return;
                }
                // Server items are appended to the existing lists, not replacing them. A six-item
                // reply adds all six to mImgList, adds items 0 to 3 to mShowImageList, and the
                // loop breaks at i = 4.
                if ("succeed".equals(response.body().code)) {
                    for (UploadImgBean bean : response.body().data) {
                        mImgList.add(new UserViewInfo(bean.url, bean.show_type, bean.is_read, bean.key));
                    }
                    for (int i = 0; i < response.body().data.size(); i++) {
                        if (i < 4) {
                            UploadImgBean bean = response.body().data.get(i);
                            mShowImageList.add(new UserViewInfo(bean.url, bean.show_type, bean.is_read, bean.key));
                        } else {
                            break;
                        }
                    }
                    mPicAdapter.notifyDataSetChanged();

                    ToastUtil.toastCenter("上传成功");
                } else {
                    // The fixed failure text is passed as the fallback message instead of the
                    // server's message field.
                    setTokenEx(response.body().msg, "上传失败");
                }
            }

            @Override
            public void onFailure(Call<BaseModel<List<UploadImgBean>>> call, Throwable t) {
                LoadingDialogUtils.dismiss();
                ToastUtil.toastCenter("网络异常");
            }
        });

    }


    @SuppressLint("CheckResult")
    private void selectHeadImg(View view) {
        // RxPermissions emits true only when every requested permission is granted. Denying any
        // one of camera, write or read storage shows the toast instead of opening the picker.
        RxPermissions rxPermissions = new RxPermissions(TabMineFragment.this);
        rxPermissions
                .request(Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    // The single-pick picker result is compressed first, and only then sent to
                    // setHead.
                    if (granted) {
                        ImageUtilsZb.startAlbumBysingle(view.getContext(), albumFiles -> {
                            mLubanUtils.lubanImageList(albumFiles);
                            mLubanUtils.setListener(new LubanUtils.OnLubanFinishListener() {
                                @Override
                                public void finish(List<AlbumFile> newList) {

                                    // A single pick is expected, so only the first compressed file
                                    // is used as the new avatar; a failed one changes nothing.
                                    if (newList.size() > 0) {
                                        setHead(newList.get(0).getPath());
                                    }
                                }
                            });
                        });
                    } else {
                        ToastUtil.toastCenter("需要授权后才能使用");
                    }
                });

    }

    /**
     * Uploads the avatar as a multipart form built by UploadUtils from the same map. On success it
     * shows the returned URL, writes it into the stored profile row and reloads that row.
     */
    public void setHead(String avatarPath) {

        HashMap<String, Object> map = new HashMap<>();
        String timestamp = TimeUtils.timestampToDate();
        map.put("timestamp", timestamp);
        String nonce = TimeUtils.getNonce();
        map.put("nonce", nonce);
        String token = SharedPrefUtils.getInstance(getContext()).getString("userToken");
        map.put("token", token);

        LinkedHashMap<String, Object> sortedMap = SignUtils.getAfterSortingParams(map);
        Log.e("----------", "filePath===" + avatarPath);

        // The file is put into the map only after sortedMap has been built from it.
        File file = new File(avatarPath);
        map.put("headImageFiles", file);

        // Once signed, the sign value is added to map, so the multipart builder sends timestamp,
        // nonce, token, the file and sign together.
        String sign = SignUtils.getSign(sortedMap);

        map.put("sign", sign);
        MultipartBody.Builder multipartBody = UploadUtils.getBuilder(map);

        // The loading dialog is not used here, unlike the photo upload.
        RetrofitManager.getInstance().getHttpService().setHead(multipartBody.build()).enqueue(new Callback<BaseModel<UploadImgBean>>() {

            @Override
            public void onResponse(Call<BaseModel<UploadImgBean>> call, Response<BaseModel<UploadImgBean>> response) {
                if (ValidateUtil.isEmpty(response.body())) {
                    ToastUtil.toastCenter("修改失败");
                    return;
                }
                if ("succeed".equals(response.body().code)) {

                    ToastUtil.toastCenter("修改成功");
                    // The header image is touched only while the view exists. The stored row is
                    // still updated after the view is destroyed.
                    if (getView() != null) {
                        ImageLoaderZb.loadRadiusHead(response.body().data.url, vMineHead);
                    }
                    // The new URL is written to the in-memory bean and saved with update. The row
                    // is then read back so mUserBean matches the database.
                    mUserBean.head_url = response.body().data.url;
                    mUserBean.update();

                    mUserBean = SQLite.select()
                            .from(UserBean.class)
                            .querySingle();
                } else {

                    setTokenEx(response.body().msg, "修改失败");
                }

            }

            @Override
            public void onFailure(Call<BaseModel<UploadImgBean>> call, Throwable t) {
                ToastUtil.toastCenter("网络异常");
            }
        });

    }

    /**
     * Clears mImgList and the preview list mShowImageList before refilling them.
     */
    public void getUserPic() {
        mImgList.clear();
        mShowImageList.clear();
        HashMap<String, Object> map = new HashMap<>();
        map.put("timestamp", TimeUtils.timestampToDate());
        map.put("nonce", TimeUtils.getNonce());
        String token = SharedPrefUtils.getInstance(getContext()).getString("userToken");
        map.put("token", token);
        // The sign is computed before it is put into the map, so the JSON body has the three
        // signed fields plus sign.
        String sign = SignUtils.getSign(SignUtils.getAfterSortingParams(map));

        map.put("sign", sign);
        Gson gson = new Gson();
        String toJson = gson.toJson(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), toJson);

        RetrofitManager.getInstance().getHttpService().getUserPic(requestBody).enqueue(new Callback<BaseModel<List<UploadImgBean>>>() {
            @Override
            public void onResponse(Call<BaseModel<List<UploadImgBean>>> call, Response<BaseModel<List<UploadImgBean>>> response) {
                if (ValidateUtil.isEmpty(response.body())) {
                    return;
                }
                if ("succeed".equals(response.body().code)) {
                    // An empty list leaves both lists as cleared at the start of getUserPic, with
                    // no adapter notification.
                    if (response.body().data.size() > 0) {
                        for (UploadImgBean d : response.body().data) {
                            mImgList.add(new UserViewInfo(d.url, d.show_type, d.is_read, d.key));
                        }
                        // Only the first four items go into the preview strip. With two photos
                        // both appear, and with seven, indices 0 to 3 are kept.
                        for (int i = 0; i < response.body().data.size(); i++) {
                            if (i < 4) {
                                UploadImgBean d = response.body().data.get(i);
                                mShowImageList.add(new UserViewInfo(d.url, d.show_type, d.is_read, d.key));
                            } else {
                                break;
                            }
                        }
                        mPicAdapter.notifyDataSetChanged();
                    }
                } else {
                    setTokenEx(response.body().msg, response.body().message);
                }
            }

            @Override
            public void onFailure(Call<BaseModel<List<UploadImgBean>>> call, Throwable t) {
                ToastUtil.toastCenter("网络异常");
            }
        });
    }

    /**
     * Clears the comment list and its rows before requesting. The adapter is told to redraw again
     * when a non-empty result arrives.
     */
    public void getUserComment() {
        mCommentList.clear();
        commentAdapter.notifyDataSetChanged();
        HashMap<String, Object> map = new HashMap<>();
        map.put("timestamp", TimeUtils.timestampToDate());
        map.put("nonce", TimeUtils.getNonce());
        String token = SharedPrefUtils.getInstance(getContext()).getString("userToken");
        map.put("token", token);
        String sign = SignUtils.getSign(SignUtils.getAfterSortingParams(map));

        map.put("sign", sign);
        Gson gson = new Gson();
        String toJson = gson.toJson(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), toJson);

        RetrofitManager.getInstance().getHttpService().userGtitle(requestBody).enqueue(new Callback<BaseModel<List<UserGtitleBean>>>() {
            @Override
            public void onResponse(Call<BaseModel<List<UserGtitleBean>>> call, Response<BaseModel<List<UserGtitleBean>>> response) {
                if (ValidateUtil.isEmpty(response.body())) {
                    return;
                }
                if ("succeed".equals(response.body().code)) {
                    // A successful reply with no items leaves the grid empty, since the list was
                    // already cleared and redrawn.
                    if (response.body().data.size() > 0) {
                        mCommentList.addAll(response.body().data);
                        commentAdapter.notifyDataSetChanged();
                    }
                } else {

                    setTokenEx(response.body().msg, response.body().message);
                }
            }

            @Override
            public void onFailure(Call<BaseModel<List<UserGtitleBean>>> call, Throwable t) {
                ToastUtil.toastCenter("网络异常");
            }
        });
    }

    /**
     * Called once from initView. A successful reply appends to kfBeanList, and the service tap
     * does nothing until this list has entries.
     */
    public void getKfList() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("timestamp", TimeUtils.timestampToDate());
        map.put("nonce", TimeUtils.getNonce());
        String token = SharedPrefUtils.getInstance(getContext()).getString("userToken");
        map.put("token", token);
        String sign = SignUtils.getSign(SignUtils.getAfterSortingParams(map));

        map.put("sign", sign);
        Gson gson = new Gson();
        String toJson = gson.toJson(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), toJson);

        RetrofitManager.getInstance().getHttpService().kfList(requestBody).enqueue(new Callback<BaseModel<List<KfBean>>>() {
            @Override
            public void onResponse(Call<BaseModel<List<KfBean>>> call, Response<BaseModel<List<KfBean>>> response) {
                if (ValidateUtil.isNotEmpty(response.body())) {
                    if ("succeed".equals(response.body().code)) {
                        // Appends without clearing, so each call to getKfList adds the returned
                        // agents again.
                        kfBeanList.addAll(response.body().data);
                    } else {
                        setTokenEx(response.body().msg, response.body().message);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseModel<List<KfBean>>> call, Throwable t) {
                ToastUtil.toastCenter("网络异常");
            }
        });
    }

    /**
     * Loads the server profile and makes it the current mUserBean. It persists the profile with
     * update and redraws the header through setUserData. The token is read with getActivity as the
     * context.
     */
    private void getUserInfo() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("timestamp", TimeUtils.timestampToDate());
        map.put("nonce", TimeUtils.getNonce());
        String token = SharedPrefUtils.getInstance(getActivity()).getString("userToken");
        map.put("token", token);

        LinkedHashMap<String, Object> sortedMap = SignUtils.getAfterSortingParams(map);
        String sign = SignUtils.getSign(sortedMap);

        // This serializes sortedMap rather than map. The JSON therefore keeps the sorted key order with
        // sign added last.
        sortedMap.put("sign", sign);
        Gson gson = new Gson();
        String toJson = gson.toJson(sortedMap);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), toJson);
        RetrofitManager.getInstance().getHttpService().getUserInfo(requestBody).enqueue(new Callback<BaseModel<UserBean>>() {
            @Override
            public void onResponse(Call<BaseModel<UserBean>> call, Response<BaseModel<UserBean>> response) {
                // Nothing is shown unless ValidateUtil accepts the body, so an empty response is
                // silently ignored, and nothing once the view is gone.
                if (ValidateUtil.isNotEmpty(response.body()) && getView() != null) {
                    if ("succeed".equals(response.body().code)) {
                        // The server copy replaces the bean that initView loaded from the
                        // database, and update writes it back to the stored row.
                        mUserBean = response.body().data;
                        mUserBean.update();
                        ImageLoaderZb.loadRadiusHead(mUserBean.head_url, vMineHead);

                        setUserData();
                    } else {
                        setTokenEx(response.body().msg, response.body().message);
                    }
                }
            }

            @Override

            public void onFailure(Call<BaseModel<UserBean>> call, Throwable t) {
                ToastUtil.toastCenter("网络异常");
            }
        });
    }

    /**
     * Fetches another user's profile by uid, without a token, and uses only its head_url for this
     * fragment's avatar view.
     */
    private void getUserHead(String mgUserId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("timestamp", TimeUtils.timestampToDate());
        map.put("nonce", TimeUtils.getNonce());

        // uid is added before sorting, so it is part of the signed fields along with timestamp and
        // nonce.
        map.put("uid", mgUserId);

        LinkedHashMap<String, Object> sortedMap = SignUtils.getAfterSortingParams(map);
        String sign = SignUtils.getSign(sortedMap);

        sortedMap.put("sign", sign);
        Gson gson = new Gson();
        String toJson = gson.toJson(sortedMap);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), toJson);
        RetrofitManager.getInstance().getHttpService().userMinfo(requestBody).enqueue(new Callback<BaseModel<UserBean>>() {
            @Override
            public void onResponse(Call<BaseModel<UserBean>> call, Response<BaseModel<UserBean>> response) {
                if (ValidateUtil.isNotEmpty(response.body()) && getView() != null) {
                    if ("succeed".equals(response.body().code)) {
                        ImageLoaderZb.loadRadiusHead(response.body().data.head_url, vMineHead);
                    } else {
                        setTokenEx(response.body().msg, response.body().message);
                    }
                }
            }

            // A network failure here is ignored, with no toast.
            @Override

            public void onFailure(Call<BaseModel<UserBean>> call, Throwable t) {

            }
        });
    }


    /**
     * A msg of "tokenValidateFailed" counts as an expired login: it shows the expiry toast, opens
     * the login screen and posts LoginExpireEvent. Any other msg shows the second argument as the
     * toast.
     */
    private void setTokenEx(String msg, String message) {
        if ("tokenValidateFailed".equals(msg)) {
            ToastUtil.toastCenter("登录过期，请重新登录");
            NewLoginActivity.start(getBaseActivity());
            EventBus.getDefault().post(new LoginExpireEvent());
        } else {
            ToastUtil.toastCenter(message);
        }
    }

    /**
     * Backs mGiftAdapter, which is shown in the three-column gift grid.
     */
    private List<GiftBean> mMyGiftList = new ArrayList<>();

    /**
     * Clears the gift list before requesting but redraws only on success, so the old rows stay on
     * screen until the reply arrives.
     */
    public void getUserGiftList() {
        mMyGiftList.clear();
        HashMap<String, Object> map = new HashMap<>();
        map.put("timestamp", TimeUtils.timestampToDate());
        map.put("nonce", TimeUtils.getNonce());
        String token = SharedPrefUtils.getInstance(getContext()).getString("userToken");
        map.put("token", token);
        String sign = SignUtils.getSign(SignUtils.getAfterSortingParams(map));

        map.put("sign", sign);
        Gson gson = new Gson();
        String toJson = gson.toJson(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), toJson);
        RetrofitManager.getInstance().getHttpService().giftUginfo(requestBody).enqueue(new Callback<BaseModel<List<GiftBean>>>() {
            @Override
            public void onResponse(Call<BaseModel<List<GiftBean>>> call, Response<BaseModel<List<GiftBean>>> response) {
                // A body rejected by ValidateUtil is dropped silently and the gift list stays
                // cleared.
                if (ValidateUtil.isEmpty(response.body())) {
                    return;
                }
                if ("succeed".equals(response.body().code)) {
                    // The whole returned list is appended; unlike the photo strip, there is no
                    // limit on how many gifts are shown.
                    mMyGiftList.addAll(response.body().data);
                    mGiftAdapter.notifyDataSetChanged();
                } else {

                    setTokenEx(response.body().msg, response.body().message);
                }
            }

            @Override
            public void onFailure(Call<BaseModel<List<GiftBean>>> call, Throwable t) {
                ToastUtil.toastCenter("网络异常");
            }
        });
    }

    /**
     * Undoes both steps of onCreateView. ButterKnife views are released, and the EventBus
     * registration ends, so a later onCreateView can register again without a duplicate.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }
}
