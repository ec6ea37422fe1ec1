/*
 * One page of push messages: totalpage gives the page count, and each item has a keys value, a
 * title and a send time, all as text.
 */
package com.norrazo.citydiscount.server.bean;

import java.util.List;

@SuppressWarnings("unused")
public class PushListBean {

    private int code;
    private String message;
    private int totalpage;
    private List<PushItem> list;

    public int getTotalpage() {
        return totalpage;
    }

    public List<PushItem> getList() {
        return list;
    }

    public static class PushItem {

        private String keys;
        private String title;
        private String sendtime;

        public String getKeys() {
            return keys;
        }

        public String getTitle() {
            return title;
        }

        public String getSendtime() {
            return sendtime;
        }
    }
}
