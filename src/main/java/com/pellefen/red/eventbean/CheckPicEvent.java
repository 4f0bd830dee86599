/*
 * Event carrying the key of an image that has been viewed, built through getInstance.
 */
package com.pellefen.red.eventbean;

/** 图片已查看 */
public class CheckPicEvent {

    public String key;

    public static CheckPicEvent getInstance(String key) {
        CheckPicEvent event = new CheckPicEvent();
        event.key = key;
        return event;
    }
}
