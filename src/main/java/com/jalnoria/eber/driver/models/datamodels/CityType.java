/*
 * Gson fills ten price and tax doubles from the city-type JSON, and the getters only read them. A
 * missing key stays 0.0, so an absent price reads as zero rather than failing.
 */
package com.jalnoria.eber.driver.models.datamodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Prices of the trip's service type in its city, used to build the invoice rows.
 */
public class CityType {

    /**
     * No units are fixed here; each double is passed on exactly as the JSON holds it.
     */
    @SerializedName("base_price")
    @Expose
    private double basePrice;
    @SerializedName("base_price_distance")
    @Expose
    private double basePriceDistance;
    @SerializedName("base_price_time")
    @Expose
    private double basePriceTime;
    @SerializedName("price_per_unit_distance")
    @Expose
    private double pricePerUnitDistance;
    @SerializedName("price_for_total_time")
    @Expose
    private double priceForTotalTime;
    @SerializedName("price_for_waiting_time")
    @Expose
    private double priceForWaitingTime;
    @SerializedName("min_fare")
    @Expose
    private double minFare;
    /**
     * The three tax values are kept apart as sent, and no method here combines tax, user_tax and
     * provider_tax.
     */
    @SerializedName("tax")
    @Expose
    private double tax;
    @SerializedName("user_tax")
    @Expose
    private double userTax;
    @SerializedName("provider_tax")
    @Expose
    private double providerTax;

    public double getBasePrice() {
        return basePrice;
    }

    public double getBasePriceDistance() {
        return basePriceDistance;
    }

    public double getBasePriceTime() {
        return basePriceTime;
    }

    public double getPricePerUnitDistance() {
        return pricePerUnitDistance;
    }

    public double getPriceForTotalTime() {
        return priceForTotalTime;
    }

    public double getPriceForWaitingTime() {
        return priceForWaitingTime;
    }

    public double getMinFare() {
        return minFare;
    }

    public double getTax() {
        return tax;
    }

    public double getUserTax() {
        return userTax;
    }

    public double getProviderTax() {
        return providerTax;
    }
}
