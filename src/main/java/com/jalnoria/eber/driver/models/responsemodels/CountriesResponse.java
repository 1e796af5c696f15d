/*
 * Adds the country list to the base answer; the list is null, not empty, when the key is missing.
 */
package com.jalnoria.eber.driver.models.responsemodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.jalnoria.eber.driver.models.datamodels.Country;

import java.util.List;

public class CountriesResponse extends IsSuccessResponse {

    @SerializedName("country")
    @Expose
    private List<Country> country;

    public List<Country> getCountry() {
        return country;
    }
}
