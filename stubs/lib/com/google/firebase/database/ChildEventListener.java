// Stand-in for Firebase Realtime Database's com.google.firebase.database.ChildEventListener
// (Firebase is not served here). Only the callback the chat's list adapter needs.
package com.google.firebase.database;

public interface ChildEventListener {

    /** A child of the listened path, with the key of the child before it (null: the first). */
    void onChildAdded(DataSnapshot snapshot, String previousChildName);
}
