/*
 * Fills a list row's ViewHolder from the row view: the image, title, text and time views go into
 * fields, and the use and delete buttons are both stored and wired to the holder's click handlers.
 * bind runs once per inflated row, when the holder is constructed, so recycled rows keep their
 * bindings and listeners.
 */
package com.norrazo.citydiscount;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class MySAKConsumeActivity$SAKAdapter$ViewHolder$$ViewBinder<T extends MySAKConsumeActivity.SAKAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_img, "field 'mItemImg'");
    target.mItemImg = finder.castView(view, R.id.item_img, "field 'mItemImg'");
    view = finder.findRequiredView(source, R.id.item_title, "field 'mItemTitle'");
    target.mItemTitle = finder.castView(view, R.id.item_title, "field 'mItemTitle'");
    view = finder.findRequiredView(source, R.id.item_text, "field 'mItemText'");
    target.mItemText = finder.castView(view, R.id.item_text, "field 'mItemText'");
    view = finder.findRequiredView(source, R.id.item_time, "field 'mItemTime'");
    target.mItemTime = finder.castView(view, R.id.item_time, "field 'mItemTime'");
    // One lookup serves both the field and the listener, so the description names both for the
    // failure message.
    view = finder.findRequiredView(source, R.id.use_btn, "field 'useBtn' and method 'onUseBtnClick'");
    target.useBtn = finder.castView(view, R.id.use_btn, "field 'useBtn'");
    // DebouncingOnClickListener ignores a second tap in quick succession, so one quick double tap
    // does not send two use requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUseBtnClick();
      }
    });
    view = finder.findRequiredView(source, R.id.delete_btn, "field 'deleteBtn' and method 'onDeleteBtnClick'");
    target.deleteBtn = finder.castView(view, R.id.delete_btn, "field 'deleteBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteBtnClick();
      }
    });
  }

  /**
   * Clears only the view fields; the holder's value field is left as the adapter last set it.
   */
  @Override public void unbind(T target) {
    target.mItemImg = null;
    target.mItemTitle = null;
    target.mItemText = null;
    target.mItemTime = null;
    target.useBtn = null;
    target.deleteBtn = null;
  }
}
