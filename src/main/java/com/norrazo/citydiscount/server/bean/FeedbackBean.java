package com.norrazo.citydiscount.server.bean;

/**
 * Answer to feedback and reports.
 */
@SuppressWarnings("unused")
public class FeedbackBean {

    private int code;
    private String message;
}
