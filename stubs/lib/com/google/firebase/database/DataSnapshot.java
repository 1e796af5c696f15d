// Stand-in for Firebase Realtime Database's com.google.firebase.database.DataSnapshot (Firebase
// is not served here). Only the members the chat calls.
package com.google.firebase.database;

import com.google.gson.JsonElement;

/**
 * One node of the in-process tree as it was when the snapshot was taken.
 */
public class DataSnapshot {

    private final JsonElement value;

    DataSnapshot(JsonElement value) {
        this.value = value.deepCopy();
    }

    /** The node read back as an object of this class (by its @SerializedName keys). */
    public <T> T getValue(Class<T> valueType) {
        return FirebaseDatabase.GSON.fromJson(value, valueType);
    }
}
