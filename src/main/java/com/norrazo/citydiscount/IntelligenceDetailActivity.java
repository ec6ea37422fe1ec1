/*
 * Shows one intelligence item with a header (title, time, source, image, intro) over a paged list
 * of reviews, plus a comment box, a collect toggle and a share popup. onCreate reads the item id
 * from the intent, starts the item request and starts review page 1 through MoreListViewContainer,
 * whose listener routes page requests to loadReviews. Server results come back through
 * OnAppRequestFinished callbacks that fill the header, the adapter and the collect icon. A single
 * LoadingDialog is shown before requests and dismissed in their callbacks. Commenting and
 * collecting require login, and a login started from collect reruns the toggle once it succeeds.
 */
package com.norrazo.citydiscount;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.norrazo.citydiscount.preference.AppPreference;
import com.norrazo.citydiscount.server.AppServer;
import com.norrazo.citydiscount.server.OnAppRequestFinished;
import com.norrazo.citydiscount.server.bean.IntelligenceBean;
import com.norrazo.citydiscount.server.bean.ReviewListBean;
import com.norrazo.citydiscount.utils.AppUtil;
import com.norrazo.citydiscount.utils.CustomBaseAdapter;
import com.norrazo.citydiscount.utils.GlideCircleTransform;
import com.norrazo.citydiscount.utils.MyUtils;
import com.norrazo.citydiscount.widgets.LoadingDialog;
import com.norrazo.citydiscount.widgets.MoreListViewContainer;
import com.norrazo.citydiscount.widgets.SocialShareWindow;
import com.norrazo.citydiscount.widgets.TextImageView;

public class IntelligenceDetailActivity extends BaseActivity {

    /**
     * Request code that lets onActivityResult tell a login started from the collect button apart
     * from other results.
     */
    private static final int COLLECT_LOGIN_REQUEST = 1;

    @Bind(R.id.title)
    TextView        mTitle;
    @Bind(R.id.list)
    ListView        mListView;
    @Bind(R.id.edit)
    EditText        mEdit;
    @Bind(R.id.action_bar)
    View            mActionBar;
    @Bind(R.id.collect_btn)
    ImageView       mCollectBtn;

    private ReviewAdapter       mReviewAdapter;
    private HeaderView          mHeaderView;
    private MoreListViewContainer               mMoreListView;
    private LoadingDialog       mLoadingDlg;

    /**
     * Stays null until getIntelligenceInfo succeeds; share and collect return early while it is
     * null.
     */
    private IntelligenceBean    mIntelligence;

    private SocialShareWindow   mShareWindow;

    /**
     * Becomes 0 when the intent has no "intelligenceId" extra.
     */
    private long                mIntelligenceId;

    @OnClick(R.id.comment_btn)
    void onCommentClick() {
        String comment = mEdit.getText().toString();
        // Only an empty box is refused with a toast; text made only of spaces is not empty and is
        // sent.
        if (comment == null || comment.isEmpty()) {
            AppUtil.showToast(this, R.string.comment_toast);
        } else {
            if (!AppServer.getInstance(this).haveLogin()) {
                Intent loginIntent = new Intent(this, LoginActivity.class);
                // Login is started without asking for a result, so after logging in the user must
                // tap send again.
                startActivity(loginIntent);
            } else {
                mLoadingDlg.show();
                AppServer.getInstance(this).addIntelligenceReview(mIntelligenceId, comment, new OnAppRequestFinished() {
                    @Override
                    public void onAppRequestFinished(int resultCode, String message, Object result) {
                        // The callback can arrive after the screen closed, and then it touches no
                        // views.
                        if (isFinishing()) return;
                        if (resultCode == 200) {
                            // On success the dialog is left showing; reloading page 1 replaces the
                            // list, and the loadReviews callback dismisses the dialog.
                            mMoreListView.load(1);
                            mEdit.setText("");
                        } else {
                            AppUtil.showToast(IntelligenceDetailActivity.this, message);
                            mLoadingDlg.dismiss();
                        }
                    }
                });
            }
        }
    }

    @OnClick(R.id.back_btn)
    void onBackClick() {
        finish();
    }

    @OnClick(R.id.share_btn)
    void onShareClick() {
        // The share popup needs the loaded item's title and image.
        if (mIntelligence == null)
            return;

        // The window is built once and reused; its link ends with mIntelligenceId.
        if (mShareWindow == null) {
            String action_url = "http://www.portal.example/APPserver/app_intelligence_info.html?intelligenceid=" + mIntelligenceId;
            mShareWindow = new SocialShareWindow(this, action_url, mIntelligence.getTitle(), mIntelligence.getImg());
        }
        mShareWindow.showAsDropDown(mActionBar);
    }

