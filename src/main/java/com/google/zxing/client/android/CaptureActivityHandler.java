/*
 * Drives the scan loop on the thread that builds it: the constructor starts a "decode" thread,
 * starts the preview and asks for one frame for DecodeHandler. Each DECODE_FAILED reply asks for
 * the next frame, and DECODE_SUCCESSED passes the Result to the activity with no new request, so
 * scanning stops after the first code. quitSynchronously must run before the camera is closed.
 */
package com.google.zxing.client.android;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.google.zxing.Result;

/**
 * Runs on the scanner's main thread: asks the camera for a frame, has the decode thread decode
 * it, and asks again until a code is read.
 */
final class CaptureActivityHandler extends Handler {

    private final CaptureActivity mActivity;
    private final CameraManager mCameraManager;
    private final HandlerThread mDecodeThread;
    private final DecodeHandler mDecodeHandler;

    CaptureActivityHandler(CaptureActivity activity, CameraManager cameraManager) {
        mActivity = activity;
        mCameraManager = cameraManager;
        mDecodeThread = new HandlerThread("decode");
        mDecodeThread.start();
        mDecodeHandler = new DecodeHandler(mDecodeThread.getLooper(), this);
        cameraManager.startPreview();
        cameraManager.requestPreviewFrame(mDecodeHandler, ConstantIds.DECODE);
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case ConstantIds.DECODE_SUCCESSED:
                mActivity.handleDecode((Result) message.obj);
                break;
            case ConstantIds.DECODE_FAILED:
                mCameraManager.requestPreviewFrame(mDecodeHandler, ConstantIds.DECODE);
                break;
        }
    }

    void quitSynchronously() {
        // Stopping the preview first clears the one-shot callback, so no new frame reaches the
        // decode thread after QUIT.
        mCameraManager.stopPreview();
        Message.obtain(mDecodeHandler, ConstantIds.QUIT).sendToTarget();
        try {
            // Waits at most 500 ms for the decode looper to end.
            mDecodeThread.join(500L);
        } catch (InterruptedException e) {
            // the thread ends on its own
        }
        // Drops replies already queued, so none reach a paused activity.
        removeMessages(ConstantIds.DECODE_SUCCESSED);
        removeMessages(ConstantIds.DECODE_FAILED);
    }
}
