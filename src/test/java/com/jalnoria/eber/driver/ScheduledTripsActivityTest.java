/*
 * Covers the scheduled-trips screen's two tabs, pending (tab 0) and accepted (tab 1), against the
 * seeded scheduled_trips in server.state(). open signs in and switches the ViewPager, and the row
 * helpers reach views through each RecyclerView's view holders. After every tap, device.settle
 * lets the request and the list update finish before anything is asserted. Some tests change a
 * trip in the server state directly to act as another party. Each test then checks the lists,
 * toasts, dialogs, pushes and stored trip fields.
 */
package com.jalnoria.eber.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.TimePickerDialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.gotaxi.drivers.R;
import com.jalnoria.eber.driver.components.NotificationDialog;
import com.jalnoria.eber.driver.models.singleton.CurrentTrip;
import com.jalnoria.eber.driver.utils.PreferenceHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

public class ScheduledTripsActivityTest extends AppTestCase {

    // Seeded trips (stubs/data/scheduled_trips.json): pending Ravi and Mia (and one of another
    // city); accepted: Lena (scheduled, with a temporary provider) and Omar (immediate).
    private static final String RAVI = "6a1c0a2b3d4e5f6a7b8c0101";
    private static final String OMAR = "6a1c0a2b3d4e5f6a7b8c0105";

    /** Signs in and opens the drawer's scheduled-trips row on tab 0 or 1. */
    private void open(int tab) {
        signIn("driver@example.com", "secret123");
        openFromMainScreen(tab);
    }

    private void openFromMainScreen(int tab) {
        openRow("Scheduled trips");
        ((ScheduledTripsActivity) device.top()).viewPager.setCurrentItem(tab);
        device.settle();
    }

    private RecyclerView list(String id) {
        return (RecyclerView) device.find(id);
    }

    private String text(String list, int row, int id) {
        // findViewHolderForAdapterPosition returns null for rows not laid out, so this helper and
        // tapIn only suit rows already on screen.
        return ((TextView) list(list).findViewHolderForAdapterPosition(row).itemView.findViewById(id)).getText().toString();
    }

    private void tapIn(String list, int row, int id) {
        list(list).findViewHolderForAdapterPosition(row).itemView.findViewById(id).performClick();
        device.settle();
    }

    /** Taps a row's button and confirms the dialog it opens. */
    private void confirm(String list, int row, int id) {
        tapIn(list, row, id);
        device.tap("btnYes");
    }

    /**
     * A linear search by _id that returns null when no trip matches, so callers that chain get()
     * on the result would throw.
     */
    private JsonObject trip(String id) {
        for (com.google.gson.JsonElement trip : server.state().getAsJsonArray("scheduled_trips")) {
            if (trip.getAsJsonObject().get("_id").getAsString().equals(id)) {
                return trip.getAsJsonObject();
            }
        }
        return null;
    }

    /** The server time as the rows show it on this device. */
    private static String shown(String utc, String pattern) throws Exception {
        SimpleDateFormat server = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        server.setTimeZone(TimeZone.getTimeZone("UTC"));
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(server.parse(utc));
    }

    @Test
    public void pendingTabShowsTripsOfTheDriversCity() throws Exception {
        open(0);
        // Only two of the three seeded pending trips are in the driver's city; the other city's
        // trip is not listed.
        assertEquals(2, list("rvPendingTrips").getAdapter().getItemCount());
        assertEquals(shown("2030-06-01T09:30:00.000Z", "dd MMM yyyy,h:mm a"), text("rvPendingTrips", 0, R.id.tvDate_time));
        assertEquals("12 Park Avenue", text("rvPendingTrips", 0, R.id.tvFareSrc));
        assertEquals("40 Harbour Road", text("rvPendingTrips", 0, R.id.tvFareDest));
        assertEquals("Ravi Kumar", text("rvPendingTrips", 0, R.id.tvUserName));
        // Fare and time are formatted differently: the fare keeps only the digits it has ($18.5),
        // while the minutes always show two decimals (22.50).
        assertEquals("$18.5", text("rvPendingTrips", 0, R.id.tvEstFare));
        assertEquals("22.50 min", text("rvPendingTrips", 0, R.id.tvEstimateTime));
    }

    @Test
    public void emptyListsShowTheirLabels() {
        // Replacing the array with an empty one leaves both tabs without trips.
        server.state().add("scheduled_trips", new JsonArray());
        open(0);
        for (String id : new String[]{"rvPendingTrips", "rvAcceptedTrips"}) {
            assertEquals(View.GONE, list(id).getVisibility());
            // The empty label is looked up through the list's parent, the view that holds both the
            // list and the label.
            assertEquals(View.VISIBLE, ((View) list(id).getParent()).findViewById(R.id.tvEmpty).getVisibility());
        }
    }

