/*
 * Binds StartViewFragment5's icon, two text views, guide image and start button by id, casting
 * each one to its field's type. It also sends start-button clicks to onStartBtnClick. unbind
 * clears all five fields.
 */
package com.norrazo.citydiscount.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norrazo.citydiscount.R;

public class StartFragment$StartViewFragment5$$ViewBinder<T extends StartFragment.StartViewFragment5> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.icon, "field 'mIcon'");
    target.mIcon = finder.castView(view, R.id.icon, "field 'mIcon'");
    view = finder.findRequiredView(source, R.id.text1, "field 'mText1'");
    target.mText1 = finder.castView(view, R.id.text1, "field 'mText1'");
    view = finder.findRequiredView(source, R.id.guide_image, "field 'ivGuide'");
    target.ivGuide = finder.castView(view, R.id.guide_image, "field 'ivGuide'");
    view = finder.findRequiredView(source, R.id.text2, "field 'mText2'");
    target.mText2 = finder.castView(view, R.id.text2, "field 'mText2'");
    // A single lookup serves both the field and the click listener, so the error description names
    // both.
    view = finder.findRequiredView(source, R.id.start_btn, "field 'mStartBtn' and method 'onStartBtnClick'");
    target.mStartBtn = finder.castView(view, R.id.start_btn, "field 'mStartBtn'");
    // The debouncing listener ignores repeated taps that arrive before the main thread re-enables
    // it, so a quick burst of taps calls onStartBtnClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onStartBtnClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mIcon = null;
    target.mText1 = null;
    target.ivGuide = null;
    target.mText2 = null;
    target.mStartBtn = null;
  }
}
