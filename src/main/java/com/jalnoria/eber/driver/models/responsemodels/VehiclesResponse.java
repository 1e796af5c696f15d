/*
 * Adds the vehicle list to the base answer. It is typed ArrayList rather than List, so Gson builds
 * an ArrayList and callers get one without a cast; it is null when the key is absent.
 */
package com.jalnoria.eber.driver.models.responsemodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.jalnoria.eber.driver.models.datamodels.VehicleDetail;

import java.util.ArrayList;

public class VehiclesResponse extends IsSuccessResponse {

    @SerializedName("vehicle_list")
    @Expose
    private ArrayList<VehicleDetail> vehicleList;

    public ArrayList<VehicleDetail> getVehicleList() {
        return vehicleList;
    }
}
