/*
 * Holds one gateway name from the JSON key "name"; Gson writes it and the getter only reads it.
 */
package com.jalnoria.eber.driver.models.datamodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaymentGateway {

    @SerializedName("name")
    @Expose
    private String name;

    public String getName() {
        return name;
    }
}
