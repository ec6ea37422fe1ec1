/*
 * Binds a coupon row's image, title, info and text views into a CouponViewHolder, which calls bind
 * from its constructor; unbind clears the same four fields and no click handler is attached here.
 */
package com.norrazo.citydiscount.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.norrazo.citydiscount.R;

public class IndexFragment$CouponViewHolder$$ViewBinder<T extends IndexFragment.CouponViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * The coupon adapter inflates item_index_coupon for each row, so that layout must hold all four
   * ids or the holder's constructor fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_img, "field 'itemImg'");
    target.itemImg = finder.castView(view, R.id.item_img, "field 'itemImg'");
    view = finder.findRequiredView(source, R.id.item_title, "field 'itemTitle'");
    target.itemTitle = finder.castView(view, R.id.item_title, "field 'itemTitle'");
    view = finder.findRequiredView(source, R.id.item_info, "field 'itemInfo'");
    target.itemInfo = finder.castView(view, R.id.item_info, "field 'itemInfo'");
    view = finder.findRequiredView(source, R.id.item_text, "field 'itemText'");
    target.itemText = finder.castView(view, R.id.item_text, "field 'itemText'");
  }

  /**
   * Only the fields are cleared; the touch listener the holder sets on its item view stays.
   */
  @Override public void unbind(T target) {
    target.itemImg = null;
    target.itemTitle = null;
    target.itemInfo = null;
    target.itemText = null;
  }
}
