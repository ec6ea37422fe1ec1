/*
 * Connects AttentionDetialActivity to its layout. bind looks up the comment list, back button,
 * title and action bar by id and stores them in the activity's fields. It also routes clicks on
 * the back button and the blueprint icon to the activity's onClick. unbind sets the four fields
 * back to null, while the click listeners stay on the views.
 */
package com.norrazo.citydiscount;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class AttentionDetialActivity$$ViewBinder<T extends AttentionDetialActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_comment, "field 'mLvComment'");
    target.mLvComment = finder.castView(view, R.id.lv_comment, "field 'mLvComment'");
    view = finder.findRequiredView(source, R.id.back_btn, "field 'mBackBtn' and method 'onClick'");
    target.mBackBtn = finder.castView(view, R.id.back_btn, "field 'mBackBtn'");
    // DebouncingOnClickListener drops rapid repeat clicks before passing the click on to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.action_bar, "field 'actionBar'");
    target.actionBar = view;
    // The blueprint icon is looked up only to attach its click listener; no field holds it, so
    // unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.blueprint_iv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mLvComment = null;
    target.mBackBtn = null;
    target.mTitle = null;
    target.actionBar = null;
  }
}
