/*
 * Binds an article row's image, title and text views into an IntelligenceViewHolder, which calls
 * bind from its constructor; unbind clears the same three fields.
 */
package com.norrazo.citydiscount.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.norrazo.citydiscount.R;

public class IndexFragment$IntelligenceViewHolder$$ViewBinder<T extends IndexFragment.IntelligenceViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * The article adapter inflates item_index_intelligence for each row, so all three ids must exist
   * there.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_img, "field 'itemImg'");
    target.itemImg = finder.castView(view, R.id.item_img, "field 'itemImg'");
    view = finder.findRequiredView(source, R.id.item_title, "field 'itemTitle'");
    target.itemTitle = finder.castView(view, R.id.item_title, "field 'itemTitle'");
    view = finder.findRequiredView(source, R.id.item_text, "field 'itemText'");
    target.itemText = finder.castView(view, R.id.item_text, "field 'itemText'");
  }

  @Override public void unbind(T target) {
    target.itemImg = null;
    target.itemTitle = null;
    target.itemText = null;
  }
}
