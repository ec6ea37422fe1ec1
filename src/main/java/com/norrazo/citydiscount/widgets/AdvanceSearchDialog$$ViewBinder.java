/*
 * Wires AdvanceSearchDialog's views to its fields and click handlers. bind looks up each view by
 * id in source, casts it into the matching field, and attaches listeners that call the dialog's
 * handler methods. unbind clears the four view fields. bind must run after the dialog's content
 * view is set, because every lookup is required.
 */
package com.norrazo.citydiscount.widgets;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norrazo.citydiscount.R;

public class AdvanceSearchDialog$$ViewBinder<T extends AdvanceSearchDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field or method when the id is
    // absent, so a layout missing any of these ids cannot be bound.
    view = finder.findRequiredView(source, R.id.search_et, "field 'mSearchEt'");
    target.mSearchEt = finder.castView(view, R.id.search_et, "field 'mSearchEt'");
    view = finder.findRequiredView(source, R.id.distance_search, "field 'mDistanceText' and method 'onDistanceClick'");
    target.mDistanceText = finder.castView(view, R.id.distance_search, "field 'mDistanceText'");
    // DebouncingOnClickListener ignores clicks that arrive before the current click has been
    // handled, so a double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onDistanceClick();
      }
    });
    view = finder.findRequiredView(source, R.id.category_search, "field 'mCategoryText' and method 'onCategoryClick'");
    target.mCategoryText = finder.castView(view, R.id.category_search, "field 'mCategoryText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCategoryClick();
      }
    });
    view = finder.findRequiredView(source, R.id.sort_search, "field 'mSortText' and method 'onSortClick'");
    target.mSortText = finder.castView(view, R.id.sort_search, "field 'mSortText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSortClick();
      }
    });
    // search_btn and content get listeners only and no field holds them, so unbind has nothing to
    // clear for them.
    view = finder.findRequiredView(source, R.id.search_btn, "method 'onSearchClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSearchClick();
      }
    });
    view = finder.findRequiredView(source, R.id.content, "method 'onContentClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onContentClick();
      }
    });
  }

  /**
   * Only the field references are cleared; the click listeners stay attached to the views and
   * still refer to the target.
   */
  @Override public void unbind(T target) {
    target.mSearchEt = null;
    target.mDistanceText = null;
    target.mCategoryText = null;
    target.mSortText = null;
  }
}
