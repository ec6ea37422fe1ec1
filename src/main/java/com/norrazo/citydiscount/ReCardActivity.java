/*
 * Adds payment to KeepCardActivity's form. The pay button checks the mobile, asks the server for
 * the price and order data, and opens PayPal for that sum. PayPal's answer comes back in
 * onActivityResult, which reports the payment id with the saved order data. One dialog stays up
 * from the first request until PayPal is cancelled or the report answers.
 */
package com.norrazo.citydiscount;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.norrazo.citydiscount.server.AppServer;
import com.norrazo.citydiscount.server.OnAppRequestFinished;
import com.norrazo.citydiscount.server.bean.RecardPayBean;
import com.norrazo.citydiscount.utils.AppUtil;
import com.norrazo.citydiscount.widgets.LoadingDialog;
import com.paypal.android.sdk.payments.PayPalConfiguration;
import com.paypal.android.sdk.payments.PayPalPayment;
import com.paypal.android.sdk.payments.PayPalService;
import com.paypal.android.sdk.payments.PaymentActivity;
import com.paypal.android.sdk.payments.PaymentConfirmation;

import java.math.BigDecimal;

/**
 * Card renewal, opened from the account tab's recharge item: KeepCardActivity's form (mobile, a
 * new card mailed to an address, a message) with a pay button. The server prices the renewal,
 * PayPal takes the payment and the payment id is then reported to the server.
 */
public class ReCardActivity extends KeepCardActivity {

    /**
     * Matches the PayPal answer in onActivityResult.
     */
    private static final int REQUEST_CODE_PAYMENT = 1;
    /**
     * Shared by every payment intent this screen starts; it selects PayPal's production
     * environment.
     */
    private static PayPalConfiguration config = new PayPalConfiguration()
            .environment(PayPalConfiguration.ENVIRONMENT_PRODUCTION)
            .clientId("YOUR_PAYPAL_CLIENT_ID")
            .merchantName("CityDiscount");

    private LoadingDialog mPayDlg;
    private RecardPayBean mRecardPay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPayDlg = new LoadingDialog(this);
        findViewById(R.id.pay_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPayClick();
            }
        });
    }

    /**
     * The address is sent only when a new card is asked for. The dialog stays up behind PayPal.
     */
    private void onPayClick() {
        // Nothing is sent unless checkMobile() returns true.
        if (!checkMobile()) {
            return;
        }
        // The checkbox decides whether a new card is mailed; when it is not checked, street,
        // zipcode, state and district go as null.
        boolean applyCard = mCardCheck.isChecked();
        mPayDlg.show();
        AppServer.getInstance(this).getRecardPayInfo(applyCard,
                applyCard ? mStreetEt.getText().toString() : null,
                applyCard ? mZipcodeEt.getText().toString() : null,
                applyCard ? mStateEt.getText().toString() : null,
                applyCard ? mDistrictEt.getText().toString() : null,
                mMobileEt.getText().toString(), mReasonEt.getText().toString(), new OnAppRequestFinished() {
                    @Override
                    public void onAppRequestFinished(int code, String message, Object result) {
                        // 200 is the only code treated as success; any other shows the server's
                        // message and hides the dialog.
                        if (code == 200) {
                            // Kept for the report after payment, which needs its id and number.
                            mRecardPay = (RecardPayBean) result;
                            // The server's amount is rounded half-up to two decimals, e.g. 19.999
                            // becomes 20.00, and charged in Australian dollars as a sale.
                            PayPalPayment payment = new PayPalPayment(new BigDecimal(mRecardPay.getMoney())
                                    .setScale(2, BigDecimal.ROUND_HALF_UP), "AUD", "CityDiscount",
                                    PayPalPayment.PAYMENT_INTENT_SALE);
                            Intent intent = new Intent(ReCardActivity.this, PaymentActivity.class);
                            intent.putExtra(PayPalService.EXTRA_PAYPAL_CONFIGURATION, config);
                            intent.putExtra(PaymentActivity.EXTRA_PAYMENT, payment);
                            // The dialog is not dismissed here; it waits for PayPal's answer.
                            startActivityForResult(intent, REQUEST_CODE_PAYMENT);
                        } else {
                            mPayDlg.dismiss();
                            AppUtil.showToast(ReCardActivity.this, message);
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CODE_PAYMENT) {
            return;
        }
        // confirm is null when the user cancelled, the result was not OK, or no data came back.
        PaymentConfirmation confirm = resultCode == RESULT_OK && data != null
                ? (PaymentConfirmation) data.getParcelableExtra(PaymentActivity.EXTRA_RESULT_CONFIRMATION) : null;
        // Unpaid: nothing is reported.
        if (confirm == null) {
            mPayDlg.dismiss();
            return;
        }
        // The report sends the order's id and number from the price request, the message and
        // PayPal's payment id.
        AppServer.getInstance(this).recardPay(mRecardPay.getCardcontinueid(), mRecardPay.getNo(),
                mReasonEt.getText().toString(), confirm.getProofOfPayment().getPaymentId(),
                new OnAppRequestFinished() {
                    @Override
                    public void onAppRequestFinished(int code, String message, Object result) {
                        // The dialog goes in both cases; on failure the screen stays so the user
                        // sees the message.
                        mPayDlg.dismiss();
                        if (code == 200) {
                            AppUtil.showToast(ReCardActivity.this, R.string.payment_success);
                            finish();
                        } else {
                            AppUtil.showToast(ReCardActivity.this, message);
                        }
                    }
                });
    }
}
