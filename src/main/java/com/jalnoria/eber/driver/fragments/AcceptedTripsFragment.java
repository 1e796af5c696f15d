/*
 * Shows the driver's accepted scheduled trips in a pull-to-refresh list, fetched from the server
 * with the stored provider id and session token. onCreateView inflates the layout and finds the
 * views. onActivityCreated then takes the hosting ScheduledTripsActivity, wires the refresh
 * gesture, attaches the adapter and makes the first request. The adapter and the request callback
 * share one trips list: each successful response replaces its contents in place and notifies the
 * adapter, and then either the list or the empty text is shown depending on whether any trips came
 * back.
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
import com.jalnoria.eber.driver.adapter.AcceptedTripAdapter;
import com.jalnoria.eber.driver.api.ApiClient;
import com.jalnoria.eber.driver.api.ApiService;
import com.jalnoria.eber.driver.api.ResponseHandler;
import com.jalnoria.eber.driver.components.MyFontTextView;
import com.jalnoria.eber.driver.models.datamodels.Trip;
import com.jalnoria.eber.driver.models.responsemodels.AcceptedTripsRespons;
import com.jalnoria.eber.driver.utils.AppUtils;
import com.jalnoria.eber.driver.utils.PreferenceHelper;
import com.gotaxi.drivers.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AcceptedTripsFragment extends Fragment implements View.OnClickListener {

    private PreferenceHelper preferenceHelper;
    private ScheduledTripsActivity activity;
    /**
     * Created once and handed to the adapter, so it must be changed in place, not reassigned, for
     * the list view to see new data.
     */
    private List<Trip> trips = new ArrayList<>();
    private RecyclerView tripsRecyclerView;
    private SwipeRefreshLayout swipeRefresh;
    private MyFontTextView emptyView;

    public AcceptedTripsFragment() {
        // Required empty public constructor
    }

    private void initAdapter() {
        tripsRecyclerView.setAdapter(new AcceptedTripAdapter(activity, this, trips));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The cast means this fragment only works inside a ScheduledTripsActivity, which is also
        // the context used for the adapter, the preferences and the dialogs.
        this.activity = (ScheduledTripsActivity) getActivity();
        preferenceHelper = PreferenceHelper.getInstance(activity);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh reruns the same request, and both onResponse and onFailure
                // stop the refresh spinner.
                loadTrips();
            }
        });
        // Must run before loadTrips, because onResponse calls notifyDataSetChanged on the adapter
        // it expects to be attached already.
        initAdapter();
        loadTrips();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            default:
                break;
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_accepted_trips, container, false);
        swipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.refresh_accepted);
        tripsRecyclerView = (RecyclerView) view.findViewById(R.id.rvAcceptedTrips);
        emptyView = (MyFontTextView) view.findViewById(R.id.tvEmpty);
        tripsRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    public void loadTrips() {
        // The dialog is not cancelable; it is hidden in onFailure and in both the success and the
        // error branch of a checked response.
        AppUtils.showProgressDialog(activity, "", false, null);
        JSONObject object = new JSONObject();
        try {
            object.put("provider_id", preferenceHelper.getProviderId());
            object.put("token", preferenceHelper.getSessionToken());

        } catch (Exception e) {
        }

        // The request is asynchronous, so this method returns at once and all UI updates happen in
        // the callback on a later turn.
        ApiClient.getRetrofit().create(ApiService.class).
                assignScheduleRequest(ApiClient.toJsonBody(object)).
                enqueue(new Callback<AcceptedTripsRespons>() {
                    @Override
                    public void onFailure(
                            Call<AcceptedTripsRespons> call,
                            Throwable e) {
                        AppUtils.hideProgressDialog();
                        swipeRefresh.setRefreshing(false);
                        Log.d("RESSSSSS", e.toString());
                    }

                    @Override
                    public void onResponse(
                            Call<AcceptedTripsRespons> call,
                            Response<AcceptedTripsRespons> response) {
                        swipeRefresh.setRefreshing(false);
                        if (ResponseHandler.getInstance().
                                checkResponse(response)) {
                            if (response.body().isSuccess()) {
                                // Clearing before adding replaces the old trips instead of
                                // appending duplicates on every refresh.
                                trips.clear();
                                trips.addAll(response.body().getTripList());
                                tripsRecyclerView.getAdapter().notifyDataSetChanged();
                                AppUtils.hideProgressDialog();
                                // With zero trips the list is hidden and the empty text shown,
                                // e.g. a successful response with an empty trip list shows only
                                // the empty text.
                                if (trips.size() > 0) {
                                    emptyView.setVisibility(View.GONE);
                                    tripsRecyclerView.setVisibility(View.VISIBLE);
                                } else {
                                    emptyView.setVisibility(View.VISIBLE);
                                    tripsRecyclerView.setVisibility(View.GONE);
                                }
                            } else {
                                AppUtils.showErrorToast(response.body().
                                        getErrorCode(), activity);
                                AppUtils.hideProgressDialog();
                            }
                        }
                    }
                });
    }
}
