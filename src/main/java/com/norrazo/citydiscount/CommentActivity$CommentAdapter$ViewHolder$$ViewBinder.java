/*
 * Fills the eight view fields of one comment row's holder from the row view passed to
 * ButterKnife.bind. unbind clears them again. No listeners are attached, so a row's only behavior
 * is what the adapter puts into these views.
 */
package com.norrazo.citydiscount;

import android.view.View;

import butterknife.ButterKnife;

public class CommentActivity$CommentAdapter$ViewHolder$$ViewBinder<T extends com.norrazo.citydiscount.CommentActivity.CommentAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the inflated row. findRequiredView fails if any of the eight ids is absent from the
   * row layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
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
   * Clears only the holder's references; the row view itself is left to the list.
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
