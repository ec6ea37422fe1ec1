/*
 * Binds SettingActivity to its layout. It stores the title, two checkboxes, the seek bar and the
 * version text into fields. Checkbox changes go to the activity's handlers, as do clicks on the
 * back button, the four list items and check-update. unbind clears those five fields but leaves
 * the listeners on the views.
 */
package com.norrazo.citydiscount;

import android.view.View;
import android.widget.CompoundButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class SettingActivity$$ViewBinder<T extends com.norrazo.citydiscount.SettingActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
        target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
        // One lookup serves both the field and the listener, so the description names both; that
        // description appears in the failure message if the id is missing.
        view = finder.findRequiredView(source, R.id.wifi_check, "field 'mWifiCheck' and method 'onWifiCheckChanged'");
        target.mWifiCheck = finder.castView(view, R.id.wifi_check, "field 'mWifiCheck'");
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                // Fires whenever the checked state changes, including through the setChecked calls
                // that SettingActivity.onCreate makes after binding.
                target.onWifiCheckChanged(p1);
            }
        });
        // The notify checkbox is wired the same way; its handler also switches push delivery on or
        // off.
        view = finder.findRequiredView(source, R.id.notify_check, "field 'mNotifyCheck' and method 'onNotifyCheckChanged'");
        target.mNotifyCheck = finder.castView(view, R.id.notify_check, "field 'mNotifyCheck'");
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onNotifyCheckChanged(p1);
            }
        });
        view = finder.findRequiredView(source, R.id.seekbar, "field 'mSeekbar'");
        target.mSeekbar = finder.castView(view, R.id.seekbar, "field 'mSeekbar'");
        view = finder.findRequiredView(source, R.id.version_txt, "field 'mVersionTxt'");
        target.mVersionTxt = finder.castView(view, R.id.version_txt, "field 'mVersionTxt'");
        // Click handlers use a debouncing listener, which drops clicks that arrive too close
        // together.
        view = finder.findRequiredView(source, R.id.back_btn, "method 'onBackClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onBackClick();
            }
        });
        // The four list items share onItemsClick and pass in the clicked view, so the handler
        // tells them apart by its id.
        view = finder.findRequiredView(source, R.id.item_evaluate, "method 'onItemsClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onItemsClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.item_about_us, "method 'onItemsClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onItemsClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.item_feedback, "method 'onItemsClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onItemsClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.item_about_app, "method 'onItemsClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onItemsClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.item_check_update, "method 'onCheckUpdateClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onCheckUpdateClick();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mTitle = null;
        target.mWifiCheck = null;
        target.mNotifyCheck = null;
        target.mSeekbar = null;
        target.mVersionTxt = null;
    }
}
