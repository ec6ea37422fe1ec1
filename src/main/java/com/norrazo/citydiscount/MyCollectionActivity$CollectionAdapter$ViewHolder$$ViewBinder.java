/*
 * Attaches the views of one collection list row to an adapter ViewHolder. Taps on the delete
 * button and on the delete overlay are routed to the holder's two delete handlers, and unbind
 * clears the five fields.
 */
package com.norrazo.citydiscount;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class MyCollectionActivity$CollectionAdapter$ViewHolder$$ViewBinder<T extends com.norrazo.citydiscount.MyCollectionActivity.CollectionAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Lookups run against the row view passed as source, so each holder finds the children of its
   * own row.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_img, "field 'itemImg'");
    target.itemImg = finder.castView(view, R.id.item_img, "field 'itemImg'");
    view = finder.findRequiredView(source, R.id.item_title, "field 'itemTitle'");
    target.itemTitle = finder.castView(view, R.id.item_title, "field 'itemTitle'");
    view = finder.findRequiredView(source, R.id.item_text, "field 'itemText'");
    target.itemText = finder.castView(view, R.id.item_text, "field 'itemText'");
    view = finder.findRequiredView(source, R.id.delete_btn, "field 'deleteBtn' and method 'onDeleteClick'");
    // deleteBtn is declared as a plain View, so the found view is stored without a cast.
    target.deleteBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onDeleteClick();
      }
    });
    // The overlay and the button each get a listener, so a tap on either one opens the same delete
    // confirmation through the holder.
    view = finder.findRequiredView(source, R.id.delete_shadow_rl, "field 'mDeletedShadowRl' and method 'onDeleteClick2'");
    target.mDeletedShadowRl = finder.castView(view, R.id.delete_shadow_rl, "field 'mDeletedShadowRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onDeleteClick2();
      }
    });
  }

  @Override public void unbind(T target) {
    target.itemImg = null;
    target.itemTitle = null;
    target.itemText = null;
    target.deleteBtn = null;
    target.mDeletedShadowRl = null;
  }
}
