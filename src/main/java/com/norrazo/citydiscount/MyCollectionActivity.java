/*
 * Shows the user's saved collection as a paged, pull-to-refresh list split into four tabs, and
 * each tab chooses the action string sent to the server. A tab click, a swipe, a successful delete
 * and onCreate each call load(1) on the MoreListViewContainer. Its onLoadMore callback passes page
 * numbers to loadMyCollection, which fills or extends the adapter and reports back whether more
 * pages exist. mAction and mEditMode are shared state: mAction picks both the server query and the
 * detail screen opened on a row tap, and mEditMode turns row taps and the row overlays into delete
 * confirmations. The adapter's delete position decides what the back button does.
 */
package com.norrazo.citydiscount;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;
import butterknife.OnItemLongClick;

import com.bumptech.glide.Glide;
import com.norrazo.citydiscount.server.AppServer;
import com.norrazo.citydiscount.server.OnAppRequestFinished;
import com.norrazo.citydiscount.server.bean.MyCollectionBean;
import com.norrazo.citydiscount.server.bean.MyCollectionBean.MyCollectionItem;
import com.norrazo.citydiscount.utils.AppUtil;
import com.norrazo.citydiscount.utils.CustomBaseAdapter;
import com.norrazo.citydiscount.utils.MyUtils;
import com.norrazo.citydiscount.widgets.MoreListViewContainer;

public class MyCollectionActivity extends BaseActivity {

    /**
     * The four action strings are passed to getMyCollections and collectoin, and onItemClick
     * compares them to pick the detail screen.
     */
    @SuppressWarnings("unused")
    private static final String ACTION_INTELLIGENCE = "web_intelligence";
    private static final String ACTION_DUPLICATE = "web_duplicate";
    private static final String ACTION_NEWS = "web_news";
    private static final String ACTION_GROUP = "web_group";

    @Bind(R.id.title) TextView mTitle;
    @Bind(R.id.tab_intelligence) Button mIntelligenceTab;
    @Bind(R.id.tab_activity) Button mActivityTab;
    @Bind(R.id.tab_business) Button mBusinessTab;
    @Bind(R.id.tab_group_shop) Button mGroupShopTab;
    @Bind(R.id.list) ListView mListView;
    @Bind(R.id.refresh_layout) SwipeRefreshLayout mRefreshLayout;

    /**
     * Starts on the duplicate action to match the activity tab that onCreate marks as selected.
     * Each tab handler overwrites it before reloading.
     */
    private String mAction = ACTION_DUPLICATE;

    private CollectionAdapter mCollectionAdapter;
    private MoreListViewContainer mMoreListView;
    /**
     * getItemView reads this flag for every row, so any change must be followed by
     * notifyDataSetChanged to reach the visible rows.
     */
    private boolean mEditMode = false;

    /**
     * While a row is in delete mode, the first back press only leaves that mode and redraws the
     * list. Otherwise it closes the screen, the same rule onBackPressed follows.
     */
    @OnClick(R.id.back_btn)
    void onBackClick() {
        if(mCollectionAdapter.isDeleteMode()) {
            mCollectionAdapter.resetDeleteMode();
            mCollectionAdapter.notifyDataSetChanged();
        } else {
            finish();
        }
    }

    /**
     * Flips edit mode and redraws the list, so every visible row shows or hides its delete overlay
     * and button at once.
     */
    @OnClick(R.id.edit_btn)
    void onEditClick() {
        if(mEditMode) {
            mEditMode = false;
        } else {
            mEditMode = true;
        }
        mCollectionAdapter.notifyDataSetChanged();
    }

    /**
     * Marks only this tab as selected, switches mAction, shows the refresh spinner and reloads
     * from page 1; loadMyCollection hides the spinner once page 1 answers. The other three tab
     * handlers follow the same steps with their own action.
     */
    @OnClick(R.id.tab_intelligence)
    void onIntelligenceTabClick() {
        mIntelligenceTab.setSelected(true);
        mActivityTab.setSelected(false);
        mBusinessTab.setSelected(false);
        mGroupShopTab.setSelected(false);
        mAction = ACTION_INTELLIGENCE;
        mRefreshLayout.setRefreshing(true);
        mMoreListView.load(1);
    }

    @OnClick(R.id.tab_activity)
    void onActivityTabClick() {
        mIntelligenceTab.setSelected(false);
        mActivityTab.setSelected(true);
        mBusinessTab.setSelected(false);
        mGroupShopTab.setSelected(false);
        mAction = ACTION_DUPLICATE;
        mRefreshLayout.setRefreshing(true);
        mMoreListView.load(1);
    }

    @OnClick(R.id.tab_business)
    void onBusinessTabClick() {
        mIntelligenceTab.setSelected(false);
        mActivityTab.setSelected(false);
        mBusinessTab.setSelected(true);
        mGroupShopTab.setSelected(false);
        mAction = ACTION_NEWS;
        mRefreshLayout.setRefreshing(true);
        mMoreListView.load(1);
    }

