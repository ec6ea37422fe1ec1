/*
 * The member's profile as sent, with dates as text and the membership end also as a number. Most
 * fields have setters, so a loaded copy can be edited. score, other_cards, follow, likes and
 * photos have getters only and keep the text they were read with.
 */
package com.norrazo.citydiscount.server.bean;

/**
 * Member details. endtimeint is the end of membership in epoch milliseconds.
 */
@SuppressWarnings("unused")
public class UserInfoBean {

    private int code;
    private String message;
    /**
     * uid is a boxed Long, so it is null when the answer lacks it, and unboxing it then throws a
     * NullPointerException.
     */
    private Long uid;
    private String username;
    private String head_img;
    private String email;
    private String address;
    private String state;
    /**
     * regtime, begintime and endtime are text as sent; AppUtil.reverString turns "2016-05-01" into
     * "01/05/2016".
     */
    private String regtime;
    private String begintime;
    private String endtime;
    /**
     * To test whether membership has ended, compare it with System.currentTimeMillis(): a value
     * below the current time means the end has passed. It has its own setter, so keep it and
     * endtime in step when changing either.
     */
    private long endtimeint;
    private String score;
    private String other_cards;
    private String follow;
    private String likes;
    private String photos;

    public Long getUid() {
        return uid;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getHead_img() {
        return head_img;
    }

    public void setHead_img(String head_img) {
        this.head_img = head_img;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getRegtime() {
        return regtime;
    }

    public void setRegtime(String regtime) {
        this.regtime = regtime;
    }

    public String getBegintime() {
        return begintime;
    }

    public void setBegintime(String begintime) {
        this.begintime = begintime;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public long getEndtimeint() {
        return endtimeint;
    }

    public void setEndtimeint(long endtimeint) {
        this.endtimeint = endtimeint;
    }

    public String getScore() {
        return score;
    }

    public String getOther_cards() {
        return other_cards;
    }

    public String getFollow() {
        return follow;
    }

    public String getLikes() {
        return likes;
    }

    public String getPhotos() {
        return photos;
    }
}
