/*
 * Serves both the daily and the weekly earning answers in one class. Gson fills only the keys
 * present in a given answer, so in one instance the day fields or the week fields may be null,
 * depending on the call. Callers read the pair that matches the call they made, and the trips list
 * is null when the key is absent.
 */
package com.jalnoria.eber.driver.models.responsemodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.jalnoria.eber.driver.models.datamodels.ProviderDailyAnalytic;
import com.jalnoria.eber.driver.models.datamodels.ProviderEarning;
import com.jalnoria.eber.driver.models.datamodels.TripsEarning;

import java.util.List;

/**
 * Answer of the daily and weekly earning calls.
 */
public class EarningResponse extends IsSuccessResponse {

    @SerializedName("trips")
    @Expose
    private List<TripsEarning> trips;
    @SerializedName("provider_day_earning")
    @Expose
    private ProviderEarning providerDayEarning;
    /**
     * Same type as the day totals; only the JSON key differs.
     */
    @SerializedName("provider_week_earning")
    @Expose
    private ProviderEarning providerWeekEarning;
    @SerializedName("provider_daily_analytic")
    @Expose
    private ProviderDailyAnalytic providerDailyAnalytic;
    /**
     * Typed ProviderDailyAnalytic although it is read from the week key, so day and week analytics
     * share one shape.
     */
    @SerializedName("provider_week_analytic")
    @Expose
    private ProviderDailyAnalytic providerWeekAnalytic;

    public List<TripsEarning> getTrips() {
        return trips;
    }

    public ProviderEarning getProviderDayEarning() {
        return providerDayEarning;
    }

    public ProviderEarning getProviderWeekEarning() {
        return providerWeekEarning;
    }

    public ProviderDailyAnalytic getProviderDailyAnalytic() {
        return providerDailyAnalytic;
    }

    public ProviderDailyAnalytic getProviderWeekAnalytic() {
        return providerWeekAnalytic;
    }
}
