// Stand-in for FirebaseUI's com.firebase.ui.database.FirebaseRecyclerOptions (FirebaseUI is not
// served here). Only the members the chat calls.
package com.firebase.ui.database;

import com.google.firebase.database.Query;

/**
 * What a FirebaseRecyclerAdapter lists: the children of a query, each parsed into a model.
 */
public final class FirebaseRecyclerOptions<T> {

    final Query query;
    final SnapshotParser<T> parser;

    private FirebaseRecyclerOptions(Query query, SnapshotParser<T> parser) {
        this.query = query;
        this.parser = parser;
    }

    public static final class Builder<T> {

        private Query query;
        private SnapshotParser<T> parser;

        public Builder<T> setQuery(Query query, SnapshotParser<T> parser) {
            this.query = query;
            this.parser = parser;
            return this;
        }

        public FirebaseRecyclerOptions<T> build() {
            // Unlike FirebaseUI, builds without a query instead of throwing.
            return new FirebaseRecyclerOptions<>(query, parser);
        }
    }
}
