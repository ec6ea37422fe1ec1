/*
 * Shows the photo at the shared folder plus "image_name" and lets the user attach one label. On
 * next, the photo is scaled, saved to the upload file and handed to ShareBluePrintActivity. When
 * that screen returns RESULT_OK this screen passes RESULT_OK on to its own caller and closes.
 */
package com.norrazo.citydiscount;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.norrazo.citydiscount.utils.AppUtil;

import java.io.File;

/**
 * 添加标签: the picked and cropped photo with its label. The label comes from ChooseLabelActivity
 * ("tag"); next writes the photo to the file ShareBluePrintActivity uploads and opens it with
 * "image_name", "special_id" and "tag".
 */
public class AddLabelActivity extends BaseActivity implements View.OnClickListener {

    public static final String IMAGE_NAME = "image_name";
    public static final String SPECIAL_ID = "special_id";
    /**
     * Request codes tell onActivityResult which screen answered.
     */
    private static final int CHOOSE_LABEL_REQUEST = 1;
    private static final int SHARE_REQUEST = 2;

    /**
     * The photo is this folder plus "image_name", the same place ShareBluePrintActivity shows it
     * from.
     */
    String mAvatarPath = Environment.getExternalStorageDirectory().toString() + "/citydiscount/";
    /**
     * The file ShareBluePrintActivity uploads.
     */
    String mAvatarPath2 = AppUtil.getCacheDir() + "print_add_label.jpg";

    private ImageView mImage;
    private TextView mLabelTv;
    private String mImagename;
    private int mSpecialId;
    private String mTag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_label);
        mImage = (ImageView) findViewById(R.id.image);
        mLabelTv = (TextView) findViewById(R.id.label_tv);
        findViewById(R.id.back_btn).setOnClickListener(this);
        findViewById(R.id.next).setOnClickListener(this);
        findViewById(R.id.add_label_btn).setOnClickListener(this);
        mLabelTv.setOnClickListener(this);
        mImagename = getIntent().getStringExtra(IMAGE_NAME);
        // A missing "special_id" becomes 0 and is passed on unchanged.
        mSpecialId = getIntent().getIntExtra(SPECIAL_ID, 0);
        if (!isFinishing()) {
            // Skipping the memory and disk caches makes each load read the file as it is now, so a
            // new photo saved under the same name is not shown from a cached copy.
            Glide.with(this).load(new File(mAvatarPath + mImagename)).fitCenter().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).error(R.drawable.ic_placeholder_big).
                    placeholder(R.drawable.ic_placeholder_big).into(mImage);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.add_label_btn:
            // Both the button and the label text open the label chooser, so a chosen label can be
            // changed by tapping it.
            case R.id.label_tv:
                startActivityForResult(new Intent(this, ChooseLabelActivity.class), CHOOSE_LABEL_REQUEST);
                break;
            case R.id.next:
                // A null bitmap means nothing could be read from the photo path; the user gets a
                // toast and stays here.
                Bitmap bmp = AppUtil.scaleBitmap(mAvatarPath + mImagename, 1000, 1000);
                if (bmp == null) {
                    AppUtil.showToast(this, R.string.no_photo);
                    return;
                }
                AppUtil.saveBitmap(bmp, mAvatarPath2);
                // The bitmap is not used after saving, so its pixel memory is freed at once.
                bmp.recycle();
                Intent intent = new Intent(this, ShareBluePrintActivity.class);
                intent.putExtra(IMAGE_NAME, mImagename);
                intent.putExtra(SPECIAL_ID, mSpecialId);
                // mTag stays null when no label was chosen, and the extra is then null.
                intent.putExtra("tag", mTag);
                startActivityForResult(intent, SHARE_REQUEST);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any non-OK result is ignored, so a cancelled label choice keeps the label already shown.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case CHOOSE_LABEL_REQUEST:
                // "next" in ChooseLabelActivity hands back the last label tapped, or none.
                if (data != null && !TextUtils.isEmpty(data.getStringExtra("tag"))) {
                    // An empty tag is not taken, so an earlier label stays.
                    mTag = data.getStringExtra("tag");
                    mLabelTv.setText(mTag);
                    mLabelTv.setVisibility(View.VISIBLE);
                }
                break;
            case SHARE_REQUEST:
                // Uploaded: the post is done.
                setResult(RESULT_OK);
                finish();
                break;
        }
    }
}
