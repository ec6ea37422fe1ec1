/*
 * total is the count of reviews over all pages, while totalpage is the number of pages. A header
 * can therefore show the full count from the first page alone.
 */
package com.norrazo.citydiscount.server.bean;

import java.util.List;

/**
 * One page of reviews, used for businesses, discounts, articles and photos.
 */
@SuppressWarnings("unused")
public class ReviewListBean {

    private int code;
    private String message;
    private int total;
    private int totalpage;
    private List<Review> list;

    public int getTotal() {
        return total;
    }

    public int getTotalpage() {
        return totalpage;
    }

    public List<Review> getList() {
        return list;
    }

    public static class Review {

        private String username;
        private String headimg;
        private String content;
        /**
         * dtime is text; AppUtil.reverString turns "2016-05-01 10:30:00" into "01/05/2016".
         */
        private String dtime;
        /**
         * The ratings are floats, so values such as 4.5 keep their half point when shown in a
         * rating bar.
         */
        private float star;
        private float quality;
        private float environmental;
        private float service;

        public String getUsername() {
            return username;
        }

        public String getHeadimg() {
            return headimg;
        }

        public String getContent() {
            return content;
        }

        public String getDtime() {
            return dtime;
        }

        public float getStar() {
            return star;
        }

        public float getQuality() {
            return quality;
        }

        public float getEnvironmental() {
            return environmental;
        }

        public float getService() {
            return service;
        }
    }
}
