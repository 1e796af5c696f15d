// Stand-in for Google Places SDK's RectangularBounds (the Places service can't be reached here).
// The app only passes it on (none set): the stand-in's predictions are not biased by it.
package com.google.android.libraries.places.api.model;

public final class RectangularBounds {

    private RectangularBounds() {
    }
}
