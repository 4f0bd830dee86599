/*
 * Event carrying the id of the item that was liked. DynamicDetailsActivity posts it after a
 * successful like request.
 */
package com.pellefen.red.eventbean;

/** 点赞成功，id 为动态 id */
public class DianzanSuccessEvent {

    public String id;

    public static DianzanSuccessEvent getInstance(String id) {
        DianzanSuccessEvent event = new DianzanSuccessEvent();
        event.id = id;
        return event;
    }
}
