/*
 * Shows the result of a payment. onCreate inflates the layout and binds the views, then picks the
 * title and icon from the boolean "success" extra and fills the info line from the "info" extra.
 * The back button goes through onBackPressed, which a subclass can override. The confirm button
 * opens the login screen and closes this one.
 */
package com.norrazo.citydiscount;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class SuccessPaymentActivity extends BaseActivity {

    @Bind(R.id.title)
    TextView mTitle;
    @Bind(R.id.info_txt)
    TextView mInfoTxt;
    @Bind(R.id.tip_img)
    ImageView mTipImg;

    @OnClick(R.id.back_btn)
    void onBackClick() {
        onBackPressed();
    }

    @OnClick(R.id.btn_expense)
    void onSureClick() {
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_success_payment);
        ButterKnife.bind(this);

        // A missing "success" extra defaults to true, so the success title and icon show unless
        // the caller passes false.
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
}
