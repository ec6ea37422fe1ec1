package com.norrazo.citydiscount.server.bean;

/**
 * Answer to a card renewal request: the renewal's id, the card number and the price to pay.
 */
@SuppressWarnings("unused")
public class RecardPayBean {

    private int code;
    private String message;
    private Long cardcontinueid;
    private String no;
    private String money;

    public Long getCardcontinueid() {
        return cardcontinueid;
    }

    public String getNo() {
        return no;
    }

    public String getMoney() {
        return money;
    }
}
