// Stand-in for Stripe's Android SDK (com.stripe.android.model.PaymentIntent; Stripe, a billing
// service, is not served here): a payment intent's id and status.
package com.stripe.android.model;

public class PaymentIntent implements StripeIntent {

    private final String id;
    private final Status status;

    public PaymentIntent(String id, Status status) {
        this.id = id;
        this.status = status;
    }

    public String getId() {
        return id;
    }

    public Status getStatus() {
        return status;
    }
}
