/*
 * Shows the detail screen of one deal whose id comes from the "duplicateId" intent extra. onCreate
 * binds the views and then starts two asynchronous AppServer requests, one for the detail and one
 * for the comments. Their callbacks fill the banner pager, the text fields and the comment list.
 * mActivityBean stays null until the detail callback arrives, so the collect, share and words
 * handlers do nothing before then. Collecting and writing comments need a login: without one they
 * start LoginActivity for a result, and onActivityResult reloads the comments and retries the
 * collect.
 */
package com.norrazo.citydiscount;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.viewpagerindicator.CirclePageIndicator;
import com.norrazo.citydiscount.server.AppServer;
import com.norrazo.citydiscount.server.OnAppRequestFinished;
import com.norrazo.citydiscount.server.bean.ActivityBean;
import com.norrazo.citydiscount.server.bean.ReviewListBean;
import com.norrazo.citydiscount.utils.AppUtil;
import com.norrazo.citydiscount.utils.GlideCircleTransform;
import com.norrazo.citydiscount.utils.MyUtils;
import com.norrazo.citydiscount.widgets.LoadingDialog;
import com.norrazo.citydiscount.widgets.SocialShareWindow;

import java.util.ArrayList;
import java.util.List;

public class DisCountDetailActivity extends BaseActivity {

    @Bind(R.id.company_name_tv) TextView mCompanyNameTv;
    @Bind(R.id.real_price_tv) TextView mPriceTv;
    @Bind(R.id.wrong_price_tv) TextView mMarketPriceTv;
    @Bind(R.id.where_tv) TextView mComefromTv;
    @Bind(R.id.sub_title) TextView mSubTitleTv;
    @Bind(R.id.ll_comment_contain) LinearLayout mCommentContainll;

    @Bind(R.id.action_bar) View mActionBar;
    @Bind(R.id.title) TextView mTitle;
    @Bind(R.id.pager) ViewPager mPager;
    @Bind(R.id.pager_indicator) CirclePageIndicator mPagerIndicator;
    /**
     * The adapter reads mImageList directly, so pages must be added to that list before
     * notifyDataSetChanged is called.
     */
    private ImageAdapter mImageAdapter;
    @Bind(R.id.name_txt) TextView mNameTxt;
    @Bind(R.id.note) TextView mNotetv;
    @Bind(R.id.dujia) ImageView dujia;
    @Bind(R.id.words) TextView mWordtv;
    @Bind(R.id.intro_txt) TextView mIntroTxt;
    @Bind(R.id.collect_btn) ImageView mCollectBtn;
    @Bind(R.id.tv_comment_num) TextView mCommentNumTv;
    @Bind(R.id.write_review) TextView mWriteReview;
    /**
     * Comes from the intent, with 0 when the extra is absent; it keys the detail, comment and
     * collect requests and the share link.
     */
    private long mDuplicateId;
    private ActivityBean mActivityBean;
    /**
     * initBanner only appends to this list and never clears it.
     */
    private List<ImageView> mImageList = new ArrayList<>();
    private LoadingDialog mLoadingDlg;
    private SocialShareWindow mShareWindow;
    /**
     * The Handler is created in a field initializer while the activity is built on the main
     * thread, so the banner runnables it posts run on the UI thread.
     */
    private Handler mHandler = new Handler();
    private static final int COLLECT_LOGIN_REQUEST = 1;
    private static final int NEW_COMMENT_REQUEST = 2;
    private static final int COMMENT_REQUEST = 3;

    @OnClick(R.id.back_btn)
    void onBackClick() {
        finish();
    }

    @OnClick(R.id.share_btn)
    void onShareClick() {
        // The share window is built once, after the detail has loaded, and later taps reuse it.
        if (mActivityBean != null && mShareWindow == null) {
            mShareWindow = new SocialShareWindow(this, "http://www.shop-deals.example/APPserver/app_duplicate_info.html?activityid=" + mDuplicateId, mActivityBean.getTitle(), mActivityBean.getV3_app_img());
        }
        if (mShareWindow != null && mActionBar != null) {
            mShareWindow.showAsDropDown(mActionBar);
        }
    }

