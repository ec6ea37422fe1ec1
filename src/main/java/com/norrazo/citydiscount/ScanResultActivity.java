/*
 * Shows a scanned voucher and takes payment for it. onCreate reads the numeric code and scan time
 * from the intent; load then fetches the voucher from AppServer and fills the screen through
 * initUI, or closes with a toast on failure. A cash-pay click checks the code and the typed
 * amount, sends the user to login if needed, and starts a PayPal PaymentActivity.
 * sendPayInfoToServer forwards the resulting confirmation to the server. One LoadingDialog,
 * created in onCreate before any request, covers both the fetch and the payment steps.
 */
package com.norrazo.citydiscount;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.paypal.android.sdk.payments.PayPalConfiguration;
import com.paypal.android.sdk.payments.PayPalPayment;
import com.paypal.android.sdk.payments.PayPalService;
import com.paypal.android.sdk.payments.PaymentActivity;
import com.paypal.android.sdk.payments.PaymentConfirmation;
import com.norrazo.citydiscount.server.AppServer;
import com.norrazo.citydiscount.server.OnAppRequestFinished;
import com.norrazo.citydiscount.server.bean.VoucherInfoBean;
import com.norrazo.citydiscount.utils.AppUtil;
import com.norrazo.citydiscount.widgets.LoadingDialog;

import java.math.BigDecimal;

public class ScanResultActivity extends BaseActivity {

    private static final int REQUEST_CODE_PAYMENT = 1;
    private static final int LOGIN_REQUEST = 2;
    /**
     * PayPal settings passed with each PaymentActivity launch, set to the production environment.
     */
    private static PayPalConfiguration config = new PayPalConfiguration()
            .environment(PayPalConfiguration.ENVIRONMENT_PRODUCTION)
            .clientId("YOUR_PAYPAL_CLIENT_ID")
            .merchantName("CityDiscount");

    @Bind(R.id.title)
    TextView mTitle;
    @Bind(R.id.logo_img)
    ImageView mLogoImg;
    @Bind(R.id.title_txt)
    TextView mTitleTxt;
    @Bind(R.id.info_txt)
    TextView mInfoTxt;
    @Bind(R.id.date_txt)
    TextView mDateTxt;
    @Bind(R.id.editText)
    EditText mMoneyInputEt;

    /**
     * Amount text kept from the last pay click. It lets the purchase resume after login and is
     * sent to the server once PayPal confirms.
     */
    private String mInputMoney;

    @OnClick(R.id.back_btn)
    void onBackClick() {
        finish();
    }

    @OnClick(R.id.cash_pay_btn)
    void onCashPayClick() {
        // A code of -1 means ScanActivity could not parse the scan or no code was passed, so the
        // click does nothing.
        if (mQrcode != -1) {
            mInputMoney = mMoneyInputEt.getText().toString().trim();
            if (TextUtils.isEmpty(mInputMoney)) {
                AppUtil.showToast(this, getString(R.string.please_input_money));
            } else {
                if (AppServer.getInstance(this).haveLogin()) {
                    clickToBuy(mInputMoney);
                } else {
                    startActivityForResult(new Intent(this, LoginActivity.class), LOGIN_REQUEST);
                }
            }
        }
    }

    private void clickToBuy(String inputMoney) {
        try {
            // Non-numeric input such as "abc" makes parseDouble throw; the catch absorbs it, so no
            // payment screen opens.
            buyNow(Double.parseDouble(inputMoney));
        } catch (Exception e) {

        }
    }

    private LoadingDialog mLoadingDlg;

