/*
 * Holds one business's details for its page, with getters and a single setter for the favourite
 * flag.
 */
package com.norrazo.citydiscount.server.bean;

/**
 * Business details. banner holds image addresses joined by "|", tel numbers joined by ";" and keys
 * tags joined by ";".
 */
@SuppressWarnings("unused")
public class BusinessBean {

    private int code;
    private String message;
    private String title;
    private String V3_app_img;
    private String banner;
    private String address;
    private String tel;
    /**
     * Coordinates come as text and must be parsed, e.g. Double.parseDouble("31.2"), before they
     * can place the business on a map.
     */
    private String lat;
    private String lng;
    private String keys;
    private String disinfo;
    private String time;
    private String V3_app_intro;
    /**
     * An int here but a String in BusinessListBean's item, so it is compared with 1 here and with
     * "1" there.
     */
    private int V3_app_isdiscount;
    /**
     * A float, so a rating such as 3.5 keeps its half step.
     */
    private float star;
    private int reviewnums;
    private int isfav;

    public String getTitle() {
        return title;
    }

    public String getV3_app_img() {
        return V3_app_img;
    }

    public String getBanner() {
        return banner;
    }

    public String getAddress() {
        return address;
    }

    /**
     * Numbers joined by ";" split into separate entries: "123;456" split on ";" gives two numbers
     * to offer.
     */
    public String getTel() {
        return tel;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public String getKeys() {
        return keys;
    }

    public String getDisinfo() {
        return disinfo;
    }

    public String getTime() {
        return time;
    }

    public String getV3_app_intro() {
        return V3_app_intro;
    }

    public int getV3_app_isdiscount() {
        return V3_app_isdiscount;
    }

    public float getStar() {
        return star;
    }

    public int getReviewnums() {
        return reviewnums;
    }

    public int getIsfav() {
        return isfav;
    }

    /**
     * The only setter; it lets isfav follow a favourite change made after parsing.
     */
    public void setIsfav(int isfav) {
        this.isfav = isfav;
    }
}
