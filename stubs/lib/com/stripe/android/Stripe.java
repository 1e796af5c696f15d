// Stand-in for Stripe's Android SDK (com.stripe.android.Stripe). Stripe is a billing service
// that can't be reached here, so nothing is ever charged: the stand-in answers unpaid. A
// confirmed payment intent ends RequiresPaymentMethod and a card set-up fails with a declined
// message, unless a test's own call to setTestOutcomePaid(true) makes it answer paid (a payment
// intent ends Succeeded; a set-up ends Succeeded with a payment method "pm_card_<last four>").
// As in the SDK, confirming starts PaymentRelayActivity for a result, and the caller hands that
// result from its onActivityResult to onPaymentResult / onSetupResult.
package com.stripe.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.stripe.android.model.ConfirmPaymentIntentParams;
import com.stripe.android.model.ConfirmSetupIntentParams;
import com.stripe.android.model.PaymentIntent;
import com.stripe.android.model.SetupIntent;
import com.stripe.android.model.StripeIntent;
import com.stripe.android.view.PaymentRelayActivity;

public class Stripe {

    private static final int PAYMENT_REQUEST_CODE = 50000;
    private static final int SETUP_REQUEST_CODE = 50001;
    private static final String EXTRA_ID = "id";
    private static final String EXTRA_STATUS = "status";
    private static final String EXTRA_PAYMENT_METHOD = "payment_method";
    private static final String EXTRA_ERROR = "error";

    /**
     * Static: shared by every Stripe object and kept until a test sets it again.
     */
    private static boolean paid;

    /**
     * Both arguments are ignored; Stripe's SDK rejects a blank or secret key.
     */
    public Stripe(Context context, String publishableKey) {
    }

    /** For tests only: true makes the stand-in answer paid, false (the start) unpaid. */
    public static void setTestOutcomePaid(boolean isPaid) {
        paid = isPaid;
    }

    public void confirmPayment(Activity activity, ConfirmPaymentIntentParams params) {
        activity.startActivityForResult(paymentRelay(activity, params), PAYMENT_REQUEST_CODE);
    }

    public void confirmPayment(Fragment fragment, ConfirmPaymentIntentParams params) {
        fragment.startActivityForResult(paymentRelay(fragment.requireContext(), params), PAYMENT_REQUEST_CODE);
    }

    private static Intent paymentRelay(Context context, ConfirmPaymentIntentParams params) {
        StripeIntent.Status status = paid ? StripeIntent.Status.Succeeded : StripeIntent.Status.RequiresPaymentMethod;
        return new Intent(context, PaymentRelayActivity.class)
                .putExtra(EXTRA_ID, intentId(params.getClientSecret()))
                .putExtra(EXTRA_STATUS, status.name());
    }

    public void confirmSetupIntent(Activity activity, ConfirmSetupIntentParams params) {
        Intent relay = new Intent(activity, PaymentRelayActivity.class);
        if (paid) {
            relay.putExtra(EXTRA_STATUS, StripeIntent.Status.Succeeded.name())
                    .putExtra(EXTRA_PAYMENT_METHOD, "pm_card_" + params.getPaymentMethodCreateParams().getLast4());
        } else {
            relay.putExtra(EXTRA_ERROR, "Your card was declined.");
        }
        activity.startActivityForResult(relay, SETUP_REQUEST_CODE);
    }

    /** False when the result is not a payment confirmation's. */
    public boolean onPaymentResult(int requestCode, Intent data, ApiResultCallback<PaymentIntentResult> callback) {
        if (requestCode != PAYMENT_REQUEST_CODE || data == null) {
            return false;
        }
        StripeIntent.Status status = StripeIntent.Status.valueOf(data.getStringExtra(EXTRA_STATUS));
        callback.onSuccess(new PaymentIntentResult(new PaymentIntent(data.getStringExtra(EXTRA_ID), status)));
        return true;
    }

    /** False when the result is not a card set-up's. */
    public boolean onSetupResult(int requestCode, Intent data, ApiResultCallback<SetupIntentResult> callback) {
        if (requestCode != SETUP_REQUEST_CODE || data == null) {
            return false;
        }
        if (data.hasExtra(EXTRA_ERROR)) {
            callback.onError(new Exception(data.getStringExtra(EXTRA_ERROR)));
        } else {
            StripeIntent.Status status = StripeIntent.Status.valueOf(data.getStringExtra(EXTRA_STATUS));
            callback.onSuccess(new SetupIntentResult(new SetupIntent(status, data.getStringExtra(EXTRA_PAYMENT_METHOD))));
        }
        return true;
    }

    /** A client secret is the intent's id, "_secret_" and a random part. */
    private static String intentId(String clientSecret) {
        int end = clientSecret.indexOf("_secret_");
        return end < 0 ? clientSecret : clientSecret.substring(0, end);
    }
}
