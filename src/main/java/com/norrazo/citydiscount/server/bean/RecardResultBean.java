package com.norrazo.citydiscount.server.bean;

/**
 * Answer to a card renewal payment; only its code and message are read.
 */
@SuppressWarnings("unused")
public class RecardResultBean {

    private int code;
    private String message;
}
