/*
 * Connects each view field of DisCountDetailActivity to the view with the matching id in the
 * layout, and attaches click listeners that forward to the activity's handler methods. Each lookup
 * goes through the Finder against the source object, so bind can only run after the activity's
 * content view is set. When a required view is absent, ButterKnife fails with the quoted
 * description, which names the field or method involved. unbind is the counterpart and drops the
 * field references again.
 */
package com.norrazo.citydiscount;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * The type bound lets the same binder serve DisCountDetailActivity or any subclass of it.
 */
public class DisCountDetailActivity$$ViewBinder<T extends DisCountDetailActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {

        // One local is reused for every lookup and holds the view until it is cast into its field.
        View view;

        view = finder.findRequiredView(source, R.id.company_name_tv, "field 'mCompanyNameTv'");
        // castView casts the found view to the field's declared type, so a layout widget of
        // another type fails here with the field description.
        target.mCompanyNameTv = finder.castView(view, R.id.company_name_tv, "field 'mCompanyNameTv'");

        view = finder.findRequiredView(source, R.id.real_price_tv, "field 'mPriceTv'");
        target.mPriceTv = finder.castView(view, R.id.real_price_tv, "field 'mPriceTv'");

        view = finder.findRequiredView(source, R.id.wrong_price_tv, "field 'mMarketPriceTv'");
        target.mMarketPriceTv = finder.castView(view, R.id.wrong_price_tv, "field 'mMarketPriceTv'");

        view = finder.findRequiredView(source, R.id.where_tv, "field 'mComefromTv'");
        target.mComefromTv = finder.castView(view, R.id.where_tv, "field 'mComefromTv'");

        view = finder.findRequiredView(source, R.id.sub_title, "field 'mSubTitleTv'");
        target.mSubTitleTv = finder.castView(view, R.id.sub_title, "field 'mSubTitleTv'");

        view = finder.findRequiredView(source, R.id.ll_comment_contain, "field 'mCommentContainll'");
        target.mCommentContainll = finder.castView(view, R.id.ll_comment_contain, "field 'mCommentContainll'");

        view = finder.findRequiredView(source, R.id.action_bar, "field 'mActionBar'");
        // mActionBar is declared as a plain View, so no cast is needed.
        target.mActionBar = view;

        view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
        target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");

        view = finder.findRequiredView(source, R.id.pager, "field 'mPager'");
        target.mPager = finder.castView(view, R.id.pager, "field 'mPager'");

        view = finder.findRequiredView(source, R.id.pager_indicator, "field 'mPagerIndicator'");
        target.mPagerIndicator = finder.castView(view, R.id.pager_indicator, "field 'mPagerIndicator'");

        view = finder.findRequiredView(source, R.id.name_txt, "field 'mNameTxt'");
        target.mNameTxt = finder.castView(view, R.id.name_txt, "field 'mNameTxt'");

        view = finder.findRequiredView(source, R.id.note, "field 'mNotetv'");
        target.mNotetv = finder.castView(view, R.id.note, "field 'mNotetv'");

        view = finder.findRequiredView(source, R.id.dujia, "field 'dujia'");
        target.dujia = finder.castView(view, R.id.dujia, "field 'dujia'");

        // The description names both the field and the method because this one view receives a
        // field assignment and a click listener.
        view = finder.findRequiredView(source, R.id.words, "field 'mWordtv' and method 'onWordsClick'");
        target.mWordtv = finder.castView(view, R.id.words, "field 'mWordtv'");
        // A debouncing listener drops a second click that arrives before the first has finished
        // dispatching, so a double tap calls onWordsClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onWordsClick();
            }
        });

        view = finder.findRequiredView(source, R.id.intro_txt, "field 'mIntroTxt'");
        target.mIntroTxt = finder.castView(view, R.id.intro_txt, "field 'mIntroTxt'");

        view = finder.findRequiredView(source, R.id.collect_btn, "field 'mCollectBtn' and method 'onCollectClick'");
        target.mCollectBtn = finder.castView(view, R.id.collect_btn, "field 'mCollectBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCollectClick();
            }
        });

        view = finder.findRequiredView(source, R.id.tv_comment_num, "field 'mCommentNumTv'");
        target.mCommentNumTv = finder.castView(view, R.id.tv_comment_num, "field 'mCommentNumTv'");

        view = finder.findRequiredView(source, R.id.write_review, "field 'mWriteReview'");
        target.mWriteReview = finder.castView(view, R.id.write_review, "field 'mWriteReview'");

        ((View) finder.findRequiredView(source, R.id.back_btn, "method 'onBackClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The back and share buttons have no fields; their views are looked up only to
                // attach listeners.
                target.onBackClick();
            }
        });

        ((View) finder.findRequiredView(source, R.id.share_btn, "method 'onShareClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onShareClick();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only fields are cleared; the listeners set in bind stay attached to their views.
        target.mCompanyNameTv = null;
        target.mPriceTv = null;
        target.mMarketPriceTv = null;
        target.mComefromTv = null;
        target.mSubTitleTv = null;
        target.mCommentContainll = null;
        target.mActionBar = null;
        target.mTitle = null;
        target.mPager = null;
        target.mPagerIndicator = null;
        target.mNameTxt = null;
        target.mNotetv = null;
        target.dujia = null;
        target.mWordtv = null;
        target.mIntroTxt = null;
        target.mCollectBtn = null;
        target.mCommentNumTv = null;
        target.mWriteReview = null;
    }
}
