package com.norrazo.citydiscount.server.bean;

/**
 * One advert from /ad.ashx, an element of the advert list. Same keys as ActivityBanner.
 */
public class AdBean {

    private String img;
    private String type;
    private String app_fid;

    public String getImg() {
        return img;
    }

    public String getType() {
        return type;
    }

    public String getApp_fid() {
        return app_fid;
    }
}
