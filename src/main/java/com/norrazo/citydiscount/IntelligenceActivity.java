/*
 * Shows a paged, pull-to-refresh list of intelligence items that can be filtered through five
 * category tabs. onCreate binds the views and wires a MoreListViewContainer whose load-more
 * callback drives loadIntelligence, then requests the category names and the first page. Tab
 * clicks change the shared mCategoryId and reload page 1. Each list response is checked against
 * the current mCategoryId before it replaces or extends the adapter's rows. Tapping a row opens
 * IntelligenceDetailActivity for that item's id.
 */
package com.norrazo.citydiscount;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.bumptech.glide.Glide;
import com.nhaarman.listviewanimations.appearance.simple.SwingBottomInAnimationAdapter;
import com.norrazo.citydiscount.server.AppServer;
import com.norrazo.citydiscount.server.OnAppRequestFinished;
import com.norrazo.citydiscount.server.bean.IntelligenceCategoryBean;
import com.norrazo.citydiscount.server.bean.IntelligenceListBean;
import com.norrazo.citydiscount.utils.AppUtil;
import com.norrazo.citydiscount.utils.CustomBaseAdapter;
import com.norrazo.citydiscount.utils.MyUtils;
import com.norrazo.citydiscount.widgets.MoreListViewContainer;

import java.util.List;

public class IntelligenceActivity extends BaseActivity {

    @Bind(R.id.title)
    TextView mTitle;
    @Bind(R.id.expand_btn)
    Button mExpandBtn;
    @Bind(R.id.expand_tabs)
    View mExpandTabs;

    @Bind(R.id.tab0)
    Button mTab0;
    @Bind(R.id.tab1)
    Button mTab1;
    @Bind(R.id.tab2)
    Button mTab2;
    @Bind(R.id.tab3)
    Button mTab3;
    @Bind(R.id.tab4)
    Button mTab4;

