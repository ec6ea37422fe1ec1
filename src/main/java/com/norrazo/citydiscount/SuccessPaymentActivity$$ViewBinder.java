/*
 * Wires SuccessPaymentActivity's views at runtime. bind finds each required view in source by id
 * and casts it into the target's title, info and tip-image fields. It also sets debouncing click
 * listeners that forward back_btn to onBackClick and btn_expense to onSureClick. unbind clears the
 * three view fields, but the listeners stay attached to their views.
 */
package com.norrazo.citydiscount;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class SuccessPaymentActivity$$ViewBinder<T extends SuccessPaymentActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView uses the description string in its error report when the id is missing
        // from source, so each lookup names the field or method it serves.
        view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
        target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
        view = finder.findRequiredView(source, R.id.info_txt, "field 'mInfoTxt'");
        target.mInfoTxt = finder.castView(view, R.id.info_txt, "field 'mInfoTxt'");
        view = finder.findRequiredView(source, R.id.tip_img, "field 'mTipImg'");
        target.mTipImg = finder.castView(view, R.id.tip_img, "field 'mTipImg'");
        view = finder.findRequiredView(source, R.id.back_btn, "method 'onBackClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClick();
            }
        });
        view = finder.findRequiredView(source, R.id.btn_expense, "method 'onSureClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSureClick();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mTitle = null;
        target.mInfoTxt = null;
        target.mTipImg = null;
    }
}
