/*
 * Adds the chat suggestions from "chat_suggestions" to the base answer; the list is null, not
 * empty, when the key is missing.
 */
package com.jalnoria.eber.driver.models.responsemodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.jalnoria.eber.driver.models.datamodels.ChatSuggestions;

import java.util.List;

public class ChatSuggestionResponse extends IsSuccessResponse {

    @SerializedName("chat_suggestions")
    @Expose
    private List<ChatSuggestions> chatSuggestions;

    public List<ChatSuggestions> getChatSuggestions() {
        return chatSuggestions;
    }
}
