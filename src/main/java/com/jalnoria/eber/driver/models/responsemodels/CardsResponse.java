/*
 * Extends the base answer with the card list, the payment gateways, the wallet and the intent
 * fields. One class serves several calls, so each caller reads only the fields its call fills; the
 * rest stay null, or 0.0 for the wallet.
 */
package com.jalnoria.eber.driver.models.responsemodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.jalnoria.eber.driver.models.datamodels.Card;
import com.jalnoria.eber.driver.models.datamodels.PaymentGateway;

import java.util.List;

/**
 * Answer of the card list and of the Stripe intent calls, which fill the intent fields.
 */
public class CardsResponse extends IsSuccessResponse {

    @SerializedName("card")
    @Expose
    private List<Card> card;
    @SerializedName("payment_gateway")
    @Expose
    private List<PaymentGateway> paymentGateway;
    @SerializedName("wallet")
    @Expose
    private double wallet;
    @SerializedName("wallet_currency_code")
    @Expose
    private String walletCurrencyCode;
    @SerializedName("payment_method")
    @Expose
    private String paymentMethod;
    /**
     * Null when the answer has no client_secret key, so callers check it before use.
     */
    @SerializedName("client_secret")
    @Expose
    private String clientSecret;
    /**
     * Read from its own key, apart from the base class's message and stripe_error, so one answer
     * can carry all three.
     */
    @SerializedName("error")
    @Expose
    private String error;

    public List<Card> getCard() {
        return card;
    }

    public List<PaymentGateway> getPaymentGateway() {
        return paymentGateway;
    }

    public double getWallet() {
        return wallet;
    }

    public String getWalletCurrencyCode() {
        return walletCurrencyCode;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public String getClientSecret() {
        return clientSecret;
    }

    public String getError() {
        return error;
    }
}
