package com.norrazo.citydiscount.server.bean;

/**
 * Holds only a code and a record id. Unset values default to 0 and null.
 */
public class VoucherPayBean {

    private int code;
    private String recordsid;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getRecordsid() {
        return recordsid;
    }

    public void setRecordsid(String recordsid) {
        this.recordsid = recordsid;
    }
}
