/*
 * One page of OtherCardItemBean items with the total page count, shaped like the other paged lists
 * in this package.
 */
package com.norrazo.citydiscount.server.bean;

import java.util.List;

@SuppressWarnings("unused")
public class OtherCardsBean {

    private int code;
    private String message;
    private int totalpage;
    private List<OtherCardItemBean> list;

    public int getTotalpage() {
        return totalpage;
    }

    public List<OtherCardItemBean> getList() {
        return list;
    }
}
