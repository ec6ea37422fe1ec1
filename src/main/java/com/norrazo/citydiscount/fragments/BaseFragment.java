/*
 * Base for the app's fragments. It records whether the fragment has been destroyed, keeps a
 * synchronized list of ImageViews, and holds a position field that subclasses set. onCreate builds
 * a BaseHandler bound to this fragment, and the image-clearing routine posts to that handler.
 * findImageView walks a view tree on background threads and adds each ImageView it reaches to
 * mImageViews. clearImageMemory recycles the bitmaps of those views, messages the handler for each
 * view that had a drawable, and then empties and drops the list.
 */
package com.norrazo.citydiscount.fragments;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.norrazo.citydiscount.handle.BaseHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BaseFragment extends Fragment {


    /**
     * Set false in onCreate and true in onDestroy, each time before the super call; isDestory
     * exposes it so callbacks that run late can check the state.
     */
    private boolean mIsDestory;
    List<ImageView> mImageViews = Collections.synchronizedList(new ArrayList<ImageView>());
    /**
     * -1 means no row is chosen; subclasses store a list position here.
     */
    public int mAttentionPos = -1;
    private BaseHandler mBaseHandler;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        mIsDestory = false;
        super.onCreate(savedInstanceState);
        mBaseHandler = new BaseHandler(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public boolean isDestory() {
        return mIsDestory;
    }


    @Override
    public void onDestroy() {
        mIsDestory = true;
        super.onDestroy();
    }


    /**
     * Each call starts its own thread, and each child of a ViewGroup recurses into another call. A
     * tree of n views therefore starts n threads, which add to mImageViews in no fixed order.
     */
    protected void findImageView(final View v) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (v instanceof ViewGroup) {
                    ViewGroup _vg = (ViewGroup) v;
                    int _count = _vg.getChildCount();
                    for (int i = 0; i < _count; i++) {
                        View _view = _vg.getChildAt(i);
                        findImageView(_view);
                    }
                } else if (v instanceof ImageView) {
                    mImageViews.add((ImageView) v);
                }
            }
        }).start();
    }

    /**
     * 清理图片内存
     */
    private void clearImageMemory() {

        synchronized (mImageViews) {
            if (!mImageViews.isEmpty()) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        for (final ImageView v : mImageViews) {
                            final Drawable _drawable = v.getDrawable();
                            if (_drawable != null) {
                                if (_drawable instanceof BitmapDrawable) {
                                    BitmapDrawable _bitmapDrawable = (BitmapDrawable) _drawable;
                                    final Bitmap _bitmap = _bitmapDrawable.getBitmap();
                                    if (_bitmap != null) {
                                        _bitmap.recycle();
                                    }
                                }
                                // Sends what = 1 with the view as obj so the handler can act on
                                // that ImageView; a view whose drawable is null sends nothing.
                                Message msg = new Message();
                                msg.what = 1;
                                msg.obj = v;
                                mBaseHandler.sendMessage(msg);
                            }
                        }
                        mImageViews.clear();
                        mImageViews = null;
                    }
                }).start();
            }
        }
    }


}
