/*
 * Hosts two child fragments, discover and attention, which share one container and are switched by
 * hiding the current child and adding or showing the other; the attention tab is only reachable
 * after login. The image button opens a photo picker dialog. Its camera or gallery result returns
 * through onActivityResult, goes to the system crop activity, and the cropped file is scaled,
 * saved again and handed to AddLabelActivity by name. A search row opens ShowBluePrintActivity
 * with the typed label. Views are bound in onCreateView and unbound in onDestroyView, so view
 * fields are usable only between those two calls.
 */
package com.norrazo.citydiscount.fragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.norrazo.citydiscount.AddLabelActivity;
import com.norrazo.citydiscount.LoginActivity;
import com.norrazo.citydiscount.MainApplication;
import com.norrazo.citydiscount.R;
import com.norrazo.citydiscount.ShowBluePrintActivity;
import com.norrazo.citydiscount.server.AppServer;
import com.norrazo.citydiscount.utils.AppUtil;
import com.norrazo.citydiscount.widgets.PickPhotoDialog;

import java.io.File;

public class BluePrintFragment extends BaseFragment {

    @Bind(R.id.blueprint_iv)
    ImageView mBlueprintIv;
    @Bind(R.id.discover_tv)
    TextView mDiscover;
    @Bind(R.id.attention_tv)
    TextView mAttention;
    @Bind(R.id.ll_search)
    LinearLayout llsearch;
    @Bind(R.id.editText)
    EditText mEditText;
    private static final int RESULT_REQUEST_CODE = 2;
    private PickPhotoDialog pickPhotoDialog;
    /**
     * The child now shown in layout_print; it stays null until the first switchFragment unless a
     * held attention child was adopted in onCreateView.
     */
    private Fragment mCurrentFragment;
    private BluePrintAttentionFragment mBluePrintAttentionFragment;
    private BluePrintDiscoverFragment mBluePrintDiscoverFragment;
    private  String mImagename;
    private static final int LOGIN_REQUEST = 3;
    /**
     * onActivityResult tells results apart only by these numbers, so a new code must not clash
     * with them or with PickPhotoDialog's camera and gallery codes.
     */
    private static final int IMAGE_REQUEST_CODE = 1;
    private static final int IMAGE_CUT_REQUEST = 5;

    /**
     * Extra key under which AddLabelActivity receives the bare file name, not a full path; the
     * file lives in the path folder.
     */
    public static final String IMAGE_NAME = "image_name";
    /**
     * The same name is used for every crop, so each new crop overwrites the previous file.
     */
    private static final String TEMP_NAME = "cardstemp.jpg";

