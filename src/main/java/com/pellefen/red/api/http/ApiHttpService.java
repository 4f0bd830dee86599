/*
 * Declares the app's HTTP endpoints as a Retrofit interface: Retrofit generates the
 * implementation, and each method becomes a POST to its path, resolved against the client's base
 * URL, with the caller-built RequestBody as the body. Each method returns a Call that has not run
 * yet, so nothing is sent until the caller runs execute or enqueue, and a Retrofit Call can run
 * only once. Replies go through the Gson converter set up in RetrofitManager into BaseModel, whose
 * type argument tells Gson how to shape the payload. Methods that return a raw BaseModel pass Gson
 * no payload type.
 */
package com.pellefen.red.api.http;

import com.pellefen.red.api.bean.AuthInfoBean;
import com.pellefen.red.api.bean.BaseModel;
import com.pellefen.red.api.bean.BillBean;
import com.pellefen.red.api.bean.CityBean;
import com.pellefen.red.api.bean.DynamicListBean;
import com.pellefen.red.api.bean.GiftBean;
import com.pellefen.red.api.bean.GuideBean;
import com.pellefen.red.api.bean.InviteCodeBean;
import com.pellefen.red.api.bean.JobBean;
import com.pellefen.red.api.bean.JoinPeopleBean;
import com.pellefen.red.api.bean.KfBean;
import com.pellefen.red.api.bean.MyGiftBean;
import com.pellefen.red.api.bean.ProgramListBean;
import com.pellefen.red.api.bean.RechargePriceBean;
import com.pellefen.red.api.bean.SysMsgBean;
import com.pellefen.red.api.bean.SystemUpdateBean;
import com.pellefen.red.api.bean.TitleBean;
import com.pellefen.red.api.bean.UploadImgBean;
import com.pellefen.red.api.bean.UserGtitleBean;
import com.pellefen.red.base.bean.UserBean;
import com.pellefen.red.base.bean.UserBeanNoDB;

