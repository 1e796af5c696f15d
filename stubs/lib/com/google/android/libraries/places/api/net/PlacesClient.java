// Stand-in for Google Places SDK's PlacesClient (the Places service can't be reached here): it
// answers from a small place list, stubs/data/places/places.json (a JSON array of
// {place_id, name, address, country (ISO code), lat, lng}; the path is relative to the working
// directory, the project root), read at each request. Only the members the app calls.
package com.google.android.libraries.places.api.net;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

public final class PlacesClient {

    static final String PLACE_LIST = "stubs/data/places/places.json";

    /**
     * The places whose "name, address" holds the query (any case), limited to the request's
     * country when it has one; a task that fails when the list can't be read.
     */
    public Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(FindAutocompletePredictionsRequest request) {
        String query = request.getQuery() == null ? "" : request.getQuery().trim();
        List<AutocompletePrediction> predictions = new ArrayList<>();
        try {
            for (JsonObject place : places()) {
                String name = place.get("name").getAsString();
                String address = place.get("address").getAsString();
                boolean inCountry = request.getCountry() == null
                        || request.getCountry().equalsIgnoreCase(place.get("country").getAsString());
                if (inCountry && (name + ", " + address).toLowerCase().contains(query.toLowerCase())) {
                    predictions.add(new AutocompletePrediction(place.get("place_id").getAsString(), name, address, query));
                }
            }
        } catch (IOException e) {
            return Tasks.forException(e);
        }
        // Already complete, unlike the SDK's task, which completes after its network call.
        return Tasks.forResult(new FindAutocompletePredictionsResponse(predictions));
    }

    /** The place with this id, with only the fields asked for; a failed task for an unknown id. */
    public Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request) {
        try {
            for (JsonObject place : places()) {
                if (place.get("place_id").getAsString().equals(request.getPlaceId())) {
                    List<Place.Field> fields = request.getPlaceFields();
                    return Tasks.forResult(new FetchPlaceResponse(new Place(
                            fields.contains(Place.Field.ID) ? request.getPlaceId() : null,
                            fields.contains(Place.Field.NAME) ? place.get("name").getAsString() : null,
                            fields.contains(Place.Field.LAT_LNG)
                                    ? new LatLng(place.get("lat").getAsDouble(), place.get("lng").getAsDouble()) : null)));
                }
            }
        } catch (IOException e) {
            return Tasks.forException(e);
        }
        // The SDK fails with an ApiException holding a status; this is a plain Exception.
        return Tasks.forException(new Exception("NOT_FOUND: no place " + request.getPlaceId()));
    }

    private static List<JsonObject> places() throws IOException {
        List<JsonObject> places = new ArrayList<>();
        for (JsonElement place : new JsonParser().parse(new String(Files.readAllBytes(Paths.get(PLACE_LIST)),
                StandardCharsets.UTF_8)).getAsJsonArray()) {
            places.add(place.getAsJsonObject());
        }
        return places;
    }
}