    @OnClick(R.id.collect_btn)
    void onCollectClick() {
        if (AppServer.getInstance(this).haveLogin()) {
            if (mIntelligence == null)
                return;
            // An isfav of 1 means the item is already collected, so a tap removes it; any other
            // value adds it.
            if (mIntelligence.getIsfav() == 1) {
                collect(false);
            } else {
                collect(true);
            }
        } else {
            startActivityForResult(new Intent(this, LoginActivity.class), COLLECT_LOGIN_REQUEST);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intelligence_detail);
        ButterKnife.bind(this);

        mHeaderView = new HeaderView(this);
        // The header is added as a non-selectable list header before the adapter is attached, as
        // older ListView versions require.
        mListView.addHeaderView(mHeaderView, null, false);

        mIntelligenceId = getIntent().getLongExtra("intelligenceId", 0);

        mTitle.setText(R.string.zhuanti_detail);

        mLoadingDlg = new LoadingDialog(this);

        // The item request and review page 1 run at the same time and share one dialog, so
        // whichever callback runs first dismisses it.
        loadIntelligence();

        mReviewAdapter = new ReviewAdapter(this);
        mMoreListView = new MoreListViewContainer(this, mListView);
        mMoreListView.setContainerLoadListener(new MoreListViewContainer.ContainerLoadListener() {
            @Override
            public void onLoadMore(int page) {
                loadReviews(page);
            }
        });
        mMoreListView.setAdapter(mReviewAdapter);
        // Starts the first review page; further page requests reach loadReviews through the
        // listener set above.
        mMoreListView.load(1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful login started from collect reruns the toggle; a cancelled login does
        // nothing.
        if (requestCode == COLLECT_LOGIN_REQUEST && resultCode == RESULT_OK) {
            onCollectClick();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplied on every resume, so a font size changed in preferences while away takes effect
        // on return.
        mHeaderView.mIntroTxt.setTextSize(AppPreference.getInstance(this).getFontSize());
    }

    private void loadIntelligence() {
        mLoadingDlg.show();
        AppServer.getInstance(IntelligenceDetailActivity.this).getIntelligenceInfo(mIntelligenceId, new OnAppRequestFinished() {
            @Override
            public void onAppRequestFinished(int resultCode, String message, Object result) {
                mLoadingDlg.dismiss();
                if (resultCode == 200) {
                    // On success the result is an IntelligenceBean; initIntelligence reads it
                    // straight away.
                    mIntelligence = (IntelligenceBean) result;
                    initIntelligence();
                } else {
                    AppUtil.showToast(IntelligenceDetailActivity.this, message);
                }
            }
        });
    }

    private void initIntelligence() {
        mHeaderView.mNameTxt.setText(mIntelligence.getTitle());
        mHeaderView.mUpdateTxt.setText(mIntelligence.getSendtime());
        mHeaderView.mFromTxt.setText(mIntelligence.getComefrom());
        // MyUtils.showImage decides whether network images load; when they don't, a fixed
        // placeholder is shown instead.
        if (MyUtils.showImage(this)) {
            // Skips the load once the activity is finishing, because Glide ties the request to
            // this activity's lifecycle.
            if(!isFinishing()){
                Glide.with(this)
                        .load(mIntelligence.getApp_img())
                        .placeholder(R.drawable.ic_placeholder_big)
                        .into(mHeaderView.mIntroImg);
            }
        } else {
            mHeaderView.mIntroImg.setImageResource(R.drawable.ic_placeholder_big);
        }
        // The same intro string goes both to the plain text view and to the TextImageView.
        mHeaderView.mIntroTxt.setText(mIntelligence.getV3_app_intro());
        mHeaderView.mTextImage.setSource(mIntelligence.getV3_app_intro());

        if (mIntelligence.getIsfav() == 1) {
            mCollectBtn.setImageResource(R.drawable.ic_intro_collection);
        } else {
            mCollectBtn.setImageResource(R.drawable.ic_intro_uncollection);
        }
    }

    private void loadReviews(final int page) {
        AppServer.getInstance(this).getIntelligenceReview(mIntelligenceId, page, new OnAppRequestFinished() {
            @Override
            public void onAppRequestFinished(int resultCode, String message, Object result) {
                mLoadingDlg.dismiss();
                // p is the page reported back to the container as finished; on failure it steps
                // back one page.
                int p = page;
                boolean loadMore = true;
                if (resultCode == 200) {
                    ReviewListBean reviewListBean = (ReviewListBean) result;
                    // Page 1 replaces the list and later pages append, so reloading after a
                    // comment does not duplicate rows.
                    if (page == 1) {
                        mReviewAdapter.setValues(reviewListBean.getList());
                    } else {
                        mReviewAdapter.addValues(reviewListBean.getList());
                    }

                    // For example, with totalpage 3, page 2 gives true and page 3 gives false,
                    // which ends paging.
                    loadMore = reviewListBean.getTotalpage() > page;
                } else {
                    // step back so the failed page is requested again
                    p = page - 1;
                    AppUtil.showToast(IntelligenceDetailActivity.this, message);
                }

                // On failure loadMore stays true, so after page 2 fails, page 1 is reported and
                // page 2 can be requested again.
                mMoreListView.setLoadComplete(p, loadMore);
            }
        });
    }

    private void collect(final boolean isFav){
        mLoadingDlg.show();
        // The type string "web_intelligence" is passed along with the add or remove flag.
        AppServer.getInstance(this).collectoin(mIntelligenceId, "web_intelligence", isFav, new OnAppRequestFinished() {
            @Override
            public void onAppRequestFinished(int resultCode, String message, Object result) {
                mLoadingDlg.dismiss();
                if (resultCode == 200) {
                    if(isFav){
                        mCollectBtn.setImageResource(R.drawable.ic_intro_collection);
                        AppUtil.showToast(IntelligenceDetailActivity.this, R.string.collect_success);
                    }else{
                        mCollectBtn.setImageResource(R.drawable.ic_intro_uncollection);
                        AppUtil.showToast(IntelligenceDetailActivity.this, R.string.uncollect_success);
                    }
                    // The local flag changes only on success, so the next tap toggles the other
                    // way and the icon matches the server.
                    mIntelligence.setIsfav(isFav?1:0);
                } else {
                    AppUtil.showToast(IntelligenceDetailActivity.this, message);
                }
            }
        });
    }

    /**
     * A list header that inflates its layout into itself and binds its own child views.
     */
    class HeaderView extends FrameLayout {
        @Bind(R.id.name_txt)
        TextView    mNameTxt;
        @Bind(R.id.update_txt)
        TextView    mUpdateTxt;
        @Bind(R.id.from_txt)
        TextView    mFromTxt;
        @Bind(R.id.intelligence_img)
        ImageView   mIntroImg;
        @Bind(R.id.intro_txt)
        TextView    mIntroTxt;
        @Bind(R.id.textimage)
        TextImageView mTextImage;

        public HeaderView(Context context) {
            super(context);
            LayoutInflater.from(context).inflate(R.layout.header_intelligence, this);
            // The header is both target and source, so ids are looked up in the layout just
            // inflated.
            ButterKnife.bind(this, this);
        }
    }

    class ReviewAdapter extends CustomBaseAdapter<ReviewListBean.Review> {

        public ReviewAdapter(Context context) {
            super(context);
        }

        @Override
        protected View getItemView(int position, ReviewListBean.Review value, View convertView, ViewGroup parent) {

            ViewHolder holder = null;
            // A new row is inflated and bound only when there is no recycled view; otherwise the
            // holder stored in the tag is reused.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.item_intelligence_review, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else
                holder = (ViewHolder) convertView.getTag();

            // Avatar loading is skipped once the activity is finishing, because Glide ties the
            // request to this activity.
            if(!isFinishing()){
                // The avatar is cropped to a circle, and the default avatar is shown both while
                // loading and on error.
                Glide.with(mContext)
                        .load(value.getHeadimg())
                        .placeholder(R.drawable.ic_default_avatar)
                        .error(R.drawable.ic_default_avatar)
                        .transform(new GlideCircleTransform(IntelligenceDetailActivity.this))
                        .crossFade()
                        .into(holder.itemImg);
            }
            // The text fields are set on every call, so a recycled row never keeps the previous
            // review's text.
            holder.itemTitle.setText(value.getUsername());
            holder.itemText.setText(value.getContent());
            holder.itemTime.setText(value.getDtime());
            return convertView;
        }

        class ViewHolder {
            @Bind(R.id.item_img)
            ImageView itemImg;
            @Bind(R.id.item_title)
            TextView itemTitle;
            @Bind(R.id.item_text)
            TextView itemText;
            @Bind(R.id.item_time)
            TextView itemTime;
            @Bind(R.id.item_like)
            TextView itemLike;

            public ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
