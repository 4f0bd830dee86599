/*
 * Event carrying the picked images and a parallel list of type strings. getInstance stores both
 * list references as given, so later changes to either list show through the event.
 */
package com.pellefen.red.eventbean;

import com.pellefen.red.api.bean.UserViewInfo;

import java.util.List;

/** 相册选好的图片及其类型，待上传 */
public class UploadPicSuccessEvent {

    public List<UserViewInfo> imgUrl;
    public List<String> imgType;

    public static UploadPicSuccessEvent getInstance(List<UserViewInfo> imgUrl, List<String> imgType) {
        UploadPicSuccessEvent event = new UploadPicSuccessEvent();
        event.imgUrl = imgUrl;
        event.imgType = imgType;
        return event;
    }
}
