/*
 * Lists the other cards a user can bind, fetched from AppServer into list and shown through
 * MyCardsAdapter wrapped in a swing-in animation adapter. onResume, pull-to-refresh and the
 * load-more container all call loadData, which replaces list for page 1 and appends for later
 * pages. It then reports the finished page back to the container. Tapping a card stores its id in
 * otherCardsId and opens BindCardUpImgActivity for a result; a success code from it makes this
 * activity pass the same code up and close. A single-image crop-and-upload path also runs through
 * onActivityResult and onPickImage, using otherCardsId from the last tap.
 */
package com.norrazo.citydiscount;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nhaarman.listviewanimations.appearance.simple.SwingBottomInAnimationAdapter;
import com.norrazo.citydiscount.server.AppServer;
import com.norrazo.citydiscount.server.OnAppRequestFinished;
import com.norrazo.citydiscount.server.bean.OtherCardItemBean;
import com.norrazo.citydiscount.server.bean.OtherCardsBean;
import com.norrazo.citydiscount.utils.AppUtil;
import com.norrazo.citydiscount.widgets.LoadingDialog;
import com.norrazo.citydiscount.widgets.MoreListViewContainer;
import com.norrazo.citydiscount.widgets.PickPhotoDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 绑定其他的卡
 */
public class BindCardSecondActivity extends BaseActivity{
    /**
     * Filled by ButterKnife.bind in onCreate; these fields cannot be private, because the
     * generated binder assigns them directly.
     */
    @Bind(R.id.back_btn)
    ImageView backBtn;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.lv_cards)
    ListView lvCards;
    @Bind(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    /**
     * Backing data for MyCardsAdapter and for item clicks, which index it by position.
     */
    private List<OtherCardItemBean> list=new ArrayList<>();
    private MoreListViewContainer mMoreListView;
    private MyCardsAdapter myCardsAdapter;
    private LoadingDialog mLoadingDlg;
    /**
     * Id of the card last tapped; sent to BindCardUpImgActivity and reused by onPickImage's
     * upload, and 0 until a card is tapped.
     */
    long otherCardsId;
    /**
     * Result code sent to the caller after a successful bind, here or in BindCardUpImgActivity.
     */
    public static final int BINDCARDSUCCESS=22;
    /**
     * Crop output file in the cache directory; showImageCutter points the crop at it, and the crop
     * branch and onPickImage read and overwrite it.
     */
    private static final String TEMP_NAME = "cardstemp.jpg";
    /**
     * Matched in onActivityResult after the camera and gallery codes, so a clash with either would
     * send crop results down the wrong branch.
     */
    private static final int IMAGE_CUT_REQUEST = 5;
    private String mAvatarPath;
    private PickPhotoDialog pickPhotoDialog;
    @OnClick(R.id.back_btn)
    void onBackClick(){finish();}
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_card_secod);
        // Must run before title and init touch the bound views.
        ButterKnife.bind(this);
        title.setText(R.string.bind_cards);
        // Created before any load can start, since every loadData call shows it.
        mLoadingDlg = new LoadingDialog(this);
        init();
        pickPhotoDialog = new PickPhotoDialog(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on the first start and again on each return, such as coming back from
        // BindCardUpImgActivity, replacing list with a fresh page 1.
        loadData(1);
    }
    private void init() {
        myCardsAdapter = new MyCardsAdapter();
        lvCards.setAdapter(myCardsAdapter);
        // The container takes over lvCards and is handed the animated wrapper around the same
        // myCardsAdapter that was set directly just above.
        mMoreListView = new MoreListViewContainer(this,lvCards);
        mMoreListView.setContainerLoadListener(new MoreListViewContainer.ContainerLoadListener() {
            @Override
            public void onLoadMore(int page) {
                // page comes from the container; loadData hands it back through setLoadComplete.
                loadData(page);
            }
        });
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 1, which replaces list instead of appending.
                loadData(1);
            }
        });
        SwingBottomInAnimationAdapter animAdapter = new SwingBottomInAnimationAdapter(myCardsAdapter);
        animAdapter.setAbsListView(lvCards);
        mMoreListView.setAdapter(animAdapter);
        lvCards.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes list directly, so list must still hold the rows the adapter
                // drew.
                otherCardsId=list.get(position).getOther_cardid();
                Intent intent=new Intent(BindCardSecondActivity.this,BindCardUpImgActivity.class);
                intent.putExtra("otherCardsId", otherCardsId);
                // Request code 0 matches no branch in onActivityResult; only the result-code check
                // at its top handles this return.
                startActivityForResult(intent, 0);
            }
        });
    }
    /**
     * Shows the loading dialog on each call and dismisses it in the callback, whatever the status.
     */
    private void loadData(final int page){
        mLoadingDlg.show();
        AppServer.getInstance(this).getOtherCardList(new OnAppRequestFinished() {
            @Override
            public void onAppRequestFinished(int status, String msg, Object data) {
                mLoadingDlg.dismiss();
                // Cast before the status check, but only read inside the 200 branch.
                OtherCardsBean otherCardsBean = (OtherCardsBean) data;
                // Only page-1 loads come from refresh or resume, so only they stop the refresh
                // spinner.
                if (page==1){
                    mRefreshLayout.setRefreshing(false);
                }
             boolean loadMore=false; // the request sends no page: the answer holds all cards
                int completedPage=page;
                if (status==200){
                    if (page==1){
                        // Takes the response's list object itself, so later pages are appended
                        // into it; getCount treats a null list as empty.
                        list=otherCardsBean.getList();
                    }else {
                        list.addAll(otherCardsBean.getList());
                    }
                    if (otherCardsBean.getTotalpage()<=page){
                        loadMore=false;
                    }
                }else {
                    // A failed page is not counted as done, so the container stays on the previous
                    // page: a failed page 3 reports 2 as completed.
                    completedPage=page-1;
                    AppUtil.showToast(BindCardSecondActivity.this, msg);
                }
                // Tells the container which page finished and whether to offer another; loadMore
                // arrives here as false.
                mMoreListView.setLoadComplete(completedPage,loadMore);
                myCardsAdapter.notifyDataSetChanged();
            }
        });
    }
    /**
     * Draws one text row per entry in list. getItem and getItemId return placeholders, so clicks
     * read list by position instead of through the adapter.
     */
    class MyCardsAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return list == null ? 0 : list.size();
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
            if (convertView == null) {
                // With a null parent, the layout params on the row XML's root are not applied.
                convertView = LayoutInflater.from(BindCardSecondActivity.this).inflate(R.layout.item_other_card, null);
            }

            TextView tvName = (TextView) convertView.findViewById(R.id.tv_name);

            OtherCardItemBean item = list.get(position);

            tvName.setText(item.getCard_name());
            return convertView;
        }
    }
    /**
     * Asks a crop activity for a square 152 by 152 JPEG written to TEMP_NAME in the cache
     * directory, not returned in the result, which is why the crop branch reads the file back.
     */
    private void showImageCutter(Uri uri) {
        Uri avatarUri = Uri.fromFile(new File(AppUtil.getCacheDir(), TEMP_NAME));
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 152);
        intent.putExtra("outputY", 152);
        intent.putExtra("scale", true);
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, avatarUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        startActivityForResult(intent, IMAGE_CUT_REQUEST);
    }
    //获取回调

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
            // This is checked for every request code and does not return, so the branches below
            // still run.
            if (resultCode==BindCardUpImgActivity.BINDCARDSUCCESS){
                setResult(BINDCARDSUCCESS);
                finish();
            }
        // The camera result is read from capture.jpg in the cache directory, not from data;
        // nothing happens if that file is missing.
        if (requestCode == PickPhotoDialog.CAMERA_REQUEST) {
            if (resultCode == RESULT_OK) {
                File tempFile = new File(AppUtil.getCacheDir(), "capture.jpg");
                if(tempFile.exists()) {
                    showImageCutter(Uri.fromFile(tempFile));
                }
            }
        } else if (requestCode == PickPhotoDialog.GALLERY_REQUEST) {
            if (resultCode == RESULT_OK) {
                // data is read without a null check, so a successful gallery result must carry an
                // intent.
                Uri uri = data.getData();
                showImageCutter(uri);
            }
        } else if (requestCode == IMAGE_CUT_REQUEST) {
            if (resultCode == RESULT_OK) {
                String imgPath = AppUtil.getCacheDir() + TEMP_NAME;
                // The crop output is scaled to 150 by 150 before it is passed on for upload.
                Bitmap bmp = AppUtil.scaleBitmap(imgPath, 150, 150);
                onPickImage(bmp);
            }
        }
    }

    /**
     * Overwrites the crop file with the scaled bitmap, then uploads it as the only image, with an
     * empty second path, for the card in otherCardsId. Success shows a toast, reports
     * BINDCARDSUCCESS and closes; failure shows the server message and stays.
     */
    private void onPickImage(Bitmap bmp) {
        mAvatarPath = AppUtil.getCacheDir() + TEMP_NAME;
        AppUtil.saveBitmap(bmp, mAvatarPath);
        mLoadingDlg.show();
        AppServer.getInstance(this).uploadCardImg(mAvatarPath, "", "image/jpeg",otherCardsId,
                new OnAppRequestFinished() {
                    @Override
                    public void onAppRequestFinished(int status, String msg, Object data) {
                        mLoadingDlg.dismiss();
                        if (status != 200) {
                            AppUtil.showToast(BindCardSecondActivity.this, msg);
                        } else {
                            AppUtil.showToast(BindCardSecondActivity.this, R.string.upload_success);
                            setResult(BINDCARDSUCCESS);
                            finish();
                        }
                    }
                }
        );
        // Recycled once the upload has been started; the upload is given mAvatarPath, which
        // saveBitmap has already written, not bmp.
        bmp.recycle();
    }
}
