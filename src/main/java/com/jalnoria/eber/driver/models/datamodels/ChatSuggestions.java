/*
 * Holds one chat suggestion text, read by Gson from the JSON key "suggestion"; the getter only
 * reads it.
 */
package com.jalnoria.eber.driver.models.datamodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChatSuggestions {

    @SerializedName("suggestion")
    @Expose
    private String suggestion;

    public String getSuggestion() {
        return suggestion;
    }
}
