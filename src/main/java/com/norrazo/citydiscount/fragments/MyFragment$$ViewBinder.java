/*
 * Connects a MyFragment to the views of its inflated layout. bind finds each listed id under
 * source through the Finder and stores the view in the matching target field, cast where the field
 * is narrower than View. It also attaches debouncing click listeners that forward to the target's
 * handler methods, and unbind clears those fields again. bind has to run after the layout exists
 * and before any bound field is read, and unbind once the views are no longer needed. Every lookup
 * is a required one, so a layout without one of these ids makes bind fail instead of leaving a
 * null field.
 */
package com.norrazo.citydiscount.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norrazo.citydiscount.R;

/**
 * Bounded by MyFragment, so the same binder also accepts a subclass instance as target.
 */
public class MyFragment$$ViewBinder<T extends MyFragment> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.card_ll, "field 'mCardLl'");
    // castView checks the found view against the field's declared type, here LinearLayout, and
    // fails with the same description on a mismatch instead of assigning a wrong type.
    target.mCardLl = finder.castView(view, R.id.card_ll, "field 'mCardLl'");
    view = finder.findRequiredView(source, R.id.line2, "field 'mLine2'");
    // Fields declared as plain View take the found view directly, with no cast.
    target.mLine2 = view;
    view = finder.findRequiredView(source, R.id.collection_img, "field 'mCollectionImg'");
    target.mCollectionImg = finder.castView(view, R.id.collection_img, "field 'mCollectionImg'");
    // This view is both a field and a click source, so one lookup serves both and its description
    // names the field and the method.
    view = finder.findRequiredView(source, R.id.item_collection, "field 'mItemCollection' and method 'OnItemClick'");
    target.mItemCollection = finder.castView(view, R.id.item_collection, "field 'mItemCollection'");
    // The debouncing listener ignores a click that arrives before a reset posted to the main
    // thread by an earlier debounced click has run, so a fast double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so OnItemClick can tell its many items apart by id.
        target.OnItemClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.coupon_img, "field 'mCouponImg'");
    target.mCouponImg = finder.castView(view, R.id.coupon_img, "field 'mCouponImg'");
    view = finder.findRequiredView(source, R.id.item_coupon, "field 'mItemCoupon' and method 'OnItemClick'");
    target.mItemCoupon = finder.castView(view, R.id.item_coupon, "field 'mItemCoupon'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnItemClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.collect_ll, "field 'mCollectLl'");
    target.mCollectLl = finder.castView(view, R.id.collect_ll, "field 'mCollectLl'");
    view = finder.findRequiredView(source, R.id.line3, "field 'mLine3'");
    target.mLine3 = view;
    view = finder.findRequiredView(source, R.id.user_img, "field 'mUserImg'");
    target.mUserImg = finder.castView(view, R.id.user_img, "field 'mUserImg'");
    view = finder.findRequiredView(source, R.id.recharge_img, "field 'mRechargeImg'");
    target.mRechargeImg = finder.castView(view, R.id.recharge_img, "field 'mRechargeImg'");
    view = finder.findRequiredView(source, R.id.content, "field 'mContent'");
    target.mContent = view;
    view = finder.findRequiredView(source, R.id.guide_content, "field 'mGuideContent' and method 'onGuideContentClick'");
    target.mGuideContent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onGuideContentClick takes no argument, so the clicked view is dropped here.
        target.onGuideContentClick();
      }
    });
    view = finder.findRequiredView(source, R.id.layout2, "field 'mLayout2'");
    target.mLayout2 = view;
    view = finder.findRequiredView(source, R.id.guide_item, "field 'mGuideItem'");
    target.mGuideItem = view;
    view = finder.findRequiredView(source, R.id.cloud_icon, "field 'mCloudText'");
    // The cloud_icon id is stored in the field mCloudText, and castView makes that view a TextView
    // or fails.
    target.mCloudText = finder.castView(view, R.id.cloud_icon, "field 'mCloudText'");
    view = finder.findRequiredView(source, R.id.avatar_img, "field 'mAvatarImg'");
    target.mAvatarImg = finder.castView(view, R.id.avatar_img, "field 'mAvatarImg'");
    view = finder.findRequiredView(source, R.id.item_logout, "field 'mLogoutItem' and method 'onLogoutClick'");
    target.mLogoutItem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogoutClick();
      }
    });
    view = finder.findRequiredView(source, R.id.item_my_wallet, "field 'mWallet' and method 'OnItemClick'");
    target.mWallet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnItemClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.item_active_sak, "field 'mActiveSak' and method 'OnItemClick'");
    target.mActiveSak = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnItemClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.item_my_recharge, "field 'mMyRecharge' and method 'OnItemClick'");
    target.mMyRecharge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnItemClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_validity, "field 'mValidity'");
    target.mValidity = finder.castView(view, R.id.tv_validity, "field 'mValidity'");
    view = finder.findRequiredView(source, R.id.tv_username, "field 'mUserName'");
    target.mUserName = finder.castView(view, R.id.tv_username, "field 'mUserName'");
    view = finder.findRequiredView(source, R.id.tv_my_recharge, "field 'tvMyRecharge'");
    target.tvMyRecharge = finder.castView(view, R.id.tv_my_recharge, "field 'tvMyRecharge'");
    view = finder.findRequiredView(source, R.id.fans_tv, "field 'mFansTv'");
    target.mFansTv = finder.castView(view, R.id.fans_tv, "field 'mFansTv'");
    view = finder.findRequiredView(source, R.id.attention_tv, "field 'mAtttentionTV'");
    target.mAtttentionTV = finder.castView(view, R.id.attention_tv, "field 'mAtttentionTV'");
    view = finder.findRequiredView(source, R.id.blueprint_tv, "field 'mBluePrintTv'");
    target.mBluePrintTv = finder.castView(view, R.id.blueprint_tv, "field 'mBluePrintTv'");
    view = finder.findRequiredView(source, R.id.item_avatar, "field 'ivChageAvatar' and method 'OnItemClick'");
    target.ivChageAvatar = finder.castView(view, R.id.item_avatar, "field 'ivChageAvatar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnItemClick(p0);
      }
    });
    // From here on the views get a listener but no field, so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.back_btn, "method 'onBackClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_tuangou, "method 'OnItemClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnItemClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.item_ecard, "method 'OnItemClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnItemClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.item_jifen_order, "method 'OnItemClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnItemClick(p0);
      }
    });
    // The three ll_ views go to onClick, not OnItemClick, each passing its view so onClick can
    // switch on the id.
    view = finder.findRequiredView(source, R.id.ll_1, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_2, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_3, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mCardLl = null;
    target.mLine2 = null;
    target.mCollectionImg = null;
    target.mItemCollection = null;
    target.mCouponImg = null;
    target.mItemCoupon = null;
    target.mCollectLl = null;
    target.mLine3 = null;
    target.mUserImg = null;
    target.mRechargeImg = null;
    target.mContent = null;
    target.mGuideContent = null;
    target.mLayout2 = null;
    target.mGuideItem = null;
    target.mCloudText = null;
    target.mAvatarImg = null;
    target.mLogoutItem = null;
    target.mWallet = null;
    target.mActiveSak = null;
    target.mMyRecharge = null;
    target.mValidity = null;
    target.mUserName = null;
    target.tvMyRecharge = null;
    target.mFansTv = null;
    target.mAtttentionTV = null;
    target.mBluePrintTv = null;
    target.ivChageAvatar = null;
  }
}
