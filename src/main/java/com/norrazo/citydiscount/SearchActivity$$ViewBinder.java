/*
 * Connects the search screen's layout to a SearchActivity. bind looks up each required id in
 * source and casts the view into the matching field of target. It also attaches click or
 * item-click listeners that call the activity's handler methods. unbind sets the same eighteen
 * fields back to null. The activity must run bind after its layout is set and before any field is
 * read, because each handler reads those fields.
 */
package com.norrazo.citydiscount;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class SearchActivity$$ViewBinder<T extends SearchActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * target is final so the anonymous listeners below can capture it. The single view local is
   * reused, so each listener is attached to the view just found, before the next lookup replaces
   * it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description if the id is absent from source, so every id
    // here must exist in the layout. The description names both the field and the handler so that
    // failure says which binding broke.
    view = finder.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onBackClick'");
    target.backBtn = finder.castView(view, R.id.back_btn, "field 'backBtn'");
    // A debouncing listener drops a repeat click that arrives before it re-enables itself, so a
    // fast double tap reaches onBackClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBackClick();
      }
    });
    // The search field and several views below get a field only; the activity attaches their
    // focus, touch or refresh listeners itself.
    view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.et_search, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onSearchClick'");
    target.ivSearch = finder.castView(view, R.id.iv_search, "field 'ivSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSearchClick();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_food, "field 'layoutFood' and method 'onFoodClick'");
    target.layoutFood = finder.castView(view, R.id.layout_food, "field 'layoutFood'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onFoodClick();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_shopping, "field 'layoutShopping' and method 'onShoppingClick'");
    target.layoutShopping = finder.castView(view, R.id.layout_shopping, "field 'layoutShopping'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onShoppingClick();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_leisure, "field 'layoutLeisure' and method 'onLeisureClick'");
    target.layoutLeisure = finder.castView(view, R.id.layout_leisure, "field 'layoutLeisure'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onLeisureClick();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_life, "field 'layoutLife' and method 'onLifeClick'");
    target.layoutLife = finder.castView(view, R.id.layout_life, "field 'layoutLife'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onLifeClick();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_discounts, "field 'layoutDiscounts' and method 'onDiscountsClick'");
    target.layoutDiscounts = finder.castView(view, R.id.layout_discounts, "field 'layoutDiscounts'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onDiscountsClick();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_bulk, "field 'layoutBulk' and method 'onBulkClick'");
    target.layoutBulk = finder.castView(view, R.id.layout_bulk, "field 'layoutBulk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBulkClick();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_bianmin, "field 'layoutBianmin' and method 'onBianminClick'");
    target.layoutBianmin = finder.castView(view, R.id.layout_bianmin, "field 'layoutBianmin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBianminClick();
      }
    });
    view = finder.findRequiredView(source, R.id.pager, "field 'mPager'");
    target.mPager = finder.castView(view, R.id.pager, "field 'mPager'");
    view = finder.findRequiredView(source, R.id.pager_indicator, "field 'mPagerIndicator'");
    target.mPagerIndicator = finder.castView(view, R.id.pager_indicator, "field 'mPagerIndicator'");
    view = finder.findRequiredView(source, R.id.gv_search, "field 'gvSearch'");
    target.gvSearch = finder.castView(view, R.id.gv_search, "field 'gvSearch'");
    // The result list gets an item-click listener instead of a click listener. Only the raw
    // position p2 is forwarded, and it still counts header rows, so the activity subtracts the
    // header count itself.
    view = finder.findRequiredView(source, R.id.lv_search_result, "field 'lvSearchResult' and method 'onItemClick'");
    target.lvSearchResult = finder.castView(view, R.id.lv_search_result, "field 'lvSearchResult'");
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemClick(p2);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_search_window, "field 'layoutSearchWindow' and method 'onSerchWindowClick'");
    target.layoutSearchWindow = finder.castView(view, R.id.layout_search_window, "field 'layoutSearchWindow'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSerchWindowClick();
      }
    });
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progress_bar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.relate, "field 'relativeLayout'");
    target.relativeLayout = finder.castView(view, R.id.relate, "field 'relativeLayout'");
  }

  /**
   * Clears every field that bind filled. Once this runs mPager is null, and the activity's banner
   * timer checks for that to stop reposting itself.
   */
  @Override public void unbind(T target) {
    target.backBtn = null;
    target.etSearch = null;
    target.ivSearch = null;
    target.layoutFood = null;
    target.layoutShopping = null;
    target.layoutLeisure = null;
    target.layoutLife = null;
    target.layoutDiscounts = null;
    target.layoutBulk = null;
    target.layoutBianmin = null;
    target.mPager = null;
    target.mPagerIndicator = null;
    target.gvSearch = null;
    target.lvSearchResult = null;
    target.layoutSearchWindow = null;
    target.mRefreshLayout = null;
    target.progressBar = null;
    target.relativeLayout = null;
  }
}
