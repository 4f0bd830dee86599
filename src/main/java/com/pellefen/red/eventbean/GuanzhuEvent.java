/*
 * Field-less event for a change in follow status; each getInstance call makes a new object.
 */
package com.pellefen.red.eventbean;

/** 关注状态变化 */
public class GuanzhuEvent {

    public static GuanzhuEvent getInstance() {
        return new GuanzhuEvent();
    }
}
