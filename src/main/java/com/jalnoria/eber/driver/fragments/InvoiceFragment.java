/*
 * Shows the invoice for a finished trip and walks the driver through settling payment before the
 * invoice is submitted. The invoice is loaded from the server when the view is created and bound
 * into the views and a list adapter. The submit button starts payTrip, either directly or after a
 * confirmation dialog. A card charge goes from createStripePaymentIntent through Stripe
 * confirmation and onActivityResult to confirmStripePayment. Every successful path ends in
 * submitInvoice, which hands control back to the activity. While the fragment is started, the
 * activity polls trip status through this fragment to catch a submitted tip, which triggers a
 * fresh invoice fetch.
 */
package com.jalnoria.eber.driver.fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnoria.eber.driver.MainDrawerActivity;
import com.jalnoria.eber.driver.adapter.EmptyListener;
import com.jalnoria.eber.driver.adapter.InvoiceAdapter;
import com.jalnoria.eber.driver.components.CustomCircularProgressView;
import com.jalnoria.eber.driver.components.MyFontButton;
import com.jalnoria.eber.driver.components.MyFontTextView;
import com.jalnoria.eber.driver.components.MyFontTextViewMedium;
import com.jalnoria.eber.driver.components.RedLabelDialog;
import com.jalnoria.eber.driver.models.datamodels.CityType;
import com.jalnoria.eber.driver.models.datamodels.Trip;
import com.jalnoria.eber.driver.models.responsemodels.CardsResponse;
import com.jalnoria.eber.driver.models.responsemodels.InvoiceResponse;
import com.jalnoria.eber.driver.models.responsemodels.IsSuccessResponse;
import com.jalnoria.eber.driver.models.responsemodels.PaymentResponse;
import com.jalnoria.eber.driver.models.responsemodels.TripStatusResponse;
import com.jalnoria.eber.driver.models.singleton.CurrentTrip;
import com.jalnoria.eber.driver.api.ApiClient;
import com.jalnoria.eber.driver.api.ApiService;
import com.jalnoria.eber.driver.api.ResponseHandler;
import com.jalnoria.eber.driver.utils.AppLogger;
import com.jalnoria.eber.driver.utils.AppUtils;
import com.gotaxi.drivers.R;
import com.stripe.android.ApiResultCallback;
import com.stripe.android.PaymentIntentResult;
import com.stripe.android.model.ConfirmPaymentIntentParams;
import com.stripe.android.model.StripeIntent;

import java.text.NumberFormat;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Relies on the inherited activity field for preferences, helpers, the Stripe client and
 * navigation callbacks. It implements TipCheckListener so the activity's status polling can call
 * back into checkTipStatus.
 */
