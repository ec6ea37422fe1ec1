/*
 * Holds an int code, an int isup value and a message. The message is reached only through
 * getEssage and setEssage, since there is no getMessage pair.
 */
package com.norrazo.citydiscount.server.bean;

@SuppressWarnings("unused")
public class PhotoUp {

    private int code;
    private String message;
    private int isup;

    public String getEssage() {
        return message;
    }

    public void setEssage(String essage) {
        this.message = essage;
    }

    public int getIsup() {
        return isup;
    }

    public void setIsup(int isup) {
        this.isup = isup;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

}
