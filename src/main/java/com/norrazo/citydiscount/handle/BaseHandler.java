package com.norrazo.citydiscount.handle;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.widget.ImageView;

import com.norrazo.citydiscount.BaseActivity;

import java.lang.ref.WeakReference;

public class BaseHandler extends Handler {
    private WeakReference<Object> reference;

    public BaseHandler(Object activity) {
        reference = new WeakReference<Object>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
        if (reference != null) {
            if (reference.get() instanceof Activity) {
                BaseActivity activity = (BaseActivity) reference.get();
                recycleImage(activity, msg);
            } else if (reference.get() instanceof Fragment) {
                Fragment activity = (Fragment) reference.get();
                recycleImage(activity, msg);
            }
        }
    }

    private void recycleImage(BaseActivity activity, Message msg) {
        switch (msg.what) {
            // release the bitmap held by the ImageView passed in msg.obj
            case 1:
                ImageView v = (ImageView) msg.obj;
                Log.e("recy", v.getDrawable().toString());
                v.setImageBitmap(null);
                break;
            default:
                break;
        }
    }

    private void recycleImage(Fragment activity, Message msg) {
        switch (msg.what) {
            // release the bitmap held by the ImageView passed in msg.obj
            case 1:
                ImageView v = (ImageView) msg.obj;
                Log.e("recy", v.getDrawable().toString());
                v.setImageBitmap(null);
                break;
            default:
                break;
        }
    }
}
