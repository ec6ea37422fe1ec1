/*
 * Binds a fan row's avatar image and name text into FansAdapter.ViewHolder when the holder is
 * created, and unbind nulls both. A missing id or a wrong view type fails at bind with the quoted
 * field name.
 */
package com.norrazo.citydiscount;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class FansAcitivity$FansAdapter$ViewHolder$$ViewBinder<T extends com.norrazo.citydiscount.FansAcitivity.FansAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_img, "field 'mItemImg'");
    target.mItemImg = finder.castView(view, R.id.item_img, "field 'mItemImg'");
    view = finder.findRequiredView(source, R.id.item_txt, "field 'mItemTxt'");
    target.mItemTxt = finder.castView(view, R.id.item_txt, "field 'mItemTxt'");
  }

  @Override public void unbind(T target) {
    target.mItemImg = null;
    target.mItemTxt = null;
  }
}
