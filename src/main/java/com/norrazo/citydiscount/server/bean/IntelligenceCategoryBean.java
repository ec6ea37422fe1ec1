/*
 * Carries a category record of two int ids, categoryid and f_id, and a category_name string, each
 * through plain unchecked accessors.
 */
package com.norrazo.citydiscount.server.bean;

@SuppressWarnings("unused")
public class IntelligenceCategoryBean {

    private int categoryid;
    /**
     * An int that reads as 0 when never assigned.
     */
    private int f_id;
    private String category_name;

    public int getCategoryid() {
        return categoryid;
    }

    public void setCategoryid(int categoryid) {
        this.categoryid = categoryid;
    }

    public int getF_id() {
        return f_id;
    }

    public void setF_id(int f_id) {
        this.f_id = f_id;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }
}
