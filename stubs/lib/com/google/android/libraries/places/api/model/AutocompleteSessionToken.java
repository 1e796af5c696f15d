// Stand-in for Google Places SDK's AutocompleteSessionToken (the Places service can't be reached
// here). Only the members the app calls.
package com.google.android.libraries.places.api.model;

import java.util.UUID;

/**
 * Groups the autocomplete queries of one address search. Each token is a new random id.
 */
public final class AutocompleteSessionToken {

    private final String id;

    private AutocompleteSessionToken(String id) {
        this.id = id;
    }

    public static AutocompleteSessionToken newInstance() {
        return new AutocompleteSessionToken(UUID.randomUUID().toString());
    }

    @Override
    public String toString() {
        return id;
    }
}
