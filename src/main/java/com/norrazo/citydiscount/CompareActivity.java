/*
 * Shows a paged list of businesses matching the "keys" string passed in the intent.
 * MoreListViewContainer asks for pages through onLoadMore, loadBusiness fetches them from
 * AppServer, and the callback fills BusinessAdapter and reports the result back to the container.
 * A pull to refresh starts LocationHelper, whose result stores the coordinates and reloads page 1,
 * so later requests use them. Tapping a row opens BusinessActivity for that business.
 */
package com.norrazo.citydiscount;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.bumptech.glide.Glide;
import com.nhaarman.listviewanimations.appearance.simple.SwingBottomInAnimationAdapter;
import com.norrazo.citydiscount.server.AppServer;
import com.norrazo.citydiscount.server.OnAppRequestFinished;
import com.norrazo.citydiscount.server.bean.BusinessListBean;
import com.norrazo.citydiscount.utils.AppUtil;
import com.norrazo.citydiscount.utils.CustomBaseAdapter;
import com.norrazo.citydiscount.utils.LocationHelper;
import com.norrazo.citydiscount.utils.MyUtils;
import com.norrazo.citydiscount.widgets.MoreListViewContainer;

public class CompareActivity extends BaseActivity {

    @Bind(R.id.refresh_layout)SwipeRefreshLayout mRefreshLayout;
    @Bind(R.id.list)ListView mListView;

    @Bind(R.id.title)TextView mTitle;

    /**
     * Drives paging on mListView; its load(page) ends up in loadBusiness through the listener set
     * in onCreate.
     */
    private MoreListViewContainer mMoreListView;
    private String mKeys;
    /**
     * Null until a location arrives, and sent to the server as null then.
     */
    private Double mLat = null;
    private Double mLng = null;

    private LocationHelper mLocationHelper;
    private BusinessAdapter mBusinessAdapter;

    @OnItemClick(R.id.list)
    void onItemClick(int position){
        // The position is used directly on mBusinessAdapter even though the list shows it through
        // the animation wrapper.
        BusinessListBean.BusinessItemBean value = mBusinessAdapter.getItem(position);
        Intent i = new Intent(this, BusinessActivity.class);
        i.putExtra("businessId", value.getNewsid());
        startActivity(i);
    }

    @OnClick(R.id.back_btn)
    void onBackClick(){
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compare);
        ButterKnife.bind(this);

