/*
 * Fills the nine view fields of a list-row ViewHolder from the row view passed as source.
 * ButterKnife.bind(this, view) in the holder's constructor reaches bind, once for each newly
 * inflated row. Each view is looked up by id and cast to its field's type. A missing id fails with
 * the quoted field description. unbind sets every one of the nine fields back to null.
 */
package com.norrazo.citydiscount;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class DisCountActivity$ActivityAdapter$ViewHolder$$ViewBinder<T extends com.norrazo.citydiscount.DisCountActivity.ActivityAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.strike, "field 'mStrike'");
    target.mStrike = finder.castView(view, R.id.strike, "field 'mStrike'");
    view = finder.findRequiredView(source, R.id.item_img, "field 'itemImg'");
    target.itemImg = finder.castView(view, R.id.item_img, "field 'itemImg'");
    view = finder.findRequiredView(source, R.id.item_title, "field 'itemTitle'");
    target.itemTitle = finder.castView(view, R.id.item_title, "field 'itemTitle'");
    // The review-count field mCommentTv is bound from R.id.ping_tv, so the layout id and the field
    // name differ.
    view = finder.findRequiredView(source, R.id.ping_tv, "field 'mCommentTv'");
    target.mCommentTv = finder.castView(view, R.id.ping_tv, "field 'mCommentTv'");
    view = finder.findRequiredView(source, R.id.hot_tv, "field 'mHotTv'");
    target.mHotTv = finder.castView(view, R.id.hot_tv, "field 'mHotTv'");
    view = finder.findRequiredView(source, R.id.item_price, "field 'mItemPrice'");
    target.mItemPrice = finder.castView(view, R.id.item_price, "field 'mItemPrice'");
    view = finder.findRequiredView(source, R.id.item_market_price, "field 'mMarketItemPrice'");
    target.mMarketItemPrice = finder.castView(view, R.id.item_market_price, "field 'mMarketItemPrice'");
    view = finder.findRequiredView(source, R.id.item_from, "field 'mFrom'");
    target.mFrom = finder.castView(view, R.id.item_from, "field 'mFrom'");
    view = finder.findRequiredView(source, R.id.item_note, "field 'itemNote'");
    target.itemNote = finder.castView(view, R.id.item_note, "field 'itemNote'");
  }

  @Override public void unbind(final T target) {
    target.mStrike = null;
    target.itemImg = null;
    target.itemTitle = null;
    target.mCommentTv = null;
    target.mHotTv = null;
    target.mItemPrice = null;
    target.mMarketItemPrice = null;
    target.mFrom = null;
    target.itemNote = null;
  }
}
