/*
 * Binds MyGroupActivity's four views from its layout and clears them again. bind looks up each
 * required view by id, casts it into the matching field, and attaches a debounced listener to the
 * back button that forwards to the activity's onClick. unbind nulls the same four fields.
 */
package com.norrazo.citydiscount;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class MyGroupActivity$$ViewBinder<T extends MyGroupActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back_btn, "field 'mBackBtn' and method 'onClick'");
    target.mBackBtn = finder.castView(view, R.id.back_btn, "field 'mBackBtn'");
    // DebouncingOnClickListener drops taps that follow another tap too closely, so a fast double
    // tap on back reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.list, "field 'mList'");
    target.mList = finder.castView(view, R.id.list, "field 'mList'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
  }

  /**
   * Nulls only the fields that bind set. The back button's click listener stays on the view
   * itself.
   */
  @Override public void unbind(T target) {
    target.mBackBtn = null;
    target.mTitle = null;
    target.mList = null;
    target.mRefreshLayout = null;
  }
}
