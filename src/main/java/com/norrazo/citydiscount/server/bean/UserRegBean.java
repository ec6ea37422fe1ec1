/*
 * Registration details as sent. Every field but code and message has a getter and a setter, so a
 * copy can be changed field by field after loading.
 */
package com.norrazo.citydiscount.server.bean;

/**
 * Registration details; issak is 1 once SAK is active.
 */
@SuppressWarnings("unused")
public class UserRegBean {

    private int code;
    private String message;
    /**
     * userid is a boxed Long and stays null until it is set or sent; unboxing it then throws a
     * NullPointerException.
     */
    private Long userid;
    private String username;
    private String email;
    private String mobile;
    private String firstname;
    private String lastname;
    /**
     * issak is an int, so if it is never set it stays 0, which reads the same as not active.
     */
    private int issak;

    public Long getUserid() {
        return userid;
    }

    public void setUserid(Long userid) {
        this.userid = userid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getFirstname() {
        return firstname;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public String getLastname() {
        return lastname;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    public int getIssak() {
        return issak;
    }

    public void setIssak(int issak) {
        this.issak = issak;
    }
}
