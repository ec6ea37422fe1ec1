/*
 * Connects BindCardsActivity to its layout: bind looks up four views by id in the given source,
 * stores them in the activity's fields and wires the back button's click to onBackClick, and
 * unbind sets those same fields back to null. bind has to run before the activity reads any of
 * these fields.
 */
package com.norrazo.citydiscount;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class BindCardsActivity$$ViewBinder<T extends BindCardsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The text names the field and the method, so a failure to find the view can say which binding
    // needed it.
    view = finder.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onBackClick'");
    target.backBtn = finder.castView(view, R.id.back_btn, "field 'backBtn'");
    // The debouncing listener drops taps that arrive too close together, so fast repeated taps do
    // not each call onBackClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.gv_cards, "field 'gvCards'");
    target.gvCards = finder.castView(view, R.id.gv_cards, "field 'gvCards'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
  }

  @Override public void unbind(T target) {
    target.backBtn = null;
    target.title = null;
    target.gvCards = null;
    target.mRefreshLayout = null;
  }
}
