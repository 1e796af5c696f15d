// Stand-in for FirebaseUI's com.firebase.ui.database.SnapshotParser (FirebaseUI is not served
// here).
package com.firebase.ui.database;

import com.google.firebase.database.DataSnapshot;

public interface SnapshotParser<T> {

    T parseSnapshot(DataSnapshot snapshot);
}
