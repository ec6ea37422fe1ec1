package com.norrazo.citydiscount;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.viewpagerindicator.CirclePageIndicator;

/**
 * Looks up each annotated view and assigns it to the activity's fields. Those fields must not be
 * private for these assignments to compile.
 */
public class DisCountDetailActivity$$ViewBinder<T extends DisCountDetailActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {

        View view;

        // findRequiredView fails if the id is missing from the layout. castView fails if the view
        // is not the declared type. The string names the field in that error.
        view = (View) finder.findRequiredView(source, R.id.company_name_tv, "field 'mCompanyNameTv'");
        target.mCompanyNameTv = (TextView) finder.castView(view, R.id.company_name_tv, "field 'mCompanyNameTv'");

        view = (View) finder.findRequiredView(source, R.id.real_price_tv, "field 'mPriceTv'");
        target.mPriceTv = (TextView) finder.castView(view, R.id.real_price_tv, "field 'mPriceTv'");

        view = (View) finder.findRequiredView(source, R.id.wrong_price_tv, "field 'mMarketPriceTv'");
        target.mMarketPriceTv = (TextView) finder.castView(view, R.id.wrong_price_tv, "field 'mMarketPriceTv'");

        view = (View) finder.findRequiredView(source, R.id.where_tv, "field 'mComefromTv'");
        target.mComefromTv = (TextView) finder.castView(view, R.id.where_tv, "field 'mComefromTv'");

        view = (View) finder.findRequiredView(source, R.id.sub_title, "field 'mSubTitleTv'");
        target.mSubTitleTv = (TextView) finder.castView(view, R.id.sub_title, "field 'mSubTitleTv'");

        view = (View) finder.findRequiredView(source, R.id.ll_comment_contain, "field 'mCommentContainll'");
        target.mCommentContainll = (LinearLayout) finder.castView(view, R.id.ll_comment_contain, "field 'mCommentContainll'");

        view = (View) finder.findRequiredView(source, R.id.action_bar, "field 'mActionBar'");
        target.mActionBar = view;

        view = (View) finder.findRequiredView(source, R.id.title, "field 'mTitle'");
        target.mTitle = (TextView) finder.castView(view, R.id.title, "field 'mTitle'");

        view = (View) finder.findRequiredView(source, R.id.pager, "field 'mPager'");
        target.mPager = (ViewPager) finder.castView(view, R.id.pager, "field 'mPager'");

        view = (View) finder.findRequiredView(source, R.id.pager_indicator, "field 'mPagerIndicator'");
        target.mPagerIndicator = (CirclePageIndicator) finder.castView(view, R.id.pager_indicator, "field 'mPagerIndicator'");

        view = (View) finder.findRequiredView(source, R.id.name_txt, "field 'mNameTxt'");
        target.mNameTxt = (TextView) finder.castView(view, R.id.name_txt, "field 'mNameTxt'");

        view = (View) finder.findRequiredView(source, R.id.note, "field 'mNotetv'");
        target.mNotetv = (TextView) finder.castView(view, R.id.note, "field 'mNotetv'");

        view = (View) finder.findRequiredView(source, R.id.dujia, "field 'dujia'");
        target.dujia = (ImageView) finder.castView(view, R.id.dujia, "field 'dujia'");

        // This view is both bound to a field and wired to onWordsClick.
        view = (View) finder.findRequiredView(source, R.id.words, "field 'mWordtv' and method 'onWordsClick'");
        target.mWordtv = (TextView) finder.castView(view, R.id.words, "field 'mWordtv'");
        // The debouncing listener drops a second click that arrives before the first one's
        // re-enable runs, so a double tap fires once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onWordsClick();
            }
        });

        view = (View) finder.findRequiredView(source, R.id.intro_txt, "field 'mIntroTxt'");
        target.mIntroTxt = (TextView) finder.castView(view, R.id.intro_txt, "field 'mIntroTxt'");

        view = (View) finder.findRequiredView(source, R.id.collect_btn, "field 'mCollectBtn' and method 'onCollectClick'");
        target.mCollectBtn = (ImageView) finder.castView(view, R.id.collect_btn, "field 'mCollectBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCollectClick();
            }
        });

        view = (View) finder.findRequiredView(source, R.id.tv_comment_num, "field 'mCommentNumTv'");
        target.mCommentNumTv = (TextView) finder.castView(view, R.id.tv_comment_num, "field 'mCommentNumTv'");

        // Only the field is bound here. Its click listener is set later in initComment.
        view = (View) finder.findRequiredView(source, R.id.write_review, "field 'mWriteReview'");
        target.mWriteReview = (TextView) finder.castView(view, R.id.write_review, "field 'mWriteReview'");

        ((View) finder.findRequiredView(source, R.id.back_btn, "method 'onBackClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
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

    /**
     * This clears only the view fields. The listeners stay on the views, and non-view state such
     * as mActivityBean is untouched.
     */
    @Override
    public void unbind(T target) {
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
