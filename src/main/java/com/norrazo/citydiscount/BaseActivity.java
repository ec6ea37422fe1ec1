/*
 * Base for the app's activities. On create it gathers the content view's image views in a
 * background scan, and on resume and pause it notifies JPush. On resume it also reports a screen
 * view to the analytics tracker. On destroy it marks itself destroyed and passes the gathered
 * images to BaseHandler for release. The scanning threads and the destroy step share mImageViews,
 * which is why it is a synchronized list.
 */
package com.norrazo.citydiscount;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.norrazo.citydiscount.handle.BaseHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BaseActivity extends FragmentActivity {
    private boolean mIsDestory;
    private BaseHandler mBaseHandler;
    /**
     * Filled by the threads that findImageView starts and drained by clearImageMemory, which then
     * sets it to null.
     */
    List<ImageView> mImageViews = Collections.synchronizedList(new ArrayList<ImageView>());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mIsDestory = false;
        // The handler is created here so that clearImageMemory can later post each image view to
        // it.
        mBaseHandler = new BaseHandler(this);
        findImageView(getContentView());
        super.onCreate(savedInstanceState);
    }

    /**
     * Returns the first child of the window's content frame, which is the root of the layout set
     * with setContentView, or null when nothing has been set.
     */
    protected View getContentView() {
        return ((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content)).getChildAt(0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        JPushInterface.onResume(this);
        // The screen name is the trimmed text of a view with id title, if the layout has one; a
        // missing view or blank text sends no hit.
        TextView mTitle = (TextView) findViewById(R.id.title);
        if(mTitle != null) {
            String screenName = mTitle.getText().toString().trim();
            if(!TextUtils.isEmpty(screenName)) {
                Log.i("Google", screenName);
                MainApplication application = (MainApplication) getApplication();
                if(application != null) {
                    Tracker mTracker = application.getDefaultTracker();
                    mTracker.setScreenName(screenName);
                    mTracker.send(new HitBuilders.ScreenViewBuilder().build());
                }
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        JPushInterface.onPause(this);
    }

    /**
     * Walks the view tree depth first, starting a new thread for each view it visits, and adds
     * every ImageView leaf to mImageViews. Any other view that is not a ViewGroup is ignored.
     */
    private void findImageView(final View v) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (v instanceof ViewGroup) {
                    ViewGroup parent = (ViewGroup) v;
                    int childCount = parent.getChildCount();
                    for (int i = 0; i < childCount; i++) {
                        View child = parent.getChildAt(i);
                        findImageView(child);
                    }
                } else if (v instanceof ImageView) {
                    List<ImageView> views = mImageViews;
                    if (views != null) {
                        views.add((ImageView) v);
                    }
                }
            }
        }).start();
    }

    /**
     * True from the start of onDestroy onward.
     */
    public boolean isDestory() {
        return mIsDestory;
    }

    @Override
    protected void onDestroy() {
        // The flag is set before clearing, so isDestory already reports true while the images are
        // being released.
        mIsDestory = true;
        clearImageMemory();
        super.onDestroy();
    }

    /**
     * Hands each collected image view with a drawable to mBaseHandler, which clears the view and
     * then recycles its bitmap on the main thread. The list is cleared and nulled afterwards.
     */
    private void clearImageMemory() {
        synchronized (mImageViews) {
            if (!mImageViews.isEmpty()) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Iterates over an array copy so that adds from scanning threads cannot
                        // disturb the loop. Views without a drawable are skipped, and each
                        // remaining view is sent with what set to 1 and the view as obj.
                        for (ImageView v : mImageViews.toArray(new ImageView[0])) {
                            Drawable drawable = v.getDrawable();
                            if (drawable != null) {
                                Message msg = new Message();
                                msg.what = 1;
                                msg.obj =v;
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
