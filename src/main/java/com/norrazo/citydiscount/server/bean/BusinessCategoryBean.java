/*
 * Models a two-level category tree. Each instance is a parent with int ids and a name, and its
 * son_category list holds child SonCategory entries, each with its own id, name and f_id. Nothing
 * links the two levels beyond that list, and every field keeps its default until its setter runs.
 */
package com.norrazo.citydiscount.server.bean;

import java.util.List;

public class BusinessCategoryBean {
	/**
	 * "categoryid": parent_id,
	 * "f_id": f_id,
	 * "category_name": parent_name,
	 * "son_category": array(
	 * array("son_categoryid": id,
	 * "f_id": parent_id,
	 * "son_category_name":name)
	 * )
	 */
	private int categoryid, f_id;
	private String category_name;
	/**
	 * Null until set. The getter returns this same list object, so changes made through it alter
	 * this bean.
	 */
	private List<SonCategory> son_category;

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

	public List<SonCategory> getSon_category() {
		return son_category;
	}

	public void setSon_category(List<SonCategory> son_category) {
		this.son_category = son_category;
	}

	public static class SonCategory {
		private int son_categoryid, f_id;
		private String son_category_name;

		public int getSon_categoryid() {
			return son_categoryid;
		}

		public void setSon_categoryid(int son_categoryid) {
			this.son_categoryid = son_categoryid;
		}

		public int getF_id() {
			return f_id;
		}

		public void setF_id(int f_id) {
			this.f_id = f_id;
		}

		public String getSon_category_name() {
			return son_category_name;
		}

		public void setSon_category_name(String son_category_name) {
			this.son_category_name = son_category_name;
		}
	}
}