    @OnClick(R.id.tab_group_shop)
    void onGroupShopTabClick() {
        mIntelligenceTab.setSelected(false);
        mActivityTab.setSelected(false);
        mBusinessTab.setSelected(false);
        mGroupShopTab.setSelected(true);
        mAction = ACTION_GROUP;
        mRefreshLayout.setRefreshing(true);
        mMoreListView.load(1);
    }

    /**
     * In edit mode, any row opens the delete confirmation. Otherwise the current action picks the
     * detail screen, and the row's fid is parsed into the id extra, falling back to 0 when fid is
     * null or empty. For example, fid "42" on the business tab (ACTION_NEWS) starts
     * BusinessActivity with businessId 42.
     */
    @OnItemClick(R.id.list)
    void onItemClick(int position) {
        MyCollectionItem collectionItem = mCollectionAdapter.getItem(position);
        if(mEditMode) {
            deleteCollection(collectionItem);
        } else if(mAction.equals(ACTION_INTELLIGENCE)) {
            Intent intent = new Intent(this, IntelligenceDetailActivity.class);
            long intelligenceId = 0;
            if (collectionItem.getFid() != null && !collectionItem.getFid().isEmpty()) {
                intelligenceId = Long.valueOf(collectionItem.getFid());
            }
            intent.putExtra("intelligenceId", intelligenceId);
            startActivity(intent);
        } else if(mAction.equals(ACTION_NEWS)) {
            Intent intent = new Intent(this, BusinessActivity.class);
            long businessId = 0;
            if (collectionItem.getFid() != null && !collectionItem.getFid().isEmpty()) {
                businessId = Long.valueOf(collectionItem.getFid());
            }
            intent.putExtra("businessId", businessId);
            startActivity(intent);
        } else if(mAction.equals(ACTION_DUPLICATE)) {
            Intent intent = new Intent(this, DisCountDetailActivity.class);
            long duplicateId = 0;
            if (collectionItem.getFid() != null && !collectionItem.getFid().isEmpty()) {
                duplicateId = Long.valueOf(collectionItem.getFid());
            }
            intent.putExtra("duplicateId", duplicateId);
            startActivity(intent);
        } else if(mAction.equals(ACTION_GROUP)) {
            Intent intent = new Intent(this, GiftDetailActivity.class);
            long giftId = 0;
            if (collectionItem.getFid() != null && !collectionItem.getFid().isEmpty()) {
                giftId = Long.valueOf(collectionItem.getFid());
            }
            // The gift screen receives the id under the key groupId, not giftId.
            intent.putExtra("groupId", giftId);
            startActivity(intent);
        }
    }

    /**
     * Returning true consumes the long press, so holding a row neither opens nor deletes anything.
     */
    @OnItemLongClick(R.id.list)
    boolean onItemLongClick(int position) {
        return true;
    }

    /**
     * ButterKnife.bind must run before any bound field is used. The refresh listener can reference
     * mMoreListView before it is assigned because it only runs on a later swipe. The adapter is
     * attached before the first load(1), so loadMyCollection has a list to fill.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collection);
        ButterKnife.bind(this);

        mTitle.setText(R.string.my_collection);
        mActivityTab.setSelected(true);

        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mMoreListView.load(1);
            }
        });
        mRefreshLayout.setColorSchemeResources(R.color.color_red_dark);

        mMoreListView = new MoreListViewContainer(this, mListView);
        mMoreListView.setContainerLoadListener(new MoreListViewContainer.ContainerLoadListener() {
            @Override
            public void onLoadMore(int page) {
                loadMyCollection(page);
            }
        });

        mCollectionAdapter = new CollectionAdapter(this);
        mMoreListView.setAdapter(mCollectionAdapter);

        mMoreListView.load(1);
    }

    @Override
    public void onBackPressed() {
        if(mCollectionAdapter.isDeleteMode()) {
            mCollectionAdapter.resetDeleteMode();
            mCollectionAdapter.notifyDataSetChanged();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Requests one page for the current action, and ignores the result once the activity is
     * finishing. Page 1 stops the spinner, clears any delete mode and replaces the list; later
     * pages are appended. More pages remain while totalpage exceeds page: with totalpage 3, page 2
     * leaves loading on and page 3 turns it off. On failure, the server message is shown and the
     * container is told the last good page was page - 1 (for example, 1 after page 2 fails), with
     * loading left on.
     */
    private void loadMyCollection(final int page) {
        AppServer.getInstance(this).getMyCollections(mAction, page, new OnAppRequestFinished() {
            @Override
            public void onAppRequestFinished(int status, String message, Object result) {
                if(isFinishing()) return;
                if(page == 1) mRefreshLayout.setRefreshing(false);
                int lastPage = page;
                boolean loadMore = true;
                if(status == 200) {
                    MyCollectionBean myCollectionBean = (MyCollectionBean) result;
                    if(page == 1) {
                        mCollectionAdapter.resetDeleteMode();
                        mCollectionAdapter.setValues(myCollectionBean.getList());
                    } else {
                        mCollectionAdapter.addValues(myCollectionBean.getList());
                    }
                    loadMore = myCollectionBean.getTotalpage() > page;
                } else {
                    lastPage = page - 1;
                    AppUtil.showToast(MyCollectionActivity.this, message);
                }
                mMoreListView.setLoadComplete(lastPage, loadMore);
            }
        });
    }

