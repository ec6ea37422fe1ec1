package com.norrazo.citydiscount;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.norrazo.citydiscount.server.bean.LotteryResultBean;

/**
 * Shown when a draw result has isok 1: the prize ("aword") and the message of the
 * "lotteryResult" that ShakeActivity hands over.
 */
public class ShakeResultSuccessActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shake_result_success);

        LotteryResultBean lotterResult = getIntent().getParcelableExtra("lotteryResult");

        ((TextView) findViewById(R.id.title)).setText(R.string.shake);
        ((TextView) findViewById(R.id.aword_txt)).setText(lotterResult.getAword());
        ((TextView) findViewById(R.id.message_txt)).setText(lotterResult.getMessage());
        findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
