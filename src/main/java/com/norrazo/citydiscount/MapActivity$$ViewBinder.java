/*
 * Connects MapActivity's layout views to its fields and click handlers. bind looks up each view by
 * id in source, stores it on target (cast where the field is a specific widget type) and, for
 * clickable views, attaches a listener that calls the matching handler method on target. unbind
 * later clears the same fields so the activity stops holding the views.
 */
package com.norrazo.citydiscount;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Typed on T so the same binder serves MapActivity or a subclass of it, since every field and
 * handler is reached through target.
 */
public class MapActivity$$ViewBinder<T extends MapActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the layout
    // being bound, so every id looked up here must exist there.
    view = finder.findRequiredView(source, R.id.guide_content, "field 'mGuideContent' and method 'onGuideContentClick'");
    target.mGuideContent = view;
    // Clicks pass through the library's debouncing listener before reaching onGuideContentClick,
    // so rapid repeated taps do not each run the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onGuideContentClick();
      }
    });
    view = finder.findRequiredView(source, R.id.container, "field 'mContainer'");
    // castView casts to the field's declared type, RelativeLayout here; a view of another type
    // under this id fails with the quoted description.
    target.mContainer = finder.castView(view, R.id.container, "field 'mContainer'");
    view = finder.findRequiredView(source, R.id.guide_top, "field 'mGuideTop'");
    target.mGuideTop = view;
    view = finder.findRequiredView(source, R.id.guide_bottom, "field 'mGuideBottom'");
    target.mGuideBottom = view;
    view = finder.findRequiredView(source, R.id.cloud_icon, "field 'mCloudText'");
    // The view with id cloud_icon is stored as the TextView field mCloudText.
    target.mCloudText = finder.castView(view, R.id.cloud_icon, "field 'mCloudText'");
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    // This view is both kept in a field and wired to a handler, so it is looked up once and used
    // for both.
    view = finder.findRequiredView(source, R.id.bar_btn, "field 'mBarBtn' and method 'onBarClick'");
    target.mBarBtn = finder.castView(view, R.id.bar_btn, "field 'mBarBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onBarClick();
      }
    });
    view = finder.findRequiredView(source, R.id.bar_layout, "field 'mBarLayout'");
    target.mBarLayout = view;
    view = finder.findRequiredView(source, R.id.map_discount_btn, "field 'mMapDiscountBtn' and method 'onMapDiscountClick'");
    target.mMapDiscountBtn = finder.castView(view, R.id.map_discount_btn, "field 'mMapDiscountBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onMapDiscountClick();
      }
    });
    view = finder.findRequiredView(source, R.id.map_business_btn, "field 'mMapBusinessBtn' and method 'onMapBusinessClick'");
    target.mMapBusinessBtn = finder.castView(view, R.id.map_business_btn, "field 'mMapBusinessBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onMapBusinessClick();
      }
    });
    view = finder.findRequiredView(source, R.id.map_activity_btn, "field 'mMapActivityBtn' and method 'onMapActivityClick'");
    target.mMapActivityBtn = finder.castView(view, R.id.map_activity_btn, "field 'mMapActivityBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onMapActivityClick();
      }
    });
    view = finder.findRequiredView(source, R.id.map_convenience_btn, "field 'mMapConvenienceBtn' and method 'onMapConvenienceClick'");
    target.mMapConvenienceBtn = finder.castView(view, R.id.map_convenience_btn, "field 'mMapConvenienceBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onMapConvenienceClick();
      }
    });
    // back_btn has a handler but no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.back_btn, "method 'onBackClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onBackClick();
      }
    });
  }

  /**
   * Nulls every field set in bind; the click listeners stay attached to the views.
   */
  @Override
  public void unbind(T target) {
    target.mGuideContent = null;
    target.mContainer = null;
    target.mGuideTop = null;
    target.mGuideBottom = null;
    target.mCloudText = null;
    target.mTitle = null;
    target.mBarBtn = null;
    target.mBarLayout = null;
    target.mMapDiscountBtn = null;
    target.mMapBusinessBtn = null;
    target.mMapActivityBtn = null;
    target.mMapConvenienceBtn = null;
  }
}