    private void buyNow(double money) {
        // The dialog shown here stays up until the payment result arrives in onActivityResult.
        mLoadingDlg.show();
        BigDecimal buyPrice = new BigDecimal(money);

        // The amount is rounded half-up to two decimals for the AUD sale; for example, 7.125
        // becomes 7.13 and 10 becomes 10.00.
        PayPalPayment payment = new PayPalPayment(buyPrice.setScale(2, BigDecimal.ROUND_HALF_UP),
                "AUD", "CityDiscount", PayPalPayment.PAYMENT_INTENT_SALE);

        Intent intent = new Intent(this, PaymentActivity.class);

        intent.putExtra(PayPalService.EXTRA_PAYPAL_CONFIGURATION, config);

        intent.putExtra(PaymentActivity.EXTRA_PAYMENT, payment);

        startActivityForResult(intent, REQUEST_CODE_PAYMENT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_CODE_PAYMENT) {
            // A confirmed payment keeps the dialog visible and passes the PayPal payment id on to
            // the server. A cancelled or failed payment just closes the dialog.
            if (resultCode == Activity.RESULT_OK) {
                PaymentConfirmation confirm = data.getParcelableExtra(PaymentActivity.EXTRA_RESULT_CONFIRMATION);
                if (confirm != null) {
                    if(!mLoadingDlg.isShowing()) {
                        mLoadingDlg.show();
                    }
                    sendPayInfoToServer(confirm);

                }
            } else {
                if (mLoadingDlg.isShowing()) {
                    mLoadingDlg.dismiss();
                }
            }
        }
        // Checked apart from the payment code; only a successful login goes on to pay.
        if (requestCode == LOGIN_REQUEST && resultCode == RESULT_OK) {
            clickToBuy(mInputMoney);
        }
    }

    private void sendPayInfoToServer(PaymentConfirmation confirm) {
        // Sends the voucher code, the typed amount string and the PayPal payment id. Status 200
        // shows a success toast and closes the screen; any other status shows the server message
        // and leaves the screen open.
        AppServer.getInstance(this).voucherPay(mQrcode, mInputMoney, confirm.getProofOfPayment().getPaymentId(), new OnAppRequestFinished() {
            @Override
            public void onAppRequestFinished(int status, String msg, Object data) {
                mLoadingDlg.dismiss();
                if (status == 200) {
                    AppUtil.showToast(ScanResultActivity.this, getResources().getString(R.string.payment_success));
                    finish();
                } else {
                    AppUtil.showToast(ScanResultActivity.this, msg);
                }
            }
        });

    }

    private long mQrcode;
    private String mDtime;
    private VoucherInfoBean mVoucherInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_result);
        ButterKnife.bind(this);

        // The title takes focus on open, so the amount field does not start focused.
        mTitle.setText(R.string.sale);
        mTitle.setFocusable(true);
        mTitle.setFocusableInTouchMode(true);
        mTitle.requestFocus();

        // -1 is the fallback when no code extra is present, the same value ScanActivity uses for
        // an unparseable scan.
        mQrcode = getIntent().getLongExtra("qrcode", -1);
        mDtime = getIntent().getStringExtra("dtime");

        // Must exist before load() runs and before any click reaches buyNow, since both of them
        // show it.
        mLoadingDlg = new LoadingDialog(this);

        load();
    }

    private void load() {
        mLoadingDlg.show();
        // A non-200 status closes the screen, because there is then no voucher to pay for.
        AppServer.getInstance(this).getVoucherInfo(mQrcode, new OnAppRequestFinished() {
            @Override
            public void onAppRequestFinished(int status, String msg, Object data) {
                mLoadingDlg.dismiss();
                if (status == 200) {
                    mVoucherInfo = (VoucherInfoBean) data;
                    initUI();
                } else {
                    AppUtil.showToast(ScanResultActivity.this, msg);
                    finish();
                }
            }
        });
    }

    private void initUI() {
        // Image loading is skipped if the activity is already finishing by the time the server
        // replies.
        if(!isFinishing()){
            Glide.with(this).load(mVoucherInfo.getImg()).error(R.drawable.ic_placeholder_big).placeholder(R.drawable.ic_placeholder_big).into(mLogoImg);
        }
        mTitleTxt.setText(mVoucherInfo.getCompany());
        mInfoTxt.setText(mVoucherInfo.getDisinfo());
        mDateTxt.setText(getString(R.string.scan_date) + mDtime);
        // The SakPay button is hidden only when the type is present but empty; a null or non-empty
        // type leaves it visible.
        if(mVoucherInfo.getSakpay_type() != null && mVoucherInfo.getSakpay_type().isEmpty()) {
            findViewById(R.id.sak_pay_btn).setVisibility(View.GONE);
        }
        findViewById(R.id.sak_pay_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ScanResultActivity.this, SakPayActivity.class);
                // The code is passed on as a String here, unlike the long extra this screen itself
                // receives.
                intent.putExtra("qrcode", String.valueOf(mQrcode));
                intent.putExtra("dtime", mDtime);
                intent.putExtra("voucherInfo", mVoucherInfo);
                startActivity(intent);
            }
        });
    }

}
