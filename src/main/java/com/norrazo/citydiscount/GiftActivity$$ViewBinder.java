/*
 * Looks up each required view of a GiftActivity in the given source by resource id, casts it into
 * the matching target field, and attaches click listeners that forward to the activity's handlers.
 * bind must run before the activity touches these fields, and unbind nulls the five view fields
 * afterwards. The shopping-car icon and the back button use debouncing listeners, so quick
 * repeated taps result in one handler call.
 */
package com.norrazo.citydiscount;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class GiftActivity$$ViewBinder<T extends GiftActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    // The grid view is stored in mGridView and also given an item-click listener. Only the
    // position p2 reaches onItemClick; the parent view, row view and row id are dropped.
    view = finder.findRequiredView(source, R.id.grid, "field 'mGridView' and method 'onItemClick'");
    target.mGridView = finder.castView(view, R.id.grid, "field 'mGridView'");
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
    view = finder.findRequiredView(source, R.id.iv_shopping_car, "field 'ivShoppingCar' and method 'onShapCar'");
    target.ivShoppingCar = finder.castView(view, R.id.iv_shopping_car, "field 'ivShoppingCar'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onShapCar();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_shop_num, "field 'tvShopNum'");
    target.tvShopNum = finder.castView(view, R.id.tv_shop_num, "field 'tvShopNum'");
    // The back button gets only a listener and no field, so unbind has nothing to clear for it.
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

  @Override public void unbind(T target) {
    target.mTitle = null;
    target.mGridView = null;
    target.mRefreshLayout = null;
    target.ivShoppingCar = null;
    target.tvShopNum = null;
  }
}
