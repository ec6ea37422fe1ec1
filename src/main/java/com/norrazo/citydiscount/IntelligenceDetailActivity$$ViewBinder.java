/*
 * Connects the detail screen's layout views to the activity's fields and click handlers through
 * ButterKnife's Finder. bind looks up each required view by id and casts it to the field's type
 * where needed. It then attaches debounced click listeners to four buttons, and each listener
 * calls the matching handler on the activity. unbind nulls the five field references again. The
 * collect button is both a field and a click target, so its single lookup serves both.
 */
package com.norrazo.citydiscount;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class IntelligenceDetailActivity$$ViewBinder<T extends com.norrazo.citydiscount.IntelligenceDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // mActionBar is declared as a plain View, so it is assigned without a cast.
    view = finder.findRequiredView(source, R.id.action_bar, "field 'mActionBar'");
    target.mActionBar = view;
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.list, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.list, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.edit, "field 'mEdit'");
    target.mEdit = finder.castView(view, R.id.edit, "field 'mEdit'");
    // The description names both the field and the method, so an error about a missing view
    // reports both uses of this id.
    view = finder.findRequiredView(source, R.id.collect_btn, "field 'mCollectBtn' and method 'onCollectClick'");
    target.mCollectBtn = finder.castView(view, R.id.collect_btn, "field 'mCollectBtn'");
    // The debouncing listener drops rapid repeat taps, so one burst of taps does not fire several
    // collect requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCollectClick();
      }
    });
    // The comment, back and share buttons are only click targets with no field behind them, so
    // unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.comment_btn, "method 'onCommentClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCommentClick();
      }
    });
    view = finder.findRequiredView(source, R.id.back_btn, "method 'onBackClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = finder.findRequiredView(source, R.id.share_btn, "method 'onShareClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareClick();
      }
    });
  }

  /**
   * Only the field references are cleared; the click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.mActionBar = null;
    target.mTitle = null;
    target.mListView = null;
    target.mEdit = null;
    target.mCollectBtn = null;
  }
}
