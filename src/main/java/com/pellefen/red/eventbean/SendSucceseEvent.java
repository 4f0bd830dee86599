/*
 * Event carrying an int type. DynamicDetailsActivity posts it with type 1 after a successful
 * sign-up.
 */
package com.pellefen.red.eventbean;

/** 动态或节目发布、删除成功 */
public class SendSucceseEvent {

    public int type;

    public static SendSucceseEvent getInstance(int type) {
        SendSucceseEvent event = new SendSucceseEvent();
        event.type = type;
        return event;
    }
}
