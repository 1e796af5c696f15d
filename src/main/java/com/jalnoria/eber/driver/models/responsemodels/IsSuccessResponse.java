package com.jalnoria.eber.driver.models.responsemodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Plain answer of the calls that return only a result flag, and the base of every other answer
 * (the result flag, the message and the error code).
 */
public class IsSuccessResponse {

    /**
     * Absent means false, so an answer without the key counts as failed.
     */
    @SerializedName("success")
    @Expose
    private boolean success;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * 0 when the key is absent.
     */
    @SerializedName("error_code")
    @Expose
    private int errorCode;
    @SerializedName("stripe_error")
    @Expose
    private String stripeError;
    /**
     * Kept in the base class, so any answer may carry it. It is 0 when absent.
     */
    @SerializedName("total_referral_credit")
    @Expose
    private double totalReferralCredit;

    public boolean isSuccess() {
        return success;
    }

    /**
     * Lets the device mark an answer's result itself.
     */
    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getStripeError() {
        return stripeError;
    }

    public double getTotalReferralCredit() {
        return totalReferralCredit;
    }
}
