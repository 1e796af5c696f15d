/*
 * Adds the history rows to the base answer; the list is null, not empty, when the "trips" key is
 * missing.
 */
package com.jalnoria.eber.driver.models.responsemodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.jalnoria.eber.driver.models.datamodels.TripHistory;

import java.util.List;

public class TripHistoryResponse extends IsSuccessResponse {

    @SerializedName("trips")
    @Expose
    private List<TripHistory> trips;

    public List<TripHistory> getTrips() {
        return trips;
    }
}
