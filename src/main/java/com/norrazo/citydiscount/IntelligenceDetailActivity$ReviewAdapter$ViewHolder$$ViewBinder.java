/*
 * Binds the five views of one review row to that row's ViewHolder fields. The ViewHolder
 * constructor passes the row view as the source, so each id is searched only inside that row. The
 * adapter runs this binding once per newly inflated row and reuses the holder afterwards. unbind
 * nulls the same five fields.
 */
package com.norrazo.citydiscount;

import android.view.View;

import butterknife.ButterKnife;

public class IntelligenceDetailActivity$ReviewAdapter$ViewHolder$$ViewBinder<T extends com.norrazo.citydiscount.IntelligenceDetailActivity.ReviewAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_img, "field 'itemImg'");
    target.itemImg = finder.castView(view, R.id.item_img, "field 'itemImg'");
    view = finder.findRequiredView(source, R.id.item_title, "field 'itemTitle'");
    target.itemTitle = finder.castView(view, R.id.item_title, "field 'itemTitle'");
    view = finder.findRequiredView(source, R.id.item_text, "field 'itemText'");
    target.itemText = finder.castView(view, R.id.item_text, "field 'itemText'");
    view = finder.findRequiredView(source, R.id.item_time, "field 'itemTime'");
    target.itemTime = finder.castView(view, R.id.item_time, "field 'itemTime'");
    view = finder.findRequiredView(source, R.id.item_like, "field 'itemLike'");
    target.itemLike = finder.castView(view, R.id.item_like, "field 'itemLike'");
  }

  /**
   * Clears the references that bind set for this row's holder.
   */
  @Override public void unbind(T target) {
    target.itemImg = null;
    target.itemTitle = null;
    target.itemText = null;
    target.itemTime = null;
    target.itemLike = null;
  }
}
