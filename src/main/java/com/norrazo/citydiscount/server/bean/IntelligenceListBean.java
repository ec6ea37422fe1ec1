/*
 * One page of article summaries: totalpage gives the page count and list holds this page's items.
 */
package com.norrazo.citydiscount.server.bean;

import java.util.List;

@SuppressWarnings("unused")
public class IntelligenceListBean {

    private int code;
    private String message;
    private int totalpage;
    private List<IntelligenceItemBean> list;

    public int getTotalpage() {
        return totalpage;
    }

    public List<IntelligenceItemBean> getList() {
        return list;
    }

    /**
     * Summary of one article, with its id held as a long and its send time kept as text.
     */
    public static class IntelligenceItemBean {

        private long intelligenceid;
        private String title;
        private String message;
        private String img;
        private String sendtime;

        public long getIntelligenceid() {
            return intelligenceid;
        }

        public String getTitle() {
            return title;
        }

        public String getMessage() {
            return message;
        }

        public String getImg() {
            return img;
        }

        public String getSendtime() {
            return sendtime;
        }
    }
}
