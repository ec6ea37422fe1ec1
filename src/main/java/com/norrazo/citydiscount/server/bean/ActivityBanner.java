package com.norrazo.citydiscount.server.bean;

/**
 * One discount banner from /ad.ashx, an element of the banner list. app_fid is the id of the
 * item the banner opens and "0" when it opens none; type names the kind of item.
 */
public class ActivityBanner {

    private String img;
    private String type;
    private String app_fid;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getType() {
        return type;
    }

    public String getApp_fid() {
        return app_fid;
    }
}
