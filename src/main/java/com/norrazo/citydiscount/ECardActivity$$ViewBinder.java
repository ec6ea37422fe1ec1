/*
 * Wires ECardActivity to its layout. bind looks up each required view by id, casts it to the
 * field's type and stores it on the activity, then puts a debounced click listener on the back
 * button that calls onBackClick; unbind clears the six view fields.
 */
package com.norrazo.citydiscount;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ECardActivity$$ViewBinder<T extends com.norrazo.citydiscount.ECardActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is not in source,
    // and castView fails when the view is not of the field's type, so a layout change shows up
    // here at bind time.
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.card_img, "field 'mEcardImg'");
    target.mEcardImg = finder.castView(view, R.id.card_img, "field 'mEcardImg'");
    view = finder.findRequiredView(source, R.id.list, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.list, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.card_name, "field 'mCardName'");
    target.mCardName = finder.castView(view, R.id.card_name, "field 'mCardName'");
    view = finder.findRequiredView(source, R.id.card_no, "field 'mCardNo'");
    target.mCardNo = finder.castView(view, R.id.card_no, "field 'mCardNo'");
    view = finder.findRequiredView(source, R.id.card_expiry, "field 'mCardExpiry'");
    target.mCardExpiry = finder.castView(view, R.id.card_expiry, "field 'mCardExpiry'");
    view = finder.findRequiredView(source, R.id.back_btn, "method 'onBackClick'");
    // The debouncing listener drops taps that arrive while an earlier tap is still being handled,
    // so onBackClick is not run several times in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onBackClick();
      }
    });
  }

  /**
   * Only the view fields are nulled; the listener set in bind stays on the back button.
   */
  @Override public void unbind(T target) {
    target.mTitle = null;
    target.mEcardImg = null;
    target.mListView = null;
    target.mCardName = null;
    target.mCardNo = null;
    target.mCardExpiry = null;
  }
}
