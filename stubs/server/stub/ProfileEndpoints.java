/*
 * The stand-in server's profile endpoints (see ApiStubServer): the country list, the SMS code
 * for a phone check, and the profile update.
 */
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.Map;

final class ProfileEndpoints {

    // The country list the app ships (CountriesResponse "country", Country's keys).
    static final String COUNTRY_LIST = "src/main/res/raw/country_list.json";
    static final String COUNTRIES_RESPONSE_LIST = "country";
    // Each country's cities (Country "city_list", City's keys), from the state's cities by
    // country name (stubs/data/registration.json).
    static final String COUNTRY_CITIES = "city_list";
    static final String STATE_COUNTRY_CITIES = "country_cities";
    // VerificationResponse: the SMS code, which the app checks itself.
    static final String OTP_FOR_SMS = "otp_for_sms";
    // State (stubs/data/profile.json): the last SMS code issued and the phone it went to, and the
    // uploaded pictures (base64) by the path the provider's "picture" holds.
    static final String STATE_SMS_VERIFICATION = "sms_verification";
    static final String STATE_PICTURES = "pictures";
    // providerupdatedetail: the fields it stores in the provider, and its picture part.
    static final String[] PROFILE_FIELDS = {"first_name", "last_name", "phone", "country_phone_code", "bio", "address", "zipcode"};
    static final String PICTURE_PART = "pictureData";
    static final String PROVIDER_PICTURE = "picture";

    private final ApiStubServer server;
    private final SecureRandom random = new SecureRandom();

    ProfileEndpoints(ApiStubServer server) {
        this.server = server;
    }

    void register(Map<String, ApiStubServer.Endpoint> endpoints) {
        endpoints.put("get_country_city_list", this::getCountryCityList);
        endpoints.put("verification", this::verification);
        endpoints.put("providerupdatedetail", this::providerUpdateDetail);
    }

    /** No body: the countries with their phone codes, phone number lengths and cities. */
    private JsonObject getCountryCityList(ApiStubServer.Request request) throws IOException {
        JsonArray countries = new JsonParser().parse(new String(Files.readAllBytes(Paths.get(COUNTRY_LIST)),
                StandardCharsets.UTF_8)).getAsJsonArray();
        JsonObject cities = server.state().getAsJsonObject(STATE_COUNTRY_CITIES);
        for (JsonElement country : countries) {
            JsonElement list = cities.get(ApiStubServer.string(country.getAsJsonObject(), "countryname"));
            country.getAsJsonObject().add(COUNTRY_CITIES, list == null ? new JsonArray() : list.deepCopy());
        }
        JsonObject answer = ApiStubServer.success();
        answer.add(COUNTRIES_RESPONSE_LIST, countries);
        return answer;
    }

    /**
     * Body {phone, country_phone_code, type}: sends a new six-digit SMS code to that phone (and
     * stores it), and returns it, as the real server does to this app.
     */
    private JsonObject verification(ApiStubServer.Request request) {
        String code = String.format("%06d", random.nextInt(1000000));
        JsonObject sms = new JsonObject();
        sms.addProperty("phone", ApiStubServer.string(request.body, "country_phone_code")
                + ApiStubServer.string(request.body, "phone"));
        sms.addProperty(OTP_FOR_SMS, code);
        server.state().add(STATE_SMS_VERIFICATION, sms);
        server.sendSms(ApiStubServer.string(sms, "phone"), "Your verification code is " + code);
        JsonObject answer = ApiStubServer.success();
        answer.addProperty(OTP_FOR_SMS, code);
        return answer;
    }

    /**
     * Multipart {provider_id, token, old_password, new_password, first_name, ...} with an optional
     * picture part: for a manual login the old password must be the account's; then the fields,
     * a new password (when not empty) and the picture are stored, and the provider data returned.
     */
    private JsonObject providerUpdateDetail(ApiStubServer.Request request) {
        if (!server.validToken(request.body)) {
            return ApiStubServer.failure(ApiStubServer.ERROR_INVALID_TOKEN);
        }
        JsonObject provider = server.provider();
        JsonObject state = server.state();
        if ("manual".equals(ApiStubServer.string(provider, "login_by"))
                && !ApiStubServer.string(state, ApiStubServer.STATE_PASSWORD).equals(ApiStubServer.string(request.body, "old_password"))) {
            return ApiStubServer.failure(ApiStubServer.ERROR_WRONG_PASSWORD);
        }
        for (String field : PROFILE_FIELDS) {
            String value = ApiStubServer.string(request.body, field);
            if (value != null) {
                provider.addProperty(field, value);
            }
        }
        String newPassword = ApiStubServer.string(request.body, "new_password");
        if (newPassword != null && !newPassword.isEmpty()) {
            state.addProperty(ApiStubServer.STATE_PASSWORD, newPassword);
        }
        byte[] picture = request.files.get(PICTURE_PART);
        if (picture != null) {
            JsonObject pictures = state.getAsJsonObject(STATE_PICTURES);
            String path = "profile_images/" + ApiStubServer.string(provider, ApiStubServer.PROVIDER_ID)
                    + "_" + (pictures.size() + 1) + ".jpg";
            pictures.addProperty(path, Base64.getEncoder().encodeToString(picture));
            provider.addProperty(PROVIDER_PICTURE, path);
        }
        JsonObject answer = ApiStubServer.success();
        answer.addProperty(ApiStubServer.MESSAGE, "Profile updated");
        answer.add(ApiStubServer.PROVIDER_RESPONSE_DATA, provider.deepCopy());
        return answer;
    }
}
