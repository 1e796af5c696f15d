/*
 * Part of the stand-in backend (see ApiStubServer): the current trip, from the driver's arrival to
 * the rating of the rider.
 *
 * The current trip is the state's current_trip (trip_id and rider, as the settings hand it out).
 * Its Trip is the record with that _id in scheduled_trips (where a trip is made current) until
 * completetrip prices it and moves it to finished_trips, where trip history and earnings read it.
 * Its steps (is_provider_status): 1 accepted, 4 arrived, 6 started, 9 completed.
 *
 * Pricing, with the city type of trip_service_city_type_id (city_types): the base price covers
 * base_price_distance and base_price_time; beyond them each unit costs price_per_unit_distance
 * and each minute price_for_total_time; the fare is at least min_fare (a fixed-fare trip costs its
 * fixed_price); tax (percent) comes on top, and provider_tax (percent) is the driver's share of
 * the tax. The driver earns provider_profit percent of the total. The distance is the trip's
 * planned one (schedule_total_distance: no route is tracked here), the time the whole minutes
 * since the start. Amounts are whole numbers, as Trip reads them.
 *
 * Payment: pay_payment with a cash_confirmation settles the trip in cash (0: collected, 1: none
 * taken, the rider owes the total); a cash trip without one is collected. A card trip goes through
 * Stripe: pay_payment answers it unpaid, get_stripe_payment_intent (with a trip_id) makes an
 * intent on the rider's card, the app confirms it with Stripe and reports to
 * pay_stripe_intent_payment (confirm_fail 0: paid; 1: failed, and the next pay_payment without a
 * cash confirmation answers 485). provider_submit_invoice needs the trip settled; then
 * providergiverating stores the rating, and the trip is no longer current.
 *
 * Error codes: 485 the card payment failed; 1201 no current trip, or not this trip_id; 1202 the
 * trip is not at the step the request needs; 1203 the trip is not settled (or its invoice not
 * sent) yet.
 */
package stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Map;

final class TripEndpoints {

    static final String ERROR_PAYMENT_FAILED = "485";
    static final String ERROR_NO_TRIP = "1201";
    static final String ERROR_WRONG_STEP = "1202";
    static final String ERROR_NOT_SETTLED = "1203";

    private static final String STATUS = "is_provider_status";
    private static final int ACCEPTED = 1;
    private static final int ARRIVED = 4;
    private static final int STARTED = 6;
    private static final int COMPLETED = 9;
    private static final int CASH = 1;

    /** The amounts and flags a priced trip starts with at zero (Trip's Integer keys). */
    private static final String[] ZERO_KEYS = {"waiting_time_cost", "surge_fee", "tip_amount", "toll_amount",
            "user_miscellaneous_fee", "user_tax_fee", "provider_miscellaneous_fee", "referral_payment",
            "promo_payment", "wallet_payment", "trip_type_amount", "is_trip_cancelled",
            "is_trip_cancelled_by_provider", "is_pending_payments"};

    private static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
            .withZone(ZoneId.of("UTC"));

    /** An endpoint of the current trip: the body and the trip's record. */
    private interface TripEndpoint {
        JsonObject handle(JsonObject body, JsonObject trip);
    }

    private final ApiStubServer server;

    TripEndpoints(ApiStubServer server) {
        this.server = server;
    }

    /** Registered after PaymentEndpoints: a trip's payment intent goes here, a top-up's there. */
    void register(Map<String, ApiStubServer.Endpoint> endpoints) {
        endpoints.put("gettrips", withTrip(this::getTrips));
        endpoints.put("settripstatus", withTrip(this::setTripStatus));
        endpoints.put("completetrip", withTrip(this::completeTrip));
        endpoints.put("getproviderinvoice", withTrip(this::getProviderInvoice));
        endpoints.put("providergettripstatus", withTrip((body, trip) -> answer(trip)));
        endpoints.put("pay_payment", withTrip(this::payPayment));
        ApiStubServer.Endpoint topUpIntent = endpoints.get("get_stripe_payment_intent");
        ApiStubServer.Endpoint tripIntent = withTrip(this::getStripePaymentIntent);
        endpoints.put("get_stripe_payment_intent", request -> (request.body.has("trip_id") ? tripIntent : topUpIntent).handle(request));
        endpoints.put("pay_stripe_intent_payment", withTrip(this::payStripeIntentPayment));
        endpoints.put("provider_submit_invoice", withTrip(this::submitInvoice));
        endpoints.put("providergiverating", withTrip(this::giveRating));
    }

