/*
 * Tests that a vehicle chosen in the home screen's change-vehicle dialog shows as ticked on the
 * vehicles screen, and that a vehicle with expired documents is refused from both places. Each
 * test signs in first, acts through device taps, then checks the screen rows through row and
 * ticked and the server's record through current. A settle call follows each click so the
 * resulting work finishes before anything is read.
 */
package com.jalnoria.eber.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.gotaxi.drivers.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;


public class VehiclesActivityTest extends AppTestCase {

    /** Signs in and opens the vehicles screen from the drawer. */
    private void openVehicles() {
        openRow("Vehicles");
        assertTrue(device.top() instanceof VehiclesActivity);
    }

    /**
     * Reads a child view of the row at adapter position n. The row must already be bound, because
     * findViewHolderForAdapterPosition returns null for a row that isn't laid out.
     */
    private View row(int n, int id) {
        RecyclerView list = (RecyclerView) device.find("rcvVehicles");
        return list.findViewHolderForAdapterPosition(n).itemView.findViewById(id);
    }

    private boolean ticked(int n) {
        return ((RadioButton) row(n, R.id.rbSelectVehicle)).isChecked();
    }

    /** The id of the seeded driver's current vehicle at the stand-in server. */
    private String current() {
        // Returns the id of the first vehicle marked is_selected whose provider_id ends in "d01".
        // It returns null when none matches, so an assertEquals against an id fails instead of
        // throwing.
        for (JsonElement vehicle : server.state().getAsJsonArray("vehicles")) {
            if (vehicle.getAsJsonObject().get("is_selected").getAsBoolean()
                    && vehicle.getAsJsonObject().get("provider_id").getAsString().endsWith("d01")) {
                return vehicle.getAsJsonObject().get("_id").getAsString();
            }
        }
        return null;
    }

    private String text(String id) {
        return ((TextView) device.find(id)).getText().toString();
    }

    @Test
    public void vehicleChangedAtHomeIsTickedOnVehiclesScreenWithItsDetail() {
        signIn("driver@example.com", "secret123");
        device.tap("btnChangeVehicle");
        RecyclerView dialogList = (RecyclerView) device.find("rcvVehicleList");
        // The dialog lists three vehicles, and position 0 is ticked because it is the current one
        // before the change.
        assertEquals(3, dialogList.getAdapter().getItemCount());
        assertTrue(((RadioButton) dialogList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rbSelectVehicle)).isChecked());
        device.item("rcvVehicleList", 1);
        assertEquals("Vehicle changed", ShadowToast.getTextOfLatestToast());
        assertEquals("veh_accord", current());

        // The vehicles screen must agree with the change just made in the dialog: the tick moves
        // from row 0 to row 1.
        openVehicles();
        assertFalse(ticked(0));
        assertTrue(ticked(1));
        assertEquals("Vehicle documents have expired", ((TextView) row(2, R.id.tvExpireMsg)).getText().toString());
        // Clicking the row's edit area opens its detail screen; settle lets that screen appear
        // before its texts are read.
        row(1, R.id.llEditVehicles).performClick();
        device.settle();
        assertEquals("Honda Accord", text("tvVehicleDetailName"));
        assertEquals("TX 2002", text("tvVehicleDetailPlateNo"));
        assertEquals("Black", text("tvVehicleDetailColor"));
        assertEquals("2021", text("tvVehicleDetailYear"));
        assertEquals("Comfort", text("tvVehicleDetailServiceType"));
    }

    @Test
    public void vehicleWithExpiredDocumentsCantBeMadeCurrent() {
        signIn("driver@example.com", "secret123");
        device.tap("btnChangeVehicle");
        // Position 2 is the expired vehicle, so the server's current vehicle stays veh_prius.
        device.item("rcvVehicleList", 2);
        assertEquals("This vehicle can't be made current: its documents have expired or it has no service type",
                ShadowToast.getTextOfLatestToast());
        assertEquals("veh_prius", current());

        openVehicles();
        // The same refusal holds on the vehicles screen. The tick stays on row 0, and a valid row
        // (1) can still be chosen afterwards.
        row(2, R.id.rbSelectVehicle).performClick();
        device.settle();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("This vehicle can't be made current"));
        assertFalse(ticked(2));
        assertTrue(ticked(0));
        assertEquals("veh_prius", current());

        row(1, R.id.rbSelectVehicle).performClick();
        device.settle();
        assertEquals("veh_accord", current());
        assertTrue(ticked(1));
        assertFalse(ticked(0));
    }
}
