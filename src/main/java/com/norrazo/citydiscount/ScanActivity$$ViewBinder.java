/*
 * Connects ScanActivity to its layout. bind finds the title view and stores it in mTitle, then
 * wires the back and scan buttons to the activity's click methods. unbind clears only the field
 * reference.
 */
package com.norrazo.citydiscount;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ScanActivity$$ViewBinder<T extends com.norrazo.citydiscount.ScanActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
        target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
        // If an id is missing from the layout, the lookup fails with the quoted description.
        // Clicks pass through a debouncing listener, which drops repeats that come too close
        // together.
        view = finder.findRequiredView(source, R.id.back_btn, "method 'onBackClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onBackClick();
            }
        });
        view = finder.findRequiredView(source, R.id.scan_btn, "method 'onScanClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onScanClick();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mTitle = null;
    }
}
