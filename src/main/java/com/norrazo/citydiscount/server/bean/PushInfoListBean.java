/*
 * A list of pushed items with one header picture in img. Unlike most lists here, it carries no
 * page count.
 */
package com.norrazo.citydiscount.server.bean;

import java.util.List;

@SuppressWarnings("unused")
public class PushInfoListBean {

    private int code;
    private String message;
    private String img;
    private List<PushInfoItem> list;

    public String getImg() {
        return img;
    }

    public List<PushInfoItem> getList() {
        return list;
    }

    /**
     * One pushed item; sty names the kind of item id points at.
     */
    public static class PushInfoItem {

        private long id;
        private String sty;
        private String title;
        private String message;
        private String img;
        /**
         * sendtime is text as sent; AppUtil.reverString turns "2016-05-01 10:30:00" into
         * "01/05/2016".
         */
        private String sendtime;

        public long getId() {
            return id;
        }

        public String getSty() {
            return sty;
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

        public String getSendtime() {
            return sendtime;
        }
    }
}