public class InvoiceFragment extends BaseDrawerFragment implements MainDrawerActivity.TipCheckListener {
    private ImageView paymentImage;
    private TextView paymentText, invoiceNumberText, distanceText, tripTimeText, totalText;
    private MyFontTextViewMedium tripTypeText;
    private MyFontTextView minFareText;
    private MyFontButton submitButton;
    /**
     * Set from the invoice reply, true when the trip's payment mode is 1. Together with
     * tripEndStatus it decides whether the submit button asks for cash confirmation.
     */
    private boolean isCashPayment = false;
    private String distanceUnit;
    private NumberFormat numberFormat;
    /**
     * Copy of the trip's is-trip-end flag from the last invoice reply. Its value of 0 is part of
     * the cash-confirmation check in the submit handler.
     */
    private int tripEndStatus = 0;
    private TextView totalLabel;
    /**
     * Holds whichever confirmation dialog is showing, so its own click handlers can dismiss it.
     * The cash or account prompt and the card-failure prompt both reuse this field.
     */
    private RedLabelDialog confirmDialog;
    /**
     * The fragment's own full-screen spinner, used only around the invoice fetch. Payment and
     * submit calls use the shared AppUtils progress dialog instead.
     */
    private Dialog progressDialog;
    private RecyclerView invoiceList;
    private CustomCircularProgressView progressView;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_invoice, container, false);
        paymentImage = (ImageView) view.findViewById(R.id.ivPaymentImage);
        paymentText = (TextView) view.findViewById(R.id.tvPaymentWith);
        invoiceNumberText = (TextView) view.findViewById(R.id.tvInvoiceNumber);
        tripTypeText = (MyFontTextViewMedium) view.findViewById(R.id.tvInvoiceTripType);
        minFareText = (MyFontTextView) view.findViewById(R.id.tvInvoiceMinFareApplied);
        distanceText = (TextView) view.findViewById(R.id.tvInvoiceDistance);
        tripTimeText = (TextView) view.findViewById(R.id.tvInvoiceTripTime);
        totalText = (TextView) view.findViewById(R.id.tvInvoiceTotal);
        submitButton = (MyFontButton) view.findViewById(R.id.btnSubmitInvoice);
        totalLabel = (TextView) view.findViewById(R.id.tvTotalText);
        invoiceList = (RecyclerView) view.findViewById(R.id.rcvInvoice);
        // The invoice request starts as soon as the views are found. bindInvoice fills them when
        // the reply arrives.
        fetchInvoice();
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The currency formatter is built from the stored currency code. It is reused for the
        // minimum fare, the total and every invoice row.
        numberFormat = activity.currencyHelper.getCurrencyFormat(activity.preferenceHelper.getCurrencyCode());
        // The total and its label stay hidden until bindInvoice has a value to show.
        totalText.setVisibility(View.GONE);
        totalLabel.setVisibility(View.GONE);
        activity.setToolbarBackgroundAndElevation(false, R.color.color_white, 0);
        // Reaching the invoice clears the stored trip state: the trip becomes inactive, the stage
        // goes to 0 and tracking is switched off.
        activity.preferenceHelper.setTripActive(false);
        activity.preferenceHelper.setTripStage(0);
        activity.setTitleOnToolBar(activity.getResources()
                .getString(R.string.text_invoice));
        activity.preferenceHelper.setTripTracking(false);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A cash trip whose trip-end flag is 0, or any pay-on-account trip, goes through
                // the confirmation dialog. Everything else calls payTrip(3, 0), which sends no
                // cash_confirmation. For example, a card trip has payment mode other than 1, so
                // isCashPayment is false and the click goes straight to payTrip(3, 0).
                if ((isCashPayment && tripEndStatus == 0) || CurrentTrip.getInstance().isPayOnAccount()) {
                    showPaymentConfirmDialog();
                } else {
                    payTrip(3, 0);
                }
            }
        });
        // The list is laid out vertically, and nested scrolling is off so the list does not scroll
        // on its own inside its parent.
        invoiceList.setLayoutManager(new LinearLayoutManager(activity));
        invoiceList.setNestedScrollingEnabled(false);
    }

    /**
     * For pay-on-account trips the dialog uses the account title, message and an OK label, and
     * passes an empty second label. Cash trips get a yes/no confirmation. onNoClicked does
     * nothing, so that choice only leaves the dialog to its own handling.
     */
    private void showPaymentConfirmDialog() {
        confirmDialog = new RedLabelDialog(getActivity(),
                getString(CurrentTrip.getInstance().isPayOnAccount() ? R.string.text_payment_on_account :
                        R.string.text_payment_confirmation),
                getString(CurrentTrip.getInstance().isPayOnAccount() ? R.string.msg_payment_on_account :
                        R.string.text_payment_confirm_msg),
                getString(CurrentTrip.getInstance().isPayOnAccount() ? R.string.text_ok : R.string.text_yes),
                CurrentTrip.getInstance().isPayOnAccount() ? "" : getString(R.string.text_no), false) {
            @Override
            public void onYesClicked() {
                // The yes choice sends cash_confirmation 0 with no_payment_taken 0.
                InvoiceFragment.this.payTrip(0, 0);
                confirmDialog.dismiss();
            }

            @Override
            public void onNoClicked() {

            }

            @Override
            public void onNoPaymentClicked() {
                // Pay-on-account trips send 0 from this callback as well, so both callbacks behave
                // the same for them. Cash trips send cash_confirmation 1 here.
                InvoiceFragment.this.payTrip(CurrentTrip.getInstance().isPayOnAccount() ? 0 : 1, 0);
                confirmDialog.dismiss();
            }
        };
        confirmDialog.show();
    }

    private void fetchInvoice() {
        // Any shared AppUtils spinner is hidden before the fragment's own one is shown, so only
        // one spinner is on screen.
        AppUtils.hideProgressDialog();
        showProgressDialog(activity);
        // The request carries the trip id, session token and provider id, all read from stored
        // preferences.
        final JSONObject jObjRequestUrl = new JSONObject();
        try {
            jObjRequestUrl.put("trip_id", activity.preferenceHelper.getTripId());
            jObjRequestUrl.put("token", activity.preferenceHelper.getSessionToken());
            jObjRequestUrl.put("provider_id",
                    activity.preferenceHelper.getProviderId());

            ApiClient.getRetrofit()
                    .create(ApiService.class)
                    .getProviderInvoice(ApiClient.toJsonBody(jObjRequestUrl))
                    .enqueue(new Callback<InvoiceResponse>() {
                        @Override
                        public void onFailure(Call<InvoiceResponse> call, Throwable t) {
                            // A network failure only dismisses the spinner and logs the error. The
                            // views keep their unbound state.
                            dismissProgressDialog();
                            AppLogger.handleException(InvoiceFragment.class.getSimpleName(), t);
                        }

                        @Override
                        public void onResponse(Call<InvoiceResponse> call, Response<InvoiceResponse> response) {
                            dismissProgressDialog();
                            // Replies that fail checkResponse are dropped here. A body that
                            // reports no success shows an error toast chosen by its error code.
                            if (ResponseHandler.getInstance().checkResponse(response)) {
                                if (response.body().isSuccess()) {
                                    // Payment mode 1 is treated as cash here, the same test
                                    // bindInvoice uses to pick the cash icon.
                                    isCashPayment = response.body().getTrip().getPaymentMode() == 1;
                                    if (response.body().getTrip().getIsTripEnd() == 0) {
                                        if (response.body().getTrip().getPaymentMode() == 1) {
                                        }
                                    }
                                    // Stored for the submit button's confirmation check before the
                                    // views are bound.
                                    tripEndStatus = response.body().getTrip().getIsTripEnd();
                                    bindInvoice(response.body().getTrip(), response.body().getTripService());
                                } else {
                                    AppUtils.showErrorToast(response.body().getErrorCode(), activity);
                                }
                            }
                        }
                    });
        } catch (JSONException e) {
            AppLogger.handleException("invoice_fragment", e);
        }
    }

    /**
     * cashPayment 0 or 1 is sent as cash_confirmation, while 3 leaves that field out.
     * noPaymentTaken is sent as no_payment_taken, and tip_amount is always 0. On success, a trip
     * already marked paid, or any call other than 3, moves on to submitInvoice; only a 3 call
     * whose trip is not paid starts a card charge. Example: payTrip(3, 0) on a card trip whose
     * reply has isPaid 0 leads to createStripePaymentIntent.
     */
    private void payTrip(final int cashPayment, int noPaymentTaken) {
        // Shows the shared AppUtils spinner, which the reply handlers hide.
        AppUtils.showProgressDialog(activity, "", false, null);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("provider_id", activity.preferenceHelper.getProviderId());
            jsonObject.put("token", activity.preferenceHelper.getSessionToken());
            jsonObject.put("trip_id", activity.preferenceHelper.getTripId());
            jsonObject.put("tip_amount", 0);
            jsonObject.put("no_payment_taken", noPaymentTaken);
            // 3 sends no cash confirmation with the request
            if (cashPayment != 3) {
                jsonObject.put("cash_confirmation", cashPayment);
            }
            ApiClient.getRetrofit().create(ApiService.class)
                    .payPayment(ApiClient.toJsonBody(jsonObject))
                    .enqueue(new Callback<TripStatusResponse>() {
                        @Override
                        public void onFailure(Call<TripStatusResponse> call, Throwable t) {
                            AppUtils.hideProgressDialog();
                            AppLogger.handleException(TimedTripMonitor.class.getSimpleName(), t);
                        }

                        @Override
                        public void onResponse(Call<TripStatusResponse> call, Response<TripStatusResponse> response) {
                            // The spinner is hidden only after the reply passes checkResponse.
                            if (ResponseHandler.getInstance().checkResponse(response)) {
                                AppUtils.hideProgressDialog();
                                if (response.body().isSuccess()) {
                                    Log.d("-----LOG-----", "pay_payment");
                                    // A null trip in the reply counts as unpaid. So with
                                    // cashPayment 3 and no trip, the card flow starts.
                                    if ((response.body().getTrip() != null &&
                                            response.body().getTrip().getIsPaid() == 1)
                                            || cashPayment != 3) {
                                        submitInvoice();
                                    } else {
                                        createStripePaymentIntent();
                                    }
                                } else if (response.body().getErrorCode() == 485) {
                                    confirmDialog = new RedLabelDialog(getActivity(),
                                            getString(R.string.text_payment_confirmation),
                                            getString(R.string.text_payment_failed_msg),
                                            getString(R.string.text_retry_card),
                                            getString(R.string.text_cash_collected), true) {
                                        @Override
                                        public void onYesClicked() {
                                            createStripePaymentIntent();
                                            confirmDialog.dismiss();
                                        }

                                        @Override
                                        public void onNoClicked() {
                                            // Each re-entry into payTrip sends a cash_confirmation
                                            // value other than 3, so a successful reply goes
                                            // straight to submitInvoice and never back to the card
                                            // flow.
                                            payTrip(0, 1);
                                            confirmDialog.dismiss();
                                        }

                                        @Override
                                        public void onNoPaymentClicked() {
                                            payTrip(1, 0);
                                            confirmDialog.dismiss();
                                        }
                                    };
                                    confirmDialog.show();
                                } else {
                                    AppUtils.showErrorToast(response.body().getErrorCode(), activity);
                                }
                            }
                        }
                    });

        } catch (JSONException e) {
            AppLogger.handleException("MainDrawerActivity", e);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        activity.stripe.onPaymentResult(requestCode, data, new ApiResultCallback<PaymentIntentResult>() {
            @Override
            public void onSuccess(PaymentIntentResult paymentIntentResult) {
                StripeIntent.Status paymentStatus = paymentIntentResult.getIntent().getStatus();
                Log.d("-----LOG-----", "onPaymentResult " + paymentStatus);
                if (paymentStatus == StripeIntent.Status.Succeeded) {
                    // Payment completed successfully
                    AppUtils.hideProgressDialog();
                    confirmStripePayment(0);
                } else {
                    // Payment not completed
                    confirmStripePayment(1);
                    AppUtils.hideProgressDialog();
                    AppUtils.showToast(getString(R.string.text_payment_pending), activity);
                }
            }

            @Override
            public void onError(Exception e) {
                AppUtils.hideProgressDialog();
                AppUtils.showToast(e.getMessage(), activity);
            }
        });
    }

    /**
     * Reports the outcome of the Stripe confirmation to the server. confirmFail is 0 for success and 1
     * otherwise. A successful reply goes on to submit the invoice, even when confirmFail was 1.
     */
    private void confirmStripePayment(int confirmFail) {
        AppUtils.showProgressDialog(activity, "", false, null);
        JSONObject jObjRequestUrl = new JSONObject();
        try {
            // The body matches createStripePaymentIntent's (type 10, trip, provider and token)
            // plus the confirm_fail flag.
            jObjRequestUrl.put("type", 10);
            jObjRequestUrl.put("trip_id", activity.preferenceHelper.getTripId());
            jObjRequestUrl.put("provider_id", activity.preferenceHelper.getProviderId());
            jObjRequestUrl.put("token", activity.preferenceHelper.getSessionToken());
            jObjRequestUrl.put("confirm_fail", confirmFail);

            ApiClient.getRetrofit()
                    .create(ApiService.class)
                    .payStripeIntentPayment(ApiClient.toJsonBody(jObjRequestUrl))
                    .enqueue(new Callback<PaymentResponse>() {
                        @Override
                        public void onFailure(Call<PaymentResponse> call, Throwable t) {
                            // A network failure only hides the spinner, with no log or toast, so
                            // the driver can submit again.
                            AppUtils.hideProgressDialog();
                        }

                        @Override
                        public void onResponse(Call<PaymentResponse> call, Response<PaymentResponse> response) {
                            Log.d("-----LOG-----", "payStripPaymentIntentPayment ");
                            if (activity.responseHandler.checkResponse(response)) {
                                AppUtils.hideProgressDialog();
                                if (response.body().isSuccess()) {
                                    submitInvoice();
                                } else {
                                    AppUtils.showErrorToast(response.body().getErrorCode(), activity);
                                }
                            }
                        }
                    });
        } catch (JSONException e) {
            AppLogger.handleException("ViewPaymentActivity", e);
        }
    }

    /**
     * Final step of every successful payment path. It asks the server to submit the invoice for
     * the stored trip, with a waiting message on the shared spinner.
     */
    private void submitInvoice() {
        AppUtils.showProgressDialog(activity, activity.getResources().getString(R.string.msg_waiting_for_invoice), false, null);
        JSONObject jObjRequestUrl = new JSONObject();
        try {
            jObjRequestUrl.put("trip_id", activity.preferenceHelper.getTripId());
            jObjRequestUrl.put("token", activity.preferenceHelper.getSessionToken());
            jObjRequestUrl.put("provider_id",
                    activity.preferenceHelper.getProviderId());

            ApiClient.getRetrofit()
                    .create(ApiService.class)
                    .submitInvoice(ApiClient.toJsonBody(jObjRequestUrl))
                    .enqueue(new Callback<IsSuccessResponse>() {
                        @Override
                        public void onFailure(Call<IsSuccessResponse> call, Throwable t) {
                            AppUtils.hideProgressDialog();
                            AppLogger.handleException(InvoiceFragment.class.getSimpleName(), t);
                        }

                        @Override
                        public void onResponse(Call<IsSuccessResponse> call, Response<IsSuccessResponse> response) {
                            Log.d("-----LOG-----", "providerSubmitInvoice ");
                            if (ResponseHandler.getInstance().checkResponse(response)) {
                                AppUtils.hideProgressDialog();
                                if (response.body().isSuccess()) {
                                    // The hand-off is skipped when the fragment is no longer
                                    // attached by the time the reply arrives. The fragment's own
                                    // spinner is closed before the activity takes over.
                                    if (isAdded()) {
                                        dismissProgressDialog();
                                        activity.onInvoiceSubmitted();
                                    }
                                } else {
                                    AppUtils.showErrorToast(response.body().getErrorCode(), activity);
                                }
                            }
                        }
                    });
        } catch (JSONException e) {
            AppLogger.handleException("invoice_fragment", e);
        }
    }

    /**
     * Fills every invoice view from the trip and the city type's fares. It also copies time,
     * distance and unit into the CurrentTrip singleton, shared with other code. It makes the total
     * and the submit button visible.
     */
    private void bindInvoice(Trip myTrip, CityType cityType) {
        distanceUnit = AppUtils.getDistanceUnit(activity, myTrip.getUnit());
        // The minimum-fare line appears only when the trip used the minimum fare and its trip type
        // is 0. It reads as the start label, the formatted minimum fare from the city type, then
        // the applied label. Otherwise the line keeps its layout visibility.
        if (myTrip.getIsMinFareUsed() == 1 &&
                myTrip.getTripType() == 0) {
            minFareText.setVisibility(View.VISIBLE);
            minFareText.setText(activity.getResources().getString(R.string.start_min_fare)
                    + " "
                    + numberFormat.format(cityType
                    .getMinFare()) + " " + activity.getResources().getString(R.string.text_applied));
        }
        // Pay on account is checked before payment mode. A pay-on-account trip therefore shows the
        // cash icon with the account text, whatever its payment mode.
        if (myTrip.isPayOnAccount()) {
            paymentImage
                    .setImageDrawable(AppCompatResources.getDrawable(activity, R.drawable.cash));
            paymentText.setText(activity.getResources().getString(R.string.text_pay_on_account));
        } else if (myTrip.getPaymentMode() == 1) {
            paymentImage
                    .setImageDrawable(AppCompatResources.getDrawable(activity, R.drawable.cash));
            paymentText.setText(activity.getResources()
                    .getString(R.string.text_payment_with_cash));
        } else {
            paymentImage
                    .setImageDrawable(AppCompatResources.getDrawable(activity, R.drawable.card));
            paymentText.setText(activity.getResources()
                    .getString(R.string.text_payment_with_card));
        }
        invoiceNumberText.setText(myTrip.getInvoiceNumber());
        // Distance and time use two formatters held by the ResponseHandler singleton. The distance
        // gets the unit resolved from the trip, and the time gets the minutes label.
        distanceText.setText(ResponseHandler.getInstance().priceFormat
                .format(myTrip.getTotalDistance()) + " "
                + distanceUnit);
        tripTimeText.setText(ResponseHandler.getInstance().distanceFormat
                .format(myTrip.getTotalTime()) + " " + activity.getResources()
                .getString(R.string.text_unit_mins));
        totalText.setText(numberFormat.format(myTrip.getTotal()));
        totalText.setVisibility(View.VISIBLE);
        totalLabel.setVisibility(View.VISIBLE);
        submitButton.setVisibility(View.VISIBLE);
        CurrentTrip.getInstance().setTime(myTrip.getTotalTime());
        CurrentTrip.getInstance().setDistance(myTrip.getTotalDistance());
        CurrentTrip.getInstance().setUnit(myTrip.getUnit());
        // Trip types 11, 12 and 13 get the airport, zone and city labels. Every other type shows
        // the fixed-price label only when the trip has a fixed fare, and hides the label
        // otherwise.
        switch (myTrip.getTripType()) {
            case 11:
                tripTypeText.setVisibility(View.VISIBLE);
                tripTypeText.setText(activity.getResources().getString(R.string.text_airport_trip));
                break;
            case 12:
                tripTypeText.setVisibility(View.VISIBLE);
                tripTypeText.setText(activity.getResources().getString(R.string.text_zone_trip));
                break;
            case 13:
                tripTypeText.setVisibility(View.VISIBLE);
                tripTypeText.setText(activity.getResources().getString(R.string.text_city_trip));
                break;
            default:
                if (myTrip.getIsFixedFare()) {
                    tripTypeText.setVisibility(View.VISIBLE);
                    tripTypeText.setText(activity.getResources().getString(R.string.text_fixed_price));
                } else {
                    tripTypeText.setVisibility(View.GONE);
                }
                break;
        }
        // The invoice rows come from responseHandler.buildInvoice, using the same currency
        // formatter as the total.
        if (invoiceList != null) {
            invoiceList.setAdapter(new InvoiceAdapter(activity.responseHandler.buildInvoice(activity, myTrip, cityType, numberFormat)));
        }
    }

    /**
     * Asks the server for a payment method and client secret for this trip. Only a successful
     * reply with no error text and a non-empty payment method goes on to Stripe confirmation, and
     * its result comes back through onActivityResult. Any other reply hides the spinner. Error
     * text is toasted whenever present.
     */
    private void createStripePaymentIntent() {
        AppUtils.showProgressDialog(activity, "", false, null);
        JSONObject jObjRequestUrl = new JSONObject();
        try {
            jObjRequestUrl.put("type", 10);
            jObjRequestUrl.put("trip_id", activity.preferenceHelper.getTripId());
            jObjRequestUrl.put("provider_id", activity.preferenceHelper.getProviderId());
            jObjRequestUrl.put("token", activity.preferenceHelper.getSessionToken());

            ApiClient.getRetrofit()
                    .create(ApiService.class)
                    .getStripePaymentIntent(ApiClient.toJsonBody(jObjRequestUrl))
                    .enqueue(new Callback<CardsResponse>() {
                        @Override
                        public void onFailure(Call<CardsResponse> call, Throwable t) {
                            AppUtils.hideProgressDialog();
                        }

                        @Override
                        public void onResponse(Call<CardsResponse> call, Response<CardsResponse> response) {
                            if (activity.responseHandler.checkResponse(response)) {
                                Log.d("-----LOG-----", "createStripePaymentIntent");
                                if (!response.body().isSuccess() ||
                                        !TextUtils.isEmpty(response.body().getError()) ||
                                        TextUtils.isEmpty(response.body().getPaymentMethod())) {
                                    AppUtils.hideProgressDialog();
                                } else {
                                    Log.d("-----LOG-----", "ConfirmPaymentIntentParams");
                                    ConfirmPaymentIntentParams params = ConfirmPaymentIntentParams
                                            .createWithPaymentMethodId(
                                                    response.body().getPaymentMethod(), response.body().getClientSecret());
                                    // The spinner stays up while Stripe confirms, and
                                    // onActivityResult hides it.
                                    activity.stripe.confirmPayment(
                                            InvoiceFragment.this, params);
                                }
                                if (!TextUtils.isEmpty(response.body().getError())) {
                                    AppUtils.showToast(response.body().getError(), activity);
                                }
                            }
                        }
                    });
        } catch (JSONException e) {
            AppLogger.handleException("ViewPaymentActivity", e);
        }
    }

    @Override
    public void onTipCheckRequested() {
        checkTipStatus();
    }

    /**
     * Polls trip status for a tip. Only when the trip has a tip, provider status 9, a submitted
     * tip and payment mode 1 does it notify the activity, stop the polling and fetch the invoice
     * again so the new totals are shown. The synchronized lock covers only building and enqueueing
     * the request; the reply is handled later, outside it.
     */
    public synchronized void checkTipStatus() {
        JSONObject jObjRequestUrl = new JSONObject();
        try {
            jObjRequestUrl.put("trip_id", activity.preferenceHelper.getTripId());
            jObjRequestUrl.put("token", activity.preferenceHelper.getSessionToken());
            jObjRequestUrl.put("provider_id",
                    activity.preferenceHelper.getProviderId());

            ApiClient.getRetrofit()
                    .create(ApiService.class)
                    .getProviderTripStatus(ApiClient.toJsonBody(jObjRequestUrl))
                    .enqueue(new Callback<TripStatusResponse>() {
                        @Override
                        public void onFailure(Call<TripStatusResponse> call, Throwable t) {
                            AppLogger.handleException(TimedTripMonitor.class.getSimpleName(), t);
                        }

                        @Override
                        public void onResponse(Call<TripStatusResponse> call, Response<TripStatusResponse> response) {
                            // Poll replies can arrive after the fragment is detached, so they are
                            // ignored unless it is still added.
                            if (isAdded()) {
                                if (ResponseHandler.getInstance().checkResponse(response)) {
                                    if (response.body().isSuccess()) {
                                        if (response.body().getTrip().getIsTip() &&
                                                response.body().getTrip().getIsProviderStatus() == 9 &&
                                                response.body().getTrip().getIsTipSubmitted() && response.body().getTrip().getPaymentMode() == 1) {
                                            activity.onTipSubmitted();
                                            activity.stopTripStatusCheck();
                                            fetchInvoice();
                                        } else if (response.body().getTrip().getIsTip() &&
                                                response.body().getTrip().getIsProviderStatus() == 9 &&
                                                !response.body().getTrip().getIsTipSubmitted() && response.body().getTrip().getPaymentMode() == 1) {

                                        }
                                    }
                                }
                            }
                        }
                    });
        } catch (JSONException e) {
            AppLogger.handleException("trip_fragment", e);
        }
    }

    /**
     * Dismisses only when both the dialog and its progress view exist, which happens only after
     * showProgressDialog has built them. Any exception from dismiss is logged rather than thrown.
     */
    public void dismissProgressDialog() {
        try {
            if (progressDialog != null && progressView != null) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            AppLogger.handleException(tag, e);
        }
    }

    /**
     * The context must be an AppCompatActivity, or the cast throws. Nothing is shown while that
     * activity is finishing, and a call while the dialog is already showing returns early so
     * spinners do not stack. The dialog has no title, a transparent background, no dimming and
     * full height, and cannot be cancelled.
     */
    public void showProgressDialog(final Context context) {
        if (!((AppCompatActivity) context).isFinishing()) {
            if (progressDialog != null && progressDialog.isShowing()) {
                return;
            }
            progressDialog = new Dialog(context);
            progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            progressDialog.setContentView(R.layout.circuler_progerss_bar_two);
            progressDialog.getWindow().setBackgroundDrawable(
                    new ColorDrawable(Color.TRANSPARENT));
            progressView = progressDialog
                    .findViewById(R.id.ivProgressBarTwo);
            // The listener only logs animation events.
            progressView.addListener(new EmptyListener() {

                @Override
                public void onReset() {
                    Log.d("CPV", "onAnimationReset");
                }

                @Override
                public void onProgressChanged(float progress) {
                    Log.d("CPV", "onProgressUpdate: " + progress);
                }

                @Override
                public void onScaleChanged(float scale) {
                    Log.d("CPV", "onProgressUpdateEnd: " + scale);
                }

                @Override
                public void onEnabledChanged(boolean enabled) {
                    Log.d("CPV", "onModeChanged: " + (enabled ? "indeterminate" : "determinate"));
                }
            });
            progressView.startAnimation();
            progressDialog.setCancelable(false);
            WindowManager.LayoutParams layoutParams = progressDialog.getWindow()
                    .getAttributes();
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            progressDialog.getWindow().setAttributes(layoutParams);
            progressDialog.getWindow().setDimAmount(0.0f);
            progressDialog.show();
        }
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onStart() {
        super.onStart();
        activity.setTipCheckListener(this);
        activity.startTripStatusCheck();
    }

    @Override
    public void onStop() {
        super.onStop();
        activity.stopTripStatusCheck();
    }

}
