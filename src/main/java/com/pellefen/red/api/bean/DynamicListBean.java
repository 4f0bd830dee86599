/*
 * Holds one feed post as the server sends it, keeping every value as a string plus a list of image
 * references, and lets the post travel between Android components as a Parcelable. writeToParcel
 * flattens the fields in a fixed order, and the Parcel constructor, reached through CREATOR, reads
 * them back in that same order. The two methods must always be changed together.
 */
package com.pellefen.red.api.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class DynamicListBean implements Parcelable {

    public String dynamic_id;
    public String user_name;
    public String user_id;
    public String type;
    public String gender;
    public String category_id;
    public String local_city;
    public String lc_name;
    public String city;
    public String city_name;
    public String create_time;
    public String program_date;
    public String program_time;
    /**
     * A bean built with the no-argument constructor starts with empty content and counts of "0". A
     * bean rebuilt from a Parcel takes whatever was written instead, including null.
     */
    public String content = "";
    public String praise = "0";
    public String read = "0";
    public String disable_comment;
    public String equal_gender_show;
    public String profession_name;
    public String region_name;
    public String head_url;
    public String jnum;
    public String is_join;
    public String is_praise;
    public String is_timeout;
    public String target1;
    public String target2;
    public String target3;
    public String target4;
    public String category_name;
    public String program_tname;
    public String target1_name;
    public String target2_name;
    public String target3_name;
    public String target4_name;
    public String is_view;
    public List<String> image;

    /**
     * Returns 0 because no file descriptors are written into the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes every field as a string except image, which goes in as a string list between target4
     * and category_name; the flags argument is ignored. Adding a field means adding a write here
     * and a read at the same position in the Parcel constructor, or every later read would pick up
     * the wrong value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.dynamic_id);
        dest.writeString(this.user_name);
        dest.writeString(this.user_id);
        dest.writeString(this.type);
        dest.writeString(this.gender);
        dest.writeString(this.category_id);
        dest.writeString(this.local_city);
        dest.writeString(this.lc_name);
        dest.writeString(this.city);
        dest.writeString(this.city_name);
        dest.writeString(this.create_time);
        dest.writeString(this.program_date);
        dest.writeString(this.program_time);
        dest.writeString(this.content);
        dest.writeString(this.praise);
        dest.writeString(this.read);
        dest.writeString(this.disable_comment);
        dest.writeString(this.equal_gender_show);
        dest.writeString(this.profession_name);
        dest.writeString(this.region_name);
        dest.writeString(this.head_url);
        dest.writeString(this.jnum);
        dest.writeString(this.is_join);
        dest.writeString(this.is_praise);
        dest.writeString(this.is_timeout);
        dest.writeString(this.target1);
        dest.writeString(this.target2);
        dest.writeString(this.target3);
        dest.writeString(this.target4);
        // The image list sits in the middle of the stream rather than after the other fields, and
        // the constructor reads it back at this same position.
        dest.writeStringList(this.image);
        dest.writeString(this.category_name);
        dest.writeString(this.program_tname);
        dest.writeString(this.target1_name);
        dest.writeString(this.target2_name);
        dest.writeString(this.target3_name);
        dest.writeString(this.target4_name);
        dest.writeString(this.is_view);
    }

    /**
     * Leaves every field at its declared default.
     */
    public DynamicListBean() {
    }

    /**
     * Rebuilds a bean by reading values in exactly the order writeToParcel wrote them; for
     * example, the fifth readString yields gender because gender was the fifth value written.
     */
    protected DynamicListBean(Parcel in) {
        this.dynamic_id = in.readString();
        this.user_name = in.readString();
        this.user_id = in.readString();
        this.type = in.readString();
        this.gender = in.readString();
        this.category_id = in.readString();
        this.local_city = in.readString();
        this.lc_name = in.readString();
        this.city = in.readString();
        this.city_name = in.readString();
        this.create_time = in.readString();
        this.program_date = in.readString();
        this.program_time = in.readString();
        this.content = in.readString();
        this.praise = in.readString();
        this.read = in.readString();
        this.disable_comment = in.readString();
        this.equal_gender_show = in.readString();
        this.profession_name = in.readString();
        this.region_name = in.readString();
        this.head_url = in.readString();
        this.jnum = in.readString();
        this.is_join = in.readString();
        this.is_praise = in.readString();
        this.is_timeout = in.readString();
        this.target1 = in.readString();
        this.target2 = in.readString();
        this.target3 = in.readString();
        this.target4 = in.readString();
        // createStringArrayList returns a new ArrayList, or null when a null list was written, so
        // image may be null after unparceling.
        this.image = in.createStringArrayList();
        this.category_name = in.readString();
        this.program_tname = in.readString();
        this.target1_name = in.readString();
        this.target2_name = in.readString();
        this.target3_name = in.readString();
        this.target4_name = in.readString();
        this.is_view = in.readString();
    }

    /**
     * Android uses CREATOR to rebuild beans from a Parcel: createFromParcel delegates to the
     * protected constructor, and newArray allocates an array of the requested size with every slot
     * null.
     */
    public static final Creator<DynamicListBean> CREATOR = new Creator<DynamicListBean>() {
        @Override
        public DynamicListBean createFromParcel(Parcel source) {
            return new DynamicListBean(source);
        }

        @Override
        public DynamicListBean[] newArray(int size) {
            return new DynamicListBean[size];
        }
    };
}
