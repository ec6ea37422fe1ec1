/*
 * Wires FansAcitivity to its layout. bind finds the list, the swipe-refresh layout and the title,
 * casts them into the activity's fields, and sends taps on the back button through a debounced
 * listener to onClick; unbind nulls the three fields.
 */
package com.norrazo.citydiscount;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class FansAcitivity$$ViewBinder<T extends com.norrazo.citydiscount.FansAcitivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.list, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    // The back button is looked up only to attach the listener, so it has no field and unbind does
    // not touch it.
    view = finder.findRequiredView(source, R.id.back_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mListView = null;
    target.mRefreshLayout = null;
    target.mTitle = null;
  }
}
