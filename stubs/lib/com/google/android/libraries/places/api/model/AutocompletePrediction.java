// Stand-in for Google Places SDK's AutocompletePrediction (the Places service can't be reached
// here): one suggestion of the stand-in's place list. Only the members the app calls.
package com.google.android.libraries.places.api.model;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.CharacterStyle;

public final class AutocompletePrediction {

    private final String placeId;
    private final String primaryText;
    private final String secondaryText;
    private final String query;

    public AutocompletePrediction(String placeId, String primaryText, String secondaryText, String query) {
        this.placeId = placeId;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.query = query;
    }

    public String getPlaceId() {
        return placeId;
    }

    /** The name and the address; as the SDK, the part the query matched carries the style. */
    public SpannableString getFullText(CharacterStyle matchStyle) {
        return styled(primaryText + ", " + secondaryText, matchStyle);
    }

    public SpannableString getPrimaryText(CharacterStyle matchStyle) {
        return styled(primaryText, matchStyle);
    }

    public SpannableString getSecondaryText(CharacterStyle matchStyle) {
        return styled(secondaryText, matchStyle);
    }

    private SpannableString styled(String text, CharacterStyle matchStyle) {
        SpannableString spannable = new SpannableString(text);
        // Styles only the first whole-query match; the SDK styles the spans the service marked.
        int at = text.toLowerCase().indexOf(query.toLowerCase());
        if (matchStyle != null && at >= 0 && !query.isEmpty()) {
            spannable.setSpan(CharacterStyle.wrap(matchStyle), at, at + query.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }
}
