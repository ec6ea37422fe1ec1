/*
 * Connects the views of a MoreFragment layout to the fragment. bind looks up each required view by
 * id in source, stores five of them in the fragment's fields, and attaches click listeners that
 * forward to the fragment's handlers; unbind clears those five fields again. Every listener is a
 * DebouncingOnClickListener, so a second click that arrives before the debounce resets is dropped.
 * bind must run after the layout is inflated and before the fragment reads its fields;
 * MoreFragment calls it from onCreateView and undoes it in onDestroyView.
 */
package com.norrazo.citydiscount.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norrazo.citydiscount.R;

public class MoreFragment$$ViewBinder<T extends MoreFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. findRequiredView throws, naming the field or method in
    // the description string, when an id is absent, so a layout missing any of these ids fails
    // here rather than later with a null field.
    View view;
    view = finder.findRequiredView(source, R.id.layout1, "field 'mLayout1'");
    target.mLayout1 = view;
    view = finder.findRequiredView(source, R.id.guide_content, "field 'mGuideContent' and method 'onGuideContentClick'");
    target.mGuideContent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGuideContentClick();
      }
    });
    view = finder.findRequiredView(source, R.id.guide_item, "field 'mGuideItem'");
    target.mGuideItem = view;
    // The lookup returns a plain View; castView then converts it to the TextView type that
    // mCloudText declares.
    view = finder.findRequiredView(source, R.id.cloud_icon, "field 'mCloudText'");
    target.mCloudText = finder.castView(view, R.id.cloud_icon, "field 'mCloudText'");
    view = finder.findRequiredView(source, R.id.item_cdgroup, "field 'mItemCdGroup' and method 'onItemsClick'");
    target.mItemCdGroup = view;
    // mItemCdGroup is both stored and clickable. Its click goes to the same onItemsClick as the
    // plain rows, which tells them apart by the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemsClick(p0);
      }
    });
    // From here on the rows get only a listener and no field, so unbind has nothing to clear for
    // them.
    view = finder.findRequiredView(source, R.id.back_btn, "method 'onBackClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = finder.findRequiredView(source, R.id.item_scan, "method 'onItemsClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemsClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.item_shake, "method 'onItemsClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemsClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.item_business, "method 'onItemsClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemsClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.item_activity, "method 'onItemsClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemsClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.item_coupon, "method 'onItemsClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemsClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.item_intelligence, "method 'onItemsClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemsClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.item_subsribe, "method 'onItemsClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemsClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.item_contactus, "method 'onItemsClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemsClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.item_setting, "method 'onItemsClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemsClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.item_jifenduihuan, "method 'onItemsClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemsClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.item_seller, "method 'onItemsClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemsClick(p0);
      }
    });
  }

  /**
   * Clears only the five stored fields, so the fragment stops holding these views; the click
   * listeners set in bind stay on the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.mLayout1 = null;
    target.mGuideContent = null;
    target.mGuideItem = null;
    target.mCloudText = null;
    target.mItemCdGroup = null;
  }
}
