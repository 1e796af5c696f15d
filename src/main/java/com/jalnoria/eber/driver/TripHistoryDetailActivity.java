/*
 * Shows one finished trip. onCreate reads the trip_id, unit and currency extras, builds the
 * currency format once and prepares an empty invoice list. It then calls loadTripDetail, which
 * posts provider_id, token and trip_id to the server. On success, showTrip fills the name,
 * distance, time and total, and attaches an InvoiceAdapter over the rows that
 * responseHandler.buildInvoice returns. The unit and currency format are fields because the
 * response arrives after onCreate has returned, and showTrip needs both.
 */
package com.jalnoria.eber.driver;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gotaxi.drivers.R;
import com.jalnoria.eber.driver.adapter.InvoiceAdapter;
import com.jalnoria.eber.driver.api.ApiClient;
import com.jalnoria.eber.driver.api.ApiService;
import com.jalnoria.eber.driver.models.datamodels.Trip;
import com.jalnoria.eber.driver.models.responsemodels.TripHistoryDetailResponse;
import com.jalnoria.eber.driver.utils.AppLogger;
import com.jalnoria.eber.driver.utils.AppUtils;
import com.jalnoria.eber.driver.utils.CurrencyFormats;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.NumberFormat;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One past trip: the rider, distance, time, total and the invoice rows. Started by
 * TripHistoryAdapter with the extras trip_id, unit and currency (the code amounts are shown in).
 */
public class TripHistoryDetailActivity extends BaseActivity {

    /**
     * Built in onCreate from the currency extra. It formats the trip total and is passed to
     * buildInvoice, so every amount on the screen uses one format.
     */
    private NumberFormat currencyFormat;
    private int unit;
    private RecyclerView invoiceRecycler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trip_history_detail);
        initToolBar();
        setTitleOnToolBar(getString(R.string.text_trip_detail));
        // The distance unit code later handed to AppUtils.getDistanceUnit. It is 1 when the extra
        // is absent.
        unit = getIntent().getIntExtra("unit", 1);
        currencyFormat = CurrencyFormats.getInstance(this).getCurrencyFormat(getIntent().getStringExtra("currency"));
        invoiceRecycler = findViewById(R.id.rcvHistoryInvoice);
        // Only the layout manager is set here. The adapter is attached in showTrip once the trip
        // has loaded, so the list stays empty until then.
        invoiceRecycler.setLayoutManager(new LinearLayoutManager(this));
        loadTripDetail(getIntent().getStringExtra("trip_id"));
    }

    private void loadTripDetail(String tripId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("provider_id", preferenceHelper.getProviderId());
            jsonObject.put("token", preferenceHelper.getSessionToken());
            jsonObject.put("trip_id", tripId);
        } catch (JSONException e) {
            AppLogger.handleException(TAG, e);
        }
        // The dialog can't be cancelled by the user. It is hidden in onFailure, and in onResponse
        // only when checkResponse passes.
        AppUtils.showProgressDialog(this, "", false, null);
        ApiClient.getRetrofit().create(ApiService.class).getProviderTripDetail(ApiClient.toJsonBody(jsonObject))
                .enqueue(new Callback<TripHistoryDetailResponse>() {
                    @Override
                    public void onResponse(Call<TripHistoryDetailResponse> call, Response<TripHistoryDetailResponse> response) {
                        // body() is read only after checkResponse passes. A body that is not a
                        // success shows its error code as a toast, and nothing is filled in.
                        if (responseHandler.checkResponse(response)) {
                            AppUtils.hideProgressDialog();
                            if (response.body().isSuccess()) {
                                showTrip(response.body());
                            } else {
                                AppUtils.showErrorToast(response.body().getErrorCode(), TripHistoryDetailActivity.this);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<TripHistoryDetailResponse> call, Throwable t) {
                        AppUtils.hideProgressDialog();
                        AppLogger.handleException(TAG, t);
                    }
                });
    }

    private void showTrip(TripHistoryDetailResponse detail) {
        // The trip carries the figures shown in the text views. The response also carries the trip
        // service, which is needed for the invoice rows.
        Trip trip = detail.getTrip();
        ((TextView) findViewById(R.id.tvHistoryDetailName)).setText(trip.getUserFirstName() + " " + trip.getUserLastName());
        ((TextView) findViewById(R.id.tvHistoryDetailDistance)).setText(responseHandler.distanceFormat
                .format(trip.getTotalDistance()) + " " + AppUtils.getDistanceUnit(this, unit));
        ((TextView) findViewById(R.id.tvHistoryDetailTime)).setText(trip.getTotalTime() + " " + getString(R.string.text_unit_mins));
        ((TextView) findViewById(R.id.tvHistoryDetailTotal)).setText(currencyFormat.format(trip.getTotal()));
        // The invoice rows use the same currency format as the total, so each row and the total
        // are formatted alike.
        invoiceRecycler.setAdapter(new InvoiceAdapter(
                responseHandler.buildInvoice(this, trip, detail.getTripService(), currencyFormat)));
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers this activity as the connectivity listener again each time it comes to the
        // front.
        setConnectivityListener(this);
    }
}
