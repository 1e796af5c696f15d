/*
 * Carries one period's earning totals as Gson reads them, each a primitive double with a getter
 * only. Nothing is derived here: each getter returns exactly the number sent, so sums such as tips
 * plus tolls are left to callers. Because the fields are primitives, a zero total and an absent
 * one look the same to callers.
 */
package com.jalnoria.eber.driver.models.datamodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Earning totals of one day or week. Missing amounts read as 0.
 */
public class ProviderEarning {

    /**
     * Amounts are binary floating point, so adding sent values 0.1 and 0.2 gives
     * 0.30000000000000004; callers that add these totals round before showing them.
     */
    @SerializedName("service_total")
    @Expose
    private double serviceTotal;
    @SerializedName("total_service_surge_fees")
    @Expose
    private double totalServiceSurgeFees;
    @SerializedName("total_provider_tax_fees")
    @Expose
    private double totalProviderTaxFees;
    @SerializedName("total_provider_miscellaneous_fees")
    @Expose
    private double totalProviderMiscellaneousFees;
    @SerializedName("total_toll_amount")
    @Expose
    private double totalTollAmount;
    @SerializedName("total_tip_amount")
    @Expose
    private double totalTipAmount;
    @SerializedName("total_provider_have_cash")
    @Expose
    private double totalProviderHaveCash;
    @SerializedName("total_deduct_wallet_amount")
    @Expose
    private double totalDeductWalletAmount;
    @SerializedName("total_added_wallet_amount")
    @Expose
    private double totalAddedWalletAmount;
    @SerializedName("total_provider_service_fees")
    @Expose
    private double totalProviderServiceFees;
    @SerializedName("total_paid_in_wallet_payment")
    @Expose
    private double totalPaidInWalletPayment;
    @SerializedName("total_transferred_amount")
    @Expose
    private double totalTransferredAmount;
    /**
     * Read as sent, not computed from the other totals, so nothing here makes it agree with them.
     */
    @SerializedName("total_pay_to_provider")
    @Expose
    private double totalPayToProvider;

    public double getServiceTotal() {
        return serviceTotal;
    }

    public double getTotalServiceSurgeFees() {
        return totalServiceSurgeFees;
    }

    public double getTotalProviderTaxFees() {
        return totalProviderTaxFees;
    }

    public double getTotalProviderMiscellaneousFees() {
        return totalProviderMiscellaneousFees;
    }

    public double getTotalTollAmount() {
        return totalTollAmount;
    }

    public double getTotalTipAmount() {
        return totalTipAmount;
    }

    public double getTotalProviderHaveCash() {
        return totalProviderHaveCash;
    }

    public double getTotalDeductWalletAmount() {
        return totalDeductWalletAmount;
    }

    public double getTotalAddedWalletAmount() {
        return totalAddedWalletAmount;
    }

    public double getTotalProviderServiceFees() {
        return totalProviderServiceFees;
    }

    public double getTotalPaidInWalletPayment() {
        return totalPaidInWalletPayment;
    }

    public double getTotalTransferredAmount() {
        return totalTransferredAmount;
    }

    public double getTotalPayToProvider() {
        return totalPayToProvider;
    }
}
