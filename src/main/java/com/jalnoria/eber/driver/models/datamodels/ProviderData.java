/*
 * Holds the signed-in provider's profile as Gson reads it from JSON. Each field is filled from the
 * key in its @SerializedName, and the class has getters only, so a parsed instance is not changed
 * through this class. Keys missing from the answer leave the String, CountryDetail and List fields
 * null and the int flags at 0. The flags are numbers rather than booleans, so callers compare
 * values instead of testing true or false.
 */
package com.jalnoria.eber.driver.models.datamodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The signed-in provider, sent under "provider_detail" by sign-in, registration, profile update
 * and the settings call.
 */
public class ProviderData {

    @SerializedName("provider_id")
    @Expose
    private String providerId;
    @SerializedName("first_name")
    @Expose
    private String firstName;
    @SerializedName("last_name")
    @Expose
    private String lastName;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("phone")
    @Expose
    private String phone;
    @SerializedName("country_phone_code")
    @Expose
    private String countryPhoneCode;
    @SerializedName("bio")
    @Expose
    private String bio;
    @SerializedName("address")
    @Expose
    private String address;
    @SerializedName("picture")
    @Expose
    private String picture;
    @SerializedName("gender")
    @Expose
    private String gender;
    /**
     * Kept exactly as the server sent it; nothing here checks or transforms the string.
     */
    @SerializedName("token")
    @Expose
    private String token;
    @SerializedName("social_unique_id")
    @Expose
    private String socialUniqueId;
    @SerializedName("login_by")
    @Expose
    private String loginBy;
    @SerializedName("wallet_currency_code")
    @Expose
    private String walletCurrencyCode;
    @SerializedName("referral_code")
    @Expose
    private String referralCode;
    @SerializedName("partner_email")
    @Expose
    private String partnerEmail;
    /**
     * A plain int with no default of its own: a missing key reads as 0, which callers cannot tell
     * apart from a sent 0.
     */
    @SerializedName("provider_type")
    @Expose
    private int providerType;
    /**
     * Declared int, so Gson expects a JSON number under this key; a JSON true or false here would
     * make the parse fail.
     */
    @SerializedName("is_active")
    @Expose
    private int isActive;
    @SerializedName("is_approved")
    @Expose
    private int isApproved;
    @SerializedName("is_document_uploaded")
    @Expose
    private int isDocumentUploaded;
    @SerializedName("is_referral")
    @Expose
    private int isReferral;
    @SerializedName("is_partner_approved_by_admin")
    @Expose
    private int isPartnerApprovedByAdmin;
    /**
     * Parsed as a nested object; it is null when the key is absent, so callers check it before
     * reading from it.
     */
    @SerializedName("country_detail")
    @Expose
    private CountryDetail countryDetail;
    /** Ids of the languages the driver speaks (the settings screen saves them). */
    @SerializedName("languages")
    @Expose
    private List<String> languages;

    public String getProviderId() {
        return providerId;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    public String getCountryPhoneCode() {
        return countryPhoneCode;
    }

    public String getBio() {
        return bio;
    }

    public String getAddress() {
        return address;
    }

    public String getPicture() {
        return picture;
    }

    public String getGender() {
        return gender;
    }

    public String getToken() {
        return token;
    }

    public String getSocialUniqueId() {
        return socialUniqueId;
    }

    public String getLoginBy() {
        return loginBy;
    }

    public String getWalletCurrencyCode() {
        return walletCurrencyCode;
    }

    public String getReferralCode() {
        return referralCode;
    }

    public String getPartnerEmail() {
        return partnerEmail;
    }

    public int getProviderType() {
        return providerType;
    }

    public int getIsActive() {
        return isActive;
    }

    public int getIsApproved() {
        return isApproved;
    }

    public int getIsDocumentUploaded() {
        return isDocumentUploaded;
    }

    public int getIsReferral() {
        return isReferral;
    }

    public int getIsPartnerApprovedByAdmin() {
        return isPartnerApprovedByAdmin;
    }

    public CountryDetail getCountryDetail() {
        return countryDetail;
    }

    /**
     * Returns the parsed list itself rather than a copy, so a caller's changes alter this object's
     * list; null when the answer has no languages key.
     */
    public List<String> getLanguages() {
        return languages;
    }
}
