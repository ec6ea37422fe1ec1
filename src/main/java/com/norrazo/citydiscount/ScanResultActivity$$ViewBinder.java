/*
 * Binds ScanResultActivity to its layout. bind stores six views into the activity's fields: the
 * title, the logo image, three voucher text views and the amount EditText. It also hooks the back
 * and cash-pay buttons to onBackClick and onCashPayClick. unbind nulls those six fields, while the
 * click listeners stay attached to their views.
 */
package com.norrazo.citydiscount;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ScanResultActivity$$ViewBinder<T extends com.norrazo.citydiscount.ScanResultActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
        target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
        view = finder.findRequiredView(source, R.id.logo_img, "field 'mLogoImg'");
        target.mLogoImg = finder.castView(view, R.id.logo_img, "field 'mLogoImg'");
        view = finder.findRequiredView(source, R.id.title_txt, "field 'mTitleTxt'");
        target.mTitleTxt = finder.castView(view, R.id.title_txt, "field 'mTitleTxt'");
        view = finder.findRequiredView(source, R.id.info_txt, "field 'mInfoTxt'");
        target.mInfoTxt = finder.castView(view, R.id.info_txt, "field 'mInfoTxt'");
        view = finder.findRequiredView(source, R.id.date_txt, "field 'mDateTxt'");
        target.mDateTxt = finder.castView(view, R.id.date_txt, "field 'mDateTxt'");
        // The amount input lives under the id editText; if that view is missing, findRequiredView
        // fails with a message naming the field.
        view = finder.findRequiredView(source, R.id.editText, "field 'mMoneyInputEt'");
        target.mMoneyInputEt = finder.castView(view, R.id.editText, "field 'mMoneyInputEt'");
        view = finder.findRequiredView(source, R.id.back_btn, "method 'onBackClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onBackClick();
            }
        });
        // The debouncing listener drops clicks that follow too closely, which limits repeated pay
        // attempts from a fast double tap.
        view = finder.findRequiredView(source, R.id.cash_pay_btn, "method 'onCashPayClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onCashPayClick();
            }
        });
    }

    /**
     * Only the fields are cleared here, so the activity must not use these views after unbinding.
     */
    @Override
    public void unbind(T target) {
        target.mTitle = null;
        target.mLogoImg = null;
        target.mTitleTxt = null;
        target.mInfoTxt = null;
        target.mDateTxt = null;
        target.mMoneyInputEt = null;
    }
}
