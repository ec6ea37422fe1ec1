/*
 * Binds the five views of one grid cell layout onto a ShowBluePrintAdapter.ViewHolder by id and
 * casts each to its field's type. It throws with the field name if a view is missing or has the
 * wrong type. unbind sets the same five fields back to null.
 */
package com.norrazo.citydiscount;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class BluePrintSpecialActivity$ShowBluePrintAdapter$ViewHolder$$ViewBinder<T extends BluePrintSpecialActivity.ShowBluePrintAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_img, "field 'mItemImg'");
    target.mItemImg = finder.castView(view, R.id.item_img, "field 'mItemImg'");
    view = finder.findRequiredView(source, R.id.item_img2, "field 'mItemImg2'");
    target.mItemImg2 = finder.castView(view, R.id.item_img2, "field 'mItemImg2'");
    view = finder.findRequiredView(source, R.id.item_text, "field 'mItemText'");
    target.mItemText = finder.castView(view, R.id.item_text, "field 'mItemText'");
    view = finder.findRequiredView(source, R.id.item_name, "field 'mItemName'");
    target.mItemName = finder.castView(view, R.id.item_name, "field 'mItemName'");
    // container_head is required as well, so every cell layout bound here must contain it, even
    // though the adapter only toggles its visibility.
    view = finder.findRequiredView(source, R.id.container_head, "field 'mContainerHead'");
    target.mContainerHead = finder.castView(view, R.id.container_head, "field 'mContainerHead'");
  }

  @Override public void unbind(T target) {
    target.mItemImg = null;
    target.mItemImg2 = null;
    target.mItemText = null;
    target.mItemName = null;
    target.mContainerHead = null;
  }
}
