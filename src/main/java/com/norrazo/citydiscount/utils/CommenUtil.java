/*
 * Opens the detail screen for an item from its kind and id. The type string picks the activity
 * class and the intent extra key, and the id is passed through unchanged. Any type not matched
 * falls through to the business screen.
 */
package com.norrazo.citydiscount.utils;

import android.content.Context;
import android.content.Intent;

import com.norrazo.citydiscount.BusinessActivity;
import com.norrazo.citydiscount.CouponInfoActivity;
import com.norrazo.citydiscount.DisCountDetailActivity;
import com.norrazo.citydiscount.GiftDetailActivity;
import com.norrazo.citydiscount.IntelligenceDetailActivity;

public class CommenUtil {

	/**
	 * type must not be null, since equals is called on it. Matching is exact and case-sensitive,
	 * so "coupon" opens BusinessActivity.
	 */
	public static void startActivity(Context context, String type, String id) {
		Intent intent = null;
		if (type.equals("Coupon")) {
			intent = new Intent(context, CouponInfoActivity.class);
			intent.putExtra("couponId", id);
		} else if (type.equals("Discount")) {
			intent = new Intent(context, DisCountDetailActivity.class);
			intent.putExtra("duplicateId", id);
		} else if (type.equals("Group")) {
			intent = new Intent(context, GiftDetailActivity.class);
			intent.putExtra("groupId", id);
		} else if (type.equals("Special")) {
			intent = new Intent(context, IntelligenceDetailActivity.class);
			intent.putExtra("intelligenceId", id);
		} else {
			intent = new Intent(context, BusinessActivity.class);
			intent.putExtra("businessId", id);
		}
		context.startActivity(intent);
	}

}
