/*
 * Field-less event for a successful free unlock; each getInstance call makes a new object.
 */
package com.pellefen.red.eventbean;

/** 免费解锁成功 */
public class FreeUnlockEvent {

    public static FreeUnlockEvent getInstance() {
        return new FreeUnlockEvent();
    }
}
