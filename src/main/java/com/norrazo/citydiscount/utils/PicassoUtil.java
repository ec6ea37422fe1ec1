/*
 * Loads images into ImageViews through Glide, from URL strings or local files. Every method first
 * skips the request when the context is an Activity that is already finishing. URL loads show the
 * big placeholder drawable while they are pending.
 */
package com.norrazo.citydiscount.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.norrazo.citydiscount.R;

import java.io.File;

public final class PicassoUtil {


	private PicassoUtil(){}

	/**
	 * Same request as disPlayImage(Context, String, ImageView): fitCenter with the big placeholder
	 * and no separate error image.
	 */
	public static void disPlayFitImage(Context _context,String imagUrl, ImageView imageView){
		if(isActvityFinish(_context)){
			return;
		}
		Glide.with(_context)
		.load(imagUrl)
		.fitCenter().placeholder(R.drawable.ic_placeholder_big)
		.into(imageView);
	}
	public static void disPlayImage(Context _context,String imagUrl, ImageView imageView){
		if(isActvityFinish(_context)){
			return;
		}
		Glide.with(_context)
				.load(imagUrl).fitCenter()	.placeholder(R.drawable.ic_placeholder_big)
		.into(imageView);
	}


	/**
	 * activity 是否finish
	 * @param _context
	 * @return
	 */
	private static boolean isActvityFinish(Context _context){
		// A context that is not an Activity, such as the application context, is never treated as
		// finished.
		if (_context instanceof Activity) {
			if (((Activity) _context).isFinishing()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 显示本地图片
	 * @param _context
	 * @param imagUrl
	 * @param resizeWidth
	 * @param resizeHeight
	 * @param target
	 */
	public static  void disPlayLocalImage(Context _context,File imagUrl, int resizeWidth,
										  int resizeHeight, ImageView target){

		if(isActvityFinish(_context)){
			return;
		}
		// Loads the file with fitCenter only, with no placeholder or error drawable.
		Glide.with(_context).load(imagUrl).fitCenter().into(target);
	}


	public static  void disPlayImage(Context _context,String imagUrl, int resizeWidth,
			int resizeHeight, ImageView target){

		if(isActvityFinish(_context)){
			return;
		}
		// Here the big placeholder also serves as the error image, and no fitCenter is applied.
		Glide.with(_context)
				.load(imagUrl).error(R.drawable.ic_placeholder_big).placeholder(R.drawable.ic_placeholder_big).into(target);
	}
}
