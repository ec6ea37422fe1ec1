/*
 * Connects a ReportOptionActivity to its layout. bind stores the title view and five CheckBox
 * widgets in the target's fields. The click listeners go on the back button, the five item_check
 * rows and the commit button, not on the boxes themselves, so each row click reaches the matching
 * onCheckNClick method. unbind clears the six view fields, and the listeners stay attached.
 */
package com.norrazo.citydiscount;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ReportOptionActivity$$ViewBinder<T extends ReportOptionActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    // The boxes are bound only as fields. Their state changes come from the activity's row
    // handlers, which read and flip them.
    view = finder.findRequiredView(source, R.id.checkbox1, "field 'mCheckBox1'");
    target.mCheckBox1 = finder.castView(view, R.id.checkbox1, "field 'mCheckBox1'");
    view = finder.findRequiredView(source, R.id.checkbox2, "field 'mCheckBox2'");
    target.mCheckBox2 = finder.castView(view, R.id.checkbox2, "field 'mCheckBox2'");
    view = finder.findRequiredView(source, R.id.checkbox3, "field 'mCheckBox3'");
    target.mCheckBox3 = finder.castView(view, R.id.checkbox3, "field 'mCheckBox3'");
    view = finder.findRequiredView(source, R.id.checkbox4, "field 'mCheckBox4'");
    target.mCheckBox4 = finder.castView(view, R.id.checkbox4, "field 'mCheckBox4'");
    view = finder.findRequiredView(source, R.id.checkbox5, "field 'mCheckBox5'");
    target.mCheckBox5 = finder.castView(view, R.id.checkbox5, "field 'mCheckBox5'");
    view = finder.findRequiredView(source, R.id.back_btn, "method 'onBackClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBackClick();
      }
    });
    // The row id item_check1 pairs with field mCheckBox1. This pairing by number holds for all
    // five rows, and the handlers depend on it.
    view = finder.findRequiredView(source, R.id.item_check1, "method 'onCheck1Click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCheck1Click();
      }
    });
    view = finder.findRequiredView(source, R.id.item_check2, "method 'onCheck2Click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCheck2Click();
      }
    });
    view = finder.findRequiredView(source, R.id.item_check3, "method 'onCheck3Click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCheck3Click();
      }
    });
    view = finder.findRequiredView(source, R.id.item_check4, "method 'onCheck4Click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCheck4Click();
      }
    });
    // Row five goes to onCheck5Click, which can leave this screen as well as toggle its box.
    view = finder.findRequiredView(source, R.id.item_check5, "method 'onCheck5Click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCheck5Click();
      }
    });
    // Commit reads all five boxes, so it must come after the fields above are set. All assignments
    // happen before any click can arrive.
    view = finder.findRequiredView(source, R.id.commit_btn, "method 'onCommitClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCommitClick();
      }
    });
  }

  /**
   * Only the view fields are cleared. mBusinessId and the loading dialog belong to the activity
   * and are not touched here.
   */
  @Override public void unbind(T target) {
    target.mTitle = null;
    target.mCheckBox1 = null;
    target.mCheckBox2 = null;
    target.mCheckBox3 = null;
    target.mCheckBox4 = null;
    target.mCheckBox5 = null;
  }
}
