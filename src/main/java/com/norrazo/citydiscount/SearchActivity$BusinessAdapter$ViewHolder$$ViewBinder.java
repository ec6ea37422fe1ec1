/*
 * Fills the seven row-view fields of a BusinessAdapter.ViewHolder from one inflated business list
 * row. bind finds each required id in source and casts it to the field's type, and unbind nulls
 * the fields again. The holder's constructor triggers bind through ButterKnife.bind(this, view),
 * so every row layout must contain all seven ids.
 */
package com.norrazo.citydiscount;

import android.view.View;

import butterknife.ButterKnife;

public class SearchActivity$BusinessAdapter$ViewHolder$$ViewBinder<T extends SearchActivity.BusinessAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Each lookup fails with the field description if the row layout lacks the id, instead of
    // leaving a null field for getItemView to hit later.
    view = finder.findRequiredView(source, R.id.item_img, "field 'itemImg'");
    target.itemImg = finder.castView(view, R.id.item_img, "field 'itemImg'");
    view = finder.findRequiredView(source, R.id.item_name, "field 'itemName'");
    target.itemName = finder.castView(view, R.id.item_name, "field 'itemName'");
    view = finder.findRequiredView(source, R.id.item_address, "field 'itemAddress'");
    target.itemAddress = finder.castView(view, R.id.item_address, "field 'itemAddress'");
    view = finder.findRequiredView(source, R.id.item_rating, "field 'itemRatingBar'");
    target.itemRatingBar = finder.castView(view, R.id.item_rating, "field 'itemRatingBar'");
    view = finder.findRequiredView(source, R.id.item_meter, "field 'itemMeter'");
    target.itemMeter = finder.castView(view, R.id.item_meter, "field 'itemMeter'");
    view = finder.findRequiredView(source, R.id.item_son, "field 'itemSon'");
    target.itemSon = finder.castView(view, R.id.item_son, "field 'itemSon'");
    view = finder.findRequiredView(source, R.id.item_discount, "field 'itemDiscount'");
    target.itemDiscount = finder.castView(view, R.id.item_discount, "field 'itemDiscount'");
  }

  @Override public void unbind(T target) {
    target.itemImg = null;
    target.itemName = null;
    target.itemAddress = null;
    target.itemRatingBar = null;
    target.itemMeter = null;
    target.itemSon = null;
    target.itemDiscount = null;
  }
}
