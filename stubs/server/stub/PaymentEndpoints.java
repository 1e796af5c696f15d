/*
 * A stand-in for the app's backend (see ApiStubServer): the payment endpoints, on the state's
 * sections from stubs/data/payments.json (cards, payment_gateways, wallet, wallet_history,
 * payment_intents, pending_payment).
 *
 * The payment calls name the driver as user_id (with type 11) instead of provider_id; the session
 * check is the same. Stripe's side is the app's Stripe stand-in: a card's payment method is named
 * "pm_card_<last four>" there, which is where a saved card's last four digits come from, and the
 * app asks for a wallet top-up only after Stripe reported the intent paid.
 *
 * Error codes, besides 451 (ApiStubServer):
 *   464  delete_card while a payment is pending
 *   701  no such card (or no payment method to save)
 *   702  a top-up without a default card to pay with
 *   703  add_wallet_amount for an intent that is unknown or already added
 *   704  a top-up amount that is not above zero
 */
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

final class PaymentEndpoints {

    static final String ERROR_PAYMENT_PENDING = "464";
    static final String ERROR_NO_CARD = "701";
    static final String ERROR_NO_DEFAULT_CARD = "702";
    static final String ERROR_INTENT_NOT_PAYABLE = "703";
    static final String ERROR_AMOUNT = "704";

    /** WalletHistory: wallet_status 1 is an addition; wallet_comment_id 2 is added by card. */
    private static final int WALLET_ADDED = 1;
    private static final int ADDED_BY_CARD = 2;

    private final ApiStubServer server;

    PaymentEndpoints(ApiStubServer server) {
        this.server = server;
    }

    void register(Map<String, ApiStubServer.Endpoint> endpoints) {
        endpoints.put("cards", this::cards);
        endpoints.put("card_selection", this::cardSelection);
        endpoints.put("delete_card", this::deleteCard);
        endpoints.put("get_stripe_add_card_intent", this::getStripeAddCardIntent);
        endpoints.put("addcard", this::addCard);
        endpoints.put("get_stripe_payment_intent", this::getStripePaymentIntent);
        endpoints.put("add_wallet_amount", this::addWalletAmount);
        endpoints.put("get_wallet_history", this::getWalletHistory);
    }

    /** Body {type, user_id, token}: the cards, the payment gateways, the wallet and its currency. */
    private JsonObject cards(ApiStubServer.Request request) {
        if (!validToken(request.body)) {
            return ApiStubServer.failure(ApiStubServer.ERROR_INVALID_TOKEN);
        }
        JsonObject answer = wallet();
        answer.add("card", cardList().deepCopy());
        answer.add("payment_gateway", server.state().get("payment_gateways").deepCopy());
        return answer;
    }

    /** Body {type, user_id, card_id, token}: that card becomes the only default one. */
    private JsonObject cardSelection(ApiStubServer.Request request) {
        if (!validToken(request.body)) {
            return ApiStubServer.failure(ApiStubServer.ERROR_INVALID_TOKEN);
        }
        JsonObject selected = card(ApiStubServer.string(request.body, "card_id"));
        if (selected == null) {
            return ApiStubServer.failure(ERROR_NO_CARD);
        }
        for (JsonElement card : cardList()) {
            card.getAsJsonObject().addProperty("is_default", card == selected ? 1 : 0);
        }
        return ApiStubServer.success();
    }

    /** Body {type, card_id, token, user_id}: removes the card, unless a payment is pending. */
    private JsonObject deleteCard(ApiStubServer.Request request) {
        if (!validToken(request.body)) {
            return ApiStubServer.failure(ApiStubServer.ERROR_INVALID_TOKEN);
        }
        if (server.state().get("pending_payment").getAsBoolean()) {
            return ApiStubServer.failure(ERROR_PAYMENT_PENDING);
        }
        JsonObject card = card(ApiStubServer.string(request.body, "card_id"));
        if (card == null) {
            return ApiStubServer.failure(ERROR_NO_CARD);
        }
        cardList().remove(card);
        return ApiStubServer.success();
    }

    /** Body {type, user_id, token}: the client secret of a new Stripe set-up intent. */
    private JsonObject getStripeAddCardIntent(ApiStubServer.Request request) {
        if (!validToken(request.body)) {
            return ApiStubServer.failure(ApiStubServer.ERROR_INVALID_TOKEN);
        }
        JsonObject answer = ApiStubServer.success();
        answer.addProperty("client_secret", "seti_" + System.nanoTime() + "_secret_stub");
        return answer;
    }

    /**
     * Body {type, user_id, token, payment_method}: saves the card Stripe set up; the first card
     * is the default one.
     */
    private JsonObject addCard(ApiStubServer.Request request) {
        if (!validToken(request.body)) {
            return ApiStubServer.failure(ApiStubServer.ERROR_INVALID_TOKEN);
        }
        String paymentMethod = ApiStubServer.string(request.body, "payment_method");
        if (paymentMethod == null || paymentMethod.length() < 4) {
            return ApiStubServer.failure(ERROR_NO_CARD);
        }
        JsonObject card = new JsonObject();
        card.addProperty("_id", "card_" + System.nanoTime());
        card.addProperty("payment_method", paymentMethod);
        card.addProperty("last_four", paymentMethod.substring(paymentMethod.length() - 4));
        card.addProperty("card_type", "card");
        card.addProperty("is_default", cardList().size() == 0 ? 1 : 0);
        cardList().add(card);
        return ApiStubServer.success();
    }

