/*
 * Connects MyCouponActivity's title, list and refresh layout fields to views found by id in the
 * source. It forwards list item taps to onItemClick and back button taps, through a debouncing
 * listener, to onBackClick. unbind clears the three view fields.
 */
package com.norrazo.citydiscount;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class MyCouponActivity$$ViewBinder<T extends com.norrazo.citydiscount.MyCouponActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    // The list view is both stored in mListView and given the item click listener, and of the four
    // tap arguments only the position reaches the activity.
    view = finder.findRequiredView(source, R.id.list, "field 'mListView' and method 'onItemClick'");
    target.mListView = finder.castView(view, R.id.list, "field 'mListView'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          target.onItemClick(p2);
        }
      });
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.back_btn, "method 'onBackClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onBackClick();
        }
      });
  }

  /**
   * The back button is bound only to a method and has no field, so only the three view fields are
   * nulled here.
   */
  @Override public void unbind(T target) {
    target.mTitle = null;
    target.mListView = null;
    target.mRefreshLayout = null;
  }
}
