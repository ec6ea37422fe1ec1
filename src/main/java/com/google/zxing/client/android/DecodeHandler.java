/*
 * Takes each DECODE message (frame bytes in obj, width in arg1, height in arg2) on the decode
 * thread's looper, reads a code from it and answers the capture handler with DECODE_SUCCESSED plus
 * the Result or with DECODE_FAILED. QUIT ends that looper, which ends the thread.
 */
package com.google.zxing.client.android;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

/**
 * Runs on the decode thread: reads a code from a preview frame (its luminance plane) with zxing
 * core and tells the capture handler whether it found one.
 */
final class DecodeHandler extends Handler {

    private final Handler mCaptureHandler;
    /**
     * One reader serves every frame; it is only touched on the decode thread.
     */
    private final MultiFormatReader mReader = new MultiFormatReader();

    DecodeHandler(Looper looper, Handler captureHandler) {
        super(looper);
        mCaptureHandler = captureHandler;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case ConstantIds.DECODE:
                decode((byte[]) message.obj, message.arg1, message.arg2);
                break;
            case ConstantIds.QUIT:
                getLooper().quit();
                break;
        }
    }

    private void decode(byte[] data, int width, int height) {
        Result result = null;
        // The crop is the whole frame, and only the first width*height bytes, the luminance plane,
        // are read.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
        try {
            result = mReader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException e) {
            // no code in this frame
        } finally {
            // reset runs whether or not a code was found, so nothing from this frame carries into
            // the next decode.
            mReader.reset();
        }
        if (result != null) {
            Message.obtain(mCaptureHandler, ConstantIds.DECODE_SUCCESSED, result).sendToTarget();
        } else {
            Message.obtain(mCaptureHandler, ConstantIds.DECODE_FAILED).sendToTarget();
        }
    }
}
