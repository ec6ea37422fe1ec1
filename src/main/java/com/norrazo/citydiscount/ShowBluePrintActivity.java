/*
 * Shows a two-column grid of photos for one user or a filtered set, fetched page by page from
 * AppServer.getPhotoShow with the device location, plus an optional header with the user's avatar,
 * name and a follow toggle. Intent extras pick the mode: a ListBean under "user", a FansBean entry
 * under "userfans", or neither, in which case the header is hidden and the "phto_userid" string is
 * used. Both loadData and onScroll go through load, which waits for a location fix, fills or
 * extends the adapter on reply, and records the outcome through setLoadComplete. The blueprint
 * image starts a gallery pick, then a crop, then AddLabelActivity.
 */
package com.norrazo.citydiscount;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.norrazo.citydiscount.server.AppServer;
import com.norrazo.citydiscount.server.OnAppRequestFinished;
import com.norrazo.citydiscount.server.bean.FansBean;
import com.norrazo.citydiscount.server.bean.PhotoIsLike;
import com.norrazo.citydiscount.server.bean.ShowBluePrintBean;
import com.norrazo.citydiscount.server.bean.UserBean;
import com.norrazo.citydiscount.utils.AppUtil;
import com.norrazo.citydiscount.utils.CustomBaseAdapter;
import com.norrazo.citydiscount.utils.GlideCircleTransform;
import com.norrazo.citydiscount.utils.LocationHelper;
import com.norrazo.citydiscount.widgets.LoadingDialog;

import java.io.File;
import java.util.List;

/**
 * 显示蓝图的界面
 */
