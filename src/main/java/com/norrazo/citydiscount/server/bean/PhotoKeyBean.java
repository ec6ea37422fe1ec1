package com.norrazo.citydiscount.server.bean;

/**
 * One photo label, an element of the photo-key list.
 */
public class PhotoKeyBean {

    private String keys;

    public String getKeys() {
        return keys;
    }
}
