/*
 * Holds one discount's details as the server answers them, with getters for the screen and a
 * single setter for the favourite flag. Apart from marketPrice, the field names follow the
 * answer's keys, so they keep its spellings such as V3_app_img and sty2.
 */
package com.norrazo.citydiscount.server.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Discount details. banner holds image addresses joined by "|"; isfav is 1 when the user keeps
 * it as a favourite.
 */
@SuppressWarnings("unused")
public class ActivityBean {

    private int code;
    private String message;
    private String title;
    private String subtitle;
    private String company;
    private String V3_app_img;
    private String banner;
    private String price;
    /**
     * Gson maps the JSON key market_price onto this camel-case field, so renaming the field is
     * harmless but changing the annotation value breaks parsing.
     */
    @SerializedName("market_price")
    private String marketPrice;
    private String comefrom;
    private String note;
    private String V3_app_intro;
    private int sty2;
    private String words;
    private String words_url;
    private int isfav;

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getCompany() {
        return company;
    }

    public String getV3_app_img() {
        return V3_app_img;
    }

    /**
     * Returns the joined text as is. Callers must split it themselves, and String.split takes a
     * regex, so split on "\\|": "a.jpg|b.jpg" gives two addresses.
     */
    public String getBanner() {
        return banner;
    }

    public String getPrice() {
        return price;
    }

    public String getMarketPrice() {
        return marketPrice;
    }

    public String getComefrom() {
        return comefrom;
    }

    public String getNote() {
        return note;
    }

    public String getV3_app_intro() {
        return V3_app_intro;
    }

    public int getSty2() {
        return sty2;
    }

    public String getWords() {
        return words;
    }

    public String getWords_url() {
        return words_url;
    }

    public int getIsfav() {
        return isfav;
    }

    /**
     * The only setter; it changes isfav after parsing, for example from 0 to 1 once the item is
     * kept.
     */
    public void setIsfav(int isfav) {
        this.isfav = isfav;
    }
}
