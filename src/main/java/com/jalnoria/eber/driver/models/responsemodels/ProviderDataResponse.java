/*
 * Adds the provider from "provider_detail" to the base answer; the provider is null when the key
 * is absent, as in a failed answer.
 */
package com.jalnoria.eber.driver.models.responsemodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.jalnoria.eber.driver.models.datamodels.ProviderData;

/**
 * Answer of sign-in, registration and profile update.
 */
public class ProviderDataResponse extends IsSuccessResponse {

    @SerializedName("provider_detail")
    @Expose
    private ProviderData providerData;

    public ProviderData getProviderData() {
        return providerData;
    }
}
