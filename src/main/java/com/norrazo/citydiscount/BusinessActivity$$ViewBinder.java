/*
 * Looks up each view the business detail screen needs in source by resource id, casts it to the
 * type of the matching field on the target activity and stores it there, and attaches click
 * listeners that forward to the activity's handler methods. bind has to run after the activity's
 * layout is in place, because findRequiredView fails when an id cannot be found. Its string
 * argument names the field or method that needed the view, for the failure message. unbind later
 * clears the view fields that bind filled, but it leaves the listeners on the views.
 */
package com.norrazo.citydiscount;

import android.view.View;

public class BusinessActivity$$ViewBinder<T extends com.norrazo.citydiscount.BusinessActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * A single local view is reused for every lookup. Fields declared as plain View (mActionBar,
   * mDiscountItem, line4) are assigned directly. The rest go through castView, which checks the
   * view against the field's declared type before assigning it.
   */
  @Override public void bind(butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gv_tags, "field 'mGvTags'");
    target.mGvTags = finder.castView(view, R.id.gv_tags, "field 'mGvTags'");
    view = finder.findRequiredView(source, R.id.action_bar, "field 'mActionBar'");
    target.mActionBar = view;
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.pager, "field 'mPager'");
    target.mPager = finder.castView(view, R.id.pager, "field 'mPager'");
    view = finder.findRequiredView(source, R.id.pager_indicator, "field 'mPagerIndicator'");
    target.mPagerIndicator = finder.castView(view, R.id.pager_indicator, "field 'mPagerIndicator'");
    view = finder.findRequiredView(source, R.id.business_name, "field 'mName'");
    target.mName = finder.castView(view, R.id.business_name, "field 'mName'");
    view = finder.findRequiredView(source, R.id.rating_bar, "field 'mRatingBar'");
    target.mRatingBar = finder.castView(view, R.id.rating_bar, "field 'mRatingBar'");
    view = finder.findRequiredView(source, R.id.address_txt, "field 'mAddressTxt'");
    target.mAddressTxt = finder.castView(view, R.id.address_txt, "field 'mAddressTxt'");
    view = finder.findRequiredView(source, R.id.phone_txt, "field 'mPhoneTxt'");
    target.mPhoneTxt = finder.castView(view, R.id.phone_txt, "field 'mPhoneTxt'");
    view = finder.findRequiredView(source, R.id.discount_txt, "field 'mDiscountTxt'");
    target.mDiscountTxt = finder.castView(view, R.id.discount_txt, "field 'mDiscountTxt'");
    view = finder.findRequiredView(source, R.id.date_time_txt, "field 'mDateTimeTxt'");
    target.mDateTimeTxt = finder.castView(view, R.id.date_time_txt, "field 'mDateTimeTxt'");
    view = finder.findRequiredView(source, R.id.discount_flag, "field 'mDiscountFlag'");
    target.mDiscountFlag = finder.castView(view, R.id.discount_flag, "field 'mDiscountFlag'");
    view = finder.findRequiredView(source, R.id.tags_txt, "field 'mTagsTxt'");
    target.mTagsTxt = finder.castView(view, R.id.tags_txt, "field 'mTagsTxt'");
    // iv_phone both fills mIvPhone and forwards clicks to onPhoneClick, so its description names
    // both the field and the method. collect_btn, tv_write_comment and btn_expense follow the same
    // pattern.
    view = finder.findRequiredView(source, R.id.iv_phone, "field 'mIvPhone' and method 'onPhoneClick'");
    target.mIvPhone = finder.castView(view, R.id.iv_phone, "field 'mIvPhone'");
    // DebouncingOnClickListener calls doClick for a click and suppresses repeat clicks that arrive
    // in quick succession. A double tap therefore does not start two activities or send two
    // collect requests.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onPhoneClick();
        }
      });
    view = finder.findRequiredView(source, R.id.intro_txt, "field 'mIntroTxt'");
    target.mIntroTxt = finder.castView(view, R.id.intro_txt, "field 'mIntroTxt'");
    view = finder.findRequiredView(source, R.id.collect_btn, "field 'mCollectImg' and method 'onTab3Click'");
    target.mCollectImg = finder.castView(view, R.id.collect_btn, "field 'mCollectImg'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onTab3Click();
        }
      });
    view = finder.findRequiredView(source, R.id.collection_txt, "field 'mCollectionTxt'");
    target.mCollectionTxt = finder.castView(view, R.id.collection_txt, "field 'mCollectionTxt'");
    view = finder.findRequiredView(source, R.id.item_discount, "field 'mDiscountItem'");
    target.mDiscountItem = view;
    view = finder.findRequiredView(source, R.id.line4, "field 'line4'");
    target.line4 = view;
    view = finder.findRequiredView(source, R.id.scrollView, "field 'msScrollView'");
    target.msScrollView = finder.castView(view, R.id.scrollView, "field 'msScrollView'");
    view = finder.findRequiredView(source, R.id.tv_comment_num, "field 'mTvCommentNum'");
    target.mTvCommentNum = finder.castView(view, R.id.tv_comment_num, "field 'mTvCommentNum'");
    view = finder.findRequiredView(source, R.id.lv_comment, "field 'mLvComment'");
    target.mLvComment = finder.castView(view, R.id.lv_comment, "field 'mLvComment'");
    view = finder.findRequiredView(source, R.id.tv_write_comment, "field 'mTvWriteComment' and method 'onNewCommentClick'");
    target.mTvWriteComment = finder.castView(view, R.id.tv_write_comment, "field 'mTvWriteComment'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onNewCommentClick();
        }
      });
    view = finder.findRequiredView(source, R.id.btn_expense, "field 'btnExpense' and method 'onBtnExpenseClick'");
    target.btnExpense = finder.castView(view, R.id.btn_expense, "field 'btnExpense'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onBtnExpenseClick();
        }
      });
    // back_btn, share_btn, intro_tab1, intro_tab4 and item_address are looked up only to attach
    // listeners. No field keeps them, so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.back_btn, "method 'onBackClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onBackClick();
        }
      });
    view = finder.findRequiredView(source, R.id.share_btn, "method 'onShareClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onShareClick();
        }
      });
    view = finder.findRequiredView(source, R.id.intro_tab1, "method 'onTab1Click'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onTab1Click();
        }
      });
    view = finder.findRequiredView(source, R.id.intro_tab4, "method 'onTab4Click'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onTab4Click();
        }
      });
    view = finder.findRequiredView(source, R.id.item_address, "method 'onAddressClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onAddressClick();
        }
      });
  }

  /**
   * unbind nulls exactly the fields that bind assigned. The anonymous listeners captured target,
   * so the views still reference the activity until the views themselves are released.
   */
  @Override public void unbind(T target) {
    target.mGvTags = null;
    target.mActionBar = null;
    target.mTitle = null;
    target.mPager = null;
    target.mPagerIndicator = null;
    target.mName = null;
    target.mRatingBar = null;
    target.mAddressTxt = null;
    target.mPhoneTxt = null;
    target.mDiscountTxt = null;
    target.mDateTimeTxt = null;
    target.mDiscountFlag = null;
    target.mTagsTxt = null;
    target.mIvPhone = null;
    target.mIntroTxt = null;
    target.mCollectImg = null;
    target.mCollectionTxt = null;
    target.mDiscountItem = null;
    target.line4 = null;
    target.msScrollView = null;
    target.mTvCommentNum = null;
    target.mLvComment = null;
    target.mTvWriteComment = null;
    target.btnExpense = null;
  }
}
