/*
 * Shows one business's detail screen. It reads the business id from the launching intent, requests
 * the business record and its reviews from AppServer, and then fills the banner pager, the info
 * fields, the tag grid, the discount section and a short review list from the results. Writing a
 * review, collecting and recording an expense all check login first. Users who are not logged in
 * are sent through LoginActivity with request codes that onActivityResult uses to continue the
 * action. mBusiness stays null until loadBusiness succeeds, and most click handlers expect it to
 * be loaded. A Handler advances the banner every five seconds until onDestroy clears it.
 */
package com.norrazo.citydiscount;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.umeng.socialize.UMShareAPI;
import com.viewpagerindicator.CirclePageIndicator;
import com.norrazo.citydiscount.server.AppServer;
import com.norrazo.citydiscount.server.OnAppRequestFinished;
import com.norrazo.citydiscount.server.bean.BusinessBean;
import com.norrazo.citydiscount.server.bean.ReviewListBean;
import com.norrazo.citydiscount.utils.AppUtil;
import com.norrazo.citydiscount.utils.CustomBaseAdapter;
import com.norrazo.citydiscount.utils.GlideCircleTransform;
import com.norrazo.citydiscount.utils.MyUtils;
import com.norrazo.citydiscount.utils.PicassoUtil;
import com.norrazo.citydiscount.widgets.GridView4ScrollView;
import com.norrazo.citydiscount.widgets.LoadingDialog;
import com.norrazo.citydiscount.widgets.SocialShareWindow;
import com.norrazo.citydiscount.widgets.TelChooseDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class BusinessActivity extends BaseActivity {
    /**
     * Request codes for startActivityForResult; onActivityResult compares requestCode against each
     * one. LOGIN_REQUEST is a login made before scanning. COMMENT_REQUEST is the review editor.
     * NEW_COMMENT_REQUEST is a login made in order to write a review. SCAN_REQUEST is the scanner.
     */
    private static final int LOGIN_REQUEST = 2;
    private static final int COMMENT_REQUEST = 33;
    private static final int NEW_COMMENT_REQUEST = 3;
    private static final int SCAN_REQUEST = 1;

    /**
     * These view fields are filled by ButterKnife.bind in onCreate and are null before that call.
     */
    @Bind(R.id.gv_tags)
    GridView4ScrollView mGvTags;
    @Bind(R.id.action_bar)
    View mActionBar;
    @Bind(R.id.title)
    TextView mTitle;
    @Bind(R.id.pager)
    ViewPager mPager;
    @Bind(R.id.pager_indicator)
    CirclePageIndicator mPagerIndicator;

    @Bind(R.id.business_name)
    TextView mName;
    @Bind(R.id.rating_bar)
    RatingBar mRatingBar;
    @Bind(R.id.address_txt)
    TextView mAddressTxt;
    @Bind(R.id.phone_txt)
    TextView mPhoneTxt;
    @Bind(R.id.discount_txt)
    TextView mDiscountTxt;
    @Bind(R.id.date_time_txt)
    TextView mDateTimeTxt;
    @Bind(R.id.discount_flag)
    ImageView mDiscountFlag;
    @Bind(R.id.tags_txt)
    TextView mTagsTxt;
    @Bind(R.id.iv_phone)
    ImageView mIvPhone;
    @Bind(R.id.intro_txt)
    TextView mIntroTxt;
    @Bind(R.id.collect_btn)
    ImageView mCollectImg;
    @Bind(R.id.collection_txt)
    TextView mCollectionTxt;
    @Bind(R.id.item_discount)
    View mDiscountItem;
    @Bind(R.id.line4)
    View line4;
    @Bind(R.id.scrollView)
    ScrollView msScrollView;
    @Bind(R.id.tv_comment_num)
    TextView mTvCommentNum;
    @Bind(R.id.lv_comment)
    ListView mLvComment;
    @Bind(R.id.tv_write_comment)
    TextView mTvWriteComment;
    @Bind(R.id.btn_expense)
    Button btnExpense;

    /**
     * Stays null until the first successful getBusinessInfo callback. It is replaced when the
     * record is reloaded after a login for collecting.
     */
    private BusinessBean mBusiness;
    /**
     * Holds one ImageView per banner URL. ImageAdapter serves these views directly, so any change
     * to this list must be followed by notifyDataSetChanged on the adapter.
     */
    private List<ImageView> mImageList = new ArrayList<>();
    /**
     * Comes from the "businessId" intent extra and is 0 when the extra is missing. Every server
     * request and every launched screen is keyed on it.
     */
    private long mBusinessId;
    /**
     * Created while the activity is being built on the main thread, so the runnables it posts run
     * there. It drives the banner auto-advance loop.
     */
    private Handler mHandler = new Handler();
    private ImageAdapter mImageAdapter;
    private LoadingDialog mLoadingDlg;
    private CommentAdapter mCommentAdapter;
    private SocialShareWindow mShareWindow;
    /**
     * Marks a login started from the collect button. When that login succeeds, onActivityResult
     * reloads the business so that isfav reflects the logged-in account.
     */
    private static final int COLLECT_LOGIN_REQUEST = 4;


    @OnClick(R.id.back_btn)
    void onBackClick() {
        finish();
    }


    /**
     * When logged in, opens the review editor with COMMENT_REQUEST; a result code of 1 from the
     * editor reloads the first page of reviews. Otherwise it logs in with NEW_COMMENT_REQUEST. On
     * RESULT_OK, onActivityResult calls this method again, and it now takes the logged-in branch.
     */
    @OnClick(R.id.tv_write_comment)
    void onNewCommentClick() {
        if (AppServer.getInstance(this).haveLogin()) {
            Intent intent = new Intent(this, NewCommentActivity.class);
            intent.putExtra("businessId", mBusinessId);
            startActivityForResult(intent, COMMENT_REQUEST);
        } else {
            startActivityForResult(new Intent(this, LoginActivity.class), NEW_COMMENT_REQUEST);
        }
    }

    @OnClick(R.id.btn_expense)
    void onBtnExpenseClick() {
        if (AppServer.getInstance(this).haveLogin()) {
            Intent intent = new Intent(this, ScanResultActivity.class);
            intent.putExtra("qrcode", mBusinessId);
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm");
            intent.putExtra("dtime", sdf.format(new Date(System.currentTimeMillis())));
            startActivity(intent);

        } else {
            startActivityForResult(new Intent(this, LoginActivity.class), LOGIN_REQUEST);
        }
    }

    @OnClick(R.id.share_btn)
    void onShareClick() {
        if (mBusiness != null) {
            if (mShareWindow == null) {
                mShareWindow = new SocialShareWindow(this,
                        "http://www.app-host.example/APPserver/app_business_info.html?newsid="
                                + mBusinessId,
                        mBusiness.getTitle(),
                        mBusiness.getV3_app_img()
                );
            }

            mShareWindow.showAsDropDown(mActionBar);
        }
    }

    @OnClick(R.id.intro_tab1)
    void onTab1Click() {
        Intent intent = new Intent(this, CompareActivity.class);
        intent.putExtra("keys", mBusiness.getKeys());
        startActivity(intent);
    }

    void onTab2Click() {
        Intent intent = new Intent(this, CommentActivity.class);
        intent.putExtra("businessId", mBusinessId);
        startActivity(intent);
    }

    @OnClick(R.id.collect_btn)
    void onTab3Click() {
        if (AppServer.getInstance(this).haveLogin()) {
            if (mBusiness.getIsfav() == 1) {
                collect(false);
            } else {
                collect(true);
            }
        } else {
            startActivityForResult(new Intent(this, LoginActivity.class), COLLECT_LOGIN_REQUEST);
        }
    }

    @OnClick(R.id.intro_tab4)
    void onTab4Click() {
        Intent intent = new Intent(this, ReportOptionActivity.class);
        intent.putExtra("businessId", mBusinessId);
        startActivity(intent);
    }

    @OnClick(R.id.item_address)
    void onAddressClick() {
        Intent intent = new Intent(this, AddressMapActivity.class);
        String lat = mBusiness.getLat();
        String lng = mBusiness.getLng();
        if (lat != null && !lat.isEmpty()) {
            Double latitude = Double.parseDouble(lat);
            intent.putExtra("lat", (double) latitude);
        }
        if (lng != null && !lng.isEmpty()) {
            Double longitude = Double.parseDouble(lng);
            intent.putExtra("lng", longitude);
        }
        intent.putExtra("name", mBusiness.getTitle());
        intent.putExtra("address", mBusiness.getAddress());
        startActivity(intent);
    }

    @OnClick(R.id.iv_phone)
    void onPhoneClick() {
        // The tel field may hold several numbers separated by ';'. "123" gives one entry and goes
        // straight to a confirm dialog, while "123;456" gives two entries and opens the chooser
        // first. ACTION_CALL places the call directly and requires the CALL_PHONE permission.
        if (mBusiness != null && mBusiness.getTel() != null && !mBusiness.getTel().isEmpty()) {
            final String[] tels_tmp = mBusiness.getTel().trim().split(";");

            if (tels_tmp.length == 1) {
                new AlertDialog.Builder(this)
                        .setMessage(getString(R.string.confirm_call) + tels_tmp[0] + "?")
                        .setPositiveButton(R.string.call, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent("android.intent.action.CALL", Uri
                                        .parse("tel:" + tels_tmp[0]));
                                startActivity(intent);
                            }
                        })
                        .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .show();
            } else {
                TelChooseDialog dlg = new TelChooseDialog(this);
                AdapterView.OnItemClickListener listener = new AdapterView
                        .OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

                        new AlertDialog.Builder(BusinessActivity.this)
                                .setMessage(getString(R.string.confirm_call) + tels_tmp[position] + "?")
                                .setPositiveButton(R.string.call, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Intent intent = new Intent("android.intent.action.CALL", Uri
                                                .parse("tel:" + tels_tmp[position]));
                                        startActivity(intent);
                                    }
                                })
                                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                })
                                .show();
                    }
                };

                dlg.show(tels_tmp, listener);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business);
        ButterKnife.bind(this);

        mBusinessId = this.getIntent().getLongExtra("businessId", 0);

        mTitle.setText(R.string.business_detail);

        mImageAdapter = new ImageAdapter();

        mPager.setAdapter(mImageAdapter);

        // Opaque ARGB colours: the first is for the dots of unselected pages, the second for the
        // current page's dot.
        mPagerIndicator.setPageColor(0xFFCCCCCC);
        mPagerIndicator.setFillColor(0xFFFFFFFF);
        mPagerIndicator.setViewPager(mPager);

        mLoadingDlg = new LoadingDialog(this);

        mCommentAdapter = new CommentAdapter(this);
        mLvComment.setAdapter(mCommentAdapter);
        loadBusiness();
        loadComment(1);

    }


    /**
     * Handles only page 1; for any other page the result is dropped. The first page is cut to at
     * most five reviews: eight returned reviews show the first five, while three are used as they
     * are. A null list leaves an empty list, and a non-200 status changes nothing except
     * dismissing the dialog.
     */
    private void loadComment(final int page) {
        AppServer.getInstance(this).getBusinessReviews(mBusinessId, page, new OnAppRequestFinished() {
            @Override
            public void onAppRequestFinished(int status, String message, Object result) {
                // Dismisses on every status, matching the show call in loadBusiness or in
                // onActivityResult before the reload.
                mLoadingDlg.dismiss();
                if (status == 200) {
                    ReviewListBean review = (ReviewListBean) result;
                    if (page == 1) {
                        List<ReviewListBean.Review> list = review.getList();
                        List<ReviewListBean.Review> realyList = new ArrayList<ReviewListBean.Review>();
                        if (list != null) {
                            if (list.size() >= 5) {
                                for (int i = 0; i < 5; i++) {
                                    realyList.add(list.get(i));
                                }
                            } else {
                                realyList = list;
                            }
                        }

                        mCommentAdapter.setValues(realyList);

                        // the footer is added only once, reloads keep the existing one
                        if (realyList != null && realyList.size() > 0 && mLvComment.getFooterViewsCount() == 0) {
                            View footBusinessComment = getLayoutInflater().inflate(R.layout.foot_business_comment, null);
                            footBusinessComment.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    onTab2Click();
                                }
                            });
                            mLvComment.addFooterView(footBusinessComment);
                        }

                        // Brings the scroll view back to the top after the review list content has
                        // changed.
                        msScrollView.smoothScrollTo(0, 0);
                    }

                }

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        // Removing all callbacks with a null token cancels the pending banner runnable and ends
        // its repost loop.
        super.onDestroy();
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Called from onCreate, and again after a login made for collecting. On failure it shows the
     * server message as a toast and leaves mBusiness as it was.
     */
    private void loadBusiness() {
        mLoadingDlg.show();
        AppServer.getInstance(this).getBusinessInfo(mBusinessId, new OnAppRequestFinished() {
            @Override
            public void onAppRequestFinished(int status, String message, Object result) {
                mLoadingDlg.dismiss();
                if (status == 200) {
                    mBusiness = (BusinessBean) result;
                    initBusiness();
                } else {
                    AppUtil.showToast(BusinessActivity.this, message);
                }
            }
        });
    }

    private void initBusiness() {
        // Builds one banner page per '|'-separated URL, so "a.jpg|b.jpg" gives two pages. Each
        // click listener captures its own index, so the gallery opens on the tapped image with the
        // full URL array.
        msScrollView.setVisibility(View.VISIBLE);
        if (mBusiness.getBanner() != null && !mBusiness.getBanner().isEmpty()) {
            final String[] images = mBusiness.getBanner().split("\\|");
            int index = 0;
            mImageList.clear();
            for (String img : images) {
                final int current = index;
                ImageView iv = new ImageView(this);
                iv.setScaleType(ImageView.ScaleType.FIT_XY);
                // When MyUtils.showImage returns false, the URL is not loaded and a placeholder
                // image is used instead.
                if (MyUtils.showImage(this)) {
                    PicassoUtil.disPlayImage(this,img, iv);
                } else {
                    iv.setImageResource(R.drawable.ic_placeholder_big);
                }
                iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(BusinessActivity.this, PhotoGalleryActivity
                                .class);
                        intent.putExtra("imageUrls", images);
                        intent.putExtra("current", current);
                        startActivity(intent);
                    }
                });

                mImageList.add(iv);
                index++;
            }

            mImageAdapter.notifyDataSetChanged();
            if (mImageList.size() > 0) {
                // Clears any earlier loop first, so that a reload does not start a second timer.
                // With three images the pager goes 0→1→2→0, each step 5000 ms apart, with the
                // runnable reposting itself.
                mHandler.removeCallbacksAndMessages(null);
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // onDestroy removes this runnable, which stops the repost loop.
                        if (mPager != null) {
                            int index = mPager.getCurrentItem();
                            mPager.setCurrentItem((index + 1) % mImageList.size());
                            mHandler.postDelayed(this, 5000);
                        }
                    }
                }, 5000);
            }
        }

        mName.setText(mBusiness.getTitle());
        mAddressTxt.setText(mBusiness.getAddress());
        mPhoneTxt.setText(mBusiness.getTel());
        mTvCommentNum.setText("" + mBusiness.getReviewnums());//评论数
        // getDisinfo and getTime must be non-null because trim is called on them. An empty
        // discount text hides line4, and an empty time hides the date line.
        if (TextUtils.isEmpty(mBusiness.getDisinfo().trim())) {
            line4.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(mBusiness.getTime().trim())) {
            mDateTimeTxt.setVisibility(View.GONE);
        }
        mDiscountTxt.setText(mBusiness.getDisinfo().trim());

        mDateTimeTxt.setText(mBusiness.getTime());

        // A non-blank keys string shows the tag grid. Both the adapter and the click handler split
        // keys on ';', so a given position maps to the same tag in each.
        if (mBusiness.getKeys().trim().length() >= 1) {
            mGvTags.setVisibility(View.VISIBLE);
            mGvTags.setAdapter(new TagsAdapter());
            mGvTags.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    String[] split = mBusiness.getKeys().split(";");
                    final String searchKey = split[position];
                    Intent intent = new Intent(BusinessActivity.this, SearchActivity.class);
                    intent.putExtra("keyword", searchKey);
                    startActivity(intent);
                }
            });

        } else {
            mGvTags.setVisibility(View.GONE);
        }
        // Only isdiscount == 1 shows the discount flag, the discount row and the expense button.
        // Any other value hides them and line4 as well.
        if (mBusiness.getV3_app_isdiscount() == 1) {
            mDiscountFlag.setVisibility(View.VISIBLE);
            mDiscountItem.setVisibility(View.VISIBLE);
            btnExpense.setVisibility(View.VISIBLE);
        } else {
            mDiscountFlag.setVisibility(View.GONE);
            line4.setVisibility(View.GONE);
            btnExpense.setVisibility(View.GONE);
            mDiscountItem.setVisibility(View.GONE);
        }

        mTagsTxt.setText(mBusiness.getKeys());
        mIntroTxt.setText(mBusiness.getV3_app_intro());

        mRatingBar.setRating(mBusiness.getStar());

        if (mBusiness.getIsfav() == 1) {
            mCollectionTxt.setText(R.string.collected);
            mCollectImg.setImageResource(R.drawable.ic_intro_collection);
        } else {
            mCollectionTxt.setText(R.string.collect);
            mCollectImg.setImageResource(R.drawable.ic_intro_uncollection);
        }
    }

    /**
     * Asks the server to add the business to the collection or remove it. On success it updates
     * isfav in mBusiness, so the next tap toggles the other way, and swaps the label and icon. On
     * failure it shows the message and leaves the state unchanged.
     */
    private void collect(final boolean collect) {
        mLoadingDlg.show();
        AppServer.getInstance(this).collection(mBusinessId, collect, new
                OnAppRequestFinished() {
                    @Override
                    public void onAppRequestFinished(int status, String message, Object result) {
                        mLoadingDlg.dismiss();

                        if (status == 200) {
                            if (collect) {
                                mCollectionTxt.setText(R.string.collected);
                                mBusiness.setIsfav(1);
                                mCollectImg.setImageResource(R.drawable.ic_intro_collection);
                                Toast.makeText(BusinessActivity.this, R.string.collect_success,
                                        Toast.LENGTH_SHORT).show();
                            } else {
                                mCollectionTxt.setText(R.string.collect);
                                mBusiness.setIsfav(0);
                                Toast.makeText(BusinessActivity.this, R.string.uncollect_success,
                                        Toast.LENGTH_SHORT).show();
                                mCollectImg.setImageResource(R.drawable.ic_intro_uncollection);
                            }
                        } else {
                            AppUtil.showToast(BusinessActivity.this, message);
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is handed to UMShareAPI first so the share flow can finish; the request
        // codes below are then checked one after another.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (requestCode == COLLECT_LOGIN_REQUEST) {
            if (resultCode == RESULT_OK) {
                loadBusiness();
            }
        }

        // After a scan, the data is only checked for null and its content is not read. The result
        // screen gets the same business id and time as the logged-in path of onBtnExpenseClick.
        if (requestCode == SCAN_REQUEST) {
            if (resultCode == RESULT_OK) {
                if (data == null) {
                    return;
                }
                Intent intent = new Intent(this, ScanResultActivity.class);
                intent.putExtra("qrcode", mBusinessId);
                SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm");
                intent.putExtra("dtime", sdf.format(new Date(System.currentTimeMillis())));
                startActivity(intent);
            }
        } else if (requestCode == LOGIN_REQUEST) {
            if (resultCode == RESULT_OK) {
                Intent intent = new Intent(this, ZXingActivity.class);
                startActivityForResult(intent, SCAN_REQUEST);
            }
        }

        // A login made for writing a review goes on to the editor.
        if (requestCode == NEW_COMMENT_REQUEST && resultCode == RESULT_OK) {
            onNewCommentClick();
        }

        if (requestCode == COMMENT_REQUEST) {
            // The editor reports success as result code 1 rather than RESULT_OK, and the review
            // list is then reloaded from page 1. The dialog is shown here because the loadComment
            // callback dismisses it.
            if (resultCode == 1) {//评论成功
                mLoadingDlg.show();
                loadComment(1);
            }
        }
    }


    /**
     * The pages are the ImageViews in mImageList themselves. instantiateItem returns the view it
     * added, so isViewFromObject only needs an identity check. destroyItem removes by position, so
     * the list must not change between these two calls.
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
            container.addView(mImageList.get(position));
            return mImageList.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(mImageList.get(position));
        }
    }


    /**
     * The tag count comes from splitting keys on ';' and is 0 before the business has loaded.
     * String.split drops trailing empty tokens, so "a;b;" gives 2 tags but "a;;b" gives 3, one of
     * them empty. getItem and getItemId return placeholder values because the click handler splits
     * keys again itself.
     */
    class TagsAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            if (mBusiness == null) {
                return 0;
            } else {
                String[] split = mBusiness.getKeys().split(";");
                return split.length;
            }
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused when one is available. A new row is inflated without a
            // parent.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_tag, null);
            }
            TextView tv = (TextView) convertView.findViewById(R.id.tv_tag);

            String[] split = mBusiness.getKeys().split(";");
            tv.setText(split[position]);
            return convertView;
        }
    }

    /**
     * Renders the review rows. loadComment fills it through setValues with at most five reviews.
     */
    class CommentAdapter extends CustomBaseAdapter<ReviewListBean.Review> {

        public CommentAdapter(Context context) {
            super(context);
        }

        @Override
        protected View getItemView(int i, ReviewListBean.Review reviewBean, View view, ViewGroup viewGroup) {
            ViewHolder holder;
            // Each row is inflated and bound once, and its holder is kept in the view's tag so
            // recycled rows skip the lookups.
            if (view == null) {
                view = mInflater.inflate(R.layout.item_comment_list, null);
                holder = new ViewHolder(view);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            if (reviewBean.getHeadimg() != null && !reviewBean.getHeadimg().isEmpty()) {
            }


            // No avatar load is started once the activity is finishing, and a recycled row then
            // keeps its previous image. Otherwise the default avatar is shown while loading and on
            // failure, and the image is passed through GlideCircleTransform.
            if (!isFinishing()) {
                Glide.with(BusinessActivity.this)
                        .load(reviewBean.getHeadimg())
                        .placeholder(R.drawable.ic_default_avatar)
                        .error(R.drawable.ic_default_avatar)
                        .transform(new GlideCircleTransform(BusinessActivity.this))
                        .crossFade()
                        .into(holder.itemImg);

            }

            holder.itemName.setText(reviewBean.getUsername());
            holder.itemText.setText(reviewBean.getContent());
            holder.itemRating.setRating(reviewBean.getStar());
            holder.itemTime.setText(reviewBean.getDtime());
            // The scores go through String.valueOf because setText with an int argument would be
            // read as a string resource id.
            holder.itemQuality.setText(String.valueOf(reviewBean.getQuality()));
            holder.itemEnvironment.setText(String.valueOf(reviewBean.getEnvironmental()));
            holder.itemService.setText(String.valueOf(reviewBean.getService()));
            return view;

        }

        /**
         * The constructor binds the eight fields from the row view using the companion binder for
         * this holder.
         */
        class ViewHolder {
            @Bind(R.id.item_img)
            ImageView itemImg;
            @Bind(R.id.item_name)
            TextView itemName;
            @Bind(R.id.item_time)
            TextView itemTime;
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
