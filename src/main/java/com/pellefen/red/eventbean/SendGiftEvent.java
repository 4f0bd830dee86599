package com.pellefen.red.eventbean;

/** 礼物已送出 */
public class SendGiftEvent {
}