    /**
     * Ends in a slash, so path + TEMP_NAME is a full file path.
     */
    String path = Environment.getExternalStorageDirectory().toString()+"/citydiscount/";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_blue_print, null);
        ButterKnife.bind(this, view);
        // Children the child manager already holds (kept over a view rebuild, or restored after a
        // recreation) are taken up; only missing ones are created. Discover is the starting tab,
        // so its label is selected before the first switch, which hides a held attention child.
        if (getChildFragmentManager().getFragments() != null) {
            for (Fragment held : getChildFragmentManager().getFragments()) {
                if (held instanceof BluePrintAttentionFragment) {
                    mCurrentFragment = mBluePrintAttentionFragment = (BluePrintAttentionFragment) held;
                } else if (held instanceof BluePrintDiscoverFragment) {
                    mBluePrintDiscoverFragment = (BluePrintDiscoverFragment) held;
                }
            }
        }
        if (mBluePrintAttentionFragment == null) {
            this.mBluePrintAttentionFragment = new BluePrintAttentionFragment();
        }
        if (mBluePrintDiscoverFragment == null) {
            this.mBluePrintDiscoverFragment = new BluePrintDiscoverFragment();
        }
        mDiscover.setSelected(true);
        mAttention.setSelected(false);
        switchFragment(mBluePrintDiscoverFragment);
        // The camera and gallery request codes handled in onActivityResult come from this dialog.
        pickPhotoDialog = new PickPhotoDialog(this);
        llsearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label is trimmed; an empty label still starts the activity, with empty
                // tagshow and title extras.
                String mLabel=mEditText.getText().toString().trim();
                Intent intent = new Intent(getActivity(), ShowBluePrintActivity.class);
                intent.putExtra("tagshow",mLabel);
                intent.putExtra("title",mLabel);
                startActivity(intent);
            }
        });
        return view;
    }

    /**
     * Runs only when the hidden state changes, so the analytics screen view is sent each time the
     * fragment is shown again, not on first creation.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        if (!hidden){
            String screenName="晒图";

            if (!TextUtils.isEmpty(screenName)){
                Log.i("Google", screenName);
                MainApplication application = (MainApplication) getActivity().getApplication();
                if(application!=null) {
                    Tracker mTracker = application.getDefaultTracker();
                    mTracker.setScreenName(screenName);
                    mTracker.send(new HitBuilders.ScreenViewBuilder().build());
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the five bound fields; they must not be touched until onCreateView binds again.
        ButterKnife.unbind(this);
    }

    /**
     * Discover switches at once. Attention without login starts LoginActivity with LOGIN_REQUEST
     * instead, so the switch happens later in onActivityResult.
     */
    @OnClick({R.id.blueprint_iv,R.id.discover_tv, R.id.attention_tv})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.blueprint_iv://晒图
                pickPhotoDialog.show();
                break;
            case R.id.discover_tv://发现
                mDiscover.setSelected(true);
                mAttention.setSelected(false);
                switchFragment(mBluePrintDiscoverFragment);
                break;
            case R.id.attention_tv://关注
                if (!AppServer.getInstance(getActivity()).haveLogin()) {
                    startActivityForResult(new Intent(getActivity(), LoginActivity.class), LOGIN_REQUEST);
                } else {
                    mDiscover.setSelected(false);
                    mAttention.setSelected(true);
                    switchFragment(mBluePrintAttentionFragment);
                }
                break;
        }
    }

    /**
     * Returns without a transaction when the target is already current. Otherwise it hides the
     * current child and adds the target on first use or shows it later, so both children stay in
     * the manager with their state. Example: first call adds discover; an attention click hides
     * discover and adds attention; going back hides attention and shows discover.
     */
    private void switchFragment(Fragment to) {
        if (mCurrentFragment == null || mCurrentFragment != to) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction().setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
            if (!to.isAdded()) {
                if (mCurrentFragment != null) {
                    transaction.hide(mCurrentFragment).add(R.id.layout_print, to).commit();
                } else {
                    // A null current child means this is the first switch, made from onCreateView;
                    // allowing state loss avoids the exception a plain commit raises once the
                    // host's state is saved.
                    transaction.add(R.id.layout_print, to).commitAllowingStateLoss();
                }
            } else {
                if (mCurrentFragment != null) {
                    transaction.hide(mCurrentFragment).show(to).commit();
                } else {
                    transaction.show(to).commitAllowingStateLoss();
                }
            }
            // Recorded right away although the commit runs later; the identity check at the top
            // compares against this value.
            mCurrentFragment = to;
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The camera result is read from a fixed capture.jpg in the app cache folder, not from
        // data; if that file is missing, nothing follows.
        if (requestCode == PickPhotoDialog.CAMERA_REQUEST) {// 拍照返回
            if (resultCode == Activity.RESULT_OK) {
                File f = new File(AppUtil.getCacheDir(), "capture.jpg");
                if(!f.exists()){
                    return;
                }
                showImageCutter(Uri.fromFile(f));
            }
        }else if (requestCode == PickPhotoDialog.GALLERY_REQUEST) {// 系统图库返回
            if (resultCode == Activity.RESULT_OK) {
                Uri uri = data.getData();
                showImageCutter(uri);
            }
        } else if (requestCode == IMAGE_CUT_REQUEST) {// 裁剪返回
            if(resultCode==Activity.RESULT_OK) {
                // The crop wrote to the output Uri set in showImageCutter, and it is read back
                // from that same path.
                String imgPath=path+TEMP_NAME;
                Bitmap bmp = AppUtil.scaleBitmap(imgPath, 1000, 1000);
                onPickImage(bmp);
                }

        }
        // Checked after the chain above and whatever resultCode is; only the login state decides
        // whether the attention tab is shown.
        switch (requestCode) {
            case LOGIN_REQUEST:
                if (AppServer.getInstance(getActivity()).haveLogin()) {
                    mDiscover.setSelected(false);
                    mAttention.setSelected(true);
                    switchFragment(mBluePrintAttentionFragment);
                }
                break;
        }
    }
    /**
     * Saves over the same temp file the bitmap came from, then recycles it, so bmp is unusable
     * afterwards; AddLabelActivity gets only TEMP_NAME.
     */
    private void onPickImage(Bitmap bmp) {
        AppUtil.saveBitmap(bmp, path + TEMP_NAME);
        bmp.recycle();
        Intent _intent = new Intent(getActivity(), AddLabelActivity.class);
        _intent.putExtra(IMAGE_NAME, TEMP_NAME);
        startActivity(_intent);
    }
    /**
     * 裁剪画面的显示
     *
     * @param uri
     */
    private void showImageCutter(Uri uri) {
        // This is the file read back when IMAGE_CUT_REQUEST returns.
        Uri avatarUri = Uri.fromFile(new File(path, TEMP_NAME));
        Intent intent = new Intent("com.android.camera.action.CROP");

        intent.setDataAndType(uri, "image/*");

        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // The size is 0.9 of the screen width on both sides, for example 1080 gives 972.0;
        // multiplying by 0.9 makes a double, so the extra is stored as a double.
        intent.putExtra("outputX", AppUtil.getScreenWidth(getActivity()) * 0.9);
        intent.putExtra("outputY", AppUtil.getScreenWidth(getActivity()) * 0.9);
        intent.putExtra("scale",true);
        // With return-data false, the crop activity writes to the output Uri instead of putting
        // the bitmap in the result Intent, which is why the result branch reads the file.
        intent.putExtra("return-data", false);
        intent.putExtra("output", avatarUri);
        intent.putExtra("outputFormat",
                Bitmap.CompressFormat.JPEG.toString());

        startActivityForResult(intent, IMAGE_CUT_REQUEST);
    }

    protected void getPhotoFromgallery() {
        Intent intent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, IMAGE_REQUEST_CODE);
    }
    /**
     * Unlike showImageCutter, this creates the folder first and crops into a new file named from
     * System.currentTimeMillis(), so each call gets a fresh name, kept in mImagename.
     */
    private void startPhotoZoom(Uri uri) {
        // 获取设备宽度，截图框大小为正方形
        String path = Environment.getExternalStorageDirectory().toString()+"/citydiscount/";
        File path1 = new File(path);
        if(!path1.exists()){
            path1.mkdirs();
        }
        mImagename = System.currentTimeMillis()+".jpg" ;
        File mCamaraImageFile = new File(path1, mImagename);
        Uri mOutPutFileUri = Uri.fromFile(mCamaraImageFile);
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // 设置裁剪
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", AppUtil.getScreenWidth(getActivity()) * 0.9);
        intent.putExtra("outputY", AppUtil.getScreenWidth(getActivity()) * 0.9);
        intent.putExtra("noFaceDetection", true);
        intent.putExtra("output", mOutPutFileUri);
        intent.putExtra("outputFormat",
                Bitmap.CompressFormat.JPEG.toString());
        startActivityForResult(intent, RESULT_REQUEST_CODE);
    }

}
