/*
 * Holds one page of discounts: totalpage gives the page count and list gives this page's items.
 * Each ActivityItemBean carries the fields a row displays, plus isSelected, a client-side flag
 * that starts false because it is a boolean field the answer does not fill.
 */
package com.norrazo.citydiscount.server.bean;

import java.util.List;

@SuppressWarnings("unused")
public class ActivityListBean {

    private int code;
    private String message;
    /**
     * A caller paging forward can stop once the page it asked for reaches this count.
     */
    private int totalpage;
    private List<ActivityItemBean> list;

    public int getTotalpage() {
        return totalpage;
    }

    public List<ActivityItemBean> getList() {
        return list;
    }

    public static class ActivityItemBean {

        private long duplicateid;
        private String title;
        private String note;
        private String V3_app_img;
        private String price;
        private String market_price;
        private String comefrom;
        private int review_nums;
        private int ishot;
        private String address;
        /**
         * lat and lng arrive as text, so they need Double.parseDouble before use as coordinates;
         * "31.2" gives 31.2.
         */
        private String lat;
        private String lng;
        // Row selection on screen; not sent by the server.
        private boolean isSelected;

        public long getDuplicateid() {
            return duplicateid;
        }

        public String getTitle() {
            return title;
        }

        public String getNote() {
            return note;
        }

        public String getV3_app_img() {
            return V3_app_img;
        }

        public String getPrice() {
            return price;
        }

        public String getMarket_price() {
            return market_price;
        }

        public String getComefrom() {
            return comefrom;
        }

        public int getReview_nums() {
            return review_nums;
        }

        public int getIshot() {
            return ishot;
        }

        public String getAddress() {
            return address;
        }

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
        }

        public boolean isSelected() {
            return isSelected;
        }

        /**
         * Changes this item in place, so any list or adapter holding the same object sees the new
         * selection without a copy being replaced.
         */
        public void setSelected(boolean selected) {
            isSelected = selected;
        }
    }
}
