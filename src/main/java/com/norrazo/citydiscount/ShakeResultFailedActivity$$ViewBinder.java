/*
 * Binds ShakeResultFailedActivity's title and message text views to its fields and wires the back
 * and detail buttons to its two click methods, each through a debouncing listener. unbind clears
 * just the two fields.
 */
package com.norrazo.citydiscount;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ShakeResultFailedActivity$$ViewBinder<T extends ShakeResultFailedActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.message_txt, "field 'mMessage'");
    target.mMessage = finder.castView(view, R.id.message_txt, "field 'mMessage'");
    // The buttons are looked up only to attach listeners and are not stored, so unbind has nothing
    // to clear for them.
    view = finder.findRequiredView(source, R.id.back_btn, "method 'onBackClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = finder.findRequiredView(source, R.id.detail_check_btn, "method 'onDetailCheckClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onDetailCheckClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mTitle = null;
    target.mMessage = null;
  }
}
