package com.norrazo.citydiscount.server.bean;

/**
 * Answer to a password reset request.
 */
@SuppressWarnings("unused")
public class FindPwdResuleBean {

    private int code;
    private String message;

    public String getMessage() {
        return message;
    }
}
