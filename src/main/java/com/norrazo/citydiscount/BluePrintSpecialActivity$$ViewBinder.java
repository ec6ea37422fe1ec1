/*
 * Connects BluePrintSpecialActivity to its layout with Butter Knife. bind looks up each required
 * view in source by id, casts it to the type of the matching field and stores it on the target,
 * then attaches click handlers to three buttons. unbind nulls the same ten fields so the activity
 * no longer holds those views, but the click listeners stay on the views. bind must run after the
 * layout exists, because every lookup is required.
 */
package com.norrazo.citydiscount;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.viewpagerindicator.CirclePageIndicator;
import com.norrazo.citydiscount.widgets.GridView4ScrollView;

public class BluePrintSpecialActivity$$ViewBinder<T extends BluePrintSpecialActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The description strings only feed error messages. findRequiredView throws if the id is absent
   * from source, and castView throws if the view is not of the field's type; either way the
   * message names the field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.item_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.action_bar, "field 'mActionbar'");
    target.mActionbar = finder.castView(view, R.id.action_bar, "field 'mActionbar'");
    view = finder.findRequiredView(source, R.id.pager_indicator, "field 'mPagerIndicator'");
    target.mPagerIndicator = finder.castView(view, R.id.pager_indicator, "field 'mPagerIndicator'");
    view = finder.findRequiredView(source, R.id.banner_container, "field 'mBannerContainer'");
    target.mBannerContainer = finder.castView(view, R.id.banner_container, "field 'mBannerContainer'");
    view = finder.findRequiredView(source, R.id.item_text, "field 'mItemText'");
    target.mItemText = finder.castView(view, R.id.item_text, "field 'mItemText'");
    view = finder.findRequiredView(source, R.id.item_text2, "field 'mItemText2'");
    target.mItemText2 = finder.castView(view, R.id.item_text2, "field 'mItemText2'");
    view = finder.findRequiredView(source, R.id.item_text3, "field 'mItemText3'");
    target.mItemText3 = finder.castView(view, R.id.item_text3, "field 'mItemText3'");
    view = finder.findRequiredView(source, R.id.grid, "field 'mGrid'");
    target.mGrid = finder.castView(view, R.id.grid, "field 'mGrid'");
    view = finder.findRequiredView(source, R.id.pager, "field 'mPager'");
    target.mPager = finder.castView(view, R.id.pager, "field 'mPager'");
    view = finder.findRequiredView(source, R.id.ll_showbliue, "field 'mShowBlueContainerll'");
    target.mShowBlueContainerll = finder.castView(view, R.id.ll_showbliue, "field 'mShowBlueContainerll'");
    // The back, blueprint image and join buttons each get their own listener, but all three
    // forward to the single target.onClick, which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.back_btn, "method 'onClick'");
    // DebouncingOnClickListener ignores a second click that arrives before the main thread has
    // finished handling the first, so a quick double tap does not run the action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.blueprint_iv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.join, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mTitle = null;
    target.mActionbar = null;
    target.mPagerIndicator = null;
    target.mBannerContainer = null;
    target.mItemText = null;
    target.mItemText2 = null;
    target.mItemText3 = null;
    target.mGrid = null;
    target.mPager = null;
    target.mShowBlueContainerll = null;
  }
}
