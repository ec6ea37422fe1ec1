/*
 * Connects a SakPaymentResult to its layout. bind stores the title, the info text and the tip
 * image in the target, and forwards the back and OK buttons to onBackClick and onOkClick. unbind
 * clears those three fields and leaves the listeners attached.
 */
package com.norrazo.citydiscount;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class SakPaymentResult$$ViewBinder<T extends SakPaymentResult> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.info_txt, "field 'mInfoTxt'");
    target.mInfoTxt = finder.castView(view, R.id.info_txt, "field 'mInfoTxt'");
    // The tip image must be an ImageView, because onCreate sets a drawable on it to match the
    // payment outcome.
    view = finder.findRequiredView(source, R.id.tip_img, "field 'mTipImg'");
    target.mTipImg = finder.castView(view, R.id.tip_img, "field 'mTipImg'");
    view = finder.findRequiredView(source, R.id.back_btn, "method 'onBackClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBackClick();
      }
    });
    // Both buttons bound here end in the activity's ok method, so they behave the same way.
    view = finder.findRequiredView(source, R.id.ok_btn, "method 'onOkClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onOkClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mTitle = null;
    target.mInfoTxt = null;
    target.mTipImg = null;
  }
}
