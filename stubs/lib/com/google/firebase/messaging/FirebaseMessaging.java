// Stand-in for Firebase Cloud Messaging's com.google.firebase.messaging.FirebaseMessaging
// (Firebase is not served here). Only the members the app calls, and getTopics for tests.
package com.google.firebase.messaging;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Keeps the subscribed topics in memory; no message is ever delivered.
 */
public class FirebaseMessaging {

    private static FirebaseMessaging instance;
    private final Set<String> topics = new LinkedHashSet<>();

    private FirebaseMessaging() {
    }

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    /**
     * Returns void; the SDK's method returns a Task.
     */
    public synchronized void subscribeToTopic(String topic) {
        topics.add(topic);
    }

    /**
     * The topics subscribed so far, in subscription order.
     */
    public synchronized Set<String> getTopics() {
        return Collections.unmodifiableSet(new LinkedHashSet<>(topics));
    }
}
