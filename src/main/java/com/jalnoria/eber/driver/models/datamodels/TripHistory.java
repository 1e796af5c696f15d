/*
 * Holds one row of the trip history list as Gson reads it, with a getter for each field. Times
 * arrive as strings and are left untouched, and the completion and cancellation flags arrive as
 * ints, so parsing dates and testing the flags fall to the caller.
 */
package com.jalnoria.eber.driver.models.datamodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One finished or cancelled trip of the provider's history.
 */
public class TripHistory {

    @SerializedName("trip_id")
    @Expose
    private String tripId;
    @SerializedName("first_name")
    @Expose
    private String firstName;
    @SerializedName("last_name")
    @Expose
    private String lastName;
    @SerializedName("picture")
    @Expose
    private String picture;
    @SerializedName("currency")
    @Expose
    private String currency;
    /**
     * The raw number sent; this class does not map it to a unit name.
     */
    @SerializedName("unit")
    @Expose
    private int unit;
    @SerializedName("total")
    @Expose
    private double total;
    @SerializedName("provider_service_fees")
    @Expose
    private double providerServiceFees;
    /**
     * Kept as a string, with no date parsing here, so a malformed time only fails where a caller
     * parses it.
     */
    @SerializedName("user_create_time")
    @Expose
    private String userCreateTime;
    @SerializedName("provider_trip_end_time")
    @Expose
    private String providerTripEndTime;
    /**
     * 0 when the key is absent, the same value as a sent 0.
     */
    @SerializedName("is_trip_completed")
    @Expose
    private int isTripCompleted;
    @SerializedName("is_trip_cancelled_by_provider")
    @Expose
    private int isTripCancelledByProvider;

    public String getTripId() {
        return tripId;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getPicture() {
        return picture;
    }

    public String getCurrency() {
        return currency;
    }

    public int getUnit() {
        return unit;
    }

    public double getTotal() {
        return total;
    }

    public double getProviderServiceFees() {
        return providerServiceFees;
    }

    public String getUserCreateTime() {
        return userCreateTime;
    }

    public String getProviderTripEndTime() {
        return providerTripEndTime;
    }

    public int getIsTripCompleted() {
        return isTripCompleted;
    }

    public int getIsTripCancelledByProvider() {
        return isTripCancelledByProvider;
    }
}
