/*
 * Fills one push info row's ViewHolder with its five views. bind finds each required id inside
 * source, which is the inflated row that the holder's constructor passes in, and casts it into the
 * matching field. unbind nulls the same five fields. No listeners are attached here, because the
 * list handles row clicks.
 */
package com.norrazo.citydiscount;

import android.view.View;

import butterknife.ButterKnife;

public class PushInfoActivity$PushInfoAdapter$ViewHolder$$ViewBinder<T extends com.norrazo.citydiscount.PushInfoActivity.PushInfoAdapter.ViewHolder>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If the row layout lacks any of these ids, bind fails at that id and leaves the later fields
    // unset.
    view = finder.findRequiredView(source, R.id.item_img, "field 'itemImg'");
    target.itemImg = finder.castView(view, R.id.item_img, "field 'itemImg'");
    view = finder.findRequiredView(source, R.id.item_title, "field 'itemTitle'");
    target.itemTitle = finder.castView(view, R.id.item_title, "field 'itemTitle'");
    view = finder.findRequiredView(source, R.id.item_intro, "field 'itemIntro'");
    target.itemIntro = finder.castView(view, R.id.item_intro, "field 'itemIntro'");
    view = finder.findRequiredView(source, R.id.item_time, "field 'itemTime'");
    target.itemTime = finder.castView(view, R.id.item_time, "field 'itemTime'");
    view = finder.findRequiredView(source, R.id.type_flag, "field 'typeFlag'");
    target.typeFlag = finder.castView(view, R.id.type_flag, "field 'typeFlag'");
  }

  @Override public void unbind(T target) {
    target.itemImg = null;
    target.itemTitle = null;
    target.itemIntro = null;
    target.itemTime = null;
    target.typeFlag = null;
  }
}
