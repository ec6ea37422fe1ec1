package com.google.zxing.client.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.google.zxing.Result;

import java.io.IOException;

/**
 * The project's scanner base. It shows getContentView() over the camera preview, runs the camera
 * through cameraManager once the preview surface exists, and has the preview frames decoded on a
 * decode thread. The first code read goes to onDecodeResult, which hands its text back to the
 * caller as the String extra "qrcode".
 */
public abstract class CaptureActivity extends Activity implements SurfaceHolder.Callback {

    /**
     * Null until the camera is set up on the preview surface, and again after onPause.
     */
    protected CameraManager cameraManager;

    private CaptureActivityHandler mHandler;
    private SurfaceView mSurfaceView;
    private boolean mHasSurface;

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        FrameLayout root = new FrameLayout(this);
        mSurfaceView = new SurfaceView(this);
        root.addView(mSurfaceView);
        root.addView(getContentView());
        setContentView(root);
    }

    /**
     * The screen drawn over the camera preview.
     */
    protected abstract View getContentView();

    @Override
    protected void onResume() {
        super.onResume();
        SurfaceHolder holder = mSurfaceView.getHolder();
        if (mHasSurface) {
            initCamera(holder);
        } else {
            holder.addCallback(this);
        }
    }

    @Override
    protected void onPause() {
        if (mHandler != null) {
            mHandler.quitSynchronously();
            mHandler = null;
        }
        if (cameraManager != null) {
            cameraManager.closeDriver();
            cameraManager = null;
        }
        if (!mHasSurface) {
            mSurfaceView.getHolder().removeCallback(this);
        }
        super.onPause();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (!mHasSurface) {
            mHasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        mHasSurface = false;
    }

    /**
     * A camera that cannot be opened leaves cameraManager null and the screen without preview.
     */
    private void initCamera(SurfaceHolder holder) {
        CameraManager manager = new CameraManager();
        try {
            manager.openDriver(holder);
        } catch (IOException | RuntimeException e) {
            manager.closeDriver();
            return;
        }
        cameraManager = manager;
        mHandler = new CaptureActivityHandler(this, cameraManager);
    }

    /**
     * Called by the handler with the first code decoded.
     */
    void handleDecode(Result result) {
        onDecodeResult(result.getText(), result.getBarcodeFormat().toString());
    }

    /**
     * content is the decoded text, metadata the code's format (e.g. QR_CODE).
     */
    protected void onDecodeResult(String content, String metadata) {
        Intent intent = new Intent();
        intent.putExtra("qrcode", content);
        setResult(RESULT_OK, intent);
        finish();
    }
}
