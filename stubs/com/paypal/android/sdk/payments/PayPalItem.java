// Stand-in for the PayPal SDK (billing): one line of a payment. No billing here; the payment
// screen answers unpaid.
package com.paypal.android.sdk.payments;

import java.io.Serializable;
import java.math.BigDecimal;

public final class PayPalItem implements Serializable {
    private final String mName;
    private final Integer mQuantity;
    private final BigDecimal mPrice;
    private final String mCurrency;
    private final String mSku;

    public PayPalItem(String name, Integer quantity, BigDecimal price, String currency, String sku) {
        mName = name;
        mQuantity = quantity;
        mPrice = price;
        mCurrency = currency;
        mSku = sku;
    }

    public static BigDecimal getItemTotal(PayPalItem[] items) {
        BigDecimal total = BigDecimal.ZERO;
        for (PayPalItem item : items) {
            total = total.add(item.mPrice.multiply(new BigDecimal(item.mQuantity)));
        }
        return total;
    }
}
