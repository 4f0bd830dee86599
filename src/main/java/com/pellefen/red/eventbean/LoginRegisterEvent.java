/*
 * Event holding a login-state type string and a free-form tag, both set together by getInstance.
 */
package com.pellefen.red.eventbean;

/** 登录注册状态：type "1" 登录成功，"0" 退出登录 */
public class LoginRegisterEvent {

    public String type;
    public String tag;

    public static LoginRegisterEvent getInstance(String type, String tag) {
        LoginRegisterEvent event = new LoginRegisterEvent();
        event.type = type;
        event.tag = tag;
        return event;
    }
}
