/*
 * Holds an int card id, a card name and an int isend value, exposed through plain getters and
 * setters.
 */
package com.norrazo.citydiscount.server.bean;

@SuppressWarnings("unused")
public class OtherCardItemBean {
    /**
     * No access modifier, so any class in this package can read and write these fields directly,
     * bypassing the accessors.
     */
    int other_cardid;
    String card_name;
    int isend;

    public int getOther_cardid() {
        return other_cardid;
    }

    public void setOther_cardid(int other_cardid) {
        this.other_cardid = other_cardid;
    }

    public String getCard_name() {
        return card_name;
    }

    public void setCard_name(String card_name) {
        this.card_name = card_name;
    }

    public int getIsend() {
        return isend;
    }

    public void setIsend(int isend) {
        this.isend = isend;
    }
}
