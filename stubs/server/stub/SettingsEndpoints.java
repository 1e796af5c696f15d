/*
 * Part of the stand-in for the app's backend (see ApiStubServer): the endpoints of the settings
 * and referral screens. Seed sections in stubs/data/settings.json: the speaking languages the
 * server offers, the other drivers (with their referral codes), the referrals made so far with
 * the credit each earned its referrer, and the credit a newly applied code earns.
 *
 * Error codes (besides ApiStubServer's 451):
 *   621  apply_provider_referral_code: the code is no other driver's referral code
 */
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

final class SettingsEndpoints {

    static final String ERROR_INVALID_REFERRAL = "621";

    // State sections (stubs/data/settings.json).
    static final String STATE_LANGUAGES = "languages";
    static final String STATE_OTHER_PROVIDERS = "other_providers";
    static final String STATE_REFERRALS = "referrals";
    static final String STATE_REFERRAL_CREDIT = "referral_credit";
    // A referral: who gave the code, who applied it, the credit the giver earned.
    static final String REFERRER_ID = "referrer_id";
    static final String REFERRED_ID = "referred_id";
    static final String CREDIT = "credit";
    // ProviderData keys written here; LanguageResponse and IsSuccessResponse keys answered.
    static final String PROVIDER_LANGUAGES = "languages";
    static final String PROVIDER_IS_REFERRAL = "is_referral";
    static final String PROVIDER_REFERRAL_CODE = "referral_code";
    static final String TOTAL_REFERRAL_CREDIT = "total_referral_credit";

    private final ApiStubServer server;

    SettingsEndpoints(ApiStubServer server) {
        this.server = server;
    }

    void register(Map<String, ApiStubServer.Endpoint> endpoints) {
        endpoints.put("getlanguages", this::getLanguages);
        endpoints.put("update_provider_setting", this::updateProviderSetting);
        endpoints.put("get_provider_referal_credit", this::getProviderReferralCredit);
        endpoints.put("apply_provider_referral_code", this::applyProviderReferralCode);
    }

    /** Body {}: the languages a driver may say they speak ({_id, name}). */
    private JsonObject getLanguages(ApiStubServer.Request request) {
        JsonObject answer = ApiStubServer.success();
        answer.add(STATE_LANGUAGES, server.state().get(STATE_LANGUAGES).deepCopy());
        return answer;
    }

    /**
     * Body {provider_id, token, languages: [ids]}: stores the driver's speaking languages in the
     * provider data, so the settings and sign-in answers carry them from now on.
     */
    private JsonObject updateProviderSetting(ApiStubServer.Request request) {
        if (!server.validToken(request.body)) {
            return ApiStubServer.failure(ApiStubServer.ERROR_INVALID_TOKEN);
        }
        server.provider().add(PROVIDER_LANGUAGES, request.body.getAsJsonArray("languages").deepCopy());
        return ApiStubServer.success();
    }

    /** Body {provider_id, token}: the sum of the credit the driver's referrals earned. */
    private JsonObject getProviderReferralCredit(ApiStubServer.Request request) {
        if (!server.validToken(request.body)) {
            return ApiStubServer.failure(ApiStubServer.ERROR_INVALID_TOKEN);
        }
        String providerId = ApiStubServer.string(server.provider(), ApiStubServer.PROVIDER_ID);
        double total = 0;
        for (JsonElement referral : server.state().getAsJsonArray(STATE_REFERRALS)) {
            if (providerId.equals(ApiStubServer.string(referral.getAsJsonObject(), REFERRER_ID))) {
                total += referral.getAsJsonObject().get(CREDIT).getAsDouble();
            }
        }
        JsonObject answer = ApiStubServer.success();
        answer.addProperty(TOTAL_REFERRAL_CREDIT, total);
        return answer;
    }

    /**
     * Body {provider_id, token, referral_code, is_skip}. A skip (is_skip 1) only ends the step. A
     * code must be another driver's: that driver earns the referral credit, and the step ends.
     */
    private JsonObject applyProviderReferralCode(ApiStubServer.Request request) {
        if (!server.validToken(request.body)) {
            return ApiStubServer.failure(ApiStubServer.ERROR_INVALID_TOKEN);
        }
        JsonObject provider = server.provider();
        JsonObject answer = ApiStubServer.success();
        if (request.body.get("is_skip").getAsInt() == 1) {
            answer.addProperty(ApiStubServer.MESSAGE, "Referral skipped");
        } else {
            JsonObject referrer = providerWithCode(ApiStubServer.string(request.body, PROVIDER_REFERRAL_CODE));
            if (referrer == null) {
                return ApiStubServer.failure(ERROR_INVALID_REFERRAL);
            }
            JsonObject referral = new JsonObject();
            referral.addProperty(REFERRER_ID, ApiStubServer.string(referrer, ApiStubServer.PROVIDER_ID));
            referral.addProperty(REFERRED_ID, ApiStubServer.string(provider, ApiStubServer.PROVIDER_ID));
            referral.add(CREDIT, server.state().get(STATE_REFERRAL_CREDIT).deepCopy());
            server.state().getAsJsonArray(STATE_REFERRALS).add(referral);
            answer.addProperty(ApiStubServer.MESSAGE, "Referral code applied");
        }
        provider.addProperty(PROVIDER_IS_REFERRAL, 1);
        return answer;
    }

    /** The other driver whose referral code this is (case as typed), or null. */
    private JsonObject providerWithCode(String code) {
        JsonArray others = server.state().getAsJsonArray(STATE_OTHER_PROVIDERS);
        for (JsonElement other : others) {
            if (code != null && code.trim().equalsIgnoreCase(ApiStubServer.string(other.getAsJsonObject(), PROVIDER_REFERRAL_CODE))) {
                return other.getAsJsonObject();
            }
        }
        return null;
    }
}
