/*
 * One article in detail, with its title, pictures, send time, source and intro text. isfav alone
 * has a setter, so the favourite flag can be changed on the loaded copy while every other field
 * stays as read.
 */
package com.norrazo.citydiscount.server.bean;

@SuppressWarnings("unused")
public class IntelligenceBean {

    private int code;
    private String message;
    private String title;
    private String img;
    private String app_img;
    private String sendtime;
    private String comefrom;
    private String V3_app_intro;
    private int isfav;

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }

    public String getApp_img() {
        return app_img;
    }

    public String getSendtime() {
        return sendtime;
    }

    public String getComefrom() {
        return comefrom;
    }

    public String getV3_app_intro() {
        return V3_app_intro;
    }

    public int getIsfav() {
        return isfav;
    }

    public void setIsfav(int isfav) {
        this.isfav = isfav;
    }
}
