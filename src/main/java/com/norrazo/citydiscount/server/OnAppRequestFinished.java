package com.norrazo.citydiscount.server;

/**
 * One callback serves every request: code and message are the answer's, obj is the parsed answer.
 */
public interface OnAppRequestFinished {
	public void onAppRequestFinished(int code, String message, Object obj);
}
