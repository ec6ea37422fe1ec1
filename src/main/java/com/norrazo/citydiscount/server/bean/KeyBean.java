package com.norrazo.citydiscount.server.bean;

/**
 * One hot search word, an element of the hot-key list.
 */
public class KeyBean {

    private String keys;

    public String getKeys() {
        return keys;
    }
}
