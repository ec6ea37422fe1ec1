/*
 * Shows a non-focusable PopupWindow above an anchor view and dims the host Activity's window to
 * 0.8 alpha. The dismiss listener set in the constructor restores alpha 1 however the popup
 * closes. Construct it once with the content view, then call showPopuWindow to show it and
 * dissMissPopu to hide it. After onDestoryPopu, mPop is null and showPopuWindow must not be
 * called.
 */
package com.norrazo.citydiscount.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.norrazo.citydiscount.R;

/**
 * 
 * @filename:PopuWindowUtil
 */
public final class PopuWindowUtil {

	private PopupWindow mPop;
	private Activity mContext;
	private View mInflate;
	
	private int mMarginHeight;


	public PopuWindowUtil(Activity _context, View mViewPop, int width,
			int height,boolean outsideTouchable) {
		mContext = _context;
		if (null == mPop) {
			// Always true here, because mPop starts as null.
			mPop = new PopupWindow(mViewPop, width, height,false);
		}

		mPop.setAnimationStyle(R.style.Popup_Animation_PushDownUp);
		mPop.setFocusable(false);
		mPop.setOutsideTouchable(outsideTouchable);
		mPop.update();

		mPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
			
			@Override
			public void onDismiss() {
				if (mContext != null) {

					 Window window = mContext.getWindow();
				        WindowManager.LayoutParams lp = window.getAttributes();
				        lp.alpha = 1f;
				        window.setAttributes(lp);
					
				}
			}
		});
	}

	public boolean isShowing(){
		return mPop!=null?mPop.isShowing():false;
	}
	
	@TargetApi(Build.VERSION_CODES.KITKAT)
	public void showPopuWindow(View v) {
		if (mContext != null) {
			
			
			 Window window = mContext.getWindow();
		        WindowManager.LayoutParams lp = window.getAttributes();
		        lp.alpha = 0.8f;
		        window.setAttributes(lp);
			
			int m[] = new int[2];
			v.getLocationOnScreen(m);
			// x is the anchor's left edge on screen. y is the anchor's top minus 180 converted by
			// AppUtil.dipToPixels, so the popup opens that far above the anchor.
			mPop.showAtLocation(v, Gravity.NO_GRAVITY, m[0],
					m[1] -(int)AppUtil.dipToPixels(mContext, 180));
		}
	}

	public void dissMissPopu() {
		if (mPop != null && mPop.isShowing()) {
			mPop.dismiss();
		}
		
	}

	
	public void dissMissPopu(int mType) {
		if (mPop != null && mPop.isShowing()) {
			mPop.dismiss();
		}
		
	}
	public void onDestoryPopu() {
		mPop = null;
		System.gc();
	}

	public void setMarginViewHeight(int height) {
		mMarginHeight = height;
	}



}
