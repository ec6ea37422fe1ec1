/*
 * Wires TextActivity's views at runtime. bind finds the title, content and title-text views by id
 * in source, casts them into the target's fields, and sets a debouncing listener on back_btn that
 * calls onBackClick. unbind nulls the three fields but leaves the listener in place.
 */
package com.norrazo.citydiscount;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class TextActivity$$ViewBinder<T extends TextActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string names the field in the error that findRequiredView reports if the
        // id is absent.
        view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
        target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
        view = finder.findRequiredView(source, R.id.content_txt, "field 'mContentTxt'");
        target.mContentTxt = finder.castView(view, R.id.content_txt, "field 'mContentTxt'");
        view = finder.findRequiredView(source, R.id.title_txt, "field 'mTitleTxt'");
        target.mTitleTxt = finder.castView(view, R.id.title_txt, "field 'mTitleTxt'");
        view = finder.findRequiredView(source, R.id.back_btn, "method 'onBackClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClick();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mTitle = null;
        target.mContentTxt = null;
        target.mTitleTxt = null;
    }
}
