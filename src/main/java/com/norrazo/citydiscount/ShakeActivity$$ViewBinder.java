/*
 * Wires ShakeActivity's layout to the activity: bind looks up four text views by id and stores
 * them in the activity's fields, then attaches click handlers to the back and intro buttons.
 * unbind clears only the stored fields.
 */
package com.norrazo.citydiscount;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ShakeActivity$$ViewBinder<T extends ShakeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field if the layout has no such id, so a
    // renamed id breaks at bind time rather than later.
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.end_time, "field 'mEndTime'");
    target.mEndTime = finder.castView(view, R.id.end_time, "field 'mEndTime'");
    view = finder.findRequiredView(source, R.id.shake_title, "field 'mShakeTitle'");
    target.mShakeTitle = finder.castView(view, R.id.shake_title, "field 'mShakeTitle'");
    view = finder.findRequiredView(source, R.id.shake_aword, "field 'mShakeAword'");
    target.mShakeAword = finder.castView(view, R.id.shake_aword, "field 'mShakeAword'");
    view = finder.findRequiredView(source, R.id.back_btn, "method 'onBckClick'");
    // The debouncing listener ignores taps that arrive before the previous one has been handled,
    // so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBckClick();
      }
    });
    view = finder.findRequiredView(source, R.id.detail_intro_btn, "method 'onDetailIntroClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onDetailIntroClick();
      }
    });
  }

  /**
   * Listeners set in bind stay on the views; only the field references are cleared here.
   */
  @Override public void unbind(T target) {
    target.mTitle = null;
    target.mEndTime = null;
    target.mShakeTitle = null;
    target.mShakeAword = null;
  }
}
