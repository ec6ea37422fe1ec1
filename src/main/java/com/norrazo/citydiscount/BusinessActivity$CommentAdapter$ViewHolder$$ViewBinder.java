/*
 * Fills the eight view fields of a comment row holder from its inflated row, looking each one up
 * by id and casting it to the field's type. unbind clears those fields again. The holder's
 * constructor calls ButterKnife.bind with the row view as the source, so the row layout must
 * contain every id listed here or the lookup fails.
 */
package com.norrazo.citydiscount;

import android.view.View;

public class BusinessActivity$CommentAdapter$ViewHolder$$ViewBinder<T extends com.norrazo.citydiscount.BusinessActivity.CommentAdapter.ViewHolder> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * No click listeners are set for the row. The fields only display the review data that the
   * comment adapter writes into them.
   */
  @Override public void bind(butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_name, "field 'itemName'");
    target.itemName = finder.castView(view, R.id.item_name, "field 'itemName'");
    view = finder.findRequiredView(source, R.id.item_time, "field 'itemTime'");
    target.itemTime = finder.castView(view, R.id.item_time, "field 'itemTime'");
    view = finder.findRequiredView(source, R.id.item_img, "field 'itemImg'");
    target.itemImg = finder.castView(view, R.id.item_img, "field 'itemImg'");
    view = finder.findRequiredView(source, R.id.item_text, "field 'itemText'");
    target.itemText = finder.castView(view, R.id.item_text, "field 'itemText'");
    view = finder.findRequiredView(source, R.id.item_rating, "field 'itemRating'");
    target.itemRating = finder.castView(view, R.id.item_rating, "field 'itemRating'");
    view = finder.findRequiredView(source, R.id.item_quality, "field 'itemQuality'");
    target.itemQuality = finder.castView(view, R.id.item_quality, "field 'itemQuality'");
    view = finder.findRequiredView(source, R.id.item_environment, "field 'itemEnvironment'");
    target.itemEnvironment = finder.castView(view, R.id.item_environment, "field 'itemEnvironment'");
    view = finder.findRequiredView(source, R.id.item_service, "field 'itemService'");
    target.itemService = finder.castView(view, R.id.item_service, "field 'itemService'");
  }

  /**
   * Nulls the same eight fields that bind assigned.
   */
  @Override public void unbind(T target) {
    target.itemName = null;
    target.itemTime = null;
    target.itemImg = null;
    target.itemText = null;
    target.itemRating = null;
    target.itemQuality = null;
    target.itemEnvironment = null;
    target.itemService = null;
  }
}
