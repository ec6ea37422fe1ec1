/*
 * Shows the swipeable four-page start screen. onCreateView inflates the pager layout and creates
 * the page fragments, and onActivityCreated hands them to the pager through an adapter. On each
 * page change, this fragment calls enter on the newly selected page and leave on the page recorded
 * in mCurrentFragment. Scrolling onto the last page swaps the dot indicator for the item_logout
 * view. The start buttons on the page fragments ask MainActivity to remove the start screen.
 */
package com.norrazo.citydiscount.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.view.ViewHelper;
import com.viewpagerindicator.CirclePageIndicator;
import com.norrazo.citydiscount.MainActivity;
import com.norrazo.citydiscount.MainApplication;
import com.norrazo.citydiscount.R;
import com.norrazo.citydiscount.utils.AppUtil;
import com.norrazo.citydiscount.utils.DrawableUtil;

/**
 * Positions 0 to 3 map to mViewFragment1 to mViewFragment4 in getItem and in onPageSelected, and
 * onPageScrolled treats 3 as the last page. Adding a page means changing getCount and all three of
 * those places.
 */
public class StartFragment extends BaseFragment implements ViewPager.OnPageChangeListener {
    @Bind(R.id.pager)
    ViewPager mPager;
    @Bind(R.id.pager_indicator)
    CirclePageIndicator mIndicator;
    @Bind(R.id.item_logout)
    TextView mButton;

