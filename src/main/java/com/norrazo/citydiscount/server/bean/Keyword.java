/*
 * Holds a keys string and a photo key id string, each with a plain getter and setter.
 */
package com.norrazo.citydiscount.server.bean;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class Keyword {

    private String keys;

    /**
     * Gson reads and writes this field under the JSON key photo_keysid, not under the Java name
     * photoKeysid.
     */
    @SerializedName("photo_keysid")
    private String photoKeysid;

    public String getPhotoKeysid() {
        return photoKeysid;
    }

    public void setPhotoKeysid(String photoKeysid) {
        this.photoKeysid = photoKeysid;
    }

    public String getKeys() {
        return keys;
    }

    public void setKeys(String keys) {
        this.keys = keys;
    }
}
