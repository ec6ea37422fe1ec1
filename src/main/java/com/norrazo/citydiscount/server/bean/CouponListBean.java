/*
 * Holds one page of the user's coupons, with totalpage as the page count and list as this page's
 * items. Unlike the other list beans it has setList, so a caller can swap in a different list of
 * items after parsing.
 */
package com.norrazo.citydiscount.server.bean;

import java.util.List;

@SuppressWarnings("unused")
public class CouponListBean {

    private int code;
    private String message;
    private int totalpage;
    private List<CouponItem> list;

    public int getTotalpage() {
        return totalpage;
    }

    public List<CouponItem> getList() {
        return list;
    }

    /**
     * Stores the given reference as is; the previous list object is not changed, and callers keep
     * sharing the new one.
     */
    public void setList(List<CouponItem> list) {
        this.list = list;
    }

    /**
     * One coupon. sty is the badge kind as decimal text; isuse is 0 while the coupon is unused.
     */
    public static class CouponItem {

        private String couponid;
        private String coupon_infoid;
        private String title;
        private String company;
        private String img;
        private String intro;
        /**
         * Text, so Integer.parseInt(sty) gives the badge kind: "2" gives 2, while text that is not
         * a number throws NumberFormatException.
         */
        private String sty;
        /**
         * A count held as text; it needs parsing before any arithmetic.
         */
        private String nums;
        private int isuse;
        private String dtime;
        /**
         * Both dates are text and must be parsed before they can be compared as times.
         */
        private String begintime;
        private String endtime;

        public String getCouponid() {
            return couponid;
        }

        public String getCoupon_infoid() {
            return coupon_infoid;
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

        public String getNums() {
            return nums;
        }

        public int getIsuse() {
            return isuse;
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
}
