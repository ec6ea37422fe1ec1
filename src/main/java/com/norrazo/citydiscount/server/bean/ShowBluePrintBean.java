/*
 * One page of photos, each a ListBean that can be written to a Parcel and rebuilt from one.
 * writeToParcel and the Parcel constructor must stay in step: both handle eight strings and then
 * two ints, in the same order. CREATOR is what the platform uses to rebuild a bean or an array on
 * the receiving side. The setters for ids, author, head picture and like flag let a screen change
 * a photo in place before passing it on.
 */
package com.norrazo.citydiscount.server.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * One page of photos.
 */
@SuppressWarnings("unused")
public class ShowBluePrintBean {

    private int code;
    private String message;
    private int totalpage;
    private List<ListBean> list;

    public int getTotalpage() {
        return totalpage;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Parcelable, since screens pass it on as an Intent extra.
     */
    public static class ListBean implements Parcelable {

        private String photoid;
        private String photo_userid;
        private String nickname;
        private String head_img;
        private String img;
        private String message;
        private String dtime;
        /**
         * setIslike changes the flag on this copy only; ups is not touched, so any like count
         * shown must be updated separately.
         */
        private String islike;
        /**
         * ups and review_nums have no setters, so they keep the values read from the answer or
         * rebuilt from a Parcel.
         */
        private int ups;
        private int review_nums;

        public String getPhotoid() {
            return photoid;
        }

        public void setPhotoid(String photoid) {
            this.photoid = photoid;
        }

        public String getPhoto_userid() {
            return photo_userid;
        }

        public void setPhoto_userid(String photo_userid) {
            this.photo_userid = photo_userid;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getHead_img() {
            return head_img;
        }

        public void setHead_img(String head_img) {
            this.head_img = head_img;
        }

        public String getImg() {
            return img;
        }

        public String getEssage() {
            return message;
        }

        public String getDtime() {
            return dtime;
        }

        public String getIslike() {
            return islike;
        }

        public void setIslike(String islike) {
            this.islike = islike;
        }

        public int getUps() {
            return ups;
        }

        public int getReview_nums() {
            return review_nums;
        }

        /**
         * Declaring the Parcel constructor removes Java's default one, so this keeps new
         * ListBean() available.
         */
        public ListBean() {
        }

        @Override
        public int describeContents() {
            // 0 means none of the written contents is a file descriptor.
            return 0;
        }

        /**
         * Writes the fields in declaration order; the Parcel constructor reads them back in the same
         * order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // A new field must be added here and in the Parcel constructor at the same place, or
            // every later read shifts. For example, dropping the img write would make the
            // constructor read message into img.
            dest.writeString(this.photoid);
            dest.writeString(this.photo_userid);
            dest.writeString(this.nickname);
            dest.writeString(this.head_img);
            dest.writeString(this.img);
            dest.writeString(this.message);
            dest.writeString(this.dtime);
            dest.writeString(this.islike);
            dest.writeInt(this.ups);
            dest.writeInt(this.review_nums);
        }

        /**
         * It is protected, so code outside the package that is not a subclass builds a bean from a
         * Parcel only through CREATOR.
         */
        protected ListBean(Parcel in) {
            this.photoid = in.readString();
            this.photo_userid = in.readString();
            this.nickname = in.readString();
            this.head_img = in.readString();
            this.img = in.readString();
            this.message = in.readString();
            this.dtime = in.readString();
            this.islike = in.readString();
            this.ups = in.readInt();
            this.review_nums = in.readInt();
        }

        /**
         * The platform finds this field by the name CREATOR when unparcelling, so it must stay
         * public static final under that name.
         */
        public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
            @Override
            public ListBean createFromParcel(Parcel source) {
                return new ListBean(source);
            }

            @Override
            public ListBean[] newArray(int size) {
                // Returns an array of nulls of the given size for the platform to fill.
                return new ListBean[size];
            }
        };
    }
}
