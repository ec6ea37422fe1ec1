/*
 * Connects NewCommentActivity to its layout. bind looks up the back button, title, comment box and
 * send button, stores the first three in the target's fields, and gives the back and send buttons
 * debounced click listeners that call onBackClick and onCommentClick. unbind sets those three
 * fields back to null.
 */
package com.norrazo.citydiscount;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class NewCommentActivity$$ViewBinder<T extends NewCommentActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the source, and this description string
    // names the bound field and method in that error.
    view = finder.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onBackClick'");
    target.backBtn = finder.castView(view, R.id.back_btn, "field 'backBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.et_comment, "field 'etComment'");
    target.etComment = finder.castView(view, R.id.et_comment, "field 'etComment'");
    // The send button is looked up only for its listener, so no field holds it and unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.btn_comment, "method 'onCommentClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCommentClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.backBtn = null;
    target.title = null;
    target.etComment = null;
  }
}
