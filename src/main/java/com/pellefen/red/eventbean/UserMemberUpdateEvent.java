package com.pellefen.red.eventbean;

/** 会员状态已更新 */
public class UserMemberUpdateEvent {
}