        mTitle.setText(R.string.compare);
        // May be null if the starting intent carries no "keys" extra; it is passed to the server
        // unchanged.
        mKeys = getIntent().getStringExtra("keys");

        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull only starts the location lookup; the page 1 reload happens in onLocation.
                mLocationHelper.start();
            }
        });
        mRefreshLayout.setColorSchemeResources(R.color.color_red_dark);
        // A refresh takes the user's position, then loads page 1 around it.
        mLocationHelper = new LocationHelper(this, new LocationHelper.OnLocationResult() {
            @Override
            public void onLocation(Location location, String address) {
                // Stopping on the first result keeps one pull to one reload.
                mLocationHelper.stop();
                // A null location keeps the previous coordinates, which are still null if no fix
                // ever arrived.
                if (location != null) {
                    mLat = location.getLatitude();
                    mLng = location.getLongitude();
                }
                mMoreListView.load(1);
            }
        });

        mBusinessAdapter = new BusinessAdapter(this);
        mMoreListView = new MoreListViewContainer(this, mListView);
        mMoreListView.setContainerLoadListener(new MoreListViewContainer.ContainerLoadListener() {
            @Override
            public void onLoadMore(int page) {
                loadBusiness(page);
            }
        });
        SwingBottomInAnimationAdapter animAdapter = new SwingBottomInAnimationAdapter(mBusinessAdapter);
        animAdapter.setAbsListView(mListView);
        mMoreListView.setAdapter(animAdapter);
        // The first load runs before any location lookup, so it always sends null coordinates.
        mMoreListView.load(1);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private void loadBusiness(final int page){
        // The coordinate and keyword fields are read when the request is built, so a refresh's new
        // coordinates affect only requests made after it.
        AppServer.getInstance(this).getBusinessList(null, 0, 0, mKeys,
                page, mLat, mLng, null, new OnAppRequestFinished() {
                    @Override
                    public void onAppRequestFinished(int status, String msg, Object data) {
                        // Skips all UI work once the activity is closing, since the views may no
                        // longer be usable.
                        if(!isFinishing()){
                            BusinessListBean business = (BusinessListBean)data;
                            // Page 1 is the load a refresh ends in, so only it clears the refresh
                            // spinner.
                            if(page == 1){
                                mRefreshLayout.setRefreshing(false);
                            }
                            // Defaults to true, so after a failure the container still allows
                            // another load.
                            boolean more = true;
                            int p = page;
                            if(status == 200){
                                if(page == 1){
                                    // Page 1 replaces the rows so a refresh drops old results;
                                    // later pages append.
                                    mBusinessAdapter.setValues(business.getList());
                                }else{
                                    mBusinessAdapter.addValues(business.getList());
                                }
                                // With a total of 3 pages, page 2 gives true and page 3 gives
                                // false.
                                more = (business.getTotalpage() > page);
                            }else{
                                // On failure the previous page is reported as done, e.g. a failed
                                // page 3 reports 2 with more still true; business is not read on
                                // this path.
                                p = page-1;
                                AppUtil.showToast(CompareActivity.this, msg);
                            }
                            mMoreListView.setLoadComplete(p, more);
                        }
                    }
                });
    }

    class BusinessAdapter extends CustomBaseAdapter<BusinessListBean.BusinessItemBean>{

        public BusinessAdapter(Context context) {
            super(context);
        }

        @Override
        protected View getItemView(int position, BusinessListBean.BusinessItemBean value, View convertView, ViewGroup viewGroup) {
            ViewHolder holder = null;
            if(null == convertView){
                // Inflates only when there is no row to reuse; the holder is stored in the tag so
                // recycled rows skip the id lookups.
                convertView = mInflater.inflate(R.layout.item_business_compare, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            }
            else{
                holder = (ViewHolder)convertView.getTag();
            }

            // When images are turned off, the placeholder is set explicitly so a reused row
            // doesn't keep a previous business's picture.
            if(MyUtils.showImage(mContext)){
                // Glide is not started for an activity that is finishing.
                if(!isFinishing()){
                    Glide.with(mContext).load(value.getImg1())
                            .placeholder(R.drawable.ic_placeholder_small)
                            .into(holder.itemImg);
                }
            }else{
                holder.itemImg.setImageResource(R.drawable.ic_placeholder_small);
            }
            holder.itemName.setText(value.getTitle());
            holder.itemAddress.setText(value.getAddress());
            holder.itemRating.setRating(value.getStar());
            // Both branches set visibility because rows are reused, e.g. a count of 3 shows the
            // formatted text and 0 hides it.
            if(value.getStore_nums() > 0){
                String businessSon = String.format(mContext.getString(R.string.business_son1),
                        value.getStore_nums());
                holder.itemSon.setVisibility(View.VISIBLE);
                holder.itemSon.setText(businessSon);
            }else{
                holder.itemSon.setVisibility(View.GONE);
            }

            holder.itemTags.setText(value.getKeys());

            return convertView;
        }

        /**
         * Binds its fields once, when its row is inflated.
         */
        class ViewHolder{
            @Bind(R.id.item_img)ImageView itemImg;
            @Bind(R.id.item_name)TextView itemName;
            @Bind(R.id.item_rating)RatingBar itemRating;
            @Bind(R.id.item_address)TextView itemAddress;
            @Bind(R.id.item_tags)TextView itemTags;
            @Bind(R.id.item_son)TextView itemSon;
            public ViewHolder(View view){
                ButterKnife.bind(this, view);
            }
        }
    }

}