    /**
     * Asks for confirmation first. On yes, the spinner is shown and the item's fid is sent to
     * collectoin with the current action and false; the fid is parsed as in onItemClick, giving 0
     * for null or empty. Success reloads page 1, whose response hides the spinner again; failure
     * hides it here and shows the server message. No only dismisses the dialog.
     */
    private void deleteCollection(final MyCollectionItem collectionItem) {
        new AlertDialog.Builder(MyCollectionActivity.this)
                .setMessage(R.string.delete_collection_message)
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        mRefreshLayout.setRefreshing(true);
                        long collectId = 0L;
                        if(collectionItem.getFid() != null && !collectionItem.getFid().isEmpty()) {
                            collectId = Long.valueOf(collectionItem.getFid());
                        }
                        AppServer.getInstance(MyCollectionActivity.this).collectoin(collectId, mAction, false, new OnAppRequestFinished() {
                            @Override
                            public void onAppRequestFinished(int status, String message, Object result) {
                                if(status == 200){
                                    mMoreListView.load(1);
                                } else {
                                    mRefreshLayout.setRefreshing(false);
                                    AppUtil.showToast(MyCollectionActivity.this, message);
                                }
                            }
                        });
                    }
                })
                .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * mDeletePosition is -1 when no row is in delete mode and a row position otherwise.
     * isDeleteMode only tests whether it is non-negative, and resetDeleteMode leaves redrawing to
     * the caller.
     */
    class CollectionAdapter  extends CustomBaseAdapter<MyCollectionItem> {

        private int mDeletePosition = -1;

        public CollectionAdapter(Context context) {
            super(context);
        }

        public void setDeleteMode(int deletePosition) {
            mDeletePosition = deletePosition;
            notifyDataSetChanged();
        }

        public void resetDeleteMode() {
            mDeletePosition = -1;
        }

        public boolean isDeleteMode() {
            return mDeletePosition >= 0;
        }

        /**
         * Reuses a recycled row and its tagged ViewHolder when one is given, so every field must
         * be set again on each call, including the holder's item. Otherwise a reused row would
         * keep the old row's data and delete the wrong item.
         */
        @Override
        protected View getItemView(int position, MyCollectionItem collectionItem, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.item_my_collection, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.setItemData(collectionItem);

            // The image is loaded with Glide only when MyUtils.showImage allows it and the
            // activity is not finishing. Otherwise the row shows the small placeholder, except
            // while finishing, when the image view is left as it was.
            if(MyUtils.showImage(mContext)) {
                if(!isFinishing())
                Glide.with(mContext).load(collectionItem.getImg())
                        .placeholder(R.drawable.ic_placeholder_small)
                        .into(viewHolder.itemImg);
            } else {
                viewHolder.itemImg.setImageResource(R.drawable.ic_placeholder_small);
            }

            viewHolder.itemTitle.setText(collectionItem.getTitle());
            viewHolder.itemText.setText(collectionItem.getMessage());

            if(mEditMode) {
                viewHolder.mDeletedShadowRl.setVisibility(View.VISIBLE);
                viewHolder.deleteBtn.setVisibility(View.VISIBLE);
            } else {
                viewHolder.mDeletedShadowRl.setVisibility(View.GONE);
                viewHolder.deleteBtn.setVisibility(View.GONE);
            }
            return convertView;
        }

        class ViewHolder {
            @Bind(R.id.item_img) ImageView itemImg;
            @Bind(R.id.item_title) TextView itemTitle;
            @Bind(R.id.item_text) TextView itemText;
            @Bind(R.id.delete_btn) View deleteBtn;
            @Bind(R.id.delete_shadow_rl) RelativeLayout mDeletedShadowRl;

            /**
             * Set on each bind so the delete handlers act on the row currently shown.
             */
            private MyCollectionItem mCollectionItem;

            public ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }

            public void setItemData(MyCollectionItem collectionItem) {
                mCollectionItem = collectionItem;
            }

            /**
             * Both handlers clear the adapter's delete position and then open the confirmation for
             * this row's item. Clearing the position here does not redraw the list.
             */
            @OnClick(R.id.delete_btn)
            void onDeleteClick() {
                mDeletePosition = -1;
                deleteCollection(mCollectionItem);
            }

            @OnClick(R.id.delete_shadow_rl)
            void onDeleteClick2() {
                mDeletePosition = -1;
                deleteCollection(mCollectionItem);
            }
        }
    }

}
