/*
 * Lists the driver's vehicles and lets the driver change the current one or view one vehicle's
 * detail. onCreate wraps the shared vehicles list in an adapter subclass and fetches the list
 * once. The adapter's hooks send a selectable pick to changeCurrentVehicle and an edit tap to
 * showVehicleDetail. Every request body comes from sessionJson: the list call passes null, and the
 * per-vehicle calls pass the vehicle id. The adapter's selection moves only after the server
 * accepts the change; otherwise the rows are redrawn from the unchanged selection.
 */
package com.jalnoria.eber.driver;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gotaxi.drivers.R;
import com.jalnoria.eber.driver.adapter.VehicleListAdapter;
import com.jalnoria.eber.driver.api.ApiClient;
import com.jalnoria.eber.driver.api.ApiService;
import com.jalnoria.eber.driver.models.datamodels.VehicleDetail;
import com.jalnoria.eber.driver.models.responsemodels.IsSuccessResponse;
import com.jalnoria.eber.driver.models.responsemodels.VehicleDetailResponse;
import com.jalnoria.eber.driver.models.responsemodels.VehiclesResponse;
import com.jalnoria.eber.driver.utils.AppLogger;
import com.jalnoria.eber.driver.utils.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The driver's vehicles: the radio makes one the current vehicle (when the adapter allows it), the
 * edit row shows the vehicle's detail.
 */
public class VehiclesActivity extends BaseActivity {

    /**
     * Shared by reference with the adapter, so adding to it and calling notifyDataSetChanged is
     * how the rows appear. Being final, the adapter's reference to it stays valid.
     */
    private final ArrayList<VehicleDetail> vehicles = new ArrayList<>();
    private VehicleListAdapter vehicleListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vehicles);
        initToolBar();
        setTitleOnToolBar(getString(R.string.text_vehicles));
        RecyclerView vehicleList = findViewById(R.id.rcvVehicles);
        vehicleList.setLayoutManager(new LinearLayoutManager(this));
        // The adapter decides isSelectable and calls these hooks, while the activity does the
        // network work.
        vehicleListAdapter = new VehicleListAdapter(this, vehicles) {
            @Override
            public void onVehicleSelected(int position, String id, boolean isSelectable) {
                // A vehicle the adapter marks as not selectable only gets a toast, and no request
                // is sent.
                if (isSelectable) {
                    changeCurrentVehicle(position, id);
                } else {
                    AppUtils.showToast(getString(R.string.msg_vehicle_not_usable), VehiclesActivity.this);
                }
            }

            @Override
            public void onEditVehicle(String vehicleId) {
                showVehicleDetail(vehicleId);
            }
        };
        vehicleList.setAdapter(vehicleListAdapter);
        // The list request goes out once per activity instance, with a null vehicle id.
        ApiClient.getRetrofit().create(ApiService.class).getProviderVehicleList(ApiClient.toJsonBody(sessionJson(null)))
                .enqueue(new Callback<VehiclesResponse>() {
                    @Override
                    public void onResponse(Call<VehiclesResponse> call, Response<VehiclesResponse> response) {
                        if (responseHandler.checkResponse(response)) {
                            if (response.body().isSuccess()) {
                                // The rows are appended, not replaced. This is correct only
                                // because the list starts empty and this fetch runs once, from
                                // onCreate.
                                vehicles.addAll(response.body().getVehicleList());
                                vehicleListAdapter.notifyDataSetChanged();
                            } else {
                                AppUtils.showErrorToast(response.body().getErrorCode(), VehiclesActivity.this);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<VehiclesResponse> call, Throwable t) {
                        AppLogger.handleException(TAG, t);
                    }
                });
    }

    /** The session's provider_id and token, with the vehicle's id when there is one. */
    private JSONObject sessionJson(String vehicleId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("provider_id", preferenceHelper.getProviderId());
            jsonObject.put("token", preferenceHelper.getSessionToken());
            // org.json's put with a null value leaves the key out, so the list request carries
            // only provider_id and token.
            jsonObject.put("vehicle_id", vehicleId);
        } catch (JSONException e) {
            AppLogger.handleException(TAG, e);
        }
        return jsonObject;
    }

    /**
     * position is final because the callback uses it to move the adapter's selection once the
     * server agrees.
     */
    private void changeCurrentVehicle(final int position, String vehicleId) {
        ApiClient.getRetrofit().create(ApiService.class).changeCurrentVehicle(ApiClient.toJsonBody(sessionJson(vehicleId)))
                .enqueue(new Callback<IsSuccessResponse>() {
                    @Override
                    public void onResponse(Call<IsSuccessResponse> call, Response<IsSuccessResponse> response) {
                        if (responseHandler.checkResponse(response) && response.body().isSuccess()) {
                            AppUtils.showMessageToast(response.body().getMessage(), VehiclesActivity.this);
                            // The selection moves only on success, so the checked radio matches
                            // the vehicle the server accepted.
                            vehicleListAdapter.setSelectedPosition(position);
                        } else {
                            // This branch is also reached when checkResponse fails, and then the
                            // body may be null, hence the check before reading the error code.
                            if (response.body() != null) {
                                AppUtils.showErrorToast(response.body().getErrorCode(), VehiclesActivity.this);
                            }
                            // Redraws the rows from the adapter's unchanged selection after a
                            // refused or unreadable reply.
                            vehicleListAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFailure(Call<IsSuccessResponse> call, Throwable t) {
                        AppLogger.handleException(TAG, t);
                        // The rows are redrawn the same way when the call itself fails.
                        vehicleListAdapter.notifyDataSetChanged();
                    }
                });
    }

    private void showVehicleDetail(String vehicleId) {
        ApiClient.getRetrofit().create(ApiService.class).getProviderVehicleDetail(ApiClient.toJsonBody(sessionJson(vehicleId)))
                .enqueue(new Callback<VehicleDetailResponse>() {
                    @Override
                    public void onResponse(Call<VehicleDetailResponse> call, Response<VehicleDetailResponse> response) {
                        // Each early return leaves the screen as it is. Only a checked, successful
                        // reply opens a dialog.
                        if (!responseHandler.checkResponse(response)) {
                            return;
                        }
                        if (!response.body().isSuccess()) {
                            AppUtils.showErrorToast(response.body().getErrorCode(), VehiclesActivity.this);
                            return;
                        }
                        VehicleDetail vehicle = response.body().getVehicleDetail();
                        // A new dialog is built on each edit tap and filled from that reply's
                        // vehicle detail.
                        Dialog dialog = new Dialog(VehiclesActivity.this);
                        dialog.setContentView(R.layout.dialog_vehicle_detail);
                        ((TextView) dialog.findViewById(R.id.tvVehicleDetailName)).setText(vehicle.getName() + " " + vehicle.getModel());
                        ((TextView) dialog.findViewById(R.id.tvVehicleDetailPlateNo)).setText(vehicle.getPlateNo());
                        ((TextView) dialog.findViewById(R.id.tvVehicleDetailColor)).setText(vehicle.getColor());
                        ((TextView) dialog.findViewById(R.id.tvVehicleDetailYear)).setText(vehicle.getPassingYear());
                        ((TextView) dialog.findViewById(R.id.tvVehicleDetailServiceType)).setText(vehicle.getTypeName());
                        dialog.show();
                    }

                    @Override
                    public void onFailure(Call<VehicleDetailResponse> call, Throwable t) {
                        AppLogger.handleException(TAG, t);
                    }
                });
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers this activity as the connectivity listener again on every resume.
        setConnectivityListener(this);
    }
}
