/*
 * Binds an AddCouponResultActivity's views from its source. bind looks up each required id and
 * stores ten views in the target's fields, casting all but the validity layout. It also wires
 * debounced click listeners so the use button calls onUseClick and the back button calls
 * onBackClick. unbind sets the same ten fields back to null.
 */
package com.norrazo.citydiscount;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class AddCouponResultActivity$$ViewBinder<T extends AddCouponResultActivity> implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
		target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
		
		view = finder.findRequiredView(source, R.id.item_img, "field 'mItemImg'");
		target.mItemImg = finder.castView(view, R.id.item_img, "field 'mItemImg'");
		
		view = finder.findRequiredView(source, R.id.item_title, "field 'mItemTitle'");
		target.mItemTitle = finder.castView(view, R.id.item_title, "field 'mItemTitle'");
		
		view = finder.findRequiredView(source, R.id.item_info, "field 'mItemInfo'");
		target.mItemInfo = finder.castView(view, R.id.item_info, "field 'mItemInfo'");
		
		view = finder.findRequiredView(source, R.id.valid_time_txt, "field 'mValidTimeTxt'");
		target.mValidTimeTxt = finder.castView(view, R.id.valid_time_txt, "field 'mValidTimeTxt'");
		
		view = finder.findRequiredView(source, R.id.account_txt, "field 'mAccountTxt'");
		target.mAccountTxt = finder.castView(view, R.id.account_txt, "field 'mAccountTxt'");
		
		view = finder.findRequiredView(source, R.id.save_time_txt, "field 'mSaveTimeTxt'");
		target.mSaveTimeTxt = finder.castView(view, R.id.save_time_txt, "field 'mSaveTimeTxt'");
		
		view = finder.findRequiredView(source, R.id.item_intro, "field 'mItemIntro'");
		target.mItemIntro = finder.castView(view, R.id.item_intro, "field 'mItemIntro'");
		
		view = finder.findRequiredView(source, R.id.valid_time_layout, "field 'mValidTimeLayout'");
		// No cast is needed because the target field is declared as a plain View.
		target.mValidTimeLayout = view;
		
		// One lookup serves both the field and the click handler, so its description names both
		// for the library's error message.
		view = finder.findRequiredView(source, R.id.use_btn, "field 'mUseBtn' and method 'onUseClick'");
		target.mUseBtn = finder.castView(view, R.id.use_btn, "field 'mUseBtn'");
		// The listener sits on the same view stored in mUseBtn, so when the activity disables that
		// button it also stops these clicks.
		view.setOnClickListener(new DebouncingOnClickListener() {
			
			@Override
			public void doClick(View v) {
				target.onUseClick();
			}
		});
		
		// The back button has no field; only its listener is set.
		view = finder.findRequiredView(source, R.id.back_btn, "method 'onBackClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			
			@Override
			public void doClick(View v) {
				target.onBackClick();
			}
		});
	}

	@Override
	public void unbind(T target) {
		target.mTitle = null;
		target.mItemImg = null;
		target.mItemTitle = null;
		target.mItemInfo = null;
		target.mValidTimeTxt = null;
		target.mAccountTxt = null;
		target.mSaveTimeTxt = null;
		target.mItemIntro = null;
		target.mValidTimeLayout = null;
		target.mUseBtn = null;
	}

}
