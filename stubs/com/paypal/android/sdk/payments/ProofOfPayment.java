// Stand-in for the PayPal SDK (billing): PayPal's record of a completed payment. No billing here;
// only a PaymentConfirmation built by a test holds one.
package com.paypal.android.sdk.payments;

public final class ProofOfPayment {
    private final String mPaymentId;
    private final String mCreateTime;
    private final String mState;

    ProofOfPayment(String paymentId, String createTime, String state) {
        mPaymentId = paymentId;
        mCreateTime = createTime;
        mState = state;
    }

    public String getPaymentId() {
        return mPaymentId;
    }

    public String getCreateTime() {
        return mCreateTime;
    }

    public String getState() {
        return mState;
    }
}
