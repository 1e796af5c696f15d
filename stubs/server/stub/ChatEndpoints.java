/*
 * The stand-in server's chat endpoint (see ApiStubServer): the quick replies the chat screen
 * shows as tags. Seed: stubs/data/chat.json, section chat_suggestions, each {suggestion, type}
 * (type 0: the driver's replies, the ones the driver app asks for; 1: the rider's).
 */
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

final class ChatEndpoints {

    static final String STATE_CHAT_SUGGESTIONS = "chat_suggestions";

    private final ApiStubServer server;

    ChatEndpoints(ApiStubServer server) {
        this.server = server;
    }

    void register(Map<String, ApiStubServer.Endpoint> endpoints) {
        endpoints.put("get_chat_suggestion", this::getChatSuggestion);
    }

    /**
     * Body {token, user_id, type}: the suggestions of that type. The session is the body's token
     * with user_id as the provider id.
     */
    private JsonObject getChatSuggestion(ApiStubServer.Request request) {
        JsonObject session = request.body.deepCopy();
        session.add("provider_id", request.body.get("user_id"));
        if (!server.validToken(session)) {
            return ApiStubServer.failure(ApiStubServer.ERROR_INVALID_TOKEN);
        }
        String type = ApiStubServer.string(request.body, "type");
        JsonArray suggestions = new JsonArray();
        for (JsonElement suggestion : server.state().getAsJsonArray(STATE_CHAT_SUGGESTIONS)) {
            if (ApiStubServer.string(suggestion.getAsJsonObject(), "type").equals(type)) {
                suggestions.add(suggestion.deepCopy());
            }
        }
        JsonObject answer = ApiStubServer.success();
        answer.add("chat_suggestions", suggestions);
        return answer;
    }
}
