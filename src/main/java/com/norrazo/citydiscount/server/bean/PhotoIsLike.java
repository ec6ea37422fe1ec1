/*
 * Holds an int code, a message and an int islike value, behind plain accessors.
 */
package com.norrazo.citydiscount.server.bean;

@SuppressWarnings("unused")
public class PhotoIsLike {
    /**
     * Package-private fields; same-package classes can access them without the accessors.
     */
    int code;
    String message;
    int islike;

    public int getCode() {
        return code;
    }

    public void setCode(int _code) {
        code = _code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String _message) {
        message = _message;
    }

    public int getIslike() {
        return islike;
    }

    public void setIslike(int _islike) {
        islike = _islike;
    }
}
