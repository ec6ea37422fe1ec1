package com.norrazo.citydiscount.server.bean;

/**
 * Answer that carries only its code and message, which AppServer reads by their names.
 */
@SuppressWarnings("unused")
public class ErrorBean {

    private int code;
    private String message;
}
