/*
 * Connects the collection screen's layout to MyCollectionActivity. bind looks up each required
 * view in source by id, casts it into the matching field of target, and attaches click, item-click
 * and long-click listeners that call the activity's handler methods. The description strings
 * passed to the finder name the field and methods involved, so a missing or mistyped view is
 * reported against them. unbind clears the seven view fields again. The listeners stay attached to
 * the views, and the back and edit buttons get only a listener, with no field.
 */
package com.norrazo.citydiscount;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class MyCollectionActivity$$ViewBinder<T extends com.norrazo.citydiscount.MyCollectionActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup reuses the single view variable, so every cast and listener call must follow its
   * own findRequiredView before the next lookup replaces it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.tab_intelligence, "field 'mIntelligenceTab' and method 'onIntelligenceTabClick'");
    target.mIntelligenceTab = finder.castView(view, R.id.tab_intelligence, "field 'mIntelligenceTab'");
    // DebouncingOnClickListener forwards to doClick while dropping repeat clicks that arrive
    // before the first has been handled, so a quick double tap on a tab starts one reload instead
    // of two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onIntelligenceTabClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tab_activity, "field 'mActivityTab' and method 'onActivityTabClick'");
    target.mActivityTab = finder.castView(view, R.id.tab_activity, "field 'mActivityTab'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onActivityTabClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tab_business, "field 'mBusinessTab' and method 'onBusinessTabClick'");
    target.mBusinessTab = finder.castView(view, R.id.tab_business, "field 'mBusinessTab'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBusinessTabClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tab_group_shop, "field 'mGroupShopTab' and method 'onGroupShopTabClick'");
    target.mGroupShopTab = finder.castView(view, R.id.tab_group_shop, "field 'mGroupShopTab'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onGroupShopTabClick();
      }
    });
    view = finder.findRequiredView(source, R.id.list, "field 'mListView', method 'onItemClick', and method 'onItemLongClick'");
    target.mListView = finder.castView(view, R.id.list, "field 'mListView'");
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemClick(p2);
      }
    });
    ((AdapterView<?>) view).setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
      @Override public boolean onItemLongClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // The handler's boolean is returned unchanged, so its true marks the long press as
        // consumed.
        return target.onItemLongClick(p2);
      }
    });
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.back_btn, "method 'onBackClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = finder.findRequiredView(source, R.id.edit_btn, "method 'onEditClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onEditClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mTitle = null;
    target.mIntelligenceTab = null;
    target.mActivityTab = null;
    target.mBusinessTab = null;
    target.mGroupShopTab = null;
    target.mListView = null;
    target.mRefreshLayout = null;
  }
}
