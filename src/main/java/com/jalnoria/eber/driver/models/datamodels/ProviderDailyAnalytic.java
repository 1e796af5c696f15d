/*
 * Gson fills six int counts and four double ratios, and the getters only read them. No method
 * derives a ratio from the counts, so each ratio is exactly the value sent and can differ from the
 * counts only if the JSON does.
 */
package com.jalnoria.eber.driver.models.datamodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request counts and ratios of one day or week.
 */
public class ProviderDailyAnalytic {

    /**
     * An int as sent; this class fixes no unit for it.
     */
    @SerializedName("total_online_time")
    @Expose
    private int totalOnlineTime;
    @SerializedName("received")
    @Expose
    private int received;
    @SerializedName("accepted")
    @Expose
    private int accepted;
    @SerializedName("completed")
    @Expose
    private int completed;
    @SerializedName("rejected")
    @Expose
    private int rejected;
    @SerializedName("cancelled")
    @Expose
    private int cancelled;
    /**
     * Gson matches the key exactly as written here, so this field stays 0.0 if the JSON spells it
     * any other way.
     */
    @SerializedName("acception_ratio")
    @Expose
    private double acceptionRatio;
    @SerializedName("completed_ratio")
    @Expose
    private double completedRatio;
    @SerializedName("rejection_ratio")
    @Expose
    private double rejectionRatio;
    @SerializedName("cancellation_ratio")
    @Expose
    private double cancellationRatio;

    public int getTotalOnlineTime() {
        return totalOnlineTime;
    }

    public int getReceived() {
        return received;
    }

    public int getAccepted() {
        return accepted;
    }

    public int getCompleted() {
        return completed;
    }

    public int getRejected() {
        return rejected;
    }

    public int getCancelled() {
        return cancelled;
    }

    public double getAcceptionRatio() {
        return acceptionRatio;
    }

    public double getCompletedRatio() {
        return completedRatio;
    }

    public double getRejectionRatio() {
        return rejectionRatio;
    }

    public double getCancellationRatio() {
        return cancellationRatio;
    }
}
