/*
 * Wires FeedbackActivity to its layout. bind stores the title view and the two text inputs in the
 * activity's fields and attaches debounced click listeners on the back and commit buttons, which
 * call onBackClick and onCommitClick; unbind nulls the three fields.
 */
package com.norrazo.citydiscount;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class FeedbackActivity$$ViewBinder<T extends com.norrazo.citydiscount.FeedbackActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.title_et, "field 'mTitleEt'");
    target.mTitleEt = finder.castView(view, R.id.title_et, "field 'mTitleEt'");
    view = finder.findRequiredView(source, R.id.content_et, "field 'mContentEt'");
    target.mContentEt = finder.castView(view, R.id.content_et, "field 'mContentEt'");
    // The same local view variable is reused for each button. Each listener is attached before the
    // next lookup overwrites it, and target is final so the anonymous listeners can call it.
    view = finder.findRequiredView(source, R.id.back_btn, "method 'onBackClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onBackClick();
      }
    });
    view = finder.findRequiredView(source, R.id.commit_btn, "method 'onCommitClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onCommitClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mTitle = null;
    target.mTitleEt = null;
    target.mContentEt = null;
  }
}
