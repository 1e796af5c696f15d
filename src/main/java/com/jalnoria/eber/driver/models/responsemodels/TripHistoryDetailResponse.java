/*
 * Adds the trip and its service type to the base answer, in the same shape as the invoice answer;
 * each is null when its key is absent.
 */
package com.jalnoria.eber.driver.models.responsemodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.jalnoria.eber.driver.models.datamodels.CityType;
import com.jalnoria.eber.driver.models.datamodels.Trip;

public class TripHistoryDetailResponse extends IsSuccessResponse {

    @SerializedName("trip")
    @Expose
    private Trip trip;
    /**
     * Typed CityType, although the key is trip_service.
     */
    @SerializedName("trip_service")
    @Expose
    private CityType tripService;

    public Trip getTrip() {
        return trip;
    }

    public CityType getTripService() {
        return tripService;
    }
}
