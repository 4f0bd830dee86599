/*
 * Describes a job category with its sub-jobs and a selection flag, and lets both levels pass
 * through a Parcel. The outer bean writes its four strings, then the sub list, then isChecked as
 * one byte. Its Parcel constructor reads them back in that order and rebuilds each sub entry
 * through SubBean's own Parcelable code.
 */
package com.pellefen.red.api.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class JobBean implements Parcelable {

    /**
     * job_id : 1
     * parent_id : 0
     * name : 社交
     * is_show : 1
     * sub : [{"job_id":"2","parent_id":"1","name":"自由职业","is_show":"1"}]
     */

    public String job_id;
    public String parent_id;
    public String name;
    public String is_show;
    public List<SubBean> sub;
    /**
     * Travels through the Parcel as a single byte, 1 for true and 0 for false.
     */
    public boolean isChecked;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.job_id);
        dest.writeString(this.parent_id);
        dest.writeString(this.name);
        dest.writeString(this.is_show);
        // writeList stores each SubBean along with its class so the constructor can rebuild it;
        // the list must be read back right after is_show.
        dest.writeList(this.sub);
        dest.writeByte(this.isChecked ? (byte) 1 : (byte) 0);
    }

    public JobBean() {
    }

    protected JobBean(Parcel in) {
        this.job_id = in.readString();
        this.parent_id = in.readString();
        this.name = in.readString();
        this.is_show = in.readString();
        // The list is created before readList fills it, so sub is a non-null list after
        // unparceling.
        this.sub = new ArrayList<SubBean>();
        // Passing SubBean's class loader lets the Parcel find SubBean's CREATOR when it reads each
        // element back.
        in.readList(this.sub, SubBean.class.getClassLoader());
        // Any nonzero byte counts as true, matching the 1 or 0 written above.
        this.isChecked = in.readByte() != 0;
    }

    public static final Parcelable.Creator<JobBean> CREATOR = new Parcelable.Creator<JobBean>() {
        @Override
        public JobBean createFromParcel(Parcel source) {
            return new JobBean(source);
        }

        @Override
        public JobBean[] newArray(int size) {
            return new JobBean[size];
        }
    };

    /**
     * Holds one sub-job with its own selection flag. Its Parcel layout is four strings followed by
     * one byte, and its constructor must read them in that order.
     */
    public static class SubBean implements Parcelable {
        /**
         * job_id : 2
         * parent_id : 1
         * name : 自由职业
         * is_show : 1
         */

        public String job_id;
        public String parent_id;
        public String name;
        public String is_show;
        public boolean isChecked;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.job_id);
            dest.writeString(this.parent_id);
            dest.writeString(this.name);
            dest.writeString(this.is_show);
            dest.writeByte(this.isChecked ? (byte) 1 : (byte) 0);
        }

        public SubBean() {
        }

        protected SubBean(Parcel in) {
            this.job_id = in.readString();
            this.parent_id = in.readString();
            this.name = in.readString();
            this.is_show = in.readString();
            this.isChecked = in.readByte() != 0;
        }

        public static final Creator<SubBean> CREATOR = new Creator<SubBean>() {
            @Override
            public SubBean createFromParcel(Parcel source) {
                return new SubBean(source);
            }

            @Override
            public SubBean[] newArray(int size) {
                return new SubBean[size];
            }
        };
    }
}
