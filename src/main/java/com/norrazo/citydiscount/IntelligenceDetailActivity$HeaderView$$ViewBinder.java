/*
 * Binds the six views of the intelligence header to HeaderView's fields. bind finds each view by
 * id, casts it to the field's type and fails if one is missing. unbind nulls them again.
 * HeaderView inflates its layout into itself and passes itself as both target and source, so every
 * id is resolved within that header alone.
 */
package com.norrazo.citydiscount;

import android.view.View;

import butterknife.ButterKnife;

public class IntelligenceDetailActivity$HeaderView$$ViewBinder<T extends com.norrazo.citydiscount.IntelligenceDetailActivity.HeaderView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name_txt, "field 'mNameTxt'");
    target.mNameTxt = finder.castView(view, R.id.name_txt, "field 'mNameTxt'");
    view = finder.findRequiredView(source, R.id.update_txt, "field 'mUpdateTxt'");
    target.mUpdateTxt = finder.castView(view, R.id.update_txt, "field 'mUpdateTxt'");
    view = finder.findRequiredView(source, R.id.from_txt, "field 'mFromTxt'");
    target.mFromTxt = finder.castView(view, R.id.from_txt, "field 'mFromTxt'");
    // The layout id intelligence_img fills the field named mIntroImg.
    view = finder.findRequiredView(source, R.id.intelligence_img, "field 'mIntroImg'");
    target.mIntroImg = finder.castView(view, R.id.intelligence_img, "field 'mIntroImg'");
    view = finder.findRequiredView(source, R.id.intro_txt, "field 'mIntroTxt'");
    target.mIntroTxt = finder.castView(view, R.id.intro_txt, "field 'mIntroTxt'");
    // The cast yields the TextImageView type that the activity later feeds the intro source to.
    view = finder.findRequiredView(source, R.id.textimage, "field 'mTextImage'");
    target.mTextImage = finder.castView(view, R.id.textimage, "field 'mTextImage'");
  }

  /**
   * Clears every field that bind set, leaving the header's view tree untouched.
   */
  @Override public void unbind(T target) {
    target.mNameTxt = null;
    target.mUpdateTxt = null;
    target.mFromTxt = null;
    target.mIntroImg = null;
    target.mIntroTxt = null;
    target.mTextImage = null;
  }
}
