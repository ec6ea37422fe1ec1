/*
 * Shows the "integral" string extra as the points value under a points title; a missing extra
 * leaves the text empty, and the back button closes the screen.
 */
package com.norrazo.citydiscount;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

/**
 * My points: shows the points the wallet screen hands over in the "integral" extra.
 */
public class MyIntegralActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_integral);
        ((TextView) findViewById(R.id.title)).setText(R.string.points);
        ((TextView) findViewById(R.id.tv_integral)).setText(getIntent().getStringExtra("integral"));
        // Back just closes; nothing is returned.
        findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
