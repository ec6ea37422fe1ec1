// Stand-in for the PayPal SDK (billing): no billing here; the payment screen answers unpaid. It
// finishes at once with RESULT_CANCELED and no confirmation.
package com.paypal.android.sdk.payments;

import android.app.Activity;
import android.os.Bundle;

public class PaymentActivity extends Activity {
    public static final String EXTRA_PAYMENT = "com.paypal.android.sdk.payment";
    public static final String EXTRA_PAYPAL_CONFIGURATION = PayPalService.EXTRA_PAYPAL_CONFIGURATION;
    public static final String EXTRA_RESULT_CONFIRMATION = "com.paypal.android.sdk.paymentConfirmation";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
