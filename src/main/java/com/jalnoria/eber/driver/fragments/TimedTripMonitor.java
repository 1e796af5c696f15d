/*
 * Loads the driver's current trip with one gettrips call, fills the rider, address and payment
 * views, and turns slider gestures into trip-status requests. The status field holds the last
 * is_provider_status shown: onLoadingChanged reads it to choose the next step, setTripStatus posts
 * that step, and showStatus stores the server's answer and relabels the slider. Once the status is
 * started, a daemon Timer runs TickTask every minute and onTick writes the elapsed minutes. An
 * ended trip, whether found on load or after completeTrip succeeds, hands over to the invoice
 * screen.
 */
package com.jalnoria.eber.driver.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gotaxi.drivers.R;
import com.jalnoria.eber.driver.ChatActivity;
import com.jalnoria.eber.driver.api.ApiClient;
import com.jalnoria.eber.driver.api.ApiService;
import com.jalnoria.eber.driver.components.EndTripDialog;
import com.jalnoria.eber.driver.components.SlideTarget;
import com.jalnoria.eber.driver.models.datamodels.Trip;
import com.jalnoria.eber.driver.models.responsemodels.IsSuccessResponse;
import com.jalnoria.eber.driver.models.responsemodels.TripStatusResponse;
import com.jalnoria.eber.driver.models.responsemodels.TripsResponse;
import com.jalnoria.eber.driver.models.singleton.CurrentTrip;
import com.jalnoria.eber.driver.utils.AppLogger;
import com.jalnoria.eber.driver.utils.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.ParseException;
import java.util.Timer;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The current trip's screen on the main screen: the rider, pickup, destination and payment mode
 * of the trip that gettrips hands out. The slider moves the trip on (arrived, then started, then
 * the end dialog); once started, the trip time counts in minutes from TickTask's ticks. The
 * scheduled-trip adapters also log their trip requests under this class's name.
 */
public class TimedTripMonitor extends BaseDrawerFragment implements SlideTarget.SlideListener {

    /** is_provider_status of the trip: the driver has arrived, has started it, has ended it. */
    private static final int STATUS_ARRIVED = 4;
    private static final int STATUS_STARTED = 6;
    private static final int STATUS_ENDED = 9;
    /**
     * Milliseconds in one minute; it divides elapsed time into whole minutes and is also the
     * timer's period.
     */
    private static final long MINUTE = 60000;

