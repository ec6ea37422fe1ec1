/*
 * Shows whether a payment succeeded and sends the user back to a start screen. onCreate reads
 * "success" and "info" from the intent to set the title, icon and message. The back button, the OK
 * button and system back all call ok. ok opens MainActivity when "from" is 1 and GiftActivity
 * otherwise, clearing the activities above it.
 */
package com.norrazo.citydiscount;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class SakPaymentResult extends BaseActivity {
    @Bind(R.id.title)
    TextView mTitle;
    @Bind(R.id.info_txt)
    TextView mInfoTxt;
    @Bind(R.id.tip_img)
    ImageView mTipImg;

    private int from;

    @OnClick(R.id.back_btn)
    void onBackClick(){
        ok();
    }

    @OnClick(R.id.ok_btn)
    void onOkClick(){
        ok();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.sak_payment_result);
        ButterKnife.bind(this);

        // When extras are missing, "from" falls back to 1, which returns to MainActivity, and
        // "success" falls back to true, which shows the success view.
        from = getIntent().getIntExtra("from", 1);
        boolean success = getIntent().getBooleanExtra("success", true);

        if (success) {
            mTitle.setText(R.string.payment_success);
            mTipImg.setImageResource(R.drawable.ic_success);
        } else {
            mTitle.setText(R.string.payment_failed);
            mTipImg.setImageResource(R.drawable.ic_login_tip);
        }
        String info = getIntent().getStringExtra("info");
        mInfoTxt.setText(info);
    }

    private void ok() {
        Intent intent;
        if (from == 1) {
            intent = new Intent(this, MainActivity.class);
        } else {
            intent = new Intent(this, GiftActivity.class);
        }
        // With FLAG_ACTIVITY_CLEAR_TOP, if the target is already in the task, the activities above
        // it are removed, so the payment screens are not reachable through back. The finish call
        // below closes this screen in either case.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * System back takes the same route as the buttons instead of returning to the previous screen.
     */
    @Override
    public void onBackPressed() {
        ok();
    }
}
