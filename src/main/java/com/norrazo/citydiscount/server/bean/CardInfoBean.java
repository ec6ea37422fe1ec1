/*
 * Holds the answer that gives the member card's mobile number.
 */
package com.norrazo.citydiscount.server.bean;

@SuppressWarnings("unused")
public class CardInfoBean {

    private int code;
    private String message;
    private String mobile;

    public String getMobile() {
        return mobile;
    }
}
