/*
 * Answers with the member card: holder name, card number and end date. totalpage and list give one
 * page of the businesses that take the card, each with id, title, address, image and dtime.
 */
package com.norrazo.citydiscount.server.bean;

import java.util.List;

/**
 * The member card and one page of the businesses that take it.
 */
@SuppressWarnings("unused")
public class ECardListBean {

    private int code;
    private String message;
    private String name;
    private String cardno;
    private String endtime;
    private int totalpage;
    private List<ECardListItem> list;

    public String getName() {
        return name;
    }

    public String getCardno() {
        return cardno;
    }

    public String getEndtime() {
        return endtime;
    }

    public int getTotalpage() {
        return totalpage;
    }

    public List<ECardListItem> getList() {
        return list;
    }

    public static class ECardListItem {

        /**
         * Text here, while BusinessListBean's item keeps newsid as a long; Long.parseLong gives
         * the numeric id when needed.
         */
        private String newsid;
        private String title;
        private String address;
        private String img;
        private String dtime;

        public String getNewsid() {
            return newsid;
        }

        public String getTitle() {
            return title;
        }

        public String getAddress() {
            return address;
        }

        public String getImg() {
            return img;
        }

        public String getDtime() {
            return dtime;
        }
    }
}
