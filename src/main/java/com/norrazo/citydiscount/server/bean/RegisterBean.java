package com.norrazo.citydiscount.server.bean;

/**
 * A new registration: the user id and the fee to pay, null when none.
 */
@SuppressWarnings("unused")
public class RegisterBean {

    private int code;
    private String message;
    private Long userid;
    private Double money;

    public Long getUserid() {
        return userid;
    }

    public Double getMoney() {
        return money;
    }
}