    /** Body {provider_id, token, ...}: the current trip as the settings hand it, with its Trip. */
    private JsonObject getTrips(JsonObject body, JsonObject trip) {
        JsonObject answer = server.state().getAsJsonObject(ApiStubServer.STATE_CURRENT_TRIP).deepCopy();
        answer.addProperty(ApiStubServer.SUCCESS, true);
        answer.add("trip", trip.deepCopy());
        return answer;
    }

    /** Body {..., trip_id, is_provider_status}: the next step only (arrived, then started). */
    private JsonObject setTripStatus(JsonObject body, JsonObject trip) {
        int status = trip.get(STATUS).getAsInt();
        int next = body.get(STATUS).getAsInt();
        if (!(next == ARRIVED && status < ARRIVED || next == STARTED && status == ARRIVED)) {
            return ApiStubServer.failure(ERROR_WRONG_STEP);
        }
        trip.addProperty(STATUS, next);
        trip.addProperty(next == ARRIVED ? "provider_arrived_time" : "provider_trip_start_time", ISO.format(Instant.now()));
        return answer(trip);
    }

    /** Body {provider_id, token, trip_id}: ends a started trip and prices it (see the top). */
    private JsonObject completeTrip(JsonObject body, JsonObject trip) {
        if (trip.get(STATUS).getAsInt() != STARTED) {
            return ApiStubServer.failure(ERROR_WRONG_STEP);
        }
        JsonObject type = cityType(trip);
        Instant start = Instant.parse(ApiStubServer.string(trip, "provider_trip_start_time"));
        Instant end = Instant.now();
        long minutes = java.time.Duration.between(start, end).toMinutes();
        double distance = number(trip, "schedule_total_distance");
        boolean fixed = trip.has("is_fixed_fare") && trip.get("is_fixed_fare").getAsBoolean();
        long distanceCost = fixed ? 0 : Math.round(Math.max(0, distance - number(type, "base_price_distance")) * number(type, "price_per_unit_distance"));
        long timeCost = fixed ? 0 : Math.round(Math.max(0, minutes - number(type, "base_price_time")) * number(type, "price_for_total_time"));
        long fare = fixed ? Math.round(number(trip, "fixed_price")) : Math.round(number(type, "base_price")) + distanceCost + timeCost;
        boolean minFareUsed = !fixed && fare < number(type, "min_fare");
        long service = minFareUsed ? Math.round(number(type, "min_fare")) : fare;
        long tax = Math.round(service * number(type, "tax") / 100);
        long total = service + tax;
        for (String key : ZERO_KEYS) {
            trip.addProperty(key, 0);
        }
        for (String key : new String[]{"trip_type", "fixed_price"}) {
            if (!trip.has(key)) {
                trip.addProperty(key, 0);
            }
        }
        trip.addProperty("surge_multiplier", 1);
        trip.addProperty("total_time", minutes);
        trip.addProperty("total_distance", Math.round(distance));
        trip.addProperty("distance_cost", distanceCost);
        trip.addProperty("time_cost", timeCost);
        trip.addProperty("is_min_fare_used", minFareUsed ? 1 : 0);
        trip.addProperty("total_service_fees", service);
        trip.addProperty("tax_fee", tax);
        trip.addProperty("provider_tax_fee", Math.round(service * number(type, "provider_tax") / 100));
        trip.addProperty("total", total);
        trip.addProperty("provider_service_fees", (double) Math.round(total * number(type, "provider_profit") / 100));
        trip.addProperty("invoice_number", "INV-" + ApiStubServer.string(trip, "unique_id"));
        if (!trip.has("currencycode")) {
            trip.add("currencycode", server.provider().get("wallet_currency_code"));
        }
        trip.addProperty("user_create_time", ISO.format(start));
        trip.addProperty("provider_trip_end_time", ISO.format(end));
        trip.addProperty("complete_date_tag", LocalDate.now().toString());
        trip.addProperty("is_trip_completed", 1);
        trip.addProperty("is_transfered", false);
        trip.addProperty(STATUS, COMPLETED);
        // Priced as the payment mode will pay it; pay_payment settles it.
        settle(trip, trip.get("payment_mode").getAsInt());
        trip.addProperty("is_paid", 0);
        trip.addProperty("is_trip_end", 0);
        server.state().getAsJsonArray(ScheduledTripEndpoints.STATE_TRIPS).remove(trip);
        server.state().getAsJsonArray(EarningEndpoints.STATE_TRIPS).add(trip);
        return ApiStubServer.success();
    }

