/*
 * Holds the rider's name, picture, phone and rating as Gson reads them, offered through getters
 * only.
 */
package com.jalnoria.eber.driver.models.datamodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The rider of a trip.
 */
public class User {

    @SerializedName("first_name")
    @Expose
    private String firstName;
    @SerializedName("last_name")
    @Expose
    private String lastName;
    @SerializedName("picture")
    @Expose
    private String picture;
    /**
     * phone and countryPhoneCode are kept as separate strings; nothing here joins them into one
     * number.
     */
    @SerializedName("phone")
    @Expose
    private String phone;
    @SerializedName("country_phone_code")
    @Expose
    private String countryPhoneCode;
    /**
     * A missing rate key leaves 0.0, the same value as a sent zero rating.
     */
    @SerializedName("rate")
    @Expose
    private double rate;

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getPicture() {
        return picture;
    }

    public String getPhone() {
        return phone;
    }

    public String getCountryPhoneCode() {
        return countryPhoneCode;
    }

    public double getRate() {
        return rate;
    }
}
