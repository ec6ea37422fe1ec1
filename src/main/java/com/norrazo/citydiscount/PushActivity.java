/*
 * Shows a paged list of push messages with pull-to-refresh and load-more. MoreListViewContainer
 * drives the paging: onCreate and each refresh ask it for page 1, and its load listener calls
 * load(page) to request that page from the server. On success, page 1 replaces the adapter
 * contents, later pages append, and more pages are available while the server's total page count
 * exceeds the page number. Each response, good or bad, is reported back through setLoadComplete.
 * Tapping a row opens PushInfoActivity with that item's keys.
 */
package com.norrazo.citydiscount;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.norrazo.citydiscount.server.AppServer;
import com.norrazo.citydiscount.server.OnAppRequestFinished;
import com.norrazo.citydiscount.server.bean.PushListBean;
import com.norrazo.citydiscount.utils.AppUtil;
import com.norrazo.citydiscount.utils.CustomBaseAdapter;
import com.norrazo.citydiscount.widgets.MoreListViewContainer;

public class PushActivity extends BaseActivity {

    @Bind(R.id.title)
    TextView mTitle;
    @Bind(R.id.list)
    ListView mListView;
    @Bind(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    /**
     * Assigned in onCreate after the refresh listener is registered; that listener reads this
     * field only when a refresh fires, and by then it is set.
     */
    private MoreListViewContainer mMoreListView;
    private PushAdapter mPushAdapter;

    @OnClick(R.id.back_btn)
    void onBackClick() {
        finish();
    }

    @OnItemClick(R.id.list)
    void onItemClick(int position) {
        // The position comes from the list's click listener and indexes into the adapter's current
        // items.
        PushListBean.PushItem pushItem = mPushAdapter.getItem(position);
        Intent intent = new Intent(this, PushInfoActivity.class);
        intent.putExtra("keys", pushItem.getKeys());
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_push);
        ButterKnife.bind(this);
        mTitle.setText(R.string.push);
        mRefreshLayout.setColorSchemeResources(R.color.color_red_dark);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mMoreListView.load(1);
            }
        });
        mMoreListView = new MoreListViewContainer(this, mListView);
        mPushAdapter = new PushAdapter(this);
        mMoreListView.setAdapter(mPushAdapter);
        mMoreListView.setContainerLoadListener(new MoreListViewContainer.ContainerLoadListener() {
            @Override
            public void onLoadMore(int page) {
                load(page);
            }
        });
        // The first page starts through the container, the same entry point the refresh gesture
        // uses.
        mMoreListView.load(1);
    }

    private void load(final int page) {
        AppServer.getInstance(this).getPushList(page, new OnAppRequestFinished() {
            @Override
            public void onAppRequestFinished(int result, String message, Object data) {
                // Responses that arrive while the activity is finishing are dropped, so no views
                // or adapter are touched after close.
                if (!isFinishing()) {
                    // Page 1 is the only page a refresh requests, so only its response stops the
                    // spinner, whether the request succeeded or failed.
                    if (page == 1) {
                        mRefreshLayout.setRefreshing(false);
                    }
                    int resultPage = page;
                    boolean hasMore = false;
                    if (result == 200) {
                        PushListBean pushListBean = (PushListBean) data;
                        if (page == 1) {
                            mPushAdapter.setValues(pushListBean.getList());
                        } else {
                            mPushAdapter.addValues(pushListBean.getList());
                        }
                        // Example: with totalpage 3, page 2 sets hasMore to true, and page 3
                        // leaves it false.
                        if (pushListBean.getTotalpage() > page) {
                            hasMore = true;
                        }
                    } else {
                        // A failed page is reported as the page before it. For example, a failure
                        // on page 3 reports 2, and a failure on page 1 reports 0.
                        resultPage = page - 1;
                        AppUtil.showToast(PushActivity.this, message);
                    }
                    // Reached on both success and failure, so the container always learns that the
                    // request ended.
                    mMoreListView.setLoadComplete(resultPage, hasMore);
                }
            }
        });
    }

    /**
     * Renders each PushItem as an item_push row. Row views are recycled, with their ViewHolder
     * kept in the view tag.
     */
    class PushAdapter extends CustomBaseAdapter<PushListBean.PushItem> {

        public PushAdapter(Context context) {
            super(context);
        }

        @Override
        protected View getItemView(int position, PushListBean.PushItem value, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // New rows inflate the layout and store a fresh holder as the tag; recycled rows reuse
            // the holder from the tag, which avoids repeated view lookups.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.item_push, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            String time = value.getSendtime();
            // Keeps only the text before the first space; for example, "A B" shows "A". A space at
            // index 0 fails the > 0 test and leaves the string whole.
            if (value.getSendtime() != null && value.getSendtime().indexOf(" ") > 0) {
                time = value.getSendtime().substring(0, value.getSendtime().indexOf(" "));
            }
            // Visibility is set in both branches because a recycled row may still be hidden from
            // an earlier item with an empty time.
            if (TextUtils.isEmpty(time)) {
                holder.itemTime.setVisibility(View.GONE);
            } else {
                holder.itemTime.setVisibility(View.VISIBLE);
                holder.itemTime.setText(time);
            }
            holder.itemTitle.setText(value.getTitle());
            return convertView;
        }

        /**
         * Its fields are filled by ButterKnife.bind in the constructor, against the row view it is
         * given.
         */
        class ViewHolder {

            @Bind(R.id.item_title)
            TextView itemTitle;
            @Bind(R.id.item_time)
            TextView itemTime;

            public ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
