/*
 * Handles messages for an Activity or Fragment that it holds only weakly, so a queued message
 * cannot keep its owner alive. For what 1, msg.obj must be an ImageView whose image is cleared; an
 * Activity owner also has the underlying bitmap recycled, while a Fragment owner only has the view
 * emptied.
 */
package com.norrazo.citydiscount.handle;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.widget.ImageView;

import com.norrazo.citydiscount.BaseActivity;

import java.lang.ref.WeakReference;

public class BaseHandler extends Handler {
    /**
     * Becomes empty once the owner is garbage collected; get() then returns null, both instanceof
     * checks fail and the message is ignored.
     */
    private WeakReference<Object> reference;

    public BaseHandler(Object owner) {
        reference = new WeakReference<Object>(owner);
    }

    @Override
    public void handleMessage(Message msg) {
        if (reference != null) {
            // Any Activity owner is cast to BaseActivity on the next line, so an Activity passed
            // to the constructor must extend BaseActivity.
            if (reference.get() instanceof Activity) {
                BaseActivity activity = (BaseActivity) reference.get();
                recycleImage(activity, msg);
            } else if (reference.get() instanceof Fragment) {
                Fragment fragment = (Fragment) reference.get();
                recycleImage(fragment, msg);
            }
        }
    }

    private void recycleImage(BaseActivity activity, Message msg) {
        switch (msg.what) {
            // release the bitmap held by the ImageView passed in msg.obj
            case 1:
                ImageView v = (ImageView) msg.obj;
                Drawable drawable = v.getDrawable();
                if (drawable != null) {
                    Log.e("recy", drawable.toString());
                }
                // A null drawable fails instanceof, so bitmap is null and only the view is
                // cleared.
                Bitmap bitmap = drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
                // The view is emptied before recycle so it never draws a recycled bitmap.
                v.setImageBitmap(null);
                if (bitmap != null) {
                    bitmap.recycle();
                }
                break;
            default:
                break;
        }
    }

    private void recycleImage(Fragment fragment, Message msg) {
        switch (msg.what) {
            // release the bitmap held by the ImageView passed in msg.obj
            case 1:
                ImageView v = (ImageView) msg.obj;
                if (v.getDrawable() != null) {
                    Log.e("recy", v.getDrawable().toString());
                }
                v.setImageBitmap(null);
                break;
            default:
                break;
        }
    }
}
