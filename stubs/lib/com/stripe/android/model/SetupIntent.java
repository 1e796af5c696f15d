// Stand-in for Stripe's Android SDK (com.stripe.android.model.SetupIntent; Stripe, a billing
// service, is not served here): a card set-up's status and the payment method it saved.
package com.stripe.android.model;

public class SetupIntent implements StripeIntent {

    private final Status status;
    private final String paymentMethodId;

    public SetupIntent(Status status, String paymentMethodId) {
        this.status = status;
        this.paymentMethodId = paymentMethodId;
    }

    public Status getStatus() {
        return status;
    }

    public String getPaymentMethodId() {
        return paymentMethodId;
    }
}
