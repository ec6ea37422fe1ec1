/*
 * The user's cards as one list, with total as their count and no page count, unlike the paged
 * lists in this package.
 */
package com.norrazo.citydiscount.server.bean;

import java.util.List;

@SuppressWarnings("unused")
public class MyCardsBean {

    private int code;
    private String message;
    private int total;
    private List<CardItemBean> list;

    public int getTotal() {
        return total;
    }

    public List<CardItemBean> getList() {
        return list;
    }
}
