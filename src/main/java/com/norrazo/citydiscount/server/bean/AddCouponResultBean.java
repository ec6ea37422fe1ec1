/*
 * Carries the answer after the user takes a coupon: the user, the coupon's title, company, image,
 * text and kind sty, when it was taken and its valid period. All values are text read through
 * getters; code and message have none.
 */
package com.norrazo.citydiscount.server.bean;

/**
 * The coupon the user has just taken.
 */
@SuppressWarnings("unused")
public class AddCouponResultBean {

    private int code;
    private String message;
    private String username;
    private String title;
    private String company;
    private String img;
    private String intro;
    private String sty;
    private String dtime;
    private String begintime;
    private String endtime;

    public String getUsername() {
        return username;
    }

    public String getTitle() {
        return title;
    }

    public String getCompany() {
        return company;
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

    public String getDtime() {
        return dtime;
    }

    public String getBegintime() {
        return begintime;
    }

    public String getEndtime() {
        return endtime;
    }
}
