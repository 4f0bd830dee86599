/*
 * Carries a login callback result, made up of an int error code, error text, a transaction string
 * and an openId. The result can be packed into a Parcel and rebuilt from it through CREATOR and
 * the protected constructor.
 */
package com.pellefen.red.api.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class WxLoginBackBean implements Parcelable {
    public int errCode;
    public String errStr;
    public String transaction;
    public String openId;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // errCode goes first as an int, so the constructor must read it with readInt before the
        // three strings, which follow in this same order.
        dest.writeInt(this.errCode);
        dest.writeString(this.errStr);
        dest.writeString(this.transaction);
        dest.writeString(this.openId);
    }

    public WxLoginBackBean() {
    }

    protected WxLoginBackBean(Parcel in) {
        this.errCode = in.readInt();
        this.errStr = in.readString();
        this.transaction = in.readString();
        this.openId = in.readString();
    }

    public static final Parcelable.Creator<WxLoginBackBean> CREATOR = new Parcelable.Creator<WxLoginBackBean>() {
        @Override
        public WxLoginBackBean createFromParcel(Parcel source) {
            return new WxLoginBackBean(source);
        }

        @Override
        public WxLoginBackBean[] newArray(int size) {
            return new WxLoginBackBean[size];
        }
    };
}
