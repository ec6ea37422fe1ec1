/*
 * Shows a discount listing screen with a timed banner pager and dot indicator, a horizontal strip
 * of category tabs, and a paged item list with pull-to-refresh and load-more. onCreate binds the
 * views and builds the list and banner adapters, then starts a location lookup. The first location
 * result sets mLat/mLng and asks MoreListViewContainer for page 1, and its load-more callback
 * feeds loadActivities. Categories and banners load at the same time through AppServer callbacks.
 * A tab tap changes mCategoryId and mSty and reloads page 1, so these fields and the coordinates
 * drive every list request.
 */
package com.norrazo.citydiscount;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.bumptech.glide.Glide;
import com.nhaarman.listviewanimations.appearance.simple.SwingBottomInAnimationAdapter;
import com.viewpagerindicator.CirclePageIndicator;
import com.norrazo.citydiscount.adapter.ImageAdapter;
import com.norrazo.citydiscount.server.AppServer;
import com.norrazo.citydiscount.server.OnAppRequestFinished;
import com.norrazo.citydiscount.server.bean.ActivityBanner;
import com.norrazo.citydiscount.server.bean.ActivityCategoryBean;
import com.norrazo.citydiscount.server.bean.ActivityListBean;
import com.norrazo.citydiscount.utils.AppUtil;
import com.norrazo.citydiscount.utils.CustomBaseAdapter;
import com.norrazo.citydiscount.utils.LocationHelper;
import com.norrazo.citydiscount.utils.MyUtils;
import com.norrazo.citydiscount.utils.PicassoUtil;
import com.norrazo.citydiscount.widgets.LoadingDialog;
import com.norrazo.citydiscount.widgets.MoreListViewContainer;

import java.util.ArrayList;
import java.util.List;

public class DisCountActivity extends BaseActivity {

