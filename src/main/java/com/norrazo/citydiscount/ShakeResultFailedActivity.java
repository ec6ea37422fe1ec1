/*
 * Shows the outcome of a losing draw. onCreate reads the result parcel and the message text that
 * ShakeActivity put under lotteryResult and message, then shows the message. The detail button
 * opens a dialog with the result's intro.
 */
package com.norrazo.citydiscount;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norrazo.citydiscount.server.bean.LotteryResultBean;

public class ShakeResultFailedActivity extends BaseActivity {

    @Bind(R.id.title)
    TextView mTitle;
    @Bind(R.id.message_txt)
    TextView mMessage;

    @OnClick(R.id.back_btn)
    void onBackClick() {
        finish();
    }

    @OnClick(R.id.detail_check_btn)
    void onDetailCheckClick() {

        // Without a lotteryResult extra the field is null and the button does nothing.
        if (mLotterResult != null) {
            new AlertDialog.Builder(ShakeResultFailedActivity.this).setMessage(mLotterResult.getIntro()).setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).show();
        }
    }

    private LotteryResultBean mLotterResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shake_result_failed);
        ButterKnife.bind(this);

        mLotterResult = getIntent().getParcelableExtra("lotteryResult");

        mTitle.setText(R.string.shake);

        // A missing message extra yields null, which leaves the text view empty.
        String message = getIntent().getStringExtra("message");
        mMessage.setText(message);
    }
}