    /** Body {trip_id, token, provider_id}: the completed trip and its city type's prices. */
    private JsonObject getProviderInvoice(JsonObject body, JsonObject trip) {
        if (trip.get(STATUS).getAsInt() != COMPLETED) {
            return ApiStubServer.failure(ERROR_WRONG_STEP);
        }
        JsonObject answer = answer(trip);
        answer.add("trip_service", cityType(trip).deepCopy());
        return answer;
    }

    /** Body {..., trip_id, tip_amount, no_payment_taken, cash_confirmation?} (see the top). */
    private JsonObject payPayment(JsonObject body, JsonObject trip) {
        if (trip.get(STATUS).getAsInt() != COMPLETED) {
            return ApiStubServer.failure(ERROR_WRONG_STEP);
        }
        if (body.has("cash_confirmation")) {
            settle(trip, body.get("cash_confirmation").getAsInt() == 0 ? CASH : null);
        } else if (trip.get("payment_mode").getAsInt() == CASH) {
            settle(trip, CASH);
        } else if (trip.get("is_paid").getAsInt() == 0 && trip.has("payment_error")) {
            return ApiStubServer.failure(ERROR_PAYMENT_FAILED);
        }
        return answer(trip);
    }

    /** Body {type, trip_id, provider_id, token}: an intent for an unpaid card trip's total. */
    private JsonObject getStripePaymentIntent(JsonObject body, JsonObject trip) {
        if (trip.get(STATUS).getAsInt() != COMPLETED || trip.get("is_paid").getAsInt() == 1) {
            return ApiStubServer.failure(ERROR_WRONG_STEP);
        }
        String intent = "pi_trip_" + ApiStubServer.string(trip, "unique_id") + "_" + System.nanoTime();
        trip.addProperty("payment_intent_id", intent);
        JsonObject answer = ApiStubServer.success();
        answer.addProperty("payment_method", "pm_user_" + ApiStubServer.string(trip, "user_id"));
        answer.addProperty("client_secret", intent + "_secret_stub");
        return answer;
    }

    /** Body {type, trip_id, provider_id, token, confirm_fail}: what Stripe made of the intent. */
    private JsonObject payStripeIntentPayment(JsonObject body, JsonObject trip) {
        if (!trip.has("payment_intent_id")) {
            return ApiStubServer.failure(ERROR_WRONG_STEP);
        }
        trip.remove("payment_intent_id");
        if (body.get("confirm_fail").getAsInt() != 0) {
            trip.addProperty("payment_error", "The card payment was not authorised");
            return ApiStubServer.failure(ERROR_PAYMENT_FAILED);
        }
        trip.remove("payment_error");
        settle(trip, 0);
        return ApiStubServer.success();
    }

    /** Body {trip_id, token, provider_id}: the driver sends the settled trip's invoice. */
    private JsonObject submitInvoice(JsonObject body, JsonObject trip) {
        if (!trip.has("is_trip_end") || trip.get("is_trip_end").getAsInt() != 1) {
            return ApiStubServer.failure(ERROR_NOT_SETTLED);
        }
        trip.addProperty("is_provider_invoice_send", true);
        return ApiStubServer.success();
    }

