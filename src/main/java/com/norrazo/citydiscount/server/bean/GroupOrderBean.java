package com.norrazo.citydiscount.server.bean;

/**
 * A new group order: its id and the price to pay.
 */
@SuppressWarnings("unused")
public class GroupOrderBean {

    private int code;
    private String message;
    private String orderid;
    private String price;

    public String getMessage() {
        return message;
    }

    public String getOrderid() {
        return orderid;
    }

    public String getPrice() {
        return price;
    }
}
