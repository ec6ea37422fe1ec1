/*
 * Binds the four views of one horizontal group-deal item into an ActivityViewHolder, which calls
 * bind from its constructor with its item view; unbind clears the same fields.
 */
package com.norrazo.citydiscount.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.norrazo.citydiscount.R;

/**
 * Field names differ from the ids: itemPrice comes from item_time and itemMarket from item_market_price.
 * All four views must exist in item_index_activity.
 */
public class IndexFragment$ActivityViewHolder$$ViewBinder<T extends IndexFragment.ActivityViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required and each cast fails if the widget type differs from the holder's field
   * type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_title, "field 'itemTitle'");
    target.itemTitle = finder.castView(view, R.id.item_title, "field 'itemTitle'");
    view = finder.findRequiredView(source, R.id.item_time, "field 'itemPrice'");
    target.itemPrice = finder.castView(view, R.id.item_time, "field 'itemPrice'");
    view = finder.findRequiredView(source, R.id.item_market_price, "field 'itemMarket'");
    target.itemMarket = finder.castView(view, R.id.item_market_price, "field 'itemMarket'");
    view = finder.findRequiredView(source, R.id.item_img, "field 'itemImg'");
    target.itemImg = finder.castView(view, R.id.item_img, "field 'itemImg'");
  }

  /**
   * Only the fields are cleared; the click listener the holder puts on its item view is not
   * removed here.
   */
  @Override public void unbind(T target) {
    target.itemTitle = null;
    target.itemPrice = null;
    target.itemMarket = null;
    target.itemImg = null;
  }
}
