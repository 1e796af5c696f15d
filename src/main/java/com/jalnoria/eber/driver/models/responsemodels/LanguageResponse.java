/*
 * Adds the list of available languages to the base answer; the list is null, not empty, when the
 * key is missing.
 */
package com.jalnoria.eber.driver.models.responsemodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.jalnoria.eber.driver.models.datamodels.Language;

import java.util.List;

public class LanguageResponse extends IsSuccessResponse {

    @SerializedName("languages")
    @Expose
    private List<Language> languages;

    public List<Language> getLanguages() {
        return languages;
    }
}
