/*
 * Holds a user record as public string fields plus a double distance and an int online, and can be
 * passed between Android components as a Parcelable. writeToParcel writes every field in one fixed
 * order and the Parcel constructor reads them back in that same order; CREATOR is the hook Android
 * calls to rebuild instances. The class also extends BaseModel.
 */
package com.pellefen.red.base.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class UserBean extends BaseModel implements Parcelable {

    /**
     * Parcelable hook: createFromParcel delegates to the Parcel constructor, and newArray makes an
     * empty array of the requested size.
     */
    public static final Creator<UserBean> CREATOR = new Creator<UserBean>() {
        @Override
        public UserBean createFromParcel(Parcel in) {
            return new UserBean(in);
        }

        @Override
        public UserBean[] newArray(int size) {
            return new UserBean[size];
        }
    };

    public String user_id;
    public String pid;
    public String token;
    public String user_account;
    public String user_name;
    public String gender;
    public String profession_id;
    public String region_id;
    public String auth;
    public String is_member;
    public String m_expiry;
    public String level;
    public String height;
    public String weight;
    public String country;

    public String province;
    public String city;
    public String create_time;
    public String birthday;
    public String head_image;
    /**
     * The empty-string default holds only for objects built with the no-argument constructor; the
     * Parcel constructor overwrites it with whatever was written, which may be null.
     */
    public String intro = "";

    public String age;
    public String xz;
    public String head_url;
    public String profession_name;
    public String region_name;
    public String qq;
    public String wechat;
    public double distance;
    public int online;
    public String rcoin;
    public String gcoin;
    public String acoin;
    public String aaccount;
    public String afull_name;
    public String user_status;
    public String reason;
    public String step;
    public String follow_id;
    public String follow_num;

    public String be_followed_num;
    public String pcode;
    public String aStat;
    public String is_view;
    public String dist;
    public String unlock;

    public String free_unlock;

    /**
     * All fields start null or zero except intro.
     */
    public UserBean() {
    }

    /**
     * Reads fields strictly in the order writeToParcel writes them; a Parcel carries no field
     * names, so adding, dropping or moving a line on only one side shifts every later value. For
     * example, if pid were removed here alone, the value written for pid would land in token.
     */
    protected UserBean(Parcel in) {
        user_id = in.readString();
        pid = in.readString();
        token = in.readString();
        user_account = in.readString();
        user_name = in.readString();
        gender = in.readString();
        profession_id = in.readString();
        region_id = in.readString();
        auth = in.readString();
        is_member = in.readString();
        m_expiry = in.readString();
        level = in.readString();
        height = in.readString();
        weight = in.readString();
        country = in.readString();
        province = in.readString();
        city = in.readString();
        create_time = in.readString();
        birthday = in.readString();
        head_image = in.readString();
        intro = in.readString();
        age = in.readString();
        xz = in.readString();
        head_url = in.readString();
        profession_name = in.readString();
        region_name = in.readString();
        qq = in.readString();
        wechat = in.readString();
        // Type must match the writer at the same position: distance is the 29th value and is read
        // as a double, online the 30th as an int; reading either as a string would misread the
        // rest of the stream.
        distance = in.readDouble();
        online = in.readInt();
        rcoin = in.readString();
        gcoin = in.readString();
        acoin = in.readString();
        aaccount = in.readString();
        afull_name = in.readString();
        user_status = in.readString();
        reason = in.readString();
        step = in.readString();
        follow_id = in.readString();
        follow_num = in.readString();
        be_followed_num = in.readString();
        pcode = in.readString();
        aStat = in.readString();
        is_view = in.readString();
        dist = in.readString();
        unlock = in.readString();
        free_unlock = in.readString();
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order defines the layout the Parcel constructor must mirror line for line; flags is
        // not used.
        dest.writeString(user_id);
        dest.writeString(pid);
        dest.writeString(token);
        dest.writeString(user_account);
        dest.writeString(user_name);
        dest.writeString(gender);
        dest.writeString(profession_id);
        dest.writeString(region_id);
        dest.writeString(auth);
        dest.writeString(is_member);
        dest.writeString(m_expiry);
        dest.writeString(level);
        dest.writeString(height);
        dest.writeString(weight);
        dest.writeString(country);
        dest.writeString(province);
        dest.writeString(city);
        dest.writeString(create_time);
        dest.writeString(birthday);
        dest.writeString(head_image);
        dest.writeString(intro);
        dest.writeString(age);
        dest.writeString(xz);
        dest.writeString(head_url);
        dest.writeString(profession_name);
        dest.writeString(region_name);
        dest.writeString(qq);
        dest.writeString(wechat);
        dest.writeDouble(distance);
        dest.writeInt(online);
        dest.writeString(rcoin);
        dest.writeString(gcoin);
        dest.writeString(acoin);
        dest.writeString(aaccount);
        dest.writeString(afull_name);
        dest.writeString(user_status);
        dest.writeString(reason);
        dest.writeString(step);
        dest.writeString(follow_id);
        dest.writeString(follow_num);
        dest.writeString(be_followed_num);
        dest.writeString(pcode);
        dest.writeString(aStat);
        dest.writeString(is_view);
        dest.writeString(dist);
        dest.writeString(unlock);
        dest.writeString(free_unlock);
    }
}