    @OnClick(R.id.collect_btn)
    void onCollectClick() {
        if (AppServer.getInstance(DisCountDetailActivity.this).haveLogin()){
            // 详情尚未加载完成
            if (mActivityBean == null) {
                return;
            }
            // An isfav of 1 means the deal is already collected, so a tap asks for the opposite
            // state.
            if (mActivityBean.getIsfav() == 1) {
                collect(false);
            } else {
                collect(true);
            }
        } else {
            // 登录
            Intent intent = new Intent(DisCountDetailActivity.this, LoginActivity .class);
            // When the login returns RESULT_OK, onActivityResult calls this method again.
            startActivityForResult(intent, COLLECT_LOGIN_REQUEST);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discount_detail);

        ButterKnife.bind(this);

        mTitle.setText("");

        // 显示收藏按钮
        mCollectBtn.setVisibility(View.VISIBLE);
        mLoadingDlg = new LoadingDialog(this);
        // Falls back to 0 when the extra is missing.
        mDuplicateId = getIntent().getLongExtra("duplicateId", 0L);
        mImageAdapter = new ImageAdapter();
        mPager.setAdapter(mImageAdapter);
        // These are ARGB colours: opaque light grey for the unselected dots and opaque white for
        // the selected dot.
        mPagerIndicator.setPageColor(0xffcccccc);
        mPagerIndicator.setFillColor(0xffffffff);
        // The indicator must be attached after the pager has its adapter, because the library's
        // setViewPager rejects a pager without one.
        mPagerIndicator.setViewPager(mPager);
        // 获取活动详细页面
        loadActivity();
        // 加载活动评论
        loadComment();
    }

