package com.jalnoria.eber.driver.models.responsemodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.jalnoria.eber.driver.models.datamodels.Trip;

import java.util.List;

/**
 * Answer of assign_schedule_request: the scheduled trips assigned to the provider.
 */
public class AcceptedTripsRespons {

    @SerializedName("success")
    @Expose
    private boolean success;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("error_code")
    @Expose
    private int errorCode;
    @SerializedName("trip_list")
    @Expose
    private List<Trip> tripList;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public List<Trip> getTripList() {
        return tripList;
    }
}
