/*
 * Looks up each view the home fragment's layout needs by id in the given source, stores it in the
 * fragment's fields and attaches click handlers that call the fragment's handler methods. The
 * fragment calls bind from onCreateView with its inflated root, so every field below is set before
 * any other fragment code touches it; unbind later clears the same fields. Every lookup is
 * required, so a layout that lacks one of these ids fails inside bind instead of leaving a null
 * field behind. Views that only carry a click handler get no field and are not touched by unbind.
 */
package com.norrazo.citydiscount.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norrazo.citydiscount.R;

/**
 * Works for IndexFragment or any subclass through T, and writes the fragment's package-private
 * fields directly, so it has to live in the same package as the fragment.
 */
public class IndexFragment$$ViewBinder<T extends IndexFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * The description strings are used only in the error raised when a lookup or cast fails; the
   * single local view is reused for each id in turn.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // guide_content is stored as a plain View, so no cast is needed; its click calls
    // onContentClick, which moves the guide overlay to its second step or hides it.
    view = finder.findRequiredView(source, R.id.guide_content, "field 'mGuideContentView' and method 'onContentClick'");
    target.mGuideContentView = view;
    // The debouncing listener drops a click that arrives before clicks are re-enabled on the main
    // thread after the previous one, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContentClick();
      }
    });
    view = finder.findRequiredView(source, R.id.scan_icon, "field 'mIconScan'");
    // castView turns the found view into the field's declared type and fails with the description
    // if the layout holds a different widget there.
    target.mIconScan = finder.castView(view, R.id.scan_icon, "field 'mIconScan'");
    view = finder.findRequiredView(source, R.id.cloud_icon, "field 'mCloudTextScan'");
    target.mCloudTextScan = finder.castView(view, R.id.cloud_icon, "field 'mCloudTextScan'");
    view = finder.findRequiredView(source, R.id.arrow_icon, "field 'mIconArrow'");
    target.mIconArrow = finder.castView(view, R.id.arrow_icon, "field 'mIconArrow'");
    view = finder.findRequiredView(source, R.id.cloud_icon2, "field 'mCloudTextActivity'");
    target.mCloudTextActivity = finder.castView(view, R.id.cloud_icon2, "field 'mCloudTextActivity'");
    // user_img gets both a typed field and a handler; the cast runs before the listener is
    // attached, so a wrong widget type fails before any handler is set.
    view = finder.findRequiredView(source, R.id.user_img, "field 'mUserImg' and method 'onUserImgClick'");
    target.mUserImg = finder.castView(view, R.id.user_img, "field 'mUserImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUserImgClick();
      }
    });
    view = finder.findRequiredView(source, R.id.scroll_content, "field 'mScrollView'");
    target.mScrollView = finder.castView(view, R.id.scroll_content, "field 'mScrollView'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mSwiper'");
    target.mSwiper = finder.castView(view, R.id.refresh_layout, "field 'mSwiper'");
    view = finder.findRequiredView(source, R.id.activity_recycler_view, "field 'mActivityRecyclerView'");
    target.mActivityRecyclerView = finder.castView(view, R.id.activity_recycler_view, "field 'mActivityRecyclerView'");
    view = finder.findRequiredView(source, R.id.coupon_recycler_view, "field 'mCouponRecyclerView'");
    target.mCouponRecyclerView = finder.castView(view, R.id.coupon_recycler_view, "field 'mCouponRecyclerView'");
    view = finder.findRequiredView(source, R.id.intelligence_recycler_view, "field 'mIntelligenceRecyclerView'");
    target.mIntelligenceRecyclerView = finder.castView(view, R.id.intelligence_recycler_view, "field 'mIntelligenceRecyclerView'");
    view = finder.findRequiredView(source, R.id.pager, "field 'mPager'");
    target.mPager = finder.castView(view, R.id.pager, "field 'mPager'");
    view = finder.findRequiredView(source, R.id.rootView, "field 'rootView'");
    target.rootView = view;
    view = finder.findRequiredView(source, R.id.banner_title, "field 'mBannerTitle'");
    target.mBannerTitle = finder.castView(view, R.id.banner_title, "field 'mBannerTitle'");
    view = finder.findRequiredView(source, R.id.pager_indicator, "field 'mPagerIndicator'");
    target.mPagerIndicator = finder.castView(view, R.id.pager_indicator, "field 'mPagerIndicator'");
    view = finder.findRequiredView(source, R.id.progress_view, "field 'mProgressView'");
    target.mProgressView = view;
    view = finder.findRequiredView(source, R.id.right_divider1, "field 'mRightDivider1'");
    target.mRightDivider1 = view;
    // scan_btn calls onScanClick, which opens the scanner when logged in and the login screen
    // otherwise.
    view = finder.findRequiredView(source, R.id.scan_btn, "field 'mScanBtn' and method 'onScanClick'");
    target.mScanBtn = finder.castView(view, R.id.scan_btn, "field 'mScanBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onScanClick();
      }
    });
    view = finder.findRequiredView(source, R.id.more_btn, "field 'mMoreBtn' and method 'onMoreClick'");
    target.mMoreBtn = finder.castView(view, R.id.more_btn, "field 'mMoreBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoreClick();
      }
    });
    view = finder.findRequiredView(source, R.id.layout1, "field 'mLayout1'");
    target.mLayout1 = view;
    view = finder.findRequiredView(source, R.id.group_ll, "field 'mGroupll'");
    target.mGroupll = finder.castView(view, R.id.group_ll, "field 'mGroupll'");
    view = finder.findRequiredView(source, R.id.ll_dupitual, "field 'mDiscountll'");
    target.mDiscountll = finder.castView(view, R.id.ll_dupitual, "field 'mDiscountll'");
    view = finder.findRequiredView(source, R.id.layout_special, "field 'layoutSpecial'");
    target.layoutSpecial = view;
    view = finder.findRequiredView(source, R.id.tv_special_message, "field 'tvSpecialMessage'");
    target.tvSpecialMessage = finder.castView(view, R.id.tv_special_message, "field 'tvSpecialMessage'");
    view = finder.findRequiredView(source, R.id.tv_special_title, "field 'tvSpecialTitle'");
    target.tvSpecialTitle = finder.castView(view, R.id.tv_special_title, "field 'tvSpecialTitle'");
    view = finder.findRequiredView(source, R.id.iv_special, "field 'ivSpecial' and method 'onSpecialeClick'");
    target.ivSpecial = finder.castView(view, R.id.iv_special, "field 'ivSpecial'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSpecialeClick();
      }
    });
    view = finder.findRequiredView(source, R.id.more_group_buy, "field 'mMoreGroupBuy'");
    target.mMoreGroupBuy = finder.castView(view, R.id.more_group_buy, "field 'mMoreGroupBuy'");
    view = finder.findRequiredView(source, R.id.action_bar, "field 'mActionbar'");
    target.mActionbar = finder.castView(view, R.id.action_bar, "field 'mActionbar'");
    // From here on the ids are bound only for their click handlers; the views are not stored, so
    // unbind has nothing of theirs to clear.
    view = finder.findRequiredView(source, R.id.more_zhuanti, "method 'onZhuantiMoreClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onZhuantiMoreClick();
      }
    });
    // coupon_img and coupon_btn call two different fragment methods, which both open the same
    // coupon screen.
    view = finder.findRequiredView(source, R.id.coupon_img, "method 'onCouponClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCouponClick();
      }
    });
    view = finder.findRequiredView(source, R.id.coupon_btn, "method 'onCouponClick2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCouponClick2();
      }
    });
    view = finder.findRequiredView(source, R.id.cd_btn, "method 'cdBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cdBtn();
      }
    });
    view = finder.findRequiredView(source, R.id.intelligence_img, "method 'onIntelligenceClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIntelligenceClick();
      }
    });
  }

  /**
   * Clears every field that bind stored, so the fragment keeps no view references after its view
   * is destroyed; the click listeners set in bind stay on the views and still hold the fragment.
   */
  @Override public void unbind(T target) {
    target.mGuideContentView = null;
    target.mIconScan = null;
    target.mCloudTextScan = null;
    target.mIconArrow = null;
    target.mCloudTextActivity = null;
    target.mUserImg = null;
    target.mScrollView = null;
    target.mSwiper = null;
    target.mActivityRecyclerView = null;
    target.mCouponRecyclerView = null;
    target.mIntelligenceRecyclerView = null;
    target.mPager = null;
    target.rootView = null;
    target.mBannerTitle = null;
    target.mPagerIndicator = null;
    target.mProgressView = null;
    target.mRightDivider1 = null;
    target.mScanBtn = null;
    target.mMoreBtn = null;
    target.mLayout1 = null;
    target.mGroupll = null;
    target.mDiscountll = null;
    target.layoutSpecial = null;
    target.tvSpecialMessage = null;
    target.tvSpecialTitle = null;
    target.ivSpecial = null;
    target.mMoreGroupBuy = null;
    target.mActionbar = null;
  }
}
