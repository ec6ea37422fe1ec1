/*
 * Looks up each of MyWalletActivity's bound views in the layout and stores it in the matching
 * field, and attaches debounced click listeners to the back button and two rows that call the
 * activity's handlers. unbind clears every field bind set, while the listeners stay on the views.
 */
package com.norrazo.citydiscount;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class MyWalletActivity$$ViewBinder<T extends MyWalletActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A lookup that also serves a click handler is reused for setOnClickListener, so each id is
    // found once.
    view = finder.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onBackClick'");
    target.backBtn = finder.castView(view, R.id.back_btn, "field 'backBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    // These views are stored only and get no listener.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.comm_action_bar, "field 'commActionBar'");
    target.commActionBar = finder.castView(view, R.id.comm_action_bar, "field 'commActionBar'");
    view = finder.findRequiredView(source, R.id.tv_integral, "field 'tvIntegral'");
    target.tvIntegral = finder.castView(view, R.id.tv_integral, "field 'tvIntegral'");
    // The row container takes the click, so a tap anywhere on the row opens the score screen, not
    // just a tap on its text.
    view = finder.findRequiredView(source, R.id.layout_integral, "field 'layoutIntegral' and method 'onIntegralClick'");
    target.layoutIntegral = finder.castView(view, R.id.layout_integral, "field 'layoutIntegral'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIntegralClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_cards_num, "field 'tvCardsNum'");
    target.tvCardsNum = finder.castView(view, R.id.tv_cards_num, "field 'tvCardsNum'");
    view = finder.findRequiredView(source, R.id.layout_bind_vip, "field 'layoutBindVip' and method 'onVipCardClick'");
    target.layoutBindVip = finder.castView(view, R.id.layout_bind_vip, "field 'layoutBindVip'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVipCardClick();
      }
    });
  }

  /**
   * Nulls the views so the activity holds no references to them after unbinding.
   */
  @Override public void unbind(T target) {
    target.backBtn = null;
    target.title = null;
    target.commActionBar = null;
    target.tvIntegral = null;
    target.layoutIntegral = null;
    target.tvCardsNum = null;
    target.layoutBindVip = null;
  }
}
