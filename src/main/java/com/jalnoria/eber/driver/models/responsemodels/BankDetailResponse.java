/*
 * Adds one Bankdetails object from "bankdetails" to the base answer's flag and message; it is null
 * when the key is absent.
 */
package com.jalnoria.eber.driver.models.responsemodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.jalnoria.eber.driver.models.datamodels.Bankdetails;

public class BankDetailResponse extends IsSuccessResponse {

    @SerializedName("bankdetails")
    @Expose
    private Bankdetails bankdetails;

    public Bankdetails getBankdetails() {
        return bankdetails;
    }
}
