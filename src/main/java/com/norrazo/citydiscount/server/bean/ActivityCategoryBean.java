/*
 * A mutable holder for one activity category. It stores every value, ids included, as a String,
 * with a getter and setter for each of its five fields.
 */
package com.norrazo.citydiscount.server.bean;

public class ActivityCategoryBean {
	/**
	 * "category_name": name,
	 * "f_id": parent_id,
	 * "sty": display,
	 * "categoryid": id,
	 * "category": category
	 */
	private String category_name, sty, category, categoryid, f_id;

	/**
	 * Takes name, sty and id only. category and f_id stay null until their setters run, so callers
	 * must null-check them.
	 */
	public ActivityCategoryBean(String _category_name,String _sty,String _categoryid){
		category_name = _category_name;
		sty = _sty;
		categoryid = _categoryid;
	}
	
	public String getCategory_name() {
		return category_name;
	}

	public void setCategory_name(String category_name) {
		this.category_name = category_name;
	}

	public String getSty() {
		return sty;
	}

	public void setSty(String _sty) {
		sty = _sty;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String _category) {
		category = _category;
	}

	public String getCategoryid() {
		return categoryid;
	}

	public void setCategoryid(String categoryid) {
		this.categoryid = categoryid;
	}

	public String getF_id() {
		return f_id;
	}

	public void setF_id(String f_id) {
		this.f_id = f_id;
	}
}
