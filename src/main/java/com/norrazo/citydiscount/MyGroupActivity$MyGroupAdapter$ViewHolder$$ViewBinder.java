/*
 * Binds the ten views of one order row (item_group layout) into a MyGroupAdapter.ViewHolder, and
 * clears them again. bind does a required lookup and a cast for each id, in the same order as the
 * holder declares its fields. There are no click bindings here: the adapter attaches those itself
 * on every getItemView call. The holder constructor invokes this binder through ButterKnife.bind
 * for each newly inflated row, so a layout without one of these ids makes that row's inflation
 * fail.
 */
package com.norrazo.citydiscount;

import android.view.View;

import butterknife.ButterKnife;

public class MyGroupActivity$MyGroupAdapter$ViewHolder$$ViewBinder<T extends MyGroupActivity.MyGroupAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView call fails with the quoted field name when the id is absent from the
    // row layout, and castView fails the same way when the view does not match the field's
    // declared type.
    view = finder.findRequiredView(source, R.id.item_title, "field 'mItemTitle'");
    target.mItemTitle = finder.castView(view, R.id.item_title, "field 'mItemTitle'");
    view = finder.findRequiredView(source, R.id.item_img, "field 'mItemImg'");
    target.mItemImg = finder.castView(view, R.id.item_img, "field 'mItemImg'");
    view = finder.findRequiredView(source, R.id.item_txt, "field 'mItemTxt'");
    target.mItemTxt = finder.castView(view, R.id.item_txt, "field 'mItemTxt'");
    view = finder.findRequiredView(source, R.id.item_price, "field 'mItemPrice'");
    target.mItemPrice = finder.castView(view, R.id.item_price, "field 'mItemPrice'");
    view = finder.findRequiredView(source, R.id.comment_ll, "field 'mCommentll'");
    target.mCommentll = finder.castView(view, R.id.comment_ll, "field 'mCommentll'");
    view = finder.findRequiredView(source, R.id.item_quality, "field 'mQuatlity'");
    target.mQuatlity = finder.castView(view, R.id.item_quality, "field 'mQuatlity'");
    view = finder.findRequiredView(source, R.id.item_sum, "field 'mItemSum'");
    target.mItemSum = finder.castView(view, R.id.item_sum, "field 'mItemSum'");
    view = finder.findRequiredView(source, R.id.item_sum_price, "field 'mItemSumPrice'");
    target.mItemSumPrice = finder.castView(view, R.id.item_sum_price, "field 'mItemSumPrice'");
    view = finder.findRequiredView(source, R.id.btn_shouhuo, "field 'btnShouhuo'");
    target.btnShouhuo = finder.castView(view, R.id.btn_shouhuo, "field 'btnShouhuo'");
    view = finder.findRequiredView(source, R.id.layout_title, "field 'layoutTitle'");
    target.layoutTitle = finder.castView(view, R.id.layout_title, "field 'layoutTitle'");
  }

  /**
   * Only these references are cleared. The views keep whatever text, visibility and listeners the
   * adapter last gave them.
   */
  @Override public void unbind(T target) {
    target.mItemTitle = null;
    target.mItemImg = null;
    target.mItemTxt = null;
    target.mItemPrice = null;
    target.mCommentll = null;
    target.mQuatlity = null;
    target.mItemSum = null;
    target.mItemSumPrice = null;
    target.btnShouhuo = null;
    target.layoutTitle = null;
  }
}
