/*
 * Binds the views of an ActiveSAKActivity from its source. bind looks up each required view by id
 * and casts four of them into the target's fields. It also routes clicks on the back and activate
 * buttons through debouncing listeners to the target's handlers. unbind clears those four fields
 * and does not touch the listeners.
 */
package com.norrazo.citydiscount;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ActiveSAKActivity$$ViewBinder<T extends ActiveSAKActivity> implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
		target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
		
		view = finder.findRequiredView(source, R.id.shark_password_et, "field 'mSharkPasswordEt'");
		target.mSharkPasswordEt = finder.castView(view, R.id.shark_password_et, "field 'mSharkPasswordEt'");
		
		view = finder.findRequiredView(source, R.id.shark_password_tip, "field 'mSharkPasswordTip'");
		target.mSharkPasswordTip = finder.castView(view, R.id.shark_password_tip, "field 'mSharkPasswordTip'");
		
		view = finder.findRequiredView(source, R.id.shark_password_confirm_et, "field 'mSharkPasswordConfirmEt'");
		target.mSharkPasswordConfirmEt = finder.castView(view, R.id.shark_password_confirm_et, "field 'mSharkPasswordConfirmEt'");
		
		view = finder.findRequiredView(source, R.id.back_btn, "method 'onBackClick'");
		// The target parameter is final so the anonymous listener can call its handler, and the
		// debouncing base class drops rapid repeat clicks before doClick.
		view.setOnClickListener(new DebouncingOnClickListener() {
			
			@Override
			public void doClick(View v) {
				target.onBackClick();
			}
		});
		
		view = finder.findRequiredView(source, R.id.active_btn, "method 'onActiveClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			
			@Override
			public void doClick(View v) {
				target.onActiveClick();
			}
		});
	}

	@Override
	public void unbind(T target) {
		target.mTitle = null;
		target.mSharkPasswordEt = null;
		target.mSharkPasswordTip = null;
		target.mSharkPasswordConfirmEt = null;
	}

}
