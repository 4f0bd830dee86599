/*
 * Event carrying the region id of the city chosen on the home screen.
 */
package com.pellefen.red.eventbean;

/** 首页选择城市，id 为地区 id */
public class HomeCityEvent {

    public String id;

    public static HomeCityEvent getInstance(String id) {
        HomeCityEvent event = new HomeCityEvent();
        event.id = id;
        return event;
    }
}
