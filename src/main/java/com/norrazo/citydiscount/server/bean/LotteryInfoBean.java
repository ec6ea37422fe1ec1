/*
 * Holds lottery details: the lotteryid, title, aword and intro strings, begin and end times as
 * text, the end time again as a Long, and an int code with a message. Plain accessors only; there
 * is no parsing or cross-checking between endtime and endtimeint.
 */
package com.norrazo.citydiscount.server.bean;

@SuppressWarnings("unused")
public class LotteryInfoBean {

    /**
     * The id is kept as a String here, so comparisons with numeric ids elsewhere need a
     * conversion.
     */
    private String lotteryid;
    private String title;
    private String aword;
    private String begintime;
    private String endtime;
    /**
     * A boxed Long that stays null when never set. Unboxing getEndtimeint() into a primitive long
     * then throws NullPointerException, so check for null first.
     */
    private Long endtimeint;
    private String intro;
    /**
     * Stays 0 unless it is set.
     */
    private int code;
    private String message;

    public String getLotteryid() {
        return lotteryid;
    }

    public void setLotteryid(String lotteryid) {
        this.lotteryid = lotteryid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAword() {
        return aword;
    }

    public void setAword(String aword) {
        this.aword = aword;
    }

    public String getBegintime() {
        return begintime;
    }

    public void setBegintime(String begintime) {
        this.begintime = begintime;
    }

    public Long getEndtimeint() {
        return endtimeint;
    }

    public void setEndtimeint(Long endtimeint) {
        this.endtimeint = endtimeint;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }
}
