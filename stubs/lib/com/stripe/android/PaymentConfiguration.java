// Stand-in for Stripe's Android SDK (com.stripe.android.PaymentConfiguration; Stripe, a billing
// service, is not served here): keeps the publishable key it is given.
package com.stripe.android;

import android.content.Context;

public class PaymentConfiguration {

    private static PaymentConfiguration instance;
    private final String publishableKey;

    private PaymentConfiguration(String publishableKey) {
        this.publishableKey = publishableKey;
    }

    public static void init(Context context, String publishableKey) {
        instance = new PaymentConfiguration(publishableKey);
    }

    /**
     * Gives null before init, where Stripe's SDK throws.
     */
    public static PaymentConfiguration getInstance(Context context) {
        return instance;
    }

    public String getPublishableKey() {
        return publishableKey;
    }
}
