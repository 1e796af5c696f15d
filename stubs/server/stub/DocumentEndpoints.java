/*
 * Part of the stand-in for the app's backend (see ApiStubServer): the endpoints of the documents
 * screen. Seed sections in stubs/data/documents.json: the driver's documents and their pictures.
 * A driver's documents count as all uploaded (the provider's is_document_uploaded 1) when every
 * required one (option 1) is.
 *
 * Error codes (besides ApiStubServer's 451):
 *   631  uploaddocument: the driver has no document with this document_id
 */
package stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Base64;
import java.util.Map;

final class DocumentEndpoints {

    static final String ERROR_NO_DOCUMENT = "631";

    // State sections (stubs/data/documents.json).
    static final String STATE_DOCUMENTS = "documents";
    static final String STATE_DOCUMENT_PICTURES = "document_pictures";
    // Document keys; the multipart picture part; the provider's overall flag.
    static final String DOCUMENT_ID = "_id";
    static final String OPTION = "option";
    static final String IS_UPLOADED = "is_uploaded";
    static final String DOCUMENT_PICTURE = "document_picture";
    static final String UNIQUE_CODE = "unique_code";
    static final String EXPIRED_DATE = "expired_date";
    static final String PICTURE_PART = "pictureData";
    static final String IS_DOCUMENT_UPLOADED = "is_document_uploaded";

    private final ApiStubServer server;

    DocumentEndpoints(ApiStubServer server) {
        this.server = server;
    }

    void register(Map<String, ApiStubServer.Endpoint> endpoints) {
        endpoints.put("getproviderdocument", this::getProviderDocument);
        endpoints.put("uploaddocument", this::uploadDocument);
    }

    /** Body {provider_id, token}: the driver's documents. */
    private JsonObject getProviderDocument(ApiStubServer.Request request) {
        if (!server.validToken(request.body)) {
            return ApiStubServer.failure(ApiStubServer.ERROR_INVALID_TOKEN);
        }
        updateAllUploaded();
        JsonObject answer = ApiStubServer.success();
        answer.add(STATE_DOCUMENTS, server.state().get(STATE_DOCUMENTS).deepCopy());
        return answer;
    }

    /** Stores and answers the driver's overall flag: 1 when every required document is uploaded. */
    private int updateAllUploaded() {
        int allUploaded = 1;
        for (JsonElement each : server.state().getAsJsonArray(STATE_DOCUMENTS)) {
            JsonObject other = each.getAsJsonObject();
            if (other.get(OPTION).getAsInt() == 1 && other.get(IS_UPLOADED).getAsInt() == 0) {
                allUploaded = 0;
            }
        }
        server.provider().addProperty(IS_DOCUMENT_UPLOADED, allUploaded);
        return allUploaded;
    }

    /**
     * Multipart {provider_id, token, document_id, unique_code, expired_date (optional)} with an
     * optional picture part: stores the picture, the code and the expiry; the document counts as
     * uploaded once it has a picture. Answers the document with the driver's overall flag, which
     * is also stored in the provider data.
     */
    private JsonObject uploadDocument(ApiStubServer.Request request) {
        if (!server.validToken(request.body)) {
            return ApiStubServer.failure(ApiStubServer.ERROR_INVALID_TOKEN);
        }
        JsonObject document = null;
        for (JsonElement each : server.state().getAsJsonArray(STATE_DOCUMENTS)) {
            if (ApiStubServer.string(each.getAsJsonObject(), DOCUMENT_ID).equals(ApiStubServer.string(request.body, "document_id"))) {
                document = each.getAsJsonObject();
            }
        }
        if (document == null) {
            return ApiStubServer.failure(ERROR_NO_DOCUMENT);
        }
        byte[] picture = request.files.get(PICTURE_PART);
        if (picture != null) {
            JsonObject pictures = server.state().getAsJsonObject(STATE_DOCUMENT_PICTURES);
            String path = "provider_documents/" + ApiStubServer.string(document, DOCUMENT_ID) + "_" + (pictures.size() + 1) + ".jpg";
            pictures.addProperty(path, Base64.getEncoder().encodeToString(picture));
            document.addProperty(DOCUMENT_PICTURE, path);
        }
        String code = ApiStubServer.string(request.body, UNIQUE_CODE);
        document.addProperty(UNIQUE_CODE, code == null ? "" : code);
        String expiry = ApiStubServer.string(request.body, EXPIRED_DATE);
        if (expiry != null) {
            document.addProperty(EXPIRED_DATE, expiry);
        }
        document.addProperty(IS_UPLOADED, ApiStubServer.string(document, DOCUMENT_PICTURE).isEmpty() ? 0 : 1);
        int allUploaded = updateAllUploaded();
        JsonObject answer = ApiStubServer.success();
        for (Map.Entry<String, JsonElement> field : document.entrySet()) {
            answer.add(field.getKey(), field.getValue().deepCopy());
        }
        answer.addProperty(IS_DOCUMENT_UPLOADED, allUploaded);
        return answer;
    }
}
