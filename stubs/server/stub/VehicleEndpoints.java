/*
 * The stand-in server's vehicle endpoints (see ApiStubServer): the signed-in driver's vehicles
 * (stubs/data/vehicles.json), changing the current one and one vehicle's detail.
 */
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class VehicleEndpoints {

    /** The driver has no vehicle with this id. */
    static final String ERROR_NO_VEHICLE = "1302";
    /** The vehicle has no service type or its documents expired, so it can't become current. */
    static final String ERROR_VEHICLE_NOT_USABLE = "1303";
    // State (stubs/data/vehicles.json): every driver's vehicles, with the owner's provider_id.
    static final String STATE_VEHICLES = "vehicles";
    // VehiclesResponse and VehicleDetailResponse.
    static final String VEHICLE_LIST = "vehicle_list";
    static final String VEHICLE_DETAIL = "vehicle_detail";
    // VehicleDetail.
    static final String VEHICLE_ID = "_id";
    static final String IS_SELECTED = "is_selected";

    private final ApiStubServer server;

    VehicleEndpoints(ApiStubServer server) {
        this.server = server;
    }

    void register(Map<String, ApiStubServer.Endpoint> endpoints) {
        endpoints.put("get_provider_vehicle_list", this::getProviderVehicleList);
        endpoints.put("change_current_vehicle", this::changeCurrentVehicle);
        endpoints.put("get_provider_vehicle_detail", this::getProviderVehicleDetail);
    }

    /** Body {provider_id, token}: the driver's vehicles. */
    private JsonObject getProviderVehicleList(ApiStubServer.Request request) {
        if (!server.validToken(request.body)) {
            return ApiStubServer.failure(ApiStubServer.ERROR_INVALID_TOKEN);
        }
        JsonArray list = new JsonArray();
        for (JsonObject vehicle : vehicles()) {
            list.add(vehicle.deepCopy());
        }
        JsonObject answer = ApiStubServer.success();
        answer.add(VEHICLE_LIST, list);
        return answer;
    }

    /**
     * Body {provider_id, token, vehicle_id}: makes that vehicle the driver's current one (the only
     * one selected), when it has a service type and its documents have not expired.
     */
    private JsonObject changeCurrentVehicle(ApiStubServer.Request request) {
        if (!server.validToken(request.body)) {
            return ApiStubServer.failure(ApiStubServer.ERROR_INVALID_TOKEN);
        }
        JsonObject vehicle = vehicle(ApiStubServer.string(request.body, "vehicle_id"));
        if (vehicle == null) {
            return ApiStubServer.failure(ERROR_NO_VEHICLE);
        }
        String serviceType = ApiStubServer.string(vehicle, "service_type");
        if (serviceType == null || serviceType.isEmpty() || vehicle.get("is_documents_expired").getAsBoolean()) {
            return ApiStubServer.failure(ERROR_VEHICLE_NOT_USABLE);
        }
        for (JsonObject other : vehicles()) {
            other.addProperty(IS_SELECTED, other == vehicle);
        }
        JsonObject answer = ApiStubServer.success();
        answer.addProperty(ApiStubServer.MESSAGE, "Vehicle changed");
        return answer;
    }

    /** Body {provider_id, token, vehicle_id}: that vehicle of the driver. */
    private JsonObject getProviderVehicleDetail(ApiStubServer.Request request) {
        if (!server.validToken(request.body)) {
            return ApiStubServer.failure(ApiStubServer.ERROR_INVALID_TOKEN);
        }
        JsonObject vehicle = vehicle(ApiStubServer.string(request.body, "vehicle_id"));
        if (vehicle == null) {
            return ApiStubServer.failure(ERROR_NO_VEHICLE);
        }
        JsonObject answer = ApiStubServer.success();
        answer.add(VEHICLE_DETAIL, vehicle.deepCopy());
        return answer;
    }

    /** The signed-in driver's vehicles (the state's own objects). */
    private List<JsonObject> vehicles() {
        List<JsonObject> own = new ArrayList<>();
        String providerId = ApiStubServer.string(server.provider(), ApiStubServer.PROVIDER_ID);
        for (JsonElement vehicle : server.state().getAsJsonArray(STATE_VEHICLES)) {
            if (providerId.equals(ApiStubServer.string(vehicle.getAsJsonObject(), ApiStubServer.PROVIDER_ID))) {
                own.add(vehicle.getAsJsonObject());
            }
        }
        return own;
    }

    private JsonObject vehicle(String vehicleId) {
        for (JsonObject vehicle : vehicles()) {
            if (vehicle.get(VEHICLE_ID).getAsString().equals(vehicleId)) {
                return vehicle;
            }
        }
        return null;
    }
}
