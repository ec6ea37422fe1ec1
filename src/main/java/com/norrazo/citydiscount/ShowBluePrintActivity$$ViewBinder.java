/*
 * Looks up each view of the activity layout by its id, casts it and stores it in the matching
 * field of the activity. It also routes clicks on the blueprint image and the back button to the
 * activity's onClick through a debouncing listener. bind must run before any of those fields are
 * read, and unbind later sets the eight view fields back to null.
 */
package com.norrazo.citydiscount;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ShowBluePrintActivity$$ViewBinder<T extends ShowBluePrintActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup here is required, so a layout missing any of these ids makes bind fail at that
   * id, and the quoted text names the field or method in the error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.grid, "field 'mGridView'");
    target.mGridView = finder.castView(view, R.id.grid, "field 'mGridView'");
    view = finder.findRequiredView(source, R.id.container, "field 'mContainer'");
    target.mContainer = finder.castView(view, R.id.container, "field 'mContainer'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    // This one view is both a field and a click source, so its lookup text names both.
    view = finder.findRequiredView(source, R.id.blueprint_iv, "field 'mBlueprintIv' and method 'onClick'");
    target.mBlueprintIv = finder.castView(view, R.id.blueprint_iv, "field 'mBlueprintIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.user_img, "field 'mUserImg'");
    target.mUserImg = finder.castView(view, R.id.user_img, "field 'mUserImg'");
    view = finder.findRequiredView(source, R.id.username_txt, "field 'mUsernameTxt'");
    target.mUsernameTxt = finder.castView(view, R.id.username_txt, "field 'mUsernameTxt'");
    view = finder.findRequiredView(source, R.id.attention_tv, "field 'mAttentionTv'");
    target.mAttentionTv = finder.castView(view, R.id.attention_tv, "field 'mAttentionTv'");
    // The back button gets no field; it is looked up only to attach the click listener.
    view = finder.findRequiredView(source, R.id.back_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners stay on their views.
   */
  @Override public void unbind(T target) {
    target.mGridView = null;
    target.mContainer = null;
    target.mRefreshLayout = null;
    target.mTitle = null;
    target.mBlueprintIv = null;
    target.mUserImg = null;
    target.mUsernameTxt = null;
    target.mAttentionTv = null;
  }
}
