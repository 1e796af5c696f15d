// Stand-in for Stripe's Android SDK (com.stripe.android.view.PaymentRelayActivity; Stripe, a
// billing service, is not served here): started for a result by the stand-in Stripe, it hands
// the outcome it was started with straight back to the caller.
package com.stripe.android.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PaymentRelayActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_OK, new Intent().putExtras(getIntent()));
        finish();
    }
}
