/*
 * Wires the compare screen's layout to CompareActivity. bind looks up each required view in source
 * by id, casts it into the matching target field, and attaches listeners that forward list taps
 * and back clicks to the activity. unbind clears the three field references, so they are null
 * until bind runs again.
 */
package com.norrazo.citydiscount;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class CompareActivity$$ViewBinder<T extends com.norrazo.citydiscount.CompareActivity> implements ButterKnife.ViewBinder<T> {

  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
    // One lookup serves both the mListView field and the item listener, so the description names
    // both uses for the error raised when the id is missing.
    view = finder.findRequiredView(source, R.id.list, "field 'mListView' and method 'onItemClick'");
    target.mListView = finder.castView(view, R.id.list, "field 'mListView'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          // Only the position is passed on; the parent, row view and row id are dropped, so the
          // activity must resolve the item itself.
          target.onItemClick(p2);
        }
      });
    // The back button is not kept in a field, which is why unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.back_btn, "method 'onBackClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onBackClick();
        }
      });
  }

  public void unbind(T target) {
    target.mTitle =  null;
    target.mRefreshLayout =  null;
    target.mListView =  null;
  }
}
