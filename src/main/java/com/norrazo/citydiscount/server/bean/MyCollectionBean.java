/*
 * One page of the user's favourites: totalpage gives the page count and list holds this page's
 * items, each with a title, text and picture.
 */
package com.norrazo.citydiscount.server.bean;

import java.util.List;

@SuppressWarnings("unused")
public class MyCollectionBean {

    private int code;
    private String message;
    private int totalpage;
    private List<MyCollectionItem> list;

    public int getTotalpage() {
        return totalpage;
    }

    public List<MyCollectionItem> getList() {
        return list;
    }

    /**
     * One favourite; fid is the id of the kept item.
     */
    public static class MyCollectionItem {

        /**
         * fid is text, not a number, so comparing it with a numeric id needs a conversion.
         */
        private String fid;
        private String title;
        private String message;
        private String img;

        public String getFid() {
            return fid;
        }

        public String getTitle() {
            return title;
        }

        public String getMessage() {
            return message;
        }

        public String getImg() {
            return img;
        }
    }
}
