/*
 * Shows one photo topic: a rotating banner, the topic's title, end time, counts and message, and a
 * grid of user photos fetched page by page from AppServer.bluePrintSpecial. onCreate sets up the
 * pager and grid adapters and requests page 1; scrolling to the last cell and letting the grid
 * come to rest requests the next page. The loadData callback fills the header, builds the banner
 * on page 1 only, fills or extends the grid, and records the page reached and whether more remain.
 * Blueprint image and join start a gallery pick, then a square crop to external storage, then
 * AddLabelActivity with the file name.
 */
package com.norrazo.citydiscount;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.viewpagerindicator.CirclePageIndicator;
import com.norrazo.citydiscount.adapter.ImageAdapter;
import com.norrazo.citydiscount.server.AppServer;
import com.norrazo.citydiscount.server.OnAppRequestFinished;
import com.norrazo.citydiscount.server.bean.ShareBlueSpecial;
import com.norrazo.citydiscount.server.bean.ShowBluePrintBean;
import com.norrazo.citydiscount.utils.AppUtil;
import com.norrazo.citydiscount.utils.CustomBaseAdapter;
import com.norrazo.citydiscount.utils.GlideCircleTransform;
import com.norrazo.citydiscount.utils.MyUtils;
import com.norrazo.citydiscount.utils.PicassoUtil;
import com.norrazo.citydiscount.widgets.GridView4ScrollView;
import com.norrazo.citydiscount.widgets.LoadingDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 晒图专题
 */
public class BluePrintSpecialActivity extends BaseActivity implements AbsListView.OnScrollListener {

	/**
	 * Extra key under which the cropped image's file name is passed to AddLabelActivity.
	 */
	public static final String IMAGE_NAME = "image_name";
	/** 专题ID */
	public static final String SPECIAL_ID = "special_id";
	@Bind(R.id.grid) GridView4ScrollView mGrid;
	@Bind(R.id.item_title) TextView mTitle;
	@Bind(R.id.action_bar) RelativeLayout mActionbar;
	@Bind(R.id.pager_indicator) CirclePageIndicator mPagerIndicator;

	@Bind(R.id.banner_container) RelativeLayout mBannerContainer;
	@Bind(R.id.item_text) TextView mItemText;
	@Bind(R.id.item_text2) TextView mItemText2;
	@Bind(R.id.item_text3) TextView mItemText3;
	@Bind(R.id.pager) ViewPager mPager;
	@Bind(R.id.ll_showbliue) LinearLayout mShowBlueContainerll;

	private ImageAdapter mImageAdapter;
	private List<ImageView> mImageList;

	private ShowBluePrintAdapter adapter;
	private LoadingDialog mLoadingDlg;

	private Handler mHandler;
	String mAvatarPath = AppUtil.getCacheDir() + "print.jpg";
	/**
	 * The two request codes chain the steps: the gallery pick returns with 1, which starts the
	 * crop, and the crop returns with 2.
	 */
	private static final int IMAGE_REQUEST_CODE = 1;
	private static final int RESULT_REQUEST_CODE = 2;
	/**
	 * File name of the crop output. It is set just before the crop starts and read when the crop
	 * result arrives.
	 */
	private String mImagename;

