/*
 * Gson fills the four account strings from the bank-detail JSON. The getters only read them, and
 * any key left out stays null.
 */
package com.jalnoria.eber.driver.models.datamodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The provider's stored bank account. The account number holds only its last digits.
 */
public class Bankdetails {

    @SerializedName("account_holder_name")
    @Expose
    private String accountHolderName;
    @SerializedName("account_number")
    @Expose
    private String accountNumber;
    @SerializedName("routing_number")
    @Expose
    private String routingNumber;
    /**
     * A String as sent, not an enum, so whatever value the server returns passes through
     * unchanged.
     */
    @SerializedName("account_holder_type")
    @Expose
    private String accountHolderType;

    public String getAccountHolderName() {
        return accountHolderName;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getRoutingNumber() {
        return routingNumber;
    }

    public String getAccountHolderType() {
        return accountHolderType;
    }
}
