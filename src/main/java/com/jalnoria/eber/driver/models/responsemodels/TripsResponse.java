/*
 * Holds the trip request waiting for the driver: its id, the seconds left to answer, the rider and
 * the trip. Each object field is null when its key is absent.
 */
package com.jalnoria.eber.driver.models.responsemodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.jalnoria.eber.driver.models.datamodels.Trip;
import com.jalnoria.eber.driver.models.datamodels.User;

/**
 * The provider's current trip request (gettrips, and "trip_detail" in the settings answer).
 */
public class TripsResponse extends IsSuccessResponse {

    /**
     * When trip is absent, as in the settings answer, this id and user still describe the request.
     */
    @SerializedName("trip_id")
    @Expose
    private String tripId;
    /**
     * 0 when the key is missing, the same value as no time left.
     */
    @SerializedName("time_left_to_responds_trip")
    @Expose
    private int timeLeftToRespondsTrip;
    @SerializedName("user")
    @Expose
    private User user;
    /** The trip itself (gettrips only). */
    @SerializedName("trip")
    @Expose
    private Trip trip;

    public String getTripId() {
        return tripId;
    }

    public int getTimeLeftToRespondsTrip() {
        return timeLeftToRespondsTrip;
    }

    public User getUser() {
        return user;
    }

    public Trip getTrip() {
        return trip;
    }
}
