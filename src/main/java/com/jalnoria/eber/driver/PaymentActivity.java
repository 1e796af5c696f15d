/*
 * Shows the driver's saved cards and wallet balance, and lets the driver add or delete cards,
 * choose a default card and top up the wallet through Stripe. onCreate binds the views and builds
 * the card list and gateway spinner around shared lists. loadCards then fills those lists and the
 * balance from one server response, and initStripe prepares the Stripe client. A top-up runs in
 * order: onClick checks the amount, payWalletAmount gets a payment intent from the server, Stripe
 * confirms it, onActivityResult receives the outcome, and addWalletByPaymentIntent credits the
 * wallet. The cards list, selectedCard and selectedCardIndex are shared by the adapter callbacks
 * and the network callbacks.
 */
package com.jalnoria.eber.driver;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnoria.eber.driver.adapter.CardListAdapter;
import com.jalnoria.eber.driver.adapter.PaymentGatewayAdapter;
import com.jalnoria.eber.driver.components.ConfirmDialog;
import com.jalnoria.eber.driver.components.MyFontButton;
import com.jalnoria.eber.driver.components.MyFontEdittextView;
import com.jalnoria.eber.driver.components.MyFontTextView;
import com.jalnoria.eber.driver.components.MyTitleFontTextView;
import com.jalnoria.eber.driver.models.datamodels.Card;
import com.jalnoria.eber.driver.models.datamodels.PaymentGateway;
import com.jalnoria.eber.driver.models.responsemodels.AddWalletResponse;
import com.jalnoria.eber.driver.models.responsemodels.CardsResponse;
import com.jalnoria.eber.driver.models.responsemodels.IsSuccessResponse;
import com.jalnoria.eber.driver.api.ApiClient;
import com.jalnoria.eber.driver.api.ApiService;
import com.jalnoria.eber.driver.utils.AppLogger;
import com.jalnoria.eber.driver.utils.AppUtils;
import com.gotaxi.drivers.R;
import com.stripe.android.ApiResultCallback;
import com.stripe.android.PaymentAuthConfig;
import com.stripe.android.PaymentConfiguration;
import com.stripe.android.PaymentIntentResult;
import com.stripe.android.Stripe;
import com.stripe.android.model.ConfirmPaymentIntentParams;
import com.stripe.android.model.PaymentIntent;
import com.stripe.android.model.StripeIntent;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentActivity extends BaseActivity {
    private RecyclerView cardRecyclerView;
    private CardListAdapter cardAdapter;
    private LinearLayoutManager layoutManager;
    /**
     * The same list instance is handed to CardListAdapter, so it is only ever changed in place
     * (clear, addAll, remove); replacing it would leave the adapter showing the old list.
     */
    private ArrayList<Card> cards;
    /**
     * The card a top-up is made against. It is set only by selectCard and is null until a card
     * flagged as default is loaded, or after that card is deleted; onClick refuses a top-up while
     * it is null.
     */
    private Card selectedCard;
    private Spinner gatewaySpinner;
    /**
     * Shared with PaymentGatewayAdapter in the same way as cards, so loadCards refills it in
     * place.
     */
    private ArrayList<PaymentGateway> paymentGateways;
    private PaymentGatewayAdapter gatewayAdapter;
    /**
     * Position of the card being made default. Callers assign it before calling setDefaultCard
     * because that request's success callback reads it to decide which card to flag.
     */
    private int selectedCardIndex = 0;
    private MyTitleFontTextView noItemText;
    private MyFontButton addCardButton, walletHistoryButton;
    private MyFontTextView submitWalletButton, walletAmountText;
    private MyFontEdittextView walletAmountInput;
    private LinearLayout submitWalletLayout, addButtonLayout;
    /**
     * When true, a successful setDefaultCard closes the screen through onBackPressed.
     */
    private boolean finishAfterSelect = false;
    /**
     * Built in initStripe; used by payWalletAmount's callback to confirm the payment and by
     * onActivityResult to read its outcome.
     */
    private Stripe stripe;

    /**
     * Stores the card and redraws every row, so the list reflects the new selection wherever it
     * was before.
     */
    private void selectCard(int position) {
        selectedCard = cards.get(position);
        cardAdapter.notifyDataSetChanged();
    }

    /**
     * Exactly one of the empty-state text and the card list is shown at a time.
     */
    private void setCardsVisible(boolean isVisible) {
        if (isVisible) {
            noItemText.setVisibility(View.GONE);
            cardRecyclerView.setVisibility(View.VISIBLE);
        } else {
            noItemText.setVisibility(View.VISIBLE);
            cardRecyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Switches the wallet row between entry mode and display mode. The same button reads submit or
     * add, and onClick and onBackPressed choose what to do from whether submitWalletLayout is
     * visible.
     */
    private void setWalletSubmitVisible(boolean isVisible) {
        if (isVisible) {
            submitWalletLayout.setVisibility(View.VISIBLE);
            // Clearing on open keeps an earlier amount from being submitted again by accident.
            walletAmountInput.getText().clear();
            walletAmountInput.requestFocus();
            walletAmountText.setVisibility(View.GONE);
            submitWalletButton.setText(R.string.text_submit);
        } else {
            submitWalletLayout.setVisibility(View.GONE);
            walletAmountText.setVisibility(View.VISIBLE);
            submitWalletButton.setText(R.string.text_add);
        }
    }

    /**
     * Last step of a top-up, called from onActivityResult only when Stripe reports the intent as
     * Succeeded. The server is given the payment intent id so it can credit the wallet; the reply
     * carries the new balance, which is shown before the row returns to display mode.
     */
    private void addWalletByPaymentIntent(String paymentIntentId) {
        AppUtils.showProgressDialog(this, "", false, null);

        JSONObject jAddWallet = new JSONObject();
        try {
            jAddWallet.put("type", 11);
            jAddWallet.put("payment_intent_id", paymentIntentId);
            jAddWallet.put("user_id", preferenceHelper.getProviderId());
            jAddWallet.put("token", preferenceHelper.getSessionToken());

            ApiClient.getRetrofit().create(ApiService.class)
                    .addWalletAmount(ApiClient.toJsonBody(jAddWallet))
                    .enqueue(new Callback<AddWalletResponse>() {
                        @Override
                        public void onFailure(Call<AddWalletResponse> call, Throwable t) {
                            AppUtils.hideProgressDialog();
                            AppLogger.handleException(PaymentActivity.class.getSimpleName(), t);
                        }

                        @Override
                        public void onResponse(Call<AddWalletResponse> call, Response<AddWalletResponse> response) {
                            if (responseHandler.checkResponse(response)) {
                                if (response.body().isSuccess()) {
                                    AppUtils.hideProgressDialog();
                                    // The balance is formatted with the shared priceFormat, then
                                    // followed by a space and the wallet currency code, matching
                                    // how loadCards writes it.
                                    walletAmountText.setText(responseHandler.priceFormat.format(response.body().getWallet()) + " " + response.body().getWalletCurrencyCode());
                                    setWalletSubmitVisible(false);
                                    AppUtils.showMessageToast(response.body().getMessage(), PaymentActivity.this);

                                } else {
                                    AppUtils.hideProgressDialog();
                                    AppUtils.showErrorToast(response.body().getErrorCode(), PaymentActivity.this);
                                }
                            }
                        }
                    });
        } catch (JSONException e) {
            // A JSON error is only logged and no request is sent.
            AppLogger.handleException("ViewPaymentActivity", e);
        }
    }

    /**
     * First network step of a top-up. The server answers with a payment method id and a client
     * secret for a Stripe payment intent covering the amount, and both are needed to confirm it.
     */
    private void payWalletAmount(double walletAmount) {
        AppUtils.showProgressDialog(this, "", false, null);

        JSONObject jAddWallet = new JSONObject();
        try {
            jAddWallet.put("type", 11);
            jAddWallet.put("amount", walletAmount);
            jAddWallet.put("user_id", preferenceHelper.getProviderId());
            jAddWallet.put("token", preferenceHelper.getSessionToken());

            ApiClient.getRetrofit().create(ApiService.class)
                    .getStripePaymentIntent(ApiClient.toJsonBody(jAddWallet))
                    .enqueue(new Callback<CardsResponse>() {
                        @Override
                        public void onFailure(Call<CardsResponse> call, Throwable t) {
                            AppUtils.hideProgressDialog();
                            AppLogger.handleException(PaymentActivity.class.getSimpleName(), t);
                        }

                        @Override
                        public void onResponse(Call<CardsResponse> call, Response<CardsResponse> response) {
                            if (responseHandler.checkResponse(response)) {
                                if (response.body().isSuccess()) {
                                    // On success the progress dialog stays open; the branches of
                                    // the Stripe result callback in onActivityResult, or
                                    // addWalletByPaymentIntent after it, close it.
                                    ConfirmPaymentIntentParams confirmParams = ConfirmPaymentIntentParams
                                            .createWithPaymentMethodId(response.body().getPaymentMethod(), response.body().getClientSecret());
                                    // Stripe may show its own authentication screen here, and the
                                    // outcome comes back through onActivityResult, not through
                                    // this callback.
                                    stripe.confirmPayment(PaymentActivity.this, confirmParams);

                                } else {
                                    AppUtils.hideProgressDialog();
                                    // A server-provided error text is preferred; the mapped
                                    // error-code toast is used only when that text is empty.
                                    if (!TextUtils.isEmpty(response.body().getError())) {
                                        AppUtils.showToast(response.body().getError(), PaymentActivity.this);
                                    } else {
                                        AppUtils.showErrorToast(response.body().getErrorCode(), PaymentActivity.this);
                                    }
                                }
                            }
                        }
                    });
        } catch (JSONException e) {
            AppLogger.handleException("ViewPaymentActivity", e);
        }
    }

    /**
     * Deletes the card at this list position on the server, then removes it locally only after the
     * server confirms.
     */
    private void deleteCard(int indexOfCard) {
        AppUtils.showProgressDialog(this, getResources().getString(R.string.msg_waiting_for_delete_card), false, null);

        JSONObject jDeleteCard = new JSONObject();
        try {
            jDeleteCard.put("type", 11);
            jDeleteCard.put("card_id", cards.get(indexOfCard).getId());
            jDeleteCard.put("token", preferenceHelper.getSessionToken());
            jDeleteCard.put("user_id", preferenceHelper.getProviderId());

            ApiClient.getRetrofit().create(ApiService.class)
                    .deleteCard(ApiClient.toJsonBody(jDeleteCard))
                    .enqueue(new Callback<IsSuccessResponse>() {
                        @Override
                        public void onFailure(Call<IsSuccessResponse> call, Throwable t) {
                            AppUtils.hideProgressDialog();
                            AppLogger.handleException(PaymentActivity.class.getSimpleName(), t);
                        }

                        @Override
                        public void onResponse(Call<IsSuccessResponse> call, Response<IsSuccessResponse> response) {
                            if (responseHandler.checkResponse(response)) {
                                if (response.body().isSuccess()) {
                                    // The default flag is read before removal, because afterwards
                                    // the index points at a different card or past the end of the
                                    // list.
                                    boolean isDefaultDeleted = cards.get(indexOfCard).getIsDefault() == 1;
                                    // remove returns the deleted card. Comparing it by identity
                                    // with selectedCard makes sure a top-up can never go through a
                                    // card that no longer exists.
                                    if (cards.remove(indexOfCard) == selectedCard) {
                                        selectedCard = null;
                                    }
                                    // Only the removed row is updated, so the rest of the list
                                    // keeps its state.
                                    cardAdapter.notifyItemRemoved(indexOfCard);
                                    setCardsVisible(!cards.isEmpty());
                                    AppUtils.hideProgressDialog();
                                    // If the default card was deleted and others remain, the new
                                    // first card is made default on the server. For example,
                                    // deleting the default card at index 2 of three leaves two
                                    // cards, and index 0 becomes default. selectedCardIndex is set
                                    // first because setDefaultCard's callback reads it.
                                    if (isDefaultDeleted && !cards.isEmpty()) {
                                        selectedCardIndex = 0;
                                        setDefaultCard(cards.get(selectedCardIndex).getId());
                                    }

                                } else {
                                    AppUtils.hideProgressDialog();
                                    // 464: a payment is still pending for this card
                                    if (response.body().getErrorCode() == 464) {
                                        showPaymentPendingDialog();
                                    } else {
                                        AppUtils.showErrorToast(response.body().getErrorCode(), PaymentActivity.this);
                                    }
                                }
                            }
                        }
                    });
        } catch (JSONException e) {
            AppLogger.handleException("ViewPaymentActivity", e);
        }
    }

    /**
     * Fetches the cards, payment gateways and wallet balance in one request and refreshes all
     * three views from the reply.
     */
    private void loadCards() {
        AppUtils.showProgressDialog(this, getResources().getString(R.string.msg_waiting_for_getting_credit_cards), false, null);

        JSONObject jLoadCard = new JSONObject();
        try {
            jLoadCard.put("type", 11);
            jLoadCard.put("user_id", preferenceHelper.getProviderId());
            jLoadCard.put("token", preferenceHelper.getSessionToken());

            ApiClient.getRetrofit().create(ApiService.class)
                    .getCards(ApiClient.toJsonBody(jLoadCard))
                    .enqueue(new Callback<CardsResponse>() {
                        @Override
                        public void onFailure(Call<CardsResponse> call, Throwable t) {
                            AppUtils.hideProgressDialog();
                            AppLogger.handleException(PaymentActivity.class.getSimpleName(), t);
                        }

                        @Override
                        public void onResponse(Call<CardsResponse> call, Response<CardsResponse> response) {
                            if (responseHandler.checkResponse(response)) {
                                CardsResponse cardsResponse = response.body();
                                if (cardsResponse.isSuccess()) {
                                    // Clearing and refilling keeps the list instances the adapters
                                    // already hold.
                                    cards.clear();
                                    cards.addAll(cardsResponse.getCard());
                                    cardAdapter.notifyDataSetChanged();
                                    paymentGateways.clear();
                                    paymentGateways.addAll(cardsResponse.getPaymentGateway());
                                    gatewayAdapter.notifyDataSetChanged();

                                    walletAmountText.setText(responseHandler.priceFormat.format(cardsResponse.getWallet())
                                            + " " + cardsResponse.getWalletCurrencyCode());

                                    int size = cards.size();

                                    if (size > 0) {
                                        setCardsVisible(true);
                                        // Selects the first card flagged as default. If no card is
                                        // flagged, selectedCard keeps what it held before, which
                                        // is null on the first load.
                                        for (int i = 0; i < size; i++) {
                                            if (1 == cards.get(i).getIsDefault()) {
                                                selectCard(i);
                                                break;
                                            }
                                        }
                                    } else {
                                        setCardsVisible(false);
                                    }
                                }
                                // Closed for both success and isSuccess false (checkResponse
                                // closes it on a rejected response, onFailure when the call fails).
                                AppUtils.hideProgressDialog();
                            }
                        }
                    });
        } catch (JSONException e) {
            AppLogger.handleException("ViewPaymentActivity", e);
        }
    }

    /**
     * Opens wallet history with a slide-in-from-right transition; onBackPressed plays the reverse
     * slide when leaving.
     */
    private void openWalletHistory() {
        startActivity(new Intent(this, WalletHistoryActivity.class));
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * The anonymous adapter subclass routes row events back here: delete asks for confirmation
     * first, and tapping a card makes it the default on the server. onCreate creates cards before
     * calling this, since the adapter takes that list.
     */
    private void setupCardList() {
        layoutManager = new LinearLayoutManager(this);
        cardRecyclerView = (RecyclerView) findViewById(R.id.card_recycler_view);
        // Tells the RecyclerView that changes to its items do not change its own size, so it skips
        // relayout on updates.
        cardRecyclerView.setHasFixedSize(true);
        cardRecyclerView.setLayoutManager(layoutManager);


        cardAdapter = new CardListAdapter(PaymentActivity.this, cards) {
            @Override
            public void onDeleteCard(int position) {
                confirmDeleteCard(position);
            }

            @Override
            public void onCardSelected(int position) {
                // The position is stored before the request because setDefaultCard's response
                // callback reads selectedCardIndex, not this argument.
                selectedCardIndex = position;
                setDefaultCard(cards.get(position).getId());
            }
        };
        cardRecyclerView.setAdapter(cardAdapter);

    }

    /**
     * Binds an empty gateway list to the spinner; loadCards fills it later and notifies the
     * adapter.
     */
    private void setupGatewaySpinner() {
        paymentGateways = new ArrayList<>();
        gatewayAdapter = new PaymentGatewayAdapter(this, paymentGateways);
        gatewaySpinner.setAdapter(gatewayAdapter);
        gatewaySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Sets the 3DS2 authentication timeout and default UI, initializes Stripe's configuration with
     * the publishable key kept in preferences, and builds the Stripe client from that
     * configuration. It has to run before any top-up, because payWalletAmount's callback and
     * onActivityResult both use stripe.
     */
    private void initStripe() {
        PaymentAuthConfig.Stripe3ds2UiCustomization config = new PaymentAuthConfig.Stripe3ds2UiCustomization.Builder().build();
        PaymentAuthConfig.init(new PaymentAuthConfig.Builder().set3ds2Config(new PaymentAuthConfig.Stripe3ds2Config.Builder().setTimeout(5).setUiCustomization(config).build()).build());
        PaymentConfiguration.init(this, preferenceHelper.getStripePublishableKey());
        stripe = new Stripe(this, PaymentConfiguration.getInstance(this).getPublishableKey());
    }

    /**
     * The toolbar back arrow behaves like the device back button, including collapsing the amount
     * entry first.
     */
    @Override
    public void goWithBackArrow() {
        onBackPressed();
    }

    @Override
    public void onNetworkStatusChanged(boolean isConnected) {
        if (isConnected) {
            closeInternetDialog();
        } else {
            openInternetDialog();
        }
    }

    @Override
    public void onAdminApproved() {
        goWithAdminApproved();
    }

    @Override
    public void onGpsStatusChanged(boolean isEnabled) {
        if (isEnabled) {
            closeGpsDialog();
        } else {
            openGpsDialog();
        }
    }

    @Override
    public void onAdminDeclined() {
        goWithAdminDecline();
    }

    /**
     * The card is deleted only after the driver confirms; the position is captured when the dialog
     * opens.
     */
    private void confirmDeleteCard(final int position) {
        new ConfirmDialog(this, getResources().getString(R.string.text_delete_card), getResources().getString(R.string.msg_are_you_sure), getResources().getString(R.string.text_ok), getResources().getString(R.string.text_cancel)) {
            @Override
            public void onYesClicked() {
                deleteCard(position);
                dismiss();
            }

            @Override
            public void onNoClicked() {
                dismiss();
            }
        }.show();
    }

    /**
     * Shown when the server refuses a card deletion with the pending-payment code. The confirm
     * button closes the dialog and starts an email to the contact address stored in preferences.
     */
    private void showPaymentPendingDialog() {
        new ConfirmDialog(this, getResources().getString(R.string.text_payment_pending),
                getResources().getString(R.string.error_code_464), getResources()
                .getString(R.string.text_email), getResources().getString(R.string.text_cancel)) {
            @Override
            public void onYesClicked() {
                this.dismiss();
                contactUsWithEmail(preferenceHelper.getContactUsEmail());
            }

            @Override
            public void onNoClicked() {
                this.dismiss();
            }
        }.show();

    }

    /**
     * Makes the card the default on the server. On success, the local flags are set to match:
     * every card is cleared, then only the card at selectedCardIndex is flagged and selected. For
     * example, choosing position 1 of three cards leaves the flags as 0, 1, 0.
     */
    private void setDefaultCard(String cardId) {
        AppUtils.showProgressDialog(this, getResources().getString(R.string.msg_loading), false, null);

        JSONObject jSetDefaultCard = new JSONObject();
        try {
            jSetDefaultCard.put("type", 11);
            jSetDefaultCard.put("user_id", preferenceHelper.getProviderId());
            jSetDefaultCard.put("card_id", cardId);
            jSetDefaultCard.put("token", preferenceHelper.getSessionToken());

            ApiClient.getRetrofit().create(ApiService.class)
                    .selectCard(ApiClient.toJsonBody(jSetDefaultCard))
                    .enqueue(new Callback<IsSuccessResponse>() {
                        @Override
                        public void onFailure(Call<IsSuccessResponse> call, Throwable t) {
                            AppUtils.hideProgressDialog();
                            AppLogger.handleException(PaymentActivity.class.getSimpleName(), t);
                        }

                        @Override
                        public void onResponse(Call<IsSuccessResponse> call, Response<IsSuccessResponse> response) {
                            if (responseHandler.checkResponse(response)) {
                                if (response.body().isSuccess()) {
                                    for (Card card : cards) {
                                        card.setIsDefault(0);
                                    }
                                    cards.get(selectedCardIndex).setIsDefault(1);
                                    selectCard(selectedCardIndex);
                                    if (finishAfterSelect) {
                                        onBackPressed();
                                    }
                                } else {
                                    AppUtils.showErrorToast(response.body().getErrorCode(), PaymentActivity.this);
                                }
                            }
                            // Reached for every response, so the dialog also closes when the
                            // server rejects the change.
                            AppUtils.hideProgressDialog();
                        }
                    });
        } catch (JSONException e) {
            AppLogger.handleException("ViewPaymentActivity", e);
        }
    }

    /**
     * Handles two kinds of result. Request code 33 comes from the add-card screen started in
     * onClick, and a successful add reloads the card list. Every result is also passed to Stripe,
     * which acts only on the results of its own payment confirmation.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 33 && resultCode == RESULT_OK) {
            loadCards();
        }

        stripe.onPaymentResult(requestCode, data, new ApiResultCallback<PaymentIntentResult>() {
            @Override
            public void onSuccess(PaymentIntentResult result) {
                PaymentIntent intent = result.getIntent();
                StripeIntent.Status status = intent.getStatus();
                // Only a Succeeded intent goes on to credit the wallet; the Canceled, Processing
                // and RequiresPaymentMethod branches close the progress dialog and explain why
                // with a toast.
                if (status == StripeIntent.Status.Succeeded) {
                    addWalletByPaymentIntent(intent.getId());
                } else if (status == StripeIntent.Status.Canceled) {
                    AppUtils.hideProgressDialog();
                    AppUtils.showToast(getString(R.string.error_payment_cancel), PaymentActivity.this);
                } else if (status == StripeIntent.Status.Processing) {
                    AppUtils.hideProgressDialog();
                    AppUtils.showToast(getString(R.string.error_payment_processing), PaymentActivity.this);
                } else if (status == StripeIntent.Status.RequiresPaymentMethod) {
                    AppUtils.hideProgressDialog();
                    AppUtils.showToast(getString(R.string.error_payment_auth), PaymentActivity.this);
                }
            }

            @Override
            public void onError(Exception e) {
                // An error in reading the payment result closes the progress dialog and shows the
                // exception message.
                AppUtils.hideProgressDialog();
                AppUtils.showToast(e.getMessage(), PaymentActivity.this);
            }
        });
    }

    /**
     * The first back press leaves amount entry mode, and a later one closes the screen with a
     * slide-out transition. setDefaultCard and goWithBackArrow go through here as well.
     */
    @Override
    public void onBackPressed() {
        if (submitWalletLayout.getVisibility() == View.VISIBLE) {
            setWalletSubmitVisible(false);

        } else {
            super.onBackPressed();
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnAddCard:
                // Request code 33 is the value onActivityResult checks before it reloads the
                // cards.
                startActivityForResult(new Intent(this, AddCardActivity.class), 33);
                break;
            case R.id.btnWalletHistory:
                openWalletHistory();
                break;
            case R.id.tvSubmitWalletAmount:
                // The same button has two roles: while the entry row is hidden it opens the row,
                // and while it is visible it submits the amount.
                if (submitWalletLayout.getVisibility() == View.VISIBLE) {
                    hideKeyBoard();
                    try {
                        // A top-up is refused until a card is selected, and a card is selected
                        // only when one flagged as default has been loaded or chosen.
                        if (selectedCard != null) {
                            // Empty input and the exact text "0" are turned away here. Other text
                            // that is not a number makes parseDouble throw, and the catch below
                            // shows the same message. For example, "12.5" calls
                            // payWalletAmount(12.5), while "abc" ends in the catch.
                            if (!TextUtils.isEmpty(walletAmountInput.getText().toString()) && !TextUtils.equals(walletAmountInput.getText().toString(), "0")) {
                                payWalletAmount(Double.parseDouble(walletAmountInput.getText().toString()));
                            } else {
                                AppUtils.showToast(getResources().getString(R.string.msg_plz_enter_valid), PaymentActivity.this);
                            }
                        } else {
                            AppUtils.showToast(getResources().getString(R.string.msg_plz_add_credit_card), PaymentActivity.this);
                        }

                    } catch (NumberFormatException e) {
                        AppUtils.showToast(getResources().getString(R.string.msg_plz_enter_valid), PaymentActivity.this);
                    }
                } else {
                    setWalletSubmitVisible(true);
                }
                break;
        }
    }

    /**
     * Views are bound before the list and spinner are set up, and cards is created before
     * setupCardList because the adapter takes that list. loadCards runs after both adapters exist,
     * because its callback notifies them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);
        initToolBar();
        setTitleOnToolBar(getResources().getString(R.string.text_payments));
        setToolbarBackgroundAndElevation(false, R.color.color_white, R.dimen.toolbar_elevation);

        noItemText = (MyTitleFontTextView) findViewById(R.id.tvNoItem);
        addCardButton = (MyFontButton) findViewById(R.id.btnAddCard);
        addCardButton.setOnClickListener(this);

        walletAmountText = (MyFontTextView) findViewById(R.id.tvWalletAmount);
        submitWalletButton = (MyFontTextView) findViewById(R.id.tvSubmitWalletAmount);
        submitWalletButton.setOnClickListener(this);
        submitWalletLayout = (LinearLayout) findViewById(R.id.llSubmitWalletAmount);
        walletAmountInput = (MyFontEdittextView) findViewById(R.id.etWalletAmount);

        gatewaySpinner = (Spinner) findViewById(R.id.spinnerPaymentGateWay);

        walletHistoryButton = (MyFontButton) findViewById(R.id.btnWalletHistory);
        addButtonLayout = (LinearLayout) findViewById(R.id.llAddButton);

        walletHistoryButton.setOnClickListener(this);

        cards = new ArrayList<>();
        setupCardList();
        setupGatewaySpinner();

        // This request runs before initStripe; Stripe is needed only once the driver starts a
        // top-up.
        loadCards();
        initStripe();

    }

    @Override
    protected void onResume() {
        // The connectivity and admin-approval listeners are registered again on every resume, so
        // this screen receives those callbacks while it is in front.
        super.onResume();
        setConnectivityListener(this);
        setAdminApprovedListener(this);
    }
}
