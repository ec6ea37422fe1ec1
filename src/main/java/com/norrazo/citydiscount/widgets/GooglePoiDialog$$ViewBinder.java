/*
 * Binds GooglePoiDialog's five choice layouts, close icon and background layout to fields. It
 * attaches click listeners that call each choice's handler, and onClose for the icon. Every view
 * is looked up as required, so the layout must contain all seven ids or binding fails. unbind
 * clears the seven fields but leaves the listeners attached.
 */
package com.norrazo.citydiscount.widgets;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norrazo.citydiscount.R;

public class GooglePoiDialog$$ViewBinder<T extends GooglePoiDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_parking, "field 'layoutParking' and method 'onItemParkClick'");
    target.layoutParking = finder.castView(view, R.id.layout_parking, "field 'layoutParking'");
    // Debounced listeners ignore further clicks until the current one is handled, so a double tap
    // on a choice queries once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onItemParkClick();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_Gas_station, "field 'layoutGasStation' and method 'onItemGasClick'");
    target.layoutGasStation = finder.castView(view, R.id.layout_Gas_station, "field 'layoutGasStation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onItemGasClick();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_bank, "field 'layoutBank' and method 'onItemBankClick'");
    target.layoutBank = finder.castView(view, R.id.layout_bank, "field 'layoutBank'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onItemBankClick();
      }
    });
    // layout_place is wired to onItemAtmClick, which reports the atm flag as true in the dialog's
    // query.
    view = finder.findRequiredView(source, R.id.layout_place, "field 'layoutPlace' and method 'onItemAtmClick'");
    target.layoutPlace = finder.castView(view, R.id.layout_place, "field 'layoutPlace'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onItemAtmClick();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_hospital, "field 'layoutHospital' and method 'onItemHospitalClick'");
    target.layoutHospital = finder.castView(view, R.id.layout_hospital, "field 'layoutHospital'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onItemHospitalClick();
      }
    });
    // ivClose calls onClose, which dismisses without notifying the listener.
    view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClose'");
    target.ivClose = finder.castView(view, R.id.iv_close, "field 'ivClose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClose();
      }
    });
    // layout_bg is bound to a field only, with no click handler attached.
    view = finder.findRequiredView(source, R.id.layout_bg, "field 'layoutBg'");
    target.layoutBg = finder.castView(view, R.id.layout_bg, "field 'layoutBg'");
  }

  @Override public void unbind(T target) {
    target.layoutParking = null;
    target.layoutGasStation = null;
    target.layoutBank = null;
    target.layoutPlace = null;
    target.layoutHospital = null;
    target.ivClose = null;
    target.layoutBg = null;
  }
}
