/*
 * Connects RegisterActivity's annotated fields and handler methods to the views of its layout.
 * bind looks up each view id through the supplied Finder, casts it to the field's declared type
 * and stores it on the target. It then attaches listeners that forward checked-state changes and
 * clicks to the activity's handler methods. unbind later sets the same fields back to null. bind
 * must run after the layout is in place in the source, because every lookup is a required one.
 */
package com.norrazo.citydiscount;

import android.view.View;
import android.widget.CompoundButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * The type bound lets the binder serve RegisterActivity or a subclass. It can assign the fields
 * and call the handlers only because they have package access and this class sits in the same
 * package.
 */
public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The local view variable is reused for every lookup, so each listener must be attached to it
   * before the next lookup overwrites it.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception quoting this description if the id is absent from the
    // source, so binding stops at the first missing view. The description text only feeds that
    // message.
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    // castView casts the found view to the field's declared type and names the field in the error
    // if the view is of another class.
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.mobile_et, "field 'mMobileEt'");
    target.mMobileEt = finder.castView(view, R.id.mobile_et, "field 'mMobileEt'");
    view = finder.findRequiredView(source, R.id.email_et, "field 'mEmailEt'");
    target.mEmailEt = finder.castView(view, R.id.email_et, "field 'mEmailEt'");
    view = finder.findRequiredView(source, R.id.username_et, "field 'mUsernameEt'");
    target.mUsernameEt = finder.castView(view, R.id.username_et, "field 'mUsernameEt'");
    view = finder.findRequiredView(source, R.id.password_et, "field 'mPasswordEt'");
    target.mPasswordEt = finder.castView(view, R.id.password_et, "field 'mPasswordEt'");
    view = finder.findRequiredView(source, R.id.lastname_tip, "field 'mLastnameTip'");
    target.mLastnameTip = finder.castView(view, R.id.lastname_tip, "field 'mLastnameTip'");
    view = finder.findRequiredView(source, R.id.lastname_et, "field 'mLastnameEt'");
    target.mLastnameEt = finder.castView(view, R.id.lastname_et, "field 'mLastnameEt'");
    view = finder.findRequiredView(source, R.id.firstname_tip, "field 'mFirstnameTip'");
    target.mFirstnameTip = finder.castView(view, R.id.firstname_tip, "field 'mFirstnameTip'");
    view = finder.findRequiredView(source, R.id.firstname_et, "field 'mFirstnameEt'");
    target.mFirstnameEt = finder.castView(view, R.id.firstname_et, "field 'mFirstnameEt'");
    // One lookup serves both the field and the handler, so the description names both and a
    // missing view reports both members.
    view = finder.findRequiredView(source, R.id.apply_card_check, "field 'mApplyCardCheck' and method 'onApplyCardCheck'");
    target.mApplyCardCheck = finder.castView(view, R.id.apply_card_check, "field 'mApplyCardCheck'");
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override public void onCheckedChanged(CompoundButton p0, boolean p1) {
          // CompoundButton calls this listener on every checked change, including changes made
          // through setChecked from code, so changing the switch programmatically also shows or
          // hides the card layout.
          target.onApplyCardCheck(p1);
        }
      });
    // Fields declared as plain View are assigned directly, without a cast.
    view = finder.findRequiredView(source, R.id.layout_need_card, "field 'mApplyCardLayout'");
    target.mApplyCardLayout = view;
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
    // Same pattern as the card switch: each checked change goes to onSharkChecked, which shows or
    // hides the shark password row.
    view = finder.findRequiredView(source, R.id.shark_check, "field 'mSharkCheck' and method 'onSharkChecked'");
    target.mSharkCheck = finder.castView(view, R.id.shark_check, "field 'mSharkCheck'");
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override public void onCheckedChanged(CompoundButton p0, boolean p1) {
          target.onSharkChecked(p1);
        }
      });
    view = finder.findRequiredView(source, R.id.shark_password, "field 'mSharkPasswordView'");
    // This is the row that onSharkChecked shows or hides. The separate mSharkPasswordEt is the
    // field whose text is read.
    target.mSharkPasswordView = view;
    view = finder.findRequiredView(source, R.id.shark_password_et, "field 'mSharkPasswordEt'");
    target.mSharkPasswordEt = finder.castView(view, R.id.shark_password_et, "field 'mSharkPasswordEt'");
    view = finder.findRequiredView(source, R.id.clause_check, "field 'mClauseCheck'");
    target.mClauseCheck = finder.castView(view, R.id.clause_check, "field 'mClauseCheck'");
    view = finder.findRequiredView(source, R.id.register_btn, "field 'mRegisterBtn' and method 'onRegisterClick'");
    target.mRegisterBtn = view;
    // ButterKnife's debouncing listener ignores a click that arrives before its re-enable task,
    // posted on the view's message queue, has run. The flag is shared by every debounced listener,
    // so this applies across all the clickable views bound here.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onRegisterClick();
        }
      });
    view = finder.findRequiredView(source, R.id.payment_line, "field 'mPayline'");
    target.mPayline = view;
    view = finder.findRequiredView(source, R.id.payment_label, "field 'mPayLabel'");
    target.mPayLabel = finder.castView(view, R.id.payment_label, "field 'mPayLabel'");
    view = finder.findRequiredView(source, R.id.payment_layout, "field 'mPaymentLayout'");
    target.mPaymentLayout = view;
    view = finder.findRequiredView(source, R.id.back_modify_btn, "field 'mBackModifyBtn' and method 'OnBackModifyClick'");
    target.mBackModifyBtn = finder.castView(view, R.id.back_modify_btn, "field 'mBackModifyBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          // Sends the user from the payment block back to the editable registration form.
          target.OnBackModifyClick();
        }
      });
    view = finder.findRequiredView(source, R.id.payment_money, "field 'mPaymentMoney'");
    // Receives the price text shown once a paid registration reply arrives.
    target.mPaymentMoney = finder.castView(view, R.id.payment_money, "field 'mPaymentMoney'");
    view = finder.findRequiredView(source, R.id.scroll_content, "field 'mScrollContent'");
    target.mScrollContent = finder.castView(view, R.id.scroll_content, "field 'mScrollContent'");
    view = finder.findRequiredView(source, R.id.layout_username_error, "field 'layoutUsernameError'");
    target.layoutUsernameError = finder.castView(view, R.id.layout_username_error, "field 'layoutUsernameError'");
    view = finder.findRequiredView(source, R.id.layout_phone_error, "field 'layoutPhoneError'");
    target.layoutPhoneError = finder.castView(view, R.id.layout_phone_error, "field 'layoutPhoneError'");
    view = finder.findRequiredView(source, R.id.layout_email_error, "field 'layoutEmailError'");
    target.layoutEmailError = finder.castView(view, R.id.layout_email_error, "field 'layoutEmailError'");
    view = finder.findRequiredView(source, R.id.layout_pwd_error, "field 'layoutPwdError'");
    target.layoutPwdError = finder.castView(view, R.id.layout_pwd_error, "field 'layoutPwdError'");
    view = finder.findRequiredView(source, R.id.tv_username_error, "field 'tvUsernameError'");
    target.tvUsernameError = finder.castView(view, R.id.tv_username_error, "field 'tvUsernameError'");
    view = finder.findRequiredView(source, R.id.tv_phone_error, "field 'tvPhoneError'");
    target.tvPhoneError = finder.castView(view, R.id.tv_phone_error, "field 'tvPhoneError'");
    view = finder.findRequiredView(source, R.id.tv_pwd_error, "field 'tvPwdError'");
    target.tvPwdError = finder.castView(view, R.id.tv_pwd_error, "field 'tvPwdError'");
    // The clause TextView gets a click listener here, and its clicks open the clause text screen
    // through onClauseClick.
    view = finder.findRequiredView(source, R.id.clause_txt, "field 'clauseTxt' and method 'onClauseClick'");
    target.clauseTxt = finder.castView(view, R.id.clause_txt, "field 'clauseTxt'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClauseClick();
        }
      });
    view = finder.findRequiredView(source, R.id.card_pay_btn, "field 'cardPayBtn' and method 'cardPayClick'");
    target.cardPayBtn = finder.castView(view, R.id.card_pay_btn, "field 'cardPayBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          // Starts the card payment flow, which first asks for a card number in a dialog.
          target.cardPayClick();
        }
      });
    view = finder.findRequiredView(source, R.id.paypal_pay_btn, "field 'paypalPayBtn' and method 'paypalPayClick'");
    target.paypalPayBtn = finder.castView(view, R.id.paypal_pay_btn, "field 'paypalPayBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          // In the free case this button commits the registration instead of paying, depending on
          // the state the activity keeps.
          target.paypalPayClick();
        }
      });
    view = finder.findRequiredView(source, R.id.info_txt, "field 'infoTxt'");
    target.infoTxt = finder.castView(view, R.id.info_txt, "field 'infoTxt'");
    view = finder.findRequiredView(source, R.id.tv_email_error, "field 'tvEmailError'");
    target.tvEmailError = finder.castView(view, R.id.tv_email_error, "field 'tvEmailError'");
    view = finder.findRequiredView(source, R.id.clause_check_rl, "field 'mClauseCheckRl'");
    target.mClauseCheckRl = finder.castView(view, R.id.clause_check_rl, "field 'mClauseCheckRl'");
    view = finder.findRequiredView(source, R.id.iv_username, "field 'ivUsername'");
    target.ivUsername = finder.castView(view, R.id.iv_username, "field 'ivUsername'");
    view = finder.findRequiredView(source, R.id.layout_et_userneme, "field 'layoutEtUserneme'");
    target.layoutEtUserneme = finder.castView(view, R.id.layout_et_userneme, "field 'layoutEtUserneme'");
    view = finder.findRequiredView(source, R.id.iv_phone, "field 'ivPhone'");
    target.ivPhone = finder.castView(view, R.id.iv_phone, "field 'ivPhone'");
    view = finder.findRequiredView(source, R.id.layout_et_phone, "field 'layoutEtPhone'");
    target.layoutEtPhone = finder.castView(view, R.id.layout_et_phone, "field 'layoutEtPhone'");
    view = finder.findRequiredView(source, R.id.iv_email, "field 'ivEmail'");
    target.ivEmail = finder.castView(view, R.id.iv_email, "field 'ivEmail'");
    view = finder.findRequiredView(source, R.id.layout_et_email, "field 'layoutEtEmail'");
    target.layoutEtEmail = finder.castView(view, R.id.layout_et_email, "field 'layoutEtEmail'");
    view = finder.findRequiredView(source, R.id.iv_pwd, "field 'ivPwd'");
    target.ivPwd = finder.castView(view, R.id.iv_pwd, "field 'ivPwd'");
    view = finder.findRequiredView(source, R.id.layout_et_pwd, "field 'layoutEtPwd'");
    target.layoutEtPwd = finder.castView(view, R.id.layout_et_pwd, "field 'layoutEtPwd'");
    // back_btn is looked up only for its click handler. No field stores it, so unbind has nothing
    // to clear for it.
    view = finder.findRequiredView(source, R.id.back_btn, "method 'onBackClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onBackClick();
        }
      });
  }

  /**
   * Clears every field that bind assigned, in the same order. Listeners set in bind stay on the
   * views and still hold the target, so a handler that reads these fields after unbind would see
   * null.
   */
  @Override public void unbind(T target) {
    target.mTitle = null;
    target.mMobileEt = null;
    target.mEmailEt = null;
    target.mUsernameEt = null;
    target.mPasswordEt = null;
    target.mLastnameTip = null;
    target.mLastnameEt = null;
    target.mFirstnameTip = null;
    target.mFirstnameEt = null;
    target.mApplyCardCheck = null;
    target.mApplyCardLayout = null;
    target.mStateTip = null;
    target.mStateEt = null;
    target.mDistrictTip = null;
    target.mDistrictEt = null;
    target.mStreetTip = null;
    target.mStreetEt = null;
    target.mZipcodeTip = null;
    target.mZipcodeEt = null;
    target.mSharkCheck = null;
    target.mSharkPasswordView = null;
    target.mSharkPasswordEt = null;
    target.mClauseCheck = null;
    target.mRegisterBtn = null;
    target.mPayline = null;
    target.mPayLabel = null;
    target.mPaymentLayout = null;
    target.mBackModifyBtn = null;
    target.mPaymentMoney = null;
    target.mScrollContent = null;
    target.layoutUsernameError = null;
    target.layoutPhoneError = null;
    target.layoutEmailError = null;
    target.layoutPwdError = null;
    target.tvUsernameError = null;
    target.tvPhoneError = null;
    target.tvPwdError = null;
    target.clauseTxt = null;
    target.cardPayBtn = null;
    target.paypalPayBtn = null;
    target.infoTxt = null;
    target.tvEmailError = null;
    target.mClauseCheckRl = null;
    target.ivUsername = null;
    target.layoutEtUserneme = null;
    target.ivPhone = null;
    target.layoutEtPhone = null;
    target.ivEmail = null;
    target.layoutEtEmail = null;
    target.ivPwd = null;
    target.layoutEtPwd = null;
  }
}
