/*
 * A titled page whose body is read through getContent; code and message are present but have no
 * getters.
 */
package com.norrazo.citydiscount.server.bean;

/**
 * A text page; content is HTML.
 */
@SuppressWarnings("unused")
public class OtherBean {

    private int code;
    private String message;
    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
