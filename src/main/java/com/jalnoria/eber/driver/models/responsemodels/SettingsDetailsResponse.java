/*
 * Carries the admin settings and, when they are sent, the provider and a current trip request.
 * trip_detail is read with the same TripsResponse class that serves as a whole answer elsewhere,
 * so its own success and message fields are filled only if the nested object has those keys.
 */
package com.jalnoria.eber.driver.models.responsemodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.jalnoria.eber.driver.models.datamodels.AdminSettings;
import com.jalnoria.eber.driver.models.datamodels.ProviderData;

/**
 * Answer of get_provider_setting_detail. "provider_detail" and "trip_detail" may be absent.
 */
public class SettingsDetailsResponse extends IsSuccessResponse {

    /**
     * Null when admin_settings is absent, like the two nested objects that follow.
     */
    @SerializedName("admin_settings")
    @Expose
    private AdminSettings adminSettings;
    @SerializedName("provider_detail")
    @Expose
    private ProviderData providerData;
    /**
     * When trip_detail is missing, this is null rather than an empty request, so callers check it
     * before reading the trip id.
     */
    @SerializedName("trip_detail")
    @Expose
    private TripsResponse tripsResponse;

    public AdminSettings getAdminSettings() {
        return adminSettings;
    }

    public ProviderData getProviderData() {
        return providerData;
    }

    public TripsResponse getTripsResponse() {
        return tripsResponse;
    }
}
