/*
 * Part of the stand-in backend (see ApiStubServer): earnings of a day or a week, the trip history
 * and a past trip's detail, all read from the state's finished trips.
 *
 * State (stubs/data/trips.json):
 *   finished_trips  the trips that ended (completed or cancelled), Trip-shaped (the @SerializedName
 *                   keys of models.datamodels.Trip). Their day is complete_date_tag (yyyy-MM-dd)
 *                   or else the local day of provider_trip_end_time. A seeded trip may instead
 *                   carry "days_ago" and "end_time" (HH:mm, local): on first read these become
 *                   complete_date_tag, provider_trip_end_time and user_create_time (total_time
 *                   plus 5 minutes before the end), so the seed's days follow today's date.
 *   city_types      the CityType of each trip_service_city_type_id (the prices of the invoice).
 */
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class EarningEndpoints {

    /** providertripdetail: no trip of the signed-in driver has this trip_id. */
    static final String ERROR_TRIP_NOT_FOUND = "1101";

    static final String STATE_TRIPS = "finished_trips";
    static final String STATE_CITY_TYPES = "city_types";

    private static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
            .withZone(ZoneId.of("UTC"));

    /** ProviderEarning's sums: each key is the sum of a Trip key over the completed trips. */
    private static final String[][] EARNING_SUMS = {
            {"service_total", "total_service_fees"},
            {"total_service_surge_fees", "surge_fee"},
            {"total_provider_tax_fees", "provider_tax_fee"},
            {"total_provider_miscellaneous_fees", "provider_miscellaneous_fee"},
            {"total_toll_amount", "toll_amount"},
            {"total_tip_amount", "tip_amount"},
            {"total_provider_have_cash", "provider_have_cash"},
            {"total_provider_service_fees", "provider_service_fees"},
            {"total_paid_in_wallet_payment", "provider_income_set_in_wallet"},
            {"total_pay_to_provider", "pay_to_provider"},
    };

    /** TripsEarning's keys, copied from each completed trip. */
    private static final String[] TRIP_EARNING_KEYS = {"unique_id", "payment_mode", "total",
            "provider_service_fees", "provider_have_cash", "pay_to_provider", "provider_income_set_in_wallet"};

    private final ApiStubServer server;

    EarningEndpoints(ApiStubServer server) {
        this.server = server;
    }

    void register(Map<String, ApiStubServer.Endpoint> endpoints) {
        endpoints.put("get_provider_daily_earning_detail", request -> earning(request, 1, "provider_day_earning", "provider_daily_analytic"));
        endpoints.put("get_provider_weekly_earning_detail", request -> earning(request, 7, "provider_week_earning", "provider_week_analytic"));
        endpoints.put("providerhistory", this::providerHistory);
        endpoints.put("providertripdetail", this::providerTripDetail);
    }

    /**
     * Body {provider_id, token, date (yyyy-MM-dd)}: the sums of the trips of `days` days from date
     * (the day, or the week that starts on it), their analytics and the completed trips.
     */
    private JsonObject earning(ApiStubServer.Request request, int days, String earningKey, String analyticKey) {
        if (!server.validToken(request.body)) {
            return ApiStubServer.failure(ApiStubServer.ERROR_INVALID_TOKEN);
        }
        LocalDate from = LocalDate.parse(ApiStubServer.string(request.body, "date"));
        List<JsonObject> trips = trips(from, from.plusDays(days - 1));
        JsonObject earning = new JsonObject();
        for (String[] sum : EARNING_SUMS) {
            earning.addProperty(sum[0], sum(trips, sum[1]));
        }
        double added = 0, deducted = 0, transferred = 0;
        JsonArray tripEarnings = new JsonArray();
        for (JsonObject trip : trips) {
            if (number(trip, "is_trip_completed") == 1) {
                double wallet = number(trip, "provider_income_set_in_wallet");
                added += Math.max(wallet, 0);
                deducted += Math.max(-wallet, 0);
                transferred += flag(trip, "is_transfered") ? number(trip, "pay_to_provider") : 0;
                JsonObject tripEarning = new JsonObject();
                for (String key : TRIP_EARNING_KEYS) {
                    tripEarning.add(key, trip.get(key));
                }
                tripEarnings.add(tripEarning);
            }
        }
        earning.addProperty("total_added_wallet_amount", added);
        earning.addProperty("total_deduct_wallet_amount", deducted);
        earning.addProperty("total_transferred_amount", transferred);
        JsonObject answer = ApiStubServer.success();
        answer.add(earningKey, earning);
        answer.add(analyticKey, analytic(trips));
        answer.add("trips", tripEarnings);
        return answer;
    }

    /**
     * ProviderDailyAnalytic: every trip of the period was a request received; rejected are those
     * the driver did not accept; each ratio is a percentage of the received ones. The online time
     * (minutes) is the time spent on completed trips.
     */
    private static JsonObject analytic(List<JsonObject> trips) {
        int received = trips.size();
        int accepted = (int) count(trips, "is_provider_accepted");
        int completed = (int) count(trips, "is_trip_completed");
        int cancelled = (int) count(trips, "is_trip_cancelled");
        JsonObject analytic = new JsonObject();
        analytic.addProperty("total_online_time", (int) sum(trips, "total_time"));
        analytic.addProperty("received", received);
        analytic.addProperty("accepted", accepted);
        analytic.addProperty("completed", completed);
        analytic.addProperty("rejected", received - accepted);
        analytic.addProperty("cancelled", cancelled);
        analytic.addProperty("acception_ratio", ratio(accepted, received));
        analytic.addProperty("completed_ratio", ratio(completed, received));
        analytic.addProperty("rejection_ratio", ratio(received - accepted, received));
        analytic.addProperty("cancellation_ratio", ratio(cancelled, received));
        return analytic;
    }

    /**
     * Body {provider_id, token, start_date, end_date} (yyyy-MM-dd, either may be empty: open):
     * the driver's trips of those days as TripHistory, the newest first.
     */
    private JsonObject providerHistory(ApiStubServer.Request request) {
        if (!server.validToken(request.body)) {
            return ApiStubServer.failure(ApiStubServer.ERROR_INVALID_TOKEN);
        }
        String start = ApiStubServer.string(request.body, "start_date");
        String end = ApiStubServer.string(request.body, "end_date");
        List<JsonObject> trips = trips(start == null || start.isEmpty() ? LocalDate.MIN : LocalDate.parse(start),
                end == null || end.isEmpty() ? LocalDate.MAX : LocalDate.parse(end));
        trips.sort((a, b) -> ApiStubServer.string(b, "user_create_time").compareTo(ApiStubServer.string(a, "user_create_time")));
        JsonArray history = new JsonArray();
        for (JsonObject trip : trips) {
            JsonObject item = new JsonObject();
            item.add("trip_id", trip.get("_id"));
            item.add("first_name", trip.get("user_first_name"));
            item.add("last_name", trip.get("user_last_name"));
            item.addProperty("picture", "");
            item.add("currency", trip.get("currencycode"));
            for (String key : new String[]{"unit", "total", "provider_service_fees", "user_create_time",
                    "provider_trip_end_time", "is_trip_completed", "is_trip_cancelled_by_provider"}) {
                item.add(key, trip.get(key));
            }
            history.add(item);
        }
        JsonObject answer = ApiStubServer.success();
        answer.add("trips", history);
        return answer;
    }

    /** Body {provider_id, token, trip_id}: the trip and its city type's prices (trip_service). */
    private JsonObject providerTripDetail(ApiStubServer.Request request) {
        if (!server.validToken(request.body)) {
            return ApiStubServer.failure(ApiStubServer.ERROR_INVALID_TOKEN);
        }
        String tripId = ApiStubServer.string(request.body, "trip_id");
        for (JsonObject trip : trips(LocalDate.MIN, LocalDate.MAX)) {
            if (trip.get("_id").getAsString().equals(tripId)) {
                JsonObject answer = ApiStubServer.success();
                answer.add("trip", trip.deepCopy());
                JsonElement cityType = server.state().getAsJsonObject(STATE_CITY_TYPES)
                        .get(ApiStubServer.string(trip, "trip_service_city_type_id"));
                answer.add("trip_service", cityType == null ? null : cityType.deepCopy());
                return answer;
            }
        }
        return ApiStubServer.failure(ERROR_TRIP_NOT_FOUND);
    }

    // ---- Helpers ----

    /** The signed-in driver's finished trips whose day is from `from` to `to`, both included. */
    private List<JsonObject> trips(LocalDate from, LocalDate to) {
        List<JsonObject> trips = new ArrayList<>();
        String providerId = ApiStubServer.string(server.provider(), ApiStubServer.PROVIDER_ID);
        for (JsonElement element : server.state().getAsJsonArray(STATE_TRIPS)) {
            JsonObject trip = element.getAsJsonObject();
            if (trip.has("days_ago")) {
                datePastTrip(trip);
            }
            LocalDate day = trip.has("complete_date_tag")
                    ? LocalDate.parse(ApiStubServer.string(trip, "complete_date_tag"))
                    : Instant.from(ISO.parse(ApiStubServer.string(trip, "provider_trip_end_time"))).atZone(ZoneId.systemDefault()).toLocalDate();
            if (providerId.equals(ApiStubServer.string(trip, "provider_id")) && !day.isBefore(from) && !day.isAfter(to)) {
                trips.add(trip);
            }
        }
        return trips;
    }

    /** Turns a seeded trip's days_ago and end_time into its dates (see the top of this file). */
    private static void datePastTrip(JsonObject trip) {
        LocalDate day = LocalDate.now().minusDays(trip.remove("days_ago").getAsLong());
        Instant end = day.atTime(LocalTime.parse(trip.remove("end_time").getAsString())).atZone(ZoneId.systemDefault()).toInstant();
        trip.addProperty("complete_date_tag", day.toString());
        trip.addProperty("provider_trip_end_time", ISO.format(end));
        trip.addProperty("user_create_time", ISO.format(end.minusSeconds(60 * ((long) number(trip, "total_time") + 5))));
    }

    /** The sum of a key over the completed trips. */
    private static double sum(List<JsonObject> trips, String key) {
        double sum = 0;
        for (JsonObject trip : trips) {
            if (number(trip, "is_trip_completed") == 1) {
                sum += number(trip, key);
            }
        }
        return sum;
    }

    private static long count(List<JsonObject> trips, String key) {
        return trips.stream().filter(trip -> number(trip, key) == 1).count();
    }

    private static double ratio(int part, int whole) {
        return whole == 0 ? 0 : 100.0 * part / whole;
    }

    private static double number(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? 0 : value.getAsDouble();
    }

    private static boolean flag(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value != null && !value.isJsonNull() && value.getAsBoolean();
    }
}
