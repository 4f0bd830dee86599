/*
 * Event carrying whether the home list should show only online users.
 */
package com.pellefen.red.eventbean;

/** 首页只看在线 */
public class OnlineEvent {

    public boolean isOnline;

    public static OnlineEvent getInstance(boolean isOnline) {
        OnlineEvent event = new OnlineEvent();
        event.isOnline = isOnline;
        return event;
    }
}
