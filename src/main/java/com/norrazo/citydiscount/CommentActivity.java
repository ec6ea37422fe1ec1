/*
 * Shows the paged reviews of the business whose id arrives in the "businessId" extra.
 * MoreListViewContainer asks for pages through onLoadMore, which calls loadComment. Each answer
 * reports back through setLoadComplete with the page to count as loaded and whether more pages
 * remain. Page 1 replaces the adapter's rows and later pages append, so pull-to-refresh and a
 * return from the new-comment screen both start over at page 1. Writing a comment first sends
 * users without a login to LoginActivity, then opens the new-comment screen once login returns
 * RESULT_OK.
 */
package com.norrazo.citydiscount;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.nhaarman.listviewanimations.appearance.simple.AlphaInAnimationAdapter;
import com.norrazo.citydiscount.server.AppServer;
import com.norrazo.citydiscount.server.OnAppRequestFinished;
import com.norrazo.citydiscount.server.bean.ReviewListBean;
import com.norrazo.citydiscount.utils.AppUtil;
import com.norrazo.citydiscount.utils.CustomBaseAdapter;
import com.norrazo.citydiscount.utils.GlideCircleTransform;
import com.norrazo.citydiscount.widgets.LoadingDialog;
import com.norrazo.citydiscount.widgets.MoreListViewContainer;

public class CommentActivity extends BaseActivity {

    /**
     * Request code used when launching LoginActivity.
     */
    private static final int NEW_COMMENT_REQUEST = 1;
    /**
     * Request code used when launching NewCommentActivity.
     */
    private static final int COMMENT_REQUEST = 33;

