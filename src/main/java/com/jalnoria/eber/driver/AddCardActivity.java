/*
 * Collects a card number, expiry month, expiry year and CVC, and checks only their shape before
 * running a three-step chain. First a server call returns a set-up intent with a client secret.
 * Stripe then confirms that intent with the card, and its result arrives in onActivityResult. Only
 * a Succeeded result leads to a second server call, which stores the payment method id Stripe
 * attached to the intent. One progress dialog, shown in setUpCard, stays up across the steps and
 * is hidden where the chain stops. A stored card finishes the activity with RESULT_OK for
 * whichever screen started it.
 */
package com.jalnoria.eber.driver;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.gotaxi.drivers.R;
import com.jalnoria.eber.driver.api.ApiClient;
import com.jalnoria.eber.driver.api.ApiService;
import com.jalnoria.eber.driver.components.MyFontEdittextView;
import com.jalnoria.eber.driver.models.responsemodels.CardsResponse;
import com.jalnoria.eber.driver.models.responsemodels.IsSuccessResponse;
import com.jalnoria.eber.driver.utils.AppLogger;
import com.jalnoria.eber.driver.utils.AppUtils;
import com.stripe.android.ApiResultCallback;
import com.stripe.android.SetupIntentResult;
import com.stripe.android.Stripe;
import com.stripe.android.model.ConfirmSetupIntentParams;
import com.stripe.android.model.PaymentMethodCreateParams;
import com.stripe.android.model.StripeIntent;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The card form. The card is set up with Stripe on a set-up intent from the server, and the
 * payment method Stripe saved is then stored with the server; PaymentActivity gets RESULT_OK.
 */
