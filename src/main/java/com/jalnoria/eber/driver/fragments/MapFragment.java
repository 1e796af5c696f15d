/*
 * The home content for the driver: the driver's name and a button to change the current vehicle. A
 * click on that button fetches the vehicle list and opens a VehicleListDialog over it. A pick
 * posts the chosen vehicle's id as the new current vehicle. The dialog is dismissed once the
 * server's reply passes checkResponse. Both requests build their body with sessionJson, using a
 * null vehicle id for the list.
 */
package com.jalnoria.eber.driver.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gotaxi.drivers.R;
import com.jalnoria.eber.driver.api.ApiClient;
import com.jalnoria.eber.driver.api.ApiService;
import com.jalnoria.eber.driver.components.VehicleListDialog;
import com.jalnoria.eber.driver.models.datamodels.VehicleDetail;
import com.jalnoria.eber.driver.models.responsemodels.IsSuccessResponse;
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
 * The home content of the main screen. The map itself is a renderer that is not part of this
 * build, so the home shows the driver it belongs to, and the button that changes the current
 * vehicle.
 */
public class MapFragment extends BaseDrawerFragment {

    /**
     * Replaced each time the list loads. changeCurrentVehicle dismisses whichever dialog was
     * created last.
     */
    private VehicleListDialog vehicleListDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_map, container, false);
        // The fragment itself handles the click, and onClick dispatches by view id.
        view.findViewById(R.id.btnChangeVehicle).setOnClickListener(this);
        return view;
    }

    /** The driver's name, read again each time the home shows (Profile may have changed it). */
    @Override
    public void onResume() {
        // getView is not null here, since onCreateView returned the inflated view.
        super.onResume();
        ((TextView) getView().findViewById(R.id.tvDriverName)).setText(activity.preferenceHelper.getFirstName()
                + " " + activity.preferenceHelper.getLastName());
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btnChangeVehicle) {
            openVehicleListDialog();
        }
    }

    /** The session's provider_id and token, with the vehicle's id when there is one. */
    private JSONObject sessionJson(String vehicleId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("provider_id", activity.preferenceHelper.getProviderId());
            jsonObject.put("token", activity.preferenceHelper.getSessionToken());
            // org.json's put with a null value leaves the key out, so the list request carries
            // only the session fields.
            jsonObject.put("vehicle_id", vehicleId);
        } catch (JSONException e) {
            AppLogger.handleException(tag, e);
        }
        return jsonObject;
    }

    /** The driver's vehicles in VehicleListDialog; the one chosen becomes the current vehicle. */
    private void openVehicleListDialog() {
        ApiClient.getRetrofit().create(ApiService.class).getProviderVehicleList(ApiClient.toJsonBody(sessionJson(null)))
                .enqueue(new Callback<VehiclesResponse>() {
                    @Override
                    public void onResponse(Call<VehiclesResponse> call, Response<VehiclesResponse> response) {
                        // The isAdded check stops a reply that arrives after the fragment left its
                        // activity from opening a dialog.
                        if (!activity.responseHandler.checkResponse(response) || !isAdded()) {
                            return;
                        }
                        if (!response.body().isSuccess()) {
                            AppUtils.showErrorToast(response.body().getErrorCode(), activity);
                            return;
                        }
                        // Final so the dialog's hook can map a position to an id. For example,
                        // position 2 sends vehicles.get(2).getId().
                        final ArrayList<VehicleDetail> vehicles = response.body().getVehicleList();
                        vehicleListDialog = new VehicleListDialog(activity, vehicles) {
                            @Override
                            public void onVehicleSelected(int position) {
                                changeCurrentVehicle(vehicles.get(position).getId());
                            }
                        };
                        vehicleListDialog.show();
                    }

                    @Override
                    public void onFailure(Call<VehiclesResponse> call, Throwable t) {
                        AppLogger.handleException(tag, t);
                    }
                });
    }

    private void changeCurrentVehicle(String vehicleId) {
        ApiClient.getRetrofit().create(ApiService.class).changeCurrentVehicle(ApiClient.toJsonBody(sessionJson(vehicleId)))
                .enqueue(new Callback<IsSuccessResponse>() {
                    @Override
                    public void onResponse(Call<IsSuccessResponse> call, Response<IsSuccessResponse> response) {
                        if (activity.responseHandler.checkResponse(response)) {
                            if (response.body().isSuccess()) {
                                AppUtils.showMessageToast(response.body().getMessage(), activity);
                            } else {
                                AppUtils.showErrorToast(response.body().getErrorCode(), activity);
                            }
                            // The dialog closes after a success or a server error. It stays open
                            // when checkResponse fails or the call fails.
                            vehicleListDialog.dismiss();
                        }
                    }

                    @Override
                    public void onFailure(Call<IsSuccessResponse> call, Throwable t) {
                        // On a failed call only the log records it, and the dialog stays open.
                        AppLogger.handleException(tag, t);
                    }
                });
    }
}
