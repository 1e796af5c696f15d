/*
 * Fetches the scheduled trips the server reports as not yet assigned, shows them in a list, and
 * lets the driver accept one. Views are bound in onCreateView. onActivityCreated then captures the
 * host activity and preferences, wires pull-to-refresh, installs the adapter over the shared trips
 * list and starts the first load. Both requests send the stored provider id and session token.
 * Accepting a trip posts it to the server and, on success, reloads the list, so the accepted
 * trip's outcome is seen through a fresh fetch rather than a local edit.
 */
package com.jalnoria.eber.driver.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jalnoria.eber.driver.ScheduledTripsActivity;
import com.jalnoria.eber.driver.adapter.PendingTripAdapter;
import com.jalnoria.eber.driver.api.ApiClient;
import com.jalnoria.eber.driver.api.ApiService;
import com.jalnoria.eber.driver.api.ResponseHandler;
import com.jalnoria.eber.driver.components.MyFontTextView;
import com.jalnoria.eber.driver.models.datamodels.Trip;
import com.jalnoria.eber.driver.models.responsemodels.IsSuccessResponse;
import com.jalnoria.eber.driver.models.responsemodels.PendingTripsRespons;
import com.jalnoria.eber.driver.utils.AppUtils;
import com.jalnoria.eber.driver.utils.PreferenceHelper;
import com.gotaxi.drivers.R;

import java.util.ArrayList;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PendingTripsFragment extends Fragment implements View.OnClickListener{
    private RecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;
    private MyFontTextView emptyText;
    /**
     * This one list instance is handed to the adapter, so it must be refilled in place and never
     * reassigned, or the adapter would keep showing the old list.
     */
    private ArrayList<Trip> trips = new ArrayList<>();
    ScheduledTripsActivity activity;
    private PreferenceHelper preferenceHelper;

    public PendingTripsFragment() {}
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
// Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_pending_trips, container, false);
        recyclerView = view.findViewById(R.id.rvPendingTrips);
        refreshLayout = view.findViewById(R.id.refresh_pending);
        emptyText = view.findViewById(R.id.tvEmpty);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The activity is only captured here, after onCreateView, and preferenceHelper,
        // setupAdapter and loadTrips all depend on it, so these steps must stay after this line.
        activity = (ScheduledTripsActivity) getActivity();
        preferenceHelper=PreferenceHelper.getInstance(activity);
        // A swipe reruns the same fetch; both callbacks of loadTrips stop the refresh spinner.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadTrips();
            }
        });
        setupAdapter();
        loadTrips();
    }

    private void setupAdapter() {
        // The anonymous subclass routes the adapter's accept action to acceptTrip with just the
        // trip id.
        PendingTripAdapter adapter=new PendingTripAdapter(activity,trips) {
            @Override
            public void onAcceptTrip(Trip trip) {

                acceptTrip(trip.getId());
            }
        };
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }
    public void loadTrips(){
        AppUtils.showProgressDialog(activity,"",false,null);
        final JSONObject object = new JSONObject();
        try {
            object.put("provider_id", preferenceHelper.getProviderId());
            object.put("token", preferenceHelper.getSessionToken());

        } catch (Exception e) {

        }
        // Retrofit runs the call asynchronously and delivers the callbacks on the main thread, so
        // they may touch the views directly.
        ApiClient.getRetrofit().create(ApiService.class)
                .getNotAssignScheduleRequest(ApiClient.toJsonBody(object))
                .enqueue(new Callback<PendingTripsRespons>() {
                    @Override
                    public void onResponse(
                            Call<PendingTripsRespons> call, Response<PendingTripsRespons> response) {
                        // The spinner is stopped before the response is checked, so it also stops
                        // when checkResponse rejects the response.
                        refreshLayout.setRefreshing(false);
                        if (ResponseHandler.getInstance().checkResponse(response)) {
                            if (response.body().isSuccess()){
                                // Clearing and then adding replaces the contents without replacing
                                // the list, which keeps the adapter's reference valid.
                                trips.clear();
                                trips.addAll(response.body().getTripList());
                                recyclerView.getAdapter().notifyDataSetChanged();
                                AppUtils.hideProgressDialog();
                                // With zero trips returned the empty message is shown and the list
                                // is hidden; with, for example, three trips the reverse holds.
                                if (trips.size()<=0){
                                    emptyText.setVisibility(View.VISIBLE);
                                    recyclerView.setVisibility(View.GONE);
                                }
                                else {
                                    emptyText.setVisibility(View.GONE);
                                    recyclerView.setVisibility(View.VISIBLE);
                                }
                            }
                            else{
                                // When the server reports failure the previous trips stay in the
                                // list and only an error toast keyed by the server's code is
                                // shown.
                                AppUtils.showErrorToast(response.body().getErrorCode(),activity);
                                AppUtils.hideProgressDialog();
                            }

                        }
                    }

                    @Override
                    public void onFailure(Call<PendingTripsRespons> call, Throwable t) {
                        // On a network failure the list and its visibility are left as they were,
                        // and the error is only logged.
                        AppUtils.hideProgressDialog();
                        refreshLayout.setRefreshing(false);
                        Log.d("RESSSSSS",t.toString());
                    }
                });


    }

    /**
     * The request adds trip_id to the same provider_id and token pair that loadTrips sends.
     */
    private void acceptTrip(String tripId){
        AppUtils.showProgressDialog(activity,"",false,null);
        final JSONObject object = new JSONObject();
        try {
            object.put("provider_id",preferenceHelper.getProviderId());
            object.put("token", preferenceHelper.getSessionToken());
            object.put("trip_id", tripId);

        } catch (Exception e) {

        }
        ApiClient.getRetrofit().create(ApiService.class)
                .assignProviderScheduleRequest(ApiClient.toJsonBody(object))
                .enqueue(new Callback<IsSuccessResponse>() {
                    @Override
                    public void onResponse(
                            Call<IsSuccessResponse> call, Response<IsSuccessResponse> response) {
                        if (ResponseHandler.getInstance().checkResponse(response)) {
                            if (response.body().isSuccess()){
                                // The dialog is not hidden here: loadTrips shows its own dialog,
                                // and the reload's callback hides it.
                                loadTrips();
                            }
                            else{
                                AppUtils.showErrorToast(response.body().getErrorCode(),activity);
                                AppUtils.hideProgressDialog();
                            }

                        }
                    }

                    @Override
                    public void onFailure(Call<IsSuccessResponse> call, Throwable t) {
                        // A failed accept only closes the dialog; the list is not reloaded and no
                        // message is shown.
                        AppUtils.hideProgressDialog();
                    }
                });

    }
}
