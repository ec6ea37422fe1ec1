/*
 * Binds the four views of one grid cell (image, title, price and old price) from the cell's root
 * view into a GiftActivity adapter ViewHolder, and nulls those same four fields in unbind. No
 * listeners are attached here, so clicks on a cell reach the activity only through the grid's item
 * listener.
 */
package com.norrazo.citydiscount;

import android.view.View;

import butterknife.ButterKnife;

public class GiftActivity$GiftAdapter$ViewHolder$$ViewBinder<T extends GiftActivity.GiftAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_img, "field 'mItemImg'");
    target.mItemImg = finder.castView(view, R.id.item_img, "field 'mItemImg'");
    view = finder.findRequiredView(source, R.id.item_title, "field 'mItemTitle'");
    target.mItemTitle = finder.castView(view, R.id.item_title, "field 'mItemTitle'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_last_price, "field 'tvLastPrice'");
    target.tvLastPrice = finder.castView(view, R.id.tv_last_price, "field 'tvLastPrice'");
  }

  @Override public void unbind(T target) {
    target.mItemImg = null;
    target.mItemTitle = null;
    target.tvPrice = null;
    target.tvLastPrice = null;
  }
}
