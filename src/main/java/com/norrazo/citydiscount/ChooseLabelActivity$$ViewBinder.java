/*
 * Connects the label-choosing screen's views to its activity's fields and sends clicks on four of
 * them to the activity's onClick. bind finds each required view by id in the source, casts it into
 * the matching field, and gives the clickable ones a debouncing listener. unbind clears the six
 * view fields again.
 */
package com.norrazo.citydiscount;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ChooseLabelActivity$$ViewBinder<T extends com.norrazo.citydiscount.ChooseLabelActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the layout, so
    // every view here must exist in the inflated screen.
    view = finder.findRequiredView(source, R.id.back_btn, "field 'mBackBtn' and method 'onClick'");
    target.mBackBtn = finder.castView(view, R.id.back_btn, "field 'mBackBtn'");
    // The debouncing listener drops a second click arriving before the first has been handled, so
    // one tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.next, "field 'mNext' and method 'onClick'");
    target.mNext = finder.castView(view, R.id.next, "field 'mNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll2, "field 'mLl2' and method 'onClick'");
    target.mLl2 = finder.castView(view, R.id.ll2, "field 'mLl2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tagview, "field 'mGrid'");
    target.mGrid = finder.castView(view, R.id.tagview, "field 'mGrid'");
    view = finder.findRequiredView(source, R.id.self_et, "field 'self_et'");
    target.self_et = finder.castView(view, R.id.self_et, "field 'self_et'");
    // ok_btn is looked up only to attach its click handler, so it has no field and unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.ok_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mBackBtn = null;
    target.mTitle = null;
    target.mNext = null;
    target.mLl2 = null;
    target.mGrid = null;
    target.self_et = null;
  }
}
