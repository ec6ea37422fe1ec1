/*
 * Connects GiftDetailDialog's title and number field to their views, and attaches click listeners
 * on sub_btn, dec_btn and ok_btn that call onSubClick, onDecClick and onOkClick. unbind clears
 * only the two fields.
 */
package com.norrazo.citydiscount.widgets;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norrazo.citydiscount.R;

public class GiftDetailDialog$$ViewBinder<T extends GiftDetailDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.dlg_title, "field 'mDlgTitle'");
    target.mDlgTitle = finder.castView(view, R.id.dlg_title, "field 'mDlgTitle'");
    view = finder.findRequiredView(source, R.id.num_et, "field 'mNumberEt'");
    target.mNumberEt = finder.castView(view, R.id.num_et, "field 'mNumberEt'");
    // sub_btn calls onSubClick, which raises the number by one. dec_btn calls onDecClick, which
    // lowers it but never below 1.
    view = finder.findRequiredView(source, R.id.sub_btn, "method 'onSubClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSubClick();
      }
    });
    view = finder.findRequiredView(source, R.id.dec_btn, "method 'onDecClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onDecClick();
      }
    });
    // ok_btn calls onOkClick, which re-reads the field and reports it to the listener before the
    // dialog closes.
    view = finder.findRequiredView(source, R.id.ok_btn, "method 'onOkClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onOkClick();
      }
    });
  }

  /**
   * The listeners on the three buttons are left in place.
   */
  @Override public void unbind(T target) {
    target.mDlgTitle = null;
    target.mNumberEt = null;
  }
}
