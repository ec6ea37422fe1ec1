/*
 * Binds IntegralShopActivity's title, grid, shopping-car icon and refresh layout from the source
 * by id into its fields. It wires grid item clicks and the back button to the activity's handlers.
 * The shopping-car icon is only stored and gets no click listener, and unbind nulls the four
 * fields.
 */
package com.norrazo.citydiscount;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class IntegralShopActivity$$ViewBinder<T extends IntegralShopActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    // Only the clicked position p2 reaches onItemClick; the parent view, row view and row id are
    // dropped.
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
    view = finder.findRequiredView(source, R.id.iv_shopping_car, "field 'ivShoppingCar'");
    target.ivShoppingCar = finder.castView(view, R.id.iv_shopping_car, "field 'ivShoppingCar'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
    // The debouncing listener makes rapid repeated taps call onBackClick once.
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
    target.ivShoppingCar = null;
    target.mRefreshLayout = null;
  }
}
