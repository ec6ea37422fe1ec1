/*
 * Wires the coupon detail layout to CouponInfoActivity. bind looks up the six required display
 * views by id and casts each into its target field. It then attaches click listeners that forward
 * the back and coupon buttons to onBackClick and onCouponClick. unbind nulls only the six display
 * fields, because neither button is stored in a field.
 */
package com.norrazo.citydiscount;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class CouponInfoActivity$$ViewBinder<T extends com.norrazo.citydiscount.CouponInfoActivity> implements ButterKnife.ViewBinder<T> {

  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_txt, "field 'mTitleTxt'");
    target.mTitleTxt = finder.castView(view, R.id.title_txt, "field 'mTitleTxt'");
    view = finder.findRequiredView(source, R.id.detail_img, "field 'mDetailImg'");
    target.mDetailImg = finder.castView(view, R.id.detail_img, "field 'mDetailImg'");
    view = finder.findRequiredView(source, R.id.type_flag, "field 'mTypeFlag'");
    target.mTypeFlag = finder.castView(view, R.id.type_flag, "field 'mTypeFlag'");
    view = finder.findRequiredView(source, R.id.time_limit_txt, "field 'mTimeLimitTxt'");
    target.mTimeLimitTxt = finder.castView(view, R.id.time_limit_txt, "field 'mTimeLimitTxt'");
    view = finder.findRequiredView(source, R.id.intro_txt, "field 'mIntroTxt'");
    target.mIntroTxt = finder.castView(view, R.id.intro_txt, "field 'mIntroTxt'");
    view = finder.findRequiredView(source, R.id.container, "field 'mContainerll'");
    target.mContainerll = finder.castView(view, R.id.container, "field 'mContainerll'");
    // Button views are looked up just to attach a listener and are then replaced in the local
    // variable, so no reference to them is kept.
    view = finder.findRequiredView(source, R.id.back_btn, "method 'onBackClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        // DebouncingOnClickListener drops clicks that arrive too close together, so a fast double
        // tap produces one call.
        @Override public void doClick(View p0) {
          target.onBackClick();
        }
      });
    // A single tap therefore gives one coupon request from onCouponClick, even when tapping fast.
    view = finder.findRequiredView(source, R.id.coupon_btn, "method 'onCouponClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onCouponClick();
        }
      });
  }

  /**
   * Leaves the button listeners in place; only the field references are released.
   */
  public void unbind(T target) {
    target.mTitleTxt =  null;
    target.mDetailImg =  null;
    target.mTypeFlag =  null;
    target.mTimeLimitTxt =  null;
    target.mIntroTxt =  null;
    target.mContainerll =  null;
  }
}
