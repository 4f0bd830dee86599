/*
 * Field-less event signalling that an image was deleted; each getInstance call returns a new
 * object.
 */
package com.pellefen.red.eventbean;

/** 图片已删除 */
public class DeletePicSusEvent {

    public static DeletePicSusEvent getInstance() {
        return new DeletePicSusEvent();
    }
}