    private void loadComment() {  // 加载评论
        // Requests page 1 of the comments with a page size of 40.
        AppServer.getInstance(this).getActivityComment(mDuplicateId, 1, 40, new OnAppRequestFinished() {
            @Override
            public void onAppRequestFinished(int status, String msg, Object data) {
                if (status == 200) {
                    // A 200 status with null data leaves the comments already shown in place.
                    if (data != null) {
                        final ReviewListBean _data = (ReviewListBean) data;

                        initComment(_data);
                    }
                } else {
                    AppUtil.showToast(DisCountDetailActivity.this, msg);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void loadActivity() { // 加载活动详细页面
        // The dialog is dismissed in the callback only while the activity is not finishing.
        mLoadingDlg.show();
        AppServer.getInstance(this).getActivityDetail(mDuplicateId, new OnAppRequestFinished() {
            @Override
            public void onAppRequestFinished(int status, String msg, Object data) {
                if (!isFinishing()) {
                    mLoadingDlg.dismiss();
                    if (status == 200) {
                        // On a 200 status the data is cast to ActivityBean and stored before
                        // initActivity reads it.
                        mActivityBean = (ActivityBean) data;
                        initActivity();
                    } else {
                        AppUtil.showToast(DisCountDetailActivity.this, msg);
                    }
                }
            }
        });
    }

    private void initActivity() {
        if (mActivityBean != null) {
            initBanner();
            setTextIfvisible(mNameTxt, mActivityBean.getTitle()); // 活动标题
            setTextIfvisible(mCompanyNameTv, mActivityBean.getCompany()); // 公司名字
            // The "$ " prefix is what lets setTextIfvisible hide zero prices: a price text of 0.00
            // becomes "$ 0.00" and the view is hidden.
            setTextIfvisible(mPriceTv, "$ " + mActivityBean.getPrice()); // 活动价格
            setTextIfvisible(mMarketPriceTv, "$ " + mActivityBean.getMarketPrice()); // 市场价格
            setTextIfvisible(mComefromTv, mActivityBean.getComefrom()); // 来自哪里
            setTextIfvisible(mNotetv, mActivityBean.getNote()); // 备注
            setTextIfvisible(mIntroTxt, mActivityBean.getV3_app_intro()); // app 活动介绍
            setTextIfvisible(mSubTitleTv, mActivityBean.getSubtitle());
            // A sty2 of 1 or 2 selects the badge image; any other value leaves the layout's
            // default image.
            if (mActivityBean.getSty2() == 1) {
                dujia.setImageResource(R.drawable.exclusive);
            } else if (mActivityBean.getSty2() == 2) {
                dujia.setImageResource(R.drawable.fenxiang);
            }
            initBottomWord();

            // 收藏
            if (mActivityBean.getIsfav() == 1) {
                mCollectBtn.setBackgroundResource(R.drawable.ic_intro_collection);
            } else {
                mCollectBtn.setBackgroundResource(R.drawable.ic_intro_uncollection);
            }
        }
    }

    // 评论列表
    private void initComment(final ReviewListBean _data){

        // Concatenating with "" makes the total a string, so setText treats it as text and not as
        // a resource id.
        mCommentNumTv.setText("" + _data.getTotal());

        // 新建评论
        mWriteReview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppServer.getInstance(DisCountDetailActivity.this).haveLogin()){
                    // 新建评论
                    Intent intent = new Intent(DisCountDetailActivity.this, NewCommentActivity.class);
                    intent.putExtra("duplicatedId", mDuplicateId);
                    startActivityForResult(intent, NEW_COMMENT_REQUEST);
                } else {
                    // 登录
                    startActivityForResult(new Intent(DisCountDetailActivity.this,LoginActivity.class), COMMENT_REQUEST);
                }
            }
        });

        List<ReviewListBean.Review> _list = _data.getList();
        int count = _list.size();

        // 重新加载时清除旧的评论
        mCommentContainll.removeAllViews();
        initLimitComment(_list, count);
    }

    private  void initLimitComment(List<ReviewListBean.Review> _list, int count){
        for (int i = 0; i < count; i++){

            ReviewListBean.Review value = _list.get(i);

            // Inflated with a null parent, so the row's root layout params are dropped and addView
            // applies the container's defaults.
            View _inflate = getLayoutInflater().inflate(R.layout.item_comment_list, null);
            ImageView itemImg = (ImageView) _inflate.findViewById(R.id.item_img);
            TextView itemName = (TextView) _inflate.findViewById(R.id.item_name);
            TextView itemText = (TextView) _inflate.findViewById(R.id.item_text);
            TextView itemTime = (TextView) _inflate.findViewById(R.id.item_time);
            RatingBar itemRating = (RatingBar) _inflate.findViewById(R.id.item_rating);
            TextView itemQuality = (TextView) _inflate.findViewById(R.id.item_quality);
            TextView itemEnvironment = (TextView) _inflate.findViewById(R.id.item_environment);
            TextView itemService = (TextView) _inflate.findViewById(R.id.item_service);
            // Glide refuses to load into a destroyed activity, so the avatar load is skipped once
            // finishing; the row is still added.
            if (!isFinishing()) {
                Glide.with(this).load(value.getHeadimg())
                        .placeholder(R.drawable.ic_default_avatar)
                        .error(R.drawable.ic_default_avatar)
                        .transform(new GlideCircleTransform(this))
                        .crossFade()
                        .into(itemImg);

            }
            itemName.setText(value.getUsername());
            itemText.setText(value.getContent());
            itemRating.setRating(value.getStar());
            itemTime.setText(value.getDtime());
            // The three scores are turned into strings before setText.
            itemQuality.setText(String.valueOf(value.getQuality()));
            itemEnvironment.setText(String.valueOf(value.getEnvironmental()));
            itemService.setText(String.valueOf(value.getService()));

            mCommentContainll.addView(_inflate);
        }
    }

    private void initBottomWord(){

        // With no words, the view gets the default string but is hidden, so it cannot be tapped.
        if (TextUtils.isEmpty(mActivityBean.getWords())){
            mWordtv.setText(R.string.business_translation);
            mWordtv.setVisibility(View.GONE);
        } else {
            mWordtv.setText(mActivityBean.getWords());
        }

    }

    @OnClick(R.id.words)
    void onWordsClick(){

        // 详情尚未加载完成
        if (mActivityBean == null) {
            return;
        }

        final String _words_url = mActivityBean.getWords_url();

        // A web page opens only when a words URL exists, and its title is the text currently shown
        // in mWordtv.
        if (!TextUtils.isEmpty(_words_url)){

            Intent intent = new Intent(DisCountDetailActivity.this, WebActivity.class);
            intent.putExtra("url", _words_url);
            intent.putExtra("title", mWordtv.getText().toString().trim());
            startActivity(intent);

        }

    }

    private void setTextIfvisible(TextView v, String _s) { // 设置文本内容
        // The view is hidden for empty text or the exact string "$ 0.00"; the check runs before
        // trimming, so "$ 0.00 " would still be shown.
        if (TextUtils.isEmpty(_s) || "$ 0.00".equals(_s)) {
            v.setVisibility(View.GONE);
        } else {
            // Only the market price is drawn struck through.
            if (v == mMarketPriceTv) {
                v.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            }
            v.setText(_s.toString().trim());
        }
    }

    private void initBanner() {  // 轮播图
        if (mActivityBean.getBanner() != null && !mActivityBean.getBanner().isEmpty()) {
            // The banner string holds URLs separated by "|". The pipe is escaped because split
            // takes a regex; for example "a.jpg|b.jpg" gives two pages.
            final String images[] = mActivityBean.getBanner().split("\\|");

            int current = 0;
            for (String img : images) {
                ImageView imageView = new ImageView(this);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                // cur keeps this image's index, so the gallery opens at the tapped image.
                final int cur = current;
                // When MyUtils.showImage returns false, no network load starts and only the
                // placeholder is shown.
                if (MyUtils.showImage(DisCountDetailActivity.this)) {
                    Glide.with(DisCountDetailActivity.this)
                            .load(img).placeholder(R.drawable.ic_placeholder_big).into(imageView);
                } else {
                    imageView.setImageResource(R.drawable.ic_placeholder_big);
                }

                // 全屏图片
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(DisCountDetailActivity.this, PhotoGalleryActivity.class);
                        intent.putExtra("imageUrls", images);
                        intent.putExtra("current", cur);
                        startActivity(intent);
                    }
                });

                mImageList.add(imageView);

                current++;
            }

