/*
 * Binds the views of a KeepCardActivity layout to the activity's fields and attaches its two
 * listeners; ButterKnife calls bind when the activity binds itself and calls unbind to release the
 * views. Each view is found by id in the source through the Finder, which stops with the given
 * description if a view is missing. castView then converts the view to the field's declared type.
 * The check box's state changes are forwarded to onApplyChecked, and back-button clicks are
 * forwarded to onBackClick.
 */
package com.norrazo.citydiscount;

import android.view.View;
import android.widget.CompoundButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class KeepCardActivity$$ViewBinder<T extends KeepCardActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.card_name, "field 'mCardName'");
    target.mCardName = finder.castView(view, R.id.card_name, "field 'mCardName'");
    view = finder.findRequiredView(source, R.id.card_no, "field 'mCardNo'");
    target.mCardNo = finder.castView(view, R.id.card_no, "field 'mCardNo'");
    view = finder.findRequiredView(source, R.id.card_expiry, "field 'mCardExpiry'");
    target.mCardExpiry = finder.castView(view, R.id.card_expiry, "field 'mCardExpiry'");
    view = finder.findRequiredView(source, R.id.mobile_et, "field 'mMobileEt'");
    target.mMobileEt = finder.castView(view, R.id.mobile_et, "field 'mMobileEt'");
    // The description names both the field and the method because this one view feeds both, so a
    // missing check box reports everything that depends on it.
    view = finder.findRequiredView(source, R.id.apply_card_check, "field 'mCardCheck' and method 'onApplyChecked'");
    target.mCardCheck = finder.castView(view, R.id.apply_card_check, "field 'mCardCheck'");
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton p0, boolean p1) {
          // Only the new checked state is passed on; the button argument is dropped.
          target.onApplyChecked(p1);
        }
      });
    view = finder.findRequiredView(source, R.id.reason_et, "field 'mReasonEt'");
    target.mReasonEt = finder.castView(view, R.id.reason_et, "field 'mReasonEt'");
    view = finder.findRequiredView(source, R.id.mobile_tip, "field 'mMobileTip'");
    target.mMobileTip = finder.castView(view, R.id.mobile_tip, "field 'mMobileTip'");
    view = finder.findRequiredView(source, R.id.state_tip, "field 'mStateTip'");
    target.mStateTip = finder.castView(view, R.id.state_tip, "field 'mStateTip'");
    view = finder.findRequiredView(source, R.id.state_et, "field 'mStateEt'");
    target.mStateEt = finder.castView(view, R.id.state_et, "field 'mStateEt'");
    view = finder.findRequiredView(source, R.id.district_tip, "field 'mDistrictTip'");
    target.mDistrictTip = finder.castView(view, R.id.district_tip, "field 'mDistrictTip'");
    view = finder.findRequiredView(source, R.id.district_et, "field 'mDistrictEt'");
    target.mDistrictEt = finder.castView(view, R.id.district_et, "field 'mDistrictEt'");
    view = finder.findRequiredView(source, R.id.street_tip, "field 'mStreetTip'");
    target.mStreetTip = finder.castView(view, R.id.street_tip, "field 'mStreetTip'");
    view = finder.findRequiredView(source, R.id.street_et, "field 'mStreetEt'");
    target.mStreetEt = finder.castView(view, R.id.street_et, "field 'mStreetEt'");
    view = finder.findRequiredView(source, R.id.zipcode_tip, "field 'mZipcodeTip'");
    target.mZipcodeTip = finder.castView(view, R.id.zipcode_tip, "field 'mZipcodeTip'");
    view = finder.findRequiredView(source, R.id.zipcode_et, "field 'mZipcodeEt'");
    target.mZipcodeEt = finder.castView(view, R.id.zipcode_et, "field 'mZipcodeEt'");
    view = finder.findRequiredView(source, R.id.apply_card_layout, "field 'mApplyCardLayout'");
    // Stored without castView because the field is a plain View, so no conversion is needed.
    target.mApplyCardLayout = view;
    // No field holds the back button; it is looked up only to attach the click handler.
    view = finder.findRequiredView(source, R.id.back_btn, "method 'onBackClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onBackClick();
        }
      });
  }

  /**
   * Clears every field that bind assigned so the activity no longer holds the views; the listeners
   * set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.mTitle = null;
    target.mCardName = null;
    target.mCardNo = null;
    target.mCardExpiry = null;
    target.mMobileEt = null;
    target.mCardCheck = null;
    target.mReasonEt = null;
    target.mMobileTip = null;
    target.mStateTip = null;
    target.mStateEt = null;
    target.mDistrictTip = null;
    target.mDistrictEt = null;
    target.mStreetTip = null;
    target.mStreetEt = null;
    target.mZipcodeTip = null;
    target.mZipcodeEt = null;
    target.mApplyCardLayout = null;
  }
}
