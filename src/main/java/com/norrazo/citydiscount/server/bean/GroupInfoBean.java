/*
 * Holds a group goods item's details and is also the cart row DBManager stores. Extending
 * ActiveAndroid's Model lets the object be saved to, loaded from and deleted from the GroupInfo
 * table. Only the @Column fields map to columns; every other field lives in memory only.
 */
package com.norrazo.citydiscount.server.bean;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

/**
 * Group goods details. Also the cart row that DBManager keeps: the @Column fields are stored, and
 * a row is found by its title and intro. banner holds image addresses joined by "|".
 */
@Table(name = "GroupInfo")
@SuppressWarnings("unused")
public class GroupInfoBean extends Model {

    private int code;
    private String message;
    /**
     * Only these six fields are stored, so a row loaded from the table has banner, score, endtime
     * and the other unannotated fields left null or 0.
     */
    @Column(name = "groupid")
    private long groupid;
    @Column(name = "title")
    private String title;
    @Column(name = "intro")
    private String intro;
    @Column(name = "img")
    private String img;
    @Column(name = "price")
    private String price;
    @Column(name = "market_price")
    private String market_price;
    private String banner;
    private String score;
    private String sak_price;
    private String nums;
    private String endtime;
    private String share_url;
    /**
     * Not a column, so the favourite flag is lost once the object is saved and read back.
     */
    private int isfav;

    public long getGroupid() {
        return groupid;
    }

    /**
     * Lets the id be set by hand so it is written to the groupid column when the row is saved.
     */
    public void setGroupid(long groupid) {
        this.groupid = groupid;
    }

    public String getTitle() {
        return title;
    }

    public String getIntro() {
        return intro;
    }

    public String getImg() {
        return img;
    }

    public String getPrice() {
        return price;
    }

    public String getMarket_price() {
        return market_price;
    }

    public String getBanner() {
        return banner;
    }

    public String getScore() {
        return score;
    }

    public String getSak_price() {
        return sak_price;
    }

    public String getNums() {
        return nums;
    }

    public String getEndtime() {
        return endtime;
    }

    public String getShare_url() {
        return share_url;
    }

    public int getIsfav() {
        return isfav;
    }

    /**
     * The only setter besides setGroupid; it changes the favourite flag in memory after parsing.
     */
    public void setIsfav(int isfav) {
        this.isfav = isfav;
    }
}
