/*
 * Connects the btn_start view in StartViewFragment4's layout to its onStartClick method through a
 * debouncing click listener. unbind has nothing to clear because no view field is bound.
 */
package com.norrazo.citydiscount.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norrazo.citydiscount.R;

public class StartFragment$StartViewFragment4$$ViewBinder<T extends StartFragment.StartViewFragment4> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_start, "method 'onStartClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onStartClick();
      }
    });
  }

  @Override public void unbind(T target) {
  }
}
