/*
 * Shows a map with four marker layers (discount businesses, businesses of a chosen category,
 * activities and nearby places of chosen types), each fetched from AppServer around mCenter, or
 * the AppConfig default when no location is known, and kept in its own Marker list. onCreate binds
 * views, asks for the map asynchronously and loads the category list; onMapReady stores the map,
 * and the first location fix, or a disabled location service, centres the camera and loads the
 * discount layer. The bottom buttons mark one button selected, show its layer and hide the others,
 * and the bar button slides the button bar off and back on screen. The first marker placed while
 * the guide preference is set moves the camera to it and triggers a delayed guide overlay.
 */
package com.norrazo.citydiscount;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.view.ViewHelper;
import com.norrazo.citydiscount.preference.AppPreference;
import com.norrazo.citydiscount.server.AppServer;
import com.norrazo.citydiscount.server.OnAppRequestFinished;
import com.norrazo.citydiscount.server.bean.ActivityCategoryBean;
import com.norrazo.citydiscount.server.bean.ActivityListBean;
import com.norrazo.citydiscount.server.bean.BusinessListBean;
import com.norrazo.citydiscount.server.bean.GooglePoiBean;
import com.norrazo.citydiscount.utils.AppUtil;
import com.norrazo.citydiscount.utils.CommonAdapter;
import com.norrazo.citydiscount.utils.LocationHelper;
import com.norrazo.citydiscount.utils.PopuWindowUtil;
import com.norrazo.citydiscount.utils.ViewHolder;
import com.norrazo.citydiscount.widgets.GooglePoiDialog;
import com.norrazo.citydiscount.widgets.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * mMap stays null until onMapReady; the discount, business and activity marker builders add
 * nothing while it is null.
 */
public class MapActivity extends BaseActivity implements OnMapReadyCallback {

    @Bind(R.id.container)
    RelativeLayout mContainer;

    @Bind(R.id.guide_content)
    View mGuideContent;

    @Bind(R.id.guide_top)
    View mGuideTop;

    @Bind(R.id.guide_bottom)
    View mGuideBottom;

    /**
     * Holds the guide text that showGuide sizes, positions and makes visible.
     */
    @Bind(R.id.cloud_icon)
    TextView mCloudText;

    @Bind(R.id.title)
    TextView mTitle;
    @Bind(R.id.bar_btn)
    Button mBarBtn;
    @Bind(R.id.bar_layout)
    View mBarLayout;
    @Bind(R.id.map_discount_btn)
    Button mMapDiscountBtn;
    @Bind(R.id.map_business_btn)
    Button mMapBusinessBtn;
    @Bind(R.id.map_activity_btn)
    Button mMapActivityBtn;
    @Bind(R.id.map_convenience_btn)
    Button mMapConvenienceBtn;


    /**
     * Tapping the guide overlay hides it.
     */
    @OnClick(R.id.guide_content)
    void onGuideContentClick(){
        mGuideContent.setVisibility(View.GONE);
    }

    @OnClick(R.id.back_btn)
    void onBackClick() {
        finish();
    }

    /**
     * The bar starts on screen; mBarAnimating blocks a new slide until the running one ends.
     */
    private boolean mBarOpen = true;
    private boolean mBarAnimating = false;

