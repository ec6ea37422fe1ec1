// Stand-in for the PayPal SDK (billing): a payment asked of the payment screen. No billing here;
// the payment screen answers unpaid.
package com.paypal.android.sdk.payments;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;

public final class PayPalPayment implements Parcelable {
    public static final String PAYMENT_INTENT_SALE = "sale";

    private final BigDecimal mAmount;
    private final String mCurrency;
    private final String mShortDescription;
    private final String mPaymentIntent;
    private PayPalItem[] mItems;
    private PayPalPaymentDetails mPaymentDetails;

    /**
     * Keeps the four values as given; unlike the real class, this stub has no isProcessable()
     * check, so no payment here is judged unprocessable.
     */
    public PayPalPayment(BigDecimal amount, String currency, String shortDescription, String paymentIntent) {
        mAmount = amount;
        mCurrency = currency;
        mShortDescription = shortDescription;
        mPaymentIntent = paymentIntent;
    }

    public PayPalPayment items(PayPalItem[] items) {
        mItems = items;
        return this;
    }

    public PayPalPayment paymentDetails(PayPalPaymentDetails paymentDetails) {
        mPaymentDetails = paymentDetails;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(mAmount);
        dest.writeString(mCurrency);
        dest.writeString(mShortDescription);
        dest.writeString(mPaymentIntent);
        dest.writeSerializable(mItems);
        dest.writeSerializable(mPaymentDetails);
    }

    public static final Creator<PayPalPayment> CREATOR = new Creator<PayPalPayment>() {
        @Override
        public PayPalPayment createFromParcel(Parcel in) {
            PayPalPayment payment = new PayPalPayment((BigDecimal) in.readSerializable(), in.readString(),
                    in.readString(), in.readString());
            payment.mItems = (PayPalItem[]) in.readSerializable();
            payment.mPaymentDetails = (PayPalPaymentDetails) in.readSerializable();
            return payment;
        }

        @Override
        public PayPalPayment[] newArray(int size) {
            return new PayPalPayment[size];
        }
    };
}
