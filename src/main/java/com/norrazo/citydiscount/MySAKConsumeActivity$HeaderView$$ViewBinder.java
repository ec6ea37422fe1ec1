/*
 * Binds a HeaderView to its own inflated content: the money text view goes into mMoneyTxt, and
 * debounced clicks on the recharge button call onRechargeSakClick; unbind clears only the stored
 * text field.
 */
package com.norrazo.citydiscount;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class MySAKConsumeActivity$HeaderView$$ViewBinder<T extends MySAKConsumeActivity.HeaderView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.money_txt, "field 'mMoneyTxt'");
    target.mMoneyTxt = finder.castView(view, R.id.money_txt, "field 'mMoneyTxt'");
    view = finder.findRequiredView(source, R.id.recharge_sak_btn, "method 'onRechargeSakClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRechargeSakClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mMoneyTxt = null;
  }
}
