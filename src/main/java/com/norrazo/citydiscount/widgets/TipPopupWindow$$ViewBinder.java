/*
 * Finds the tip_txt view in the source and stores it in the popup's mTipTxt field, and the lookup
 * fails if that view is absent. Unbinding clears the field again.
 */
package com.norrazo.citydiscount.widgets;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norrazo.citydiscount.R;

public class TipPopupWindow$$ViewBinder<T extends TipPopupWindow> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tip_txt, "field 'mTipTxt'");
    target.mTipTxt = finder.castView(view, R.id.tip_txt, "field 'mTipTxt'");
  }

  @Override public void unbind(T target) {
    target.mTipTxt = null;
  }
}
