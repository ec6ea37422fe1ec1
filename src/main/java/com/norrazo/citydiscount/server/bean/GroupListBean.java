/*
 * One page of group deals as the server answers it: totalpage gives how many pages exist and list
 * holds this page's items. code and message have no getters, which is why the unused warning is
 * suppressed.
 */
package com.norrazo.citydiscount.server.bean;

import java.util.List;

@SuppressWarnings("unused")
public class GroupListBean {

    private int code;
    private String message;
    private int totalpage;
    private List<GroupItem> list;

    public int getTotalpage() {
        return totalpage;
    }

    public List<GroupItem> getList() {
        return list;
    }

    public static class GroupItem {

        private long groupid;
        private String title;
        private String img;
        private String price;
        /**
         * Prices and score are kept as text exactly as sent, so any sum or comparison has to parse
         * them first.
         */
        private String maket_price;
        private String score;

        public long getGroupid() {
            return groupid;
        }

        public String getTitle() {
            return title;
        }

        public String getImg() {
            return img;
        }

        public String getPrice() {
            return price;
        }

        public String getMaket_price() {
            return maket_price;
        }

        public String getScore() {
            return score;
        }
    }
}