public class ShowBluePrintActivity extends BaseActivity implements AbsListView.OnScrollListener {
    public static final String IMAGE_NAME = "image_name";
    /**
     * Extra key of the follow broadcast sent from loadHead; its boolean value is the button's
     * selected state after the server reply.
     */
    public static final String IS_SELECTED = "IS_SELECTED";
    @Bind(R.id.grid)
    GridView mGridView;
    @Bind(R.id.container)
    LinearLayout mContainer;
    @Bind(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;//刷新View
    @Bind(R.id.title)
    TextView mTitle;
    @Bind(R.id.blueprint_iv)
    ImageView mBlueprintIv;//添加蓝图
    @Bind(R.id.user_img)
    ImageView mUserImg;//头像
    @Bind(R.id.username_txt)
    TextView mUsernameTxt;//名称
    @Bind(R.id.attention_tv)
    TextView mAttentionTv;//关注开关
    private ShowBluePrintAdapter mShowBluePrint;
    private String mPhotoUserid;
    private String mTagShow;
    private String mPhoto_keyid;
    /**
     * Pixels for 8dp; each cell gets the full amount on its outer side and half on the others, see
     * getItemView.
     */
    private int padding;//间隔
    /**
     * Pixels the grid may use, the screen width less 16dp; each cell is half of it wide.
     */
    private int gridWidth;
    /**
     * True while the last loaded page was below the server's total page count; onScroll asks for
     * the next page only when it is set.
     */
    private boolean mLoadMore;
    /**
     * Set by load and cleared by setLoadComplete; while it is true onScroll starts no new page
     * request.
     */
    private boolean mLoading;
    /**
     * Last page that loaded, or one less than a page that failed, so that mPage + 1 is the page to
     * ask for next.
     */
    private int mPage;
    private Dialog mLoadingDlg;
    /**
     * Follow flag as the string "1" or "0", starting as not followed.
     */
    private String mIslike="0";
    private ShowBluePrintBean.ListBean mPhotoUser;
    /**
     * File name of the crop output chosen in startPhotoZoom, read again when the crop result
     * arrives and passed on to AddLabelActivity.
     */
    private String mImagename;
    /**
     * Replaced on every load call.
     */
    private LocationHelper mLocationHelper;
    /**
     * Request codes matched in onActivityResult: gallery pick, crop, and a reload of page 1.
     */
    private static final int IMAGE_REQUEST_CODE = 1;
    private static final int RESULT_REQUEST_CODE = 2;
    private static final int REQUST_SHOW_BLUE_PRINT = 3;
    //存放截取的图片的文件
    String mAvatarPath = AppUtil.getCacheDir() + "print.jpg";
    /**
     * Entry passed under "userfans"; used when no "user" extra is present, its uid taking the
     * place of the photo user id.
     */
    FansBean.ListBean fansbean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_blue_print);
        ButterKnife.bind(this);
        Intent _intent = getIntent();
        mPhoto_keyid = _intent.getStringExtra("photo_keyid");
        mPhotoUserid = _intent.getStringExtra("phto_userid");
        mTagShow = _intent.getStringExtra("tagshow");
        mPhotoUser = _intent.getParcelableExtra("user");
        fansbean = (FansBean.ListBean) _intent.getSerializableExtra("userfans");
        String mTitleStr = _intent.getStringExtra("title");
        //加载网络数据
        loadData();
        //显示title
        if (!TextUtils.isEmpty(mTitleStr)) {
            mTitle.setText(mTitleStr);
        }
        //grid 宽度
        gridWidth = AppUtil.getScreenWidth(this) - (int) AppUtil.dipToPixels(this, 16);
        padding = (int) AppUtil.dipToPixels(this, 8);
        //下拉刷新
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull to refresh goes back to page 1 through the same path as the first load.
                loadData();
            }
        });
        //设置刷新View颜色
        mRefreshLayout.setColorSchemeResources(R.color.color_red_dark);
        //添加滚动监听
        mGridView.setOnScrollListener(this);
        // The scroll listener set above drives paging through onScroll, and this adapter receives
        // the rows in load.
        mShowBluePrint = new ShowBluePrintAdapter(this);
        mGridView.setAdapter(mShowBluePrint);
        // This dialog stays up until a request answers, either in load() or in loadisLike().
        mLoadingDlg = new LoadingDialog(this);
        mLoadingDlg.show();
    }
    //加载网络数据
    private void loadData() {
        // Always asks for page 1, taking the user id from mPhotoUser first, then from fansbean,
        // then from the plain id extra; only the first two show the header, and an absent id extra
        // is sent as an empty string.
        if (mPhotoUser != null) {
        loadHead();
         load(1, mPhotoUser.getPhoto_userid() + "");
         }else if(fansbean!=null){
        loadHead();
         load(1,fansbean.getUid()+"");
     }else {
            mContainer.setVisibility(View.GONE);
            load(1, mPhotoUserid == null ? "" : mPhotoUserid);
        }
    }
    /**
     * 加载头部的用户头像、名称和关注状态
     */
    private void loadHead() {
        // Glide is skipped once the activity is finishing, so no avatar load starts for a closing
        // screen.
        if (!isFinishing()) {
            // Requires mPhotoUser or fansbean to be non-null. loadHead is only called on paths where
            // one of them is set.
            Glide.with(this)
                    .load(mPhotoUser == null ? fansbean.getHead_img() : mPhotoUser.getHead_img())
                    .placeholder(R.drawable.ic_default_avatar)
                    .error(R.drawable.ic_default_avatar)
                    .transform(new GlideCircleTransform(this))
                    .crossFade()
                    .into(mUserImg);
        }
        //加载用户名称
        mUsernameTxt.setText(mPhotoUser == null ? fansbean.getUsername(): mPhotoUser.getNickname());
        // Follow state is read here only for mPhotoUser. On the fansbean path the button keeps its
        // layout state until setAttention updates it from the list.
        if (mPhotoUser != null) {
            // 判断是否是本人
            UserBean mUser = AppServer.getInstance(this).getUser();
            // The follow state is shown only when viewing someone else or when no one is signed
            // in; on the user's own page the button keeps its layout state.
            if (mUser == null || !isSelf(mUser)) {
                // 更新关注信息
                mIslike = mPhotoUser.getIslike();
                if ("1".equals(mIslike)) {
                    mAttentionTv.setSelected(true);
                    mAttentionTv.setText(R.string.cancel_attention);
                } else {
                    mAttentionTv.setSelected(false);
                    mAttentionTv.setText(R.string.start_attention);
                }
            }
        }
        //关注的点击事件
        mAttentionTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserBean mUser = AppServer.getInstance(ShowBluePrintActivity.this).getUser();
                // Id of the shown user as a string. It comes from fansbean's uid when no mPhotoUser is
                // present.
                String photoUserid = mPhotoUser==null?fansbean.getUid()+"":mPhotoUser.getPhoto_userid()+"";
                // Nothing happens unless a user is signed in and the shown user id is not empty;
                // for another user, the request asks for 0 (unfollow) when the button is selected
                // and for 1 (follow) otherwise.
                if (mUser != null && !TextUtils.isEmpty(mPhotoUser==null?photoUserid:mPhotoUser.getPhoto_userid())) {
                    // 判断是否是本人
                    if (photoUserid.equals(mUser.getUid() + "")) {
                        // Ids are compared as strings, so the signed-in uid is turned into a
                        // string before the match.
                        AppUtil.showToast(ShowBluePrintActivity.this, "不能关注自己");
                    } else {
                        // 发送关注请求
                        AppServer.getInstance(ShowBluePrintActivity.this).getPhotoIsLikes(
                                                photoUserid,
                                                mAttentionTv.isSelected() ? 0 : 1,
                                                new OnAppRequestFinished() {
                            @Override
                            public void onAppRequestFinished(int status, String msg, Object data) {
                                // A reply that carries no PhotoIsLike counts as a failure and only
                                // shows msg.
                                PhotoIsLike isLike = (PhotoIsLike) data;
                                // The server's answer sets the button, not the value that was
                                // requested: a follow request that comes back with islike 1
                                // selects it, anything else clears it.
                                if (isLike != null) {
                                    // 更新关注状态
                                    if (isLike.getIslike() == 1) {
                                        mAttentionTv.setSelected(true);
                                        mAttentionTv.setText(R.string.cancel_attention);
                                    } else {
                                        mAttentionTv.setSelected(false);
                                        mAttentionTv.setText(R.string.start_attention);
                                    }
                                    // 通知其它页面关注状态以及更新
                                    Intent intent = new Intent();
                                    // Screens listening for this action get the new selected state
                                    // under IS_SELECTED.
                                    intent.setAction("com.hly.safepay.receive.ATTION");
                                    intent.putExtra(IS_SELECTED, mAttentionTv.isSelected());
                                    sendBroadcast(intent);
                                    Toast.makeText(ShowBluePrintActivity.this, isLike.getMessage(), Toast.LENGTH_SHORT).show();
                                } else {
                                    // 提示错误信息
                                    Toast.makeText(ShowBluePrintActivity.this, msg, Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }
                }
            }
        });
    }
    /**
     * 判断是否是本人
     */
    private boolean isSelf(UserBean mUser) {
        // Both mPhotoUser and mUser must be non-null here.
        return mPhotoUser.getPhoto_userid().equals(mUser.getUid() + "");
    }

    /**
     * Asks for page 1 of fansbean's uid without a location and keeps in mIslike the islike value
     * of the last list item; an empty list or a failed reply leaves it unchanged. It needs
     * fansbean to be non-null and touches no view except closing the loading dialog.
     */
    private void loadisLike() {

        AppServer.getInstance(this).getPhotoShow(
                "",
                "",
                1,
                "",
                "",
                fansbean.getUid()+"",
                "",
                "",
                new OnAppRequestFinished() {
            @Override
            public void onAppRequestFinished(int status, String msg, Object data) {
                mLoadingDlg.dismiss();
                // Both a body and status 200 are needed before the list is read.
                if (data != null && status == 200) {
                    ShowBluePrintBean printBean = (ShowBluePrintBean) data;
                    List<ShowBluePrintBean.ListBean> list = printBean.getList();
                    for (int i = 0; i < list.size(); i++) {
                        String islike = list.get(i).getIslike();
                        mIslike = islike;
                    }
                }
            }
        });

    }
    @OnClick({R.id.back_btn,R.id.blueprint_iv})
    public void onClick(View view) {
        // Back closes the screen; the blueprint image starts the pick, crop and label chain.
        switch (view.getId()){
            case R.id.back_btn:
                finish();
                break;
            case R.id.blueprint_iv:
                getPhotoFromgallery();
                break;
        }

    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result without an Intent stops here; resultCode is not examined, so a result that
        // carries data is handled whatever its code.
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case IMAGE_REQUEST_CODE:
                Uri uri = data.getData();
                // The picked image URI goes straight to the cropper, whose result comes back under
                // RESULT_REQUEST_CODE.
                startPhotoZoom(uri);
                break;
            case RESULT_REQUEST_CODE:
                // mImagename is the crop output name from startPhotoZoom; AddLabelActivity
                // receives it under "image_name".
                if(mImagename!=null){
                    Intent _intent = new Intent(this,AddLabelActivity.class);
                    _intent.putExtra("image_name",mImagename);
                    startActivity(_intent);
                }

                break;
            case REQUST_SHOW_BLUE_PRINT:
                // Reloads page 1 and then scrolls the grid to position 1.
                loadData();
                mGridView.smoothScrollToPosition(1);
                break;
        }
    }
    private void startPhotoZoom(Uri uri) {
        // Crop output is written to a citydiscount folder on external storage, which is created on
        // first use.
        String path = Environment.getExternalStorageDirectory()
                .toString() + "/citydiscount/";
        File path1 = new File(path);
        if (!path1.exists()) {
            path1.mkdirs();
        }
        // The name is the current time in milliseconds plus ".jpg", so each crop gets its own
        // file.
        mImagename = System.currentTimeMillis()+".jpg";
        File mCamaraImageFile = new File(path1, mImagename);
        Uri mOutPutFileUri = Uri.fromFile(mCamaraImageFile);
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // aspectX , aspectY :宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX , outputY : 裁剪图片宽高
        intent.putExtra("outputX", AppUtil.getScreenWidth(this) * 0.9);
        intent.putExtra("outputY", AppUtil.getScreenWidth(this) * 0.9);
        intent.putExtra("noFaceDetection", true);
        // The cropper writes to this file URI, and the name stays in mImagename for the result
        // step.
        intent.putExtra("output", mOutPutFileUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        startActivityForResult(intent, RESULT_REQUEST_CODE);
    }
    //获得图片的路径
    private void uri2File(Uri uri) {
        String img_path;
        String[] proj = {MediaStore.Images.Media.DATA};
        try {
            // Reads the file path from the MediaStore DATA column of the first row.
            Cursor actualimagecursor = managedQuery(uri, proj, null, null, null);
            int actual_image_column_index = actualimagecursor
                    .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            actualimagecursor.moveToFirst();
            img_path = actualimagecursor.getString(actual_image_column_index);
        } catch (Exception e) {
            // Any failure in the lookup falls back to the path part of the URI itself.
            img_path = uri.getPath();
        }
        savebitmap(img_path);
    }


    //对图片做处理
    private void savebitmap(String _img_path) {
        // Scales to 90% of the screen width and 40% of its height, for example 972 x 768 on a 1080
        // x 1920 screen, and saves the result to the fixed mAvatarPath.
        int width = (int) (AppUtil.getScreenWidth(this) * 0.9);
        int height = (int) (AppUtil.getScreenHeight(this) * 0.4);
        Bitmap bmp = AppUtil.scaleBitmap(_img_path, width, height);
        AppUtil.saveBitmap(bmp, mAvatarPath);
    }

    //从相册获取图片
    protected void getPhotoFromgallery() {
        // Picks from the external images store. The result arrives under IMAGE_REQUEST_CODE.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, IMAGE_REQUEST_CODE);
    }
    /**
     * Required by OnScrollListener; paging is driven by onScroll alone.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    public void load(final int page, final String photo_userid) {
        // The pending flag and page are set before the location fix, so onScroll starts no second
        // request while this one waits.
        mLoading = true;
        mPage = page;
        // The server request waits for a location callback; latitude and longitude are sent as
        // strings.
        mLocationHelper = new LocationHelper(this, new LocationHelper.OnLocationResult() {
            @Override
            public void onLocation(Location location, String address) {
                // Without a location no request is sent at all.
                if (location != null) {
                    AppServer.getInstance(ShowBluePrintActivity.this).getPhotoShow(
                            mTagShow,
                            mPhoto_keyid,
                            page,
                            "",
                            "",
                            photo_userid,
                            location.getLatitude() + "",
                            location.getLongitude() + "",
                            new OnAppRequestFinished() {
                        @Override
                        public void onAppRequestFinished(int status, String msg, Object data) {
                            if (!isFinishing()) {
                                // A finishing activity skips all of this, and so does a 200 reply
                                // without data; any other status goes to the failure branch below.
                                if (data != null || status != 200) {
                                    mRefreshLayout.setRefreshing(false);
                                    mLoadingDlg.dismiss();
                                    boolean loadMore = true;
                                    int p = page;
                                    if (status == 200) {
                                        ShowBluePrintBean printBean = (ShowBluePrintBean) data;
                                        // Page 1 replaces the grid contents, as on refresh, while
                                        // later pages are appended.
                                        if (page == 1) {
                                            mShowBluePrint.setValues(printBean.getList());
                                        } else {
                                            mShowBluePrint.addValues(printBean.getList());
                                        }
                                        List<ShowBluePrintBean.ListBean> list = printBean.getList();
                                        /**
                                         * 说明：是否显示联注在这里
                                         */
                                        setAttention(list);
                                        // Example: with totalpage 3, loading page 3 turns paging
                                        // off, while page 2 leaves it on.
                                        if (printBean.getTotalpage() <= page) {
                                            loadMore = false;
                                        }
                                    } else {
                                        // On failure the page steps back by one so the next scroll
                                        // asks for the same page again; a failed page 4 leaves
                                        // mPage at 3 with paging still on.
                                        p = page - 1;
                                        AppUtil.showToast(ShowBluePrintActivity.this, msg);
                                    }
                                    setLoadComplete(p, loadMore);
                                }
                            }
                        }
                    });
                } else {
                    // With no location the spinner and dialog close, the page steps back by one
                    // and the paging flag keeps its earlier value.
                    mRefreshLayout.setRefreshing(false);
                    mLoadingDlg.dismiss();
                    setLoadComplete(page - 1, mLoadMore);
                }
                // The helper is stopped after the first result, whether or not it held a location.
                mLocationHelper.stop();
            }
        });
        mLocationHelper.start();
    }

    private void setAttention(List<ShowBluePrintBean.ListBean> list) {
        // Selects the follow button as soon as any item on the page has islike "1" and stops
        // there; a page with none leaves the button and mIslike as they were.
        for (int i = 0; i < list.size(); i++) {
            String islike = list.get(i).getIslike();
            if ("1".equals(islike)) {
                mIslike = islike;
                if ("1".equals(mIslike)) {
                    mAttentionTv.setSelected(true);
                    mAttentionTv.setText(R.string.cancel_attention);
                } else {
                    mAttentionTv.setSelected(false);
                    mAttentionTv.setText(R.string.start_attention);
                }
                break;
            }
        }
    }

    public void setLoadComplete(int page, boolean loadMre) {
        // Called when a load ends, on success and on failure, to clear the pending flag and store
        // the page number and the paging flag.
        mLoading = false;
        mLoadMore = loadMre;
        mPage = page;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalCount) {
        // Paging starts only when the list is longer than the screen shows, no request is pending
        // and more pages exist. Example: with 10 items, 6 visible and the first visible at 4, 4 +
        // 6 >= 10, so page mPage + 1 is requested.
        if (mLoadMore && !mLoading && totalCount > visibleItemCount) {
            if (firstVisibleItem + visibleItemCount >= totalCount) {
                mRefreshLayout.setRefreshing(true);
                // The id is chosen in the same order as in loadData; on the mPhotoUser path the
                // header is also rebuilt for every page.
                if (mPhotoUser != null) {
                    loadHead();
                    load(mPage + 1, mPhotoUser.getPhoto_userid() + "");
                } else if (fansbean != null) {
                    load(mPage + 1, fansbean.getUid() + "");
                } else {
                    mContainer.setVisibility(View.GONE);
                    load(mPage + 1, mPhotoUserid == null ? "" : mPhotoUserid);
                }
            }
        }
    }
    /**
     * Binds one ListBean to each grid cell; the rows come from setValues and addValues in load.
     */
    class ShowBluePrintAdapter extends CustomBaseAdapter<ShowBluePrintBean.ListBean> {
        public ShowBluePrintAdapter(Context context) {
            super(context);
        }

        @Override
        protected View getItemView(int position, final ShowBluePrintBean.ListBean value, View convertView, ViewGroup viewGroup) {
            ViewHolder holder;
            // A new cell is inflated and gets a holder stored as its tag, while a recycled cell
            // reuses the holder from its tag.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.item_show_print, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            ViewGroup.LayoutParams lp = convertView.getLayoutParams();
            // A cell without layout params gets new grid params; width and height are set again
            // below in either case.
            if (lp == null) {
                lp = new AbsListView.LayoutParams(gridWidth / 2, (int) (gridWidth * 0.7));
            }
            // The listener is set on every bind so that it uses the row now shown, not the row the
            // recycled cell held before.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //点击item跳转
                    Intent intent = new Intent(ShowBluePrintActivity.this, AttentionDetialActivity.class);
                    // Only the photo id is copied into a fresh bean for the detail screen, which
                    // receives it under "photo_id".
                    ShowBluePrintBean.ListBean listBean =new ShowBluePrintBean.ListBean();
                    listBean.setPhotoid(value.getPhotoid());
                    intent.putExtra("photo_id",listBean);
                    startActivity(intent);
                }
            });
            //adjust gridView item margin and padding
            if ((position % 2) == 1) { // see print under right
                convertView.setPadding(padding / 2, padding / 2, padding, padding / 2);
                convertView.setLayoutParams(lp);
            } else { // see print under left
                convertView.setPadding(padding, padding / 2, padding / 2, padding / 2);
                convertView.setLayoutParams(lp);
            }
            // Example: gridWidth 1032 gives cells 516 px wide and 722 px tall (1032 * 0.7 = 722.4,
            // cut to an int).
            lp.height = (int) (gridWidth * 0.7);
            lp.width = gridWidth / 2;
            convertView.setLayoutParams(lp);
            // Each cell's own avatar row is hidden when the screen shows one user's header, and it
            // is shown in the other modes.
            if(mPhotoUser!=null){
                holder.mContainerHead.setVisibility(View.GONE);
            }else {
                holder.mContainerHead.setVisibility(View.VISIBLE);
                if (!isFinishing()) {
                    Glide.with(ShowBluePrintActivity.this)
                            .load(value.getHead_img())
                            .placeholder(R.drawable.ic_default_avatar)
                            .error(R.drawable.ic_default_avatar)
                            .transform(new GlideCircleTransform(ShowBluePrintActivity.this))
                            .crossFade()
                            .into(holder.mItemImg);
                }
                // Tapping a cell's avatar opens a new instance of this screen with that item under
                // "user", which there becomes mPhotoUser and shows the header.
                holder.mItemImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent _intent = new Intent(ShowBluePrintActivity.this, ShowBluePrintActivity.class);
                        _intent.putExtra("user", value);
                        startActivity(_intent);
                    }
                });
            }
            if (!isFinishing()) {
                Glide.with(mContext)
                        .load(value.getImg())
                        .fitCenter()
                        .placeholder(R.drawable.ic_placeholder_big)
                        .error(R.drawable.ic_placeholder_big)
                        .into(holder.mItemImg2);
            }
            // The counter shows the item's islike string, or "0" when that string is empty.
            String islike = value.getIslike();
            if(TextUtils.isEmpty(islike)){
                holder.mItemText.setText("0");
            }else {
                holder.mItemText.setText(islike);
            }
            String nickname = value.getNickname();
            // An empty nickname hides the name view, and it is made visible again for the next row
            // that has a name.
            if(TextUtils.isEmpty(nickname)){
                holder.mItemName.setVisibility(View.GONE);
            }else {
                holder.mItemName.setVisibility(View.VISIBLE);
                holder.mItemName.setText(nickname);
            }
            return convertView;
        }

        /**
         * Kept as the cell's tag, so a recycled cell reuses the views it looked up once.
         */
        class ViewHolder {
            @Bind(R.id.item_img)
            ImageView mItemImg;
            @Bind(R.id.item_img2)
            ImageView mItemImg2;
            @Bind(R.id.item_text)
            TextView mItemText;
            @Bind(R.id.item_name)
            TextView mItemName;
            @Bind(R.id.container_head)
            LinearLayout mContainerHead;
            public ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