    @Bind(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @Bind(R.id.list)
    ListView mListView;

    /**
     * Created in onCreate; every reload in this class goes through its load method, and its load
     * listener is the only caller of loadIntelligence.
     */
    private MoreListViewContainer mMoreListView;

    /**
     * Category filter sent with each list request; null means no filter and is the value at start
     * and after tab 0 is clicked. Tabs 1 to 4 set it from the loaded category list, so until that
     * list arrives they keep the previous value.
     */
    private Integer mCategoryId = null;
    private String mSty;

    /**
     * Filled by loadCategory on a 200 response; indexes 0 to 4 supply the five tab labels and
     * indexes 1 to 4 the tabs' category ids.
     */
    private List<IntelligenceCategoryBean> mIntelligenceCategoryList;

    @OnClick(R.id.back_btn)
    void onBackClick() {
        finish();
    }

    /**
     * The button's selected state doubles as the open/closed flag for the tab panel: selected
     * means shown.
     */
    @OnClick(R.id.expand_btn)
    void onExpandClick() {
        if (mExpandBtn.isSelected()) {
            mExpandTabs.setVisibility(View.GONE);
            mExpandBtn.setSelected(false);
        } else {
            mExpandTabs.setVisibility(View.VISIBLE);
            mExpandBtn.setSelected(true);
        }
    }

    /**
     * Clears the filter, shows the refresh spinner, reloads from page 1 and marks only tab 0
     * selected; the other tab handlers do the same with their own index into the category list.
     */
    @OnClick(R.id.tab0)
    void onTab0Click() {
        mCategoryId = null;
        mRefreshLayout.setRefreshing(true);
        mMoreListView.load(1);
        mTab0.setSelected(true);
        mTab1.setSelected(false);
        mTab2.setSelected(false);
        mTab3.setSelected(false);
        mTab4.setSelected(false);
    }

    @OnClick(R.id.tab1)
    void onTab1Click() {
        if (mIntelligenceCategoryList != null) {
            // The filter is replaced only once categories have loaded; otherwise the reload runs
            // with whatever mCategoryId already holds.
            mCategoryId = mIntelligenceCategoryList.get(1).getCategoryid();
        }
        mRefreshLayout.setRefreshing(true);
        mMoreListView.load(1);
        mTab0.setSelected(false);
        mTab1.setSelected(true);
        mTab2.setSelected(false);
        mTab3.setSelected(false);
        mTab4.setSelected(false);
    }

    @OnClick(R.id.tab2)
    void onTab2Click() {
        if (mIntelligenceCategoryList != null) {
            mCategoryId = mIntelligenceCategoryList.get(2).getCategoryid();
        }
        mRefreshLayout.setRefreshing(true);
        mMoreListView.load(1);
        mTab0.setSelected(false);
        mTab1.setSelected(false);
        mTab2.setSelected(true);
        mTab3.setSelected(false);
        mTab4.setSelected(false);
    }

    @OnClick(R.id.tab3)
    void onTab3Click() {
        if (mIntelligenceCategoryList != null) {
            mCategoryId = mIntelligenceCategoryList.get(3).getCategoryid();
        }
        mRefreshLayout.setRefreshing(true);
        mMoreListView.load(1);
        mTab0.setSelected(false);
        mTab1.setSelected(false);
        mTab2.setSelected(false);
        mTab3.setSelected(true);
        mTab4.setSelected(false);
    }

    @OnClick(R.id.tab4)
    void onTab4Click() {
        if (mIntelligenceCategoryList != null) {
            mCategoryId = mIntelligenceCategoryList.get(4).getCategoryid();
        }
        mRefreshLayout.setRefreshing(true);
        mMoreListView.load(1);
        mTab0.setSelected(false);
        mTab1.setSelected(false);
        mTab2.setSelected(false);
        mTab3.setSelected(false);
        mTab4.setSelected(true);
    }

    private IntelligenceAdapter mIntelligenceAdapter;

    /**
     * Row adapter for the list; CustomBaseAdapter holds the item values, which loadIntelligence
     * replaces through setValues or extends through addValues.
     */
    class IntelligenceAdapter extends CustomBaseAdapter<IntelligenceListBean.IntelligenceItemBean> {
        private Handler mHandler = new Handler();

        public IntelligenceAdapter(Context context) {
            super(context);
        }

        @Override
        protected View getItemView(int position, IntelligenceListBean.IntelligenceItemBean value, View convertView, ViewGroup viewGroup) {
            ViewHolder holder;
            // A recycled row reuses the holder stored in its tag; only a fresh row is inflated and
            // bound, so the view lookups run once per row view.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.item_intelligence_list, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // With images enabled, the item's image is loaded, except once the activity is
            // finishing; otherwise the placeholder drawable is loaded, so a recycled row does not
            // keep a previous item's picture.
            if (MyUtils.showImage(mContext)) {
                if (!isFinishing()) {
                    Glide.with(IntelligenceActivity.this)
                            .load(value.getImg())
                            .placeholder(R.drawable.ic_empty_pic)
                            .error(R.drawable.ic_empty_pic)
                            .into(holder.itemImg);
                }
            } else {
                Glide.with(IntelligenceActivity.this)
                        .load(R.drawable.ic_empty_pic)
                        .placeholder(R.drawable.ic_empty_pic)
                        .error(R.drawable.ic_empty_pic)
                        .into(holder.itemImg);
            }

            holder.itemTitle.setText(value.getTitle());
            holder.itemInfo.setText(value.getMessage());
            // Show only the date part of the send time
            String time = value.getSendtime();
            // indexOf must be greater than 0: a send time with no space (-1) or a leading space
            // (0) is shown unchanged, while "A B" is shown as "A".
            if (value.getSendtime() != null &&
                    value.getSendtime().indexOf(" ") > 0) {
                time = value.getSendtime().substring(0, value.getSendtime().indexOf(" "));
            }
            holder.itemTime.setText(time);
            return convertView;
        }

        class ViewHolder {
            @Bind(R.id.item_img)
            ImageView itemImg;
            @Bind(R.id.item_title)
            TextView itemTitle;
            @Bind(R.id.item_info)
            TextView itemInfo;
            @Bind(R.id.item_time)
            TextView itemTime;

            /**
             * Binds the four row views through the holder's ViewBinder.
             */
            public ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

    @OnItemClick(R.id.list)
    void onItemClick(int position) {
        // The list counts header views in its positions, while the adapter counts only its items;
        // with one header, a tap at position 3 reads item 2.
        position = position - mListView.getHeaderViewsCount();
        IntelligenceListBean.IntelligenceItemBean intelligenceBean = mIntelligenceAdapter.getItem(position);
        Intent intent = new Intent(this, IntelligenceDetailActivity.class);
        // The detail screen receives the item id under the "intelligenceId" extra.
        intent.putExtra("intelligenceId", intelligenceBean.getIntelligenceid());
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intelligence);
        // Binding must follow setContentView so the required view lookups find this layout's
        // views.
        ButterKnife.bind(this);
        mTitle.setText(R.string.zhuanti);

        mMoreListView = new MoreListViewContainer(this, mListView);
        mMoreListView.setContainerLoadListener(new MoreListViewContainer.ContainerLoadListener() {
            @Override
            public void onLoadMore(int page) {
                loadIntelligence(page);
            }
        });

        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh always restarts from page 1 with the current category filter.
                mMoreListView.load(1);
            }
        });