    /**
     * Slides mBarLayout and mBarBtn together by the bar's height: with a height of 120 px, closing
     * moves both y values down by 120 and opening moves them up by 120. A click while a slide is
     * running falls through both branches and does nothing.
     */
    @OnClick(R.id.bar_btn)
    void onBarClick(){
        if(popuWindowUtil != null){
            popuWindowUtil.dissMissPopu();
        }
        // Measured at click time, so a bar that has not been laid out yet (height 0) does not
        // move.
        int dis = mBarLayout.getHeight();
        if(mBarOpen && !mBarAnimating){
            // The flag is flipped before the animation starts, so it holds the target state during
            // the slide.
            mBarOpen = false;
            mBarAnimating = true;
            // With a single value, ofFloat animates from the view's current y to that target.
            ObjectAnimator anim1 = ObjectAnimator.ofFloat(mBarLayout, "y" , ViewHelper.getY(mBarLayout) + dis);
            ObjectAnimator anim2 = ObjectAnimator.ofFloat(mBarBtn, "y" , ViewHelper.getY(mBarBtn) + dis);
            AnimatorSet animSet = new AnimatorSet();
            animSet.playTogether(anim1, anim2);
            animSet.setDuration(300);
            animSet.setInterpolator(new DecelerateInterpolator());
            animSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    mBarAnimating = false;
                    // After closing, the button shows the open icon, matching what the next tap
                    // will do.
                    mBarBtn.setBackgroundResource(R.drawable.ic_map_bar_open);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
            animSet.start();
        }else{
            if(!mBarAnimating) {
                mBarOpen = true;
                mBarAnimating = true;
                ObjectAnimator anim1 = ObjectAnimator.ofFloat(mBarLayout, "y", ViewHelper.getY(mBarLayout) - dis);
                ObjectAnimator anim2 = ObjectAnimator.ofFloat(mBarBtn, "y", ViewHelper.getY(mBarBtn) - dis);
                AnimatorSet animSet = new AnimatorSet();
                animSet.playTogether(anim1, anim2);
                animSet.setDuration(300);
                animSet.setInterpolator(new DecelerateInterpolator());
                animSet.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        mBarAnimating = false;
                        mBarBtn.setBackgroundResource(R.drawable.ic_map_bar_close);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                });
                animSet.start();
            }
        }
    }

    /**
     * The first tap loads the discount list, which builds and shows the markers; later taps only
     * make the existing markers visible again. Business and activity markers are hidden and place
     * markers are taken off the map.
     */
    @OnClick(R.id.map_discount_btn)
    void onMapDiscountClick(){
        if(popuWindowUtil != null){
            popuWindowUtil.dissMissPopu();
        }
        mMapDiscountBtn.setSelected(true);
        mMapBusinessBtn.setSelected(false);
        mMapActivityBtn.setSelected(false);
        mMapConvenienceBtn.setSelected(false);
        // mDiscountList is null until a request succeeds, so after a failed load the next tap
        // requests again.
        if(mDiscountList == null){
            loadDiscountList();
        } else {
            showDiscountMark();
        }
        hideBusinessMark();
        hideActivityMark();
        removePoiMark();
    }

    /**
     * The selected state does not change here; it changes only once a category is picked in the
     * popup (loadBussinessMap). Before the categories arrive there is no popup, so the tap only
     * hides the other layers.
     */
    @OnClick(R.id.map_business_btn)
    void onMapBusinessClick(){
        hideDiscountMark();
        hideActivityMark();
        removePoiMark();
        if(popuWindowUtil!=null){
            popuWindowUtil.showPopuWindow(mContainer);
        }
    }
    /**
     * Marks the business button selected and requests that category's businesses around mCenter.
     */
    private void loadBussinessMap(ActivityCategoryBean activityCategoryBean){
        mMapBusinessBtn.setSelected(true);
        mMapDiscountBtn.setSelected(false);
        mMapActivityBtn.setSelected(false);
        mMapConvenienceBtn.setSelected(false);
        loadBusinessList(activityCategoryBean);
    }

    /**
     * Like the discount button: the list is fetched only while mActivityList is null, and
     * initActivityMarkers builds markers only once, so later taps just show them again.
     */
    @OnClick(R.id.map_activity_btn)
    void onMapActivityClick(){
        if(popuWindowUtil != null){
            popuWindowUtil.dissMissPopu();
        }
        mMapActivityBtn.setSelected(true);
       if(mActivityList == null){
           mLoadingDlg.show();
           // Falls back to the AppConfig coordinates until a location fix or onMapReady has set
           // mCenter.
           Double lat = AppConfig.DEFAULT_LAT;
           Double lng = AppConfig.DEFAULT_LNG;
           if (mCenter != null) {
               lat = mCenter.latitude;
               lng = mCenter.longitude;
           }
           AppServer.getInstance(this).getActivityList(null, 1, null, 0, lat, lng, new OnAppRequestFinished() {
               @Override
               public void onAppRequestFinished(int status, String msg , Object data) {
                   mLoadingDlg.dismiss();
                   // A status of 200 is the only success case; data is then cast to
                   // ActivityListBean, and any other status shows msg as a toast.
                   if(status == 200){
                       mActivityList = ((ActivityListBean)data).getList();
                       initActivityMarkers();
                       showActivityMark();
                   } else {
                       AppUtil.showToast(MapActivity.this , msg);
                   }
               }
           });
       } else {
           initActivityMarkers();
           showActivityMark();
       }
        mMapDiscountBtn.setSelected(false);
        mMapBusinessBtn.setSelected(false);
        mMapConvenienceBtn.setSelected(false);
        hideDiscountMark();
        hideBusinessMark();
        removePoiMark();
    }

    /**
     * Opens a dialog of place types, then hides the other three layers straight away; the place
     * search runs only once the dialog reports its choices.
     */
    @OnClick(R.id.map_convenience_btn)
    void onMapConvenienceClick(){
        if(popuWindowUtil != null){
            popuWindowUtil.dissMissPopu();
        }
        mMapConvenienceBtn.setSelected(true);
        new GooglePoiDialog(this).show(new GooglePoiDialog.QueryResult() {
            @Override
            public void onQuery(boolean bank, boolean hospital, boolean atm, boolean park, boolean gas) {
                // Each checked box adds its type string in a fixed order; with nothing checked,
                // searchMark still runs with an empty list.
                List<String> types = new ArrayList<String>();
                if(bank){types.add("bank");}
                if(hospital){types.add("hospital");}
                if(atm){types.add("atm");}
                if(park){types.add("park");}
                if(gas){types.add("gas_station");}
                searchMark(types);
            }
        });
        mMapDiscountBtn.setSelected(false);
        mMapBusinessBtn.setSelected(false);
        mMapActivityBtn.setSelected(false);
        hideDiscountMark();
        hideBusinessMark();
        hideActivityMark();
    }

    /**
     * Requests places of the given types around mCenter, or the default coordinates, and on
     * success replaces the place markers through initPoiMarkers.
     */
    private void searchMark(List<String> types) {
        mLoadingDlg.show();
        Double lat = AppConfig.DEFAULT_LAT;
        Double lng = AppConfig.DEFAULT_LNG;
        if (mCenter != null) {
            lat = mCenter.latitude;
            lng = mCenter.longitude;
        }
        AppServer.getInstance(this).getGooglePoi(lat, lng, types, new OnAppRequestFinished() {
            @Override
            public void onAppRequestFinished(int status, String msg, Object data) {
                mLoadingDlg.dismiss();
                if (status == 200) {
                    initPoiMarkers((GooglePoiBean) data);
                } else {
                    AppUtil.showToast(MapActivity.this, msg);
                }
            }
        });
    }

    private SupportMapFragment mMapFragment;
    private GoogleMap mMap;
    private LoadingDialog mLoadingDlg;

    /**
     * Emptied and refilled on each successful category load, so it holds only the latest
     * category's businesses.
     */
    private List<BusinessListBean.BusinessItemBean> mBusinessList = new ArrayList<>();

    /**
     * One list per layer; showing and hiding a layer toggles marker visibility on these lists
     * instead of rebuilding the markers.
     */
    private List<Marker> mBusinessMarkers = new ArrayList<>();
    private List<Marker> mDiscountMarkers = new ArrayList<>();
    private List<Marker> mActivityMarkers = new ArrayList<>();
    private List<Marker> mPoiMarkers = new ArrayList<>();

    /**
     * Null means not yet loaded, which the click handlers tell apart from a loaded list.
     */
    private List<ActivityListBean.ActivityItemBean> mActivityList;
    private List<BusinessListBean.BusinessItemBean> mDiscountList;

    private LatLng mCenter;
    /**
     * Only the first location fix moves the camera and starts the discount load.
     */
    private boolean mFirstIn = true;
    /**
     * The intent extra isDiscount, stored as null when absent, since -1 is the default passed to
     * getIntExtra.
     */
    private Integer mIsDiscount;
    private Handler mHandler = new Handler();

    /**
     * Starts at 0, the "all" row inserted first, so picking "all" as the first choice takes the
     * re-show branch and sends no request.
     */
    private int mCategoryPosition;
    private PopuWindowUtil popuWindowUtil;

    /**
     * ButterKnife.bind must run before any bound view is touched; getMapAsync later calls
     * onMapReady, and the category request runs in the meantime.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);
        ButterKnife.bind(this);
        mIsDiscount = getIntent().getIntExtra("isDiscount", -1);
        if (mIsDiscount == -1) {
            mIsDiscount = null;
        }
        mTitle.setText(R.string.map);
        // Starts selected, matching the discount layer that onMapReady loads first.
        mMapDiscountBtn.setSelected(true);
        mMapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        mMapFragment.getMapAsync(this);
        mLoadingDlg = new LoadingDialog(this);
        loadCaratory();
    }
    /**
     * Fetches the activity categories and, on success with non-null data, builds the popup list
     * that drives the business layer; the popup is created only once.
     */
    private void loadCaratory(){
        AppServer.getInstance(this).getActivityCategory(new OnAppRequestFinished() {
            @Override
            public void onAppRequestFinished(int status, String msg, Object data) {
                if (status == 200) {
                    if (data != null) {
                        final List<ActivityCategoryBean> categories = (List<ActivityCategoryBean>) data;
                        // Inserting "all" at index 0 shifts the server categories down by one, so
                        // list positions index straight into categories.
                        categories.add(0, new ActivityCategoryBean(MapActivity.this.getString(R.string.all), "all", ""));
                        View inflate = getLayoutInflater().inflate(R.layout.layout_popuwindow, null);
                        ListView categoryList = (ListView) inflate.findViewById(R.id.item_list);
                        categoryList.setAdapter(new CommonAdapter<ActivityCategoryBean>(MapActivity.this, categories, R.layout.layout_simple_text2) {
                            @Override
                            public void convert(ViewHolder holder, int position, ActivityCategoryBean activityCategoryBean) {
                                holder.setText(R.id.catory, activityCategoryBean.getCategory_name());
                            }
                        });
                        categoryList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // Picking the row already chosen shows its existing markers again
                                // without a new request, and leaves the popup open.
                                if (position == mCategoryPosition) {
                                    showBusinessMark();
                                } else {
                                    mCategoryPosition = position;
                                    if (position >= 0) {
                                        ActivityCategoryBean activityCategoryBean = categories.get(position);
                                        loadBussinessMap(activityCategoryBean);
                                        if (popuWindowUtil != null) {
                                            popuWindowUtil.dissMissPopu();
                                        }
                                    }
                                }

                            }
                        });
                        if (popuWindowUtil == null) {
                            // Passes a quarter and a half of the screen width, for example 270 and
                            // 540 on a 1080 px wide screen.
                            popuWindowUtil = new PopuWindowUtil(MapActivity.this, inflate, AppUtil.getScreenWidth(MapActivity.this) / 4, AppUtil.getScreenWidth(MapActivity.this) / 2, true);
                        }
                    }


                } else {
                    AppUtil.showToast(MapActivity.this, msg);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mMap != null) {
        }
    }

    /**
     * Loads the discount businesses once; when the list is already present it only builds the
     * markers if needed and shows them. Its request differs from loadBusinessList only by a null
     * category and a last argument of 1 instead of 0.
     */
    private void loadDiscountList() {
        if (mDiscountList == null) {
            mLoadingDlg.show();
            Double lat = AppConfig.DEFAULT_LAT;
            Double lng = AppConfig.DEFAULT_LNG;
            if (mCenter != null) {
                lat = mCenter.latitude;
                lng = mCenter.longitude;
            }
            AppServer.getInstance(this).getBusinessListInternal(null, 0, 0, null, 1, 30, lat, lng, 1, new OnAppRequestFinished() {
                @Override
                public void onAppRequestFinished(int status, String msg, Object data) {
                    // The loading dialog is dismissed on every response, success or not.
                    mLoadingDlg.dismiss();
                    if (status == 200) {
                        mDiscountList = ((BusinessListBean) data).getList();
                        initDiscountMarkers();
                        showDiscountMark();
                    } else {
                        AppUtil.showToast(MapActivity.this, msg);
                    }
                }
            });
        } else {
            initDiscountMarkers();
            showDiscountMark();
        }
    }

    /**
     * Runs on every category choice; a successful non-null response replaces mBusinessList and
     * rebuilds the business markers.
     */
    private void loadBusinessList(ActivityCategoryBean activityCategoryBean) {
        mLoadingDlg.show();
        Double lat = AppConfig.DEFAULT_LAT;
        Double lng = AppConfig.DEFAULT_LNG;
        if (mCenter != null) {
            lat = mCenter.latitude;
            lng = mCenter.longitude;
        }
        AppServer.getInstance(this).getBusinessListInternal(activityCategoryBean.getCategoryid(), 0, 0, null, 1, 30, lat, lng, 0, new OnAppRequestFinished() {
            @Override
            public void onAppRequestFinished(int status, String msg, Object data) {
                mLoadingDlg.dismiss();
                if (status == 200) {
                    if (data != null) {
                        mBusinessList.clear();
                        List<BusinessListBean.BusinessItemBean> list = ((BusinessListBean) data).getList();
                        mBusinessList.addAll(list);
                        initBusinessMarkers();
                    }

                } else {
                    AppUtil.showToast(MapActivity.this, msg);
                }
            }
        });
    }

    /**
     * getInfoWindow returns null, so the map keeps its default window frame and fills it with
     * getInfoContents, which inflates a fresh view showing the marker's title each time.
     */
    class MyInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {

        private Context mContext;

        public MyInfoWindowAdapter(Context context) {
            mContext = context;
        }

        @Override
        public View getInfoWindow(Marker marker) {
            return null;
        }

        @Override
        public View getInfoContents(Marker marker) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.map_info_window, null);
            TextView title = (TextView) view.findViewById(R.id.title_txt);
            title.setText(marker.getTitle());
            return view;
        }
    }

    /**
     * After one second, lays out the guide relative to the screen's vertical middle. With a 1920
     * px screen and 3 px per dp: top height is 960 − 390 = 570, bottom y is 960 + 60 = 1020 and
     * the cloud y is 960 − 930 = 30.
     */
    private void showGuide() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                int sh = AppUtil.getScreenHeight(MapActivity.this);

                ViewGroup.LayoutParams params1 = mGuideTop.getLayoutParams();
                params1.height = sh / 2 - (int) AppUtil.dipToPixels(MapActivity.this, 130);
                mGuideTop.setLayoutParams(params1);

                ViewHelper.setY(mGuideBottom, sh / 2 + AppUtil.dipToPixels(MapActivity.this, 20));

                ViewHelper.setY(mCloudText, sh / 2 - AppUtil.dipToPixels(MapActivity.this, 310));

                Spannable wordSpan = new SpannableString(MapActivity.this.getString(R.string.guide_map));
                // The spans alternate small and big sizes over characters 0–2, 2–4, 4–19, 19–23
                // and 23–24, so the guide_map text must be at least 24 characters long or setSpan
                // throws.
                wordSpan.setSpan(new AbsoluteSizeSpan((int) getResources().getDimension(R.dimen.guide_text_size_small)), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                wordSpan.setSpan(new AbsoluteSizeSpan((int) getResources().getDimension(R.dimen.guide_text_size_big)), 2, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                wordSpan.setSpan(new AbsoluteSizeSpan((int) getResources().getDimension(R.dimen.guide_text_size_small)), 4, 19, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                wordSpan.setSpan(new AbsoluteSizeSpan((int) getResources().getDimension(R.dimen.guide_text_size_big)), 19, 23, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                wordSpan.setSpan(new AbsoluteSizeSpan((int) getResources().getDimension(R.dimen.guide_text_size_small)), 23, 24, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                mCloudText.setText(wordSpan);

                // The tap overlay is hidden while the cloud text is shown.
                mGuideContent.setVisibility(View.GONE);
                mCloudText.setVisibility(View.VISIBLE);
            }
        }, 1000);
    }

    /**
     * Builds the discount markers only once; if any exist it returns at once, and visibility is
     * handled by show/hideDiscountMark.
     */
    private void initDiscountMarkers() {
        if(mDiscountMarkers.size() != 0){
            return;
        }
        boolean showGuide = true;
        if (mDiscountList != null && mDiscountList.size() > 0 && mMap != null) {
            for (BusinessListBean.BusinessItemBean item : mDiscountList) {
                Double lat = null, lng = null;
                // An item lacking either coordinate (null or empty string) gets no marker.
                if (item.getLat() != null && !item.getLat().isEmpty()) {
                    lat = Double.parseDouble(item.getLat());
                }
                if (item.getLng() != null && !item.getLng().isEmpty()) {
                    lng = Double.parseDouble(item.getLng());
                }
                if (lat != null && lng != null) {
                    Marker m = mMap.addMarker(new MarkerOptions()
                            .position(new LatLng(lat, lng))
                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_discount_marker))
                            .title(item.getTitle())
                            .snippet(item.getAddress()));
                    mDiscountMarkers.add(m);
                    // The local showGuide flag limits the guide to the first marker placed in this
                    // call; each later marker takes the else branch and hides the tap overlay.
                    if (AppPreference.getInstance(this).isGuideMapShow() && showGuide) {
                        showGuide = false;
                        m.showInfoWindow();
                        // Zoom level 14 is also used when centring on the user's location.
                        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(m.getPosition(), 14));
                        showGuide();
                        AppPreference.getInstance(this).setGuideMapShow();
                    }else{
                        mGuideContent.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * Unlike the discount and activity builders, this one rebuilds on every call: it removes the
     * old markers from the map first. An empty list or a missing map hides the existing markers
     * instead.
     */
    private void initBusinessMarkers() {
        boolean showGuide = true;
        if (mBusinessList != null && mBusinessList.size() > 0 && mMap != null) {
            for (Marker m : mBusinessMarkers) {
                m.remove();
            }
            mBusinessMarkers.clear();
            for (BusinessListBean.BusinessItemBean item : mBusinessList) {
                Double lat = null, lng = null;
                // A latitude that fails to parse skips the item through continue.
                try {
                    if (item.getLat() != null && !item.getLat().isEmpty()) {
                        lat = Double.parseDouble(item.getLat());
                    }
                } catch (Exception e) {
                    continue;
                }
                if (item.getLng() != null && !item.getLng().isEmpty()) {
                    lng = Double.parseDouble(item.getLng());
                }
                if (lat != null && lng != null) {
                    Marker m = mMap.addMarker(new MarkerOptions()
                            .position(new LatLng(lat, lng))
                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_business_marker))
                            .title(item.getTitle())
                            .snippet(item.getAddress()));
                    mBusinessMarkers.add(m);
                    if (AppPreference.getInstance(this).isGuideMapShow() && showGuide) {
                        showGuide = false;
                        m.showInfoWindow();
                        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(m.getPosition(), 14));
                        showGuide();
                        AppPreference.getInstance(this).setGuideMapShow();
                    }else{
                        mGuideContent.setVisibility(View.GONE);
                    }
                }
            }
        } else {
            hideBusinessMark();
        }
    }

    /**
     * Built once like the discount markers; later calls return at once and rely on
     * showActivityMark.
     */
    private void initActivityMarkers() {
        if(mActivityMarkers.size() != 0){
            return ;
        }
        boolean showGuide = true;
        if (mActivityList != null && mActivityList.size() > 0 && mMap != null) {
            for (ActivityListBean.ActivityItemBean item : mActivityList) {
                Double lat = null, lng = null;
                try {
                    if (item.getLat() != null && !item.getLat().isEmpty()) {
                        lat = Double.parseDouble(item.getLat());
                    }
                } catch (Exception e) {
                    continue;
                }
                if (item.getLng() != null && !item.getLng().isEmpty()) {
                    lng = Double.parseDouble(item.getLng());
                }
                if (lat != null && lng != null) {
                    Marker m = mMap.addMarker(new MarkerOptions()
                            .position(new LatLng(lat, lng))
                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_activity_marker))
                            .title(item.getTitle())
                            .snippet(item.getAddress()));
                    mActivityMarkers.add(m);
                    if (AppPreference.getInstance(this).isGuideMapShow() && showGuide) {
                        showGuide = false;
                        m.showInfoWindow();
                        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(m.getPosition(), 14));
                        showGuide();
                        AppPreference.getInstance(this).setGuideMapShow();
                    }else{
                        mGuideContent.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * Replaces the place markers only when the response has results; an empty result leaves the
     * previous ones on the map. Unlike the other builders it uses mMap without a null check.
     */
    private void initPoiMarkers(GooglePoiBean poiBean) {
        if (poiBean != null && poiBean.getResults().size() > 0) {
            removePoiMark();
            mPoiMarkers.clear();
            for (GooglePoiBean.PoiResult result : poiBean.getResults()) {
                BitmapDescriptor pin = null;
                // The first match in the order bank, hospital, atm, park, gas_station picks the
                // pin: a place typed both atm and bank gets the bank pin, and one matching none
                // keeps a null icon.
                if (result.getTypes().contains("bank")) {
                    pin = BitmapDescriptorFactory.fromResource(R.drawable.ic_bank_marker);
                } else if (result.getTypes().contains("hospital")) {
                    pin = BitmapDescriptorFactory.fromResource(R.drawable.ic_hospital_marker);
                } else if (result.getTypes().contains("atm")) {
                    pin = BitmapDescriptorFactory.fromResource(R.drawable.ic_atm_marker);
                } else if (result.getTypes().contains("park")) {
                    pin = BitmapDescriptorFactory.fromResource(R.drawable.ic_park_marker);
                } else if (result.getTypes().contains("gas_station")) {
                    pin = BitmapDescriptorFactory.fromResource(R.drawable.ic_gas_marker);
                }
                Marker m = mMap.addMarker(new MarkerOptions()
                        .position(new LatLng(result.getGeometry().getLocation().getLat(), result.getGeometry().getLocation().getLng()))
                        .icon(pin)
                        .title(result.getName())
                        .snippet(result.getVicinity()));
                mPoiMarkers.add(m);
            }
        }
    }

    /**
     * Takes the markers off the map but leaves them in mPoiMarkers; initPoiMarkers clears the list
     * before adding new ones.
     */
    private void removePoiMark(){
        if (mPoiMarkers.size() > 0) {
            for (Marker m : mPoiMarkers) {
                m.remove();
            }
        }
    }

    /**
     * The show and hide helpers below only change visibility, so the markers and their lists
     * survive switching layers.
     */
    private void showBusinessMark() {
        if (mBusinessMarkers.size() > 0) {
            for (Marker marker : mBusinessMarkers) {
                marker.setVisible(true);
            }
        }
    }

    private void hideBusinessMark() {
        if (mBusinessMarkers.size() > 0) {
            for (Marker marker : mBusinessMarkers) {
                marker.setVisible(false);
            }
        }
    }

    private void showDiscountMark() {
        if (mDiscountMarkers.size() > 0) {
            for (Marker marker : mDiscountMarkers) {
                marker.setVisible(true);
            }
        }
    }

    private void hideDiscountMark() {
        if (mDiscountMarkers.size() > 0) {
            for (Marker marker : mDiscountMarkers) {
                marker.setVisible(false);
            }
        }
    }

    private void showActivityMark() {
        if (mActivityMarkers.size() > 0) {
            for (Marker marker : mActivityMarkers) {
                marker.setVisible(true);
            }
        }
    }

    private void hideActivityMark() {
        if (mActivityMarkers.size() > 0) {
            for (Marker marker : mActivityMarkers) {
                marker.setVisible(false);
            }
        }
    }

    /**
     * Wires the map's info windows and location, then either waits for the first location fix or,
     * when location is off, centres on the default coordinates and loads the discount layer at
     * once.
     */
    @Override
    public void onMapReady(final GoogleMap googleMap) {
        mMap = googleMap;
        mMap.setInfoWindowAdapter(new MyInfoWindowAdapter(this));
        mMap.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
            @Override
            public void onInfoWindowClick(Marker marker) {
                // Without a known centre, the route origin is 0,0.
                double lat = 0, lng = 0;
                if (mCenter != null) {
                    lat = mCenter.latitude;
                    lng = mCenter.longitude;
                }
                // The directions URL runs from mCenter to the tapped marker and opens in
                // WebActivity under the navigation title.
                String url = "http://maps.google.com/maps?saddr=" + lat + "," + lng
                        + "&daddr=" + marker.getPosition().latitude + "," + marker.getPosition().longitude;
                String title = MapActivity.this.getString(R.string.navigation);
                Intent intent = new Intent(MapActivity.this, WebActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("title", title);
                MapActivity.this.startActivity(intent);
            }
        });
        // setMyLocationEnabled needs location permission granted at runtime.
        mMap.setMyLocationEnabled(true);
        mMap.setOnMyLocationChangeListener(new GoogleMap.OnMyLocationChangeListener() {
            @Override
            public void onMyLocationChange(Location location) {
                // Every fix updates mCenter, so later requests search around the newest position.
                mCenter = new LatLng(location.getLatitude(), location.getLongitude());
                if (mFirstIn) {
                    mFirstIn = false;
                    mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(mCenter, 14));
                    loadDiscountList();
                }
            }
        });
        if (!LocationHelper.isLocationEnabled(this)) {
            mCenter = new LatLng(AppConfig.DEFAULT_LAT, AppConfig.DEFAULT_LNG);
            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(mCenter, 14));
            loadDiscountList();
        }
        // A single place type passed in is searched once the map exists to take its markers.
        // Without a fix yet, the default coordinates are used.
        String search = getIntent().getStringExtra("search");
        // Runs after the map is stored, so initPoiMarkers can add the returned markers.
        if (!TextUtils.isEmpty(search)) {
            List<String> types = new ArrayList<>();
            types.add(search);
            searchMark(types);
        }
    }
}
