/*
 * Holds one coupon's details: title, image, text, kind sty and valid period, plus list, the
 * businesses that take the coupon.
 */
package com.norrazo.citydiscount.server.bean;

import java.util.ArrayList;

/**
 * Coupon details; list holds the businesses that take the coupon.
 */
@SuppressWarnings("unused")
public class CouponInfoBean {

    private int code;
    private String message;
    private String title;
    private String img;
    private String intro;
    private String sty;
    private String begintime;
    private String endtime;
    /**
     * Declared as ArrayList rather than List, so getList hands back a type that can be passed
     * straight to code that needs an ArrayList.
     */
    private ArrayList<MatchCouponBean> list;

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }

    public String getIntro() {
        return intro;
    }

    public String getSty() {
        return sty;
    }

    public String getBegintime() {
        return begintime;
    }

    public String getEndtime() {
        return endtime;
    }

    public ArrayList<MatchCouponBean> getList() {
        return list;
    }
}
