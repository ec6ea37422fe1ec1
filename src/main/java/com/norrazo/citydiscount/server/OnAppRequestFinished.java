package com.norrazo.citydiscount.server;

/**
 * One callback serves every request, so method is what lets a single listener tell apart which
 * request finished and how to read obj.
 */
public interface OnAppRequestFinished {
	public void onAppRequestFinished(int code, String method, Object obj);
}