            // Called once, after every page has been added to mImageList.
            mImageAdapter.notifyDataSetChanged();
            if (mImageList.size() > 0) {

                // Auto-scroll moves to (index + 1) % size every 5000 ms; with 3 images, index 2
                // wraps to 0. The runnable posts itself again only while the pager exists and the
                // activity is not finishing, so the loop stops after that.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mPager != null && !isFinishing()) {
                            int index = mPager.getCurrentItem();
                            mPager.setCurrentItem((index + 1) % mImageList.size());
                            mHandler.postDelayed(this, 5000);
                        }
                    }
                }, 5000);
            }
        }
    }

    /**
     * 收藏与取消收藏
     */
    private void collect(final boolean isFav) { // 收藏
        mLoadingDlg.show();
        AppServer.getInstance(this).collectoin(mDuplicateId, "web_duplicate", isFav, new OnAppRequestFinished() {
            @Override
            public void onAppRequestFinished(int status, String msg, Object data) {
                if (!isFinishing()) {
                    mLoadingDlg.dismiss();
                    if (status == 200) {
                        // The icon and isfav change only after a 200 status, so a failed request
                        // leaves the old state.
                        if (isFav) {
                            mCollectBtn.setBackgroundResource(R.drawable.ic_intro_collection);
                            AppUtil.showToast(DisCountDetailActivity.this, R.string.collect_success);
                        } else {
                            mCollectBtn.setBackgroundResource(R.drawable.ic_intro_uncollection);
                            AppUtil.showToast(DisCountDetailActivity.this, R.string.uncollect_success);
                        }
                        // Keeps the bean in step so that the next tap on collect toggles the right
                        // way.
                        mActivityBean.setIsfav(isFav ? 1 : 0);
                    } else {
                        AppUtil.showToast(DisCountDetailActivity.this, msg);
                    }
                }
            }
        });
    }



    /**
     * 如果在这里登录，就刷新页面就重新加载评论
     * @param requestCode 请求码
     * @param resultCode 结果码
     * @param data 结果携带的数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // After a login started by collect, the comments are reloaded and onCollectClick runs
        // again, now as a logged-in user.
        if (requestCode == COLLECT_LOGIN_REQUEST && resultCode == RESULT_OK){
            loadComment();
            onCollectClick();
        }

        // The new-comment screen signals success with result code 1, not RESULT_OK (which is -1).
        if (requestCode == NEW_COMMENT_REQUEST && resultCode == 1){
            loadComment();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Pages are the prebuilt ImageViews in mImageList, and each view is also its own page key.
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
            // Returns the view itself, which isViewFromObject matches by identity.
            container.addView(mImageList.get(position));
            return mImageList.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the page by its position in mImageList.
            container.removeView(mImageList.get(position));
        }
    }
}