    private StartViewAdapter mStartViewAdapter;
    private StartViewFragment1 mViewFragment1;
    private StartViewFragment2 mViewFragment2;
    private StartViewFragment3 mViewFragment3;
    private StartViewFragment4 mViewFragment4;
    /**
     * The page whose leave runs at the next selection change.
     */
    private StartBaseFragment mCurrentFragment; // 当前显示的fragment内容

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.view_start, null);
        ButterKnife.bind(this, view);

        mViewFragment1 = new StartViewFragment1();
        mViewFragment2 = new StartViewFragment2();
        mViewFragment3 = new StartViewFragment3();
        mViewFragment4 = new StartViewFragment4();

        // Setting page one here is required because the initial page never triggers
        // onPageSelected, and cases 1 to 3 there call leave without a null check.
        mCurrentFragment = mViewFragment1;

        // Reports a screen view with this name to the application's default Analytics tracker.
        // value is a non-empty literal, so the isEmpty check always passes.
        String value = "欢迎页";
        if (!TextUtils.isEmpty(value)) {
            Log.i("Google", value);
            // The cast requires the app's Application class to be MainApplication.
            MainApplication application = (MainApplication) getActivity().getApplication();
            if (application != null) {
                Tracker defaultTracker = application.getDefaultTracker();
                defaultTracker.setScreenName(value);
                defaultTracker.send(new HitBuilders.ScreenViewBuilder().build());
            }
        }

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The child fragment manager nests the pages inside this fragment. FragmentPagerAdapter
        // calls getItem only for positions whose fragment that manager does not already hold.
        mStartViewAdapter = new StartViewAdapter(getChildFragmentManager());
        mPager.setAdapter(mStartViewAdapter);
        mPager.addOnPageChangeListener(this);

        // Of the two setPageColor calls, the later white one is the colour that stays. The fill
        // colour marks the current page.
        mIndicator.setPageColor(getResources().getColor(R.color.color_gray_light));
        mIndicator.setFillColor(Color.RED);
        mIndicator.setPageColor(getResources().getColor(R.color.color_white));
        mIndicator.setRadius(10);
        mIndicator.setViewPager(mPager);
        // Selecting position 0 while the pager is already there fires no onPageSelected.
        mPager.setCurrentItem(0);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views so the fragment holds no references to the destroyed view; the
        // next onCreateView binds them again.
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // position is the leftmost page in view. While swiping from position 2 to 3, it stays 2
        // until page 3 settles, so the button appears only then. Dragging back from 3 drops it to
        // 2 at once, which restores the indicator.
        if (position == 3) {
            mIndicator.setVisibility(View.INVISIBLE);
            mButton.setVisibility(View.VISIBLE);
        } else {
            mIndicator.setVisibility(View.VISIBLE);
            mButton.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageSelected(int position) {
        // enter on the new page runs before leave on the old one. mCurrentFragment then records
        // the new page for the next change.
        switch (position) {
            case 0:
                mViewFragment1.enter();
                if (mCurrentFragment != null) {
                    mCurrentFragment.leave();
                }
                mCurrentFragment = mViewFragment1;
                break;
            case 1:
                mViewFragment2.enter();
                mCurrentFragment.leave();
                mCurrentFragment = mViewFragment2;
                break;
            case 2:
                mViewFragment3.enter();
                mCurrentFragment.leave();
                mCurrentFragment = mViewFragment3;
                break;
            case 3:
                mViewFragment4.enter();
                mCurrentFragment.leave();
                mCurrentFragment = mViewFragment4;
                break;
        }
    }

    /**
     * Returns the page instances built in onCreateView instead of creating new ones, so when
     * getItem supplies the pages, onPageSelected's enter and leave calls reach the same objects
     * the pager shows.
     */
    class StartViewAdapter extends FragmentPagerAdapter {

        public StartViewAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Positions outside 0 to 3 would return null, and getCount keeps the pager from asking
            // for them.
            StartBaseFragment fragment = null;
            switch (position) {
                case 0:
                    fragment = mViewFragment1;
                    break;
                case 1:
                    fragment = mViewFragment2;
                    break;
                case 2:
                    fragment = mViewFragment3;
                    break;
                case 3:
                    fragment = mViewFragment4;
                    break;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return 4;
        }
    }

    /**
     * Contract for a pager page: enter runs when the page becomes selected, and leave runs when
     * another page replaces it.
     */
    abstract static class StartBaseFragment extends BaseFragment {
        abstract void enter();

        abstract void leave();
    }

    public static class StartViewFragment1 extends StartBaseFragment {

        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.view_start_page1, null);
            return view;
        }

        @Override
        public void onActivityCreated(@Nullable Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);

            // Page one is the initial page and gets no onPageSelected call, so it runs its own
            // enter here.
            enter();
        }

        @Override
        public void enter() {

        }

        @Override
        public void leave() {

        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
        }
    }

    public static class StartViewFragment2 extends StartBaseFragment {
        private float mIcon2X;

        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.view_start_page2, null);

            return view;
        }

        @Override
        public void enter() {

        }

        @Override
        public void leave() {

        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
        }
    }

    public static class StartViewFragment3 extends StartBaseFragment {

        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.view_start_page3, null);
            return view;
        }

        @Override
        public void enter() {

        }

        @Override
        public void leave() {

        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
        }
    }

    public static class StartViewFragment4 extends StartBaseFragment {

        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.view_start_page4, null);
            // Binding here is what attaches btn_start's click to onStartClick.
            ButterKnife.bind(this, view);
            return view;
        }

        @Override
        public void enter() {

        }

        @Override
        public void leave() {

        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
            ButterKnife.unbind(this);
        }

        @OnClick(R.id.btn_start)
        void onStartClick() {
            // The host must be MainActivity, or the cast throws ClassCastException. MainActivity
            // then removes the start screen.
            MainActivity activity = ((MainActivity) getActivity());
            activity.removeStartFragment();
        }
    }

    /**
     * An animated start page built on view_start_page_last. The icon, both text views and the
     * start button start hidden. enter fades them in one after another while the icon slides up
     * into place, and leave hides them again.
     */
    public static class StartViewFragment5 extends StartBaseFragment {
        @Bind(R.id.icon)
        ImageView mIcon;
        @Bind(R.id.text1)
        TextView mText1;
        @Bind(R.id.text2)
        ImageView mText2;
        @Bind(R.id.start_btn)
        ImageButton mStartBtn;
        @Bind(R.id.guide_image)
        ImageView ivGuide;
        /**
         * The icon's Y after its first layout. enter animates the icon back to this value, and
         * leave puts it 100 px below it. The value stays 0 until that layout runs.
         */
        private float mIconY;

        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.view_start_page_last, null);
            ButterKnife.bind(this, view);
            ViewHelper.setAlpha(mIcon, 0);
            ViewHelper.setAlpha(mText1, 0);
            ViewHelper.setAlpha(mText2, 0);
            ViewHelper.setAlpha(mStartBtn, 0);

            // Runs once, after the first layout gives the icon its real position. It stores that Y
            // and moves the icon 100 down, and removing the listener first stops later layouts
            // from shifting it again.
            mIcon.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    AppUtil.removeOnGlobalLayoutListener(mIcon, this);
                    mIconY = ViewHelper.getY(mIcon);
                    ViewHelper.setY(mIcon, mIconY + 100);
                }
            });

            // 显示背景图
            ivGuide.setImageBitmap(DrawableUtil.readBitMap(getActivity(), R.drawable.ic_start_page5_bg));
            findImageView(view);

            return view;
        }

        @Override
        public void enter() {
            // The icon fades in and moves up together. For example, with mIconY at 240 it slides
            // from 340 to 240.
            ObjectAnimator icon1Anim1 = ObjectAnimator.ofFloat(mIcon, "alpha", 1);
            ObjectAnimator icon1Anim2 = ObjectAnimator.ofFloat(mIcon, "y", mIconY);
            AnimatorSet animatorSet1 = new AnimatorSet();
            animatorSet1.playTogether(icon1Anim1, icon1Anim2);
            animatorSet1.setDuration(500);

            ObjectAnimator text1Anim1 = ObjectAnimator.ofFloat(mText1, "alpha", 1);
            text1Anim1.setDuration(600);

            ObjectAnimator text2Anim = ObjectAnimator.ofFloat(mText2, "alpha", 1);
            text2Anim.setDuration(600);

            ObjectAnimator startBtnAnim1 = ObjectAnimator.ofFloat(mStartBtn, "alpha", 1);
            startBtnAnim1.setDuration(600);

            AnimatorSet animatorSet2 = new AnimatorSet();
            // The four steps play one after another. setDuration on the outer set gives every
            // child 500 ms, replacing the 600 ms values, so the whole sequence lasts 4 × 500 =
            // 2000 ms.
            animatorSet2.playSequentially(animatorSet1, text1Anim1, text2Anim, startBtnAnim1);
            animatorSet2.setDuration(500);
            animatorSet2.start();
        }

        @Override
        public void leave() {
            // Restores the starting state that onCreateView set up, so the next enter replays the
            // whole animation.
            ViewHelper.setAlpha(mIcon, 0);
            ViewHelper.setAlpha(mText1, 0);
            ViewHelper.setAlpha(mText2, 0);
            ViewHelper.setAlpha(mStartBtn, 0);

            ViewHelper.setY(mIcon, mIconY + 100);
        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
            ButterKnife.unbind(this);
        }

        @OnClick(R.id.start_btn)
        void onStartBtnClick() {
            MainActivity activity = ((MainActivity) getActivity());
            activity.removeStartFragment();
        }
    }
}
