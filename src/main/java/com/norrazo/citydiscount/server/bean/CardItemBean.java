/*
 * Holds one card entry as strings plus an int isend flag. It also supplies the Gson Type needed to
 * parse a JSON array of these entries into a List.
 */
package com.norrazo.citydiscount.server.bean;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class CardItemBean {
	String card_name, dtime, img, img1, mycardid;
	int isend;

	public String getImg1() {
		return img1;
	}

	public void setImg1(String img1) {
		this.img1 = img1;
	}

	public String getMycardid() {
		return mycardid;
	}

	public void setMycardid(String mycardid) {
		this.mycardid = mycardid;
	}

	public String getCard_name() {
		return card_name;
	}

	public void setCard_name(String card_name) {
		this.card_name = card_name;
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

	public int getIsend() {
		return isend;
	}

	public void setIsend(int isend) {
		this.isend = isend;
	}

	/**
	 * An anonymous TypeToken subclass keeps the generic argument of List<CardItemBean>, which
	 * erasure would drop from a plain class literal. Each call builds a new Type.
	 */
	public static Type getListType() {
		return new TypeToken<List<CardItemBean>>() {
		}.getType();
	}
}
