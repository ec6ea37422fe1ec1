/*
 * Fills a BluePrintAdapetr.ViewHolder from an inflated row. bind looks up each of eight ids in the
 * source view, requires that it exist, and casts it to the type of the matching field. unbind sets
 * all eight fields back to null, so the holder no longer refers to the row's views.
 */
package com.norrazo.citydiscount.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norrazo.citydiscount.R;

public class BluePrintAttentionFragment$BluePrintAdapetr$ViewHolder$$ViewBinder<T extends BluePrintAttentionFragment.BluePrintAdapetr.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup fails with the quoted field name when the id is absent from the row layout, so
   * renaming an id in item_print_attention needs a matching change here.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_img, "field 'mItemImg'");
    target.mItemImg = finder.castView(view, R.id.item_img, "field 'mItemImg'");
    view = finder.findRequiredView(source, R.id.item_title, "field 'mItemTitle'");
    target.mItemTitle = finder.castView(view, R.id.item_title, "field 'mItemTitle'");
    view = finder.findRequiredView(source, R.id.item_time, "field 'mItemTime'");
    target.mItemTime = finder.castView(view, R.id.item_time, "field 'mItemTime'");
    view = finder.findRequiredView(source, R.id.item_img2, "field 'mItemImg2'");
    target.mItemImg2 = finder.castView(view, R.id.item_img2, "field 'mItemImg2'");
    view = finder.findRequiredView(source, R.id.item_text, "field 'mItemText'");
    target.mItemText = finder.castView(view, R.id.item_text, "field 'mItemText'");
    view = finder.findRequiredView(source, R.id.isfavor, "field 'mIsfavor'");
    target.mIsfavor = finder.castView(view, R.id.isfavor, "field 'mIsfavor'");
    view = finder.findRequiredView(source, R.id.isreview, "field 'mIsreview'");
    target.mIsreview = finder.castView(view, R.id.isreview, "field 'mIsreview'");
    // llContent is the row's click target for opening the post detail.
    view = finder.findRequiredView(source, R.id.ll_content, "field 'llContent'");
    target.llContent = finder.castView(view, R.id.ll_content, "field 'llContent'");
  }

  @Override public void unbind(T target) {
    target.mItemImg = null;
    target.mItemTitle = null;
    target.mItemTime = null;
    target.mItemImg2 = null;
    target.mItemText = null;
    target.mIsfavor = null;
    target.mIsreview = null;
    target.llContent = null;
  }
}
