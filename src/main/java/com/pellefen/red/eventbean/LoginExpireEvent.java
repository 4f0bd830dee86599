package com.pellefen.red.eventbean;

/** 登录过期 */
public class LoginExpireEvent {
}
