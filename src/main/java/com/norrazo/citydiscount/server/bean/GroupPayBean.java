package com.norrazo.citydiscount.server.bean;

/**
 * Answer to a group order payment.
 */
@SuppressWarnings("unused")
public class GroupPayBean {

    private int code;
    private String message;
}
