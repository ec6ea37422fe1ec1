/*
 * Connects BindCardSecondActivity's annotated view fields to the inflated layout. bind looks up
 * each required view by id and casts it into the target's field. It also puts a click listener on
 * the back button that calls onBackClick. unbind clears the same four fields so the activity stops
 * holding the views.
 */
package com.norrazo.citydiscount;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

// Generated code from Butter Knife. Do not modify!
public class BindCardSecondActivity$$ViewBinder<T extends BindCardSecondActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is what Butter Knife reports if the id is absent from the layout
    // being bound.
    view = finder.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onBackClick'");
    target.backBtn = finder.castView(view, R.id.back_btn, "field 'backBtn'");
    // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap does not call
    // onBackClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onBackClick();
      }
    });
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.lv_cards, "field 'lvCards'");
    target.lvCards = finder.castView(view, R.id.lv_cards, "field 'lvCards'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
  }

  @Override public void unbind(T target) {
    target.backBtn = null;
    target.title = null;
    target.lvCards = null;
    target.mRefreshLayout = null;
  }
}
