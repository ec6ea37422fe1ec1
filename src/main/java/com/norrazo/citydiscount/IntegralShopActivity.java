/*
 * Shows a paged grid of score-priced items fetched by AppServer.getGroup with type "1", reusing
 * the gift layout with the cart icon hidden. onScroll sets a flag when the grid's bottom is
 * visible, and onScrollStateChanged acts on it once scrolling stops. load sets mLoading and mPage;
 * its callback replaces or appends the adapter data, then setLoadComplete records the page held
 * and whether more pages exist. Tapping an item opens the detail screen with the isjifen flag set.
 */
package com.norrazo.citydiscount;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.bumptech.glide.Glide;
import com.norrazo.citydiscount.server.AppServer;
import com.norrazo.citydiscount.server.OnAppRequestFinished;
import com.norrazo.citydiscount.server.bean.GroupListBean;
import com.norrazo.citydiscount.utils.AppUtil;
import com.norrazo.citydiscount.utils.CustomBaseAdapter;
import com.norrazo.citydiscount.utils.MyUtils;
import com.norrazo.citydiscount.widgets.LoadingDialog;

/**
 * 礼品
 */
public class IntegralShopActivity extends BaseActivity implements AbsListView.OnScrollListener {

    @Bind(R.id.title)
    TextView mTitle;
    @Bind(R.id.grid)
    GridView mGridView;
    @Bind(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @Bind(R.id.iv_shopping_car)
    ImageView ivShoppingCar;
    private GiftAdapter mGiftAdapter;

    /**
     * Holds the last page requested or, after a callback, the last page held. It is 0 before the
     * first load.
     */
    private int mPage = 0;
    private Integer mCategoryId = null;

    /**
     * These gate onScroll: no bottom flag is raised while a request runs or after the last page
     * has loaded.
     */
    private boolean mLoadMore = true;
    private boolean mLoading = false;

    private LoadingDialog mLoadingDlg;

    boolean isLastRow = false;

    @OnClick(R.id.back_btn)
    void onBackClick() {
        finish();
    }

    @OnItemClick(R.id.grid)
    void onItemClick(int pos){
        // Passes the item's group id plus isjifen set to true, which sets these entries apart from
        // GiftActivity's, since it sends only groupId.
        GroupListBean.GroupItem item = mGiftAdapter.getItem(pos);
        Intent intent = new Intent(this, GiftDetailActivity.class);
        intent.putExtra("groupId", item.getGroupid());
        intent.putExtra("isjifen", true);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gift);
        ButterKnife.bind(this);

        // The shared activity_gift layout includes a cart icon; here it is removed from the layout
        // and has no click binding.
        ivShoppingCar.setVisibility(View.GONE);
        mTitle.setText(R.string.jifen_shop);

        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 1, so load replaces the list instead of appending to
                // it.
                load(1);
            }
        });
        mRefreshLayout.setColorSchemeResources(R.color.color_red_dark);

        mGridView.setOnScrollListener(this);
        mGiftAdapter = new GiftAdapter(this);
        mGridView.setAdapter(mGiftAdapter);

        mLoadingDlg = new LoadingDialog(this);
        mLoadingDlg.show();
        load(1);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // 判断是否滚动到底部
        if (isLastRow && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            mRefreshLayout.setRefreshing(true);
            load(mPage + 1);
            isLastRow = false;
        }
    }

    /**
     * @param view
     * @param firstVisibleItem 第一个可见的item的位置
     * @param visibleItemCount Item的可见数量
     * @param totalItemCount   item的总数
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // 判断是否滚动到底部
        if (mLoadMore && !mLoading && (firstVisibleItem + visibleItemCount >= totalItemCount)) {
            isLastRow = true;
        }
    }

    public void load(final int page) {
        mLoading = true;
        mPage = page;
        // "1" selects this screen's list type; GiftActivity makes the same call with "0".
        AppServer.getInstance(this).getGroup(page, "1", new OnAppRequestFinished() {
            @Override
            public void onAppRequestFinished(int ret, String msg, Object data) {
                // Skips UI updates when the activity is finishing.
                if (!isFinishing()) {
                    mRefreshLayout.setRefreshing(false);
                    mLoadingDlg.dismiss();
                    boolean loadMore = true;
                    int pageNo = page;
                    if (ret == 200) {
                        GroupListBean groupList = (GroupListBean) data;
                        if (page == 1) {
                            mGiftAdapter.setValues(groupList.getList());
                        } else {
                            mGiftAdapter.addValues(groupList.getList());
                        }

                        // For example, totalpage 2 with page 2 stops further paging.
                        if (groupList.getTotalpage() <= page) {
                            loadMore = false;
                        }
                    } else {
                        // On any ret other than 200, the page falls back by one so the next bottom
                        // reach retries it; a failed page 3 leaves mPage at 2.
                        pageNo = page - 1;
                        AppUtil.showToast(IntegralShopActivity.this, msg);
                    }
                    setLoadComplete(pageNo, loadMore);
                }
            }
        });
    }

    /**
     * Called only from load's callback. It clears mLoading and records the page held.
     */
    public void setLoadComplete(int page, boolean loadMore) {
        mLoading = false;
        mLoadMore = loadMore;
        mPage = page;
    }

    class GiftAdapter extends CustomBaseAdapter<GroupListBean.GroupItem> {

        public GiftAdapter(Context context) {
            super(context);
        }

        @Override
        protected View getItemView(int position, GroupListBean.GroupItem value, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView == null) {
                // A new cell inflates item_gift and tags it with its ViewHolder, while a recycled
                // cell reuses that tag.
                convertView = mInflater.inflate(R.layout.item_gift, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // When showImage returns false, only the small placeholder is set and nothing is
            // fetched.
            if (MyUtils.showImage(mContext)) {
                if (!isFinishing()) {
                    Glide.with(mContext)
                            .load(value.getImg())
                            .placeholder(R.drawable.ic_placeholder_small)
                            .error(R.drawable.ic_placeholder_small)
                            .into(holder.mItemImg);
                }

            } else {
                holder.mItemImg.setImageResource(R.drawable.ic_placeholder_small);
            }
            String name = value.getTitle();
            String price = value.getScore();
            // A missing or empty score, or the literal string "null", shows "0 " plus the unit.
            // Otherwise the score is joined directly to the unit with no space added, so "150"
            // gives "150" followed by the unit text.
            if(!TextUtils.isEmpty(price) && !"null".equals(price))
                holder.tvPrice.setText(price + IntegralShopActivity.this.getString(R.string.intergal));
            else holder.tvPrice.setText("0 " + IntegralShopActivity.this.getString(R.string.intergal));
            holder.mItemTitle.setText(name);
            // The old price is hidden for every cell and its text is never set here.
            holder.tvLastPrice.setVisibility(View.INVISIBLE);
            return convertView;
        }

        /**
         * Holds the four cell views, bound from the cell's root view through ButterKnife.
         */
        class ViewHolder {
            @Bind(R.id.item_img)
            ImageView mItemImg;
            @Bind(R.id.item_title)
            TextView mItemTitle;
            @Bind(R.id.tv_price)
            TextView tvPrice;

            @Bind(R.id.tv_last_price)
            TextView tvLastPrice;

            public ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }

        }
    }
}
