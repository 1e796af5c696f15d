package com.jalnoria.eber.driver.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stores the session, the provider's profile and the admin settings in SharedPreferences.
 * Missing values read as empty strings, false or 0.
 */
public class PreferenceHelper {

    private static final String PREF_NAME = "eber_driver_prefs";

    private static final String SESSION_TOKEN = "session_token";
    private static final String PROVIDER_ID = "provider_id";
    private static final String TRIP_ID = "trip_id";
    private static final String SOCIAL_ID = "social_unique_id";
    private static final String LOGIN_BY = "login_by";
    private static final String FIRST_NAME = "first_name";
    private static final String LAST_NAME = "last_name";
    private static final String EMAIL = "email";
    private static final String PHONE = "phone";
    private static final String COUNTRY_PHONE_CODE = "country_phone_code";
    private static final String BIO = "bio";
    private static final String ADDRESS = "address";
    private static final String ZIP_CODE = "zip_code";
    private static final String GENDER = "gender";
    private static final String PROFILE_PIC = "profile_pic";
    private static final String WALLET_CURRENCY_CODE = "wallet_currency_code";
    private static final String REFERRAL_CODE = "referral_code";
    private static final String IS_REFERRAL = "is_referral";
    private static final String IS_COUNTRY_REFERRAL = "is_country_referral";
    private static final String IS_DOCUMENT_UPLOADED = "is_document_uploaded";
    private static final String IS_ACTIVE = "is_active";
    private static final String IS_APPROVED = "is_approved";
    private static final String PROVIDER_TYPE = "provider_type";
    private static final String IS_PARTNER_APPROVED_BY_ADMIN = "is_partner_approved_by_admin";
    private static final String PARTNER_EMAIL = "partner_email";
    private static final String EDIT_LOCK_STATE = "edit_lock_state";
    private static final String IS_TRIP_ACTIVE = "is_trip_active";
    private static final String TRIP_STAGE = "trip_stage";
    private static final String IS_TRIP_TRACKING = "is_trip_tracking";

    private static final String IS_SHOW_ESTIMATION = "is_show_estimation";
    private static final String GOOGLE_KEY = "google_key";
    private static final String TWILIO_NUMBER = "twilio_number";
    private static final String STRIPE_PUBLISHABLE_KEY = "stripe_publishable_key";
    private static final String IS_PROVIDER_EMAIL_VERIFICATION = "is_provider_email_verification";
    private static final String IS_PROVIDER_SMS_VERIFICATION = "is_provider_sms_verification";
    private static final String CONTACT_US_EMAIL = "contact_us_email";
    private static final String ADMIN_PHONE = "admin_phone";
    private static final String SCHEDULED_REQUEST_PRE_START_MINUTE = "scheduled_request_pre_start_minute";
    private static final String IS_PROVIDER_PATH = "is_provider_path";
    private static final String IS_PROVIDER_INITIATE_TRIP = "is_provider_initiate_trip";
    private static final String TERMS_AND_CONDITION_URL = "terms_and_condition_url";
    private static final String PRIVACY_POLICY_URL = "privacy_policy_url";
    private static final String IS_TWILIO_CALL_MASKING = "is_twilio_call_masking";

    private static final String LANGUAGE_CODE = "language_code";
    private static final String IS_PUSH_NOTIFICATION_SOUND_ON = "is_push_notification_sound_on";
    private static final String IS_REQUEST_SOUND_ON = "is_request_sound_on";
    private static final String IS_PICK_UP_SOUND_ON = "is_pick_up_sound_on";
    private static final String IS_HEAT_MAP_ON = "is_heat_map_on";

    /**
     * What logout removes: the session, the signed-in provider's profile and trip state. Admin
     * settings, language and sound choices stay.
     */
    private static final String[] SESSION_KEYS = {
            SESSION_TOKEN, PROVIDER_ID, TRIP_ID, SOCIAL_ID, LOGIN_BY, FIRST_NAME,
            LAST_NAME, EMAIL, PHONE, COUNTRY_PHONE_CODE, BIO, ADDRESS, ZIP_CODE, GENDER,
            PROFILE_PIC, WALLET_CURRENCY_CODE, REFERRAL_CODE, IS_REFERRAL, IS_COUNTRY_REFERRAL,
            IS_DOCUMENT_UPLOADED, IS_ACTIVE, IS_APPROVED, PROVIDER_TYPE,
            IS_PARTNER_APPROVED_BY_ADMIN, PARTNER_EMAIL, EDIT_LOCK_STATE, IS_TRIP_ACTIVE,
            TRIP_STAGE, IS_TRIP_TRACKING
    };

    private static PreferenceHelper instance;
    private final Context appContext;
    private final SharedPreferences preferences;

    private PreferenceHelper(Context appContext) {
        this.appContext = appContext;
        preferences = appContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * One instance per application. A new application (as each Robolectric test has) gets a new
     * instance, so no values leak from an earlier one.
     */
    public static synchronized PreferenceHelper getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        if (appContext == null) {
            appContext = context;
        }
        if (instance == null || instance.appContext != appContext) {
            instance = new PreferenceHelper(appContext);
        }
        return instance;
    }

