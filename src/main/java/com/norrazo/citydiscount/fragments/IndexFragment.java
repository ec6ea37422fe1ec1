/*
 * Shows the app's home page: a scroll view holding an auto-advancing banner, a horizontal list of
 * group deals, vertical coupon and article lists, two more sections each with an optional banner
 * and a discount list, a special-offer card and a guide overlay. onCreateView inflates and binds
 * the layout and wires pull-to-refresh; onActivityCreated sets up the lists and pager and then
 * calls load, which draws the index JSON cached in shared preferences at once and asks the server
 * for a fresh copy. mIndex holds the current index and is read by initUI, the page listener and
 * the special-offer handlers; each successful fetch replaces it and saves its JSON in the
 * background. Inner lists and rows stop the outer scroll view from intercepting touches while they
 * scroll, and three handlers drive the banner timers until onDestroyView clears them. Taps open
 * other screens by item type, and scanning or a special event wait for login through
 * onActivityResult.
 */
package com.norrazo.citydiscount.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.nineoldandroids.view.ViewHelper;
import com.viewpagerindicator.CirclePageIndicator;
import com.norrazo.citydiscount.ZXingActivity;
import com.norrazo.citydiscount.BluePrintSpecialActivity;
import com.norrazo.citydiscount.BusinessActivity;
import com.norrazo.citydiscount.CouponInfoActivity;
import com.norrazo.citydiscount.DisCountActivity;
import com.norrazo.citydiscount.DisCountDetailActivity;
import com.norrazo.citydiscount.GiftActivity;
import com.norrazo.citydiscount.GiftDetailActivity;
import com.norrazo.citydiscount.IntelligenceActivity;
import com.norrazo.citydiscount.IntelligenceDetailActivity;
import com.norrazo.citydiscount.LoginActivity;
import com.norrazo.citydiscount.MainActivity;
import com.norrazo.citydiscount.MyCouponActivity;
import com.norrazo.citydiscount.R;
import com.norrazo.citydiscount.ScanResultActivity;
import com.norrazo.citydiscount.adapter.ImageAdapter;
import com.norrazo.citydiscount.adapter.MyAdapter;
import com.norrazo.citydiscount.adapter.MyAdapter1;
import com.norrazo.citydiscount.adapter.MyAdapter2;
import com.norrazo.citydiscount.preference.UserPreference;
import com.norrazo.citydiscount.server.AppServer;
import com.norrazo.citydiscount.server.OnAppRequestFinished;
import com.norrazo.citydiscount.server.bean.CouponListBean;
import com.norrazo.citydiscount.server.bean.IndexBean;
import com.norrazo.citydiscount.server.bean.IntelligenceListBean;
import com.norrazo.citydiscount.server.bean.UserInfoBean;
import com.norrazo.citydiscount.utils.AppUtil;
import com.norrazo.citydiscount.utils.MyUtils;
import com.norrazo.citydiscount.utils.PicassoUtil;
import com.norrazo.citydiscount.widgets.ListView4ScrollView;
import com.norrazo.citydiscount.widgets.LoadingDialog;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import com.yqritc.recyclerviewflexibledivider.VerticalDividerItemDecoration;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class IndexFragment extends BaseFragment {

    /**
     * Request codes that onActivityResult dispatches on: a scan result, a login before scanning,
     * and a login before the special event.
     */
    private static final int SCAN_REQUEST = 1;
    private static final int LOGIN_REQUEST = 2;
    private static final int SPECIAL = 3;
    /**
     * Shown when load starts and dismissed as soon as the first index request answers.
     */
    private LoadingDialog loadingDialog;

    @Bind(R.id.guide_content)
    View mGuideContentView;
    @Bind(R.id.scan_icon)
    ImageView mIconScan;
    @Bind(R.id.cloud_icon)
    TextView mCloudTextScan;
    @Bind(R.id.arrow_icon)
    ImageView mIconArrow;
    @Bind(R.id.cloud_icon2)
    TextView mCloudTextActivity;
    @Bind(R.id.user_img)
    ImageView mUserImg;
    /**
     * Outer scroll container; the inner lists and their rows turn its touch interception off and
     * on so nested drags reach the right view.
     */
    @Bind(R.id.scroll_content)
    ScrollView mScrollView;
    /**
     * Pull-to-refresh wrapper; the scroll listener added in onCreateView enables it only at the
     * top of the page.
     */
    @Bind(R.id.refresh_layout)
    SwipeRefreshLayout mSwiper;
    @Bind(R.id.activity_recycler_view)
    RecyclerView mActivityRecyclerView;
    @Bind(R.id.coupon_recycler_view)
    RecyclerView mCouponRecyclerView;
    @Bind(R.id.intelligence_recycler_view)
    RecyclerView mIntelligenceRecyclerView;
    @Bind(R.id.pager)
    ViewPager mPager;
    @Bind(R.id.rootView)
    View rootView;
    @Bind(R.id.banner_title)
    TextView mBannerTitle;
    /**
     * Its width is set in initbanner from the number of banners.
     */
    @Bind(R.id.pager_indicator)
    CirclePageIndicator mPagerIndicator;
    /**
     * Hidden once the first index request answers, whether it succeeded or not.
     */
    @Bind(R.id.progress_view)
    View mProgressView;
    @Bind(R.id.right_divider1)
    View mRightDivider1;
    @Bind(R.id.scan_btn)
    Button mScanBtn;
    @Bind(R.id.more_btn)
    TextView mMoreBtn;
    @Bind(R.id.layout1)
    View mLayout1;
    /**
     * Gets a new MyAdapter1 filled from duplicate1 each time initGroupLayout runs.
     */
    @Bind(R.id.group_ll)
    ListView4ScrollView mGroupll;
    /**
     * initDuputial2 and initDuputial3 each append one inflated section here; initUI adds to it and
     * removes nothing.
     */
    @Bind(R.id.ll_dupitual)
    LinearLayout mDiscountll;
    @Bind(R.id.layout_special)
    View layoutSpecial;
    @Bind(R.id.tv_special_message)
    TextView tvSpecialMessage;
    @Bind(R.id.tv_special_title)
    TextView tvSpecialTitle;
    @Bind(R.id.iv_special)
    ImageView ivSpecial;

    /**
     * Casts the host to MainActivity, so this fragment must be hosted by MainActivity when the
     * avatar is tapped.
     */
    @OnClick(R.id.user_img)
    void onUserImgClick() {
        ((MainActivity) getActivity()).switchTo(2);
    }

    /**
     * Either branch ends in scanning: if logged out, a successful login comes back as
     * LOGIN_REQUEST and onActivityResult then opens the scanner.
     */
    @OnClick(R.id.scan_btn)
    void onScanClick() {
        if (AppServer.getInstance(getActivity()).haveLogin()) {
            Intent intent = new Intent(getActivity(), ZXingActivity.class);
            startActivityForResult(intent, SCAN_REQUEST);
        } else {
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            startActivityForResult(intent, LOGIN_REQUEST);
        }
    }

    @OnClick(R.id.more_zhuanti)
    void onZhuantiMoreClick() {
        Intent intent = new Intent(getActivity(), IntelligenceActivity.class);
        startActivity(intent);
    }

    /**
     * Reads the target id from mIndex, so it relies on an index having been loaded before the
     * image is tapped.
     */
    @OnClick(R.id.iv_special)
    void onSpecialeClick() {
        Intent intent = new Intent(getActivity(), IntelligenceDetailActivity.class);
        intent.putExtra("intelligenceId", mIndex.getApp_fid());
        startActivity(intent);
    }

    /**
     * Opens the coupon screen with the customer flag set; onCouponClick2 does exactly the same for
     * the second button.
     */
    @OnClick(R.id.coupon_img)
    void onCouponClick() {
        Intent intent = new Intent(getActivity(), MyCouponActivity.class);
        intent.putExtra("customer", true);
        startActivity(intent);
    }

    @OnClick(R.id.coupon_btn)
    void onCouponClick2() {
        Intent intent = new Intent(getActivity(), MyCouponActivity.class);
        intent.putExtra("customer", true);
        startActivity(intent);
    }

    /**
     * Opens the same gift list as the more-group-buy link set up in onCreateView.
     */
    @OnClick(R.id.cd_btn)
    void cdBtn() {
        Intent intent = new Intent(getActivity(), GiftActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.intelligence_img)
    void onIntelligenceClick() {
        Intent intent = new Intent(getActivity(), IntelligenceActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.more_btn)
    void onMoreClick() {
        Intent intent = new Intent(getActivity(), DisCountActivity.class);
        startActivity(intent);
    }

    /**
     * The guide has two steps: the first tap hides the scan hint and shows an arrow and bubble
     * next to the more button, and the next tap hides the whole overlay. mEnd records that the
     * first step has run. Positions come from current view coordinates, so the views must already
     * be laid out.
     */
    @OnClick(R.id.guide_content)
    void onContentClick() {
        if (mEnd) {
            mGuideContentView.setVisibility(View.GONE);
        } else {
            mEnd = true;
            mIconScan.setVisibility(View.GONE);
            mCloudTextScan.setVisibility(View.GONE);
            // The arrow is lined up with mMoreBtn's x and placed 8dp below the bottom of mLayout1.
            ViewHelper.setX(mIconArrow, ViewHelper.getX(mMoreBtn));
            ViewHelper.setY(mIconArrow, mLayout1.getBottom() + AppUtil.dipToPixels(getActivity(), 8));
            // Puts the bubble's right edge 8dp left of mMoreBtn; e.g. button x 600px, bubble width
            // 300px and 8dp as 16px give x = 600 - 300 - 16 = 284.
            ViewHelper.setX(mCloudTextActivity, ViewHelper.getX(mMoreBtn) - mCloudTextActivity.getWidth() - AppUtil.dipToPixels(getActivity(), 8));
            // Raises the bubble by two thirds of its height above the arrow's top; e.g. arrow y
            // 500 and height 90 give 500 - 180 / 3.0 = 440.
            ViewHelper.setY(mCloudTextActivity, ViewHelper.getY(mIconArrow) - mCloudTextActivity.getHeight() * 2 / 3.0f);
            mCloudTextActivity.setVisibility(View.VISIBLE);
            mIconArrow.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The inflated page returned from onCreateView; separate from the bound rootView field.
     */
    private View rootview;
    private ImageAdapter mImageAdapter;
    @Bind(R.id.more_group_buy)
    TextView mMoreGroupBuy;
    /**
     * False until the first guide tap, after which the next tap hides the overlay.
     */
    private boolean mEnd = false;
    /**
     * Image views for the three banners; each image adapter keeps the list it was built with, so
     * these lists are cleared and refilled in place, never replaced.
     */
    private List<ImageView> mImageList = new ArrayList<>();
    private List<ImageView> mImageList2 = new ArrayList<>();
    private List<ImageView> mImageList3 = new ArrayList<>();
    /**
     * Drives the top banner's timer; mHandler2 and mHandler3 drive the other two, and
     * onDestroyView clears all three.
     */
    private Handler mHandler = new Handler();
    private MyAdapter myAdapter;
    private MyAdapter2 myAdapter2;
    private ImageAdapter mImageAdapter2;
    private boolean mEnableScroll = false;
    /**
     * Kept from onCreateView so initDuputial2 and initDuputial3 can inflate their sections later.
     */
    private LayoutInflater inflater;
    @Bind(R.id.action_bar)
    RelativeLayout mActionbar;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initUI can run much later from a network callback, so the inflater is saved here for the
        // section builders.
        this.inflater = inflater;
        rootview = inflater.inflate(R.layout.fragment_index, null);
        // Binding must come before any field use below; a missing id fails here.
        ButterKnife.bind(this, rootview);
        // Created here so load, which runs later from onActivityCreated, can show it.
        loadingDialog = new LoadingDialog(getActivity());
        mActionbar.setFocusable(true);
        mActionbar.setFocusableInTouchMode(true);
        mActionbar.requestFocus();
        // This link opens GiftActivity through a plain listener rather than a bound click method.
        mMoreGroupBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), GiftActivity.class));
            }
        });
        mSwiper.setColorSchemeResources(R.color.color_red_dark);
        // A pull refetches the index but rebuilds nothing: it caches the new JSON and feeds
        // duplicate2 and duplicate3 to the two section adapters, while banners, group deals and
        // the special card keep their content.
        mSwiper.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        AppServer.getInstance(getActivity()).getIndex(
                                new OnAppRequestFinished() {
                                    @Override
                                    public void onAppRequestFinished(int status, String msg, Object data) {
                                        // The spinner is stopped before the attachment check, so
                                        // it stops even when the result is then dropped.
                                        if (mSwiper != null && mSwiper.isRefreshing())
                                            mSwiper.setRefreshing(false);
                                        // Drops the result if the fragment has left its activity
                                        // or the activity is closing, so no view or context is
                                        // used after that.
                                        if (isDetached() || isRemoving() || getActivity() == null || (getActivity() != null && getActivity().isFinishing()))
                                            return;
                                        if (status == 200) {
                                            if (data != null) {
                                                mIndex = (IndexBean) data;
                                                // Writes the response's JSON to preferences off the
                                                // main thread; load reads it back next time as the
                                                // cached index.
                                                new AsyncTask<Void, Void, Void>() {
                                                    @Override
                                                    protected Void doInBackground(Void... params) {
                                                        saveStringPreference(getActivity(), "inex_json_path", "inex_json", new Gson().toJson(data));
                                                        return null;
                                                    }
                                                }.execute();
                                                if (myAdapter != null)
                                                    myAdapter.setData(mIndex.getDuplicate2());
                                                if (myAdapter2 != null)
                                                    myAdapter2.setData(mIndex.getDuplicate3());
                                            }
                                        } else
                                            AppUtil.showToast(getActivity(), msg);
                                    }
                                }
                        );
                    }
                }
        );
        // Pull-to-refresh is only enabled while the content is scrolled to the top
        if (mScrollView != null)
            mScrollView.getViewTreeObserver().addOnScrollChangedListener(
                    new ViewTreeObserver.OnScrollChangedListener() {
                        @Override
                        public void onScrollChanged() {
                            // The view tree fires this for scrolls anywhere in the window, and the
                            // handler simply re-reads the scroll view's position; the null check
                            // covers calls after unbind.
                            if (mSwiper != null) {
                                mSwiper.setEnabled(mScrollView.getScrollY() == 0);
                                Log.e("rowan", "init Scroll");
                            }
                        }
                    }
            );
        // Created before load runs, so both the refresh and load callbacks can feed them.
        myAdapter = new MyAdapter(this.getActivity());
        myAdapter2 = new MyAdapter2(this.getActivity());
        findImageView(rootview);
        return rootview;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Group deals scroll sideways; coupons and articles scroll vertically.
        mActivityRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        // Tells each list that adapter changes do not change its own size, so it skips relayout of
        // itself on updates.
        mActivityRecyclerView.setHasFixedSize(true);
        mCouponRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mCouponRecyclerView.setHasFixedSize(true);
        mIntelligenceRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mIntelligenceRecyclerView.setHasFixedSize(true);
        // The dividers are transparent and serve only as gaps: 10px between group items and 15px
        // between coupon and article rows.
        mActivityRecyclerView.addItemDecoration(
                new VerticalDividerItemDecoration.Builder(getActivity()).color(Color.TRANSPARENT).size(10).build()
        );
        mCouponRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity()).color(Color.TRANSPARENT).size(15).build());
        mIntelligenceRecyclerView.addItemDecoration(
                new HorizontalDividerItemDecoration.Builder(getActivity()).color(Color.TRANSPARENT).size(15).build()
        );
        // Styles the indicator before it is attached to the pager.
        initPagerIndicator();
        // The adapter wraps mImageList, which initbanner later clears, fills and announces with
        // notifyDataSetChanged.
        mImageAdapter = new ImageAdapter(mImageList);
        mPager.setAdapter(mImageAdapter);
        // The indicator draws one dot per pager page and follows the pager's selection.
        mPagerIndicator.setViewPager(mPager);
        mActivityAdapter = new FansAdapter(getActivity());
        mCouponAdapter = new CouponAdapter(getActivity());
        mIntelligenceAdapter = new IntelligenceAdapter(getActivity());
        mPager.addOnPageChangeListener(
                new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    // Shows the selected banner's title. mIndex is null before any index has
                    // loaded, and positions past the end of banner1 are skipped.
                    @Override
                    public void onPageSelected(int position) {
                        if (mIndex != null) {
                            List<IndexBean.Banner1Bean> banner1 = mIndex.getBanner1();
                            if (position < banner1.size()) {
                                IndexBean.Banner1Bean banner1Bean = banner1.get(position);
                                mBannerTitle.setText(banner1Bean.getTitle());
                            }

                        }
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                }
        );

        // A touch on the outer view lets it intercept again, undoing a hold set by an inner list
        // or row; returning false keeps normal scrolling.
        mScrollView.setOnTouchListener(
                new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        mScrollView.requestDisallowInterceptTouchEvent(false);
                        return false;
                    }
                }
        );

        // A touch on the coupon list asks the scroll view not to intercept so the list gets the
        // drag; returning false leaves the list's own handling in place.
        mCouponRecyclerView.setOnTouchListener(
                new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        mScrollView.requestDisallowInterceptTouchEvent(true);
                        return false;
                    }
                }
        );
        // Hand scrolling back to the outer ScrollView once the list reaches either end
        mCouponRecyclerView.addOnScrollListener(
                new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        // findLastCompletelyVisibleItemPosition is the last fully shown row; at
                        // the first or last row the outer view may intercept again, otherwise the
                        // hold stays. E.g. with 10 coupons, 9 releases and 5 keeps the hold; with
                        // no items both sides are -1 and the hold is released.
                        LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
                        int lastVisiblePos = lm.findLastCompletelyVisibleItemPosition();
                        if (lastVisiblePos == lm.getItemCount() - 1 || lastVisiblePos == 0)
                            mScrollView.requestDisallowInterceptTouchEvent(false);
                        else
                            mScrollView.requestDisallowInterceptTouchEvent(true);
                        super.onScrolled(recyclerView, dx, dy);
                    }
                }
        );

        // Same hand-off as the coupon list: touches claim the drag and the scroll listener below
        // releases it at either end.
        mIntelligenceRecyclerView.setOnTouchListener(
                new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        mScrollView.requestDisallowInterceptTouchEvent(true);
                        return false;
                    }
                }
        );
        mIntelligenceRecyclerView.addOnScrollListener(
                new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
                        int lastVisiblePos = lm.findLastCompletelyVisibleItemPosition();
                        if (lastVisiblePos == lm.getItemCount() - 1 || lastVisiblePos == 0)
                            mScrollView.requestDisallowInterceptTouchEvent(false);
                        else
                            mScrollView.requestDisallowInterceptTouchEvent(true);
                        super.onScrolled(recyclerView, dx, dy);
                    }
                }
        );
        // The numbers are character offsets into the guide_scan text: 0 to 14 and 25 to 33 small,
        // 14 to 25 big. They must fit that string in every translation, since setSpan throws when
        // a range passes its end.
        Spannable wordSpan = new SpannableString(getString(R.string.guide_scan));
        wordSpan.setSpan(new AbsoluteSizeSpan((int) getResources().getDimension(R.dimen.guide_text_size_big)), 14, 25, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        wordSpan.setSpan(new AbsoluteSizeSpan((int) getResources().getDimension(R.dimen.guide_text_size_small)), 0, 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        wordSpan.setSpan(new AbsoluteSizeSpan((int) getResources().getDimension(R.dimen.guide_text_size_small)), 25, 33, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mCloudTextScan.setText(wordSpan);
        // For guide_activity: 0 to 4 and 22 to 26 big, 4 to 22 small; the text must be at least 26
        // characters long.
        Spannable word1Span = new SpannableString(getString(R.string.guide_activity));
        word1Span.setSpan(new AbsoluteSizeSpan((int) getResources().getDimension(R.dimen.guide_text_size_big)), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        word1Span.setSpan(new AbsoluteSizeSpan((int) getResources().getDimension(R.dimen.guide_text_size_small)), 4, 22, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        word1Span.setSpan(new AbsoluteSizeSpan((int) getResources().getDimension(R.dimen.guide_text_size_big)), 22, 26, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mCloudTextActivity.setText(word1Span);
        // Called last, after all adapters exist, because it may build the page at once from the
        // cache.
        load();
    }

    /**
     * Red dot for the current page and white for the others, centred, with no outline.
     */
    private void initPagerIndicator() {
        mPagerIndicator.setFillColor(getResources().getColor(R.color.color_red_dark));
        mPagerIndicator.setPageColor(getResources().getColor(R.color.color_white));
        mPagerIndicator.setCentered(true);
        mPagerIndicator.setStrokeColor(Color.TRANSPARENT);
        mPagerIndicator.setRadius(8);
    }

    @Override
    public void onResume() {
        super.onResume();
        updateAvatar();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == SCAN_REQUEST) {
            if (resultCode == Activity.RESULT_OK) {
                // A RESULT_OK from the scanner is taken to carry data with a qrcode extra.
                String qrcode = data.getStringExtra("qrcode");
                Intent intent = new Intent(getActivity(), ScanResultActivity.class);
                // ScanResultActivity reads the code as a long; one that is not a number is -1.
                long qrcodeId = -1L;
                try {
                    // Long.parseLong accepts only an optional sign and digits, so codes with
                    // spaces or out of the long range also end as -1.
                    qrcodeId = Long.parseLong(qrcode);
                } catch (NumberFormatException e) {
                }
                intent.putExtra("qrcode", qrcodeId);
                // Scan time in day/month/year hour:minute, using the device's default locale and
                // time zone.
                SimpleDateFormat    sdf     =   new    SimpleDateFormat("dd/MM/yyyy HH:mm");
                intent.putExtra("dtime", sdf.format(new Date(System.currentTimeMillis())));
                startActivity(intent);
            }
        } else if (requestCode == LOGIN_REQUEST) {
            if (resultCode == Activity.RESULT_OK) {
                Intent intent = new Intent(getActivity(), ZXingActivity.class);
                startActivityForResult(intent, SCAN_REQUEST);
            }
        }else if(requestCode == SPECIAL){
            if (AppServer.getInstance(getActivity()).haveLogin()) {
                Intent intent = new Intent(getActivity(), BluePrintSpecialActivity.class);
                startActivity(intent);
            }
        }
    }

    /**
     * When logged out the avatar is hidden; when logged in with no stored user info, the info is
     * requested from the server.
     */
    public void updateAvatar() {
        if (AppServer.getInstance(getActivity()).haveLogin()) {
            UserInfoBean userInfo = UserPreference.getInstance(getActivity()).restoreUserInfo();
            if (userInfo == null) {
                AppServer.getInstance(getActivity()).getUserInfo(
                        new OnAppRequestFinished() {
                            @Override
                            public void onAppRequestFinished(int status, String msg, Object data) {
                                // Drops the answer once the fragment is detached or being removed.
                                if (isDetached() || isRemoving())
                                    return;
                                if (status == 200) {
                                    UserInfoBean bean = (UserInfoBean) data;
                                }
                            }
                        }
                );
            }
        } else {
            mUserImg.setVisibility(View.GONE);
        }
    }

    /**
     * Reads one string from the private preference file named by path; returns null when the key
     * is absent.
     */
    public String readStringPreference(Context context, String path, String argument) {
        SharedPreferences sp = context.getSharedPreferences(path, Activity.MODE_PRIVATE);
        return sp.getString(argument, null);
    }

    /**
     * Cache first, then network: a cached index is drawn at once, and the fetch then either
     * refreshes the two section lists (when the cache was drawn) or builds the page for the first
     * time. s is kept so the callback knows which of the two happened.
     */
    private void load() {
        // Dismissed in the callback before the attachment check, so it closes whenever the request
        // answers.
        loadingDialog.show();
        final String s = readStringPreference(getActivity(), "inex_json_path", "inex_json");
        // Only a stored value that is not empty and not the text null is parsed.
        if (isIndexDataNoEmpty(s)) {
            mIndex = new Gson().fromJson(s, IndexBean.class);
            initUI();
        }
        AppServer.getInstance(getActivity()).getIndex(
                new OnAppRequestFinished() {
                    @Override
                    public void onAppRequestFinished(int status, String msg, Object data) {
                        loadingDialog.dismiss();
                        if (isDetached() || isRemoving() || getActivity() == null || (getActivity() != null && getActivity().isFinishing()))
                            return;
                        mProgressView.setVisibility(View.GONE);
                        if (status == 200) {
                            if (data != null) {
                                // If the fresh index equals the one already held, nothing is saved
                                // or redrawn; what counts as equal is decided by IndexBean's
                                // equals.
                                if (mIndex != null && mIndex.equals(data))
                                    return;
                                mIndex = (IndexBean) data;
                                new AsyncTask<Void, Void, Void>() {
                                    @Override
                                    protected Void doInBackground(Void... params) {
                                        saveStringPreference(getActivity(), "inex_json_path", "inex_json", new Gson().toJson(data));
                                        return null;
                                    }
                                }.execute();
                                // If the cache was drawn, the sections already exist, so only
                                // their adapters get new data; the banners, group deals and
                                // special card keep the cached content until the next load.
                                // Otherwise initUI builds everything now.
                                if (isIndexDataNoEmpty(s)) {
                                    if (myAdapter != null)
                                        myAdapter.setData(mIndex.getDuplicate2());
                                    if (myAdapter2 != null)
                                        myAdapter2.setData(mIndex.getDuplicate3());
                                } else {
                                    initUI();
                                }
                            }
                        } else
                            AppUtil.showToast(getActivity(), msg);
                    }
                }
        );
    }

    /**
     * Gson writes a null object as the text null, so that string counts as empty too; e.g. null,
     * "" and "null" give false, any other JSON gives true.
     */
    private boolean isIndexDataNoEmpty(String s) {
        return !TextUtils.isEmpty(s) && !"null".equals(s);
    }

    private FansAdapter mActivityAdapter;
    private CouponAdapter mCouponAdapter;
    private IntelligenceAdapter mIntelligenceAdapter;

    /**
     * Stores one string in the private preference file named by path; apply updates the in-memory
     * copy at once and writes to disk in the background.
     */
    public void saveStringPreference(Context context, String path, String argument, String value) {
        SharedPreferences sp = context.getSharedPreferences(path, Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(argument, value);
        editor.apply();
    }

    /**
     * Null until the cache or the first fetch fills it; every successful fetch, including a pull
     * refresh, replaces it.
     */
    private IndexBean mIndex;

    /**
     * Builds the whole page from mIndex, which must be non-null, and needs the adapters from
     * onActivityCreated and the inflater from onCreateView.
     */
    private void initUI() {
        initbanner();
        // Group deals come straight from the index into the horizontal list.
        mActivityAdapter.setValues(mIndex.getGroup());
        mActivityRecyclerView.setAdapter(mActivityAdapter);
        mCouponRecyclerView.setAdapter(mCouponAdapter);
        mIntelligenceRecyclerView.setAdapter(mIntelligenceAdapter);
        // The index carries no coupons or articles: their first pages are asked for here.
        AppServer.getInstance(getActivity()).getCouponList(1, new OnAppRequestFinished() {
            @Override
            public void onAppRequestFinished(int status, String msg, Object data) {
                // A non-200 status or null data leaves the list as it was, with no toast.
                if (status == 200 && data != null)
                    mCouponAdapter.setValues(((CouponListBean) data).getList());
            }
        });
        AppServer.getInstance(getActivity()).getIntelligenceList(null, 1, null, new OnAppRequestFinished() {
            @Override
            public void onAppRequestFinished(int status, String msg, Object data) {
                if (status == 200 && data != null)
                    mIntelligenceAdapter.setValues(((IntelligenceListBean) data).getList());
            }
        });
        // Sections are appended in call order, so section 2 appears above section 3 in
        // mDiscountll.
        initGroupLayout();
        initDuputial2();
        initDuputial3();
    }

    /**
     * Rebuilds the top banner from banner1 (one clickable image per entry, indicator sized to
     * match, timer started), then shows or hides the special card. With no banner1 entries the
     * pager keeps its old pages and no timer starts.
     */
    private void initbanner() {
        if (mIndex.getBanner1() != null && mIndex.getBanner1().size() > 0) {
            ViewGroup.LayoutParams params = mPagerIndicator.getLayoutParams();
            // 12dp per dot, cast to whole pixels before multiplying; e.g. 4 banners with 12dp as
            // 24px give a width of 96px.
            params.width = mIndex.getBanner1().size() * (int) AppUtil.dipToPixels(getActivity(), 12);
            mPagerIndicator.setLayoutParams(params);
            mBannerTitle.setText(mIndex.getBanner1().get(0).getTitle());
            mImageList.clear();
            for (final IndexBean.Banner1Bean item : mIndex.getBanner1()) {
                ImageView imageView = new ImageView(getActivity());
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                // When MyUtils.showImage is false no image is fetched and only the placeholder is
                // shown.
                if (MyUtils.showImage(getActivity())) {
                    // Glide will not start a load for a destroyed activity, so loading is skipped
                    // once the activity is finishing.
                    if (!getActivity().isFinishing())
                        Glide
                                .with(getActivity())
                                .load(item.getImg())
                                .error(R.drawable.ic_placeholder_big)
                                .placeholder(R.drawable.ic_placeholder_big)
                                .into(imageView);
                } else
                    imageView.setImageResource(R.drawable.ic_placeholder_big);
                imageView.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // An app_fid of 0 means the banner has no target and the tap does
                                // nothing.
                                if (item.getApp_fid() == 0)
                                    return;
                                // Each type opens its own screen with the id under its own key;
                                // the coupon id is sent as a string and the others as they are. A
                                // type not listed does nothing.
                                if (item.getType().equals("Business")) {
                                    Intent intent = new Intent(getActivity(), BusinessActivity.class);
                                    intent.putExtra("businessId", item.getApp_fid());
                                    startActivity(intent);
                                } else if (item.getType().equals("Coupon")) {
                                    Intent intent = new Intent(getActivity(), CouponInfoActivity.class);
                                    intent.putExtra("couponId", String.valueOf(item.getApp_fid()));
                                    startActivity(intent);
                                } else if (item.getType().equals("Discount")) {
                                    Intent intent = new Intent(getActivity(), DisCountDetailActivity.class);
                                    intent.putExtra("duplicateId", item.getApp_fid());
                                    startActivity(intent);
                                } else if (item.getType().equals("Intelligence")) {
                                    Intent intent = new Intent(getActivity(), IntelligenceDetailActivity.class);
                                    intent.putExtra("intelligenceId", item.getApp_fid());
                                    startActivity(intent);
                                } else if (item.getType().equals("Group")) {
                                    Intent intent = new Intent(getActivity(), GiftDetailActivity.class);
                                    intent.putExtra("groupId", item.getApp_fid());
                                    startActivity(intent);
                                }else if(item.getType().equals("Special")){
                                    if (!AppServer.getInstance(getActivity()).haveLogin()) {
                                        Toast.makeText(getActivity(),getString(R.string.please_login_while_join_in),Toast.LENGTH_SHORT).show();
                                        startActivityForResult(new Intent(getActivity(), LoginActivity.class), SPECIAL);
                                    }else {
                                        startActivity(new Intent(getActivity(), BluePrintSpecialActivity.class));
                                    }
                                }
                            }
                        }
                );
                mImageList.add(imageView);
            }
            // Tells the pager the image list has been rebuilt in place.
            mImageAdapter.notifyDataSetChanged();
            // Auto-advance the banner every 5 seconds
            if (mImageList.size() > 0) {
                mHandler.postDelayed(
                        new Runnable() {
                            public void run() {
                                if (mPager != null) {
                                    if (!isDestory()) {
                                        int index = mPager.getCurrentItem();
                                        // Wraps from the last page to the first, e.g. with 3
                                        // images index 2 goes to 0. The runnable reposts itself
                                        // until onDestroyView removes it.
                                        mPager.setCurrentItem((index + 1) % mImageList.size());
                                        mHandler.postDelayed(this, 5000);
                                    }
                                }
                            }
                        }, 5000);
            }
        }
        // The card is shown only when the index has a special image; its message and title come
        // from the same index.
        if (!TextUtils.isEmpty(mIndex.getSpecial_img())) {
            layoutSpecial.setVisibility(View.VISIBLE);
            PicassoUtil.disPlayImage(getActivity(), mIndex.getSpecial_img(), ivSpecial);
            tvSpecialMessage.setText(mIndex.getSpecial_message());
            tvSpecialTitle.setText(mIndex.getSpecial_title());
            layoutSpecial.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads mIndex at click time, not when the card was built, so a later refresh
                    // changes where the card leads. The Special branches start their own screen
                    // and return, and any unknown type returns before the shared startActivity
                    // below.
                    if (mIndex != null && mIndex.getApp_fid() != 0) {
                        Intent intent = null;
                        if (mIndex.getType().equals("Business")) {
                            intent = new Intent(getActivity(), BusinessActivity.class);
                            intent.putExtra("businessId", mIndex.getApp_fid());
                        } else if (mIndex.getType().equals("Coupon")) {
                            intent = new Intent(getActivity(), CouponInfoActivity.class);
                            intent.putExtra("couponId", String.valueOf(mIndex.getApp_fid()));
                        } else if (mIndex.getType().equals("Discount")) {
                            intent = new Intent(getActivity(), DisCountDetailActivity.class);
                            intent.putExtra("duplicateId", mIndex.getApp_fid());
                        } else if (mIndex.getType().equals("Intelligence")) {
                            intent = new Intent(getActivity(), IntelligenceDetailActivity.class);
                            intent.putExtra("intelligenceId", mIndex.getApp_fid());
                        } else if (mIndex.getType().equals("Group")) {
                            intent = new Intent(getActivity(), GiftDetailActivity.class);
                            intent.putExtra("groupId", mIndex.getApp_fid());
                        }else if(mIndex.getType().equals("Special")){
                            if (!AppServer.getInstance(getActivity()).haveLogin()) {
                                Toast.makeText(getActivity(),getString(R.string.please_login_while_join_in),Toast.LENGTH_SHORT).show();
                                startActivityForResult(new Intent(getActivity(), LoginActivity.class), SPECIAL);
                                return;
                            }else {
                                startActivity(new Intent(getActivity(), BluePrintSpecialActivity.class));
                                return;
                            }
                        } else return;
                        startActivity(intent);
                    }
                }
            });
        } else {
            layoutSpecial.setVisibility(View.GONE);
        }
    }

    /**
     * Inflates the second section: a discount list on myAdapter and an optional banner whose pager
     * and indicator are kept in fields, with its timer on mHandler2. getBanner2 must not return
     * null, since isEmpty is called on it first.
     */
    private void initDuputial2(){
        LinearLayout inflate = (LinearLayout) inflater.inflate(R.layout.layout_index_duputial2, null);
        ListView listView = (ListView) inflate.findViewById(R.id.list);
        mPager2 = (ViewPager) inflate.findViewById(R.id.pager);
        mPageIndicator2 = (CirclePageIndicator) inflate.findViewById(R.id.pager_indicator);
        RelativeLayout bannerRl = (RelativeLayout) inflate.findViewById(R.id.banner_container);
        listView.setAdapter(myAdapter);
        List<IndexBean.Banner1Bean> banner2 = mIndex.getBanner2();
        // An empty banner list hides only the banner container; the list below still shows.
        if(banner2.isEmpty()){
            bannerRl.setVisibility(View.GONE);
        }else{
            mImageAdapter2 = new ImageAdapter(mImageList2);
            mPager2.setAdapter(mImageAdapter2);
            mPageIndicator2.setFillColor(getResources().getColor(R.color.color_red_dark));
            mPageIndicator2.setPageColor(getResources().getColor(R.color.color_white));
            mPageIndicator2.setCentered(true);
            mPageIndicator2.setStrokeColor(Color.TRANSPARENT);
            mPageIndicator2.setRadius(8);

            if (mIndex.getBanner2() != null && mIndex.getBanner2().size() > 0) {
                ViewGroup.LayoutParams params = mPageIndicator2.getLayoutParams();
                // 8dp per dot here, narrower than the 12dp of the top banner.
                params.width = mIndex.getBanner2().size() * (int) AppUtil.dipToPixels(getActivity(), 8);
                mPageIndicator2.setLayoutParams(params);
                mImageList2.clear();
                for (final IndexBean.Banner1Bean item : mIndex.getBanner2()) {
                    ImageView imageView = new ImageView(getActivity());
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    if (MyUtils.showImage(getActivity())) {
                        // Same guard as the top banner; here ic_empty_pic is used both while
                        // loading and on failure.
                        if (!getActivity().isFinishing())
                            Glide
                                    .with(getActivity())
                                    .load(item.getImg()).error(R.drawable.ic_empty_pic).placeholder(R.drawable.ic_empty_pic)
                                    .into(imageView);
                    } else
                        imageView.setImageResource(R.drawable.ic_empty_pic);
                    imageView.setOnClickListener(
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Same rules as the special card: 0 means no target, known
                                    // types build an intent, Special handles login itself and
                                    // returns, and any other type returns.
                                    if (item.getApp_fid() == 0)
                                        return;
                                    Intent intent = null;
                                    if (item.getType().equals("Business")) {
                                        intent = new Intent(getActivity(), BusinessActivity.class);
                                        intent.putExtra("businessId", item.getApp_fid());
                                    } else if (item.getType().equals("Coupon")) {
                                        intent = new Intent(getActivity(), CouponInfoActivity.class);
                                        intent.putExtra("couponId", String.valueOf(item.getApp_fid()));
                                    } else if (item.getType().equals("Discount")) {
                                        intent = new Intent(getActivity(), DisCountDetailActivity.class);
                                        intent.putExtra("duplicateId", item.getApp_fid());
                                    } else if (item.getType().equals("Intelligence")) {
                                        intent = new Intent(getActivity(), IntelligenceDetailActivity.class);
                                        intent.putExtra("intelligenceId", item.getApp_fid());
                                    } else if (item.getType().equals("Group")) {
                                        intent = new Intent(getActivity(), GiftDetailActivity.class);
                                        intent.putExtra("groupId", item.getApp_fid());
                                    }else if(item.getType().equals("Special")){
                                        if (!AppServer.getInstance(getActivity()).haveLogin()) {
                                            Toast.makeText(getActivity(),getString(R.string.please_login_while_join_in),Toast.LENGTH_SHORT).show();
                                            startActivityForResult(new Intent(getActivity(), LoginActivity.class), SPECIAL);
                                            return;
                                        }else {
                                            startActivity(new Intent(getActivity(), BluePrintSpecialActivity.class));
                                            return;
                                        }
                                    } else return;
                                    startActivity(intent);
                                }
                            }
                    );
                    mImageList2.add(imageView);
                }
                mImageAdapter2.notifyDataSetChanged();
                if (mImageList2.size() > 0) {
                    // Same five-second wrap-around chain as the top banner, on mHandler2.
                    mHandler2.postDelayed(
                            new Runnable() {
                                public void run() {
                                    if (mPager2 != null) {
                                        if (!isDestory()) {
                                            int index = mPager2.getCurrentItem();
                                            mPager2.setCurrentItem((index + 1) % mImageList2.size());
                                            mHandler2.postDelayed(this, 5000);
                                        }
                                    }
                                }
                            }, 5000);
                }

            }
        }
        // The list gets its data after the adapter is attached, so the section shows its rows as
        // soon as it is added.
        List<IndexBean.Duplicate2Bean> duplicate2 = mIndex.getDuplicate2();
        myAdapter.setData(duplicate2);
        // Added below whatever mDiscountll already holds.
        mDiscountll.addView(inflate);
    }
    /**
     * Same structure as initDuputial2, for banner 3 and myAdapter2. getBanner3() must not be null.
     * The pager is a local that only the runnable keeps.
     */
    private void initDuputial3(){
        View inflate = inflater.inflate(R.layout.layout_index_duputial3, null);
        ViewPager pager3 = (ViewPager) inflate.findViewById(R.id.pager3);
        ListView listView = (ListView) inflate.findViewById(R.id.list);

        CirclePageIndicator pageIndicator3 = (CirclePageIndicator) inflate.findViewById(R.id.pager_indicator);
        RelativeLayout bannerRl = (RelativeLayout) inflate.findViewById(R.id.banner_container);
        listView.setAdapter(myAdapter2);
        // getBanner3 must not return null, since isEmpty is called on it first.
        List<IndexBean.Banner1Bean> banner3 = mIndex.getBanner3();
        if(banner3.isEmpty()){
            bannerRl.setVisibility(View.GONE);
        }else{
            ImageAdapter imageAdapter3 = new ImageAdapter(mImageList3);
            pager3.setAdapter(imageAdapter3);
            pageIndicator3.setFillColor(getResources().getColor(R.color.color_red_dark));
            pageIndicator3.setPageColor(getResources().getColor(R.color.color_white));
            pageIndicator3.setCentered(true);
            pageIndicator3.setStrokeColor(Color.TRANSPARENT);
            pageIndicator3.setRadius(8);

            if (mIndex.getBanner3() != null && mIndex.getBanner3().size() > 0) {
                ViewGroup.LayoutParams params = pageIndicator3.getLayoutParams();
                params.width = mIndex.getBanner3().size() * (int) AppUtil.dipToPixels(getActivity(), 8);
                pageIndicator3.setLayoutParams(params);
                mImageList3.clear();
                for (final IndexBean.Banner1Bean item : mIndex.getBanner3()) {
                    ImageView imageView = new ImageView(getActivity());
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    if (MyUtils.showImage(getActivity())) {
                        // Only a placeholder is set here, with no separate error image.
                        if (!getActivity().isFinishing())
                            Glide
                                    .with(getActivity())
                                    .load(item.getImg()).placeholder(R.drawable.ic_placeholder_big)
                                    .into(imageView);
                    } else
                        imageView.setImageResource(R.drawable.ic_placeholder_big);
                    imageView.setOnClickListener(
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Same dispatch as the section 2 banner.
                                    if (item.getApp_fid() == 0)
                                        return;
                                    Intent intent = null;
                                    if (item.getType().equals("Business")) {
                                        intent = new Intent(getActivity(), BusinessActivity.class);
                                        intent.putExtra("businessId", item.getApp_fid());
                                    } else if (item.getType().equals("Coupon")) {
                                        intent = new Intent(getActivity(), CouponInfoActivity.class);
                                        intent.putExtra("couponId", String.valueOf(item.getApp_fid()));
                                    } else if (item.getType().equals("Discount")) {
                                        intent = new Intent(getActivity(), DisCountDetailActivity.class);
                                        intent.putExtra("duplicateId", item.getApp_fid());
                                    } else if (item.getType().equals("Intelligence")) {
                                        intent = new Intent(getActivity(), IntelligenceDetailActivity.class);
                                        intent.putExtra("intelligenceId", item.getApp_fid());
                                    } else if (item.getType().equals("Group")) {
                                        intent = new Intent(getActivity(), GiftDetailActivity.class);
                                        intent.putExtra("groupId", item.getApp_fid());
                                    }else if(item.getType().equals("Special")){
                                        if (!AppServer.getInstance(getActivity()).haveLogin()) {
                                            Toast.makeText(getActivity(),getString(R.string.please_login_while_join_in),Toast.LENGTH_SHORT).show();
                                            startActivityForResult(new Intent(getActivity(), LoginActivity.class), SPECIAL);
                                            return;
                                        }else {
                                            startActivity(new Intent(getActivity(), BluePrintSpecialActivity.class));
                                            return;
                                        }
                                    } else return;
                                    startActivity(intent);
                                }
                            }
                    );
                    mImageList3.add(imageView);
                }
                imageAdapter3.notifyDataSetChanged();
                if (mImageList3.size() > 0) {
                    mHandler3.postDelayed(
                            new Runnable() {
                                public void run() {
                                    if (pager3 != null) {
                                        if (!isDestory()) {
                                            int index = pager3.getCurrentItem();
                                            // Wraps to the first page; e.g. with 2 images, index 1
                                            // goes to (1 + 1) % 2 = 0.
                                            pager3.setCurrentItem((index + 1) % mImageList3.size());
                                            mHandler3.postDelayed(this, 5000);
                                        }
                                    }
                                }
                            }, 5000);
                }

            }
        }
        List<IndexBean.Duplicate3Bean> duplicate3 = mIndex.getDuplicate3();
        myAdapter2.setData(duplicate3);
        mDiscountll.addView(inflate);
    }
    /**
     * Section 2 pager and indicator; section 3 keeps its own in locals captured by its runnable.
     */
    private ViewPager mPager2;
    private CirclePageIndicator mPageIndicator2;
    private Handler mHandler2 = new Handler();
    private Handler mHandler3 = new Handler();

    /**
     * A new MyAdapter1 is attached on each call and filled with duplicate1.
     */
    private void initGroupLayout() {
        MyAdapter1 myAdapter1 = new MyAdapter1(getActivity());
        mGroupll.setAdapter(myAdapter1);
        myAdapter1.setData(mIndex.getDuplicate1());

    }


    /**
     * Hides the view for empty text or exactly "$ 0.00"; otherwise shows the text trimmed. E.g. "
     * $12 " is shown as "$12".
     */
    private void setTextIfvisible(TextView v, String _s) {
        if (TextUtils.isEmpty(_s) || "$ 0.00".equals(_s)) {
            v.setVisibility(View.GONE);
            return;
        }
        // Only the market-price view is struck through; setFlags replaces the paint's flags with
        // the strike-through flag alone.
        if (v.getId() == R.id.item_market_price) {
            v.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }
        v.setText(_s.toString().trim());
    }

    /**
     * Inner class so it can reach mActivityAdapter and start activities through the fragment; a
     * tap opens the gift detail for the tapped group.
     */
    class ActivityViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @Bind(R.id.item_img)
        ImageView itemImg;
        @Bind(R.id.item_title)
        TextView itemTitle;
        @Bind(R.id.item_market_price)
        TextView itemMarket;
        @Bind(R.id.item_time)
        TextView itemPrice;

        public ActivityViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The item is looked up by the holder's current laid-out position in the group list.
            IndexBean.GroupBean item = mActivityAdapter.getItem(getLayoutPosition());
            Intent intent = new Intent(getActivity(), GiftDetailActivity.class);
            intent.putExtra("groupId", item.getGroupid());
            startActivity(intent);
        }
    }

    /**
     * Adapter for the horizontal group-deal list; setValues swaps the list reference and redraws
     * every row.
     */
    class FansAdapter extends RecyclerView.Adapter<ActivityViewHolder> {

        private Context mContext;
        private LayoutInflater mInflater;
        private List<IndexBean.GroupBean> mList;

        public FansAdapter(Context context) {
            mContext = context;
            mInflater = LayoutInflater.from(context);
        }

        public void setValues(List<IndexBean.GroupBean> list) {
            mList = list;
            notifyDataSetChanged();
        }

        public IndexBean.GroupBean getItem(int position) {
            return mList != null ? mList.get(position) : null;
        }

        @Override
        public ActivityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated without a parent and then given explicit params: 110dp wide and as tall as
            // the list.
            View view = mInflater.inflate(R.layout.item_index_activity, null);
            RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(
                    (int) AppUtil.dipToPixels(mContext, 110),
                    RecyclerView.LayoutParams.MATCH_PARENT
            );
            view.setLayoutParams(lp);
            return new ActivityViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ActivityViewHolder holder, int position) {
            // Only reached when getItemCount is above 0, so mList is set here.
            IndexBean.GroupBean item = mList.get(position);
            if (MyUtils.showImage(mContext)) {
                if (!getActivity().isFinishing())
                    Glide
                            .with(getActivity())
                            .load(item.getImg())
                            .error(R.drawable.ic_placeholder_big)
                            .crossFade()
                            .placeholder(R.drawable.ic_placeholder_big)
                            .into(holder.itemImg);
            } else
                holder.itemImg.setImageResource(R.drawable.ic_placeholder_small);
            // The "$" is added before the hide check, so this text is never empty.
            setTextIfvisible(holder.itemMarket, "$" + item.getMarket_price());
            setTextIfvisible(holder.itemTitle, item.getTitle());
            setTextIfvisible(holder.itemPrice, "$" + item.getPrice());
        }

        @Override
        public int getItemCount() {
            return mList == null ? 0 : mList.size();
        }
    }

    /**
     * Rows handle their own touches instead of a click listener, so a tap still registers inside
     * the nested scrolling list.
     */
    class CouponViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @Bind(R.id.item_img)
        ImageView itemImg;
        @Bind(R.id.item_title)
        TextView itemTitle;
        @Bind(R.id.item_info)
        TextView itemInfo;
        @Bind(R.id.item_text)
        TextView itemText;
        private float mX;
        private float mY;

        public CouponViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Treat a touch that lifts close to where it went down as a click
            itemView.setOnTouchListener(
                    new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View view, MotionEvent motionEvent) {
                            // On down the row records the start point, claims the gesture so it
                            // also receives the up event, and stops the outer scroll view from
                            // intercepting.
                            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                                mX = motionEvent.getX();
                                mY = motionEvent.getY();
                                mScrollView.requestDisallowInterceptTouchEvent(true);
                                return true;
                            } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                                // A tap is a lift within 10px of the down point on both axes; e.g.
                                // down (100, 50) and up (106, 58) opens the coupon, while up at
                                // (115, 50) does not.
                                if (Math.abs(mX - motionEvent.getX()) < 10 && Math.abs(mY - motionEvent.getY()) < 10) {
                                    onClick(view);
                                }
                            }
                            return false;
                        }
                    }
            );
        }

        @Override
        public void onClick(View view) {
            // Looks the coupon up by the holder's current laid-out position.
            CouponListBean.CouponItem item = mCouponAdapter.getItem(getLayoutPosition());
            Intent intent = new Intent(getActivity(), CouponInfoActivity.class);
            intent.putExtra("couponId", item.getCouponid());
            startActivity(intent);
        }
    }

    /**
     * Adapter for the vertical coupon list; setValues swaps the list reference and redraws every
     * row.
     */
    class CouponAdapter extends RecyclerView.Adapter<CouponViewHolder> {
        private Context mContext;
        private LayoutInflater mInflater;
        private List<CouponListBean.CouponItem> mList;

        public CouponAdapter(Context context) {
            mContext = context;
            mInflater = LayoutInflater.from(context);
        }

        public void setValues(List<CouponListBean.CouponItem> list) {
            mList = list;
            notifyDataSetChanged();
        }

        public CouponListBean.CouponItem getItem(int position) {
            return mList != null ? mList.get(position) : null;
        }

        @Override
        public CouponViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = mInflater.inflate(R.layout.item_index_coupon, null);
            return new CouponViewHolder(view);
        }

        @Override
        public void onBindViewHolder(CouponViewHolder holder, int position) {
            CouponListBean.CouponItem item = mList.get(position);
            if (MyUtils.showImage(mContext)) {
                PicassoUtil.disPlayImage(mContext, item.getImg(), holder.itemImg);
            } else
                holder.itemImg.setImageResource(R.drawable.ic_placeholder_small);
            holder.itemTitle.setText(item.getCompany());
            holder.itemInfo.setText(item.getTitle());
            // sty is a numeric code in text form: null or empty counts as 0, and any other text
            // that is not a number makes Integer.valueOf throw.
            int sty = 0;
            if (item.getSty() != null && !item.getSty().isEmpty()) {
                sty = Integer.valueOf(item.getSty());
            }
            // 0 shows the long-usable label, 1 the end label plus the end time, 2 the remaining
            // label plus the count; any other value leaves whatever text the row already showed.
            switch (sty) {
                case 0:
                    holder.itemText.setText(R.string.long_useable);
                    break;
                case 1:
                    holder.itemText.setText(mContext.getString(R.string.end_label) + item.getEndtime());
                    break;
                case 2:
                    holder.itemText.setText(mContext.getString(R.string.left_label) + item.getNums());
                    break;
            }
        }

        @Override
        public int getItemCount() {
            return mList == null ? 0 : mList.size();
        }
    }

    /**
     * Same tap detection as the coupon rows, but here every touch event, not just down, stops the
     * outer scroll view from intercepting.
     */
    class IntelligenceViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @Bind(R.id.item_img)
        ImageView itemImg;
        @Bind(R.id.item_title)
        TextView itemTitle;
        @Bind(R.id.item_text)
        TextView itemText;
        private float mX;
        private float mY;

        public IntelligenceViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnTouchListener(
                    new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View view, MotionEvent motionEvent) {
                            mScrollView.requestDisallowInterceptTouchEvent(true);
                            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                                mX = motionEvent.getX();
                                mY = motionEvent.getY();
                                return true;
                            } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                                if (Math.abs(mX - motionEvent.getX()) < 10 && Math.abs(mY - motionEvent.getY()) < 10) {
                                    onClick(view);
                                }
                            }
                            return false;
                        }
                    }
            );
        }

        @Override
        public void onClick(View view) {
            // Looks the article up by the holder's current laid-out position and opens its detail
            // page.
            IntelligenceListBean.IntelligenceItemBean item = mIntelligenceAdapter.getItem(getLayoutPosition());
            Intent intent = new Intent(getActivity(), IntelligenceDetailActivity.class);
            intent.putExtra("intelligenceId", item.getIntelligenceid());
            startActivity(intent);
        }
    }

    /**
     * Adapter for the vertical article list; setValues swaps the list reference and redraws every
     * row.
     */
    class IntelligenceAdapter extends RecyclerView.Adapter<IntelligenceViewHolder> {

        private Context mContext;
        private LayoutInflater mInflater;
        private List<IntelligenceListBean.IntelligenceItemBean> mList;

        public IntelligenceAdapter(Context context) {
            mContext = context;
            mInflater = LayoutInflater.from(context);
        }

        public void setValues(List<IntelligenceListBean.IntelligenceItemBean> list) {
            mList = list;
            notifyDataSetChanged();
        }

        public IntelligenceListBean.IntelligenceItemBean getItem(int position) {
            return mList != null ? mList.get(position) : null;
        }

        @Override
        public IntelligenceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = mInflater.inflate(R.layout.item_index_intelligence, null);
            return new IntelligenceViewHolder(view);
        }

        @Override
        public void onBindViewHolder(IntelligenceViewHolder holder, int position) {
            IntelligenceListBean.IntelligenceItemBean item = mList.get(position);
            if (MyUtils.showImage(mContext)) {
                PicassoUtil.disPlayImage(mContext, item.getImg(), holder.itemImg);
            } else
                holder.itemImg.setImageResource(R.drawable.ic_placeholder_small);
            holder.itemTitle.setText(item.getTitle());
            holder.itemText.setText(item.getMessage());
        }

        @Override
        public int getItemCount() {
            return mList == null ? 0 : mList.size();
        }
    }

    /**
     * Unbinding nulls every bound field, which is why callbacks check mSwiper and mPager for null.
     * The banner chains stop here; a new view starts them again through load().
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Passing null removes every pending runnable and message on each handler, which ends all
        // three banner chains.
        mHandler.removeCallbacksAndMessages(null);
        mHandler2.removeCallbacksAndMessages(null);
        mHandler3.removeCallbacksAndMessages(null);
        ButterKnife.unbind(this);
    }

    /**
     * Positions the first guide step: the scan icon over the scan button and the bubble to its
     * left and 20dp lower. E.g. button x 900px and bubble width 400px give a bubble x of 500. The
     * views must already be laid out.
     */
    private void initGuide() {
        ViewHelper.setX(mIconScan, ViewHelper.getX(mScanBtn));
        ViewHelper.setY(mIconScan, ViewHelper.getY(mScanBtn));
        ViewHelper.setX(mCloudTextScan, ViewHelper.getX(mScanBtn) - mCloudTextScan.getWidth());
        ViewHelper.setY(mCloudTextScan, ViewHelper.getY(mScanBtn) + AppUtil.dipToPixels(getActivity(), 20));
        mGuideContentView.setVisibility(View.VISIBLE);
        mIconScan.setVisibility(View.VISIBLE);
        mCloudTextScan.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