import java.util.LinkedHashMap;
import java.util.List;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface ApiHttpService {

    /**
     * The payload is read into a LinkedHashMap, so Gson keeps the keys in the order the JSON
     * object lists them, and iteration follows the server's order rather than hash order.
     */
    @Headers("Content-Type:application/json")
    @POST("region/pac")
    Call<BaseModel<LinkedHashMap<String, CityBean>>> getCity(@Body RequestBody requestBody);

    /**
     * Same keyed-map shape as getCity, here with JobBean values, so iteration again follows the
     * key order of the response.
     */
    @Headers("Content-Type:application/json")
    @POST("job/list")
    Call<BaseModel<LinkedHashMap<String, JobBean>>> jobList(@Body RequestBody requestBody);

    /**
     * Unlike the two map endpoints above, this payload is a JSON array, decoded into a list of
     * ProgramListBean.
     */
    @Headers("Content-Type:application/json")
    @POST("category/list")
    Call<BaseModel<List<ProgramListBean>>> categoryList(@Body RequestBody requestBody);

    /**
     * 发送验证码
     */
    @Headers("Content-Type:application/json")
    @POST("sms/send")
    Call<BaseModel> getCode(@Body RequestBody requestBody);

    /**
     * 获取个人信息
     */
    @Headers("Content-Type:application/json")
    @POST("user/info")
    Call<BaseModel<UserBean>> getUserInfo(@Body RequestBody requestBody);

    /**
     * 获取个人信息
     */
    @Headers("Content-Type:application/json")
    @POST("user/info")
    Call<BaseModel<UserBeanNoDB>> getUserInfo2(@Body RequestBody requestBody);

    /**
     * 获取用户列表
     */
    @Headers("Content-Type:application/json")
    @POST("user/list")
    Call<BaseModel<List<UserBean>>> getUserList(@Body RequestBody map);

    /**
     * Raw BaseModel, so the Call gives Gson no payload type and the caller gets only the envelope
     * as BaseModel declares it.
     */
    @Headers("Content-Type:application/json")
    @POST("user/ugen")
    Call<BaseModel> ugen(@Body RequestBody map);

    /**
     * The Content-Type header declared here makes Retrofit send the body as JSON whatever media
     * type the RequestBody was built with, so the caller must put JSON text in it.
     */
    @Headers("Content-Type:application/json")
    @POST("user/regu")
    Call<BaseModel> userRegu(@Body RequestBody map);

    /**
     * 注册
     */
    @Headers("Content-Type:application/json")
    @POST("user/reg")
    Call<BaseModel<UserBean>> register(@Body RequestBody map);

    /**
     * 登录
     */
    @Headers("Content-Type:application/json")
    @POST("user/login")
    Call<BaseModel<UserBean>> login(@Body RequestBody map);

    @Headers("Content-Type:application/json")
    @POST("user/location")
    Call<BaseModel> userLocatin(@Body RequestBody requestBody);

    /**
     * Returns one InviteCodeBean object, not a list, so the server must send an object in the data
     * field.
     */
    @Headers("Content-Type:application/json")
    @POST("spread/poster")
    Call<BaseModel<InviteCodeBean>> getInviteImg(@Body RequestBody requestBody);

    /**
     * Replies with a full UserBean, the same type that login and register return.
     */
    @Headers("Content-Type:application/json")
    @POST("user/minfo")
    Call<BaseModel<UserBean>> userMinfo(@Body RequestBody requestBody);

    /**
     * Also decodes into UserBean, so callers can treat the replies of minfo, pinfo and login the
     * same way.
     */
    @Headers("Content-Type:application/json")
    @POST("user/pinfo")
    Call<BaseModel<UserBean>> userPinfo(@Body RequestBody requestBody);

    @Headers("Content-Type:application/json")
    @POST("user/pcode")
    Call<BaseModel> userPcode(@Body RequestBody requestBody);

    /**
     * List payload: an empty JSON array gives an empty list, while a null data field stays null
     * under Gson.
     */
    @Headers("Content-Type:application/json")
    @POST("user/msg")
    Call<BaseModel<List<SysMsgBean>>> userMsg(@Body RequestBody map);

    @Headers("Content-Type:application/json")
    @POST("user/balipay ")
    Call<BaseModel> bindAlipay(@Body RequestBody map);

    /**
     * 发布动态
     */
    @POST("dynamic/publish")
    Call<BaseModel> publishDynamic(@Body RequestBody map);

    /**
     * The dynamic feed decodes into a list of DynamicListBean.
     */
    @Headers("Content-Type:application/json")
    @POST("dynamic/list")
    Call<BaseModel<List<DynamicListBean>>> listDynamic(@Body RequestBody map);

    @Headers("Content-Type:application/json")
    @POST("user/dynamic")
    Call<BaseModel<List<DynamicListBean>>> userDynamic(@Body RequestBody map);

    /**
     * user/program shares DynamicListBean with the two dynamic list calls above, so all three
     * replies have the same element shape.
     */
    @Headers("Content-Type:application/json")
    @POST("user/program")
    Call<BaseModel<List<DynamicListBean>>> userProgram(@Body RequestBody map);

    /**
     * 发布项目
     */
    @POST("program/publish")
    Call<BaseModel> publishProgram(@Body RequestBody map);

    @Headers("Content-Type:application/json")
    @POST("program/join")
    Call<BaseModel> programJoin(@Body RequestBody requestBody);

    /**
     * program/user and dynamic/puser below both decode into lists of JoinPeopleBean.
     */
    @Headers("Content-Type:application/json")
    @POST("program/user")
    Call<BaseModel<List<JoinPeopleBean>>> programUser(@Body RequestBody requestBody);

    @Headers("Content-Type:application/json")
    @POST("dynamic/puser")
    Call<BaseModel<List<JoinPeopleBean>>> dynamicPuser(@Body RequestBody requestBody);

    @Headers("Content-Type:application/json")
    @POST("dynamic/praise")
    Call<BaseModel> dynamicPraise(@Body RequestBody requestBody);

    /**
     * Returns a single AuthInfoBean object.
     */
    @Headers("Content-Type:application/json")
    @POST("user/ainfo")
    Call<BaseModel<AuthInfoBean>> userAinfo(@Body RequestBody requestBody);

    @Headers("Content-Type:application/json")
    @POST("user/ctitle")
    Call<BaseModel> userCtitle(@Body RequestBody requestBody);

    /**
     * Each JSON array element becomes one BillBean.
     */
    @Headers("Content-Type:application/json")
    @POST("user/bill")
    Call<BaseModel<List<BillBean>>> userBill(@Body RequestBody requestBody);

    /**
     * The payload is read as a plain String. If the server sends an object or array there, Gson
     * fails the conversion, and Retrofit reports it as a call failure.
     */
    @Headers("Content-Type:application/json")
    @POST("legal/plat")
    Call<BaseModel<String>> legalPlat(@Body RequestBody requestBody);

    @Headers("Content-Type:application/json")
    @POST("legal/user")
    Call<BaseModel<String>> legalUser(@Body RequestBody requestBody);

    /**
     * Same String payload as legal/plat and legal/user.
     */
    @Headers("Content-Type:application/json")
    @POST("legal/privete")
    Call<BaseModel<String>> legalPrivete(@Body RequestBody requestBody);

    /**
     * Unlike the three text endpoints above, legal/guide returns a list of GuideBean.
     */
    @Headers("Content-Type:application/json")
    @POST("legal/guide")
    Call<BaseModel<List<GuideBean>>> legalGuide(@Body RequestBody requestBody);

    /**
     * user/fulist and user/fmlist both decode into lists of UserBean, like getUserList.
     */
    @Headers("Content-Type:application/json")
    @POST("user/fulist")
    Call<BaseModel<List<UserBean>>> userFulist(@Body RequestBody requestBody);

    @Headers("Content-Type:application/json")
    @POST("user/fmlist")
    Call<BaseModel<List<UserBean>>> userFmlist(@Body RequestBody requestBody);

    /**
     * 搜索用户
     */
    @Headers("Content-Type:application/json")
    @POST("user/search")
    Call<BaseModel<List<UserBean>>> userSearch(@Body RequestBody requestBody);

    /**
     * Returns one UserBean object, not a list.
     */
    @Headers("Content-Type:application/json")
    @POST("user/record")
    Call<BaseModel<UserBean>> userRecord(@Body RequestBody requestBody);

    @Headers("Content-Type:application/json")
    @POST("user/rinfo")
    Call<BaseModel<UserBean>> userRinfo(@Body RequestBody requestBody);

    @Headers("Content-Type:application/json")
    @POST("user/update")
    Call<BaseModel> updateUserInfo(@Body RequestBody requestBody);

    /**
     * The elements decode as MyGiftBean, not the GiftBean used by gift/list.
     */
    @Headers("Content-Type:application/json")
    @POST("user/uglist")
    Call<BaseModel<List<MyGiftBean>>> userUglist(@Body RequestBody requestBody);

    @Headers("Content-Type:application/json")
    @POST("user/gread")
    Call<BaseModel> userGRead(@Body RequestBody requestBody);

    /**
     * Decodes into a list of UserGtitleBean.
     */
    @Headers("Content-Type:application/json")
    @POST("user/gtitle")
    Call<BaseModel<List<UserGtitleBean>>> userGtitle(@Body RequestBody requestBody);


    @Headers("Content-Type:application/json")
    @POST("user/fuser")
    Call<BaseModel<UserBean>> userFuser(@Body RequestBody requestBody);

    /**
     * A single SystemUpdateBean object is expected in the data field.
     */
    @Headers("Content-Type:application/json")
    @POST("system/upgrade")
    Call<BaseModel<SystemUpdateBean>> systemUpgrade(@Body RequestBody requestBody);

    @Headers("Content-Type:application/json")
    @POST("im/wash")
    Call<BaseModel> imWash(@Body RequestBody requestBody);

    @Headers("Content-Type:application/json")
    @POST("im/rwash")
    Call<BaseModel> imRWash(@Body RequestBody requestBody);

    /**
     * The count arrives as a String, so callers must parse it to use it as a number.
     */
    @Headers("Content-Type:application/json")
    @POST("user/msgnum")
    Call<BaseModel<String>> userMsgNum(@Body RequestBody requestBody);

    @Headers("Content-Type:application/json")
    @POST("recharge/ususs")
    Call<BaseModel> rechargeUsuss(@Body RequestBody requestBody);

    /**
     * Price entries keyed by string in a LinkedHashMap: keys listed as "a", "b", "c" in the JSON
     * iterate as a, b, c.
     */
    @Headers("Content-Type:application/json")
    @POST("recharge/price")
    Call<BaseModel<LinkedHashMap<String, RechargePriceBean>>> rechargePrice(@Body RequestBody requestBody);

    @Headers("Content-Type:application/json")
    @POST("recharge/coin")
    Call<BaseModel<String>> rechargeCoin(@Body RequestBody requestBody);

    /**
     * The payload is a JSON array of strings.
     */
    @Headers("Content-Type:application/json")
    @POST("coin/list")
    Call<BaseModel<List<String>>> coinList(@Body RequestBody requestBody);

    /**
     * The payload is one String, passed back to the caller unparsed.
     */
    @Headers("Content-Type:application/json")
    @POST("recharge/create")
    Call<BaseModel<String>> rechargeCreate(@Body RequestBody requestBody);

    @Headers("Content-Type:application/json")
    @POST("recharge/succ")
    Call<BaseModel> rechargeSucc(@Body RequestBody requestBody);

    @Headers("Content-Type:application/json")
    @POST("recharge/csuss")
    Call<BaseModel> rechargeCsuss(@Body RequestBody requestBody);

    @Headers("Content-Type:application/json")
    @POST("recharge/unlock")
    Call<BaseModel<String>> rechargeUnlock(@Body RequestBody requestBody);

    /**
     * gift/list and gift/uginfo both decode into lists of GiftBean.
     */
    @Headers("Content-Type:application/json")
    @POST("gift/list")
    Call<BaseModel<List<GiftBean>>> giftList(@Body RequestBody requestBody);

    @Headers("Content-Type:application/json")
    @POST("gift/create")
    Call<BaseModel> giftCreate(@Body RequestBody requestBody);

    @Headers("Content-Type:application/json")
    @POST("gift/uginfo")
    Call<BaseModel<List<GiftBean>>> giftUginfo(@Body RequestBody requestBody);

    /**
     * Like login, these login-style endpoints reply with a UserBean.
     */
    @Headers("Content-Type:application/json")
    @POST("site/nlogin")
    Call<BaseModel<UserBean>> siteNlogin(@Body RequestBody requestBody);

    @Headers("Content-Type:application/json")
    @POST("user/logoff")
    Call<BaseModel> logoff(@Body RequestBody requestBody);

    @Headers("Content-Type:application/json")
    @POST("wx/login")
    Call<BaseModel<UserBean>> wxLogin(@Body RequestBody requestBody);

    /**
     * Returns a String payload, like the legal endpoints.
     */
    @Headers("Content-Type:application/json")
    @POST("wx/uinfo")
    Call<BaseModel<String>> wxUinfo(@Body RequestBody requestBody);

    @Headers("Content-Type:application/json")
    @POST("media/del")
    Call<BaseModel> delMyImg(@Body RequestBody requestBody);

    @Headers("Content-Type:application/json")
    @POST("media/del2")
    Call<BaseModel> delMyImg2(@Body RequestBody requestBody);

    @Headers("Content-Type:application/json")
    @POST("user/ugs")
    Call<BaseModel> updateImgType(@Body RequestBody requestBody);

    /**
     * Decodes into a list of TitleBean.
     */
    @Headers("Content-Type:application/json")
    @POST("title/list")
    Call<BaseModel<List<TitleBean>>> title(@Body RequestBody requestBody);

    @Headers("Content-Type:application/json")
    @POST("kf/list")
    Call<BaseModel<List<KfBean>>> kfList(@Body RequestBody requestBody);

    /**
     * No JSON Content-Type header, so the request goes out with the media type the RequestBody
     * carries. setHead, userAuth, wxHead, publishDynamic and publishProgram work the same way.
     */
    @POST("user/gu")
    Call<BaseModel<List<UploadImgBean>>> uploadPic(@Body RequestBody requestBody);

    /**
     * Returns the same UploadImgBean list type as uploadPic, but with the JSON header, so the body
     * must be JSON.
     */
    @Headers("Content-Type:application/json")
    @POST("user/glist")
    Call<BaseModel<List<UploadImgBean>>> getUserPic(@Body RequestBody requestBody);

    /**
     * A single UploadImgBean comes back instead of a list, and the body keeps its own media type.
     */
    @POST("user/head")
    Call<BaseModel<UploadImgBean>> setHead(@Body RequestBody requestBody);

    @POST("user/auth")
    Call<BaseModel<UploadImgBean>> userAuth(@Body RequestBody requestBody);

    /**
     * Raw BaseModel: only the envelope is typed.
     */
    @Headers("Content-Type:application/json")
    @POST("withdraw/create")
    Call<BaseModel> withdrawCreate(@Body RequestBody requestBody);

    @POST("wx/head")
    Call<BaseModel<UploadImgBean>> wxHead(@Body RequestBody requestBody);

    @Headers("Content-Type:application/json")
    @POST("issues/commit")
    Call<BaseModel> issuesCommit(@Body RequestBody requestBody);

}
