/*
 * Adds the wallet entries to the base answer; the list is null, not empty, when "wallet_history"
 * is missing.
 */
package com.jalnoria.eber.driver.models.responsemodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.jalnoria.eber.driver.models.datamodels.WalletHistory;

import java.util.List;

public class WalletHistoryResponse extends IsSuccessResponse {

    @SerializedName("wallet_history")
    @Expose
    private List<WalletHistory> walletHistory;

    public List<WalletHistory> getWalletHistory() {
        return walletHistory;
    }
}
