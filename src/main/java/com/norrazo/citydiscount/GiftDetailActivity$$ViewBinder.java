/*
 * Binds each view of the gift detail layout to a field of the target activity and attaches its
 * click handlers. `bind` works through the views one id at a time: it finds the view in `source`
 * through the finder, casts it to the field's type and, for clickable views, sets a listener that
 * calls the matching activity method. The single `view` local is reused for each id, so each
 * listener is attached to the view found just before it. `unbind` only clears the fields that
 * `bind` set.
 */
package com.norrazo.citydiscount;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.viewpagerindicator.CirclePageIndicator;

/**
 * The type bound lets any subclass of the activity be bound. Fields are written directly, so they
 * must stay visible from this package, which the activity's package-private fields are.
 */
public class GiftDetailActivity$$ViewBinder<T extends com.norrazo.citydiscount.GiftDetailActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * Runs once per layout; `source` is the object the finder searches, here the activity itself
   * when bound through ButterKnife.bind(this).
   */
  @Override public void bind(butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent from the
    // layout, so a renamed or removed id breaks binding at once rather than later with a null
    // field.
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    // castView casts to the field's declared type and fails with the same description when the
    // layout uses an incompatible widget.
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.detail_img, "field 'mDetailImg'");
    target.mDetailImg = finder.castView(view, R.id.detail_img, "field 'mDetailImg'");
    view = finder.findRequiredView(source, R.id.name_txt, "field 'mNameTxt'");
    target.mNameTxt = finder.castView(view, R.id.name_txt, "field 'mNameTxt'");
    view = finder.findRequiredView(source, R.id.sak_txt, "field 'mSakTxt'");
    target.mSakTxt = finder.castView(view, R.id.sak_txt, "field 'mSakTxt'");
    view = finder.findRequiredView(source, R.id.left_txt, "field 'mLeftTxt'");
    target.mLeftTxt = finder.castView(view, R.id.left_txt, "field 'mLeftTxt'");
    view = finder.findRequiredView(source, R.id.intro_txt, "field 'mIntroTxt'");
    target.mIntroTxt = finder.castView(view, R.id.intro_txt, "field 'mIntroTxt'");
    view = finder.findRequiredView(source, R.id.btn_collect, "field 'mCollectBtn' and method 'onCollectClick'");
    target.mCollectBtn = finder.castView(view, R.id.btn_collect, "field 'mCollectBtn'");
    // ButterKnife's debouncing listener ignores clicks that arrive before it re-enables itself, so
    // a fast double tap calls onCollectClick once instead of sending two toggle requests.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onCollectClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_last_price, "field 'mLastPriceTxt'");
    target.mLastPriceTxt = finder.castView(view, R.id.tv_last_price, "field 'mLastPriceTxt'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'mPriceTxt'");
    target.mPriceTxt = finder.castView(view, R.id.tv_price, "field 'mPriceTxt'");
    view = finder.findRequiredView(source, R.id.tv_save, "field 'mSaveTxt'");
    target.mSaveTxt = finder.castView(view, R.id.tv_save, "field 'mSaveTxt'");
    view = finder.findRequiredView(source, R.id.iv_bulk, "field 'ivBulk'");
    target.ivBulk = finder.castView(view, R.id.iv_bulk, "field 'ivBulk'");
    view = finder.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onBackClick'");
    target.backBtn = finder.castView(view, R.id.back_btn, "field 'backBtn'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onBackClick();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onShareClick'");
    target.ivShare = finder.castView(view, R.id.iv_share, "field 'ivShare'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onShareClick();
      }
    });
    // The method bound here is named onShapCar; the listener must call that exact name.
    view = finder.findRequiredView(source, R.id.iv_shopping_car, "field 'ivShoppingCar' and method 'onShapCar'");
    target.ivShoppingCar = finder.castView(view, R.id.iv_shopping_car, "field 'ivShoppingCar'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onShapCar();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_shop_num, "field 'tvShopNum'");
    target.tvShopNum = finder.castView(view, R.id.tv_shop_num, "field 'tvShopNum'");
    view = finder.findRequiredView(source, R.id.action_bar, "field 'actionBar'");
    target.actionBar = finder.castView(view, R.id.action_bar, "field 'actionBar'");
    view = finder.findRequiredView(source, R.id.btn_add_shopcar, "field 'btnAddShopcar' and method 'onShopCarClick'");
    target.btnAddShopcar = finder.castView(view, R.id.btn_add_shopcar, "field 'btnAddShopcar'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onShopCarClick();
      }
    });
    // No cast is needed because layoutBuyBtn is declared as a plain View.
    view = finder.findRequiredView(source, R.id.layout_btn, "field 'layoutBuyBtn'");
    target.layoutBuyBtn = view;
    view = finder.findRequiredView(source, R.id.layout_exchange, "field 'layoutExchange'");
    target.layoutExchange = view;
    view = finder.findRequiredView(source, R.id.btn_now_buy, "field 'btnNowBuy' and method 'onNowBuyClick'");
    target.btnNowBuy = finder.castView(view, R.id.btn_now_buy, "field 'btnNowBuy'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onNowBuyClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.pager, "field 'mPager'");
    target.mPager = finder.castView(view, R.id.pager, "field 'mPager'");
    view = finder.findRequiredView(source, R.id.pager_indicator, "field 'mPagerIndicator'");
    target.mPagerIndicator = finder.castView(view, R.id.pager_indicator, "field 'mPagerIndicator'");
    // This button is only given a listener and is stored in no field, so unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.btn_now_exchange, "method 'onExchangeClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onExchangeClick();
      }
    });
  }

  /**
   * Sets to null all 23 fields that bind assigned. The click listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.mTitle = null;
    target.mDetailImg = null;
    target.mNameTxt = null;
    target.mSakTxt = null;
    target.mLeftTxt = null;
    target.mIntroTxt = null;
    target.mCollectBtn = null;
    target.mLastPriceTxt = null;
    target.mPriceTxt = null;
    target.mSaveTxt = null;
    target.ivBulk = null;
    target.backBtn = null;
    target.ivShare = null;
    target.ivShoppingCar = null;
    target.tvShopNum = null;
    target.actionBar = null;
    target.btnAddShopcar = null;
    target.layoutBuyBtn = null;
    target.layoutExchange = null;
    target.btnNowBuy = null;
    target.tvTime = null;
    target.mPager = null;
    target.mPagerIndicator = null;
  }
}
