// Stand-in for the Umeng social SDK (sign-in and share service): no platform app or account is
// reachable here, so it keeps each sign-in request with its listener and answers it cancelled
// (on the main thread, or at the next forwarded activity result, whichever comes first).
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

public final class UMShareAPI {
    private static final int ACTION_AUTHORIZE = 0;
    private static final int ACTION_GET_PROFILE = 2;
    private static UMShareAPI sInstance;

    private SHARE_MEDIA mPlatform;
    private int mAction;
    private UMAuthListener mListener;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (sInstance == null) {
            sInstance = new UMShareAPI();
        }
        return sInstance;
    }

    public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        request(platform, ACTION_AUTHORIZE, listener);
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        request(platform, ACTION_GET_PROFILE, listener);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        answerCancel();
    }

    private void request(SHARE_MEDIA platform, int action, UMAuthListener listener) {
        answerCancel();
        mPlatform = platform;
        mAction = action;
        mListener = listener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                answerCancel();
            }
        });
    }

    private void answerCancel() {
        UMAuthListener listener = mListener;
        if (listener != null) {
            mListener = null;
            listener.onCancel(mPlatform, mAction);
        }
    }
}
