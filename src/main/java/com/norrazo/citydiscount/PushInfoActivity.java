/*
 * Shows a list of push notices fetched with the intent's "keys" extra, below a banner pager, and
 * opens a detail screen chosen by the tapped notice's type. onCreate binds the views, sets up the
 * pager, indicator and list adapter, shows both the refresh spinner and a loading dialog, then
 * calls load(true). Pull to refresh calls load(false), which refreshes only the list. A successful
 * first load builds a single-image banner from the response and starts a five-second page timer.
 * PushInfoAdapter renders each row through a recycled ViewHolder.
 */
package com.norrazo.citydiscount;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.bumptech.glide.Glide;
import com.viewpagerindicator.CirclePageIndicator;
import com.norrazo.citydiscount.adapter.ImageAdapter;
import com.norrazo.citydiscount.server.AppServer;
import com.norrazo.citydiscount.server.OnAppRequestFinished;
import com.norrazo.citydiscount.server.bean.ActivityBanner;
import com.norrazo.citydiscount.server.bean.PushInfoListBean;
import com.norrazo.citydiscount.utils.AppUtil;
import com.norrazo.citydiscount.utils.CustomBaseAdapter;
import com.norrazo.citydiscount.utils.MyUtils;
import com.norrazo.citydiscount.utils.PicassoUtil;
import com.norrazo.citydiscount.widgets.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class PushInfoActivity extends BaseActivity {
    @Bind(R.id.title)
    TextView mTitle;
    @Bind(R.id.list)
    ListView mListView;
    @Bind(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;

    @Bind(R.id.pager)
    ViewPager mPager;
    @Bind(R.id.pager_indicator)
    CirclePageIndicator mPagerIndicator;
    @Bind(R.id.banner_container)
    RelativeLayout mBannerContainer;

    private PushInfoAdapter mPushInfoAdapter;
    private LoadingDialog mLoadingDlg;
    private ImageAdapter mImageAdapter;
    /**
     * Image views given to ImageAdapter in initBanner. setBannerAndIndicaterData appends to this
     * list and then notifies that adapter.
     */
    private List<ImageView> mImageList = new ArrayList<>();
    /**
     * Value of the "keys" intent extra, sent with every list request.
     */
    private String mKeys;

    @OnClick(R.id.back_btn)
    void onBackClick() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_push_info);
        // Binding must come after setContentView so the ids exist, and before any bound field
        // below is touched.
        ButterKnife.bind(this);
        mKeys = getIntent().getStringExtra("keys");

        mTitle.setText(R.string.push);
        mRefreshLayout.setColorSchemeResources(R.color.color_red_dark);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull to refresh reloads only the list. The banner stays as the first load built
                // it.
                load(false);
            }
        });

        // initBanner runs first so the pager already has its adapter when initPagerIndicator
        // attaches the indicator to it.
        initBanner();
        initPagerIndicator();
        mPushInfoAdapter = new PushInfoAdapter(this);
        mListView.setAdapter(mPushInfoAdapter);
        // Both the spinner and the dialog stay up until a response with non-null data reaches the
        // load callback.
        mRefreshLayout.setRefreshing(true);
        mLoadingDlg = new LoadingDialog(this);
        mLoadingDlg.show();

        load(true);
    }

    private void initBanner() {
        mImageAdapter = new ImageAdapter(mImageList);
        mPager.setAdapter(mImageAdapter);
    }

    private void initPagerIndicator() {
        mPagerIndicator.setFillColor(getResources().getColor(R.color.color_red_dark));
        mPagerIndicator.setPageColor(getResources().getColor(R.color.color_white));
        // Colour value 0 is fully transparent, so the dots get no visible outline.
        mPagerIndicator.setStrokeColor(0);
        mPagerIndicator.setRadius(8);
        mPagerIndicator.setViewPager(mPager);
    }

    /**
     * Starts a Runnable that reposts itself and moves the pager one page every 5000 ms, wrapping
     * after the last page. With three images, index 2 gives (2 + 1) % 3 = 0. Nothing starts when
     * there are no images. The Runnable stops once the pager is null or isDestory reports true.
     */
    private void recycleBanner() {
        if (mImageList.size() > 0) {
            mPager.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mPager == null || isDestory())
                        return;
                    int index = mPager.getCurrentItem();
                    mPager.setCurrentItem((index + 1) % mImageList.size());

                    // Reposting the same Runnable keeps the cycle going. Each call to
                    // recycleBanner starts a chain of its own.
                    mPager.postDelayed(this, 5000);
                }
            }, 5000);
        }
    }

    /**
     * Banner entries for the banner-building load. load clears the list before adding its single
     * entry.
     */
    ArrayList<ActivityBanner> activityBanners = new ArrayList<>();

    /**
     * Sizes the indicator at 18 dp per banner, so one banner gives an 18 dp wide indicator. It
     * then appends one centre-cropped ImageView per banner and starts the page timer.
     * MyUtils.showImage chooses between loading the banner's image and showing a fixed
     * placeholder.
     */
    private void setBannerAndIndicaterData(List<ActivityBanner> banners) {
        ViewGroup.LayoutParams params = mPagerIndicator.getLayoutParams();
        params.width = banners.size() * (int) AppUtil.dipToPixels(this, 18);
        mPagerIndicator.setLayoutParams(params);

        for (ActivityBanner item : banners) {
            ImageView imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (MyUtils.showImage(this)) {
                PicassoUtil.disPlayImage(this, item.getImg(), imageView);
            } else {
                imageView.setImageResource(R.drawable.ic_placeholder_big);
            }
            mImageList.add(imageView);
        }
        // Notifying the adapter makes the pager pick up the appended views.
        if (mImageAdapter != null) {
            mImageAdapter.notifyDataSetChanged();
        }

        recycleBanner();
    }

    @OnItemClick(R.id.list)
    void onItemClick(int position) {
        PushInfoListBean.PushInfoItem item = mPushInfoAdapter.getItem(position);
        if (item.getSty().toLowerCase().equals("intelligence")) {
            Intent intent = new Intent(this, IntelligenceDetailActivity.class);
            intent.putExtra("intelligenceId", Long.valueOf(item.getId()));
            startActivity(intent);
        } else if (item.getSty().toLowerCase().equals("business")) {
            Intent intent = new Intent(this, BusinessActivity.class);
            intent.putExtra("businessId", Long.valueOf(item.getId()));
            startActivity(intent);
        } else if (item.getSty().toLowerCase().equals("duplicate")) {
            Intent intent = new Intent(this, DisCountDetailActivity.class);
            intent.putExtra("duplicateId", Long.valueOf(item.getId()));
            startActivity(intent);
        } else if (item.getSty().toLowerCase().equals("group")) {
            Intent intent = new Intent(this, GiftDetailActivity.class);
            intent.putExtra("groupId", item.getId());
            startActivity(intent);
        } else if (item.getSty().toLowerCase().equals("group_today")) {
        }
    }

    /**
     * Requests the push list for mKeys. The callback returns early if the activity is finishing or
     * data is null. Otherwise it hides the spinner and dialog. Status 200 fills the list and, when
     * withBanner is set, first builds a one-entry banner from the response's top-level image. Any
     * other status shows msg as a toast.
     */
    private void load(final boolean withBanner) {
        AppServer.getInstance(this).getPushInfoList(mKeys, new OnAppRequestFinished() {
            @Override
            public void onAppRequestFinished(int status, String msg, Object data) {
                if (isFinishing() || data == null)
                    return;

                mRefreshLayout.setRefreshing(false);
                mLoadingDlg.dismiss();
                if (status == 200) {
                    // data is cast to PushInfoListBean only in the status 200 branch.
                    PushInfoListBean pushInfo = (PushInfoListBean) data;
                    List<PushInfoListBean.PushInfoItem> list = pushInfo.getList();

                    if (withBanner) {
                        ActivityBanner activityBanner = new ActivityBanner();
                        activityBanner.setImg(pushInfo.getImg());
                        activityBanners.clear();
                        activityBanners.add(activityBanner);
                        setBannerAndIndicaterData(activityBanners);
                    }
                    mPushInfoAdapter.setValues(list);
                } else {
                    AppUtil.showToast(PushInfoActivity.this, msg);
                }
            }
        });
    }

    /**
     * Row adapter over PushInfoItem values. mInflater, mContext and setValues come from
     * CustomBaseAdapter, and getItemView builds each row.
     */
    class PushInfoAdapter extends CustomBaseAdapter<PushInfoListBean.PushInfoItem> {
        public PushInfoAdapter(Context context) {
            super(context);
        }

        @Override
        protected View getItemView(int position, PushInfoListBean.PushInfoItem value, View convertView, ViewGroup
                viewGroup) {
            ViewHolder holder;
            // A new row is inflated and its ViewHolder is stored as the view's tag. A recycled row
            // reuses the holder from its tag, so each visible field is set again below, to replace
            // the previous item's values.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.item_push_info, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.itemTitle.setText(value.getTitle());
            holder.itemIntro.setText(value.getMessage());

            // Keeps the text before the first space. A send time of the form "A B" shows only "A".
            // A value with no space (indexOf -1), or one starting with a space (indexOf 0), passes
            // through whole, as does null.
            String time = value.getSendtime();
            if (value.getSendtime() != null && value.getSendtime().indexOf(" ") > 0) {
                time = value.getSendtime().substring(0, value.getSendtime().indexOf(" "));
            }
            holder.itemTime.setText(AppUtil.reverString(time));
            if (MyUtils.showImage(mContext)) {
                // Glide is not started once the activity is finishing.
                if (!isFinishing())
                    Glide.with(mContext).load(value.getImg()).placeholder(R.drawable.ic_placeholder_small).into(holder
                            .itemImg);
            } else {
                holder.itemImg.setImageResource(R.drawable.ic_placeholder_small);
            }

            // These labels match exact capitalised values, unlike the lower-cased match in
            // onItemClick. A recycled row first drops the label and icon of its last item.
            holder.typeFlag.setText(null);
            holder.typeFlag.setCompoundDrawables(null, null, null, null);
            if (value.getSty().equals("Intelligence")) {
                holder.typeFlag.setText(R.string.zhuanti);
            } else if (value.getSty().equals("Business")) {
                holder.typeFlag.setText(R.string.business);
                // setCompoundDrawables draws a drawable only within its bounds, so each icon is
                // first bounded to its minimum width and height.
                Drawable drawable = getResources().getDrawable(R.drawable.merchant_s);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                holder.typeFlag.setCompoundDrawables(drawable, null, null, null);
            } else if (value.getSty().equals("Duplicate")) {
                holder.typeFlag.setText(R.string.discount);
                Drawable drawable = getResources().getDrawable(R.drawable.event_push);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                holder.typeFlag.setCompoundDrawables(drawable, null, null, null);
            } else if (value.getSty().equals("Group")) {
                holder.typeFlag.setText(R.string.cd_group);
                Drawable drawable = getResources().getDrawable(R.drawable.event_push);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                holder.typeFlag.setCompoundDrawables(drawable, null, null, null);
            } else if (value.getSty().equals("Group_today")) {
                holder.typeFlag.setText(R.string.type_today);
                Drawable drawable = getResources().getDrawable(R.drawable.event_push);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                holder.typeFlag.setCompoundDrawables(drawable, null, null, null);
            }

            return convertView;
        }

        /**
         * Holds the five views of one row. ButterKnife binds them once in the constructor, when
         * the row is first inflated.
         */
        class ViewHolder {
            @Bind(R.id.item_img)
            ImageView itemImg;
            @Bind(R.id.item_title)
            TextView itemTitle;
            @Bind(R.id.item_intro)
            TextView itemIntro;
            @Bind(R.id.item_time)
            TextView itemTime;
            @Bind(R.id.type_flag)
            TextView typeFlag;

            public ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
