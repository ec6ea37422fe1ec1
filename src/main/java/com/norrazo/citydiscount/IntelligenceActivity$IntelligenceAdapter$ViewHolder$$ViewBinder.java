/*
 * Fills a list-row holder from an inflated item layout. bind looks up the image, title, info and
 * time views by id and casts each into the holder's field, and unbind nulls them again. Each
 * lookup is required, so an item layout missing any of these ids fails during binding, with the
 * field name in the message.
 */
package com.norrazo.citydiscount;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class IntelligenceActivity$IntelligenceAdapter$ViewHolder$$ViewBinder<T extends IntelligenceActivity.IntelligenceAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_img, "field 'itemImg'");
    target.itemImg = finder.castView(view, R.id.item_img, "field 'itemImg'");
    view = finder.findRequiredView(source, R.id.item_title, "field 'itemTitle'");
    target.itemTitle = finder.castView(view, R.id.item_title, "field 'itemTitle'");
    view = finder.findRequiredView(source, R.id.item_info, "field 'itemInfo'");
    target.itemInfo = finder.castView(view, R.id.item_info, "field 'itemInfo'");
    view = finder.findRequiredView(source, R.id.item_time, "field 'itemTime'");
    target.itemTime = finder.castView(view, R.id.item_time, "field 'itemTime'");
  }

  @Override public void unbind(T target) {
    target.itemImg = null;
    target.itemTitle = null;
    target.itemInfo = null;
    target.itemTime = null;
  }
}
