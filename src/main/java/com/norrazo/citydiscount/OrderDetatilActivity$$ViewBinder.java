/*
 * Connects OrderDetatilActivity to its layout. bind finds each required view by id and casts it
 * into the matching target field. It attaches debounced click listeners: back_btn calls
 * onBackClick and then onClick, and item_number calls onClick. unbind sets all twelve view fields
 * back to null. If any id is missing from the source, bind fails at that lookup, and the
 * description text names what was to be bound there.
 */
package com.norrazo.citydiscount;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class OrderDetatilActivity$$ViewBinder<T extends OrderDetatilActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // This description lists everything tied to back_btn, because one field and two annotated
    // methods all use this id.
    view = finder.findRequiredView(source, R.id.back_btn, "field 'backBtn', method 'onBackClick', and method 'onClick'");
    target.backBtn = finder.castView(view, R.id.back_btn, "field 'backBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // A view holds only one click listener, so both methods bound to back_btn run from this
        // one handler: onBackClick first, then onClick with the clicked view.
        target.onBackClick();
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.item_title, "field 'itemTitle'");
    target.itemTitle = finder.castView(view, R.id.item_title, "field 'itemTitle'");
    view = finder.findRequiredView(source, R.id.item_quality, "field 'itemQuality'");
    target.itemQuality = finder.castView(view, R.id.item_quality, "field 'itemQuality'");
    view = finder.findRequiredView(source, R.id.item_time, "field 'itemTime'");
    target.itemTime = finder.castView(view, R.id.item_time, "field 'itemTime'");
    view = finder.findRequiredView(source, R.id.item_money, "field 'itemMoney'");
    target.itemMoney = finder.castView(view, R.id.item_money, "field 'itemMoney'");
    view = finder.findRequiredView(source, R.id.item_order, "field 'itemOrder'");
    target.itemOrder = finder.castView(view, R.id.item_order, "field 'itemOrder'");
    view = finder.findRequiredView(source, R.id.item_riqi, "field 'itemRiqi'");
    target.itemRiqi = finder.castView(view, R.id.item_riqi, "field 'itemRiqi'");
    view = finder.findRequiredView(source, R.id.item_gas, "field 'itemGas'");
    target.itemGas = finder.castView(view, R.id.item_gas, "field 'itemGas'");
    view = finder.findRequiredView(source, R.id.item_didian, "field 'itemDidian'");
    target.itemDidian = finder.castView(view, R.id.item_didian, "field 'itemDidian'");
    view = finder.findRequiredView(source, R.id.item_number, "field 'itemNumber' and method 'onClick'");
    target.itemNumber = finder.castView(view, R.id.item_number, "field 'itemNumber'");
    // DebouncingOnClickListener ignores repeat clicks that arrive in quick succession, so a fast
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The id zhifu_text fills the field itemZhifutxt; the field name does not follow the id here.
    view = finder.findRequiredView(source, R.id.zhifu_text, "field 'itemZhifutxt'");
    target.itemZhifutxt = finder.castView(view, R.id.zhifu_text, "field 'itemZhifutxt'");
  }

  /**
   * Only the fields are cleared; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.backBtn = null;
    target.title = null;
    target.itemTitle = null;
    target.itemQuality = null;
    target.itemTime = null;
    target.itemMoney = null;
    target.itemOrder = null;
    target.itemRiqi = null;
    target.itemGas = null;
    target.itemDidian = null;
    target.itemNumber = null;
    target.itemZhifutxt = null;
  }
}
