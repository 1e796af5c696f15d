/*
 * A stand-in for the app's backend (see ApiStubServer): the driver's bank account, on the state's
 * sections from stubs/data/bank_detail.json (bank_detail, bank_documents).
 *
 * Adding and deleting are confirmed like the real server does: with the account's password for a
 * manual login, with the social id otherwise.
 *
 * Error codes, besides 451 and 602 (ApiStubServer):
 *   801  get_bank_detail or delete_bank_detail while no bank account is stored
 *   802  add_bank_detail without one of the three identity documents
 */
package stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.Base64;
import java.util.Map;

final class BankDetailEndpoints {

    static final String ERROR_NO_BANK_DETAIL = "801";
    static final String ERROR_NO_DOCUMENT = "802";

    static final String STATE_BANK_DETAIL = "bank_detail";
    static final String STATE_DOCUMENTS = "bank_documents";
    // BankDetailResponse: the stored account, with Bankdetails' keys.
    static final String RESPONSE_BANK_DETAIL = "bankdetails";
    // add_bank_detail: the text parts it stores, and its three document parts.
    static final String[] FIELDS = {"account_holder_name", "account_number", "routing_number",
            "account_holder_type", "dob", "address", "state", "postal_code"};
    static final String[] DOCUMENTS = {"front", "back", "additional"};

    private final ApiStubServer server;

    BankDetailEndpoints(ApiStubServer server) {
        this.server = server;
    }

    void register(Map<String, ApiStubServer.Endpoint> endpoints) {
        endpoints.put("get_bank_detail", this::getBankDetail);
        endpoints.put("add_bank_detail", this::addBankDetail);
        endpoints.put("delete_bank_detail", this::deleteBankDetail);
    }

    /** Body {provider_id, token}: the stored account. */
    private JsonObject getBankDetail(ApiStubServer.Request request) {
        if (!server.validToken(request.body)) {
            return ApiStubServer.failure(ApiStubServer.ERROR_INVALID_TOKEN);
        }
        JsonElement stored = server.state().get(STATE_BANK_DETAIL);
        if (stored == null || stored.isJsonNull()) {
            return ApiStubServer.failure(ERROR_NO_BANK_DETAIL);
        }
        JsonObject answer = ApiStubServer.success();
        answer.add(RESPONSE_BANK_DETAIL, stored.deepCopy());
        return answer;
    }

    /**
     * Multipart {provider_id, token, password, social_unique_id, the FIELDS, bank_holder_id} with
     * the three DOCUMENTS: stores the account (in place of any earlier one) and the documents.
     */
    private JsonObject addBankDetail(ApiStubServer.Request request) {
        if (!server.validToken(request.body)) {
            return ApiStubServer.failure(ApiStubServer.ERROR_INVALID_TOKEN);
        }
        if (!confirmed(request.body)) {
            return ApiStubServer.failure(ApiStubServer.ERROR_WRONG_PASSWORD);
        }
        JsonObject documents = new JsonObject();
        for (String part : DOCUMENTS) {
            byte[] file = request.files.get(part);
            if (file == null || file.length == 0) {
                return ApiStubServer.failure(ERROR_NO_DOCUMENT);
            }
            documents.addProperty(part, Base64.getEncoder().encodeToString(file));
        }
        JsonObject account = new JsonObject();
        for (String field : FIELDS) {
            account.addProperty(field, ApiStubServer.string(request.body, field));
        }
        // Only the last four digits are kept, as Stripe does.
        String number = String.valueOf(ApiStubServer.string(request.body, "account_number"));
        account.addProperty("account_number", number.substring(Math.max(0, number.length() - 4)));
        server.state().add(STATE_BANK_DETAIL, account);
        server.state().add(STATE_DOCUMENTS, documents);
        JsonObject answer = ApiStubServer.success();
        answer.addProperty(ApiStubServer.MESSAGE, "Bank detail added");
        return answer;
    }

    /** Body {provider_id, token, password, social_unique_id}: removes the account and documents. */
    private JsonObject deleteBankDetail(ApiStubServer.Request request) {
        if (!server.validToken(request.body)) {
            return ApiStubServer.failure(ApiStubServer.ERROR_INVALID_TOKEN);
        }
        if (!confirmed(request.body)) {
            return ApiStubServer.failure(ApiStubServer.ERROR_WRONG_PASSWORD);
        }
        JsonElement stored = server.state().get(STATE_BANK_DETAIL);
        if (stored == null || stored.isJsonNull()) {
            return ApiStubServer.failure(ERROR_NO_BANK_DETAIL);
        }
        server.state().add(STATE_BANK_DETAIL, JsonNull.INSTANCE);
        server.state().add(STATE_DOCUMENTS, new JsonObject());
        return ApiStubServer.success();
    }

    /** The account's password for a manual login; else the provider's social id. */
    private boolean confirmed(JsonObject body) {
        JsonObject provider = server.provider();
        if ("manual".equals(ApiStubServer.string(provider, "login_by"))) {
            return ApiStubServer.string(server.state(), ApiStubServer.STATE_PASSWORD)
                    .equals(ApiStubServer.string(body, "password"));
        }
        String socialId = ApiStubServer.string(provider, "social_unique_id");
        return socialId != null && !socialId.isEmpty() && socialId.equals(ApiStubServer.string(body, "social_unique_id"));
    }
}
