/*
 * Connects the comment list screen's title, list, refresh layout and progress bar to fields of its
 * activity. It also routes taps on the back button and the write-comment text to the activity's
 * handlers through debouncing listeners. unbind clears the four fields.
 */
package com.norrazo.citydiscount;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class CommentActivity$$ViewBinder<T extends com.norrazo.citydiscount.CommentActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.list, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.list, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.progress_bar, "field 'mProgressBar'");
    // back_btn and tv_write_comment are looked up only for their listeners, so they get no fields
    // and unbind leaves them out.
    view = finder.findRequiredView(source, R.id.back_btn, "method 'onBackClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        // The view argument is dropped because onBackClick takes none.
        target.onBackClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_write_comment, "method 'onNewCommentClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onNewCommentClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mTitle = null;
    target.mListView = null;
    target.mRefreshLayout = null;
    target.mProgressBar = null;
  }
}
