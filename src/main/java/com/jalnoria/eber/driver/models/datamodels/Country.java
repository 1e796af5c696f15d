/*
 * Gson fills the name, phone code, number lengths and nested City list, and the getters only read
 * them. The two length ints stay 0 when absent.
 */
package com.jalnoria.eber.driver.models.datamodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * A country with its phone code and (from the server) its cities. Also the element type of the
 * raw country_list resource.
 */
public class Country {

    @SerializedName("countryname")
    @Expose
    private String countryname;
    /**
     * The phone code is kept as text, not as a number.
     */
    @SerializedName("countryphonecode")
    @Expose
    private String countryphonecode;
    @SerializedName("phone_number_length")
    @Expose
    private int phoneNumberLength;
    @SerializedName("phone_number_min_length")
    @Expose
    private int phoneNumberMinLength;
    /**
     * getCityList hands out this very list, so a caller's changes show in the Country. It is null
     * when the JSON has no city_list.
     */
    @SerializedName("city_list")
    @Expose
    private ArrayList<City> cityList;

    public String getCountryname() {
        return countryname;
    }

    public String getCountryphonecode() {
        return countryphonecode;
    }

    public int getPhoneNumberLength() {
        return phoneNumberLength;
    }

    public int getPhoneNumberMinLength() {
        return phoneNumberMinLength;
    }

    public ArrayList<City> getCityList() {
        return cityList;
    }
}
