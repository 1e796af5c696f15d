// Stand-in for Google Places SDK's FindAutocompletePredictionsRequest (the Places service can't be
// reached here). Only the members the app calls, and the getters PlacesClient reads.
package com.google.android.libraries.places.api.net;

import com.google.android.libraries.places.api.model.AutocompleteSessionToken;
import com.google.android.libraries.places.api.model.RectangularBounds;

public final class FindAutocompletePredictionsRequest {

    private final String query;
    private final String country;

    private FindAutocompletePredictionsRequest(Builder builder) {
        query = builder.query;
        country = builder.country;
    }

    public static Builder builder() {
        return new Builder();
    }

    public String getQuery() {
        return query;
    }

    /** The ISO code the predictions are limited to, or null for any country. */
    public String getCountry() {
        return country;
    }

    public static final class Builder {
        private String query;
        private String country;

        public Builder setQuery(String query) {
            this.query = query;
            return this;
        }

        public Builder setCountry(String country) {
            this.country = country;
            return this;
        }

        /** Kept by the SDK to bias the results; the stand-in's short list needs no bias. */
        public Builder setLocationBias(RectangularBounds locationBias) {
            return this;
        }

        /** Groups the queries of one search for billing; nothing to bill here. */
        public Builder setSessionToken(AutocompleteSessionToken sessionToken) {
            return this;
        }

        public FindAutocompletePredictionsRequest build() {
            return new FindAutocompletePredictionsRequest(this);
        }
    }
}
