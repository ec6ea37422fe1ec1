// Stand-in for the PayPal SDK (billing): the confirmation of a paid payment. No billing here: the
// payment screen answers unpaid and never makes one; only a test builds one to stand for a
// payment PayPal accepted.
package com.paypal.android.sdk.payments;

import android.os.Parcel;
import android.os.Parcelable;

public final class PaymentConfirmation implements Parcelable {
    private final ProofOfPayment mProofOfPayment;

    public PaymentConfirmation(String paymentId, String createTime, String state) {
        mProofOfPayment = new ProofOfPayment(paymentId, createTime, state);
    }

    public ProofOfPayment getProofOfPayment() {
        return mProofOfPayment;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mProofOfPayment.getPaymentId());
        dest.writeString(mProofOfPayment.getCreateTime());
        dest.writeString(mProofOfPayment.getState());
    }

    public static final Creator<PaymentConfirmation> CREATOR = new Creator<PaymentConfirmation>() {
        @Override
        public PaymentConfirmation createFromParcel(Parcel in) {
            return new PaymentConfirmation(in.readString(), in.readString(), in.readString());
        }

        @Override
        public PaymentConfirmation[] newArray(int size) {
            return new PaymentConfirmation[size];
        }
    };
}
