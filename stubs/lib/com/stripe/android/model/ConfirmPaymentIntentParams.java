// Stand-in for Stripe's Android SDK (com.stripe.android.model.ConfirmPaymentIntentParams; Stripe,
// a billing service, is not served here): which payment intent to confirm with which method.
package com.stripe.android.model;

public class ConfirmPaymentIntentParams {

    private final String clientSecret;

    private ConfirmPaymentIntentParams(String clientSecret) {
        this.clientSecret = clientSecret;
    }

    /**
     * The payment method id is dropped.
     */
    public static ConfirmPaymentIntentParams createWithPaymentMethodId(String paymentMethodId, String clientSecret) {
        return new ConfirmPaymentIntentParams(clientSecret);
    }

    public String getClientSecret() {
        return clientSecret;
    }
}
