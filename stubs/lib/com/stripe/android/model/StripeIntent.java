// Stand-in for Stripe's Android SDK (com.stripe.android.model.StripeIntent; Stripe, a billing
// service, is not served here): the states an intent can end a confirmation in.
package com.stripe.android.model;

public interface StripeIntent {

    enum Status {
        Canceled, Processing, RequiresAction, RequiresConfirmation, RequiresPaymentMethod, Succeeded
    }
}
