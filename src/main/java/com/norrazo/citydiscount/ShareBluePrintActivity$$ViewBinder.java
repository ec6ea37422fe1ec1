/*
 * Connects ShareBluePrintActivity's thirteen view fields to its layout and routes clicks. The back
 * and next buttons call onClick, and six share buttons call OnItemClick, each passing the tapped
 * view so the handler can switch on its id. A view that has both a field and a handler is looked
 * up once, and that same view gets the listener.
 */
package com.norrazo.citydiscount;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ShareBluePrintActivity$$ViewBinder<T extends ShareBluePrintActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the method, so a missing id reports both in the
    // error.
    view = finder.findRequiredView(source, R.id.back_btn, "field 'mBackBtn' and method 'onClick'");
    target.mBackBtn = finder.castView(view, R.id.back_btn, "field 'mBackBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    // Next shares onClick with back; the handler tells them apart by view id.
    view = finder.findRequiredView(source, R.id.next, "field 'mNext' and method 'onClick'");
    target.mNext = finder.castView(view, R.id.next, "field 'mNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The image view is bound as a field only; its picture is loaded from a file in the activity's
    // onCreate.
    view = finder.findRequiredView(source, R.id.image, "field 'mImage'");
    target.mImage = finder.castView(view, R.id.image, "field 'mImage'");
    view = finder.findRequiredView(source, R.id.share_tv, "field 'mEditText'");
    target.mEditText = finder.castView(view, R.id.share_tv, "field 'mEditText'");
    view = finder.findRequiredView(source, R.id.match_locate_tv, "field 'mMatchLocateTv'");
    target.mMatchLocateTv = finder.castView(view, R.id.match_locate_tv, "field 'mMatchLocateTv'");
    // All six share views get the same handler. A tap on any of them first checks login, then
    // shares to the target that matches its id.
    view = finder.findRequiredView(source, R.id.tv_share_weixin, "field 'tvShareWeixin' and method 'OnItemClick'");
    target.tvShareWeixin = finder.castView(view, R.id.tv_share_weixin, "field 'tvShareWeixin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnItemClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_share_weibo, "field 'tvShareWeibo' and method 'OnItemClick'");
    target.tvShareWeibo = finder.castView(view, R.id.tv_share_weibo, "field 'tvShareWeibo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnItemClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_share_qq, "field 'tvShareQq' and method 'OnItemClick'");
    target.tvShareQq = finder.castView(view, R.id.tv_share_qq, "field 'tvShareQq'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnItemClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_share_google, "field 'tvShareGoogle' and method 'OnItemClick'");
    target.tvShareGoogle = finder.castView(view, R.id.tv_share_google, "field 'tvShareGoogle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnItemClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_share_facebook, "field 'tvShareFacebook' and method 'OnItemClick'");
    target.tvShareFacebook = finder.castView(view, R.id.tv_share_facebook, "field 'tvShareFacebook'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnItemClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_share_twitter, "field 'tvShareTwitter' and method 'OnItemClick'");
    target.tvShareTwitter = finder.castView(view, R.id.tv_share_twitter, "field 'tvShareTwitter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnItemClick(p0);
      }
    });
    // The check box is bound as a field only; its change listener is attached in the activity's
    // onCreate after binding.
    view = finder.findRequiredView(source, R.id.checkBox, "field 'mCheckBox'");
    target.mCheckBox = finder.castView(view, R.id.checkBox, "field 'mCheckBox'");
  }

  /**
   * Clears all thirteen fields but leaves the click listeners on the views.
   */
  @Override public void unbind(T target) {
    target.mBackBtn = null;
    target.mTitle = null;
    target.mNext = null;
    target.mImage = null;
    target.mEditText = null;
    target.mMatchLocateTv = null;
    target.tvShareWeixin = null;
    target.tvShareWeibo = null;
    target.tvShareQq = null;
    target.tvShareGoogle = null;
    target.tvShareFacebook = null;
    target.tvShareTwitter = null;
    target.mCheckBox = null;
  }
}
