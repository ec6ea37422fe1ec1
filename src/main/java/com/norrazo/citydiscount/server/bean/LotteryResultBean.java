/*
 * Carries a lottery result of two ints and five strings, and implements Android Parcelable so it
 * can be flattened into a Parcel and rebuilt. writeToParcel and the private Parcel constructor
 * must handle the fields in the same order, and CREATOR links the two when the framework restores
 * an instance.
 */
package com.norrazo.citydiscount.server.bean;

import android.os.Parcel;
import android.os.Parcelable;

@SuppressWarnings("unused")
public class LotteryResultBean implements Parcelable {

    private int code;
    private int isok;
    private String lotteryid;
    private String lottery_infoid;
    private String aword;
    private String intro;
    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getIsok() {
        return isok;
    }

    public void setIsok(int isok) {
        this.isok = isok;
    }

    public String getLotteryid() {
        return lotteryid;
    }

    public void setLotteryid(String lotteryid) {
        this.lotteryid = lotteryid;
    }

    public String getLottery_infoid() {
        return lottery_infoid;
    }

    public void setLottery_infoid(String lottery_infoid) {
        this.lottery_infoid = lottery_infoid;
    }

    public String getAword() {
        return aword;
    }

    public void setAword(String aword) {
        this.aword = aword;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the bean holds no file descriptors or other special objects.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes code and isok as ints, then the five strings in a fixed order. The private
        // constructor reads them back in exactly this order, so adding or reordering a field means
        // changing both methods at the same position, or the values shift into the wrong fields.
        dest.writeInt(this.code);
        dest.writeInt(this.isok);
        dest.writeString(this.lotteryid);
        dest.writeString(this.lottery_infoid);
        dest.writeString(this.aword);
        dest.writeString(this.intro);
        dest.writeString(this.message);
    }

    /**
     * Declaring the Parcel constructor removes the implicit default one, so this explicit no-arg
     * constructor is what lets other code create an empty bean.
     */
    public LotteryResultBean() {
    }

    /**
     * Private so that only CREATOR rebuilds beans from a Parcel. It reads values positionally,
     * mirroring writeToParcel.
     */
    private LotteryResultBean(Parcel in) {
        this.code = in.readInt();
        this.isok = in.readInt();
        this.lotteryid = in.readString();
        this.lottery_infoid = in.readString();
        this.aword = in.readString();
        this.intro = in.readString();
        this.message = in.readString();
    }

    /**
     * Must be public, static, final and named CREATOR, because Android's Parcelable machinery
     * looks it up by that name to unmarshal instances.
     */
    public static final Creator<LotteryResultBean> CREATOR = new Creator<LotteryResultBean>() {
        @Override
        public LotteryResultBean createFromParcel(Parcel source) {
            return new LotteryResultBean(source);
        }

        @Override
        public LotteryResultBean[] newArray(int size) {
            // Returns an array of the requested size with every slot null.
            return new LotteryResultBean[size];
        }
    };
}
