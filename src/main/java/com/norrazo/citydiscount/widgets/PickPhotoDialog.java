/*
 * Shows a sheet of three buttons at the bottom of the screen and turns the chosen one into a
 * camera or gallery intent that is started for a result. Each constructor sets just one of the
 * activity and fragment fields, and startForResult uses the fragment when it is set, so the result
 * reaches whoever built the dialog. Any button first dismisses the sheet, and cancel does nothing
 * more.
 */
package com.norrazo.citydiscount.widgets;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.norrazo.citydiscount.R;
import com.norrazo.citydiscount.utils.AppUtil;

import java.io.File;

/**
 * Asks for a photo from the camera or the gallery. The result comes back to the activity or
 * fragment that made the dialog: request 100 for the camera, which writes
 * AppUtil.getCacheDir() + "capture.jpg", and request 101 for the gallery, whose intent data holds
 * the picked image.
 */
public class PickPhotoDialog extends Dialog implements View.OnClickListener {

    public static final int CAMERA_REQUEST = 100;
    public static final int GALLERY_REQUEST = 101;

    /**
     * Only one of these two is set, by whichever constructor was used; the other stays null.
     */
    private Activity mActivity;
    private Fragment mFragment;

    public PickPhotoDialog(Activity activity) {
        super(activity, R.style.dialog_no_frame);
        mActivity = activity;
        init();
    }

    public PickPhotoDialog(Fragment fragment) {
        // The fragment needs to be attached at this point, because its host activity becomes the
        // dialog's context.
        super(fragment.getActivity(), R.style.dialog_no_frame);
        mFragment = fragment;
        init();
    }

    private void init() {
        setContentView(R.layout.dialog_pick_photo);
        findViewById(R.id.pick_camera_btn).setOnClickListener(this);
        findViewById(R.id.pick_gallery_btn).setOnClickListener(this);
        findViewById(R.id.pick_cancel_btn).setOnClickListener(this);
        setCanceledOnTouchOutside(true);
        // Widens the window to the screen and pins it to the bottom, with the height following the
        // layout.
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        dialogWindow.setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        // Dismissing first closes the sheet whichever button was tapped, including cancel, which
        // has no branch below.
        dismiss();
        int id = v.getId();
        if (id == R.id.pick_camera_btn) {
            // The camera writes the photo to this fixed name, so each capture replaces the last
            // one, and the caller has to read the photo back from this file.
            File file = new File(AppUtil.getCacheDir(), "capture.jpg");
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
            startForResult(intent, CAMERA_REQUEST);
        } else if (id == R.id.pick_gallery_btn) {
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            startForResult(intent, GALLERY_REQUEST);
        }
    }

    private void startForResult(Intent intent, int requestCode) {
        // Starting from the fragment sends the result to the fragment's onActivityResult rather
        // than to the activity's.
        if (mFragment != null) {
            mFragment.startActivityForResult(intent, requestCode);
        } else {
            mActivity.startActivityForResult(intent, requestCode);
        }
    }
}
