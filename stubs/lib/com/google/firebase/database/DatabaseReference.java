// Stand-in for Firebase Realtime Database's com.google.firebase.database.DatabaseReference
// (Firebase is not served here). Only the members the chat calls.
package com.google.firebase.database;

/**
 * A path in the in-process tree (see FirebaseDatabase).
 */
public class DatabaseReference extends Query {

    DatabaseReference(FirebaseDatabase database, String path) {
        super(database, path);
    }

    public DatabaseReference child(String pathString) {
        // Unlike Firebase, characters like '.' or '#' aren't rejected.
        return new DatabaseReference(database, FirebaseDatabase.child(path, pathString));
    }

    /** A child under a new key that sorts after the keys pushed before it. */
    public DatabaseReference push() {
        return child(database.pushKey());
    }

    /** The last key of the path; null for the root. */
    public String getKey() {
        return path.isEmpty() ? null : path.substring(path.lastIndexOf('/') + 1);
    }

    /** Stores the value here (a model object, a String, a Boolean, ...); null removes it. */
    public void setValue(Object value) {
        database.set(path, value);
    }
}
