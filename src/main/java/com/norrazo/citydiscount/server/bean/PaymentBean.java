package com.norrazo.citydiscount.server.bean;

/**
 * Answer to a card payment sent after PayPal.
 */
@SuppressWarnings("unused")
public class PaymentBean {

    private int code;
    private String message;
}
