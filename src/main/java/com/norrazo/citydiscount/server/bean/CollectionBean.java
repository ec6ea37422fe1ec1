package com.norrazo.citydiscount.server.bean;

/**
 * Answer to adding or removing a favourite.
 */
@SuppressWarnings("unused")
public class CollectionBean {

    private int code;
    private String message;
}
