/*
 * Binds one drop-down row. bind fills the holder's title text and check box from the row view
 * passed as source, and fails if either id is missing. unbind clears both fields.
 */
package com.norrazo.citydiscount.widgets;

import android.view.View;

import butterknife.ButterKnife;

import com.norrazo.citydiscount.R;

public class AdvanceSearchDialog$SubItemWindow$ItemAdapter$ViewHolder$$ViewBinder<T extends AdvanceSearchDialog.SubItemWindow.ItemAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_title, "field 'itemTitle'");
    target.itemTitle = finder.castView(view, R.id.item_title, "field 'itemTitle'");
    view = finder.findRequiredView(source, R.id.item_check, "field 'itemCheck'");
    target.itemCheck = finder.castView(view, R.id.item_check, "field 'itemCheck'");
  }

  /**
   * Both row views are released together.
   */
  @Override public void unbind(T target) {
    target.itemTitle = null;
    target.itemCheck = null;
  }
}
