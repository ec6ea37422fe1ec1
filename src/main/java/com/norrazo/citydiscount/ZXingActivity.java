/*
 * A QR scanner screen built on the library's CaptureActivity that swaps in its own layout with a
 * back button and a torch toggle. getContentView inflates view_qr and keeps a reference to the
 * torch button. onClick either cancels with RESULT_CANCELED and finishes, or flips mIsLighted, the
 * button label and the camera torch together. onCreate and onDecodeResult only pass through to the
 * superclass.
 */
package com.norrazo.citydiscount;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.google.zxing.client.android.CaptureActivity;

public class ZXingActivity extends CaptureActivity implements View.OnClickListener {

    private Button mLightBtn;

    /**
     * Tracks whether the torch is on. It starts false and changes only in onClick, in step with
     * the button label and setTorch.
     */
    private boolean mIsLighted = false;

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
    }

    @Override
    protected void onDecodeResult(String content, String metadata) {
        super.onDecodeResult(content, metadata);
    }

    /**
     * light_btn and back_btn get this activity as their click listener here.
     */
    @Override
    protected View getContentView() {
        View v = getLayoutInflater().inflate(R.layout.view_qr, null);
        mLightBtn = (Button) v.findViewById(R.id.light_btn);
        mLightBtn.setOnClickListener(this);
        v.findViewById(R.id.back_btn).setOnClickListener(this);
        return v;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                setResult(RESULT_CANCELED);
                finish();
                break;
            case R.id.light_btn:
                // While cameraManager is null a torch tap does nothing, so the flag and the label
                // stay unchanged.
                if (cameraManager != null) {
                    if (mIsLighted) {
                        mIsLighted = false;
                        mLightBtn.setText(R.string.light);
                        cameraManager.setTorch(false);
                    } else {
                        mIsLighted = true;
                        mLightBtn.setText(R.string.shutdown);
                        cameraManager.setTorch(true);
                    }
                }
                break;
        }
    }
}
