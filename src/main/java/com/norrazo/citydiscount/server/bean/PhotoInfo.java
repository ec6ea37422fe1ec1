/*
 * Holds one photo entry: poster details such as photo_userid, head_img and nickname, the image,
 * keys and dtime, like and share counters, share link and title, and an int code with a message.
 * All access goes through plain getters and setters, with no validation. The message field has two
 * accessor pairs.
 */
package com.norrazo.citydiscount.server.bean;

@SuppressWarnings("unused")
public class PhotoInfo {

    private String photo_userid;
    private String head_img;
    private String nickname;
    private String dtime;
    private String img;
    private String keys;

    private String message;
    /**
     * likes, islike and share are ints that default to 0; nothing here ties islike to the likes
     * count.
     */
    private int likes;
    private int islike;
    private int share;
    private String share_url;
    private String share_title;

    /**
     * code, isup and ups default to 0 when never set.
     */
    private int code;
    private int isup;
    private int ups;

    public String getShare_title() {
        return share_title;
    }

    public void setShare_title(String share_title) {
        this.share_title = share_title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getUps() {
        return ups;
    }

    public void setUps(int ups) {
        this.ups = ups;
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

    public String getPhoto_userid() {
        return photo_userid;
    }

    public void setPhoto_userid(String photo_userid) {
        this.photo_userid = photo_userid;
    }

    public String getHead_img() {
        return head_img;
    }

    public void setHead_img(String head_img) {
        this.head_img = head_img;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getDtime() {
        return dtime;
    }

    public void setDtime(String dtime) {
        this.dtime = dtime;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getKeys() {
        return keys;
    }

    public void setKeys(String keys) {
        this.keys = keys;
    }

    /**
     * getEssage and setEssage read and write the same message field as getMessage and setMessage,
     * so a value set through either pair is seen by both.
     */
    public String getEssage() {
        return message;
    }

    public void setEssage(String essage) {
        this.message = essage;
    }

    public int getLikes() {
        return likes;
    }

    public void setLikes(int likes) {
        this.likes = likes;
    }

    public int getIslike() {
        return islike;
    }

    public void setIslike(int islike) {
        this.islike = islike;
    }

    public int getShare() {
        return share;
    }

    public void setShare(int share) {
        this.share = share;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }
}
