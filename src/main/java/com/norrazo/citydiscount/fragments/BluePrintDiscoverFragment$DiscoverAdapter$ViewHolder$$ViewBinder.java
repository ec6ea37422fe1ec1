/*
 * Fills the six view fields of a discover list row's holder from the inflated row view, and nulls
 * them in unbind(). Each field is found with findRequiredView, so a row layout lacking any of
 * these ids fails at bind time, and is then cast to the field's declared type. The holder's
 * constructor triggers bind() through ButterKnife.bind once per newly inflated row. Recycled rows
 * reuse the holder already stored in the view tag.
 */
package com.norrazo.citydiscount.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norrazo.citydiscount.R;

public class BluePrintDiscoverFragment$DiscoverAdapter$ViewHolder$$ViewBinder<T extends BluePrintDiscoverFragment.DiscoverAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_text, "field 'mItemText'");
    target.mItemText = finder.castView(view, R.id.item_text, "field 'mItemText'");
    view = finder.findRequiredView(source, R.id.item_img, "field 'mItemImg'");
    target.mItemImg = finder.castView(view, R.id.item_img, "field 'mItemImg'");
    view = finder.findRequiredView(source, R.id.item_img2, "field 'mItemImg2'");
    target.mItemImg2 = finder.castView(view, R.id.item_img2, "field 'mItemImg2'");
    view = finder.findRequiredView(source, R.id.item_img3, "field 'mItemImg3'");
    target.mItemImg3 = finder.castView(view, R.id.item_img3, "field 'mItemImg3'");
    view = finder.findRequiredView(source, R.id.ll_discover, "field 'mDiscoverll'");
    target.mDiscoverll = finder.castView(view, R.id.ll_discover, "field 'mDiscoverll'");
    view = finder.findRequiredView(source, R.id.ll__contain, "field 'mllContainer'");
    target.mllContainer = finder.castView(view, R.id.ll__contain, "field 'mllContainer'");
  }

  @Override public void unbind(T target) {
    target.mItemText = null;
    target.mItemImg = null;
    target.mItemImg2 = null;
    target.mItemImg3 = null;
    target.mDiscoverll = null;
    target.mllContainer = null;
  }
}
