/*
 * Runs the business search screen, where a search window with a keyword field, category tiles, a
 * hot-word grid and an ad banner sits over a paged, pull-to-refresh result list. Each search entry
 * point records searchType and its keyword or category, hides the window and asks loadBusiness for
 * page 1. Load-more and refresh later reread those fields to repeat the same query for other
 * pages. Every request carries mLat and mLng, which stay 0 until LocationHelper reports a fix.
 * Results flow into BusinessAdapter, while banner pages and hot words live in mImageList and
 * hotData, which their adapters share.
 */
package com.norrazo.citydiscount;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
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
import com.norrazo.citydiscount.server.AppServer;
import com.norrazo.citydiscount.server.OnAppRequestFinished;
import com.norrazo.citydiscount.server.bean.AdBean;
import com.norrazo.citydiscount.server.bean.BusinessListBean;
import com.norrazo.citydiscount.server.bean.KeyBean;
import com.norrazo.citydiscount.utils.AppUtil;
import com.norrazo.citydiscount.utils.CustomBaseAdapter;
import com.norrazo.citydiscount.utils.LocationHelper;
import com.norrazo.citydiscount.utils.MyUtils;
import com.norrazo.citydiscount.utils.PicassoUtil;
import com.norrazo.citydiscount.widgets.GooglePoiDialog;
import com.norrazo.citydiscount.widgets.MoreListViewContainer;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity {

    @Bind(R.id.back_btn)
    ImageView backBtn;
    @Bind(R.id.et_search)
    EditText etSearch;
    @Bind(R.id.iv_search)
    ImageView ivSearch;
    @Bind(R.id.layout_food)
    LinearLayout layoutFood;
    @Bind(R.id.layout_shopping)
    LinearLayout layoutShopping;
    @Bind(R.id.layout_leisure)
    LinearLayout layoutLeisure;
    @Bind(R.id.layout_life)
    LinearLayout layoutLife;
    @Bind(R.id.layout_discounts)
    LinearLayout layoutDiscounts;
    @Bind(R.id.layout_bulk)
    LinearLayout layoutBulk;
    @Bind(R.id.layout_bianmin)
    LinearLayout layoutBianmin;
    @Bind(R.id.pager)
    ViewPager mPager;
    @Bind(R.id.pager_indicator)
    CirclePageIndicator mPagerIndicator;
    @Bind(R.id.gv_search)
    GridView gvSearch;
    @Bind(R.id.lv_search_result)
    ListView lvSearchResult;
    @Bind(R.id.layout_search_window)
    LinearLayout layoutSearchWindow;
    @Bind(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @Bind(R.id.progress_bar)
    ProgressBar progressBar;
    @Bind(R.id.relate)
    RelativeLayout relativeLayout;
    /**
     * The last category and keywords used; load-more and refresh reread them to fetch further
     * pages of the current query.
     */
    String catogaryId = "";
    String mKeywords = "";
    private BusinessAdapter mBusinessAdapter;
    private MoreListViewContainer mMoreListView;
    private LocationHelper mLocationHelper;
    /**
     * Coordinates sent with every business request; they keep their default 0 until the first
     * location callback supplies a fix.
     */
    private double mLat, mLng;
    private ImageAdapter mImageAdapter;
    /**
     * Runs the banner's self-reposting auto-advance task on the main thread.
     */
    private Handler mHandler = new Handler();
    /**
     * Banner pages, filled when the ad request returns and read by position in ImageAdapter.
     */
    private List<ImageView> mImageList = new ArrayList<>();
    /**
     * True while the result list is shown in place of the search window; onBackClick uses it to
     * reopen the window instead of finishing.
     */
    boolean isWindowHide = false;
    /**
     * Picks which request load-more and refresh rebuild; the three constants are only ever
     * compared for equality.
     */
    int searchType = SEARCH_TYPE_KEYWORDS; //5656 根据关键词搜索， 456 根据分类去搜索 ,4536根据是否有打折
    public final static int SEARCH_TYPE_KEYWORDS = 5656;
    public final static int SEARCH_TYPE_CATEGORY = 456;
    public final static int SEARCH_TYPE_DISCOUNT = 4536;
    /**
     * Hot search words from the server, indexed by both HotWordAdapter and the grid's click
     * listener.
     */
    ArrayList<String> hotData = new ArrayList<>();
    /**
     * Request code for the login started from a Special banner, matched in onActivityResult.
     */
    private final static int SPECIAL = 3;
    /**
     * Searches with whatever the field holds, without checking it for emptiness; focus is cleared
     * first so the keyboard closes.
     */
    @OnClick(R.id.iv_search)
    void onSearchClick() {
        clearEditFocus();
        seachByKeyword(etSearch.getText().toString());
    }


    /**
     * Back first undoes a search by showing the window again; only a press while the window is
     * visible finishes the activity.
     */
    @OnClick(R.id.back_btn)
    void onBackClick() {
        if (isWindowHide) {
            layoutSearchWindow.setVisibility(View.VISIBLE);
            isWindowHide = false;
        } else {
            finish();
        }
        clearEditFocus();
    }
    /**
     * Each category tile runs a category search with its own fixed id string, which load-more and
     * refresh then reuse through catogaryId.
     */
    @OnClick(R.id.layout_food)
    void onFoodClick() {
        seachCategory("86");
    }

    @OnClick(R.id.layout_shopping)
    void onShoppingClick() {
        seachCategory("83");
    }

    @OnClick(R.id.layout_leisure)
    void onLeisureClick() {
        seachCategory("84");
    }

    @OnClick(R.id.layout_life)
    void onLifeClick() {
        seachCategory("85");
    }

    /**
     * The discount tile passes 1 as the discount flag and switches searchType so later pages keep
     * that flag.
     */
    @OnClick(R.id.layout_discounts)
    void onDiscountsClick() {
        seachByDiscount(1);
    }

    @OnClick(R.id.layout_bulk)
    void onBulkClick() {
        seachCategory("");
    }

    /**
     * Shows a dialog of place types and opens MapActivity for one of the chosen types.
     */
    @OnClick(R.id.layout_bianmin)
    void onBianminClick() {
        clearEditFocus();
        new GooglePoiDialog(this).show(new GooglePoiDialog.QueryResult() {
            @Override
            public void onQuery(boolean bank, boolean hospital, boolean atm, boolean park, boolean gas) {
                // Types are collected in a fixed order and only the first is passed on. With
                // hospital and park both chosen, the map searches for hospital.
                List<String> types = new ArrayList<>();
                if (bank) {
                    types.add("bank");
                }
                if (hospital) {
                    types.add("hospital");
                }
                if (atm) {
                    types.add("atm");
                }
                if (park) {
                    types.add("park");
                }
                if (gas) {
                    types.add("gas_station");
                }
                Intent intent = new Intent(SearchActivity.this, MapActivity.class);
                intent.putExtra("search", types.get(0));
                startActivity(intent);
            }
        });
    }

    @OnClick(R.id.layout_search_window)
    void onSerchWindowClick() {
        clearEditFocus();
    }

    /**
     * The listener reports positions that count header rows, so the header count is subtracted to
     * index the adapter. With one header, tapping position 3 opens adapter item 2.
     */
    @OnItemClick(R.id.lv_search_result)
    void onItemClick(int position) {
        position -= lvSearchResult.getHeaderViewsCount();
        BusinessListBean.BusinessItemBean item = mBusinessAdapter.getItem(position);
        Intent intent = new Intent(this, BusinessActivity.class);
        intent.putExtra("businessId", item.getNewsid());
        startActivity(intent);
    }

    /**
     * Views must be bound before init, which reads them directly.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_busness_search);
        ButterKnife.bind(this);
        init();

    }

    /**
     * Wires paging, refresh, location and focus handling, then runs any search passed in the
     * keyword extra and loads the banner.
     */
    private void init() {
        mBusinessAdapter = new BusinessAdapter(this);
        mMoreListView = new MoreListViewContainer(this, lvSearchResult);
        // Load-more repeats the current query for the requested page, chosen by searchType. The
        // discount branch sends mKeywords with flag 1, matching seachByDiscount.
        mMoreListView.setContainerLoadListener(new MoreListViewContainer.ContainerLoadListener() {
            @Override
            public void onLoadMore(int page) {
                if (searchType == SEARCH_TYPE_KEYWORDS) {
                    loadBusiness("", page, mKeywords, null);
                } else if (searchType == SEARCH_TYPE_CATEGORY) {
                    loadBusiness(catogaryId, page, "", null);
                } else if (searchType == SEARCH_TYPE_DISCOUNT) {
                    loadBusiness("", page, mKeywords, 1);
                }
            }
        });
        // Pull-to-refresh reloads page 1 of the same query; loadBusiness stops the spinner when
        // page 1 returns.
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (searchType == SEARCH_TYPE_KEYWORDS) {
                    loadBusiness("", 1, mKeywords, null);
                } else if (searchType == SEARCH_TYPE_CATEGORY) {
                    loadBusiness(catogaryId, 1, "", null);
                } else if (searchType == SEARCH_TYPE_DISCOUNT) {
                    loadBusiness("", 1, mKeywords, 1);
                }
            }
        });
        // The animation adapter wraps the business adapter and needs the list view to animate rows
        // as they appear. The container then supplies it to the list.
        SwingBottomInAnimationAdapter animAdapter = new SwingBottomInAnimationAdapter(mBusinessAdapter);
        animAdapter.setAbsListView(lvSearchResult);
        mMoreListView.setAdapter(animAdapter);
        // Only the first callback matters. A non-null location is stored, and the helper is
        // stopped either way, so searches sent before it carry the default coordinates.
        mLocationHelper = new LocationHelper(this, new LocationHelper.OnLocationResult() {
            @Override
            public void onLocation(Location location, String address) {
                if (location != null) {
                    mLat = location.getLatitude();
                    mLng = location.getLongitude();
                }
                mLocationHelper.stop();
            }
        });
        mLocationHelper.start();

        // Focus on the field reopens the search window and switches to the selected icons. Losing
        // focus, as clearEditFocus causes, restores the plain ones.
        etSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    layoutSearchWindow.setVisibility(View.VISIBLE);
                    ivSearch.setImageResource(R.drawable.search_r);
                    etSearch.setBackgroundResource(R.drawable.edit_select_r);
                } else {
                    ivSearch.setImageResource(R.drawable.search);
                    etSearch.setBackgroundResource(R.drawable.edit_select);
                }
            }
        });
        // Touching the root drops field focus and hides the keyboard. Returning false leaves the
        // touch for the touched views to handle.
        relativeLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                clearEditFocus();
                return false;
            }
        });
        initHotData();
        // A non-empty keyword extra starts a keyword search at once, with the text shown in the
        // field.
        String key = getIntent().getStringExtra("keyword");
        if (!TextUtils.isEmpty(key)) {
            etSearch.setText(key);
            clearEditFocus();
            seachByKeyword(etSearch.getText().toString());
        }
        initBanner();
    }

    /**
     * Completes the Special banner flow. When the login screen returns under SPECIAL, the special
     * activity opens only if a login now exists; resultCode is not checked.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SPECIAL && AppServer.getInstance(this).haveLogin()) {
            startActivity(new Intent(this, BluePrintSpecialActivity.class));
        }
    }

    /**
     * Creates the pager adapter and indicator first, then builds one ImageView per ad when the ad
     * request returns and starts auto-advancing the pager.
     */
    private void initBanner() {
        mImageAdapter = new ImageAdapter();
        mPager.setAdapter(mImageAdapter);
        mPagerIndicator.setPageColor(0xFFCCCCCC);
        mPagerIndicator.setFillColor(0xFFFFFFFF);
        mPagerIndicator.setViewPager(mPager);
        AppServer.getInstance(this).getAd(1, new OnAppRequestFinished() {
            @Override
            public void onAppRequestFinished(int status, String msg, Object data) {

                if (data != null) {
                    List<AdBean> adBeans = (List<AdBean>) data;
                    int index = 0;
                    for (final AdBean ad : adBeans) {
                        ImageView imageView = new ImageView(SearchActivity.this);
                        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        // Images load only when MyUtils.showImage allows it; otherwise a
                        // placeholder is shown.
                        if (MyUtils.showImage(SearchActivity.this)) {
                            PicassoUtil.disPlayImage(SearchActivity.this, ad.getImg(), imageView);
                        } else {
                            imageView.setImageResource(R.drawable.ic_placeholder_big);
                        }
                        imageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // An app_fid of "0" makes the ad do nothing; otherwise its type
                                // picks the detail screen. Coupon passes the id as a string, and
                                // the other types parse it with Long.valueOf.
                                if (!("0".equals(ad.getApp_fid()))) {
                                    if (ad.getType().equals("Business")) {
                                        Intent intent = new Intent(SearchActivity.this, BusinessActivity.class);
                                        intent.putExtra("businessId", Long.valueOf(ad.getApp_fid()));
                                        startActivity(intent);
                                    } else if (ad.getType().equals("Coupon")) {
                                        Intent intent = new Intent(SearchActivity.this, CouponInfoActivity.class);
                                        intent.putExtra("couponId", ad.getApp_fid());
                                        startActivity(intent);
                                    } else if (ad.getType().equals("Discount")) {
                                        Intent intent = new Intent(SearchActivity.this, DisCountDetailActivity.class);
                                        intent.putExtra("duplicateId", Long.valueOf(ad.getApp_fid()));
                                        startActivity(intent);
                                    } else if (ad.getType().equals("Intelligence")) {
                                        Intent intent = new Intent(SearchActivity.this, IntelligenceDetailActivity.class);
                                        intent.putExtra("intelligenceId", Long.valueOf(ad.getApp_fid()));
                                        startActivity(intent);
                                    } else if (ad.getType().equals("Group")) {
                                        Intent intent = new Intent(SearchActivity.this, GiftDetailActivity.class);
                                        intent.putExtra("groupId", Long.valueOf(ad.getApp_fid()));
                                        startActivity(intent);
                                    } else if(ad.getType().equals("Special")){
                                        // Special needs a login. Without one, the user is sent to
                                        // LoginActivity for a result, and onActivityResult
                                        // continues the flow.
                                        if(!AppServer.getInstance(SearchActivity.this).haveLogin()){
                                            Toast.makeText(SearchActivity.this,"你当前正在参数晒图活动,请先登录",Toast.LENGTH_SHORT).show();
                                            startActivityForResult(new Intent(SearchActivity.this,LoginActivity.class),SPECIAL);
                                        }else{
                                            startActivity(new Intent(SearchActivity.this, BluePrintSpecialActivity.class));
                                        }
                                    }
                                }
                            }
                        });
                        mImageList.add(imageView);
                        index++;
                    }
                    // The adapter must be told the list grew before the pager shows the new pages.
                    mImageAdapter.notifyDataSetChanged();
                    if (mImageList.size() > 0) {
                        // Advances one page every 5000 ms and wraps around; with three pages,
                        // index 2 moves to (2+1)%3 = 0. The task reposts itself until mPager
                        // becomes null, as unbind sets it.
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (mPager != null) {
                                    int index = mPager.getCurrentItem();
                                    mPager.setCurrentItem((index + 1) % mImageList.size());
                                    mHandler.postDelayed(this, 5000);
                                }
                            }
                        }, 5000);
                    }

                }
            }
        });


    }


    /**
     * Hides the keyboard using the root's window token, then moves focus to the root. etSearch
     * loses focus, and its focus listener restores the unselected look.
     */
    private void clearEditFocus() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(relativeLayout.getWindowToken(), 0);
        relativeLayout.setFocusable(true);
        relativeLayout.setFocusableInTouchMode(true);
        relativeLayout.requestFocus();
    }

    /**
     * Appends the server's hot words to hotData, and only then sets the grid adapter and click
     * handler; when data is null the grid stays empty.
     */
    private void initHotData() {
        AppServer.getInstance(this).getHotKeys(new OnAppRequestFinished() {
            @Override
            public void onAppRequestFinished(int status, String msg, Object data) {
                if (data != null) {
                    List<KeyBean> list = (List<KeyBean>) data;
                    for (int i = 0; i < list.size(); i++) {
                        hotData.add(list.get(i).getKeys());
                    }
                    gvSearch.setAdapter(new HotWordAdapter());
                    gvSearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                            // The grid position indexes hotData directly, because the adapter's
                            // getItem returns null.
                            seachByKeyword(hotData.get(i));
                        }
                    });

                }

            }
        });


    }

    /**
     * Shows hotData entries as grid cells and reuses the passed-in cell view. getItem and
     * getItemId carry no data, so clicks rely on the position alone.
     */
    class HotWordAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return hotData.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            if (view == null) {
                view = getLayoutInflater().inflate(R.layout.item_search_word, null);
            }
            TextView tvWord = (TextView) view.findViewById(R.id.tv_word);
            tvWord.setText(hotData.get(i));
            return view;
        }
    }

    /**
     * searchType and catogaryId are set before the request, so a load-more on this result repeats
     * the same category.
     */
    private void seachCategory(String categoryId) {
        progressBar.setVisibility(View.VISIBLE);
        clearEditFocus();
        searchType = SEARCH_TYPE_CATEGORY;
        catogaryId = categoryId;
        layoutSearchWindow.setVisibility(View.GONE);
        loadBusiness(categoryId, 1, "", null);
        isWindowHide = true;
    }

    /**
     * Stores the keywords as the current query and requests page 1. Setting isWindowHide makes the
     * next back press reopen the window.
     */
    private void seachByKeyword(String keywords) {
        progressBar.setVisibility(View.VISIBLE);
        clearEditFocus();
        searchType = SEARCH_TYPE_KEYWORDS;
        mKeywords = keywords;
        layoutSearchWindow.setVisibility(View.GONE);
        loadBusiness("", 1, mKeywords, null);
        isWindowHide = true;
    }

    /**
     * Keeps mKeywords from any earlier keyword search, for page 1 as for load-more and refresh.
     */
    private void seachByDiscount(Integer isDiscount) {
        progressBar.setVisibility(View.VISIBLE);
        clearEditFocus();
        searchType = SEARCH_TYPE_DISCOUNT;
        layoutSearchWindow.setVisibility(View.GONE);
        loadBusiness("", 1, mKeywords, isDiscount);
        isWindowHide = true;
    }

    /**
     * Uses the banner ImageViews themselves as page keys, so isViewFromObject is an identity
     * check. instantiateItem and destroyItem add or remove the stored view at that position.
     */
    class ImageAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mImageList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(mImageList.get(position));

            return mImageList.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(mImageList.get(position));
        }
    }


    /**
     * Requests one page of businesses with the category, keywords, page, current coordinates and
     * discount flag, then updates the list and paging state. Callers pass a null isDiscount for
     * non-discount queries.
     */
    private void loadBusiness(String categoryId, final int page, String keywords, Integer isDiscount) {
        AppServer.getInstance(this).getBusinessList(categoryId, 0, 0, keywords, page, mLat, mLng, isDiscount, new OnAppRequestFinished() {
            @Override
            public void onAppRequestFinished(int status, String msg, Object data) {

                // The reply can arrive after the activity starts finishing, and then no views are
                // touched.
                if (isFinishing()) return;
                progressBar.setVisibility(View.GONE);
                BusinessListBean business = (BusinessListBean) data;
                if (page == 1) {
                    mRefreshLayout.setRefreshing(false);
                    // The status test comes first, so business is read only on success; an empty
                    // first page shows a hint toast.
                    if (status == 200 && business.getList().size() == 0) {
                        Toast.makeText(SearchActivity.this, getString(R.string.guide_search), Toast.LENGTH_SHORT).show();
                    }
                }
                boolean loadMore = true;
                int p = page;
                if (status == 200) {
                    if (page == 1) {
                        mBusinessAdapter.setValues(business.getList());
                    } else {
                        mBusinessAdapter.addValues(business.getList());
                    }
                    // Paging goes on while pages remain. With totalpage 3, page 2 leaves loadMore
                    // true and page 3 sets it false.
                    loadMore = business.getTotalpage() > page;
                } else {
                    // On failure the reported page steps back by one to the last page that did
                    // load, while loadMore stays true. A failed page 1 reports 0.
                    p = page - 1;
                    AppUtil.showToast(SearchActivity.this, msg);
                }

                mMoreListView.setLoadComplete(p, loadMore);
            }
        });
    }


    /**
     * Renders business rows, keeping each row's ViewHolder in the row's tag so recycled rows skip
     * the lookups.
     */
    class BusinessAdapter extends CustomBaseAdapter<BusinessListBean.BusinessItemBean> {
        private Handler mHandler = new Handler();

        public BusinessAdapter(Context context) {
            super(context);
        }

        @Override
        protected View getItemView(int position, BusinessListBean.BusinessItemBean value, View convertView, ViewGroup viewGroup) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_business_list, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Glide is skipped once the activity is finishing. With images off, the placeholder
            // drawable is loaded through Glide into the same view, so a recycled row replaces its
            // old picture.
            if (MyUtils.showImage(mContext)) {
                if (!isFinishing()) {
                    Glide.with(mContext).load(value.getV3_app_img())
                            .error(R.drawable.ic_empty_pic)
                            .placeholder(R.drawable.ic_empty_pic)
                            .into(holder.itemImg);
                }
            } else {
                if (!isFinishing()) {
                    Glide.with(mContext).load(R.drawable.ic_empty_pic)
                            .error(R.drawable.ic_empty_pic)
                            .placeholder(R.drawable.ic_empty_pic)
                            .into(holder.itemImg);
                }
            }

            holder.itemName.setText(value.getTitle());
            holder.itemAddress.setText(value.getAddress());
            holder.itemMeter.setText(value.getJl());
            // The branch count view hides when store_nums is 0 or less.
            if (value.getStore_nums() <= 0) {
                holder.itemSon.setVisibility(View.GONE);
            }
            // The discount mark shows only for the string "1"; any other value hides it, which
            // also resets a recycled row.
            if (value.getV3_app_isdiscount().equals("1")) {
                holder.itemDiscount.setVisibility(View.VISIBLE);
            } else {
                holder.itemDiscount.setVisibility(View.GONE);
            }

            holder.itemRatingBar.setRating(value.getStar());
            return convertView;
        }

        /**
         * Holds one row's views; the constructor binds them from the given row view.
         */
        class ViewHolder {
            @Bind(R.id.item_img)
            ImageView itemImg;
            @Bind(R.id.item_name)
            TextView itemName;
            @Bind(R.id.item_address)
            TextView itemAddress;
            @Bind(R.id.item_rating)
            RatingBar itemRatingBar;
            @Bind(R.id.item_meter)
            TextView itemMeter;
            @Bind(R.id.item_son)
            TextView itemSon;
            @Bind(R.id.item_discount)
            ImageView itemDiscount;

            public ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
