package com.norrazo.citydiscount.server.bean;

/**
 * Holds a code, the server's message and a record id. Unset values default to 0 and null.
 */
public class VoucherPayBean {

    private int code;
    private String message;
    private String recordsid;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getRecordsid() {
        return recordsid;
    }

    public void setRecordsid(String recordsid) {
        this.recordsid = recordsid;
    }
}
