/*
 * Holds one trip's amounts in a day's earning list, read by Gson and offered through getters only.
 */
package com.jalnoria.eber.driver.models.datamodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One trip of a day's earning list.
 */
public class TripsEarning {

    @SerializedName("unique_id")
    @Expose
    private int uniqueId;
    /**
     * The raw payment mode number; this class gives it no meaning.
     */
    @SerializedName("payment_mode")
    @Expose
    private int paymentMode;
    /**
     * Each amount is stored as sent and none is computed from another, so total is not checked
     * against the other fields.
     */
    @SerializedName("total")
    @Expose
    private double total;
    @SerializedName("provider_service_fees")
    @Expose
    private double providerServiceFees;
    /**
     * A missing key reads as 0.0, the same as a sent zero.
     */
    @SerializedName("provider_have_cash")
    @Expose
    private double providerHaveCash;
    @SerializedName("pay_to_provider")
    @Expose
    private double payToProvider;
    @SerializedName("provider_income_set_in_wallet")
    @Expose
    private double providerIncomeSetInWallet;

    public int getUniqueId() {
        return uniqueId;
    }

    public int getPaymentMode() {
        return paymentMode;
    }

    public double getTotal() {
        return total;
    }

    public double getProviderServiceFees() {
        return providerServiceFees;
    }

    public double getProviderHaveCash() {
        return providerHaveCash;
    }

    public double getPayToProvider() {
        return payToProvider;
    }

    public double getProviderIncomeSetInWallet() {
        return providerIncomeSetInWallet;
    }
}
