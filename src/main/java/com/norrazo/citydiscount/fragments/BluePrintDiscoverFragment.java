/*
 * Shows the discover screen: a banner pager with a page indicator, and a list whose header holds
 * keyword tags, followed by one row per photo category with up to three thumbnails. onCreateView
 * builds the views and starts a location lookup. Its first result calls load(), which, for a
 * logged-in user, requests the photo index and hands the banner, keyword and category lists to
 * setBannerAndIndicaterData, setTag and DiscoverAdapter. Taps open detail activities, and the
 * Special banner may route through login and onActivityResult. Callbacks test mPager for null to
 * learn whether onDestroyView has unbound the views.
 */
package com.norrazo.citydiscount.fragments;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.viewpagerindicator.CirclePageIndicator;
import com.norrazo.citydiscount.AttentionDetialActivity;
import com.norrazo.citydiscount.BluePrintSpecialActivity;
import com.norrazo.citydiscount.BusinessActivity;
import com.norrazo.citydiscount.CouponInfoActivity;
import com.norrazo.citydiscount.DisCountDetailActivity;
import com.norrazo.citydiscount.GiftDetailActivity;
import com.norrazo.citydiscount.IntelligenceDetailActivity;
import com.norrazo.citydiscount.LoginActivity;
import com.norrazo.citydiscount.MainApplication;
import com.norrazo.citydiscount.R;
import com.norrazo.citydiscount.ShowBluePrintActivity;
import com.norrazo.citydiscount.adapter.ImageAdapter;
import com.norrazo.citydiscount.server.AppServer;
import com.norrazo.citydiscount.server.OnAppRequestFinished;
import com.norrazo.citydiscount.server.bean.PhotoIndexBean;
import com.norrazo.citydiscount.server.bean.ShowBluePrintBean;
import com.norrazo.citydiscount.utils.AppUtil;
import com.norrazo.citydiscount.utils.CustomBaseAdapter;
import com.norrazo.citydiscount.utils.LocationHelper;
import com.norrazo.citydiscount.utils.MyUtils;
import com.norrazo.citydiscount.utils.PicassoUtil;
import com.norrazo.citydiscount.widgets.LoadingDialog;
import com.norrazo.citydiscount.widgets.Tag;
import com.norrazo.citydiscount.widgets.TagListView;
import com.norrazo.citydiscount.widgets.TagView;

import java.util.ArrayList;
import java.util.List;

public class BluePrintDiscoverFragment extends BaseFragment{

    @Bind(R.id.pager)
    ViewPager mPager;
    @Bind(R.id.pager_indicator)
    CirclePageIndicator mPagerIndicator;
    /**
     * Pager adapter over mImageList; banner ImageViews are appended to that list and the adapter
     * is then notified.
     */
    private ImageAdapter mImageAdapter;
    /**
     * Banner pages, filled only while empty, so a repeated load adds no duplicate pages; its size
     * is the modulus for the auto-scroll in recycleBanner.
     */
    private List<ImageView> mImageList=new ArrayList<>();
    @Bind(R.id.banner_container)
    RelativeLayout mBannerContainer;
    @Bind(R.id.list)
    ListView mListView;
    LinearLayout mContainer;
    private View view;
    TagListView tag;
    /**
     * Coordinates sent with the photo index request; they stay 0.0 when the first location result
     * is null.
     */
    private double mLat, mLng;
    private LocationHelper mLocationHelper;
    private DiscoverAdapter mDiscoverAdapter;
    private List<PhotoIndexBean.CategoryBean> mCategory;
    /**
     * Reused tag list, cleared and refilled on each setTag call before it is handed to the tag
     * view.
     */
    private final List<Tag> mTags = new ArrayList<>();
    private LoadingDialog mLoadingDlg;
    /**
     * Request code for the login started from a Special banner; onActivityResult matches on it.
     */
    private static final int SPECIAL = 3;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; ButterKnife then binds pager, indicator, banner container and
        // list from this view.
        view = inflater.inflate(R.layout.fragment_discover, null);

