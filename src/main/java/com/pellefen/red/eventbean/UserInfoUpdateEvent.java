/*
 * Field-less event signalling that user information changed; each getInstance call makes a new
 * object.
 */
package com.pellefen.red.eventbean;

/** 用户信息已更新 */
public class UserInfoUpdateEvent {

    public static UserInfoUpdateEvent getInstance() {
        return new UserInfoUpdateEvent();
    }
}
