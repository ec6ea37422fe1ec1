/*
 * Collects a front and a back photo of the card chosen on the list screen and uploads both for
 * that card. Tapping either image sets isFront and opens the photo picker. The camera or gallery
 * result goes through a square crop into a cache file for that side, then onPickImage shows the
 * bitmap and records frontPath or backPath. The confirm button does not upload until both paths
 * are set, and a 200 reply returns BINDCARDSUCCESS to the caller and closes.
 */
package com.norrazo.citydiscount;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norrazo.citydiscount.server.AppServer;
import com.norrazo.citydiscount.server.OnAppRequestFinished;
import com.norrazo.citydiscount.utils.AppUtil;
import com.norrazo.citydiscount.widgets.LoadingDialog;
import com.norrazo.citydiscount.widgets.PickPhotoDialog;

import java.io.File;

/**
 * 绑定其他的卡
 */
public class BindCardUpImgActivity extends BaseActivity {
    @Bind(R.id.back_btn)
    ImageView backBtn;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.iv_font)
    ImageView ivFont;
    @Bind(R.id.btn_sure)
    Button btnSure;
    /**
     * Same value as the list screen's code; that screen closes itself when it sees this result.
     */
    public static final int BINDCARDSUCCESS=22;
    private LoadingDialog mLoadingDlg;
    /**
     * Taken from the launching intent; 0 when the extra is missing.
     */
    private long otherCardsId;
    private static final int IMAGE_CUT_REQUEST = 5;
    private String mAvatarPath;
    /**
     * Decides which side the next crop belongs to. The crop file name and the target view both
     * come from it, so it must not change between opening the picker and the crop result.
     */
    private boolean isFront=true;//正面
    /**
     * Each stays null until that side's crop succeeds; onSureClick treats null as a missing side.
     */
    private String backPath,frontPath;
    @OnClick(R.id.back_btn)
    void onBackClick(){finish();}
    @OnClick(R.id.iv_back)
    void onIvBackClick(){
        isFront=false;
        pickPhotoDialog.show();

    }
    @OnClick(R.id.iv_font)
    void onIvFontClick(){
        isFront=true;
        pickPhotoDialog.show();
    }
    @OnClick(R.id.btn_sure)
    void onSureClick(){
        // Both sides are required: with only the front cropped, backPath is null and the user gets
        // the prompt instead of an upload.
        if (frontPath==null||backPath==null){
            AppUtil.showToast(this,R.string.vipcardUp);
        }else {
            mLoadingDlg.show();
            // Sends both file paths in one request; the list screen calls the same method with an
            // empty second path.
            AppServer.getInstance(BindCardUpImgActivity.this).uploadCardImg(frontPath, backPath, "image/jpeg", otherCardsId,
                    new OnAppRequestFinished() {
                        @Override
                        public void onAppRequestFinished(int status, String msg, Object data) {
                            mLoadingDlg.dismiss();
                            if (status != 200) {
                                AppUtil.showToast(BindCardUpImgActivity.this, msg);
                            } else {
                                AppUtil.showToast(BindCardUpImgActivity.this, R.string.upload_success);
                                setResult(BINDCARDSUCCESS);//返回上一级
                                finish();
                            }
                        }
                    }
            );
        }
    }

    private PickPhotoDialog pickPhotoDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_card_up_img);
        ButterKnife.bind(this);
        title.setText(R.string.bind_cards);
        pickPhotoDialog = new PickPhotoDialog(this);
        mLoadingDlg = new LoadingDialog(this);
        // Read here so the upload in onSureClick has the card chosen on the list screen.
        otherCardsId=getIntent().getLongExtra("otherCardsId", 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The camera result is read from capture.jpg in the cache directory; nothing happens if
        // that file is missing, and a gallery result must carry data.
        if (requestCode == PickPhotoDialog.CAMERA_REQUEST) {
            if (resultCode == RESULT_OK) {
                File tempFile = new File(AppUtil.getCacheDir(), "capture.jpg");
                if(tempFile.exists()) {
                    showImageCutter(Uri.fromFile(tempFile));
                }
            }
        } else if (requestCode == PickPhotoDialog.GALLERY_REQUEST) {
            if (resultCode == RESULT_OK) {
                Uri uri = data.getData();
                showImageCutter(uri);
            }
        } else if (requestCode == IMAGE_CUT_REQUEST) {
            if (resultCode == RESULT_OK) {
                // Reads back the side-specific file that showImageCutter told the crop activity to
                // write.
                String imgPath = AppUtil.getCacheDir() + getTempImgName();
                Bitmap bmp = AppUtil.scaleBitmap(imgPath, 150, 150);
                onPickImage(bmp);
            }
        }
    }

    private String getTempImgName() {
        // One file per side keeps a back crop from overwriting the file that frontPath points to.
        return isFront?"cardstempfont.jpg":"cardstempback.jpg";
    }

    private void showImageCutter(Uri uri) {
        // Same square 152 by 152 JPEG crop as the list screen, written to the current side's file.
        Uri avatarUri = Uri.fromFile(new File(AppUtil.getCacheDir(), getTempImgName()));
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
    private void onPickImage(Bitmap bmp) {
        // The path is recorded and the view updated before saveBitmap overwrites the crop file
        // with the scaled bitmap, so the upload sends the scaled version.
        mAvatarPath = AppUtil.getCacheDir() + getTempImgName();
        if (isFront){
            ivFont.setImageBitmap(bmp);
            frontPath=mAvatarPath;
        }else {
            ivBack.setImageBitmap(bmp);
            backPath=mAvatarPath;
        }
        AppUtil.saveBitmap(bmp, mAvatarPath);
    }
}
