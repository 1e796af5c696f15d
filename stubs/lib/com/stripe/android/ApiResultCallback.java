// Stand-in for Stripe's Android SDK (com.stripe.android.ApiResultCallback; Stripe, a billing
// service, is not served here): the callback of Stripe.onPaymentResult / onSetupResult.
package com.stripe.android;

public interface ApiResultCallback<R> {
    void onSuccess(R result);

    void onError(Exception e);
}
