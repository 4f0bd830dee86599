/*
 * Holds one image for the preview library: its URL plus a display type, a read flag and a key, all
 * as strings. It is Parcelable so that lists of it can pass between screens, which means
 * writeToParcel and the Parcel constructor must keep the same field order.
 */
package com.pellefen.red.api.bean;

import android.os.Parcel;

import com.previewlibrary.entity.IThumbViewInfo;

/**
 * 一张图片：地址，showType "1" 公开 / "2" 阅后即焚，isRead "0" 未看 / "1" 已看，key 为图片标识
 */
public class UserViewInfo implements IThumbViewInfo {

    private String url;
    private String showType;
    private String isRead;
    private String key;

    /**
     * Used for plain images such as a post's photos; showType, isRead and key stay null.
     */
    public UserViewInfo(String url) {
        this.url = url;
    }

    public UserViewInfo(String url, String showType, String isRead, String key) {
        this.url = url;
        this.showType = showType;
        this.isRead = isRead;
        this.key = key;
    }

    /**
     * Reads the four strings back in the order writeToParcel wrote them (url, showType, isRead,
     * key). Changing one order without the other would silently swap fields.
     */
    protected UserViewInfo(Parcel in) {
        this(in.readString(), in.readString(), in.readString(), in.readString());
    }

    public String getUrl() {
        return url;
    }

    public String getShowType() {
        return showType;
    }

    public void setShowType(String showType) {
        this.showType = showType;
    }

    public String getIsRead() {
        return isRead;
    }

    public void setIsRead(String isRead) {
        this.isRead = isRead;
    }

    public String getKey() {
        return key;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(showType);
        dest.writeString(isRead);
        dest.writeString(key);
    }

    /**
     * Parcelable creator that rebuilds items through the Parcel constructor.
     */
    public static final Creator<UserViewInfo> CREATOR = new Creator<UserViewInfo>() {
        @Override
        public UserViewInfo createFromParcel(Parcel in) {
            return new UserViewInfo(in);
        }

        @Override
        public UserViewInfo[] newArray(int size) {
            return new UserViewInfo[size];
        }
    };
}
