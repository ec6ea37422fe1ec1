/*
 * Fills the five view fields of one grid cell holder from that cell's view by id, and clears them
 * again in unbind. The holder's constructor reaches this through ButterKnife.bind, once for each
 * newly inflated cell.
 */
package com.norrazo.citydiscount;

import android.view.View;

import butterknife.ButterKnife;

public class ShowBluePrintActivity$ShowBluePrintAdapter$ViewHolder$$ViewBinder<T extends ShowBluePrintActivity.ShowBluePrintAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id is required, so a cell layout lacking one of them makes the bind fail for that field,
   * with the quoted text naming it.
   */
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
