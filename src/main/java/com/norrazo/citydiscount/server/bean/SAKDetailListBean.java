/*
 * One page of SAK purchases, plus sak_money, an amount sent as text alongside the list. Each item
 * also carries its own sak_money.
 */
package com.norrazo.citydiscount.server.bean;

import java.util.List;

@SuppressWarnings("unused")
public class SAKDetailListBean {

    private int code;
    private String message;
    private String sak_money;
    private int totalpage;
    private List<SAKDetailItem> list;

    public String getSak_money() {
        return sak_money;
    }

    public int getTotalpage() {
        return totalpage;
    }

    public List<SAKDetailItem> getList() {
        return list;
    }

    /**
     * One SAK purchase; issend is 1 once used.
     */
    public static class SAKDetailItem {

        /**
         * group_order_infoid is a long here, while MyGroupBean's DetailBean keeps the same key as
         * a string, so matching rows across the two needs a conversion.
         */
        private long group_order_infoid;
        private String title;
        private String img;
        private String sak_money;
        private String dtime;
        /**
         * issend is an int here, so it is compared with 1, unlike MyGroupBean, where issend is a
         * string.
         */
        private int issend;

        public long getGroup_order_infoid() {
            return group_order_infoid;
        }

        public String getTitle() {
            return title;
        }

        public String getImg() {
            return img;
        }

        public String getSak_money() {
            return sak_money;
        }

        public String getDtime() {
            return dtime;
        }

        public int getIssend() {
            return issend;
        }
    }
}
