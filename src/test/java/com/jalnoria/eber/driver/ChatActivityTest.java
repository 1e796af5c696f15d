/*
 * Tests the chat screen opened from the current trip. The server is given a current trip and a
 * matching trip record, the driver signs in, the app is started again and the chat is opened from
 * the trip screen. Messages go through the Firebase Realtime Database under the trip's id:
 * riderWrites pushes a message from the rider's side, and stored reads back every message under
 * the chat. The tests cover the title and suggestions, sending trimmed text, rider messages shown
 * with a local time and marked read, reloading in order, and a changed session token.
 */
package com.jalnoria.eber.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.JsonObject;
import com.jalnoria.eber.driver.models.datamodels.Message;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ChatActivityTest extends AppTestCase {

    private static final String RIDER_TIME = "2024-05-01T09:30:00.000Z";
    /** Each test chats under a trip id of its own, so earlier tests' screens hear nothing. */
    private static int trips;
    private String tripId;

    /**
     * The server has a current trip (and its record) with rider Riley Rider; the driver signs in,
     * the app is started again (its settings load the trip) and the chat is opened from the trip.
     */
    private void openChat() {
        tripId = "trip" + (++trips);
        JsonObject user = new JsonObject();
        user.addProperty("first_name", "Riley");
        user.addProperty("last_name", "Rider");
        JsonObject trip = new JsonObject();
        trip.addProperty("trip_id", tripId);
        trip.add("user", user);
        server.state().add("current_trip", trip);
        JsonObject record = new JsonObject();
        record.addProperty("_id", tripId);
        record.addProperty("payment_mode", 1);
        // The record's _id equals the current trip's trip_id, so the two refer to the same trip.
        server.state().getAsJsonArray("scheduled_trips").add(record);
        signIn("driver@example.com", "secret123");
        // A fresh Device restarts the app from the splash screen; the device used to sign in stays
        // open until closeAll runs after the test.
        device = new phone.Device();
        launch();
        device.tap("btnChat");
    }

    private DatabaseReference chat() {
        return FirebaseDatabase.getInstance().getReference().child(tripId);
    }

    /** A message the rider's side writes under the chat. */
    private void riderWrites(String text) {
        DatabaseReference node = chat().push();
        // The push key doubles as the message id. The message has type 10 and is unread, so a test
        // can see the screen mark it read.
        node.setValue(new Message(node.getKey(), "rider1", text, RIDER_TIME, 10, false));
        // Lets the database deliver the write to the open screen before anything is asserted.
        device.settle();
    }

    private List<Message> stored() {
        final List<Message> messages = new ArrayList<>();
        // Attaching a child listener makes Firebase call onChildAdded once for each existing
        // child; settle lets those calls arrive, and removing the listener stops later writes from
        // being added to the list.
        ChildEventListener listener = new ChildEventListener() {
            @Override
            public void onChildAdded(DataSnapshot snapshot, String previousChildName) {
                messages.add(snapshot.getValue(Message.class));
            }
        };
        chat().addChildEventListener(listener);
        device.settle();
        chat().removeEventListener(listener);
        return messages;
    }

    /** The text of view idName in row n of a list. */
    private String text(String list, int n, String idName) {
        RecyclerView recyclerView = (RecyclerView) device.find(list);
        // getIdentifier turns the id name into the resource id at run time and gives 0 for an
        // unknown name.
        int id = RuntimeEnvironment.getApplication().getResources().getIdentifier(idName, "id", RuntimeEnvironment.getApplication().getPackageName());
        return ((TextView) recyclerView.getLayoutManager().findViewByPosition(n).findViewById(id)).getText().toString();
    }

    /**
     * The toolbar names the trip's rider, and the suggestion list has four tags; the first and the
     * last are checked by their text.
     */
    @Test
    public void openShowsRiderAndSuggestions() {
        openChat();
        assertTrue(device.top() instanceof ChatActivity);
        assertEquals("Chat with Riley Rider", ((TextView) device.find("tvToolbarTitle")).getText().toString());
        RecyclerView tags = (RecyclerView) device.find("tag_group");
        assertEquals(4, tags.getAdapter().getItemCount());
        assertEquals("I am on my way", text("tag_group", 0, "tvTag"));
        assertEquals("Please wait at the pickup point", text("tag_group", 3, "tvTag"));
    }

    /**
     * Send stays disabled for empty or blank input. Surrounding spaces are trimmed from the
     * message that is shown and stored, and the input is cleared afterwards.
     */
    @Test
    public void sendStoresAndShowsMessage() {
        openChat();
        assertFalse(device.find("btnSend").isEnabled());
        device.type("messageEditText", "   ");
        assertFalse(device.find("btnSend").isEnabled());
        device.type("messageEditText", "  Be there in 5  ");
        assertTrue(device.find("btnSend").isEnabled());
        device.tap("btnSend");

        assertEquals("", ((EditText) device.find("messageEditText")).getText().toString());
        assertFalse(device.find("btnSend").isEnabled());
        assertEquals(1, ((RecyclerView) device.find("rcvChat")).getAdapter().getItemCount());
        assertEquals("Be there in 5", text("rcvChat", 0, "tvSentMessage"));
        List<Message> messages = stored();
        assertEquals(1, messages.size());
        assertEquals("Be there in 5", messages.get(0).getMessage());
        // The driver's messages carry type 11, unlike the 10 used for rider messages, together
        // with this sender id.
        assertEquals(11, messages.get(0).getType());
        assertEquals("5f1c0a2b3d4e5f6a7b8c9d01", messages.get(0).getSenderId());
    }

    @Test
    public void tapSuggestionFillsInput() {
        openChat();
        device.item("tag_group", 1);
        EditText input = (EditText) device.find("messageEditText");
        assertEquals("I have arrived", input.getText().toString());
        // The caret is placed at the end of the filled-in suggestion.
        assertEquals(input.length(), input.getSelectionEnd());
        assertTrue(device.find("btnSend").isEnabled());
    }

    @Test
    public void riderMessageAppearsAndIsMarkedRead() {
        openChat();
        riderWrites("I'm at the gate");
        assertEquals("I'm at the gate", text("rcvChat", 0, "tvReceivedMessage"));
        // The expected time formats the rider's UTC instant in the JVM's default zone, so the
        // check holds in any zone; under UTC, 09:30Z gives "9:30 AM".
        String local = new SimpleDateFormat("h:mm a").format(Date.from(java.time.Instant.parse(RIDER_TIME)));
        assertEquals(local, text("rcvChat", 0, "tvReceivedTime"));
        // Showing the rider's message writes isRead back to the database.
        assertTrue(stored().get(0).isRead());
    }

    @Test
    public void storedMessagesLoadInOrderTellingSidesApart() {
        openChat();
        riderWrites("Hello?");
        device.type("messageEditText", "Coming");
        device.tap("btnSend");
        device.back();
        // A new ChatActivity rebuilds its list from the stored messages, in the order they were
        // written: the received one first, then the sent one.
        device.start(new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class));
        assertEquals(2, ((RecyclerView) device.find("rcvChat")).getAdapter().getItemCount());
        assertEquals("Hello?", text("rcvChat", 0, "tvReceivedMessage"));
        assertEquals("Coming", text("rcvChat", 1, "tvSentMessage"));
    }

    @Test
    public void expiredSessionShowsNoSuggestions() {
        openChat();
        // The server's token for the provider is changed after sign-in, so the token the app holds
        // no longer matches; the reopened chat then lists no suggestions.
        server.state().getAsJsonObject("provider").addProperty("token", "ended");
        device.back();
        device.start(new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class));
        assertEquals(0, ((RecyclerView) device.find("tag_group")).getAdapter().getItemCount());
    }
}
