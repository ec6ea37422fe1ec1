/*
 * Connects a SakPayActivity to its layout. bind stores the title, the logo image, the company text
 * and the amount field in the target, and forwards the back and pay buttons to onBackClick and
 * onSakPayClick through click listeners. unbind clears the four view fields but leaves the
 * listeners in place.
 */
package com.norrazo.citydiscount;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class SakPayActivity$$ViewBinder<T extends SakPayActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.logo_img, "field 'mLogoImg'");
    target.mLogoImg = finder.castView(view, R.id.logo_img, "field 'mLogoImg'");
    view = finder.findRequiredView(source, R.id.title_txt, "field 'mTitleTxt'");
    target.mTitleTxt = finder.castView(view, R.id.title_txt, "field 'mTitleTxt'");
    // The amount field is read as text by onSakPayClick, so the activity gets it as an EditText.
    // castView fails if the view with this id is of another type.
    view = finder.findRequiredView(source, R.id.money_et, "field 'mMoneyEt'");
    target.mMoneyEt = finder.castView(view, R.id.money_et, "field 'mMoneyEt'");
    view = finder.findRequiredView(source, R.id.back_btn, "method 'onBackClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBackClick();
      }
    });
    // The listener ignores repeat taps until the current click is handled, which limits duplicate
    // payment requests from one quick double tap.
    view = finder.findRequiredView(source, R.id.sak_pay_btn, "method 'onSakPayClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSakPayClick();
      }
    });
  }

  /**
   * Clears only the view fields. The intent data held by the activity stays.
   */
  @Override public void unbind(T target) {
    target.mTitle = null;
    target.mLogoImg = null;
    target.mTitleTxt = null;
    target.mMoneyEt = null;
  }
}
