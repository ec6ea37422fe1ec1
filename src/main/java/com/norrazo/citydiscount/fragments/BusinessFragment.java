/*
 * Shows a paged, pull-to-refresh list of businesses around the device, and can switch into a
 * search-result mode with a back button and preset conditions. Each load starts in locate(), which
 * takes one location fix and then asks the MoreListViewContainer for page 1. The container's load
 * listener turns page numbers into loadBusiness calls, whose answers replace or extend the adapter
 * rows and tell the container whether more pages remain. The conditions and coordinates are fields
 * shared by these steps, so setSearchCondition must run before a load to affect it.
 */
package com.norrazo.citydiscount.fragments;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.norrazo.citydiscount.BusinessActivity;
import com.norrazo.citydiscount.BusinessListActivity;
import com.norrazo.citydiscount.MapActivity;
import com.norrazo.citydiscount.R;
import com.norrazo.citydiscount.SearchActivity;
import com.norrazo.citydiscount.server.AppServer;
import com.norrazo.citydiscount.server.OnAppRequestFinished;
import com.norrazo.citydiscount.server.bean.BusinessListBean;
import com.norrazo.citydiscount.utils.AppUtil;
import com.norrazo.citydiscount.utils.CustomBaseAdapter;
import com.norrazo.citydiscount.utils.LocationHelper;
import com.norrazo.citydiscount.utils.MyUtils;
import com.norrazo.citydiscount.widgets.AdvanceSearchDialog;
import com.norrazo.citydiscount.widgets.MoreListViewContainer;

/**
 * Businesses tab: the paged list of businesses near the user, with pull-to-refresh. Its advanced
 * search opens BusinessListActivity, which shows this fragment again in search mode with the
 * chosen conditions.
 */
public class BusinessFragment extends BaseFragment {

    /**
     * Server sort values for AdvanceSearchDialog's sort rows: distance, popularity, score.
     */
    private static final int[] SORTS = new int[]{1, 4, 2};
    /**
     * Meters for AdvanceSearchDialog's distance rows; row 0 is "all".
     */
    private static final int[] METERS = new int[]{0, 100, 500, 1000, 3000, 5000, 10000, 20000, 30000};

    private SwipeRefreshLayout mRefreshLayout;
    private MoreListViewContainer mMoreListView;
    private BusinessAdapter mBusinessAdapter;
    private LocationHelper mLocationHelper;
    private View mBackBtn;
    private View mBarButtons;
    private TextView mTitle;

    /**
     * These stay null until a fix arrives and are then sent as they are; a later fix that fails
     * keeps the previous coordinates rather than clearing them.
     */
    private Double mLat, mLng;
    private boolean mSearchMode = false;
    /**
     * Both are indexes, not server values: mDistance picks from METERS (0 to 8) and mSort from
     * SORTS (0 to 2). Anything outside those ranges makes loadBusiness throw
     * ArrayIndexOutOfBoundsException. Left at 0, they mean every distance and sort value 1.
     */
    private int mDistance;
    private int mSort;
    /**
     * Passed unchanged to the business list request, and null until setSearchCondition supplies
     * them.
     */
    private String mKey;
    private String mCategoryId;

    /**
     * Works on views found in onCreateView, so calling it before the view exists throws
     * NullPointerException. It only switches the bar and the title; the list is not reloaded.
     */
    public void setSearchMode(boolean searchMode) {
        mSearchMode = searchMode;
        mBackBtn.setVisibility(searchMode ? View.VISIBLE : View.GONE);
        mBarButtons.setVisibility(searchMode ? View.GONE : View.VISIBLE);
        mTitle.setText(searchMode ? R.string.search_result : R.string.tab_business);
    }