        mRefreshLayout.setColorSchemeResources(
                R.color.color_red_dark
        );

        mIntelligenceAdapter = new IntelligenceAdapter(this);
        // The animation wrapper is given the list view first, and the wrapper rather than
        // mIntelligenceAdapter itself is what the container receives.
        SwingBottomInAnimationAdapter animAdapter = new SwingBottomInAnimationAdapter(mIntelligenceAdapter);
        animAdapter.setAbsListView(mListView);
        mMoreListView.setAdapter(animAdapter);
        mTab0.setSelected(true);

        // Both requests are asynchronous and independent: the first page is fetched with no
        // category filter whether or not the category names have arrived.
        loadCategory();
        mMoreListView.load(1);

    }


    private void loadCategory() {
        AppServer.getInstance(this).getIntelligenceCategory(new OnAppRequestFinished() {
            @Override
            public void onAppRequestFinished(int status, String msg, Object data) {
                // On status 200 the data is treated as the category list, and its first five
                // entries label the tabs; any other status shows the server message and leaves the
                // tab labels and mCategoryId untouched.
                if (status == 200) {
                    mIntelligenceCategoryList = (List<IntelligenceCategoryBean>) data;
                    mTab0.setText(mIntelligenceCategoryList.get(0).getCategory_name());
                    mTab1.setText(mIntelligenceCategoryList.get(1).getCategory_name());
                    mTab2.setText(mIntelligenceCategoryList.get(2).getCategory_name());
                    mTab3.setText(mIntelligenceCategoryList.get(3).getCategory_name());
                    mTab4.setText(mIntelligenceCategoryList.get(4).getCategory_name());
                } else {
                    AppUtil.showToast(IntelligenceActivity.this, msg);
                }

            }
        });
    }

    private void loadIntelligence(int page) {
        // The filter is captured when the request is made so the response can be compared with
        // mCategoryId when it arrives; e.g. a request for category 7 answered after tab 0 reset
        // the filter to null is discarded.
        final Integer categoryId = mCategoryId;
        AppServer.getInstance(this).getIntelligenceList(categoryId, page, mSty, new OnAppRequestFinished() {
            @Override
            public void onAppRequestFinished(int status, String msg, Object data) {
                // Responses that arrive after the activity has begun finishing, or after a tab
                // has switched to another category, are dropped.
                if (!isFinishing() && (categoryId == null ? mCategoryId == null : categoryId.equals(mCategoryId))) {
                    // Only a page-1 load turned the refresh spinner on, so only its response turns
                    // it off.
                    if (page == 1) {
                        mRefreshLayout.setRefreshing(false);
                    }
                    boolean hasMore = true;
                    int completedPage = page;
                    if (status == 200) {
                        IntelligenceListBean intelligenceListBean = (IntelligenceListBean) data;
                        if (page == 1) {
                            mIntelligenceAdapter.setValues(intelligenceListBean.getList());
                        } else {
                            mIntelligenceAdapter.addValues(intelligenceListBean.getList());
                        }
                        // Paging ends once the server's total page count is reached: with 3 total
                        // pages, page 3 sets hasMore to false, and a total of 0 stops after page
                        // 1.
                        if (intelligenceListBean.getTotalpage() <= page) {
                            hasMore = false;
                        }
                    } else {
                        // A failed request reports the previous page as completed, e.g. a failed
                        // page 3 reports 2, and hasMore stays true.
                        completedPage = page - 1;
                        AppUtil.showToast(IntelligenceActivity.this, msg);
                    }
                    // Tells the container the last page that actually arrived and whether more
                    // pages remain.
                    mMoreListView.setLoadComplete(completedPage, hasMore);
                }
            }
        });
    }
}
