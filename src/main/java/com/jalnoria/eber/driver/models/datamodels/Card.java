/*
 * Gson fills a saved card's id, last four digits, type and default flag; only the flag can change
 * after parsing.
 */
package com.jalnoria.eber.driver.models.datamodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A saved payment card.
 */
public class Card {

    @SerializedName("_id")
    @Expose
    private String id;
    @SerializedName("last_four")
    @Expose
    private String lastFour;
    @SerializedName("card_type")
    @Expose
    private String cardType;
    /**
     * An int rather than a boolean, as the JSON carries it; setIsDefault rewrites it in memory
     * without any server call.
     */
    @SerializedName("is_default")
    @Expose
    private int isDefault;

    public String getId() {
        return id;
    }

    public String getLastFour() {
        return lastFour;
    }

    public String getCardType() {
        return cardType;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }
}