    private void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    private void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    private void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    private String getString(String key) {
        return preferences.getString(key, "");
    }

    /**
     * Removes the stored session and profile. Settings from the admin panel, the language and the
     * sound switches are kept.
     */
    public void logout() {
        SharedPreferences.Editor editor = preferences.edit();
        for (String key : SESSION_KEYS) {
            editor.remove(key);
        }
        editor.apply();
    }

    // Session

    public void putSessionToken(String token) {
        putString(SESSION_TOKEN, token);
    }

    public String getSessionToken() {
        return getString(SESSION_TOKEN);
    }

    public void putProviderId(String providerId) {
        putString(PROVIDER_ID, providerId);
    }

    public String getProviderId() {
        return getString(PROVIDER_ID);
    }

    public void putTripId(String tripId) {
        putString(TRIP_ID, tripId);
    }

    public String getTripId() {
        return getString(TRIP_ID);
    }

    /**
     * The chat with the rider is kept under the current trip's id, so this is the trip id.
     */
    public String getChatId() {
        return getTripId();
    }

    public void putSocialId(String socialId) {
        putString(SOCIAL_ID, socialId);
    }

    public String getSocialId() {
        return getString(SOCIAL_ID);
    }

    public void putLoginBy(String loginBy) {
        putString(LOGIN_BY, loginBy);
    }

    public String getLoginBy() {
        return getString(LOGIN_BY);
    }

    // Profile

    public void putFirstName(String firstName) {
        putString(FIRST_NAME, firstName);
    }

    public String getFirstName() {
        return getString(FIRST_NAME);
    }

    public void putLastName(String lastName) {
        putString(LAST_NAME, lastName);
    }

    public String getLastName() {
        return getString(LAST_NAME);
    }

    public void putEmail(String email) {
        putString(EMAIL, email);
    }

    public String getEmail() {
        return getString(EMAIL);
    }

    public void putPhone(String phone) {
        putString(PHONE, phone);
    }

    public String getPhone() {
        return getString(PHONE);
    }

    public void putCountryPhoneCode(String countryPhoneCode) {
        putString(COUNTRY_PHONE_CODE, countryPhoneCode);
    }

    public String getCountryPhoneCode() {
        return getString(COUNTRY_PHONE_CODE);
    }

    public void putBio(String bio) {
        putString(BIO, bio);
    }

    public String getBio() {
        return getString(BIO);
    }

    public void putAddress(String address) {
        putString(ADDRESS, address);
    }

    public String getAddress() {
        return getString(ADDRESS);
    }

    /**
     * Nothing in the app stores a zip code yet, so this reads "".
     */
    public String getZipCode() {
        return getString(ZIP_CODE);
    }

    public void putGender(String gender) {
        putString(GENDER, gender);
    }

    public void putProfilePic(String profilePic) {
        putString(PROFILE_PIC, profilePic);
    }

    public String getProfilePic() {
        return getString(PROFILE_PIC);
    }

    /**
     * The wallet currency code, e.g. "USD".
     */
    public void putWalletCurrencyCode(String currencyCode) {
        putString(WALLET_CURRENCY_CODE, currencyCode);
    }

    public String getCurrencyCode() {
        return getString(WALLET_CURRENCY_CODE);
    }

    public void putReferralCode(String referralCode) {
        putString(REFERRAL_CODE, referralCode);
    }

    public String getReferralCode() {
        return getString(REFERRAL_CODE);
    }

    public void putIsReferral(int isReferral) {
        putInt(IS_REFERRAL, isReferral);
    }

    /**
     * 0 while the driver has neither applied nor skipped a referral code.
     */
    public int getIsReferral() {
        return preferences.getInt(IS_REFERRAL, 1);
    }

    public void putIsCountryReferral(boolean isCountryReferral) {
        putBoolean(IS_COUNTRY_REFERRAL, isCountryReferral);
    }

    /**
     * True when the driver's country takes referral codes.
     */
    public boolean getIsCountryReferral() {
        return preferences.getBoolean(IS_COUNTRY_REFERRAL, false);
    }

    /**
     * 1 when every required document is uploaded.
     */
    public void putIsDocumentUploaded(int isDocumentUploaded) {
        putInt(IS_DOCUMENT_UPLOADED, isDocumentUploaded);
    }

    public int getIsDocumentUploaded() {
        return preferences.getInt(IS_DOCUMENT_UPLOADED, 0);
    }

    public void putIsActive(int isActive) {
        putInt(IS_ACTIVE, isActive);
    }

    public void putIsApproved(int isApproved) {
        putInt(IS_APPROVED, isApproved);
    }

    public void putProviderType(int providerType) {
        putInt(PROVIDER_TYPE, providerType);
    }

    public int getProviderType() {
        return preferences.getInt(PROVIDER_TYPE, 0);
    }

    public void putIsPartnerApprovedByAdmin(int isPartnerApprovedByAdmin) {
        putInt(IS_PARTNER_APPROVED_BY_ADMIN, isPartnerApprovedByAdmin);
    }

