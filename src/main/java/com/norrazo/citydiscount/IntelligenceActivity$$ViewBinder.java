/*
 * Wires an IntelligenceActivity to its layout. bind looks up each view by id, stores it in the
 * matching activity field, and attaches click handlers that call back into the activity; unbind
 * clears those fields again. Every lookup is required, so bind must run after the activity's
 * content view is set, and a missing id makes binding fail. The description string passed with
 * each lookup names the field or method, so such a failure points at the binding that broke.
 */
package com.norrazo.citydiscount;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class IntelligenceActivity$$ViewBinder<T extends IntelligenceActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * target is final so the anonymous listeners below can capture it and forward clicks to the
   * activity's handler methods.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.expand_btn, "field 'mExpandBtn' and method 'onExpandClick'");
    target.mExpandBtn = finder.castView(view, R.id.expand_btn, "field 'mExpandBtn'");
    // The debouncing listener ignores a click that follows another in quick succession, so a
    // double tap toggles the tab panel only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onExpandClick();
      }
    });
    view = finder.findRequiredView(source, R.id.expand_tabs, "field 'mExpandTabs'");
    // The expand-tabs field is declared as a plain View, so the found view is stored without a
    // cast.
    target.mExpandTabs = view;
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.list, "field 'mListView' and method 'onItemClick'");
    target.mListView = finder.castView(view, R.id.list, "field 'mListView'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        // Only the raw position p2 is forwarded; the clicked view and row id are dropped, and the
        // activity itself subtracts any header rows.
        @Override public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          target.onItemClick(p2);
        }
      });
    // tab0 to tab4 follow the same pattern: store the button, then route its click to the matching
    // onTabNClick handler.
    view = finder.findRequiredView(source, R.id.tab0, "field 'mTab0' and method 'onTab0Click'");
    target.mTab0 = finder.castView(view, R.id.tab0, "field 'mTab0'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onTab0Click();
      }
    });
    view = finder.findRequiredView(source, R.id.tab1, "field 'mTab1' and method 'onTab1Click'");
    target.mTab1 = finder.castView(view, R.id.tab1, "field 'mTab1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onTab1Click();
      }
    });
    view = finder.findRequiredView(source, R.id.tab2, "field 'mTab2' and method 'onTab2Click'");
    target.mTab2 = finder.castView(view, R.id.tab2, "field 'mTab2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onTab2Click();
      }
    });
    view = finder.findRequiredView(source, R.id.tab3, "field 'mTab3' and method 'onTab3Click'");
    target.mTab3 = finder.castView(view, R.id.tab3, "field 'mTab3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onTab3Click();
      }
    });
    view = finder.findRequiredView(source, R.id.tab4, "field 'mTab4' and method 'onTab4Click'");
    target.mTab4 = finder.castView(view, R.id.tab4, "field 'mTab4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onTab4Click();
      }
    });
    // The back button is looked up only to attach its click handler; no field holds it, which is
    // why unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.back_btn, "method 'onBackClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onBackClick();
      }
    });
  }

  /**
   * Nulls every field set in bind so the activity no longer references these views; the listeners
   * attached in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.mTitle = null;
    target.mExpandBtn = null;
    target.mExpandTabs = null;
    target.mRefreshLayout = null;
    target.mListView = null;
    target.mTab0 = null;
    target.mTab1 = null;
    target.mTab2 = null;
    target.mTab3 = null;
    target.mTab4 = null;
  }
}
