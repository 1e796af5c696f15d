package com.jalnoria.eber.driver.models.responsemodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.jalnoria.eber.driver.models.datamodels.Trip;

/**
 * Answer of the trip status, stop status and payment calls.
 */
public class TripStatusResponse extends IsSuccessResponse {

    /**
     * Null when "trip" is absent.
     */
    @SerializedName("trip")
    @Expose
    private Trip trip;

    public Trip getTrip() {
        return trip;
    }
}
