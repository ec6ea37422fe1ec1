// Stand-in for the PayPal SDK (billing): the shipping, subtotal and tax of a payment. No billing
// here; the payment screen answers unpaid.
package com.paypal.android.sdk.payments;

import java.io.Serializable;
import java.math.BigDecimal;

public final class PayPalPaymentDetails implements Serializable {
    private final BigDecimal mShipping;
    private final BigDecimal mSubtotal;
    private final BigDecimal mTax;

    public PayPalPaymentDetails(BigDecimal shipping, BigDecimal subtotal, BigDecimal tax) {
        mShipping = shipping;
        mSubtotal = subtotal;
        mTax = tax;
    }
}
