package com.norrazo.citydiscount.widgets;

/**
 * One entry of a TagListView: its id, its title, whether it is checked, and an optional
 * background drawable (0 keeps the default one).
 */
public class Tag {

    private int mId;
    private String mTitle;
    private boolean mChecked;
    private int mBackgroundResId;

    public Tag() {
    }

    public Tag(int id, String title) {
        mId = id;
        mTitle = title;
    }

    public int getId() {
        return mId;
    }

    public void setId(int id) {
        mId = id;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public boolean isChecked() {
        return mChecked;
    }

    public void setChecked(boolean checked) {
        mChecked = checked;
    }

    public int getBackgroundResId() {
        return mBackgroundResId;
    }

    public void setBackgroundResId(int backgroundResId) {
        mBackgroundResId = backgroundResId;
    }
}
