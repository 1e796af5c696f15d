/*
 * Part of the stand-in for the app's backend (see ApiStubServer): the scheduled trips.
 *
 * State (stubs/data/scheduled_trips.json): "scheduled_trips", Trip-shaped objects. A trip without
 * a provider_id is pending: the drivers of its city may take it, except those who gave it back. A
 * trip whose provider_id is the driver's is accepted, unless it is the current trip (the state's
 * current_trip, as get_provider_setting_detail hands it out). "user_pushes" and "voice_calls"
 * record the delay pushes sent to riders and the masked calls asked for.
 *
 * Error codes: 1001 the trip is not where the request expects it (taken by now, given back, not
 * this driver's); 1002 a new pickup time that is not in the future.
 */
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

final class ScheduledTripEndpoints {

    static final String ERROR_TRIP_NOT_AVAILABLE = "1001";
    static final String ERROR_TIME_NOT_AHEAD = "1002";

    static final String STATE_TRIPS = "scheduled_trips";
    static final String STATE_USER_PUSHES = "user_pushes";
    static final String STATE_VOICE_CALLS = "voice_calls";
    // Trip keys (models.datamodels.Trip).
    static final String TRIP_ID = "_id";
    static final String TRIP_PROVIDER = "provider_id";
    static final String TRIP_TEMP_PROVIDER = "temp_provider_id";
    static final String TRIP_PROVIDER_ACCEPTED = "is_provider_accepted";
    static final String TRIP_REJECTED_BY = "providers_id_that_rejected_trip";
    static final String TRIP_CITY = "city_id";
    static final String TRIP_START = "server_start_time_for_schedule";
    // PendingTripsRespons / AcceptedTripsRespons.
    static final String TRIP_LIST = "trip_list";

    private final ApiStubServer server;

    ScheduledTripEndpoints(ApiStubServer server) {
        this.server = server;
    }

    void addTo(Map<String, ApiStubServer.Endpoint> endpoints) {
        endpoints.put("not_assign_schedule_request", this::notAssignScheduleRequest);
        endpoints.put("assign_provider_schedule_request", this::assignProviderScheduleRequest);
        endpoints.put("assign_schedule_request", this::assignScheduleRequest);
        endpoints.put("change_schedule_time", this::changeScheduleTime);
        endpoints.put("change_current_trip", this::changeCurrentTrip);
        endpoints.put("provider_reject_assigned_schedule_trip", this::giveBack);
        endpoints.put("provider_reject_pending_push", this::giveBack);
        endpoints.put("send_user_delay_push", this::sendUserDelayPush);
        endpoints.put("twilio_voice_call", this::twilioVoiceCall);
    }

    /** Body {provider_id, token}: the pending trips of the driver's city. */
    private JsonObject notAssignScheduleRequest(ApiStubServer.Request request) {
        return list(request, true);
    }

    /** Body {provider_id, token}: the driver's accepted trips. */
    private JsonObject assignScheduleRequest(ApiStubServer.Request request) {
        return list(request, false);
    }

    private JsonObject list(ApiStubServer.Request request, boolean pending) {
        if (!server.validToken(request.body)) {
            return ApiStubServer.failure(ApiStubServer.ERROR_INVALID_TOKEN);
        }
        JsonArray trips = new JsonArray();
        for (JsonElement trip : server.state().getAsJsonArray(STATE_TRIPS)) {
            if (pending ? isPending(trip.getAsJsonObject()) : isAccepted(trip.getAsJsonObject())) {
                trips.add(trip.deepCopy());
            }
        }
        JsonObject answer = ApiStubServer.success();
        answer.add(TRIP_LIST, trips);
        return answer;
    }

    /** Body {provider_id, token, trip_id}: the driver takes a pending trip. */
    private JsonObject assignProviderScheduleRequest(ApiStubServer.Request request) {
        if (!server.validToken(request.body)) {
            return ApiStubServer.failure(ApiStubServer.ERROR_INVALID_TOKEN);
        }
        JsonObject trip = trip(request.body);
        if (trip == null || !isPending(trip)) {
            return ApiStubServer.failure(ERROR_TRIP_NOT_AVAILABLE);
        }
        trip.addProperty(TRIP_PROVIDER, driverId());
        trip.addProperty(TRIP_PROVIDER_ACCEPTED, 1);
        return ApiStubServer.success();
    }