    @Test
    public void acceptedTripMovesToAcceptedTab() {
        open(0);
        tapIn("rvPendingTrips", 0, R.id.btnAccept);
        // Accepting moves Ravi's trip out of pending (2 down to 1) and onto the top of the
        // accepted list (2 up to 3).
        assertEquals(1, list("rvPendingTrips").getAdapter().getItemCount());
        ((ScheduledTripsActivity) device.top()).viewPager.setCurrentItem(1);
        device.settle();
        assertEquals(3, list("rvAcceptedTrips").getAdapter().getItemCount());
        assertEquals("Ravi Kumar", text("rvAcceptedTrips", 0, R.id.tvUserName));
        // Ravi's row reuses Lena's, but his trip has no temporary provider to cancel.
        assertEquals(View.GONE, list("rvAcceptedTrips").findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btnCancel).getVisibility());
    }

    @Test
    public void tripTakenMeanwhileIsRefused() {
        open(0);
        // Assigns the trip to someone else after the list has loaded, so the accept reaches a trip
        // that is already taken.
        trip(RAVI).addProperty("provider_id", "another-driver");
        tapIn("rvPendingTrips", 0, R.id.btnAccept);
        assertEquals("This trip is no longer available", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void changeTimeRefusesLessThanThePreStartMinutesAndOpensAtTheEarliestTime() throws Exception {
        open(1);
        // Lena's trip starts at 14:00 and the admin's pre-start minutes are 15.
        tapIn("rvAcceptedTrips", 0, R.id.ivChangeScheduleTime);
        ((TimePickerDialog) device.dialog()).updateTime(14, 10);
        device.tap("android:button1");
        assertEquals("Please choose a time after the current pickup time", ShadowToast.getTextOfLatestToast());
        assertEquals("2030-06-02T14:00:00.000Z", trip("6a1c0a2b3d4e5f6a7b8c0104").get("server_start_time_for_schedule").getAsString());
        // Reopening and confirming without moving the picker stores its initial time, 14:00 + 15 =
        // 14:15.
        tapIn("rvAcceptedTrips", 0, R.id.ivChangeScheduleTime);
        device.tap("android:button1");
        assertEquals("2030-06-02T14:15:00.000Z", trip("6a1c0a2b3d4e5f6a7b8c0104").get("server_start_time_for_schedule").getAsString());
        // Only the end of the row text is compared, because the date before the time is not
        // checked.
        assertTrue(text("rvAcceptedTrips", 0, R.id.tvDate_time).endsWith(shown("2030-06-02T14:15:00.000Z", "h:mm a")));
    }

    @Test
    public void cancelAndRejectGiveTripsBack() {
        open(1);
        // Cancelling Lena's trip removes row 0, so Omar's trip becomes row 0 for the reject.
        confirm("rvAcceptedTrips", 0, R.id.btnCancel);
        confirm("rvAcceptedTrips", 0, R.id.btnReject);
        assertEquals(0, list("rvAcceptedTrips").getAdapter().getItemCount());
        assertTrue(trip(OMAR).get("provider_id").isJsonNull());
        // Rejecting clears provider_id and records the signed-in driver's id as the only entry in
        // providers_id_that_rejected_trip.
        assertEquals("[\"5f1c0a2b3d4e5f6a7b8c9d01\"]", trip(OMAR).get("providers_id_that_rejected_trip").toString());
        ((ScheduledTripsActivity) device.top()).viewPager.setCurrentItem(0);
        device.settle();
        assertEquals(2, list("rvPendingTrips").getAdapter().getItemCount());
    }

    @Test
    public void delaySendsThePush() {
        open(1);
        confirm("rvAcceptedTrips", 1, R.id.btnDelay);
        JsonArray pushes = server.state().getAsJsonArray("user_pushes");
        // Exactly one push is recorded, and it is for the trip in row 1, Omar's.
        assertEquals(1, pushes.size());
        assertEquals(OMAR, pushes.get(0).getAsJsonObject().get("trip_id").getAsString());
    }

    @Test
    public void callRiderMaskedOrDialled() {
        open(1);
        tapIn("rvAcceptedTrips", 1, R.id.ivCallUser);
        // Without call masking, tapping opens the dialler on the rider's number directly.
        assertEquals("tel:5550155", device.outside.get(0).getDataString());

        server.state().getAsJsonObject("admin_settings").addProperty("is_twilio_call_masking", true);
        // A fresh Device and launch make the app read admin_settings again with masking on.
        // openFromMainScreen is enough here because the earlier sign-in still holds.
        device = new phone.Device();
        launch();
        openFromMainScreen(1);
        // While the server fails with 503, no dialog appears. outage(null) ends the failure, and
        // the masked call then shows a NotificationDialog and logs one voice call.
        server.outage(503);
        tapIn("rvAcceptedTrips", 1, R.id.ivCallUser);
        assertNull(device.dialog());
        server.outage(null);
        tapIn("rvAcceptedTrips", 1, R.id.ivCallUser);
        assertTrue(device.dialog() instanceof NotificationDialog);
        assertEquals(1, server.state().getAsJsonArray("voice_calls").size());
    }

    @Test
    public void switchedTripIsCurrentOnMainScreen() {
        open(1);
        // Switching to Omar's trip returns to the main screen and makes it the current trip in
        // both the preferences and the CurrentTrip singleton.
        confirm("rvAcceptedTrips", 1, R.id.btnSwitchTrip);
        assertTrue(device.top() instanceof MainDrawerActivity);
        assertEquals(OMAR, PreferenceHelper.getInstance(RuntimeEnvironment.getApplication()).getTripId());
        assertEquals("Omar", CurrentTrip.getInstance().getUserFirstName());
    }

    @Test
    public void pullToRefreshReloadsEachList() throws Exception {
        open(0);
        // Assigning Ravi's trip to the signed-in driver on the server shows only once each list
        // reloads: pending drops to 1 and accepted grows to 3.
        trip(RAVI).addProperty("provider_id", "5f1c0a2b3d4e5f6a7b8c9d01");
        // SwipeRefreshLayout offers no public way to fire its listener, so reflection reads the
        // private mListener and calls onRefresh as a pull would.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        for (String id : new String[]{"refresh_pending", "refresh_accepted"}) {
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(device.find(id))).onRefresh();
            device.settle();
        }
        assertEquals(1, list("rvPendingTrips").getAdapter().getItemCount());
        assertEquals(3, list("rvAcceptedTrips").getAdapter().getItemCount());
    }
}