    @Bind(R.id.pager)
    ViewPager mPager;
    @Bind(R.id.list)
    ListView mListView;
    @Bind(R.id.pager_indicator)
    CirclePageIndicator mPagerIndicator;
    @Bind(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @Bind(R.id.container)
    LinearLayout mContainer;
    @Bind(R.id.banner_container)
    RelativeLayout mBannerContainer;

    private MoreListViewContainer mMoreListView;
    private ActivityAdapter mActivityAdapter;
    private LoadingDialog mLoadingDlg;

    /**
     * Starts as "new" to match the first tab, which initScrollHorient preselects.
     */
    private String mSty = "new";
    /**
     * Stays null until a category tab is tapped, so the first list request carries no category.
     */
    private String mCategoryId = null;

    /**
     * Default coordinates are kept when the location callback delivers null.
     */
    private Double mLat = AppConfig.DEFAULT_LAT;
    private Double mLng = AppConfig.DEFAULT_LNG;

    /**
     * This same list instance is handed to ImageAdapter in initBanner, so the banner code refills
     * it in place and only needs notifyDataSetChanged.
     */
    private List<ImageView> mImageList = new ArrayList<>();
    /**
     * Set once a banner advance chain is posted, so later banner reloads don't start a second
     * chain.
     */
    private boolean mBannerRecycling;
    private LocationHelper mLocationHelper;
    private ImageAdapter mImageAdapter;

    /**
     * Request code of the login launched from a "Special" banner; onActivityResult compares
     * against it.
     */
    private static final int SPECIAL = 3;

    @OnClick(R.id.back_btn)
    void onBackClick(){
        finish();
    }

    /**
     * ButterKnife passes the raw list position, which includes header views.
     */
    @OnItemClick(R.id.list)
    void onItemClick(int position){
        // Example: with one header, raw position 3 becomes item 2. A tap on a header gives a
        // negative value and opens nothing.
        position -= mListView.getHeaderViewsCount();
        if(position >= 0){
            ActivityListBean.ActivityItemBean item = mActivityAdapter.getItem(position);
            Intent intent = new Intent(this, DisCountDetailActivity.class);
            intent.putExtra("duplicateId", item.getDuplicateid());
            startActivity(intent);
        }
        // A negative position matches no item, so the call then clears every item's selection.
        setSelectTable(position);
    }

    /**
     * Marks only the item at _index as selected, and getItemView paints that row highlighted. The
     * Runnable is called with run() and not on a thread, so the work is done inline on the
     * caller's thread. An empty list changes nothing.
     */
    private void setSelectTable(final int _index){
        new Runnable(){
            @Override
            public void run() {
                List<ActivityListBean.ActivityItemBean> _values = mActivityAdapter.getValues();
                if(!_values.isEmpty()){
                    for(int i = 0 ; i < _values.size() ; i++){
                        ActivityListBean.ActivityItemBean _activityItemBean = _values.get(i);
                        if(i == _index){
                            _activityItemBean.setSelected(true);
                        } else{
                            _activityItemBean.setSelected(false);
                        }
                        _values.set(i, _activityItemBean);
                    }
                    // notifyDataSetChanged must run on the UI thread, where this already runs.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if(mActivityAdapter != null){
                                mActivityAdapter.notifyDataSetChanged();
                            }
                        }
                    });
                }
            }
        }.run();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discount);
        mLoadingDlg = new LoadingDialog(this);
        // The dialog stays up until a list response arrives, because loadActivities dismisses it.
        mLoadingDlg.show();
        // Must follow setContentView so that the bound ids exist in the view tree.
        ButterKnife.bind(this);

        // Pull-to-refresh reloads only the categories and the banner. The spinner is cleared by a
        // banner result or by a page-1 list result.
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }
        });
        mRefreshLayout.setColorSchemeResources(R.color.color_red_dark);
        // The container takes over paging: load(1) starts page 1, and onLoadMore passes the next
        // page number to loadActivities.
        mMoreListView = new MoreListViewContainer(this, mListView);
        mMoreListView.setContainerLoadListener(new MoreListViewContainer.ContainerLoadListener() {
            @Override
            public void onLoadMore(int page) {
                loadActivities(page);
            }
        });
        mActivityAdapter = new ActivityAdapter(this);
        // The list gets the animating wrapper, while mActivityAdapter keeps the data, so all data
        // updates go through mActivityAdapter.
        SwingBottomInAnimationAdapter animAdapter = new SwingBottomInAnimationAdapter(mActivityAdapter);
        animAdapter.setAbsListView(mListView);
        mMoreListView.setAdapter(animAdapter);

        // initBanner must come first, because the indicator's setViewPager needs the pager to
        // already have an adapter.
        initBanner();
        initPagerIndicator();

        // The first list load waits for this callback, so the request uses the device location
        // when one is available.
        mLocationHelper = new LocationHelper(this, new LocationHelper.OnLocationResult() {
            @Override
            public void onLocation(Location location, String address) {
                if(location != null){
                    mLat = location.getLatitude();
                    mLng = location.getLongitude();
                }
                //load data
                mMoreListView.load(1);
                // Stopping after the first result makes the list load once, not once per location
                // update.
                mLocationHelper.stop();
            }
        });
        mLocationHelper.start();
        // Categories and banners are requested right away, without waiting for the location.
        initData();
    }

    /**
     * Advances the banner one page every 5000 ms and wraps after the last one. With 4 images,
     * index 3 goes to (3+1)%4 = 0. Does nothing when there are no images or the chain already
     * runs, since a reload refills the same list.
     */
    private void recycleBanner(){
        if(mImageList.size() > 0 && !mBannerRecycling){
            mBannerRecycling = true;
            mPager.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(mPager != null && !isDestory()){
                        int index = mPager.getCurrentItem();
                        mPager.setCurrentItem((index + 1) % mImageList.size());
                        // The runnable re-posts itself, so one instance drives every later
                        // advance.
                        mPager.postDelayed(this, 5000);
                    }
                }
            }, 5000);
        }
    }

    /**
     * Called both from onCreate and on pull-to-refresh. It reloads tabs and banners but not the
     * item list.
     */
    private void initData(){
        loadCategory();
        loadBanner();
    }

    private void loadBanner(){
        loadBannerNetwork();
    }

    private void loadBannerNetwork(){
        AppServer.getInstance(this).getActivityBanner(new OnAppRequestFinished() {
            @Override
            public void onAppRequestFinished(int status, String msg, Object data) {
                // Any response clears the refresh spinner. An empty list keeps the banners already
                // shown, and a failure hides the whole banner area.
                if(mRefreshLayout.isRefreshing()){
                    mRefreshLayout.setRefreshing(false);
                }
                if(status == 200){
                    if(data != null){
                        // With status 200 the callback's data is expected to be a List of
                        // ActivityBanner.
                        List<ActivityBanner> _data = (List<ActivityBanner>)data;
                        if(!_data.isEmpty()){
                            setBannerAndIndicaterData(_data);
                        }
                    }
                } else{
                    AppUtil.showToast(DisCountActivity.this, msg);
                    mBannerContainer.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Rebuilds one ImageView per banner in the shared list, then refreshes the pager and makes
     * sure the timer runs.
     */
    private void setBannerAndIndicaterData(List<ActivityBanner> _data){
        ViewGroup.LayoutParams params = mPagerIndicator.getLayoutParams();
        // The indicator gets 18dp per dot. Example: 4 banners give 72dp, converted to pixels.
        params.width = _data.size() * (int) AppUtil.dipToPixels(this, 18);
        mPagerIndicator.setLayoutParams(params);

        // Clearing first stops a refresh from adding the new banners after the old ones.
        mImageList.clear();
        for(final ActivityBanner item : _data){
            ImageView imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // When MyUtils.showImage returns false, a fixed placeholder replaces the remote image.
            if(MyUtils.showImage(this)){
                PicassoUtil.disPlayImage(this, item.getImg(), imageView);
            } else{
                imageView.setImageResource(R.drawable.ic_placeholder_big);
            }
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // An app_fid of "0" makes the banner do nothing on tap. Any type not handled
                    // below is also ignored.
                    if(!"0".equals(item.getApp_fid())){
                        if(item.getType().equals("Business")){
                            Intent intent = new Intent(DisCountActivity.this, BusinessActivity.class);
                            // Business, Discount, Intelligence and Group pass the fid as a Long,
                            // so the fid must be numeric for these types, while Coupon passes the
                            // string unchanged.
                            intent.putExtra("businessId", Long.valueOf(item.getApp_fid()));
                            startActivity(intent);
                        }else if(item.getType().equals("Coupon")){
                            Intent intent = new Intent(DisCountActivity.this, CouponInfoActivity.class);
                            intent.putExtra("couponId", item.getApp_fid());
                            startActivity(intent);
                        }else if(item.getType().equals("Discount")){
                            Intent intent = new Intent(DisCountActivity.this, DisCountDetailActivity.class);
                            intent.putExtra("duplicateId", Long.valueOf(item.getApp_fid()));
                            startActivity(intent);
                        }else if(item.getType().equals("Intelligence")){
                            Intent intent = new Intent(DisCountActivity.this, IntelligenceDetailActivity.class);
                            intent.putExtra("intelligenceId", Long.valueOf(item.getApp_fid()));
                            startActivity(intent);
                        }else if(item.getType().equals("Group")){
                            Intent intent = new Intent(DisCountActivity.this, GiftDetailActivity.class);
                            intent.putExtra("groupId", Long.valueOf(item.getApp_fid()));
                            startActivity(intent);
                        }else if(item.getType().equals("Special")){
                            // A Special banner needs a login. Without one, login runs for result
                            // SPECIAL and onActivityResult continues from there.
                            if(!AppServer.getInstance(DisCountActivity.this).haveLogin()){
                                Toast.makeText(DisCountActivity.this, R.string.please_login_while_join_in, Toast.LENGTH_SHORT).show();
                                startActivityForResult(new Intent(DisCountActivity.this, LoginActivity.class), SPECIAL);
                            } else {
                                startActivity(new Intent(DisCountActivity.this, BluePrintSpecialActivity.class));
                            }
                        }
                    }
                }
            });
            mImageList.add(imageView);
        }
        // The adapter is set in onCreate before any network result, so the pager sees the refilled
        // list.
        if(mImageAdapter != null){
            mImageAdapter.notifyDataSetChanged();
        }
        recycleBanner();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked; the current login state decides whether the special
        // screen opens.
        if(requestCode == SPECIAL){
            //登录返回
            if(AppServer.getInstance(this).haveLogin()){
                startActivity(new Intent(this, BluePrintSpecialActivity.class));
            }
        }
    }

    private void initBanner() {
        mImageAdapter = new ImageAdapter(mImageList);
        mPager.setAdapter(mImageAdapter);
    }

    private void initPagerIndicator(){
        mPagerIndicator.setFillColor(getResources().getColor(R.color.color_red_dark));
        mPagerIndicator.setPageColor(getResources().getColor(R.color.color_white));
        // A stroke color of 0 is fully transparent ARGB, so the dots have no visible outline.
        mPagerIndicator.setStrokeColor(0);
        mPagerIndicator.setRadius(8);
        mPagerIndicator.setViewPager(mPager);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private void loadCategory(){
        loadCatoryNetWork();
    }

    /**
     * On success the tabs are rebuilt. On failure only a toast appears and any existing tabs stay.
     */
    private void loadCatoryNetWork(){
        AppServer.getInstance(this).getActivityCategory(new OnAppRequestFinished() {
            @Override
            public void onAppRequestFinished(int status, String msg, Object data) {
                if(status == 200){
                    if(data != null){
                        initScrollHorient((List<ActivityCategoryBean>)data);
                    }
                } else{
                    AppUtil.showToast(DisCountActivity.this, msg);
                }
            }
        });
    }

    /**
     * Builds one tab view per category in mContainer, whose child index matches the _data index.
     */
    private void initScrollHorient(final List<ActivityCategoryBean> _data){
        // Inserting "hot" at 0 and then "new" at 0 gives the order new, hot, then the server
        // categories.
        _data.add(0 , new ActivityCategoryBean(getString(R.string.hotest), "hot" , ""));   //add 两个状态
        _data.add(0 , new ActivityCategoryBean(getString(R.string.newest), "new", "")); //add 两个状态
        // Runs on its own thread and returns at once, so the loop below doesn't wait for it.
        reActData(_data);
        if(!_data.isEmpty()){
            // Clearing old tabs keeps child positions aligned with _data indexes after a reload.
            mContainer.removeAllViews();
            for(int i = 0 ; i < _data.size() ; i++){
                View _inflate = getLayoutInflater().inflate(R.layout.layout_simple_text, null);
                final TextView _catatory = (TextView) _inflate.findViewById(R.id.catory);
                _catatory.setText(_data.get(i).getCategory_name());
                // The first tab ("new") starts selected, matching the default mSty.
                if(i == 0){
                    _catatory.setSelected(true);
                }
                _inflate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        _catatory.setSelected(true);
                        // Walks every tab, so only the tapped one stays selected. Its index i is
                        // also used to read its category id and sty from _data.
                        for(int i = 0 ; i < mContainer.getChildCount() ; i++){
                            View _childAt = mContainer.getChildAt(i);
                            if(_childAt.equals(_catatory)){
                                _childAt.setSelected(true);
                                mCategoryId = _data.get(i).getCategoryid();
                                mSty = _data.get(i).getSty();
                                // Every tab change reloads from page 1 with the new filter and
                                // shows the loading dialog again.
                                loadActivities(1);
                                mLoadingDlg.show();
                            } else{
                                _childAt.setSelected(false);
                            }
                        }
                    }
                });

                mContainer.addView(_inflate);
            }
        }
    }

    /**
     * Copies each server category's name into its category field. The two added tabs are skipped,
     * recognised by their localized names. synchronized covers only starting the thread, not the
     * copying work.
     */
    private synchronized void reActData(final List<ActivityCategoryBean> _data){
        new Thread(){
            @Override
            public void run() {
                for(int i = 0 ; i < _data.size() ; i++){
                    ActivityCategoryBean _activityCategoryBean = _data.get(i);
                    if(!_activityCategoryBean.getCategory_name().equals(getResources().getString(R.string.hotest))
                            && !_activityCategoryBean.getCategory_name().equals(getResources().getString(R.string.newest))){
                        _activityCategoryBean.setCategory(_activityCategoryBean.getCategory_name());
                        _data.set(i, _activityCategoryBean);
                    }
                }
            }
        }.start();
    }

    private void loadActivities(final int page){
        // Each request uses the current category, sty and coordinates, so a tab change or a
        // location result changes what the next page returns.
        AppServer.getInstance(this).getActivityList(mCategoryId, page, mSty, 0, mLat, mLng, new OnAppRequestFinished() {
            @Override
            public void onAppRequestFinished(int status, String msg, Object data) {
                // Responses arriving after the screen starts closing are dropped, so views aren't
                // touched then.
                if(isFinishing()){
                    // 界面已经关闭
                    return;
                }
                if(page == 1){
                    // Page 1 comes both from a tab change and from the first load, and either one
                    // stops a running refresh spinner.
                    mRefreshLayout.setRefreshing(false);
                }
                int completePage = page;
                boolean loadMore = true;
                if(status == 200){
                    ActivityListBean activityListBean = (ActivityListBean)data;
                    if(page == 1){
                        // Page 1 replaces the items and later pages append to them.
                        mActivityAdapter.setValues(activityListBean.getList());
                    }else{
                        mActivityAdapter.addValues(activityListBean.getList());
                    }
                    //已经到最后一页,就显示没有更多了
                    if(activityListBean.getTotalpage() <= page){
                        loadMore = false;
                    }
                }else{
                    // On failure the page before this one is reported as the last completed one.
                    // Example: a failed page 2 reports 1.
                    completePage = page - 1;
                    AppUtil.showToast(DisCountActivity.this, msg);
                }
                // The dialog is dismissed for both success and failure.
                mLoadingDlg.dismiss();
                mMoreListView.setLoadComplete(completePage, loadMore);
            }
        });
    }

    class ActivityAdapter extends CustomBaseAdapter<ActivityListBean.ActivityItemBean> {

        public ActivityAdapter(Context context) {
            super(context);
        }

        /**
         * Reuses recycled rows through the ViewHolder stored in the row tag. Both branches below
         * set every styled property, so a reused row never keeps another item's highlight.
         */
        @Override
        protected View getItemView(int position,
                                   ActivityListBean.ActivityItemBean value, View convertView, ViewGroup viewGroup) {
            ViewHolder holder;
            if(convertView == null){
                convertView = mInflater.inflate(R.layout.item_activity_list, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            }else{
                holder = (ViewHolder) convertView.getTag();
            }
            if(value.isSelected()) {
                convertView.setBackgroundColor(getResources().getColor(R.color.color_black_light));
                holder.mCommentTv.setTextColor(getResources().getColor(R.color.color_white));
                holder.itemTitle.setTextColor(getResources().getColor(R.color.color_white));
                holder.mCommentTv.setSelected(true);
                holder.mStrike.setVisibility(View.VISIBLE);
            } else{
                holder.mCommentTv.setTextColor(getResources().getColor(R.color.color_gray));
                holder.mCommentTv.setSelected(false);
                holder.itemTitle.setTextColor(getResources().getColor(R.color.color_black));
                convertView.setBackgroundColor(getResources().getColor(R.color.color_white));
                holder.mStrike.setVisibility(View.GONE);

            }
            if(MyUtils.showImage(mContext)){
                // Glide loads are skipped while the activity is finishing.
                if(!isFinishing()) {
                    Glide.with(mContext).load(value.getV3_app_img())
                            .placeholder(R.drawable.ic_empty_pic).error(R.drawable.ic_empty_pic)
                            .into(holder.itemImg);
                }
            }else{
                if(!isFinishing()) {
                    // With images turned off, the placeholder is still loaded so that a reused row
                    // drops its old picture.
                    Glide.with(mContext).load(R.drawable.ic_empty_pic)
                            .placeholder(R.drawable.ic_empty_pic).error(R.drawable.ic_empty_pic)
                            .into(holder.itemImg);
                }
            }
            holder.itemTitle.setText(value.getTitle());
            holder.mCommentTv.setText(String.valueOf(value.getReview_nums()));
            // The hot label shows only when ishot is exactly 1.
            if(value.getIshot() == 1){
                holder.mHotTv.setVisibility(View.VISIBLE);
            } else{
                holder.mHotTv.setVisibility(View.GONE);
            }
            holder.itemNote.setVisibility(View.VISIBLE);
            holder.itemNote.setText(value.getNote());

            // setTextIfvisible hides the price when it renders as "$ 0.00". Example: price "0.00"
            // gives "$ 0.00" and the view is hidden.
            setTextIfvisible(holder.mItemPrice , "$ " + value.getPrice());

            setTextIfvisible(holder.mMarketItemPrice, "$ " + value.getMarket_price());

            setTextIfvisible(holder.mFrom, value.getComefrom());

            return convertView;
        }

        /**
         * Hides the view when the text is empty or exactly "$ 0.00"; otherwise shows it with
         * trimmed text. Only the market-price view, found by its id, is drawn struck through.
         */
        private void setTextIfvisible(TextView v , String _s){
            if(TextUtils.isEmpty(_s) || "$ 0.00".equals(_s)){
                v.setVisibility(View.GONE);
            }else{
                v.setVisibility(View.VISIBLE);
                if(v.getId() == R.id.item_market_price){
                    v.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                }
                v.setText(_s.toString().trim());
            }
        }

        class ViewHolder{

            @Bind(R.id.strike)
            ImageView mStrike;
            @Bind(R.id.item_img)
            ImageView itemImg;
            @Bind(R.id.item_title)
            TextView itemTitle;
            @Bind(R.id.item_note)
            TextView itemNote;
            @Bind(R.id.ping_tv)
            TextView mCommentTv;
            @Bind(R.id.hot_tv)
            TextView mHotTv;

            @Bind(R.id.item_price)
            TextView mItemPrice;
            @Bind(R.id.item_market_price)
            TextView mMarketItemPrice;
            @Bind(R.id.item_from)
            TextView mFrom;
            /**
             * Binds the row's nine views through the generated ViewHolder binder.
             */
            public ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
