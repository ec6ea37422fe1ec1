/*
 * Connects PushInfoActivity's views and handlers. bind finds each required view in source by id,
 * casts it into the matching target field and attaches the two listeners. unbind nulls the same
 * six fields. List item clicks pass only the position to the activity, and back button clicks go
 * through a debouncing listener to onBackClick.
 */
package com.norrazo.citydiscount;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class PushInfoActivity$$ViewBinder<T extends com.norrazo.citydiscount.PushInfoActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when source lacks the id, and the string names the field in that
    // error.
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    // The list view found here is used both for the field and for the item click listener, so its
    // description names both.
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
          // Of the four callback arguments, only the position is passed on.
          target.onItemClick(p2);
        }
      });
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.pager, "field 'mPager'");
    target.mPager = finder.castView(view, R.id.pager, "field 'mPager'");
    view = finder.findRequiredView(source, R.id.pager_indicator, "field 'mPagerIndicator'");
    target.mPagerIndicator = finder.castView(view, R.id.pager_indicator, "field 'mPagerIndicator'");
    view = finder.findRequiredView(source, R.id.banner_container, "field 'mBannerContainer'");
    target.mBannerContainer = finder.castView(view, R.id.banner_container, "field 'mBannerContainer'");
    // The back button is looked up only to attach its listener, and no field keeps it, so unbind
    // has nothing to clear for it.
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
   * The listeners set in bind are not removed here. Only the field references are dropped.
   */
  @Override public void unbind(T target) {
    target.mTitle = null;
    target.mListView = null;
    target.mRefreshLayout = null;
    target.mPager = null;
    target.mPagerIndicator = null;
    target.mBannerContainer = null;
  }
}
