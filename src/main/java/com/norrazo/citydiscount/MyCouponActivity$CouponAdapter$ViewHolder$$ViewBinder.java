/*
 * Fills a coupon row holder with its nine views, found by id in the row view passed as source, and
 * wires the delete button through a debouncing listener to onDeleteBtnClick. findRequiredView
 * fails when an id is absent, so the row layout must contain every id used here. unbind nulls the
 * same nine fields.
 */
package com.norrazo.citydiscount;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class MyCouponActivity$CouponAdapter$ViewHolder$$ViewBinder<T extends com.norrazo.citydiscount.MyCouponActivity.CouponAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_img, "field 'mItemImg'");
    target.mItemImg = finder.castView(view, R.id.item_img, "field 'mItemImg'");
    view = finder.findRequiredView(source, R.id.company_tv, "field 'mCompany_tv'");
    target.mCompany_tv = finder.castView(view, R.id.company_tv, "field 'mCompany_tv'");
    view = finder.findRequiredView(source, R.id.item_info, "field 'mItemInfo'");
    target.mItemInfo = finder.castView(view, R.id.item_info, "field 'mItemInfo'");
    view = finder.findRequiredView(source, R.id.item_text, "field 'mItemSqtText'");
    target.mItemSqtText = finder.castView(view, R.id.item_text, "field 'mItemSqtText'");
    // castView returns the type the assigned field declares, so each field gets its own view type
    // without an explicit cast here.
    view = finder.findRequiredView(source, R.id.item_fail, "field 'mItemFail'");
    target.mItemFail = finder.castView(view, R.id.item_fail, "field 'mItemFail'");
    view = finder.findRequiredView(source, R.id.item_time_tv, "field 'mTimeTv'");
    target.mTimeTv = finder.castView(view, R.id.item_time_tv, "field 'mTimeTv'");
    view = finder.findRequiredView(source, R.id.delete_btn, "field 'deleteBtn' and method 'onDeleteBtnClick'");
    target.deleteBtn = finder.castView(view, R.id.delete_btn, "field 'deleteBtn'");
    // The listener goes on the same view just stored as deleteBtn; which coupon gets deleted is
    // decided by the holder's value field at tap time.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onDeleteBtnClick();
        }
      });
    view = finder.findRequiredView(source, R.id.disable_view, "field 'disableView'");
    // disableView is declared as a plain View, so the found view is stored without castView.
    target.disableView = view;
    view = finder.findRequiredView(source, R.id.down_seg, "field 'mdown_seq'");
    target.mdown_seq = finder.castView(view, R.id.down_seg, "field 'mdown_seq'");
  }

  @Override public void unbind(T target) {
    target.mItemImg = null;
    target.mCompany_tv = null;
    target.mItemInfo = null;
    target.mItemSqtText = null;
    target.mItemFail = null;
    target.mTimeTv = null;
    target.deleteBtn = null;
    target.disableView = null;
    target.mdown_seq = null;
  }
}
