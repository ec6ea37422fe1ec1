/*
 * Holds a title, an address, an image string, an int flag and a float star value behind plain
 * accessors.
 */
package com.norrazo.citydiscount.server.bean;

@SuppressWarnings("unused")
public class MatchCouponBean {
    private int V3_app_isdiscount;
    private String V3_app_img;
    private String title;
    private String address;
    private float star;

    public String getAddress() {
        return address;
    }

    public void setAddress(String _address) {
        address = _address;
    }

    public float getStar() {
        return star;
    }

    /**
     * Accepts an int and widens it into the float field, so a value of 4 is stored as 4.0f and
     * fractional stars cannot be set through this method.
     */
    public void setStar(int _star) {
        star = _star;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String _title) {
        title = _title;
    }

    public String getV3_app_img() {
        return V3_app_img;
    }

    public void setV3_app_img(String _v3_app_img) {
        V3_app_img = _v3_app_img;
    }

    public int getV3_app_isdiscount() {
        return V3_app_isdiscount;
    }

    public void setV3_app_isdiscount(int _v3_app_isdiscount) {
        V3_app_isdiscount = _v3_app_isdiscount;
    }
}
