package com.norrazo.citydiscount.server.bean;

import java.util.List;
import java.io.Serializable;

/**
 * One page of followed users or followers.
 */
@SuppressWarnings("unused")
public class FansBean {

    private int code;
    private String message;
    private int totalpage;
    private List<ListBean> list;

    public int getTotalpage() {
        return totalpage;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Serializable, since a screen passes it on as an Intent extra.
     */
    public static class ListBean implements Serializable {

        private long uid;
        private String username;
        private String head_img;

        public long getUid() {
            return uid;
        }

        public String getUsername() {
            return username;
        }

        public String getHead_img() {
            return head_img;
        }
    }
}
