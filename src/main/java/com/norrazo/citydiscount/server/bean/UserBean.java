/*
 * The login answer's user, with id, name, password, login key and membership end. Each private
 * field but code and message has a getter and a setter, so the stored copy can be edited and
 * written back.
 */
package com.norrazo.citydiscount.server.bean;

/**
 * The logged-in user as login answers it; kept in UserPreference.
 */
@SuppressWarnings("unused")
public class UserBean {

    private int code;
    private String message;
    private Long uid;
    private String username;
    private String password;
    private String login_key;
    private String endtime;
    /**
     * nickname and head_img are public and have no accessors, so any code reads and writes them
     * directly.
     */
    public String nickname;
    public String head_img;

    public Long getUid() {
        return uid;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getLogin_key() {
        return login_key;
    }

    public void setLogin_key(String login_key) {
        this.login_key = login_key;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }
}
