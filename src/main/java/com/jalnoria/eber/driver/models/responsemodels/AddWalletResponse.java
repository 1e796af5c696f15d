/*
 * Adds a wallet amount and its currency code to the base answer's flag and message; a missing
 * wallet key reads as 0.0.
 */
package com.jalnoria.eber.driver.models.responsemodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddWalletResponse extends IsSuccessResponse {

    @SerializedName("wallet")
    @Expose
    private double wallet;
    @SerializedName("wallet_currency_code")
    @Expose
    private String walletCurrencyCode;

    public double getWallet() {
        return wallet;
    }

    public String getWalletCurrencyCode() {
        return walletCurrencyCode;
    }
}
