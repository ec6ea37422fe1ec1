// Stand-in for the PayPal SDK (billing): the merchant settings handed to the payment screen. No
// billing here; the payment screen answers unpaid.
package com.paypal.android.sdk.payments;

import android.os.Parcel;
import android.os.Parcelable;

public final class PayPalConfiguration implements Parcelable {
    public static final String ENVIRONMENT_PRODUCTION = "live";

    private String mEnvironment;
    private String mClientId;
    private String mMerchantName;

    public PayPalConfiguration() {
    }

    public PayPalConfiguration environment(String environment) {
        mEnvironment = environment;
        return this;
    }

    public PayPalConfiguration clientId(String clientId) {
        mClientId = clientId;
        return this;
    }

    public PayPalConfiguration merchantName(String merchantName) {
        mMerchantName = merchantName;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcels only these three settings; the real configuration carries more, such as whether
        // credit cards are accepted, which this stub lacks.
        dest.writeString(mEnvironment);
        dest.writeString(mClientId);
        dest.writeString(mMerchantName);
    }

    public static final Creator<PayPalConfiguration> CREATOR = new Creator<PayPalConfiguration>() {
        @Override
        public PayPalConfiguration createFromParcel(Parcel in) {
            return new PayPalConfiguration().environment(in.readString()).clientId(in.readString())
                    .merchantName(in.readString());
        }

        @Override
        public PayPalConfiguration[] newArray(int size) {
            return new PayPalConfiguration[size];
        }
    };
}
