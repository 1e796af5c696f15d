/*
 * Adds the string read from otp_for_sms to the base answer; it is null when the key is absent.
 */
package com.jalnoria.eber.driver.models.responsemodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VerificationResponse extends IsSuccessResponse {

    @SerializedName("otp_for_sms")
    @Expose
    private String otpForSMS;

    public String getOtpForSMS() {
        return otpForSMS;
    }
}