    /** Body {provider_id, trip_id, review, token, rating}: the trip stops being current. */
    private JsonObject giveRating(JsonObject body, JsonObject trip) {
        if (!trip.has("is_provider_invoice_send")) {
            return ApiStubServer.failure(ERROR_NOT_SETTLED);
        }
        trip.addProperty("is_provider_rated", 1);
        trip.add("provider_rating", body.get("rating"));
        trip.add("provider_review", body.get("review"));
        server.state().add(ApiStubServer.STATE_CURRENT_TRIP, JsonNull.INSTANCE);
        return ApiStubServer.success();
    }

    // ---- Helpers ----

    /** Checks the session and finds the current trip before the endpoint runs. */
    private ApiStubServer.Endpoint withTrip(TripEndpoint endpoint) {
        return request -> {
            if (!server.validToken(request.body)) {
                return ApiStubServer.failure(ApiStubServer.ERROR_INVALID_TOKEN);
            }
            JsonObject trip = currentTrip(ApiStubServer.string(request.body, "trip_id"));
            return trip == null ? ApiStubServer.failure(ERROR_NO_TRIP) : endpoint.handle(request.body, trip);
        };
    }

    /** The current trip's record, when tripId is empty or names it; a new one starts accepted. */
    private JsonObject currentTrip(String tripId) {
        JsonElement current = server.state().get(ApiStubServer.STATE_CURRENT_TRIP);
        if (current == null || !current.isJsonObject()) {
            return null;
        }
        String id = ApiStubServer.string(current.getAsJsonObject(), "trip_id");
        if (tripId != null && !tripId.isEmpty() && !tripId.equals(id)) {
            return null;
        }
        for (String list : new String[]{ScheduledTripEndpoints.STATE_TRIPS, EarningEndpoints.STATE_TRIPS}) {
            for (JsonElement element : server.state().getAsJsonArray(list)) {
                JsonObject trip = element.getAsJsonObject();
                if (id.equals(ApiStubServer.string(trip, "_id"))) {
                    if (!trip.has(STATUS)) {
                        trip.addProperty(STATUS, ACCEPTED);
                        trip.addProperty("is_paid", 0);
                    }
                    return trip;
                }
            }
        }
        return null;
    }

    /**
     * Settles the fare: paid by card (payment mode 0) or in cash (1) to the driver, or (null) owed
     * by the rider. The driver's earning goes to or comes from the wallet.
     */
    private static void settle(JsonObject trip, Integer paidBy) {
        long total = (long) number(trip, "total");
        long cash = paidBy != null && paidBy == CASH ? total : 0;
        long earned = (long) number(trip, "provider_service_fees");
        if (paidBy != null) {
            trip.addProperty("payment_mode", paidBy);
        }
        trip.addProperty("is_paid", paidBy == null ? 0 : 1);
        trip.addProperty("is_pending_payments", paidBy == null ? 1 : 0);
        trip.addProperty("is_trip_end", 1);
        trip.addProperty("cash_payment", cash);
        trip.addProperty("card_payment", paidBy != null && paidBy != CASH ? total : 0);
        trip.addProperty("remaining_payment", paidBy == null ? total : 0);
        trip.addProperty("provider_have_cash", cash);
        trip.addProperty("pay_to_provider", earned - cash);
        trip.addProperty("provider_income_set_in_wallet", earned - cash);
    }

    private JsonObject cityType(JsonObject trip) {
        return server.state().getAsJsonObject(EarningEndpoints.STATE_CITY_TYPES)
                .getAsJsonObject(ApiStubServer.string(trip, "trip_service_city_type_id"));
    }

    /** A success answer with the trip (TripStatusResponse, InvoiceResponse). */
    private static JsonObject answer(JsonObject trip) {
        JsonObject answer = ApiStubServer.success();
        answer.add("trip", trip.deepCopy());
        return answer;
    }

    private static double number(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? 0 : value.getAsDouble();
    }
}
