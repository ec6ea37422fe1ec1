/*
 * Binds the discover fragment's four view fields from its layout, and clears them again. bind()
 * finds each id with findRequiredView, which fails when the view is absent, then casts it to the
 * field's declared type. unbind() sets all four fields back to null; the fragment's callbacks test
 * mPager for null to learn whether its views still exist.
 */
package com.norrazo.citydiscount.fragments;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.viewpagerindicator.CirclePageIndicator;
import com.norrazo.citydiscount.R;

public class BluePrintDiscoverFragment$$ViewBinder<T extends BluePrintDiscoverFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pager, "field 'mPager'");
    target.mPager = finder.castView(view, R.id.pager, "field 'mPager'");
    view = finder.findRequiredView(source, R.id.pager_indicator, "field 'mPagerIndicator'");
    target.mPagerIndicator = finder.castView(view, R.id.pager_indicator, "field 'mPagerIndicator'");
    view = finder.findRequiredView(source, R.id.banner_container, "field 'mBannerContainer'");
    target.mBannerContainer = finder.castView(view, R.id.banner_container, "field 'mBannerContainer'");
    view = finder.findRequiredView(source, R.id.list, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.list, "field 'mListView'");
  }

  @Override public void unbind(T target) {
    target.mPager = null;
    target.mPagerIndicator = null;
    target.mBannerContainer = null;
    target.mListView = null;
  }
}
