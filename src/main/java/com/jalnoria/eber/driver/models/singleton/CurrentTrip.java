/*
 * Keeps one process-wide CurrentTrip, created lazily by getInstance. Screens share the rider's
 * details, the trip's time, distance and unit, and the payment flag by calling setters and getters
 * on that same object. The private constructor runs clearData, so a new instance starts with the
 * same empty strings, zeros and empty language list that a reset leaves. Only instance creation is
 * synchronized; the setters and getters are plain field access.
 */
package com.jalnoria.eber.driver.models.singleton;

import com.google.android.libraries.places.api.model.AutocompleteSessionToken;

import java.util.ArrayList;
import java.util.List;

/**
 * The trip in progress and its rider, shared by the screens of that trip.
 */
public class CurrentTrip {

    /**
     * Null until the first getInstance call, then held for the life of the process, so its values
     * outlive any single screen.
     */
    private static CurrentTrip instance;

    /**
     * clearData does not touch it, so it stays null until set and keeps its value across trips.
     */
    private AutocompleteSessionToken autocompleteSessionToken;
    private String providerId;
    private String userFirstName;
    private String userLastName;
    private String userProfileImage;
    private String userPhone;
    private String phoneCountryCode;
    /**
     * Given its start value by this initializer rather than by clearData, which is why it starts
     * empty yet keeps whatever was set after a reset.
     */
    private String walletCurrencyCode = "";
    private int timeLeft;
    private double userRate;
    private double time;
    private double distance;
    private int unit;
    private boolean isPayOnAccount;
    private List<String> speakingLanguages;

    /**
     * Private, so getInstance is the only way to get the object.
     */
    private CurrentTrip() {
        clearData();
    }

    /**
     * Synchronized so that two threads making the first call at once cannot each create an
     * instance and overwrite the other's.
     */
    public static synchronized CurrentTrip getInstance() {
        if (instance == null) {
            instance = new CurrentTrip();
        }
        return instance;
    }

    /**
     * Resets the trip and rider fields after a trip. The Places session token and the driver's
     * wallet currency stay.
     */
    public void clearData() {
        // Strings are reset to "" rather than null, so getters return a non-null string after a
        // reset.
        providerId = "";
        userFirstName = "";
        userLastName = "";
        userProfileImage = "";
        userPhone = "";
        phoneCountryCode = "";
        timeLeft = 0;
        userRate = 0;
        time = 0;
        distance = 0;
        unit = 0;
        isPayOnAccount = false;
        // A new list rather than clearing the old one, so a list passed earlier to
        // setSpeakingLanguages and still held elsewhere is left as it was.
        speakingLanguages = new ArrayList<>();
    }

    public AutocompleteSessionToken getAutocompleteSessionToken() {
        return autocompleteSessionToken;
    }

    public void setAutocompleteSessionToken(AutocompleteSessionToken autocompleteSessionToken) {
        // Replaces the token for every later caller, since the instance is shared.
        this.autocompleteSessionToken = autocompleteSessionToken;
    }

    public String getProviderId() {
        return providerId;
    }

    /** The driver's id, the sender of the trip's chat messages. */
    public void setProviderId(String providerId) {
        this.providerId = providerId;
    }

    public String getUserFirstName() {
        return userFirstName;
    }

    public void setUserFirstName(String userFirstName) {
        this.userFirstName = userFirstName;
    }

    public String getUserLastName() {
        return userLastName;
    }

    public void setUserLastName(String userLastName) {
        this.userLastName = userLastName;
    }

    public String getUserProfileImage() {
        return userProfileImage;
    }

    public void setUserProfileImage(String userProfileImage) {
        this.userProfileImage = userProfileImage;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public void setPhoneCountryCode(String phoneCountryCode) {
        this.phoneCountryCode = phoneCountryCode;
    }

    public String getWalletCurrencyCode() {
        return walletCurrencyCode;
    }

    public void setWalletCurrencyCode(String walletCurrencyCode) {
        this.walletCurrencyCode = walletCurrencyCode;
    }

    /**
     * Seconds left for the driver to answer the trip request.
     */
    public void setTimeLeft(int timeLeft) {
        this.timeLeft = timeLeft;
    }

    public void setUserRate(double userRate) {
        this.userRate = userRate;
    }

    /**
     * Total trip time in minutes.
     */
    public double getTime() {
        return time;
    }

    public void setTime(double time) {
        this.time = time;
    }

    /**
     * Stored as given, in the unit held by unit: 5 means 5 km when unit is 1 and 5 miles for any
     * other value.
     */
    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    /**
     * Distance unit of the trip: 1 kilometres, otherwise miles.
     */
    public int getUnit() {
        return unit;
    }

    public void setUnit(int unit) {
        this.unit = unit;
    }

    public boolean isPayOnAccount() {
        return isPayOnAccount;
    }

    public void setPayOnAccount(boolean isPayOnAccount) {
        this.isPayOnAccount = isPayOnAccount;
    }

    /**
     * Ids of the languages the driver speaks.
     */
    public List<String> getSpeakingLanguages() {
        return speakingLanguages;
    }

    public void setSpeakingLanguages(List<String> speakingLanguages) {
        // Null becomes a new empty list, so getSpeakingLanguages never returns null. A non-null
        // list is kept by reference, not copied, so the caller's later changes to it show here.
        this.speakingLanguages = speakingLanguages == null ? new ArrayList<String>() : speakingLanguages;
    }
}