    /**
     * Only stores the values, which the next loadBusiness reads, so they must be set before
     * onActivityCreated starts the first load, or a refresh is needed afterwards.
     */
    public void setSearchCondition(int distance, int sort, String key, String categoryId) {
        mDistance = distance;
        mSort = sort;
        mKey = key;
        mCategoryId = categoryId;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_business, null);
        mTitle = (TextView) view.findViewById(R.id.title);
        mBackBtn = view.findViewById(R.id.back_btn);
        mBarButtons = view.findViewById(R.id.bar_buttons);
        mRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.refresh_layout);
        ListView listView = (ListView) view.findViewById(R.id.list);

        // The back button is visible only in search mode, where finishing the host returns to the
        // screen that opened the search.
        mBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        view.findViewById(R.id.search_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), SearchActivity.class));
            }
        });
        view.findViewById(R.id.map_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), MapActivity.class));
            }
        });
        view.findViewById(R.id.advance_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AdvanceSearchDialog(getActivity()).show(new AdvanceSearchDialog.SearchResult() {
                    @Override
                    public void onSearch(String key, int distance, String category, int sort) {
                        // The dialog's choices travel as extras to a new BusinessListActivity
                        // instead of being applied here, so this list keeps its own conditions.
                        Intent intent = new Intent(getActivity(), BusinessListActivity.class);
                        intent.putExtra("key", key);
                        intent.putExtra("distance", distance);
                        intent.putExtra("categoryId", category);
                        intent.putExtra("sort", sort);
                        startActivity(intent);
                    }
                });
            }
        });

        mRefreshLayout.setColorSchemeResources(R.color.color_red_dark);
        // A pull re-runs the whole sequence: a new location fix, then page 1 with the current
        // conditions.
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                locate();
            }
        });

        mBusinessAdapter = new BusinessAdapter(getActivity());
        mMoreListView = new MoreListViewContainer(getActivity(), listView);
        // The container supplies the page number to fetch, and loadBusiness reports back to it
        // through setLoadComplete.
        mMoreListView.setContainerLoadListener(new MoreListViewContainer.ContainerLoadListener() {
            @Override
            public void onLoadMore(int page) {
                loadBusiness(page);
            }
        });
        mMoreListView.setAdapter(mBusinessAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the business id travels, under the key "businessId", which the opened
                // screen has to read.
                Intent intent = new Intent(getActivity(), BusinessActivity.class);
                intent.putExtra("businessId", mBusinessAdapter.getItem(position).getNewsid());
                startActivity(intent);
            }
        });
        return view;
    }

    /**
     * Runs after the host's onCreate, so a search condition set there is already in place.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The spinner is switched on by hand because the first load does not come from a pull;
        // loadBusiness switches it off when page 1 answers.
        mRefreshLayout.setRefreshing(true);
        locate();
    }

    /**
     * Takes one position, then loads page 1 around it.
     */
    private void locate() {
        // A new helper is made on each call and kept in a field so that the callback can stop it
        // after its first result, which gives one load per call.
        mLocationHelper = new LocationHelper(getActivity(), new LocationHelper.OnLocationResult() {
            @Override
            public void onLocation(Location location, String address) {
                mLocationHelper.stop();
                // A null location leaves the coordinates as they were, and the list still loads
                // with whatever is held, possibly nothing.
                if (location != null) {
                    mLat = location.getLatitude();
                    mLng = location.getLongitude();
                }
                // The fix can arrive after the fragment has left its activity, and in that case no
                // load is started.
                if (getActivity() != null) {
                    mMoreListView.load(1);
                }
            }
        });
        mLocationHelper.start();
    }

    /**
     * Page 1 replaces the list and later pages append, as in the other business lists.
     */
    private void loadBusiness(final int page) {
        // SORTS and METERS turn the stored indexes into request values: mSort 2 with mDistance 3,
        // for example, sends sort 2 and 1000 meters. Null is passed for the isDiscount filter.
        AppServer.getInstance(getActivity()).getBusinessList(mCategoryId, SORTS[mSort],
                METERS[mDistance], mKey, page, mLat, mLng, null, new OnAppRequestFinished() {
                    @Override
                    public void onAppRequestFinished(int status, String msg, Object data) {
                        // The answer may arrive after the fragment has been detached; then nothing
                        // is touched.
                        if (getActivity() == null || mRefreshLayout == null) return;
                        // Only page 1 comes from the first load or a refresh, so only that page
                        // clears the spinner.
                        if (page == 1) mRefreshLayout.setRefreshing(false);
                        // p is the page reported as loaded, and loadMore says whether the
                        // container may ask for another page.
                        int p = page;
                        boolean loadMore = true;
                        if (status == 200) {
                            BusinessListBean business = (BusinessListBean) data;
                            if (page == 1) {
                                mBusinessAdapter.setValues(business.getList());
                            } else {
                                mBusinessAdapter.addValues(business.getList());
                            }
                            // With totalpage 5, for example, pages 1 to 4 leave loadMore true and
                            // page 5 sets it to false.
                            loadMore = business.getTotalpage() > page;
                        } else {
                            // A failed page counts as not loaded. A failure on page 3 reports page
                            // 2 with loadMore still true, so the container can ask for page 3
                            // again; a failed page 1 reports page 0. Rows already shown stay.
                            p = page - 1;
                            AppUtil.showToast(getActivity(), msg);
                        }
                        mMoreListView.setLoadComplete(p, loadMore);
                    }
                });
    }

    /**
     * An inner class, so that row binding can reach the fragment's getActivity() for the finishing
     * check.
     */
    class BusinessAdapter extends CustomBaseAdapter<BusinessListBean.BusinessItemBean> {

        public BusinessAdapter(Context context) {
            super(context);
        }

        @Override
        protected View getItemView(int position, BusinessListBean.BusinessItemBean value, View convertView, ViewGroup viewGroup) {
            // Rows are recycled, so every view below is set on each call, hiding included, and
            // nothing from the row's earlier business is left behind.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.item_business_list, null);
            }
            ImageView itemImg = (ImageView) convertView.findViewById(R.id.item_img);
            TextView itemSon = (TextView) convertView.findViewById(R.id.item_son);
            // Images load only when MyUtils.showImage allows it and the activity is not finishing.
            // Otherwise the empty picture is shown, which also replaces any image a recycled row
            // still held.
            if (MyUtils.showImage(mContext) && !getActivity().isFinishing()) {
                Glide.with(mContext).load(value.getV3_app_img())
                        .error(R.drawable.ic_empty_pic)
                        .placeholder(R.drawable.ic_empty_pic)
                        .into(itemImg);
            } else {
                itemImg.setImageResource(R.drawable.ic_empty_pic);
            }
            ((TextView) convertView.findViewById(R.id.item_name)).setText(value.getTitle());
            ((TextView) convertView.findViewById(R.id.item_address)).setText(value.getAddress());
            ((TextView) convertView.findViewById(R.id.item_meter)).setText(value.getJl());
            ((RatingBar) convertView.findViewById(R.id.item_rating)).setRating(value.getStar());
            // A positive count is shown through the business_son1 format string, for example 3;
            // zero or less hides the line.
            if (value.getStore_nums() > 0) {
                itemSon.setVisibility(View.VISIBLE);
                itemSon.setText(String.format(mContext.getString(R.string.business_son1), value.getStore_nums()));
            } else {
                itemSon.setVisibility(View.GONE);
            }
            // Only the exact string "1" shows the discount badge; null or any other value hides
            // it.
            convertView.findViewById(R.id.item_discount).setVisibility(
                    "1".equals(value.getV3_app_isdiscount()) ? View.VISIBLE : View.GONE);
            return convertView;
        }
    }
}