        ButterKnife.bind(this, view);
        // A second layout becomes the list header; its banner container replaces the one
        // ButterKnife just bound, so later visibility changes act on the header's copy.
        View _inflate = getLayoutInflater(savedInstanceState).inflate(R.layout.layout_discover, null);
        mBannerContainer = (RelativeLayout) _inflate.findViewById(R.id.banner_container);
        mContainer = (LinearLayout) _inflate.findViewById(R.id.container);
        tag = (TagListView)_inflate.findViewById(R.id.tagview);
        tag.setTagViewTextColorRes(R.color.color_black);
        // Added before setAdapter below; on older platform versions a ListView accepts header
        // views only before its adapter is set.
        mListView.addHeaderView(_inflate);
        mLoadingDlg = new LoadingDialog(getActivity());

        mImageAdapter = new ImageAdapter(mImageList);
        mPager.setAdapter(mImageAdapter);

        mDiscoverAdapter = new DiscoverAdapter(getActivity());
        mListView.setAdapter(mDiscoverAdapter);

        // load() runs on the first callback even when location is null, unless the view is gone
        // (mPager unbound) by then; the helper is then stopped after that first result, or with
        // the view.
        mLocationHelper = new LocationHelper(getActivity(), new LocationHelper.OnLocationResult() {
            @Override
            public void onLocation(Location location, String address) {
                if (location != null) {
                    mLat = location.getLatitude();
                    mLng = location.getLongitude();
                }
                if (mPager != null) {
                    load();
                }
                mLocationHelper.stop();
            }
        });
        mLocationHelper.start();
        return view;
    }

    /**
     * Sends an analytics screen view each time the fragment is shown again; hiding sends nothing.
     * getActivity() must be non-null here, because the tracker comes from the application.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(!hidden){
            String screenName = "发现";
            if (!TextUtils.isEmpty(screenName)) {
                Log.i("Google", screenName);
                MainApplication application = (MainApplication) getActivity().getApplication();
                if (application != null) {
                    Tracker mTracker = application.getDefaultTracker();
                    mTracker.setScreenName(screenName);
                    mTracker.send(new HitBuilders.ScreenViewBuilder().build());
                }
            }
        }
    }

    /**
     * Requests the photo index and fills the banner, tags and categories. It does nothing unless
     * the user is logged in, so guests see no dialog and the list stays empty. The arguments go in
     * this order: the string "5000", the longitude, the callback, and then the latitude.
     */
    private void load() {
        if (AppServer.getInstance(getActivity()).haveLogin()) {
            if (mLoadingDlg != null) {
                mLoadingDlg.show(true);
            }

            AppServer.getInstance(getActivity()).getPhotoIndex("5000", mLng, new OnAppRequestFinished() {

                @Override
                public void onAppRequestFinished(int status, String msg, Object data) {
                    // The response can arrive after onDestroyView; unbind has then nulled mPager,
                    // so no view is touched.
                    if (mPager == null) {
                        return;
                    }
                    if (status == 200) {

                        if (data != null) {
                            if (mLoadingDlg != null) {
                                mLoadingDlg.dismiss();
                            }
                            PhotoIndexBean _data= (PhotoIndexBean) data;
                            List<PhotoIndexBean.BannerBean> _banner = _data.getBanner();
                            // An empty banner list hides the header's banner container and starts
                            // no pager.
                            if (!_banner.isEmpty()) {
                                setBannerAndIndicaterData(_banner);
                            }else{
                                mBannerContainer.setVisibility(View.GONE);
                            }

                            List<PhotoIndexBean.KeywordsBean> _key = _data.getKeywords();
                            // Empty keywords leave any earlier tags in place.
                            if (!_key.isEmpty()) {
                                setTag(_key);
                            }

                            mCategory = _data.getCategory();
                            // An empty category list keeps the adapter's earlier rows.
                            if (!mCategory.isEmpty()) {
                                mDiscoverAdapter.setValues(mCategory);
                                if(mImageAdapter!=null)mImageAdapter.notifyDataSetChanged();
                            }

                        }
                    } else {
                        // Any status other than 200 closes the dialog and shows the server's
                        // message as a toast.
                        if (mLoadingDlg != null) {
                            mLoadingDlg.dismiss();
                        }
                        AppUtil.showToast(getActivity(),msg);

                    }
                }
            },mLat);
        }
    }

    /**
     * Builds one checked Tag per keyword, using the keyword's position as its id (three keywords
     * give ids 0, 1 and 2), and shows the tags in the header's tag view. A tag tap opens
     * ShowBluePrintActivity with the keyword as both the "tagshow" extra and the title.
     */
    private void setTag(List<PhotoIndexBean.KeywordsBean> KeywordsBeenList) {
        mTags.clear();
        for (int i = 0; i < KeywordsBeenList.size(); i++) {
            final Tag _tag = new Tag();
            _tag.setId(i);
            _tag.setChecked(true);
            _tag.setBackgroundResId(R.drawable.shape_strock_tag);
            _tag.setTitle(KeywordsBeenList.get(i).getKeys());
            mTags.add(_tag);
        }
        tag.setTags(mTags);
        tag.setOnTagClickListener(new TagListView.OnTagClickListener() {
            @Override
            public void onTagClick(TagView tagView, Tag tag) {
                Intent intent = new Intent(getActivity(), ShowBluePrintActivity.class);
                intent.putExtra("tagshow",tag.getTitle());
                intent.putExtra("title", tag.getTitle());
                startActivity(intent);
            }
        });
    }

    /**
     * Creates one ImageView page per banner, only while mImageList is empty, and then starts the
     * auto-scroll. The indicator is 26 dp wide per banner. The dp value is converted and truncated
     * before multiplying: 4 banners at density 2.0 give 4 × 52 = 208 pixels.
     */
    private void setBannerAndIndicaterData(List<PhotoIndexBean.BannerBean> _data){
        if (mImageList.isEmpty()) {
            ViewGroup.LayoutParams params = mPagerIndicator.getLayoutParams();
            params.width = _data.size() * ((int) AppUtil.dipToPixels(getActivity(), 26f));
            mPagerIndicator.setLayoutParams(params);
            for (final PhotoIndexBean.BannerBean item : _data) {
                ImageView imageView = new ImageView(getActivity());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // When MyUtils.showImage returns false, each page shows only the placeholder
                // drawable.
                if (MyUtils.showImage(getActivity())) {
                    // Glide is not started for an activity that is finishing.
                    if (!getActivity().isFinishing()) {
                        Glide.with(getActivity()).load(item.getImg()).error(R.drawable.ic_placeholder_big).placeholder(R.drawable.ic_placeholder_big).into(imageView);
                    }
                } else {
                    imageView.setImageResource(R.drawable.ic_placeholder_big);
                }

                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // An app_fid of "0" makes the banner inert. The type string picks the
                        // target screen. Coupon passes the id as a string, the other types parse
                        // it to a long, and an unknown type does nothing.
                        if (!"0".equals(item.getApp_fid())) {
                            if (item.getType().equals("Business")) {//BUSSINESS
                                Intent intent = new Intent(getActivity(), BusinessActivity.class);
                                intent.putExtra("businessId", Long.parseLong(item.getApp_fid()));
                                startActivity(intent);
                            } else if (item.getType().equals("Coupon")) {//COUPON
                                Intent intent = new Intent(getActivity(), CouponInfoActivity.class);
                                intent.putExtra("couponId", item.getApp_fid());
                                startActivity(intent);
                            } else if (item.getType().equals("Discount")) {//DISCOUNT
                                Intent intent = new Intent(getActivity(), DisCountDetailActivity.class);
                                intent.putExtra("duplicateId", Long.parseLong(item.getApp_fid()));
                                startActivity(intent);
                            } else if (item.getType().equals("Intelligence")) {//Intelligence
                                Intent intent = new Intent(getActivity(), IntelligenceDetailActivity.class);
                                intent.putExtra("intelligenceId", Long.parseLong(item.getApp_fid()));
                                startActivity(intent);
                            } else if (item.getType().equals("Group")) {//GROUP
                                Intent intent = new Intent(getActivity(), GiftDetailActivity.class);
                                intent.putExtra("groupId", Long.parseLong(item.getApp_fid()));
                                startActivity(intent);
                            } else if (item.getType().equals("Special")) {//SPECIAl
                                // Guests go to login with request code SPECIAL; onActivityResult
                                // opens the special page once login has succeeded.
                                if(!AppServer.getInstance(getActivity()).haveLogin()){
                                    Toast.makeText(getActivity(), R.string.please_login_while_join_in, Toast.LENGTH_SHORT).show();
                                    startActivityForResult(new Intent(getActivity(), LoginActivity.class), SPECIAL);
                                }else {
                                    startActivity(new Intent(getActivity(), BluePrintSpecialActivity.class));
                                }

                            }
                        }
                    }
                });
                mImageList.add(imageView);
            }
            if(mImageAdapter!=null)mImageAdapter.notifyDataSetChanged();
            // Reached only inside the empty-list branch, so a later load starts no second scroll
            // loop.
            recycleBanner();
        }
    }

    /**
     * Reacts only to SPECIAL. It ignores resultCode and checks login state again instead, so a
     * cancelled login opens nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == SPECIAL){
            if(AppServer.getInstance(getActivity()).haveLogin()){
                startActivity(new Intent(getActivity(), BluePrintSpecialActivity.class));
            }
        }
    }

    /**
     * Advances the banner every 5000 ms. The runnable reposts itself on mPager until the view is
     * unbound or isDestory() returns true, and wraps at the end: with 3 pages, index 2 moves to (2
     * + 1) % 3 = 0. An empty list starts nothing.
     */
    private void recycleBanner() {
        if(mImageList.size()>0){
            mPager.postDelayed(new Runnable() {

                public void run() {
                    if (mPager != null && !isDestory()) {
                        int index = mPager.getCurrentItem();
                        mPager.setCurrentItem((index + 1) % mImageList.size());
                        mPager.postDelayed(this, 5000);
                    }
                }

            }, 5000);
        }
    }

    /**
     * Adapter for the category rows set through setValues; getItemView reuses each row's
     * ViewHolder stored in the view tag.
     */
    class DiscoverAdapter extends CustomBaseAdapter<PhotoIndexBean.CategoryBean>{

        public DiscoverAdapter(Context context) {
            super(context);
        }

        @Override
        protected View getItemView(int position, final PhotoIndexBean.CategoryBean value, View convertView, ViewGroup viewGroup) {
            ViewHolder holder;
            // New rows are inflated and bound once, and recycled rows get their holder back from
            // the tag. Every field below must therefore be reset on each call.
            if(convertView==null){
                convertView = mInflater.inflate(R.layout.item_discover,null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            }else{
                holder = (ViewHolder) convertView.getTag();
            }
            // A null category hides the whole row.
            if(value != null){
                if(!TextUtils.isEmpty(value.getColumn_name())){
                    holder.mItemText.setVisibility(View.VISIBLE);
                    holder.mItemText.setText(value.getColumn_name());
                }else{
                    holder.mItemText.setVisibility(View.GONE);
                }

                // The listener is replaced on each bind, so a recycled row opens the category it
                // now shows, passing that category's id and column name.
                holder.mllContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PhotoIndexBean.CategoryBean _categoryBean= value;
                        Intent _intent = new Intent(getActivity(), ShowBluePrintActivity.class);
                        _intent.putExtra("photo_keyid",_categoryBean.getPhoto_categoryid());
                        _intent.putExtra("title",_categoryBean.getColumn_name());
                        startActivity(_intent);
                    }
                });

                List<PhotoIndexBean.CategoryBean.PhotosBean> _photos = value.getPhotos();
                // An empty photo list hides this row's thumbnail strip.
                if(!_photos.isEmpty()){
                    holder.mDiscoverll.setVisibility(View.VISIBLE);
                    // Photos fill slots by index: 0 goes to mItemImg, 1 to mItemImg2, 2 to
                    // mItemImg3. Photos past the third are not shown, and unused slots are
                    // left blank.
                    holder.mItemImg.setVisibility(View.VISIBLE);
                    // INVISIBLE keeps a missing slot's space, so one or two photos keep their
                    // positions. An empty image URL below uses GONE instead, which collapses the
                    // slot.
                    holder.mItemImg2.setVisibility(_photos.size() > 1 ? View.VISIBLE : View.INVISIBLE);
                    holder.mItemImg3.setVisibility(_photos.size() > 2 ? View.VISIBLE : View.INVISIBLE);
                    for(int i = 0;i<_photos.size();i++){
                        final PhotoIndexBean.CategoryBean.PhotosBean _photosBean = _photos.get(i);
                        String _img = _photosBean.getImg();
                        if(i==0){
                            if(!TextUtils.isEmpty(_img)){
                                // Each thumbnail loads at 64 × 96 dp converted to pixels. A tap
                                // opens AttentionDetialActivity with a ListBean that carries only
                                // the photo id.
                                PicassoUtil.disPlayImage(getActivity(), _img, ((int) AppUtil.dipToPixels(getActivity(), 64)),((int) AppUtil.dipToPixels(getActivity(), 96)),holder.mItemImg);
                                holder.mItemImg.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(getActivity(), AttentionDetialActivity.class);
                                        ShowBluePrintBean.ListBean listBean = new ShowBluePrintBean.ListBean();
                                        listBean.setPhotoid(_photosBean.getPhotoid());
                                        intent.putExtra("photo_id", listBean);
                                        startActivity(intent);
                                    }
                                });
                            }else {
                                holder.mItemImg.setVisibility(View.GONE);
                            }
                        }else if(i==1){
                            if(!TextUtils.isEmpty(_img)){
                                PicassoUtil.disPlayImage(getActivity(), _img, ((int) AppUtil.dipToPixels(getActivity(), 64)),((int) AppUtil.dipToPixels(getActivity(), 96)),holder.mItemImg2);
                                holder.mItemImg2.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(getActivity(), AttentionDetialActivity.class);
                                        ShowBluePrintBean.ListBean listBean = new ShowBluePrintBean.ListBean();
                                        listBean.setPhotoid(_photosBean.getPhotoid());
                                        intent.putExtra("photo_id", listBean);
                                        startActivity(intent);
                                    }
                                });
                            }else {
                                holder.mItemImg2.setVisibility(View.GONE);
                            }
                        }else if(i==2){
                            if(!TextUtils.isEmpty(_img)){
                                PicassoUtil.disPlayImage(getActivity(), _img, ((int) AppUtil.dipToPixels(getActivity(), 64)),((int) AppUtil.dipToPixels(getActivity(), 96)),holder.mItemImg3);
                                holder.mItemImg3.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(getActivity(), AttentionDetialActivity.class);
                                        ShowBluePrintBean.ListBean listBean = new ShowBluePrintBean.ListBean();
                                        listBean.setPhotoid(_photosBean.getPhotoid());
                                        intent.putExtra("photo_id", listBean);
                                        startActivity(intent);
                                    }
                                });
                            }else {
                                holder.mItemImg3.setVisibility(View.GONE);
                            }
                        }
                    }
                }else{
                    holder.mDiscoverll.setVisibility(View.GONE);
                }
            }else{
                convertView.setVisibility(View.GONE);
            }
            return convertView;
        }
        /**
         * Holds the six row views, bound through ButterKnife in the constructor.
         */
        class ViewHolder{
            @Bind(R.id.item_text)
            TextView mItemText;
            @Bind(R.id.item_img)
            ImageView mItemImg;
            @Bind(R.id.item_img2)
            ImageView mItemImg2;
            @Bind(R.id.item_img3)
            ImageView mItemImg3;
            @Bind(R.id.ll_discover)
            LinearLayout mDiscoverll;
            @Bind(R.id.ll__contain)
            LinearLayout mllContainer;
            public ViewHolder(View view){
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * Stops location updates and then unbinds the views; unbinding nulls mPager, which the
     * location, request and scroll callbacks test before touching any view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mLocationHelper.stop();
        ButterKnife.unbind(this);
    }
}
