package com.google.zxing.client.android;

import android.hardware.Camera;
import android.os.Handler;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * The device's camera (Android's camera API): opens it on the preview surface, hands single
 * preview frames to a handler and switches the torch.
 */
public final class CameraManager {

    private Camera mCamera;
    private Camera.Size mPreviewSize;

    void openDriver(SurfaceHolder holder) throws IOException {
        mCamera = Camera.open();
        if (mCamera == null) {
            throw new IOException("no camera");
        }
        mCamera.setPreviewDisplay(holder);
        mPreviewSize = mCamera.getParameters().getPreviewSize();
    }

    void closeDriver() {
        if (mCamera != null) {
            mCamera.release();
            mCamera = null;
        }
    }

    void startPreview() {
        mCamera.startPreview();
    }

    void stopPreview() {
        mCamera.setOneShotPreviewCallback(null);
        mCamera.stopPreview();
    }

    /**
     * The next preview frame goes to handler as message (arg1 width, arg2 height, obj the frame).
     */
    void requestPreviewFrame(final Handler handler, final int message) {
        mCamera.setOneShotPreviewCallback(new Camera.PreviewCallback() {
            @Override
            public void onPreviewFrame(byte[] data, Camera camera) {
                handler.obtainMessage(message, mPreviewSize.width, mPreviewSize.height, data).sendToTarget();
            }
        });
    }

    public void setTorch(boolean on) {
        Camera.Parameters parameters = mCamera.getParameters();
        parameters.setFlashMode(on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
        mCamera.setParameters(parameters);
    }
}
