/*
 * Fills the row holder used by CompareActivity's business list. bind finds each of the six
 * required child views of an inflated row by id and casts it into the matching holder field.
 * unbind sets the same six fields back to null. No listeners are attached here, so taps on a row
 * reach the activity only through the list's own item click handling.
 */
package com.norrazo.citydiscount;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

public class CompareActivity$BusinessAdapter$ViewHolder$$ViewBinder<T extends com.norrazo.citydiscount.CompareActivity.BusinessAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description if the row lacks the id, so any layout used
    // with the holder needs all six ids.
    view = finder.findRequiredView(source, R.id.item_img, "field 'itemImg'");
    target.itemImg = finder.castView(view, R.id.item_img, "field 'itemImg'");
    view = finder.findRequiredView(source, R.id.item_name, "field 'itemName'");
    target.itemName = finder.castView(view, R.id.item_name, "field 'itemName'");
    view = finder.findRequiredView(source, R.id.item_rating, "field 'itemRating'");
    target.itemRating = finder.castView(view, R.id.item_rating, "field 'itemRating'");
    view = finder.findRequiredView(source, R.id.item_address, "field 'itemAddress'");
    target.itemAddress = finder.castView(view, R.id.item_address, "field 'itemAddress'");
    view = finder.findRequiredView(source, R.id.item_tags, "field 'itemTags'");
    target.itemTags = finder.castView(view, R.id.item_tags, "field 'itemTags'");
    view = finder.findRequiredView(source, R.id.item_son, "field 'itemSon'");
    target.itemSon = finder.castView(view, R.id.item_son, "field 'itemSon'");
  }

  /**
   * Clears exactly the fields bind assigned, in the same order.
   */
  public void unbind(T target) {
    target.itemImg =  null;
    target.itemName =  null;
    target.itemRating =  null;
    target.itemAddress =  null;
    target.itemTags =  null;
    target.itemSon =  null;
  }
}