	private int padding;
	private int gridWidth;
	// 是否加载中
	private boolean mLoading;
	// 是否加载更多
	private boolean mLoadMore;
	private ShareBlueSpecial mData;
	/**
	 * Set by onScroll when the last cell is on screen and another page may be fetched;
	 * onScrollStateChanged consumes it.
	 */
	private boolean isLastRow = false;
	// 当前页数
	private int mPage;

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_blue_print_special);
		ButterKnife.bind(this);

		mImageList = new ArrayList<>();

		mActionbar.setFocusable(true);
		mActionbar.setFocusableInTouchMode(true);
		// Gives the action bar the initial focus, so focus starts at the top of the screen.
		mActionbar.requestFocus();

		// Example: a 1080 px screen at density 3 gives gridWidth 1080 - 48 = 1032 and padding 24
		// px, so each grid cell is 516 px wide and 722 px tall.
		gridWidth = AppUtil.getScreenWidth(this) - (int) AppUtil.dipToPixels(this, 16);
		padding = (int) AppUtil.dipToPixels(this, 8);

		mLoadingDlg = new LoadingDialog(this);
		adapter = new ShowBluePrintAdapter(this);
		mGrid.setAdapter(adapter);

		mImageAdapter = new ImageAdapter(mImageList);
		mPager.setAdapter(mImageAdapter);

		mPagerIndicator.setPageColor(0xFFCCCCCC);
		mPagerIndicator.setFillColor(0xFFFFFFFF);
		mPagerIndicator.setViewPager(mPager);
		mGrid.setOnScrollListener(this);

		loadData(1);
	}

	/**
	 * Waiting for SCROLL_STATE_IDLE means a page is requested once per arrival at the bottom, not
	 * on every scroll frame.
	 */
	@Override public void onScrollStateChanged(AbsListView absListView, int scrollState) {
		// The flag is cleared after requesting, so the next page needs another scroll to the bottom.
		if (isLastRow && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
			loadData(mPage + 1);
			isLastRow = false;
		}
	}

	@Override
	public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// mLoading stops a second request from starting while one is in flight. mLoadMore is false
		// once the last page has arrived or a page came back empty. Example: with 20 items and 6
		// visible from index 14, 14 + 6 >= 20, so the flag is set.
		if (mLoadMore && !mLoading && firstVisibleItem + visibleItemCount >= totalItemCount) {
			isLastRow = true;
		}
	}

	/**
	 * mPage is set to the requested page at once. The callback moves it back one page on failure
	 * or null data, so the next bottom scroll asks for the same page again.
	 */
	private void loadData(final int page) {
		mLoading = true;
		if (mLoadingDlg != null) {
			mLoadingDlg.show();
		}
		mPage = page;
		AppServer.getInstance(this).bluePrintSpecial(page, new OnAppRequestFinished() {
			@Override
			public void onAppRequestFinished(int status, String msg, Object data) {
				mLoadingDlg.dismiss();
				int p = page;
				boolean loadMre = true;
				if (status == 200) {
					if (data == null) {
						// With null data, loadMore stays true and mPage rolls back, so the same
						// page is retried.
						setLoadComplete(page - 1, loadMre);
						return;
					}
					mData = (ShareBlueSpecial) data;
					if (page == 1) initBannerView(mData);
					initView(mData);
					List<ShareBlueSpecial.ListBean> list = mData.getList();
					// On any page, an empty list hides the whole photo section and turns paging
					// off.
					if (list == null || list.isEmpty()) {
						mShowBlueContainerll.setVisibility(View.GONE);
						setLoadComplete(p, false);
						return;
					} else {
						mShowBlueContainerll.setVisibility(View.VISIBLE);
					}
					if (page == 1) {
						adapter.setValues(list);
					} else {
						adapter.addValues(list);
					}
					// Example: totalpage 3 and page 3 give 3 <= 3, so no further pages are
					// requested.
					if (mData.getTotalpage() <= page) {
						loadMre = false;
					}
				} else {
					// On a failed request, mPage steps back so the next bottom scroll retries this
					// page, and the server message is shown.
					p = page - 1;
					AppUtil.showToast(BluePrintSpecialActivity.this, msg);
				}
				setLoadComplete(p, loadMre);
			}
		});
	}

	public void setLoadComplete(int page, boolean loadMre) {
		mLoading = false;
		mLoadMore = loadMre;
		mPage = page;
	}

	private void initBannerView(ShareBlueSpecial data) {
		String banner = data.getBanner();
		if (!TextUtils.isEmpty(banner)) {
			mBannerContainer.setVisibility(View.VISIBLE);
			// The banner holds image URLs joined by '|'. For example, 'a.jpg|b.jpg' yields two
			// pages, and tapping the second opens the gallery at index 1 with both URLs.
			final String[] images = banner.split("\\|");
			int index = 0;
			for (String img : images) {
				ImageView imageView = new ImageView(this);
				imageView.setScaleType(ImageView.ScaleType.FIT_XY);
				if (MyUtils.showImage(this)) {
					PicassoUtil.disPlayImage(this, img, imageView);
				} else {
					imageView.setImageResource(R.drawable.ic_placeholder_big);
				}
				final int current = index;
				imageView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						Intent intent = new Intent(BluePrintSpecialActivity.this, PhotoGalleryActivity.class);
						intent.putExtra("imageUrls", images);
						intent.putExtra("current", current);
						startActivity(intent);
					}
				});
				mImageList.add(imageView);
				index++;
			}

			if (mImageAdapter != null) {
				mImageAdapter.notifyDataSetChanged();
			}
			recycleBanner();
		} else {
			mBannerContainer.setVisibility(View.GONE);
		}
	}

	/**
	 * Starts a loop on the pager's message queue that advances one page every 5000 ms and wraps to
	 * the first. With 3 images, page 2 goes to (2 + 1) % 3 = 0. The loop reposts itself only while
	 * the pager exists and the activity is not destroyed.
	 */
	private void recycleBanner() {
		if (mImageList.size() > 0) {
			mPager.postDelayed(new Runnable() {
				@Override public void run() {
					if (mPager != null && !isDestory()) {
						int index = mPager.getCurrentItem();
						mPager.setCurrentItem((index + 1) % mImageList.size());
						mPager.postDelayed(this, 5000);
					}
				}
			}, 5000);
		}
	}

	private void initView(ShareBlueSpecial data) {
		mTitle.setText(data.getTitle());
		// With no end time, the label is made invisible but keeps its space in the layout.
		String enddtime = data.getEnddtime();
		if (TextUtils.isEmpty(enddtime)) {
			mItemText.setVisibility(View.INVISIBLE);
		} else {
			mItemText.setText(getResources().getString(R.string.end_label) + enddtime);
		}
		mItemText2.setText(data.getHits() + getString(R.string.label1) + data.getTotal() + " " + getString(R.string.label2));
		mItemText3.setText(data.getMessage());
	}

	@OnClick({R.id.back_btn, R.id.blueprint_iv, R.id.join}) public void onClick(View view) {
		switch (view.getId()) {
		case R.id.back_btn:
			finish();
			break;
		case R.id.blueprint_iv:
			this.getPhotoFromgallery();
			break;
		case R.id.join:
			this.getPhotoFromgallery();
			break;
		}
	}

	@Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (data != null) {
			switch (requestCode) {
			case IMAGE_REQUEST_CODE:
				Uri uri = data.getData();
				startPhotoZoom(uri);
				break;

			case RESULT_REQUEST_CODE:
				if (mImagename != null) {
					Intent _intent = new Intent(this, AddLabelActivity.class);
					_intent.putExtra(IMAGE_NAME, mImagename);
					if (mData != null) {
						_intent.putExtra(SPECIAL_ID, mData.getSpecialid());
					}
					startActivity(_intent);
				}

				break;
			}
		}
	}

	@Override protected void onResume() {
		super.onResume();
	}
	/**
	 * Creates the citydiscount folder in external storage if it is absent. The output is named by
	 * the current time in milliseconds plus .jpg, so each crop writes a new file.
	 */
	private void startPhotoZoom(Uri uri) {
		String path = Environment.getExternalStorageDirectory().toString() + "/citydiscount/";
		File path1 = new File(path);
		if (!path1.exists()) {
			path1.mkdirs();
		}
		mImagename = System.currentTimeMillis() + ".jpg";
		File mCamaraImageFile = new File(path1, mImagename);
		Uri mOutPutFileUri = Uri.fromFile(mCamaraImageFile);
		// Asks the system crop activity for a square 1:1 crop sized to 90% of the screen width,
		// written as JPEG to the output URI, with face detection off.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", AppUtil.getScreenWidth(this) * 0.9);
		intent.putExtra("outputY", AppUtil.getScreenWidth(this) * 0.9);
		intent.putExtra("noFaceDetection", true);
		intent.putExtra("output", mOutPutFileUri);
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		startActivityForResult(intent, RESULT_REQUEST_CODE);
	}

	/**
	 * Reads the file path from the media store's DATA column for the URI. If the query or the
	 * column lookup throws, it falls back to the URI's own path. It then saves a scaled copy.
	 */
	private void uri2File(Uri uri) {
		String img_path;
		try {
			String[] proj = { MediaStore.Images.Media.DATA };
			Cursor actualimagecursor =
					managedQuery(uri, proj, null, null, null);
			int actual_image_column_index =
					actualimagecursor
							.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
			actualimagecursor.moveToFirst();
			img_path = actualimagecursor.getString(actual_image_column_index);
		} catch (Exception e) {
			img_path = uri.getPath();
		}
		savebitmap(img_path);
	}

	/** 保存Bitmap到文件中 */
	private void savebitmap(String _img_path) {
		// The target size is 90% of the screen width by 40% of the screen height, and the result
		// is written to mAvatarPath.
		int width = (int) (AppUtil.getScreenWidth(this) * 0.9);
		int height = (int) (AppUtil.getScreenHeight(this) * 0.4);

		Bitmap bmp = AppUtil.scaleBitmap(_img_path, width, height);
		AppUtil.saveBitmap(bmp, mAvatarPath);
	}

	protected void getPhotoFromgallery() {
		Intent intent = new Intent(
				Intent.ACTION_PICK,
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		startActivityForResult(intent, IMAGE_REQUEST_CODE);
	}

	class ShowBluePrintAdapter extends CustomBaseAdapter<ShareBlueSpecial.ListBean> {

		public ShowBluePrintAdapter(Context context) {
			super(context);
		}

		@Override protected View getItemView(int position, final ShareBlueSpecial.ListBean value, View convertView, ViewGroup viewGroup) {
			ViewHolder holder;
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.item_show_print, null);
				holder = new ViewHolder(convertView);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			ViewGroup.LayoutParams lp = convertView.getLayoutParams();
			// A freshly inflated cell has no layout params yet, so grid-sized params are created
			// here and then sized again below.
			if (lp == null) {
				lp = new AbsListView.LayoutParams(gridWidth / 2, (int) (gridWidth * 0.7));
			}
			// Listeners are replaced on every bind, so a recycled view opens the item it now
			// shows, not the one it first held.
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(BluePrintSpecialActivity.this, AttentionDetialActivity.class);
					ShowBluePrintBean.ListBean listBean = new ShowBluePrintBean.ListBean();
					listBean.setPhotoid(value.getPhotoid());
					intent.putExtra("photo_id", listBean);
					startActivity(intent);
				}
			});
			// Padding is mirrored by position parity: odd positions get full padding on the right
			// and half on the left, and even positions the reverse. With two cells per row, the
			// outer edges get full padding and the gap between cells is padding/2 + padding/2.
			if (position % 2 == 1) {
				convertView.setPadding(padding / 2, padding / 2, padding, padding / 2);
				convertView.setLayoutParams(lp);
			} else {
				convertView.setPadding(padding, padding / 2, padding / 2, padding / 2);
				convertView.setLayoutParams(lp);
			}

			lp.height = (int) (gridWidth * 0.7);
			lp.width = gridWidth / 2;
			convertView.setLayoutParams(lp);
			holder.mContainerHead.setVisibility(View.VISIBLE);
			if (!isFinishing()) {
				Glide.with(BluePrintSpecialActivity.this)
				     .load(value.getHead_img())
				     .placeholder(R.drawable.ic_default_avatar)
				     .error(R.drawable.ic_default_avatar)
				     .transform(new GlideCircleTransform(BluePrintSpecialActivity.this))
				     .crossFade()
				     .into(holder.mItemImg);
			}
			// Tapping the avatar opens ShowBluePrintActivity with the user fields copied from this
			// item.
			holder.mItemImg.setOnClickListener(new View.OnClickListener() {
				@Override public void onClick(View view) {
					Intent _intent = new Intent(BluePrintSpecialActivity.this, ShowBluePrintActivity.class);
					ShowBluePrintBean.ListBean user = new ShowBluePrintBean.ListBean();
					user.setPhoto_userid(value.getPhoto_userid());
					user.setHead_img(value.getHead_img());
					user.setNickname(value.getNickname());
					user.setIslike(value.getIslike());
					_intent.putExtra("user", user);
					startActivity(_intent);
				}
			});
			Glide.with(mContext)
			     .load(value.getImg())
			     .fitCenter()
			     .placeholder(R.drawable.ic_placeholder_big)
			     .into(holder.mItemImg2);
			String islike = value.getIslike();
			if (TextUtils.isEmpty(islike)) {
				holder.mItemText.setText("0");
			} else {
				holder.mItemText.setText(islike);
			}
			String nickname = value.getNickname();
			// The name is hidden when there is no nickname and shown again otherwise, because a
			// recycled cell may carry the previous item's state.
			if (TextUtils.isEmpty(nickname)) {
				holder.mItemName.setVisibility(View.GONE);
			} else {
				holder.mItemName.setVisibility(View.VISIBLE);
				holder.mItemName.setText(nickname);
			}
			return convertView;
		}

		class ViewHolder {
			@Bind(R.id.item_img) ImageView mItemImg;
			@Bind(R.id.item_img2) ImageView mItemImg2;
			@Bind(R.id.item_text) TextView mItemText;
			@Bind(R.id.item_name) TextView mItemName;
			@Bind(R.id.container_head) LinearLayout mContainerHead;
			public ViewHolder(View view) {
				ButterKnife.bind(this, view);
			}
		}
	}
}
