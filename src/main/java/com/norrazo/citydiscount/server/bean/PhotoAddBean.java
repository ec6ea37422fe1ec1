package com.norrazo.citydiscount.server.bean;

/**
 * Answer to posting a photo.
 */
@SuppressWarnings("unused")
public class PhotoAddBean {

    private int code;
    private String message;
}