public class AddCardActivity extends BaseActivity {
    /**
     * The four fields are read twice: in onClick for validation, and again inside the set-up
     * callback when the Stripe card params are built. The card therefore holds the field values as
     * they are when the server answers, not a copy taken at the click.
     */
    private MyFontEdittextView cardNumberInput, expiryMonthInput, expiryYearInput, cvcInput;
    /**
     * Built in onCreate with the publishable key from preferences. The same instance confirms the
     * set-up intent in setUpCard and later decodes its outcome in onActivityResult.
     */
    private Stripe stripe;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_card);
        initToolBar();
        setTitleOnToolBar(getResources().getString(R.string.text_add_card));
        cardNumberInput = (MyFontEdittextView) findViewById(R.id.etCardNumber);
        expiryMonthInput = (MyFontEdittextView) findViewById(R.id.etCardExpiryMonth);
        expiryYearInput = (MyFontEdittextView) findViewById(R.id.etCardExpiryYear);
        cvcInput = (MyFontEdittextView) findViewById(R.id.etCardCvc);
        findViewById(R.id.btnSaveCard).setOnClickListener(this);
        stripe = new Stripe(this, preferenceHelper.getStripePublishableKey());
    }

    @Override
    public void onClick(View v) {
        // Only the save button has this listener here, so any other id falls through and nothing
        // happens.
        if (v.getId() == R.id.btnSaveCard) {
            hideKeyBoard();
            // The number and CVC only need to be non-empty. The month must be one or two digits
            // and the year two to four digits. For example, month "7" with year "27" passes, while
            // month "007" or year "2" shows the toast. Digits-only values also let Integer.valueOf
            // in the callback parse them without a NumberFormatException.
            if (TextUtils.isEmpty(cardNumberInput.getText()) || TextUtils.isEmpty(cvcInput.getText())
                    || !expiryMonthInput.getText().toString().matches("\\d{1,2}")
                    || !expiryYearInput.getText().toString().matches("\\d{2,4}")) {
                AppUtils.showToast(getResources().getString(R.string.msg_enter_card_details), this);
            } else {
                setUpCard();
            }
        }
    }

    /**
     * Asks the server for a set-up intent and confirms it with the card; the result comes back
     * through onActivityResult.
     */
    private void setUpCard() {
        // The dialog is not cancellable and is not hidden here. Later branches hide it: a failed
        // call, a refusal, a Stripe error, an unsuccessful status, or the add-card answer.
        AppUtils.showProgressDialog(this, getResources().getString(R.string.msg_waiting_for_add_card), false, null);

        // Identifies the driver by provider id and session token. addCard sends the same three
        // fields plus the payment method id.
        JSONObject jSetupIntent = new JSONObject();
        try {
            jSetupIntent.put("type", 11);
            jSetupIntent.put("user_id", preferenceHelper.getProviderId());
            jSetupIntent.put("token", preferenceHelper.getSessionToken());

            ApiClient.getRetrofit().create(ApiService.class)
                    .getStripeAddCardIntent(ApiClient.toJsonBody(jSetupIntent))
                    .enqueue(new Callback<CardsResponse>() {
                        @Override
                        public void onFailure(Call<CardsResponse> call, Throwable t) {
                            AppUtils.hideProgressDialog();
                            AppLogger.handleException(AddCardActivity.class.getSimpleName(), t);
                        }

                        @Override
                        public void onResponse(Call<CardsResponse> call, Response<CardsResponse> response) {
                            if (responseHandler.checkResponse(response)) {
                                // Only a successful body carries a client secret. The card params
                                // are built from the current field text and handed with that
                                // secret to Stripe.
                                if (response.body().isSuccess()) {
                                    PaymentMethodCreateParams.Card card = new PaymentMethodCreateParams.Card.Builder()
                                            .setNumber(cardNumberInput.getText().toString())
                                            .setExpiryMonth(Integer.valueOf(expiryMonthInput.getText().toString()))
                                            .setExpiryYear(Integer.valueOf(expiryYearInput.getText().toString()))
                                            .setCvc(cvcInput.getText().toString()).build();
                                    // Passing the activity makes Stripe deliver the confirmation
                                    // outcome to onActivityResult rather than to a callback here.
                                    // The progress dialog therefore stays up until then.
                                    stripe.confirmSetupIntent(AddCardActivity.this, ConfirmSetupIntentParams
                                            .create(PaymentMethodCreateParams.create(card), response.body().getClientSecret()));
                                } else {
                                    // A refusal ends the chain before Stripe is involved, so the
                                    // dialog is hidden and the server's error code is shown.
                                    AppUtils.hideProgressDialog();
                                    AppUtils.showErrorToast(response.body().getErrorCode(), AddCardActivity.this);
                                }
                            }
                        }
                    });
        } catch (JSONException e) {
            AppLogger.handleException(TAG, e);
        }
    }

    /**
     * The last step of the chain, reached only from onActivityResult after Stripe reports the
     * intent Succeeded. The progress dialog from setUpCard is still showing when this runs.
     */
    private void addCard(String paymentMethodId) {
        JSONObject jAddCard = new JSONObject();
        try {
            jAddCard.put("type", 11);
            jAddCard.put("user_id", preferenceHelper.getProviderId());
            jAddCard.put("token", preferenceHelper.getSessionToken());
            jAddCard.put("payment_method", paymentMethodId);

            ApiClient.getRetrofit().create(ApiService.class)
                    .addCard(ApiClient.toJsonBody(jAddCard))
                    .enqueue(new Callback<IsSuccessResponse>() {
                        @Override
                        public void onFailure(Call<IsSuccessResponse> call, Throwable t) {
                            AppUtils.hideProgressDialog();
                            AppLogger.handleException(AddCardActivity.class.getSimpleName(), t);
                        }

                        @Override
                        public void onResponse(Call<IsSuccessResponse> call, Response<IsSuccessResponse> response) {
                            if (responseHandler.checkResponse(response)) {
                                // Hidden before branching, so neither the success path nor the
                                // error toast leaves the dialog behind.
                                AppUtils.hideProgressDialog();
                                if (response.body().isSuccess()) {
                                    // Only the result code goes back to the starting screen; no
                                    // data Intent is attached.
                                    setResult(RESULT_OK);
                                    finish();
                                } else {
                                    AppUtils.showErrorToast(response.body().getErrorCode(), AddCardActivity.this);
                                }
                            }
                        }
                    });
        } catch (JSONException e) {
            AppLogger.handleException(TAG, e);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Stripe reads the set-up outcome from requestCode and data, then calls exactly one of the
        // two callbacks below.
        stripe.onSetupResult(requestCode, data, new ApiResultCallback<SetupIntentResult>() {
            @Override
            public void onSuccess(SetupIntentResult result) {
                // Only the Succeeded status continues to addCard. Any other status, for example
                // one still waiting on authentication, ends the chain with the
                // payment-authorisation message.
                if (result.getIntent().getStatus() == StripeIntent.Status.Succeeded) {
                    addCard(result.getIntent().getPaymentMethodId());
                } else {
                    AppUtils.hideProgressDialog();
                    AppUtils.showToast(getString(R.string.error_payment_auth), AddCardActivity.this);
                }
            }

            @Override
            public void onError(Exception e) {
                // Stripe's own exception message is shown as it is, and the chain ends here.
                AppUtils.hideProgressDialog();
                AppUtils.showToast(e.getMessage(), AddCardActivity.this);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each resume, after BaseActivity.onResume has registered the receiver. From then
        // on, connectivity and GPS changes open or close the base class's dialogs on this screen.
        setConnectivityListener(this);
    }
}
