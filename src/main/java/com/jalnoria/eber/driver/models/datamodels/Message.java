package com.jalnoria.eber.driver.models.datamodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A chat message stored in the realtime database under the chat id, one node per message key.
 * type 11 marks a message sent by the provider. The no-argument constructor is for reading
 * messages back from the database.
 */
public class Message {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("sender_id")
    @Expose
    private String senderId;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Stored as the String it was given. Nothing here parses it.
     */
    @SerializedName("time")
    @Expose
    private String time;
    @SerializedName("type")
    @Expose
    private int type;
    @SerializedName("is_read")
    @Expose
    private boolean isRead;

    public Message() {
    }

    /**
     * There are no setters, so a built message keeps these six values.
     */
    public Message(String id, String senderId, String message, String time, int type, boolean isRead) {
        this.id = id;
        this.senderId = senderId;
        this.message = message;
        this.time = time;
        this.type = type;
        this.isRead = isRead;
    }

    public String getId() {
        return id;
    }

    public String getSenderId() {
        return senderId;
    }

    public String getMessage() {
        return message;
    }

    public String getTime() {
        return time;
    }

    public int getType() {
        return type;
    }

    public boolean isRead() {
        return isRead;
    }
}
