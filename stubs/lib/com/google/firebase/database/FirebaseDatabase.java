// Stand-in for Firebase Realtime Database's com.google.firebase.database.FirebaseDatabase
// (Firebase is not served here): an in-process tree instead of the cloud database. Only the
// members the chat calls.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the tree in memory as JSON: written values are turned into JSON with Gson (so a model's
 * keys are its @SerializedName keys) and read back as model objects the same way. Children keep
 * the order they were added in, which for push keys is the order of time. Listeners hear, on the
 * main thread as with the real database, the children that exist when they start listening and
 * each child added later.
 */
public class FirebaseDatabase {

    static final Gson GSON = new Gson();

    private static FirebaseDatabase instance;
    private JsonObject root = new JsonObject();
    private final Map<ChildEventListener, String> listeners = new LinkedHashMap<>();
    private long lastPushTime;
    private int pushCount;

    private FirebaseDatabase() {
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            // Needs no FirebaseApp; Firebase's getInstance throws before the default app is
            // initialized.
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, "");
    }

    /** A new key that sorts after every key pushed before it: the time, then a counter. */
    String pushKey() {
        long now = System.currentTimeMillis();
        pushCount = now == lastPushTime ? pushCount + 1 : 0;
        lastPushTime = now;
        return String.format("-%013d%04d", now, pushCount);
    }

    /** The node at this path ("" is the root), or null when there is none. */
    JsonElement get(String path) {
        JsonElement node = root;
        for (String key : keys(path)) {
            if (node == null || !node.isJsonObject()) {
                return null;
            }
            node = node.getAsJsonObject().get(key);
        }
        return node;
    }

    /** Writes the value at the path (null removes the node), then tells of the children added. */
    void set(String path, Object value) {
        JsonElement element = value == null ? null : GSON.toJsonTree(value);
        List<Object[]> added = new ArrayList<>();
        for (Map.Entry<ChildEventListener, String> listener : new ArrayList<>(listeners.entrySet())) {
            String parent = listener.getValue();
            String[] below = keys(parent.isEmpty() ? path
                    : path.startsWith(parent + "/") ? path.substring(parent.length() + 1) : null);
            if (below.length > 0 && get(child(parent, below[0])) == null) {
                added.add(new Object[]{listener.getKey(), below[0], lastKey(get(parent))});
            }
        }
        String[] keys = keys(path);
        if (keys.length == 0) {
            root = element != null && element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
        } else {
            JsonObject node = root;
            for (int i = 0; i < keys.length - 1; i++) {
                JsonElement next = node.get(keys[i]);
                if (next == null || !next.isJsonObject()) {
                    if (element == null) {
                        return;
                    }
                    next = new JsonObject();
                    node.add(keys[i], next);
                }
                node = next.getAsJsonObject();
            }
            if (element == null) {
                // An emptied parent stays as an empty object; in Firebase a node without children
                // no longer exists.
                node.remove(keys[keys.length - 1]);
            } else {
                node.add(keys[keys.length - 1], element);
            }
        }
        for (Object[] event : added) {
            ChildEventListener listener = (ChildEventListener) event[0];
            String parent = listeners.get(listener);
            JsonElement node = parent == null ? null : get(child(parent, (String) event[1]));
            if (node != null) {
                tell(listener, node, (String) event[2]);
            }
        }
    }

    /** Starts telling the listener of the children of path: first those already there. */
    void listen(String path, ChildEventListener listener) {
        listeners.put(listener, path);
        JsonElement node = get(path);
        if (node != null && node.isJsonObject()) {
            String previous = null;
            for (Map.Entry<String, JsonElement> child : new ArrayList<>(node.getAsJsonObject().entrySet())) {
                tell(listener, child.getValue(), previous);
                previous = child.getKey();
            }
        }
    }

    /** Tells the listener of a child on the main thread, unless it stopped listening meanwhile. */
    private void tell(final ChildEventListener listener, final JsonElement node, final String previous) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listeners.containsKey(listener)) {
                    // The node is copied only when this runs, so writes in between may show in it;
                    // a Firebase snapshot holds the data of its event.
                    listener.onChildAdded(new DataSnapshot(node), previous);
                }
            }
        });
    }

    void unlisten(ChildEventListener listener) {
        listeners.remove(listener);
    }

    static String child(String path, String key) {
        return path.isEmpty() ? key : path + "/" + key;
    }

    private static String[] keys(String path) {
        return path == null || path.isEmpty() ? new String[0] : path.split("/");
    }

    private static String lastKey(JsonElement node) {
        String last = null;
        if (node != null && node.isJsonObject()) {
            for (String key : node.getAsJsonObject().keySet()) {
                last = key;
            }
        }
        return last;
    }
}
