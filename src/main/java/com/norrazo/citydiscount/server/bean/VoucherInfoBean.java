/*
 * Carries a status code, a message and five string values, and implements Parcelable so an
 * instance can be flattened into an Android Parcel and rebuilt through CREATOR. writeToParcel and
 * the Parcel constructor handle the same six values in the same order, which the round trip
 * depends on.
 */
package com.norrazo.citydiscount.server.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class VoucherInfoBean implements Parcelable {
    private int code;
    private String sakpay_type;
    private String sak_sid;
    private String img;
    private String company;
    private String disinfo;
    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getSakpay_type() {
        return sakpay_type;
    }

    public void setSakpay_type(String sakpay_type) {
        this.sakpay_type = sakpay_type;
    }

    public String getSak_sid() {
        return sak_sid;
    }

    public void setSak_sid(String sak_sid) {
        this.sak_sid = sak_sid;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getDisinfo() {
        return disinfo;
    }

    public void setDisinfo(String disinfo) {
        this.disinfo = disinfo;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes code first, then five strings. message is not written, so a copy rebuilt from the
        // parcel has a null message even when the source had one.
        dest.writeInt(this.code);
        dest.writeString(this.sakpay_type);
        dest.writeString(this.sak_sid);
        dest.writeString(this.img);
        dest.writeString(this.company);
        dest.writeString(this.disinfo);
    }

    public VoucherInfoBean() {
    }

    protected VoucherInfoBean(Parcel in) {
        // Reads in the same order as writeToParcel, int first, so the first readString lines up
        // with sakpay_type.
        this.code = in.readInt();
        this.sakpay_type = in.readString();
        this.sak_sid = in.readString();
        this.img = in.readString();
        this.company = in.readString();
        this.disinfo = in.readString();
    }

    /**
     * Android finds this public static CREATOR field by name to rebuild instances, and newArray
     * returns an array of nulls of the requested size.
     */
    public static final Parcelable.Creator<VoucherInfoBean> CREATOR = new Parcelable.Creator<VoucherInfoBean>() {
        @Override
        public VoucherInfoBean createFromParcel(Parcel source) {
            return new VoucherInfoBean(source);
        }

        @Override
        public VoucherInfoBean[] newArray(int size) {
            return new VoucherInfoBean[size];
        }
    };
}
