/*
 * Gathers the app's fixed strings in one place: the server base address, failure messages, status
 * words and key names such as user phone, token and location. Each value is an exact string or
 * number, so changing one changes which value anything elsewhere will match against. The keys are
 * grouped loosely by feature, such as push, login steps and third-party login.
 */
package com.pellefen.red.api.bean;

public class Constants {

    public static final String BASE_URL = "https://api.app.example/v0/";

    public static final String LOGIN_EXPIRE = "登录过期，请重新登录";
    public static final String TOKENVALIDATEFAILED = "tokenValidateFailed";
    public static final String USERISNOTMEMBER = "userIsNotMember";//用户未开通会员

    public static final String CITY_JSON = "city_json";
    public static final String CITY_JSON_NO_ADDRESS = "city_json_no_address";
    public static final String CITY_JSON_NEAR = "city_json_near";//除开全国
    public static final String JOB_JSON = "job_json";
    public static final String CODE_SUCCEED = "succeed";
    public static final String NET_FAIL = "网络异常";
    public static final String LOGIN_REGISTER = "login_register";
    public static final String USER_PHONE = "userPhone";
    public static final String USER_TOKEN = "userToken";
    public static final String ISLOGIN = "isLogin";
    public static final String USER_Gender = "userGender";
    public static final String LOGIN_OUT = "login_out";
    public static final String LOCATION_LONG = "location_long";
    public static final String LOCATION_LAT = "location_lat";
    public static final String WxPayAppId = "YOUR_WX_APP_ID";

    //推送
    public static final String CHATLISTHEAD = "chatListHead";
    public static final String CHATACCOUNT = "CHATACCOUNT";
    public static final String PCODE_FAILED = "pcodeFailed";

    /**
     * LOGIN, REGISTER and BINDING each have a value equal to their own name.
     */
    public static final String LOGIN = "LOGIN";
    public static final String REGISTER = "REGISTER";
    public static final String BINDING = "BINDING";

    public static final String OPENID = "openid";
    public static final String UNIONID = "unionid";
    public static final String NIKENAME = "nikename";

    /**
     * The STEP keys use lower-case snake_case values that match field names such as user_account,
     * pcode, head_image and gender in JoinPeopleBean.
     */
    public static final String STEPUSERACCOUNT = "user_account";
    public static final String STEPPCODE = "pcode";
    public static final String STEPHEADIMAGE = "head_image";
    public static final String STEPGANDER = "gender";

    public static final String ISFIRSTINAPP = "isFirstInApp";

    public static final int ISNEEDCODE = 1;
    public static final String INVITECODE = "inviteCode";

}