    private TextView riderText, pickupText, destinationText, paymentText, tripTimeText;
    private SlideTarget slideTarget;
    /**
     * Last is_provider_status shown. It stays 0 until a trip arrives, and onLoadingChanged treats
     * 0 like any status before arrival, so it answers with arrived.
     */
    private int status;
    /**
     * Null whenever no trip timer runs; showStatus starts one only while it is null, so repeated
     * status updates never stack timers.
     */
    private Timer timer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_trip, container, false);
        riderText = view.findViewById(R.id.tvRiderName);
        pickupText = view.findViewById(R.id.tvPickupAddress);
        destinationText = view.findViewById(R.id.tvDestinationAddress);
        paymentText = view.findViewById(R.id.tvPaymentMode);
        tripTimeText = view.findViewById(R.id.tvTripDuration);
        slideTarget = view.findViewById(R.id.slideTrip);
        slideTarget.setSlideListener(this);
        view.findViewById(R.id.btnChat).setOnClickListener(this);
        activity.setTitleOnToolBar(getString(R.string.text_current_trip));
        // Fetched only after every view field is set, because the response callbacks write into
        // them.
        getTrip();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelled and cleared with the view, so ticks stop once the views are gone and a
        // recreated view starts a fresh timer.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Builds a new body from preferences on each call, so the key setTripStatus adds never reaches
     * other requests. On a JSONException the error is logged and the body goes out with whatever
     * keys were put before it.
     */
    private JSONObject session() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("provider_id", activity.preferenceHelper.getProviderId());
            jsonObject.put("token", activity.preferenceHelper.getSessionToken());
            jsonObject.put("trip_id", activity.preferenceHelper.getTripId());
        } catch (JSONException e) {
            AppLogger.handleException(tag, e);
        }
        return jsonObject;
    }

    /** The current trip; without one the home content comes back. */
    private void getTrip() {
        ApiClient.getRetrofit().create(ApiService.class).getTrips(ApiClient.toJsonBody(session()))
                .enqueue(new Callback<TripsResponse>() {
                    @Override
                    public void onResponse(Call<TripsResponse> call, Response<TripsResponse> response) {
                        // The answer can land after the fragment is detached, and isAdded then
                        // keeps it away from the views. A false from updateCurrentTrip sends the
                        // driver to the map screen instead.
                        if (isAdded() && activity.responseHandler.checkResponse(response)) {
                            if (activity.responseHandler.updateCurrentTrip(response.body())) {
                                showTrip(response.body().getTrip());
                            } else {
                                activity.goToMapFragment();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<TripsResponse> call, Throwable t) {
                        AppLogger.handleException(tag, t);
                    }
                });
    }

    private void showTrip(Trip trip) {
        CurrentTrip currentTrip = CurrentTrip.getInstance();
        // Written into the singleton before the ended check, so they are stored even when the
        // screen jumps straight to the invoice.
        currentTrip.setProviderId(activity.preferenceHelper.getProviderId());
        currentTrip.setPayOnAccount(trip.isPayOnAccount());
        if (trip.getIsProviderStatus() == STATUS_ENDED) {
            activity.goToInvoiceFragment();
            return;
        }
        // The rider name comes from the CurrentTrip singleton, not from trip; first and last name
        // are joined with one space.
        riderText.setText(currentTrip.getUserFirstName() + " " + currentTrip.getUserLastName());
        pickupText.setText(trip.getSourceAddress());
        destinationText.setText(trip.getDestinationAddress());
        // Pay on account wins over the payment mode. Otherwise mode 1 shows cash and any other
        // value shows card.
        paymentText.setText(trip.isPayOnAccount() ? R.string.text_pay_on_account
                : trip.getPaymentMode() == 1 ? R.string.text_payment_with_cash : R.string.text_payment_with_card);
        showStatus(trip);
    }

    /** The slider's label for the next step; from the start on, the trip time counts. */
    private void showStatus(Trip trip) {
        // Stored first, because both the label below and onLoadingChanged's next step depend on
        // it.
        status = trip.getIsProviderStatus();
        slideTarget.reset();
        // Started shows the end-trip label, arrived shows the start-trip label, and every other
        // status shows the arrived label.
        slideTarget.setText(getString(status == STATUS_STARTED ? R.string.text_slide_end_trip
                : status == STATUS_ARRIVED ? R.string.text_slide_start_trip : R.string.text_slide_arrived));
        if (status == STATUS_STARTED && timer == null) {
            int minutes = 0;
            try {
                // Whole minutes since the server's start time, parsed with the shared UTC format.
                // For example, a start 12 min 40 s ago gives 760000 / 60000 = 12, and the cast
                // drops the remainder. If parsing fails, counting starts from 0.
                minutes = (int) ((System.currentTimeMillis() - activity.responseHandler.utcDateFormat
                        .parse(trip.getProviderTripStartTime()).getTime()) / MINUTE);
            } catch (ParseException e) {
                AppLogger.handleException(tag, e);
            }
            // A daemon timer, so its thread does not keep the process alive.
            timer = new Timer(true);
            // The first tick runs at once (delay 0), then one runs every minute. Math.max turns
            // the negative count from a start time ahead of the device clock into 0.
            timer.scheduleAtFixedRate(new TickTask(this, Math.max(minutes, 0)), 0, MINUTE);
        }
    }

    /** A tick of the trip timer: the minutes since the trip started. */
    void onTick(int minutes) {
        tripTimeText.setText(minutes + " " + getString(R.string.text_unit_mins));
    }

    @Override
    public void onLoadingChanged(SlideTarget target) {
        // Before the trip starts, a slide requests the next status: arrived becomes started, and
        // any other status becomes arrived.
        if (status != STATUS_STARTED) {
            setTripStatus(status == STATUS_ARRIVED ? STATUS_STARTED : STATUS_ARRIVED);
            return;
        }
        // Reset before the dialog opens, so closing it with enable or disable leaves the slider
        // ready again; only the end button calls completeTrip.
        slideTarget.reset();
        new EndTripDialog(activity) {
            @Override
            public void onEnableClicked() {
                dismiss();
            }

            @Override
            public void onDisableClicked() {
                dismiss();
            }

            @Override
            public void onEndClicked() {
                dismiss();
                completeTrip();
            }
        }.show();
    }

    private void setTripStatus(int next) {
        // The dialog is hidden in onFailure, and in onResponse once checkResponse accepts the
        // answer.
        AppUtils.showProgressDialog(activity, "", false, null);
        JSONObject jsonObject = session();
        try {
            jsonObject.put("is_provider_status", next);
        } catch (JSONException e) {
            AppLogger.handleException(tag, e);
        }
        ApiClient.getRetrofit().create(ApiService.class).setTripStatus(ApiClient.toJsonBody(jsonObject))
                .enqueue(new Callback<TripStatusResponse>() {
                    @Override
                    public void onResponse(Call<TripStatusResponse> call, Response<TripStatusResponse> response) {
                        if (activity.responseHandler.checkResponse(response)) {
                            AppUtils.hideProgressDialog();
                            // The dialog is hidden before the isAdded check, so it closes even
                            // when the fragment has left in the meantime.
                            if (!isAdded()) {
                                return;
                            }
                            // On success the trip the server returns is shown, which can start the
                            // timer. On refusal the slider is reset so the driver can slide again,
                            // and the error code's toast appears.
                            if (response.body().isSuccess()) {
                                showStatus(response.body().getTrip());
                            } else {
                                slideTarget.reset();
                                AppUtils.showErrorToast(response.body().getErrorCode(), activity);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<TripStatusResponse> call, Throwable t) {
                        AppUtils.hideProgressDialog();
                        AppLogger.handleException(tag, t);
                    }
                });
    }

    /** Ends the trip; the server prices it, and the invoice follows. */
    private void completeTrip() {
        AppUtils.showProgressDialog(activity, getString(R.string.msg_waiting_for_end_trip), false, null);
        ApiClient.getRetrofit().create(ApiService.class).completeTrip(ApiClient.toJsonBody(session()))
                .enqueue(new Callback<IsSuccessResponse>() {
                    @Override
                    public void onResponse(Call<IsSuccessResponse> call, Response<IsSuccessResponse> response) {
                        if (activity.responseHandler.checkResponse(response)) {
                            AppUtils.hideProgressDialog();
                            // A refusal shows its toast even when the fragment is gone; the
                            // invoice screen opens only while the fragment is still added.
                            if (!response.body().isSuccess()) {
                                AppUtils.showErrorToast(response.body().getErrorCode(), activity);
                            } else if (isAdded()) {
                                activity.goToInvoiceFragment();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<IsSuccessResponse> call, Throwable t) {
                        AppUtils.hideProgressDialog();
                        AppLogger.handleException(tag, t);
                    }
                });
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btnChat) {
            startActivity(new Intent(activity, ChatActivity.class));
        }
    }
}
