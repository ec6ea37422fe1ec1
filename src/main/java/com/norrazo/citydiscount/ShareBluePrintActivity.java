/*
 * Previews an image and either uploads it to the server with a caption and place, or shares a link
 * to one of six social targets. onCreate reads the image name, special id and tag from the intent,
 * starts a one-shot location lookup that fills the place label and coordinates, and loads the
 * preview. Tapping next shows a loading dialog and calls addToserver; its callback closes the
 * dialog and, on success, returns RESULT_OK and finishes. A check box masks the place label, and
 * addToserver reads the label to decide whether to send the place.
 */
package com.norrazo.citydiscount;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.norrazo.citydiscount.server.AppServer;
import com.norrazo.citydiscount.server.OnAppRequestFinished;
import com.norrazo.citydiscount.utils.AppUtil;
import com.norrazo.citydiscount.utils.LocationHelper;
import com.norrazo.citydiscount.utils.SocialShareUtil;
import com.norrazo.citydiscount.widgets.LoadingDialog;

import java.io.File;

public class ShareBluePrintActivity extends BaseActivity {


    /**
     * The preview is read from this folder on external storage plus the image_name extra. The
     * upload sends the fixed cache file in mAvatarPath2 instead.
     */
    String mAvatarPath = Environment.getExternalStorageDirectory().toString()+ "/citydiscount/";
    String mAvatarPath2 = AppUtil.getCacheDir()+"print_add_label.jpg";

    private String mImagename;
    @Bind(R.id.back_btn)
    ImageView mBackBtn;
    @Bind(R.id.title)
    TextView mTitle;
    @Bind(R.id.next)
    TextView mNext;
    @Bind(R.id.image)
    ImageView mImage;
    @Bind(R.id.share_tv)
    EditText mEditText;
    @Bind(R.id.match_locate_tv)
    TextView mMatchLocateTv;
    @Bind(R.id.tv_share_weixin)
    TextView tvShareWeixin;
    @Bind(R.id.tv_share_weibo)
    TextView tvShareWeibo;
    @Bind(R.id.tv_share_qq)
    TextView tvShareQq;
    @Bind(R.id.tv_share_google)
    TextView tvShareGoogle;
    @Bind(R.id.tv_share_facebook)
    TextView tvShareFacebook;
    @Bind(R.id.tv_share_twitter)
    TextView tvShareTwitter;
    @Bind(R.id.checkBox)
    CheckBox mCheckBox;

    @OnClick({
            R.id.tv_share_weixin, R.id.tv_share_weibo, R.id.tv_share_qq, R.id.tv_share_google,
            R.id.tv_share_facebook, R.id.tv_share_twitter})
    public void OnItemClick(View view) {
        // A user who is not logged in is sent to the login screen with request code 0, and nothing
        // is shared on this tap.
        if (!AppServer.getInstance(this).haveLogin()) {
            startActivityForResult(new Intent(this, LoginActivity.class), 0);
            return;
        }
        // The caption is taken untrimmed at tap time; the link is the server_url string resource.
        String shareTxt = mEditText.getText().toString();
        String shareUrl = getString(R.string.server_url);
        // Three targets get the link, the text and a null last argument; two get only the link;
        // one gets the link and the text. An id outside these six does nothing.
        switch (view.getId()) {
            case R.id.tv_share_weixin:
                SocialShareUtil.wxSession(this, shareUrl, shareTxt, null);
                break;
            case R.id.tv_share_weibo:
                SocialShareUtil.sinaWeibo(this, shareUrl, shareTxt, null);
                break;
            case R.id.tv_share_qq:
                SocialShareUtil.qq(this, shareUrl, shareTxt, null);
                break;
            case R.id.tv_share_google:
                SocialShareUtil.googlePlus(this, shareUrl);
                break;
            case R.id.tv_share_facebook:
                SocialShareUtil.facebook(this, shareUrl);
                break;
            case R.id.tv_share_twitter:
                SocialShareUtil.twitter(this, shareUrl, shareTxt);
                break;
        }
    }

    private LoadingDialog mLoadingDlg;

    private LocationHelper mLocationHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_blue_print);
        ButterKnife.bind(this);
        mImagename = getIntent().getStringExtra("image_name");
        // special_id defaults to 0 when absent; a missing image_name or tag yields null.
        mSpecialId = getIntent().getIntExtra("special_id",0);
        mTag = getIntent().getStringExtra("tag");

        mLoadingDlg = new LoadingDialog(this);
        mLocationHelper = new LocationHelper(this, new LocationHelper.OnLocationResult() {
            @Override
            public void onLocation(Location location, String address) {
                // The address is stored even when empty. The coordinates change only when a fix is
                // present, so without one the AppConfig defaults are uploaded.
                ShareBluePrintActivity.this.address = address;
                if (location != null) {
                    ShareBluePrintActivity.this.mLat = location.getLatitude();
                    ShareBluePrintActivity.this.mLng = location.getLongitude();
                }
                
                // An empty or null address shows a prompt to turn on GPS instead.
                if (!TextUtils.isEmpty(address)) {
                    mMatchLocateTv.setText(address);
                } else {
                    mMatchLocateTv.setText("请打开GPS设置,重新定位");
                }

                // Stopping after the first result makes the lookup one-shot, so a later fix never
                // updates the label.
                mLocationHelper.stop();
            }
        });
        mLocationHelper.start();
        // Memory and disk caching are both off, so the file is decoded from disk on each load
        // rather than served from a cached copy. The same drawable shows while loading and on
        // failure.
        if (!isFinishing()) {
        Glide.with(this).load(new File(mAvatarPath + mImagename)).fitCenter().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).error(R.drawable.ic_placeholder_big).
                placeholder(R.drawable.ic_placeholder_big).into(mImage);
        }
        mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking the box masks the label with asterisks. Unchecking restores the stored
                // address, which is null, and so shows empty, if no location has arrived yet.
                if (isChecked) {
                    mMatchLocateTv.setText("****************");
                } else {
                    mMatchLocateTv.setText(address);
                }
            }
        });
    }

    private String address;
    /**
     * Boxed defaults from AppConfig, replaced only by a real fix.
     */
    private Double mLat = AppConfig.DEFAULT_LAT;
    private Double mLng = AppConfig.DEFAULT_LNG;
    private int mSpecialId;
    private String mTag;

    private void addToserver(){
        String content = mEditText.getText().toString().trim();
        // Longitude is passed before latitude. When the label shows the asterisk mask the place is
        // sent as an empty string; otherwise the label's current text is sent.
        AppServer.getInstance(this).addPhoto(mTag,content,0, mLng, mLat,
                "****************".equals(mMatchLocateTv.getText().toString()) ? "" : mMatchLocateTv.getText().toString(),
                new File(mAvatarPath2), "image/jpeg", mSpecialId, new OnAppRequestFinished() {
            @Override
            public void onAppRequestFinished(int status, String msg, Object data) {
                // Dismisses the dialog that onClick showed before the request. The server's
                // message is shown on success and failure alike; on success it comes after finish
                // has been called.
                mLoadingDlg.dismiss();
                if (status == 200){
                    setResult(RESULT_OK);
                    finish();
                }
                AppUtil.showToast(ShareBluePrintActivity.this,msg);
            }
        });
    }

    @OnClick({R.id.back_btn, R.id.next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.next:
                // addToserver's callback dismisses the dialog shown here, so the two calls pair
                // up.
                mLoadingDlg.show();
                addToserver();
                break;
        }
    }
}