    /**
     * Body {type, amount, user_id, token}: a payment intent for the amount on the default card;
     * answers the card's payment method and the intent's client secret ("<id>_secret_...").
     */
    private JsonObject getStripePaymentIntent(ApiStubServer.Request request) {
        if (!validToken(request.body)) {
            return ApiStubServer.failure(ApiStubServer.ERROR_INVALID_TOKEN);
        }
        double amount = request.body.get("amount").getAsDouble();
        if (amount <= 0) {
            return ApiStubServer.failure(ERROR_AMOUNT);
        }
        JsonObject defaultCard = null;
        for (JsonElement card : cardList()) {
            if (card.getAsJsonObject().get("is_default").getAsInt() == 1) {
                defaultCard = card.getAsJsonObject();
            }
        }
        if (defaultCard == null) {
            return ApiStubServer.failure(ERROR_NO_DEFAULT_CARD);
        }
        JsonArray intents = server.state().getAsJsonArray("payment_intents");
        JsonObject intent = new JsonObject();
        intent.addProperty("id", "pi_" + (intents.size() + 1));
        intent.addProperty("amount", amount);
        intent.addProperty("added", false);
        intents.add(intent);
        JsonObject answer = ApiStubServer.success();
        answer.add("payment_method", defaultCard.get("payment_method"));
        answer.addProperty("client_secret", intent.get("id").getAsString() + "_secret_stub");
        return answer;
    }

    /**
     * Body {type, payment_intent_id, user_id, token}: adds a paid intent's amount to the wallet,
     * once, with a movement in the wallet history; answers the wallet and its currency.
     */
    private JsonObject addWalletAmount(ApiStubServer.Request request) {
        if (!validToken(request.body)) {
            return ApiStubServer.failure(ApiStubServer.ERROR_INVALID_TOKEN);
        }
        JsonObject intent = null;
        for (JsonElement each : server.state().getAsJsonArray("payment_intents")) {
            if (each.getAsJsonObject().get("id").getAsString().equals(ApiStubServer.string(request.body, "payment_intent_id"))) {
                intent = each.getAsJsonObject();
            }
        }
        if (intent == null || intent.get("added").getAsBoolean()) {
            return ApiStubServer.failure(ERROR_INTENT_NOT_PAYABLE);
        }
        intent.addProperty("added", true);
        double amount = intent.get("amount").getAsDouble();
        server.state().addProperty("wallet", server.state().get("wallet").getAsDouble() + amount);
        JsonArray history = server.state().getAsJsonArray("wallet_history");
        int uniqueId = 0;
        for (JsonElement movement : history) {
            uniqueId = Math.max(uniqueId, movement.getAsJsonObject().get("unique_id").getAsInt());
        }
        SimpleDateFormat utc = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        String currency = ApiStubServer.string(server.provider(), "wallet_currency_code");
        JsonObject movement = new JsonObject();
        movement.addProperty("unique_id", uniqueId + 1);
        movement.addProperty("created_at", utc.format(new Date()));
        movement.addProperty("wallet_status", WALLET_ADDED);
        movement.addProperty("wallet_comment_id", ADDED_BY_CARD);
        movement.addProperty("added_wallet", amount);
        movement.addProperty("from_currency_code", currency);
        movement.addProperty("to_currency_code", currency);
        JsonArray newestFirst = new JsonArray();
        newestFirst.add(movement);
        newestFirst.addAll(history);
        server.state().add("wallet_history", newestFirst);
        JsonObject answer = wallet();
        answer.addProperty(ApiStubServer.MESSAGE, "Added to the wallet");
        return answer;
    }

    /** Body {type, user_id, token}: the wallet's movements, newest first. */
    private JsonObject getWalletHistory(ApiStubServer.Request request) {
        if (!validToken(request.body)) {
            return ApiStubServer.failure(ApiStubServer.ERROR_INVALID_TOKEN);
        }
        JsonObject answer = ApiStubServer.success();
        answer.add("wallet_history", server.state().get("wallet_history").deepCopy());
        return answer;
    }

    // ---- Helpers ----

    /** The session check of ApiStubServer, with the body's user_id as the provider_id. */
    private boolean validToken(JsonObject body) {
        JsonObject asProvider = body.deepCopy();
        asProvider.add(ApiStubServer.PROVIDER_ID, body.get("user_id"));
        return server.validToken(asProvider);
    }

    /** A success answer with the wallet and its currency (CardsResponse, AddWalletResponse). */
    private JsonObject wallet() {
        JsonObject answer = ApiStubServer.success();
        answer.add("wallet", server.state().get("wallet"));
        answer.addProperty("wallet_currency_code", ApiStubServer.string(server.provider(), "wallet_currency_code"));
        return answer;
    }

    private JsonArray cardList() {
        return server.state().getAsJsonArray("cards");
    }

    private JsonObject card(String cardId) {
        for (JsonElement card : cardList()) {
            if (card.getAsJsonObject().get("_id").getAsString().equals(cardId)) {
                return card.getAsJsonObject();
            }
        }
        return null;
    }
}
