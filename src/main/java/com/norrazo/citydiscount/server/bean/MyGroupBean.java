/*
 * Holds the orders page and lets it be laid out as a flat list of goods rows. Each ListBean
 * carries its order's fields and its goods as DetailBean rows. The order list copies the order's
 * id, time and totals into each row and sets its State, so one row has all it needs to be shown or
 * handed on alone. DetailBean's setters exist for that copying; the server's own values are read
 * through the getters.
 */
package com.norrazo.citydiscount.server.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the user's orders, each with its goods in detail.
 */
@SuppressWarnings("unused")
public class MyGroupBean {

    private int code;
    private String message;
    private int totalpage;
    private List<ListBean> list;

    public int getTotalpage() {
        return totalpage;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Where a goods row sits in its order's block of rows in the list.
     */
    public enum State {
        /**
         * Only names are declared here; a row gets one through setWhereIs, and until then
         * getWhereIs gives null.
         */
        FIRST, MIDDEL, LASET, ONLYONE
    }

    /**
     * One order. issend is "0" before shipping, "1" once shipped and another value once received.
     */
    public static class ListBean {

        private String group_orderid;
        private String orderno;
        private String total_price;
        private String dtime;
        private String issend;
        /**
         * The goods of this order; if the answer leaves the key out, the field stays null and so
         * does getDetail.
         */
        private List<DetailBean> detail;

        public String getGroup_orderid() {
            return group_orderid;
        }

        public String getOrderno() {
            return orderno;
        }

        public String getTotal_price() {
            return total_price;
        }

        public String getDtime() {
            return dtime;
        }

        public String getIssend() {
            return issend;
        }

        public List<DetailBean> getDetail() {
            return detail;
        }

        /**
         * One goods row of an order. Serializable, since the order screen receives it as an Intent
         * extra. time, whereIs, orderId, totalNum and totalPrice are not sent by the server: the
         * order list copies them in from the order.
         */
        public static class DetailBean implements Serializable {

            private String group_order_infoid;
            private String group_orderid;
            private String title;
            private String img;
            /**
             * Count, price and score arrive as text, so any total built from them must parse each
             * value, and an empty or non-numeric one will not parse.
             */
            private String nums;
            private String price;
            private String score;
            private String sty;
            private String begintime;
            private String endtime;
            private String address;
            private String tel;
            /**
             * This row's own shipping flag; it has a setter, so it can differ from the value the
             * server last sent.
             */
            private String issend;

            /**
             * Until the order list sets them, these stay null, so a row built straight from the
             * answer has no order id, time, totals or position.
             */
            private String time;
            /**
             * Every field is a String or an enum, and both are serializable, so the whole row is
             * written out without extra code when it travels as an Intent extra.
             */
            private State whereIs;
            private String orderId;
            private String totalNum;
            private String totalPrice;

            public String getGroup_order_infoid() {
                return group_order_infoid;
            }

            public String getGroup_orderid() {
                return group_orderid;
            }

            public void setGroup_orderid(String group_orderid) {
                this.group_orderid = group_orderid;
            }

            public String getTitle() {
                return title;
            }

            public String getImg() {
                return img;
            }

            public String getNums() {
                return nums;
            }

            public String getPrice() {
                return price;
            }

            /**
             * The price can be replaced after loading, so getPrice need not match the value the
             * server sent.
             */
            public void setPrice(String price) {
                this.price = price;
            }

            public String getScore() {
                return score;
            }

            public String getSty() {
                return sty;
            }

            public String getBegintime() {
                return begintime;
            }

            public String getEndtime() {
                return endtime;
            }

            public String getAddress() {
                return address;
            }

            public String getTel() {
                return tel;
            }

            public String getIssend() {
                return issend;
            }

            public void setIssend(String issend) {
                this.issend = issend;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public State getWhereIs() {
                return whereIs;
            }

            public void setWhereIs(State whereIs) {
                this.whereIs = whereIs;
            }

            public String getOrderId() {
                return orderId;
            }

            public void setOrderId(String orderId) {
                this.orderId = orderId;
            }

            public String getTotalNum() {
                return totalNum;
            }

            public void setTotalNum(String totalNum) {
                this.totalNum = totalNum;
            }

            public String getTotalPrice() {
                return totalPrice;
            }

            public void setTotalPrice(String totalPrice) {
                this.totalPrice = totalPrice;
            }
        }
    }
}