    /**
     * Body {trip_id, start_time}: start_time is the new pickup time as milliseconds from now (the
     * app sends no session here). The app picks whole minutes, so the result is rounded to one.
     */
    private JsonObject changeScheduleTime(ApiStubServer.Request request) {
        JsonObject trip = trip(request.body);
        if (trip == null || !isAccepted(trip)) {
            return ApiStubServer.failure(ERROR_TRIP_NOT_AVAILABLE);
        }
        long now = System.currentTimeMillis();
        long start = Math.round((now + request.body.get("start_time").getAsLong()) / 60000.0) * 60000;
        if (start <= now) {
            return ApiStubServer.failure(ERROR_TIME_NOT_AHEAD);
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        trip.addProperty(TRIP_START, format.format(new Date(start)));
        return ApiStubServer.success();
    }

    /**
     * Body {provider_id, token, trip_id}: an accepted trip becomes the current one, in the shape
     * the settings hand out (TripsResponse). The rider's phone code is the driver's country's.
     */
    private JsonObject changeCurrentTrip(ApiStubServer.Request request) {
        if (!server.validToken(request.body)) {
            return ApiStubServer.failure(ApiStubServer.ERROR_INVALID_TOKEN);
        }
        JsonObject trip = trip(request.body);
        if (trip == null || !isAccepted(trip)) {
            return ApiStubServer.failure(ERROR_TRIP_NOT_AVAILABLE);
        }
        JsonObject user = new JsonObject();
        user.add("first_name", trip.get("user_first_name"));
        user.add("last_name", trip.get("user_last_name"));
        user.addProperty("picture", "");
        user.add("phone", trip.get("user_phone"));
        user.add("country_phone_code", server.provider().get("country_phone_code"));
        user.addProperty("rate", 0);
        JsonObject current = new JsonObject();
        current.add("trip_id", trip.get(TRIP_ID));
        current.addProperty("time_left_to_responds_trip", 0);
        current.add("user", user);
        server.state().add(ApiStubServer.STATE_CURRENT_TRIP, current);
        return ApiStubServer.success();
    }

    /**
     * Body {provider_id, token, trip_id} (provider_reject_assigned_schedule_trip and
     * provider_reject_pending_push): the driver gives an accepted trip back. It is pending again
     * for the other drivers, not for this one.
     */
    private JsonObject giveBack(ApiStubServer.Request request) {
        if (!server.validToken(request.body)) {
            return ApiStubServer.failure(ApiStubServer.ERROR_INVALID_TOKEN);
        }
        JsonObject trip = trip(request.body);
        if (trip == null || !isAccepted(trip)) {
            return ApiStubServer.failure(ERROR_TRIP_NOT_AVAILABLE);
        }
        trip.add(TRIP_PROVIDER, null);
        trip.add(TRIP_TEMP_PROVIDER, null);
        trip.addProperty(TRIP_PROVIDER_ACCEPTED, 0);
        trip.getAsJsonArray(TRIP_REJECTED_BY).add(driverId());
        return ApiStubServer.success();
    }

    /** Body {provider_id, token, trip_id}: tells the rider of an accepted trip the driver is late. */
    private JsonObject sendUserDelayPush(ApiStubServer.Request request) {
        if (!server.validToken(request.body)) {
            return ApiStubServer.failure(ApiStubServer.ERROR_INVALID_TOKEN);
        }
        JsonObject trip = trip(request.body);
        if (trip == null || !isAccepted(trip)) {
            return ApiStubServer.failure(ERROR_TRIP_NOT_AVAILABLE);
        }
        JsonObject push = new JsonObject();
        push.add("user_id", trip.get("user_id"));
        push.add("trip_id", trip.get(TRIP_ID));
        push.addProperty("push", "delay");
        server.state().getAsJsonArray(STATE_USER_PUSHES).add(push);
        return ApiStubServer.success();
    }

    /**
     * Body {provider_id, trip_id, type} (no session): a masked call between the driver and the
     * rider of the driver's accepted trip; both numbers stay with the server.
     */
    private JsonObject twilioVoiceCall(ApiStubServer.Request request) {
        JsonObject trip = trip(request.body);
        if (trip == null || !isAccepted(trip) || !driverId().equals(ApiStubServer.string(request.body, "provider_id"))) {
            return ApiStubServer.failure(ERROR_TRIP_NOT_AVAILABLE);
        }
        JsonObject call = new JsonObject();
        call.add("trip_id", trip.get(TRIP_ID));
        call.add("from", server.provider().get("phone"));
        call.add("to", trip.get("user_phone"));
        server.state().getAsJsonArray(STATE_VOICE_CALLS).add(call);
        return ApiStubServer.success();
    }

    // ---- Helpers ----

    private String driverId() {
        return ApiStubServer.string(server.provider(), ApiStubServer.PROVIDER_ID);
    }

    /** The trip named by the body's trip_id, or null. */
    private JsonObject trip(JsonObject body) {
        String id = ApiStubServer.string(body, "trip_id");
        for (JsonElement trip : server.state().getAsJsonArray(STATE_TRIPS)) {
            if (trip.getAsJsonObject().get(TRIP_ID).getAsString().equals(id)) {
                return trip.getAsJsonObject();
            }
        }
        return null;
    }

    private boolean isPending(JsonObject trip) {
        String provider = ApiStubServer.string(trip, TRIP_PROVIDER);
        return (provider == null || provider.isEmpty())
                && ApiStubServer.string(server.provider(), TRIP_CITY).equals(ApiStubServer.string(trip, TRIP_CITY))
                && !trip.getAsJsonArray(TRIP_REJECTED_BY).contains(new JsonPrimitive(driverId()));
    }

    private boolean isAccepted(JsonObject trip) {
        JsonElement current = server.state().get(ApiStubServer.STATE_CURRENT_TRIP);
        boolean isCurrent = current != null && current.isJsonObject()
                && trip.get(TRIP_ID).equals(current.getAsJsonObject().get("trip_id"));
        return driverId().equals(ApiStubServer.string(trip, TRIP_PROVIDER)) && !isCurrent;
    }
}
