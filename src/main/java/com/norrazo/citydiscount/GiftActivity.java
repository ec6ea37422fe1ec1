/*
 * Shows a paged grid of group items fetched by AppServer.getGroup with type "0", with
 * pull-to-refresh, scroll-to-bottom paging, and navigation to the detail and cart screens.
 * onCreate binds the views, shows a loading dialog and requests page 1. onScroll flags when the
 * bottom is reached, and onScrollStateChanged turns that flag into a request for mPage + 1 once
 * scrolling stops. load sets mLoading and mPage before the request; its callback replaces or
 * appends the adapter data, and setLoadComplete then records the page actually held and whether
 * more pages exist. onResume refreshes the cart count badge from DBManager.
 */
package com.norrazo.citydiscount;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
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
import com.norrazo.citydiscount.utils.DBManager;
import com.norrazo.citydiscount.utils.MyUtils;
import com.norrazo.citydiscount.widgets.LoadingDialog;

/**
 * 礼品
 */
public class GiftActivity extends BaseActivity implements AbsListView.OnScrollListener {

    @Bind(R.id.title)
    TextView mTitle;
    @Bind(R.id.grid)
    GridView mGridView;
    @Bind(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @Bind(R.id.iv_shopping_car)
    ImageView ivShoppingCar;

    @Bind(R.id.tv_shop_num)
    TextView tvShopNum;

    private GiftAdapter mGiftAdapter;

    /**
     * Holds the last page requested or, once a callback has run, the last page successfully held.
     * It is 0 before the first load.
     */
    private int mPage = 0;
    private Integer mCategoryId = null;

    /**
     * mLoadMore becomes false once the server reports no further pages, and mLoading is true while
     * a request is in flight. Together they gate onScroll, so no bottom flag is raised during a
     * load or past the last page.
     */
    private boolean mLoadMore = true;
    private boolean mLoading = false;

    private LoadingDialog mLoadingDlg;

    /**
     * Set by onScroll when the bottom is visible, then consumed and reset by onScrollStateChanged
     * once scrolling goes idle.
     */
    boolean isLastRow = false;

    @OnClick(R.id.back_btn)
    void onBackClick() {
        finish();
    }

    @OnItemClick(R.id.grid)
    void onItemClick(int pos){
        // pos indexes the adapter's current list, and that item's group id is passed to the detail
        // screen under the key "groupId".
        GroupListBean.GroupItem item = mGiftAdapter.getItem(pos);
        Intent intent = new Intent(this, GiftDetailActivity.class);
        intent.putExtra("groupId", item.getGroupid());
        startActivity(intent);
    }

    @OnClick(R.id.iv_shopping_car)
    void onShapCar(){
        startActivity(new Intent(this, ShopCarActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gift);
        // Must follow setContentView so the ids resolve; the bound fields are null until this
        // call.
        ButterKnife.bind(this);

        mTitle.setText(R.string.CD_grounp);

        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh always restarts at page 1, which makes load replace the adapter's data
                // rather than append to it.
                load(1);
            }
        });
        mRefreshLayout.setColorSchemeResources(R.color.color_red_dark);

        mGridView.setOnScrollListener(this);
        mGiftAdapter = new GiftAdapter(this);
        mGridView.setAdapter(mGiftAdapter);

        mLoadingDlg = new LoadingDialog(this);
        // Dismissed in load's callback, whether the request succeeded or failed.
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

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning from the cart screen shows the updated count. Zero
        // hides the badge but keeps its space (INVISIBLE rather than GONE).
        int size = DBManager.queryGoodsSize();
        if(size == 0) {
            tvShopNum.setVisibility(View.INVISIBLE);
        }else{
            tvShopNum.setVisibility(View.VISIBLE);
            tvShopNum.setText(size+"");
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
        // Set before the response arrives; on failure the callback rolls it back to page - 1.
        mPage = page;
        AppServer.getInstance(this).getGroup(page, "0", new OnAppRequestFinished() {
            @Override
            public void onAppRequestFinished(int ret, String msg, Object data) {
                // Skips all UI work when the activity is finishing, since its views and dialog are
                // going away.
                if (!isFinishing()) {
                    mRefreshLayout.setRefreshing(false);
                    mLoadingDlg.dismiss();
                    boolean loadMore = true;
                    int pageNo = page;
                    if (ret == 200) {
                        GroupListBean groupList = (GroupListBean) data;
                        // Page 1 replaces the list (initial load or refresh); later pages append
                        // to it.
                        if (page == 1) {
                            mGiftAdapter.setValues(groupList.getList());
                        } else {
                            mGiftAdapter.addValues(groupList.getList());
                        }

                        // For example, totalpage 3 with page 3 gives 3 <= 3, so loadMore becomes
                        // false and onScroll stops flagging the bottom.
                        if (groupList.getTotalpage() <= page) {
                            loadMore = false;
                        }
                    } else {
                        // Any ret other than 200 counts as failure, and loadMore stays true. The
                        // page falls back so the next bottom reach retries it: a failed page 4
                        // leaves mPage at 3, and the next request is page 4 again.
                        pageNo = page - 1;
                        AppUtil.showToast(GiftActivity.this, msg);
                    }
                    setLoadComplete(pageNo, loadMore);
                }
            }
        });
    }

    /**
     * Called only from load's callback. It releases the mLoading guard and stores the page that is
     * actually held.
     */
    public void setLoadComplete(int page, boolean loadMore) {
        mLoading = false;
        mLoadMore = loadMore;
        mPage = page;
    }

    /**
     * Renders each group item into an item_gift cell. The activity relies on the getItem,
     * setValues and addValues methods of CustomBaseAdapter.
     */
    class GiftAdapter extends CustomBaseAdapter<GroupListBean.GroupItem> {

        public GiftAdapter(Context context) {
            super(context);
        }

        @Override
        protected View getItemView(int position, GroupListBean.GroupItem value, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // A new cell inflates item_gift and stores its ViewHolder as the tag, while a recycled
            // cell reuses that tag, so the view lookup runs once per cell.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.item_gift, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // When showImage returns false, only the small placeholder is set and no image is
            // fetched. The Glide load is also skipped while the activity is finishing.
            if (MyUtils.showImage(mContext)) {
                if (!isFinishing()) {
                    Glide.with(mContext)
                            .load(value.getImg()).error(R.drawable.ic_placeholder_big)
                            .placeholder(R.drawable.ic_placeholder_small)
                            .into(holder.mItemImg);
                }

            } else {
                holder.mItemImg.setImageResource(R.drawable.ic_placeholder_small);
            }
            String name = value.getTitle();
            holder.tvPrice.setText(value.getPrice());
            holder.mItemTitle.setText(name);
            // The market price is shown with a "$" prefix and a strikethrough. An empty one clears
            // the text, because a recycled cell may still hold the previous item's value.
            if(!TextUtils.isEmpty(value.getMaket_price())) {
                holder.tvLastPrice.setText("$" + value.getMaket_price());
                holder.tvLastPrice.getPaint().setAntiAlias(true);//抗锯齿
                holder.tvLastPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                holder.tvLastPrice.setText("");
            }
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
