// Stand-in for Stripe's Android SDK (com.stripe.android.SetupIntentResult; Stripe, a billing
// service, is not served here): the set-up intent a card set-up ended with.
package com.stripe.android;

import com.stripe.android.model.SetupIntent;

public class SetupIntentResult {

    private final SetupIntent intent;

    SetupIntentResult(SetupIntent intent) {
        this.intent = intent;
    }

    public SetupIntent getIntent() {
        return intent;
    }
}
