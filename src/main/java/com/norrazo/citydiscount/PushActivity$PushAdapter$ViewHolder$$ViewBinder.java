/*
 * Fills a push list row holder by finding the time and title text views in the row view and
 * storing them in the holder; unbind sets both back to null.
 */
package com.norrazo.citydiscount;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

public class PushActivity$PushAdapter$ViewHolder$$ViewBinder<T extends PushActivity.PushAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // source is the row view passed to ButterKnife.bind(this, view) in the holder's constructor,
    // so these ids are looked up within that row only.
    view = finder.findRequiredView(source, R.id.item_time, "field 'itemTime'");
    target.itemTime = finder.castView(view, R.id.item_time, "field 'itemTime'");
    view = finder.findRequiredView(source, R.id.item_title, "field 'itemTitle'");
    target.itemTitle = finder.castView(view, R.id.item_title, "field 'itemTitle'");
  }

  @Override public void unbind(T target) {
    target.itemTime = null;
    target.itemTitle = null;
  }
}
