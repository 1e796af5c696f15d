// Stand-in for Stripe's Android SDK (com.stripe.android.PaymentIntentResult; Stripe, a billing
// service, is not served here): the payment intent a confirmation ended with.
package com.stripe.android;

import com.stripe.android.model.PaymentIntent;

public class PaymentIntentResult {

    private final PaymentIntent intent;

    PaymentIntentResult(PaymentIntent intent) {
        this.intent = intent;
    }

    public PaymentIntent getIntent() {
        return intent;
    }
}
