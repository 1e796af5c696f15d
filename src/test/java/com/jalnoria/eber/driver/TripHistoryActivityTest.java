package com.jalnoria.eber.driver;

import static com.jalnoria.eber.driver.EarningActivityTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.gotaxi.drivers.R;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

public class TripHistoryActivityTest extends AppTestCase {

    /** The texts of row n of the history list. */
    private List<String> row(int n) {
        RecyclerView list = (RecyclerView) device.find("rcvTripHistory");
        // A row's view exists only once laid out, so scroll to row n and run the main looper
        // first; findViewByPosition otherwise gives null.
        list.scrollToPosition(n);
        shadowOf(Looper.getMainLooper()).idle();
        return texts(list.getLayoutManager().findViewByPosition(n));
    }

    @Test
    public void tripsUnderDateHeadersAndAFinishedTripsInvoice() {
        EarningActivityTest.openRow(this, "Trip history");
        // Newest first: today's three trips, yesterday's one, one five days ago, each day under its header.
        assertEquals(8, ((RecyclerView) device.find("rcvTripHistory")).getAdapter().getItemCount());
        // Three day headers and five trips make eight rows, so today's trips are rows 1 to 3.
        assertEquals(Arrays.asList("Today"), row(0));
        assertEquals(Arrays.asList("Lena Berg", "4:00 PM", "You cancelled this trip", "$0.00", "$0.00"), row(1));
        assertEquals(Arrays.asList("Riya Rao", "9:30 AM", "$35.00", "$28.00"), row(3));
        assertEquals(Arrays.asList("Yesterday"), row(4));
        assertEquals("Sam Lee", row(5).get(0));
        // A day older than yesterday is headed by its date: ordinal day, month name, four-digit
        // year.
        assertTrue(row(6).get(0).matches("\\d+(st|nd|rd|th) [A-Z][a-z]+ \\d{4}"));

        // A tap while the list is being updated (no position yet) does nothing.
        RecyclerView list = (RecyclerView) device.find("rcvTripHistory");
        // Don't idle the looper before the click: it must land before the next layout gives the
        // rows their positions back.
        list.getAdapter().notifyDataSetChanged();
        list.getLayoutManager().findViewByPosition(3).findViewById(R.id.llHistory).performClick();
        assertTrue(device.top() instanceof TripHistoryActivity);

        // A cancelled trip has no detail; a finished one shows its invoice.
        device.item("rcvTripHistory", 1);
        assertTrue(device.top() instanceof TripHistoryActivity);
        device.item("rcvTripHistory", 3);
        assertTrue(device.top() instanceof TripHistoryDetailActivity);
        assertEquals(Arrays.asList("Riya Rao", "12.0 km", "25 mins", "$35.00", "Base price", "$5.00/km", "$5.00",
                "Distance cost", "$1.50/km", "$18.00", "Time cost", "$0.30/min", "$7.00", "Tax", "5.00%", "$2.00",
                "Tip", "", "$3.00", "Provider city tax", "3.00%", "$1.00", "Cash", "", "$35.00"),
                texts((android.view.View) device.find("tvHistoryDetailName").getParent()));
    }
}
