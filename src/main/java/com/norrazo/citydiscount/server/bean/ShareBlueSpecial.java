/*
 * Holds a reply made of a status code and message, header values such as title, banner and paging
 * counts, and a list of ListBean entries. Code outside this package can only read the outer class.
 * ListBean adds setters so an entry can be changed in place, and implements Parcelable so entries
 * can be flattened into an Android Parcel and rebuilt. A round trip depends on writeToParcel and
 * the Parcel constructor handling the same fields in the same order, because a parcel stores bare
 * values without names.
 */
package com.norrazo.citydiscount.server.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Fields have package access and no setters, so values are assigned only by code in this package
 * or by reflection. An instance made with the default constructor returns 0 from the int getters
 * and null from the rest.
 */
public class ShareBlueSpecial {
    int code;
    String message;
    int specialid;
    String title;
    /**
     * hits and total are kept as strings, unlike totalpage, so any arithmetic on them needs a
     * parse by the caller, and that parse fails on null or non-numeric text.
     */
    String hits;
    String enddtime;
    String total;
    int totalpage;
    String banner;

    /**
     * Stays null unless assigned, so getList can return null as well as an empty list, and
     * iterating it unchecked throws NullPointerException.
     */
    List<ListBean> list;

    public int getCode() {
        return code;
    }

    public int getSpecialid() {
        return specialid;
    }

    public String getTitle() {
        return title;
    }

    public String getBanner() {
        return banner;
    }

    public String getHits() {
        return hits;
    }

    public String getEnddtime() {
        return enddtime;
    }

    public String getMessage() {
        return message;
    }

    public String getTotal() {
        return total;
    }

    public int getTotalpage() {
        return totalpage;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Every field has a setter, so a count or flag such as ups or isup can be updated on an
     * existing entry without rebuilding the list.
     */
    public static class ListBean implements Parcelable {
        private String head_img;
        private String nickname;
        private String photo_userid;
        private String message;
        private String keys;
        private int recommend;
        private String photoid;
        private String lat;
        private String lng;
        private String img;
        private String address;
        private int review_nums;
        private String likes;
        private String islike;
        private String dtime;
        private int isend;
        private int ups;
        private int isup;

        public int getUps() {
            return ups;
        }

        public void setUps(int ups) {
            this.ups = ups;
        }

        public int getIsup() {
            return isup;
        }

        public void setIsup(int isup) {
            this.isup = isup;
        }

        public String getHead_img() {
            return head_img;
        }

        public void setHead_img(String head_img) {
            this.head_img = head_img;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getPhoto_userid() {
            return photo_userid;
        }

        public void setPhoto_userid(String photo_userid) {
            this.photo_userid = photo_userid;
        }

        /**
         * getEssage and setEssage are the only accessors of the message field.
         */
        public String getEssage() {
            return message;
        }

        public void setEssage(String message) {
            this.message = message;
        }

        public String getKeys() {
            return keys;
        }

        public void setKeys(String keys) {
            this.keys = keys;
        }

        public int getRecommend() {
            return recommend;
        }

        public void setRecommend(int recommend) {
            this.recommend = recommend;
        }

        public String getPhotoid() {
            return photoid;
        }

        public void setPhotoid(String photoid) {
            this.photoid = photoid;
        }

        public String getLat() {
            return lat;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public String getLng() {
            return lng;
        }

        public void setLng(String lng) {
            this.lng = lng;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public int getReview_nums() {
            return review_nums;
        }

        public void setReview_nums(int review_nums) {
            this.review_nums = review_nums;
        }

        public String getLikes() {
            return likes;
        }

        public void setLikes(String likes) {
            this.likes = likes;
        }

        public String getIslike() {
            return islike;
        }

        public void setIslike(String islike) {
            this.islike = islike;
        }

        public String getDtime() {
            return dtime;
        }

        public void setDtime(String dtime) {
            this.dtime = dtime;
        }

        public int getIsend() {
            return isend;
        }

        public void setIsend(int isend) {
            this.isend = isend;
        }

        /**
         * Leaves every field at its default, null for strings and zero for ints; the Parcel
         * constructor is protected and is reached through CREATOR instead.
         */
        public ListBean() {
        }

        @Override
        public int describeContents() {
            // Returns 0 because no field is a file descriptor, the only kind of content this value
            // reports.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes 18 values, thirteen strings and five ints, in field declaration order, and
            // ignores flags. Reordering, adding or dropping a line here without the same change in
            // the Parcel constructor shifts every later read; for example, writing ups before
            // isend would swap their values on the receiving side.
            dest.writeString(this.head_img);
            dest.writeString(this.nickname);
            dest.writeString(this.photo_userid);
            dest.writeString(this.message);
            dest.writeString(this.keys);
            dest.writeInt(this.recommend);
            dest.writeString(this.photoid);
            dest.writeString(this.lat);
            dest.writeString(this.lng);
            dest.writeString(this.img);
            dest.writeString(this.address);
            dest.writeInt(this.review_nums);
            dest.writeString(this.likes);
            dest.writeString(this.islike);
            dest.writeString(this.dtime);
            dest.writeInt(this.isend);
            dest.writeInt(this.ups);
            dest.writeInt(this.isup);
        }

        /**
         * Reads in exactly the order writeToParcel writes, so each readString or readInt lines up
         * with its matching write, and a null string comes back as null.
         */
        protected ListBean(Parcel in) {
            this.head_img = in.readString();
            this.nickname = in.readString();
            this.photo_userid = in.readString();
            this.message = in.readString();
            this.keys = in.readString();
            this.recommend = in.readInt();
            this.photoid = in.readString();
            this.lat = in.readString();
            this.lng = in.readString();
            this.img = in.readString();
            this.address = in.readString();
            this.review_nums = in.readInt();
            this.likes = in.readString();
            this.islike = in.readString();
            this.dtime = in.readString();
            this.isend = in.readInt();
            this.ups = in.readInt();
            this.isup = in.readInt();
        }

        /**
         * Android looks up a public static field named CREATOR to rebuild Parcelable objects, so
         * renaming or removing it breaks unparceling of ListBean and of arrays or lists of it.
         */
        public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
            @Override
            public ListBean createFromParcel(Parcel source) {
                return new ListBean(source);
            }

            @Override
            public ListBean[] newArray(int size) {
                // Allocates an array of size null slots, used when a parcel holds several entries.
                return new ListBean[size];
            }
        };
    }
}
