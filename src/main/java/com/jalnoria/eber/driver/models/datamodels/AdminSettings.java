/*
 * Gson maps each JSON key named in @SerializedName onto a private field, and the getters only read
 * them; nothing here changes a value after parsing. A key missing from the answer leaves a boolean
 * false, an int 0 and a String null.
 */
package com.jalnoria.eber.driver.models.datamodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Admin settings sent by get_provider_setting_detail under "admin_settings".
 */
public class AdminSettings {

    @SerializedName("image_base_url")
    @Expose
    private String imageBaseUrl;
    @SerializedName("is_show_estimation_in_provider_app")
    @Expose
    private boolean isShowEstimationInProviderApp;
    @SerializedName("android_provider_app_google_key")
    @Expose
    private String androidProviderAppGoogleKey;
    @SerializedName("twilio_number")
    @Expose
    private String twilioNumber;
    @SerializedName("stripe_publishable_key")
    @Expose
    private String stripePublishableKey;
    @SerializedName("is_provider_email_verification")
    @Expose
    private boolean isProviderEmailVerification;
    @SerializedName("is_provider_sms")
    @Expose
    private boolean isProviderSms;
    @SerializedName("contact_us_email")
    @Expose
    private String contactUsEmail;
    @SerializedName("admin_phone")
    @Expose
    private String adminPhone;
    /**
     * Whole minutes as an int, 0 when the key is absent.
     */
    @SerializedName("scheduled_request_pre_start_minute")
    @Expose
    private int scheduledRequestPreStartMinute;
    @SerializedName("is_provider_path")
    @Expose
    private boolean isProviderPath;
    @SerializedName("is_provider_initiate_trip")
    @Expose
    private boolean isProviderInitiateTrip;
    @SerializedName("is_twilio_call_masking")
    @Expose
    private boolean isTwilioCallMasking;
    /**
     * Held as a String, unlike the int field above, so a caller comparing it with an int version
     * code must convert it first.
     */
    @SerializedName("android_provider_app_version_code")
    @Expose
    private String androidProviderAppVersionCode;
    @SerializedName("is_android_provider_app_force_update")
    @Expose
    private boolean isAndroidProviderAppForceUpdate;

    public String getImageBaseUrl() {
        return imageBaseUrl;
    }

    public boolean isShowEstimationInProviderApp() {
        return isShowEstimationInProviderApp;
    }

    public String getAndroidProviderAppGoogleKey() {
        return androidProviderAppGoogleKey;
    }

    public String getTwilioNumber() {
        return twilioNumber;
    }

    public String getStripePublishableKey() {
        return stripePublishableKey;
    }

    public boolean isProviderEmailVerification() {
        return isProviderEmailVerification;
    }

    public boolean isProviderSms() {
        return isProviderSms;
    }

    public String getContactUsEmail() {
        return contactUsEmail;
    }

    public String getAdminPhone() {
        return adminPhone;
    }

    public int getScheduledRequestPreStartMinute() {
        return scheduledRequestPreStartMinute;
    }

    public boolean isProviderPath() {
        return isProviderPath;
    }

    /**
     * Reads is_provider_initiate_trip.
     */
    public boolean isIsProviderInitiateTrip() {
        return isProviderInitiateTrip;
    }

    public boolean isTwilioCallMasking() {
        return isTwilioCallMasking;
    }

    public String getAndroidProviderAppVersionCode() {
        return androidProviderAppVersionCode;
    }

    public boolean isAndroidProviderAppForceUpdate() {
        return isAndroidProviderAppForceUpdate;
    }
}
