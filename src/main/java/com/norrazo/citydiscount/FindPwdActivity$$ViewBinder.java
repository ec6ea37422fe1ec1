/*
 * Binds the password-recovery screen's views to fields of the target activity and wires its two
 * click handlers. bind looks up each view by resource id in the given source, casts it to the
 * field's declared type and stores it. Only two views get click handlers: the back button and the
 * submit button. The activity calls bind only after setContentView, so every id can resolve.
 * unbind clears each of the 22 fields that bind sets, so the activity stops holding references to
 * the view tree.
 */
package com.norrazo.citydiscount;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * The type bound ties this binder to FindPwdActivity or a subclass; it writes that class's
 * package-visible view fields directly.
 */
public class FindPwdActivity$$ViewBinder<T extends com.norrazo.citydiscount.FindPwdActivity> implements butterknife
		.ButterKnife
		.ViewBinder<T> {
  /**
   * The finder lets the same lookups run against either an activity or a view. findRequiredView
   * throws when an id is missing from the source, and the quoted description names the field, plus
   * the method where there is one, for that error. Each binding is therefore mandatory, and a
   * layout missing any of these ids fails here.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each listener must be attached right after its view
    // is fetched, before the variable is reassigned.
    View view;
    view = finder.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onBackClick'");
    target.backBtn = finder.castView(view, R.id.back_btn, "field 'backBtn'");
    // The debouncing listener drops repeated taps that arrive close together, so a double tap on
    // back does not call onBackClick twice.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onBackClick();
      }
    });
    // Views from here on are stored only; they get no listeners.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.comm_action_bar, "field 'commActionBar'");
    target.commActionBar = finder.castView(view, R.id.comm_action_bar, "field 'commActionBar'");
    view = finder.findRequiredView(source, R.id.iv_username, "field 'ivUsername'");
    target.ivUsername = finder.castView(view, R.id.iv_username, "field 'ivUsername'");
    view = finder.findRequiredView(source, R.id.username_et, "field 'usernameEt'");
    target.usernameEt = finder.castView(view, R.id.username_et, "field 'usernameEt'");
    view = finder.findRequiredView(source, R.id.layout_et_userneme, "field 'layoutEtUserneme'");
    target.layoutEtUserneme = finder.castView(view, R.id.layout_et_userneme, "field 'layoutEtUserneme'");
    view = finder.findRequiredView(source, R.id.tv_username_error, "field 'tvUsernameError'");
    target.tvUsernameError = finder.castView(view, R.id.tv_username_error, "field 'tvUsernameError'");
    view = finder.findRequiredView(source, R.id.layout_username_error, "field 'layoutUsernameError'");
    target.layoutUsernameError = finder.castView(view, R.id.layout_username_error, "field 'layoutUsernameError'");
    view = finder.findRequiredView(source, R.id.iv_phone, "field 'ivPhone'");
    target.ivPhone = finder.castView(view, R.id.iv_phone, "field 'ivPhone'");
    view = finder.findRequiredView(source, R.id.mobile_et, "field 'mobileEt'");
    target.mobileEt = finder.castView(view, R.id.mobile_et, "field 'mobileEt'");
    view = finder.findRequiredView(source, R.id.layout_et_phone, "field 'layoutEtPhone'");
    target.layoutEtPhone = finder.castView(view, R.id.layout_et_phone, "field 'layoutEtPhone'");
    view = finder.findRequiredView(source, R.id.tv_phone_error, "field 'tvPhoneError'");
    target.tvPhoneError = finder.castView(view, R.id.tv_phone_error, "field 'tvPhoneError'");
    view = finder.findRequiredView(source, R.id.layout_phone_error, "field 'layoutPhoneError'");
    target.layoutPhoneError = finder.castView(view, R.id.layout_phone_error, "field 'layoutPhoneError'");
    view = finder.findRequiredView(source, R.id.iv_email, "field 'ivEmail'");
    target.ivEmail = finder.castView(view, R.id.iv_email, "field 'ivEmail'");
    view = finder.findRequiredView(source, R.id.email_et, "field 'emailEt'");
    target.emailEt = finder.castView(view, R.id.email_et, "field 'emailEt'");
    view = finder.findRequiredView(source, R.id.layout_et_email, "field 'layoutEtEmail'");
    target.layoutEtEmail = finder.castView(view, R.id.layout_et_email, "field 'layoutEtEmail'");
    view = finder.findRequiredView(source, R.id.tv_email_error, "field 'tvEmailError'");
    target.tvEmailError = finder.castView(view, R.id.tv_email_error, "field 'tvEmailError'");
    view = finder.findRequiredView(source, R.id.layout_email_error, "field 'layoutEmailError'");
    target.layoutEmailError = finder.castView(view, R.id.layout_email_error, "field 'layoutEmailError'");
    // The view with id register_btn is stored as registerBtn, but its click runs the
    // password-recovery handler, not a registration one.
    view = finder.findRequiredView(source, R.id.register_btn, "field 'registerBtn' and method 'onFindPwdClick'");
    target.registerBtn = finder.castView(view, R.id.register_btn, "field 'registerBtn'");
    // This listener attaches to register_btn, because view still holds it at this point; moving
    // the next lookup above it would attach the handler to layout_find.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onFindPwdClick();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_find, "field 'layoutFind'");
    target.layoutFind = finder.castView(view, R.id.layout_find, "field 'layoutFind'");
    view = finder.findRequiredView(source, R.id.tv_pwd, "field 'tvPwd'");
    target.tvPwd = finder.castView(view, R.id.tv_pwd, "field 'tvPwd'");
    view = finder.findRequiredView(source, R.id.layout_find_result, "field 'layoutFindResult'");
    target.layoutFindResult = finder.castView(view, R.id.layout_find_result, "field 'layoutFindResult'");
  }

  /**
   * Nulling every field lets the activity's views be collected once the screen is gone. Any access
   * to these fields after unbind throws a NullPointerException. The click listeners set in bind
   * stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.backBtn = null;
    target.title = null;
    target.commActionBar = null;
    target.ivUsername = null;
    target.usernameEt = null;
    target.layoutEtUserneme = null;
    target.tvUsernameError = null;
    target.layoutUsernameError = null;
    target.ivPhone = null;
    target.mobileEt = null;
    target.layoutEtPhone = null;
    target.tvPhoneError = null;
    target.layoutPhoneError = null;
    target.ivEmail = null;
    target.emailEt = null;
    target.layoutEtEmail = null;
    target.tvEmailError = null;
    target.layoutEmailError = null;
    target.registerBtn = null;
    target.layoutFind = null;
    target.tvPwd = null;
    target.layoutFindResult = null;
  }
}
