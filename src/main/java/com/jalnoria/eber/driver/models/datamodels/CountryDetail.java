package com.jalnoria.eber.driver.models.datamodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The provider's country, sent inside provider data under "country_detail".
 */
public class CountryDetail {

    /**
     * Reads false when the key is missing, so referral stays off by default.
     */
    @SerializedName("is_referral")
    @Expose
    private boolean isReferral;

    public boolean isReferral() {
        return isReferral;
    }
}