    @Bind(R.id.title)
    TextView mTitle;
    @Bind(R.id.list)
    ListView mListView;
    @Bind(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @Bind(R.id.progress_bar)
    ProgressBar mProgressBar;

    private MoreListViewContainer mMoreListView;
    private CommentAdapter mCommentAdapter;

    private LoadingDialog mLoadingDlg;

    /**
     * 0 when the starting intent has no "businessId" extra.
     */
    private long mBusinessId;

    @OnClick(R.id.back_btn)
    void onBackClick() {
        finish();
    }

    @OnClick(R.id.tv_write_comment)
    void onNewCommentClick() {
        // A logged-in user goes straight to the new-comment screen. Otherwise login is requested
        // first, and onActivityResult continues to the new-comment screen.
        if (AppServer.getInstance(this).haveLogin()) {
            Intent intent = new Intent(this, NewCommentActivity.class);
            intent.putExtra("businessId", mBusinessId);
            startActivityForResult(intent, COMMENT_REQUEST);
        } else {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivityForResult(intent, NEW_COMMENT_REQUEST);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment);
        ButterKnife.bind(this);

        mTitle.setText(R.string.comment);

        mBusinessId = getIntent().getLongExtra("businessId", 0);

        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mMoreListView.load(1);
            }
        });
        mRefreshLayout.setColorSchemeResources(R.color.color_red_dark);

        // A 10dp spacer above the first row and a 70dp one below the last. Both are added as
        // non-selectable, so taps on them are ignored.
        View header = new View(this);
        header.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) AppUtil.dipToPixels(this, 10)));

        mMoreListView = new MoreListViewContainer(this, mListView);
        mMoreListView.setContainerLoadListener(new MoreListViewContainer.ContainerLoadListener() {
            @Override
            public void onLoadMore(int page) {
                loadComment(page);
            }
        });

        View footer = new View(this);
        footer.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) AppUtil.dipToPixels(this, 70)));

        mListView.addHeaderView(header, null, false);
        mListView.addFooterView(footer, null, false);
        mCommentAdapter = new CommentAdapter(this);
        // Wraps the adapter so rows fade in as they appear; the wrapper needs the list view to
        // track which rows it has already animated.
        AlphaInAnimationAdapter animAdapter = new AlphaInAnimationAdapter(mCommentAdapter);
        animAdapter.setAbsListView(mListView);
        mMoreListView.setAdapter(animAdapter);

        // This dialog is only shown for the reload after a new comment; the first load uses
        // mProgressBar instead.
        mLoadingDlg = new LoadingDialog(this);

        mMoreListView.load(1);
    }

    private void loadComment(final int page) {
        AppServer.getInstance(this).getBusinessReviews(mBusinessId, page, new OnAppRequestFinished() {
            @Override
            public void onAppRequestFinished(int status, final String message, Object data) {
                // Every loading indicator is cleared whatever the status, so none stays on screen
                // after a failure.
                mLoadingDlg.dismiss();
                mProgressBar.setVisibility(View.GONE);
                mRefreshLayout.setRefreshing(false);
                // On success the requested page counts as loaded. On failure the previous page
                // does, so a failed page 3 reports page 2 with loadMore still true.
                int p = page;
                boolean loadMore = true;
                if (status == 200) {
                    ReviewListBean review = (ReviewListBean) data;
                    // Page 1 replaces the list, which makes refresh and reload drop stale rows;
                    // later pages append.
                    if (page == 1) {
                        mCommentAdapter.setValues(review.getList());
                    } else {
                        mCommentAdapter.addValues(review.getList());
                    }
                    // With 5 total pages, loading page 4 leaves loadMore true and page 5 sets it
                    // false.
                    loadMore = review.getTotalpage() > page ? true : false;
                } else {
                    p = page - 1;
                    AppUtil.showToast(CommentActivity.this, message);
                }
                mMoreListView.setLoadComplete(p, loadMore);
            }
        });
    }

    /**
     * After a successful login, the new-comment screen opens for the same business.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == NEW_COMMENT_REQUEST && resultCode == RESULT_OK) {
            Intent intent = new Intent(this, NewCommentActivity.class);
            intent.putExtra("businessId", mBusinessId);
            startActivityForResult(intent, COMMENT_REQUEST);
        }
        // The reload needs a result code of literal 1 (RESULT_OK is -1), and then shows the dialog
        // and starts again from page 1.
        if (requestCode == COMMENT_REQUEST && resultCode == 1) {
            mLoadingDlg.show();
            loadComment(1);
        }
    }

    /**
     * Builds one row per review, recycling row views through the holder stored in each view's tag.
     */
    class CommentAdapter extends CustomBaseAdapter<ReviewListBean.Review> {

        public CommentAdapter(Context context) {
            super(context);
        }

        @Override
        protected View getItemView(int i, ReviewListBean.Review review, View convertView, ViewGroup viewGroup) {
            CommentAdapter.ViewHolder holder;
            if (convertView == null) {
                // Inflates a new row only when the list offers no recycled view; recycled rows
                // reuse the holder set on them earlier.
                convertView = mInflater.inflate(R.layout.item_comment_list, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                // have holder
                holder = (CommentAdapter.ViewHolder) convertView.getTag();
            }
            // Once the activity is finishing, no avatar load is started, and the image view keeps
            // whatever it last showed.
            if (!CommentActivity.this.isFinishing()) {
                Glide.with(mContext).load(review.getHeadimg()).placeholder(R.drawable.ic_default_avatar)
                        .error(R.drawable.ic_default_avatar)
                        .transform(new GlideCircleTransform(mContext)).crossFade().into(holder.itemImg);
            }
            holder.itemName.setText(review.getUsername());
            holder.itemText.setText(review.getContent());
            holder.itemRating.setRating(review.getStar());
            holder.itemTime.setText(review.getDtime());
            // The scores are turned into strings because setText with a bare int would be read as
            // a string resource id.
            holder.itemQuality.setText(String.valueOf(review.getQuality()));
            holder.itemEnvironment.setText(String.valueOf(review.getEnvironmental()));
            holder.itemService.setText(String.valueOf(review.getService()));
            return convertView;
        }

        /**
         * The generated binder fills these fields from the row view when the holder is built.
         */
        class ViewHolder {

            @Bind(R.id.item_name)
            TextView itemName;
            @Bind(R.id.item_time)
            TextView itemTime;
            @Bind(R.id.item_img)
            ImageView itemImg;
            @Bind(R.id.item_text)
            TextView itemText;
            @Bind(R.id.item_rating)
            RatingBar itemRating;
            @Bind(R.id.item_quality)
            TextView itemQuality;
            @Bind(R.id.item_environment)
            TextView itemEnvironment;
            @Bind(R.id.item_service)
            TextView itemService;

            public ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

}
