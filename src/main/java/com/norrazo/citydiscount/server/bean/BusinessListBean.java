/*
 * Holds one page of businesses: totalpage counts the pages and list holds this page's items. Each
 * item carries its id, name, address, images, tags, distance text, rating and position, all filled
 * from the answer with getters only.
 */
package com.norrazo.citydiscount.server.bean;

import java.util.List;

@SuppressWarnings("unused")
public class BusinessListBean {

    private int code;
    private String message;
    private int totalpage;
    private List<BusinessItemBean> list;

    public int getTotalpage() {
        return totalpage;
    }

    public List<BusinessItemBean> getList() {
        return list;
    }

    /**
     * One business. jl is the distance text; V3_app_isdiscount is "1" for a discount business.
     */
    public static class BusinessItemBean {

        /**
         * A long here, while ECardListBean's item keeps its newsid as a String.
         */
        private long newsid;
        private String title;
        private String address;
        private String V3_app_img;
        private String img1;
        private String keys;
        /**
         * Distance arrives as finished text from the server; nothing here computes it from lat and
         * lng.
         */
        private String jl;
        private int store_nums;
        /**
         * A String, so test it with "1".equals(...), not ==; BusinessBean keeps the same key as an
         * int.
         */
        private String V3_app_isdiscount;
        private float star;
        /**
         * Text coordinates; parse them with Double.parseDouble before map use.
         */
        private String lat;
        private String lng;

        public long getNewsid() {
            return newsid;
        }

        public String getTitle() {
            return title;
        }

        public String getAddress() {
            return address;
        }

        public String getV3_app_img() {
            return V3_app_img;
        }

        public String getImg1() {
            return img1;
        }

        public String getKeys() {
            return keys;
        }

        public String getJl() {
            return jl;
        }

        public int getStore_nums() {
            return store_nums;
        }

        public String getV3_app_isdiscount() {
            return V3_app_isdiscount;
        }

        public float getStar() {
            return star;
        }

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
        }
    }
}
