/*
 * Connects the login screen's views and listeners to a LoginActivity instance. bind looks up each
 * required view in the given source, casts it and stores it in the matching target field. It then
 * installs click and editor-action listeners that forward to the target's handler methods. unbind
 * clears the seven view fields again, but the listeners set during bind stay attached to their
 * views. bind needs a source that already holds every id, because each lookup is required.
 */
package com.norrazo.citydiscount;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class LoginActivity$$ViewBinder<T extends com.norrazo.citydiscount.LoginActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The description strings passed with each lookup only label the field or method in the failure
   * that is raised when an id is missing or has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.login_edit, "field 'mLoginEt'");
    target.mLoginEt = finder.castView(view, R.id.login_edit, "field 'mLoginEt'");
    // One view serves both a field and a listener, so the same lookup result is cast once for the
    // field and again to TextView to attach the editor-action listener.
    view = finder.findRequiredView(source, R.id.pwd_edit, "field 'mPwdEt' and method 'onEditorAction'");
    target.mPwdEt = finder.castView(view, R.id.pwd_edit, "field 'mPwdEt'");
    ((TextView) view).setOnEditorActionListener(
      new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
          // Only the action id and key event reach the activity, and the boolean it returns tells
          // the framework whether the action was handled.
          return target.onEditorAction(p1, p2);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_username_error, "field 'tvUsernameError'");
    target.tvUsernameError = finder.castView(view, R.id.tv_username_error, "field 'tvUsernameError'");
    view = finder.findRequiredView(source, R.id.layout_username_error, "field 'layoutUsernameError'");
    target.layoutUsernameError = finder.castView(view, R.id.layout_username_error, "field 'layoutUsernameError'");
    view = finder.findRequiredView(source, R.id.tv_pwd_error, "field 'tvPwdError'");
    target.tvPwdError = finder.castView(view, R.id.tv_pwd_error, "field 'tvPwdError'");
    view = finder.findRequiredView(source, R.id.layout_pwd_error, "field 'layoutPwdError'");
    target.layoutPwdError = finder.castView(view, R.id.layout_pwd_error, "field 'layoutPwdError'");
    view = finder.findRequiredView(source, R.id.back_btn, "method 'onBackClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onBackClick();
        }
      });
    view = finder.findRequiredView(source, R.id.login_btn, "method 'onLoginClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onLoginClick();
        }
      });
    view = finder.findRequiredView(source, R.id.register_btn, "method 'onRegisterClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onRegisterClick();
        }
      });
    view = finder.findRequiredView(source, R.id.forgot_pwd_btn, "method 'onForgotPwdClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onForgotPwdClick();
        }
      });
    // The four social login buttons are wired only for clicks and stored in no field, so unbind
    // has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.btn_login_qq, "method 'onQQLogin'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onQQLogin();
        }
      });
    view = finder.findRequiredView(source, R.id.btn_login_facebook, "method 'onfacebookLogin'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onfacebookLogin();
        }
      });
    view = finder.findRequiredView(source, R.id.btn_login_wechat, "method 'onwechatLogin'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onwechatLogin();
        }
      });
    view = finder.findRequiredView(source, R.id.btn_login_sina, "method 'onsinaLogin'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onsinaLogin();
        }
      });
  }

  /**
   * Nulling the fields drops the activity's references to its views; it does not remove listeners
   * or restore any view state.
   */
  @Override public void unbind(T target) {
    target.mTitle = null;
    target.mLoginEt = null;
    target.mPwdEt = null;
    target.tvUsernameError = null;
    target.layoutUsernameError = null;
    target.tvPwdError = null;
    target.layoutPwdError = null;
  }
}
