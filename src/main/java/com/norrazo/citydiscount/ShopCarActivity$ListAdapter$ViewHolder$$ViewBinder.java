/*
 * Fills one cart row holder. For each of nine ids it finds the view inside the row, casts it and
 * stores it on the holder, so the adapter can reuse the holder instead of searching the row again
 * on each redraw. No listeners are attached here; the adapter sets them for each row position.
 */
package com.norrazo.citydiscount;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class ShopCarActivity$ListAdapter$ViewHolder$$ViewBinder<T extends ShopCarActivity.ListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every view is required: a row layout lacking any of these ids makes findRequiredView fail with
   * the quoted field name, rather than leaving the field null.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.checkBox, "field 'checkBox'");
    target.checkBox = finder.castView(view, R.id.checkBox, "field 'checkBox'");
    view = finder.findRequiredView(source, R.id.iv_img, "field 'ivImg'");
    target.ivImg = finder.castView(view, R.id.iv_img, "field 'ivImg'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_last_price, "field 'tvLastPrice'");
    target.tvLastPrice = finder.castView(view, R.id.tv_last_price, "field 'tvLastPrice'");
    view = finder.findRequiredView(source, R.id.btn_add, "field 'btnAdd'");
    target.btnAdd = finder.castView(view, R.id.btn_add, "field 'btnAdd'");
    view = finder.findRequiredView(source, R.id.tv_num, "field 'tvNum'");
    target.tvNum = finder.castView(view, R.id.tv_num, "field 'tvNum'");
    view = finder.findRequiredView(source, R.id.btn_cut, "field 'btnCut'");
    target.btnCut = finder.castView(view, R.id.btn_cut, "field 'btnCut'");
    view = finder.findRequiredView(source, R.id.iv_delete, "field 'ivDelete'");
    target.ivDelete = finder.castView(view, R.id.iv_delete, "field 'ivDelete'");
  }

  /**
   * Clears all nine references that bind set.
   */
  @Override public void unbind(T target) {
    target.checkBox = null;
    target.ivImg = null;
    target.tvTitle = null;
    target.tvPrice = null;
    target.tvLastPrice = null;
    target.btnAdd = null;
    target.tvNum = null;
    target.btnCut = null;
    target.ivDelete = null;
  }
}
