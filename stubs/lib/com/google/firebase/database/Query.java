// Stand-in for Firebase Realtime Database's com.google.firebase.database.Query (Firebase is not
// served here). Only the members the chat's list adapter calls.
package com.google.firebase.database;

/**
 * The children of one path of the in-process tree (see FirebaseDatabase).
 */
public class Query {

    final FirebaseDatabase database;
    final String path;

    Query(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    /** The listener hears the children there now, then each child added. */
    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        database.listen(path, listener);
        return listener;
    }

    public void removeEventListener(ChildEventListener listener) {
        database.unlisten(listener);
    }
}
