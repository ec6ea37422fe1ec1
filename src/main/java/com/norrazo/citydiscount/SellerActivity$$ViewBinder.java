/*
 * Binds SellerActivity's action bar background and scroll view into its fields, and sends
 * debounced back-button clicks to onBackClick. unbind clears the two fields.
 */
package com.norrazo.citydiscount;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class SellerActivity$$ViewBinder<T extends com.norrazo.citydiscount.SellerActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.action_bg, "field 'mActionBg'");
        // Stored without castView because the field is a plain View, so any view type under this
        // id fits.
        target.mActionBg = view;
        view = finder.findRequiredView(source, R.id.scroll_content, "field 'mScrollContent'");
        target.mScrollContent = finder.castView(view, R.id.scroll_content, "field 'mScrollContent'");
        view = finder.findRequiredView(source, R.id.back_btn, "method 'onBackClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onBackClick();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mActionBg = null;
        target.mScrollContent = null;
    }
}
