/*
 * Holds one wallet history entry as Gson reads it, offered through getters only.
 */
package com.jalnoria.eber.driver.models.datamodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One wallet entry. walletStatus 1 is an addition, 2 a deduction.
 */
public class WalletHistory {

    @SerializedName("unique_id")
    @Expose
    private int uniqueId;
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    /**
     * A missing key reads as 0, which is neither of the two values the class comment names.
     */
    @SerializedName("wallet_status")
    @Expose
    private int walletStatus;
    @SerializedName("wallet_comment_id")
    @Expose
    private int walletCommentId;
    /**
     * Stored as sent; this class does no arithmetic on the amount.
     */
    @SerializedName("added_wallet")
    @Expose
    private double addedWallet;
    /**
     * The two currency codes are kept apart and nothing here converts between them.
     */
    @SerializedName("from_currency_code")
    @Expose
    private String fromCurrencyCode;
    @SerializedName("to_currency_code")
    @Expose
    private String toCurrencyCode;

    public int getUniqueId() {
        return uniqueId;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public int getWalletStatus() {
        return walletStatus;
    }

    public int getWalletCommentId() {
        return walletCommentId;
    }

    public double getAddedWallet() {
        return addedWallet;
    }

    public String getFromCurrencyCode() {
        return fromCurrencyCode;
    }

    public String getToCurrencyCode() {
        return toCurrencyCode;
    }
}
