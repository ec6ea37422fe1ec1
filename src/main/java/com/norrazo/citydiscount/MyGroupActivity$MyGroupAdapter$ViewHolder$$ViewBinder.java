package com.norrazo.citydiscount;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

/**
 * Binds the ten row views by id. Every id must exist in the inflated item_group layout, or
 * findRequiredView throws. This runs only when a row is first inflated, because recycled rows
 * reuse the holder stored in the view's tag.
 */
public class MyGroupActivity$MyGroupAdapter$ViewHolder$$ViewBinder<T extends MyGroupActivity.MyGroupAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.item_title, "field 'mItemTitle'");
    target.mItemTitle = (TextView) finder.castView(view, R.id.item_title, "field 'mItemTitle'");
    view = (View) finder.findRequiredView(source, R.id.item_img, "field 'mItemImg'");
    target.mItemImg = (ImageView) finder.castView(view, R.id.item_img, "field 'mItemImg'");
    view = (View) finder.findRequiredView(source, R.id.item_txt, "field 'mItemTxt'");
    target.mItemTxt = (TextView) finder.castView(view, R.id.item_txt, "field 'mItemTxt'");
    view = (View) finder.findRequiredView(source, R.id.item_price, "field 'mItemPrice'");
    target.mItemPrice = (TextView) finder.castView(view, R.id.item_price, "field 'mItemPrice'");
    view = (View) finder.findRequiredView(source, R.id.comment_ll, "field 'mCommentll'");
    target.mCommentll = (LinearLayout) finder.castView(view, R.id.comment_ll, "field 'mCommentll'");
    view = (View) finder.findRequiredView(source, R.id.item_quality, "field 'mQuatlity'");
    target.mQuatlity = (TextView) finder.castView(view, R.id.item_quality, "field 'mQuatlity'");
    view = (View) finder.findRequiredView(source, R.id.item_sum, "field 'mItemSum'");
    target.mItemSum = (TextView) finder.castView(view, R.id.item_sum, "field 'mItemSum'");
    view = (View) finder.findRequiredView(source, R.id.item_sum_price, "field 'mItemSumPrice'");
    target.mItemSumPrice = (TextView) finder.castView(view, R.id.item_sum_price, "field 'mItemSumPrice'");
    view = (View) finder.findRequiredView(source, R.id.btn_shouhuo, "field 'btnShouhuo'");
    target.btnShouhuo = (Button) finder.castView(view, R.id.btn_shouhuo, "field 'btnShouhuo'");
    view = (View) finder.findRequiredView(source, R.id.layout_title, "field 'layoutTitle'");
    target.layoutTitle = (LinearLayout) finder.castView(view, R.id.layout_title, "field 'layoutTitle'");
  }

  /**
   * Clears the holder's references only. The views and the listeners set on them are untouched.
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
