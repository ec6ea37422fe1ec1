/*
 * Fills one comment row's ViewHolder. bind looks up eight views by id inside the row view passed
 * as source and casts each one to its field's type, and unbind sets all eight fields back to null.
 * Every lookup is required, so a row layout that lacks any of these ids makes bind fail instead of
 * leaving a field null. The holder's constructor in AttentionDetialActivity calls bind for each
 * newly inflated row, and getItemView then writes the review's name, time, avatar, text, star
 * rating and three sub-scores into these views.
 */
package com.norrazo.citydiscount;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

public class AttentionDetialActivity$CommentAdapter$ViewHolder$$ViewBinder<T extends AttentionDetialActivity.CommentAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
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
    // castView converts to the field's declared type, here a RatingBar, so a view of another class
    // under this id fails at this point.
    target.itemRating = finder.castView(view, R.id.item_rating, "field 'itemRating'");
    view = finder.findRequiredView(source, R.id.item_quality, "field 'itemQuality'");
    target.itemQuality = finder.castView(view, R.id.item_quality, "field 'itemQuality'");
    view = finder.findRequiredView(source, R.id.item_environment, "field 'itemEnvironment'");
    target.itemEnvironment = finder.castView(view, R.id.item_environment, "field 'itemEnvironment'");
    view = finder.findRequiredView(source, R.id.item_service, "field 'itemService'");
    target.itemService = finder.castView(view, R.id.item_service, "field 'itemService'");
  }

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
