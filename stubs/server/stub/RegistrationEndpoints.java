/*
 * The stand-in server's registration endpoint (see ApiStubServer): a new driver account. The state
 * holds one signed-in account (provider, password); registering signs the new driver in and keeps
 * the account signed in before among the signed-out accounts (stubs/data/registration.json), so
 * that its email stays taken.
 */
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Base64;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

final class RegistrationEndpoints {

    /** An account already has this email. */
    static final String ERROR_EMAIL_USED = "1301";
    // State (stubs/data/registration.json): the signed-out accounts ({provider, password}) and the
    // record a new driver starts from.
    static final String STATE_ACCOUNTS = "accounts";
    static final String STATE_NEW_PROVIDER = "new_provider";
    // providerregister: the form's fields it stores in the provider, and its picture part.
    static final String[] REGISTER_FIELDS = {"first_name", "last_name", "email", "phone", "country_phone_code",
            "country", "city", "address"};

    private final ApiStubServer server;

    RegistrationEndpoints(ApiStubServer server) {
        this.server = server;
    }

    void register(Map<String, ApiStubServer.Endpoint> endpoints) {
        endpoints.put("providerregister", this::providerRegister);
    }

    /**
     * Multipart {first_name, last_name, email, password, country_phone_code, phone, country, city,
     * address, latitude, longitude, login_by, device_type, device_token, app_version} with an
     * optional picture part: refuses an email any account has; else stores the new driver (not
     * approved, no documents uploaded), signs it in with a new session token and returns its data.
     */
    private JsonObject providerRegister(ApiStubServer.Request request) {
        JsonObject state = server.state();
        String email = ApiStubServer.string(request.body, ApiStubServer.PROVIDER_EMAIL).trim();
        JsonArray accounts = state.getAsJsonArray(STATE_ACCOUNTS);
        boolean used = email.equalsIgnoreCase(ApiStubServer.string(server.provider(), ApiStubServer.PROVIDER_EMAIL));
        for (JsonElement account : accounts) {
            used |= email.equalsIgnoreCase(ApiStubServer.string(
                    account.getAsJsonObject().getAsJsonObject(ApiStubServer.STATE_PROVIDER), ApiStubServer.PROVIDER_EMAIL));
        }
        if (used) {
            return ApiStubServer.failure(ERROR_EMAIL_USED);
        }
        JsonObject provider = state.getAsJsonObject(STATE_NEW_PROVIDER).deepCopy();
        for (String field : REGISTER_FIELDS) {
            String value = ApiStubServer.string(request.body, field);
            if (value != null) {
                provider.addProperty(field, value.trim());
            }
        }
        String id = UUID.randomUUID().toString().replace("-", "").substring(0, 24);
        provider.addProperty(ApiStubServer.PROVIDER_ID, id);
        provider.addProperty(ApiStubServer.PROVIDER_TOKEN, UUID.randomUUID().toString().replace("-", ""));
        provider.addProperty("referral_code", id.substring(0, 6).toUpperCase(Locale.ROOT));
        String latitude = ApiStubServer.string(request.body, "latitude");
        String longitude = ApiStubServer.string(request.body, "longitude");
        if (latitude != null && longitude != null) {
            JsonArray location = new JsonArray();
            location.add(Double.parseDouble(latitude));
            location.add(Double.parseDouble(longitude));
            provider.add("address_location", location);
        }
        byte[] picture = request.files.get(ProfileEndpoints.PICTURE_PART);
        if (picture != null) {
            String path = "profile_images/" + id + "_1.jpg";
            state.getAsJsonObject(ProfileEndpoints.STATE_PICTURES).addProperty(path, Base64.getEncoder().encodeToString(picture));
            provider.addProperty(ProfileEndpoints.PROVIDER_PICTURE, path);
        }
        JsonObject signedOut = new JsonObject();
        signedOut.add(ApiStubServer.STATE_PROVIDER, server.provider());
        signedOut.add(ApiStubServer.STATE_PASSWORD, state.get(ApiStubServer.STATE_PASSWORD));
        server.provider().addProperty(ApiStubServer.PROVIDER_TOKEN, "");
        accounts.add(signedOut);
        state.add(ApiStubServer.STATE_PROVIDER, provider);
        state.addProperty(ApiStubServer.STATE_PASSWORD, ApiStubServer.string(request.body, "password"));
        JsonObject answer = ApiStubServer.success();
        answer.addProperty(ApiStubServer.MESSAGE, "Registered");
        answer.add(ApiStubServer.PROVIDER_RESPONSE_DATA, provider.deepCopy());
        return answer;
    }
}
