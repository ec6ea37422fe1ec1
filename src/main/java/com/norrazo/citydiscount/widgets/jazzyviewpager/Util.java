/*
 * Converts density-independent pixels to pixels for the given resources' display, dropping any
 * fractional part.
 */
package com.norrazo.citydiscount.widgets.jazzyviewpager;

import android.content.res.Resources;
import android.util.TypedValue;

public class Util {
	public static int dpToPx(Resources r, int dp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,r.getDisplayMetrics());
	}
}
