/*
 * Connects StartFragment's annotated fields to its inflated layout. bind finds the pager, the page
 * indicator and the item_logout view by id and casts each one to its field's type. unbind clears
 * all three fields after the fragment's view is destroyed.
 */
package com.norrazo.citydiscount.fragments;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.viewpagerindicator.CirclePageIndicator;
import com.norrazo.citydiscount.R;

public class StartFragment$$ViewBinder<T extends StartFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name is used only in the error raised when the id is missing from the
    // layout.
    view = finder.findRequiredView(source, R.id.pager, "field 'mPager'");
    target.mPager = finder.castView(view, R.id.pager, "field 'mPager'");
    view = finder.findRequiredView(source, R.id.pager_indicator, "field 'mIndicator'");
    target.mIndicator = finder.castView(view, R.id.pager_indicator, "field 'mIndicator'");
    view = finder.findRequiredView(source, R.id.item_logout, "field 'mButton'");
    target.mButton = finder.castView(view, R.id.item_logout, "field 'mButton'");
  }

  /**
   * Setting the fields to null stops the fragment from keeping the destroyed view hierarchy
   * reachable.
   */
  @Override public void unbind(T target) {
    target.mPager = null;
    target.mIndicator = null;
    target.mButton = null;
  }
}
