/*
 * Loads the driver's whole history once in onCreate and lays it out for TripHistoryAdapter. trips
 * and headerIndexes are handed to the adapter by reference, so showHistory refills them in place
 * and then notifies it. A new day starts wherever a trip's formatted day differs from the day of
 * the trip before it.
 */
package com.jalnoria.eber.driver;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gotaxi.drivers.R;
import com.jalnoria.eber.driver.adapter.TripHistoryAdapter;
import com.jalnoria.eber.driver.api.ApiClient;
import com.jalnoria.eber.driver.api.ApiService;
import com.jalnoria.eber.driver.models.datamodels.TripHistory;
import com.jalnoria.eber.driver.models.responsemodels.TripHistoryResponse;
import com.jalnoria.eber.driver.utils.AppLogger;
import com.jalnoria.eber.driver.utils.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The driver's past trips, newest first, under a header for each day. A finished trip opens its
 * detail (TripHistoryAdapter does that).
 */
public class TripHistoryActivity extends BaseActivity {

    /** The trips as TripHistoryAdapter reads them: each day's first trip once more as its header. */
    private final ArrayList<TripHistory> trips = new ArrayList<>();
    /**
     * Positions in trips that are day headers; the TreeSet keeps them sorted and free of
     * duplicates.
     */
    private final TreeSet<Integer> headerIndexes = new TreeSet<>();
    private TripHistoryAdapter historyAdapter;
    private View emptyText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trip_history);
        initToolBar();
        setTitleOnToolBar(getString(R.string.text_trip_history));
        emptyText = findViewById(R.id.tvNoTripHistory);
        RecyclerView historyList = findViewById(R.id.rcvTripHistory);
        historyList.setLayoutManager(new LinearLayoutManager(this));
        historyAdapter = new TripHistoryAdapter(this, trips, headerIndexes);
        historyList.setAdapter(historyAdapter);
        loadHistory();
    }

    /** All the driver's trips: the server's date range is left open at both ends. */
    private void loadHistory() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("provider_id", preferenceHelper.getProviderId());
            jsonObject.put("token", preferenceHelper.getSessionToken());
            jsonObject.put("start_date", "");
            jsonObject.put("end_date", "");
        } catch (JSONException e) {
            AppLogger.handleException(TAG, e);
        }
        AppUtils.showProgressDialog(this, "", false, null);
        ApiClient.getRetrofit().create(ApiService.class).getProviderHistory(ApiClient.toJsonBody(jsonObject))
                .enqueue(new Callback<TripHistoryResponse>() {
                    @Override
                    public void onResponse(Call<TripHistoryResponse> call, Response<TripHistoryResponse> response) {
                        if (responseHandler.checkResponse(response)) {
                            AppUtils.hideProgressDialog();
                            // A response that passes checkResponse can still report failure
                            // through isSuccess, and then its error code is shown.
                            if (response.body().isSuccess()) {
                                showHistory(response.body().getTrips());
                            } else {
                                AppUtils.showErrorToast(response.body().getErrorCode(), TripHistoryActivity.this);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<TripHistoryResponse> call, Throwable t) {
                        AppUtils.hideProgressDialog();
                        AppLogger.handleException(TAG, t);
                    }
                });
    }

    private void showHistory(List<TripHistory> history) {
        // Both collections are cleared and refilled rather than replaced, because the adapter
        // holds these same objects.
        trips.clear();
        headerIndexes.clear();
        String lastDay = null;
        for (TripHistory trip : history) {
            String day = getDay(trip);
            // Each day is compared only with the previous trip's, so every run of same-day trips
            // gets one header. With A and B on one day and C on the next, trips becomes A, A, B,
            // C, C and headerIndexes holds 0 and 3.
            if (!day.equals(lastDay)) {
                headerIndexes.add(trips.size());
                trips.add(trip);
                lastDay = day;
            }
            trips.add(trip);
        }
        historyAdapter.notifyDataSetChanged();
        // Emptiness is judged on the server's list; with no trips, trips stays empty and the empty
        // text shows.
        emptyText.setVisibility(history.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /** The trip's day as its header shows it (from the time the trip was asked for). */
    private String getDay(TripHistory trip) {
        try {
            return responseHandler.dateFormat.format(responseHandler.utcDateFormat.parse(trip.getUserCreateTime()));
        } catch (ParseException e) {
            AppLogger.handleException(TAG, e);
            // An unparseable time gives an empty day, so such trips share one header when they
            // come in a row.
            return "";
        }
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        setConnectivityListener(this);
    }
}
