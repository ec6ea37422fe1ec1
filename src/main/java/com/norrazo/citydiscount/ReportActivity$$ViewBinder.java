/*
 * Connects a ReportActivity to its layout. bind looks up the title view and the two edit texts by
 * id and casts them into the target's fields. It also attaches click listeners that forward the
 * back and commit buttons to onBackClick and onCommitClick. unbind clears the three view fields
 * again, but the click listeners stay on the views.
 */
package com.norrazo.citydiscount;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ReportActivity$$ViewBinder<T extends ReportActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is not in the source view
    // tree, so every id listed here must exist in the layout.
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.content_et, "field 'mContentEt'");
    target.mContentEt = finder.castView(view, R.id.content_et, "field 'mContentEt'");
    view = finder.findRequiredView(source, R.id.report_email_et, "field 'mEmailEt'");
    target.mEmailEt = finder.castView(view, R.id.report_email_et, "field 'mEmailEt'");
    view = finder.findRequiredView(source, R.id.back_btn, "method 'onBackClick'");
    // A DebouncingOnClickListener ignores further clicks until the current one has been handled on
    // the main thread, so a quick double tap on commit calls onCommitClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = finder.findRequiredView(source, R.id.commit_btn, "method 'onCommitClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCommitClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mTitle = null;
    target.mContentEt = null;
    target.mEmailEt = null;
  }
}