    public void putPartnerEmail(String partnerEmail) {
        putString(PARTNER_EMAIL, partnerEmail);
    }

    /**
     * 1 locks the bank details against editing. Nothing in the app stores it yet, so this reads 0.
     */
    public int getEditLockState() {
        return preferences.getInt(EDIT_LOCK_STATE, 0);
    }

    // Current trip

    public void setTripActive(boolean isTripActive) {
        putBoolean(IS_TRIP_ACTIVE, isTripActive);
    }

    public void setTripStage(int tripStage) {
        putInt(TRIP_STAGE, tripStage);
    }

    public void setTripTracking(boolean isTripTracking) {
        putBoolean(IS_TRIP_TRACKING, isTripTracking);
    }

    // Admin settings

    public void putIsShowEstimation(boolean isShowEstimation) {
        putBoolean(IS_SHOW_ESTIMATION, isShowEstimation);
    }

    public void putGoogleKey(String googleKey) {
        putString(GOOGLE_KEY, googleKey);
    }

    public void putTwilioNumber(String twilioNumber) {
        putString(TWILIO_NUMBER, twilioNumber);
    }

    public void putStripePublishableKey(String stripePublishableKey) {
        putString(STRIPE_PUBLISHABLE_KEY, stripePublishableKey);
    }

    public String getStripePublishableKey() {
        return getString(STRIPE_PUBLISHABLE_KEY);
    }

    public void putIsProviderEmailVerification(boolean isProviderEmailVerification) {
        putBoolean(IS_PROVIDER_EMAIL_VERIFICATION, isProviderEmailVerification);
    }

    public void putIsProviderSmsVerification(boolean isProviderSmsVerification) {
        putBoolean(IS_PROVIDER_SMS_VERIFICATION, isProviderSmsVerification);
    }

    public boolean getIsProviderSmsVerification() {
        return preferences.getBoolean(IS_PROVIDER_SMS_VERIFICATION, false);
    }

    public void putContactUsEmail(String contactUsEmail) {
        putString(CONTACT_US_EMAIL, contactUsEmail);
    }

    public String getContactUsEmail() {
        return getString(CONTACT_US_EMAIL);
    }

    public void putAdminPhone(String adminPhone) {
        putString(ADMIN_PHONE, adminPhone);
    }

    public void putScheduledRequestPreStartMinute(int minute) {
        putInt(SCHEDULED_REQUEST_PRE_START_MINUTE, minute);
    }

    public void putIsProviderPath(boolean isProviderPath) {
        putBoolean(IS_PROVIDER_PATH, isProviderPath);
    }

    public void putIsProviderInitiateTrip(boolean isProviderInitiateTrip) {
        putBoolean(IS_PROVIDER_INITIATE_TRIP, isProviderInitiateTrip);
    }

    public void putTermsAndConditionUrl(String url) {
        putString(TERMS_AND_CONDITION_URL, url);
    }

    public void putPrivacyPolicyUrl(String url) {
        putString(PRIVACY_POLICY_URL, url);
    }

    public void putIsTwilioCallMasking(boolean isTwilioCallMasking) {
        putBoolean(IS_TWILIO_CALL_MASKING, isTwilioCallMasking);
    }

    public boolean isCallMaskingEnabled() {
        return preferences.getBoolean(IS_TWILIO_CALL_MASKING, false);
    }

    /**
     * Minutes a rescheduled trip must lie ahead of its current start: the admin's
     * scheduled_request_pre_start_minute.
     */
    public int getTimeInterval() {
        return preferences.getInt(SCHEDULED_REQUEST_PRE_START_MINUTE, 0);
    }

    // App settings

    public void setLanguageCode(String languageCode) {
        putString(LANGUAGE_CODE, languageCode);
    }

    public String getLanguageCode() {
        return getString(LANGUAGE_CODE);
    }

    public void setPushNotificationSoundOn(boolean isOn) {
        putBoolean(IS_PUSH_NOTIFICATION_SOUND_ON, isOn);
    }

    public boolean isPushNotificationSoundOn() {
        return preferences.getBoolean(IS_PUSH_NOTIFICATION_SOUND_ON, false);
    }

    public void setRequestSoundOn(boolean isOn) {
        putBoolean(IS_REQUEST_SOUND_ON, isOn);
    }

    public boolean isRequestSoundOn() {
        return preferences.getBoolean(IS_REQUEST_SOUND_ON, false);
    }

    public void setPickUpSoundOn(boolean isOn) {
        putBoolean(IS_PICK_UP_SOUND_ON, isOn);
    }

    public boolean isPickUpSoundOn() {
        return preferences.getBoolean(IS_PICK_UP_SOUND_ON, false);
    }

    public void setHeatMapOn(boolean isOn) {
        putBoolean(IS_HEAT_MAP_ON, isOn);
    }

    public boolean isHeatMapOn() {
        return preferences.getBoolean(IS_HEAT_MAP_ON, false);
    }
}
