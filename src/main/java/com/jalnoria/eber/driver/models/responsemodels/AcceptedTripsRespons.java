package com.jalnoria.eber.driver.models.responsemodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.jalnoria.eber.driver.models.datamodels.Trip;

import java.util.List;

/**
 * Answer of assign_schedule_request: the scheduled trips assigned to the provider.
 */
public class AcceptedTripsRespons extends IsSuccessResponse {

    /**
     * Null, not an empty list, when "trip_list" is absent. Check before iterating.
     */
    @SerializedName("trip_list")
    @Expose
    private List<Trip> tripList;

    public List<Trip> getTripList() {
        return tripList;
    }
}
