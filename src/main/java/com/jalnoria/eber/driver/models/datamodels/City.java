/*
 * Holds a city's full name from the JSON key "full_city_name"; Gson is its only writer.
 */
package com.jalnoria.eber.driver.models.datamodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class City {

    @SerializedName("full_city_name")
    @Expose
    private String fullCityName;

    public String getFullCityName() {
        return fullCityName;
    }
}
