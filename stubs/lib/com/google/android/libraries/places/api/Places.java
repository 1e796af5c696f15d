// Stand-in for Google Places SDK's com.google.android.libraries.places.api.Places (the Places
// service can't be reached here). Only the members the app calls.
package com.google.android.libraries.places.api;

import android.content.Context;

/**
 * Entry point of the Places SDK. initialize only keeps the API key.
 */
public final class Places {

    private static String apiKey;

    private Places() {
    }

    public static synchronized void initialize(Context context, String apiKey) {
        Places.apiKey = apiKey;
    }
}
