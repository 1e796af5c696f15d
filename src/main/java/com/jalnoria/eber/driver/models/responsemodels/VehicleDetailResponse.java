/*
 * Adds one vehicle from "vehicle_detail" to the base answer; it is null when the key is absent.
 */
package com.jalnoria.eber.driver.models.responsemodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.jalnoria.eber.driver.models.datamodels.VehicleDetail;

public class VehicleDetailResponse extends IsSuccessResponse {

    @SerializedName("vehicle_detail")
    @Expose
    private VehicleDetail vehicleDetail;

    public VehicleDetail getVehicleDetail() {
        return vehicleDetail;
    }
}
