/*
 * Checks three trip rules: the trip time shown on screen, the invoice rows built for each kind of
 * fare, and a fresh invoice fetch after a tip. The trip helper lays a case's fields over ZEROS, so
 * each case names only the values that differ. The rows helper runs ResponseHandler.buildInvoice
 * with one fixed city type and the USD format, and flattens each row to text.
 */
package com.jalnoria.eber.driver.fragments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalnoria.eber.driver.AppTestCase;
import com.jalnoria.eber.driver.CurrentTripTest;
import com.jalnoria.eber.driver.api.ResponseHandler;
import com.jalnoria.eber.driver.models.datamodels.CityType;
import com.jalnoria.eber.driver.models.datamodels.Invoice;
import com.jalnoria.eber.driver.models.datamodels.Trip;
import com.jalnoria.eber.driver.utils.CurrencyFormats;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class TripRulesTest extends AppTestCase {

    /**
     * Every amount is zero, unit is 1 and fixed fare is off. The keys are unquoted, which Gson's
     * lenient JsonParser accepts, as it also accepts the single-quoted 'r1'.
     */
    private static final String ZEROS = "{unit:1, trip_type:0, is_fixed_fare:false, fixed_price:0, distance_cost:0,"
            + " time_cost:0, waiting_time_cost:0, tax_fee:0, surge_fee:0, tip_amount:0, toll_amount:0,"
            + " user_miscellaneous_fee:0, user_tax_fee:0, provider_miscellaneous_fee:0, provider_tax_fee:0,"
            + " referral_payment:0, promo_payment:0, wallet_payment:0, remaining_payment:0, card_payment:0, cash_payment:0}";

    private String text(String id) {
        return ((TextView) device.find(id)).getText().toString();
    }

    @Test
    public void tripTimeCountsFromTheTripsStartTime() {
        JsonObject trip = CurrentTripTest.finished(CurrentTripTest.OMAR);
        trip.addProperty("is_provider_status", 6);
        // The start time is set 7 × 60000 ms before now in the handler's UTC format, so the shown
        // duration is expected to read exactly "7 mins".
        trip.addProperty("provider_trip_start_time",
                ResponseHandler.getInstance().utcDateFormat.format(new Date(System.currentTimeMillis() - 7 * 60000)));
        CurrentTripTest.signInWithTrip(this, CurrentTripTest.OMAR, "Omar");
        assertEquals("7 mins", text("tvTripDuration"));
    }

    /** These fields over the zero amounts, read as the app reads a trip. */
    private static Trip trip(String fields) {
        JsonObject trip = new JsonParser().parse(ZEROS).getAsJsonObject();
        // JsonObject.add replaces an existing key, so a case's value overrides the zero in ZEROS.
        for (Map.Entry<String, JsonElement> field : new JsonParser().parse(fields).getAsJsonObject().entrySet()) {
            trip.add(field.getKey(), field.getValue());
        }
        return new Gson().fromJson(trip, Trip.class);
    }

    /** Each invoice row as "title subtitle price". */
    private static List<String> rows(String fields) {
        ResponseHandler.getInstance().init(RuntimeEnvironment.getApplication());
        // A base of $5 covers 2 km and 30 minutes, then $1.50 per km, $0.30 per minute and 5% tax.
        // The regular case traces as $5 base + $6 distance + $1 tax = $12 remaining, and the
        // rental as $5 + $3 = $8 on card.
        CityType type = new Gson().fromJson("{base_price:5, base_price_distance:2, base_price_time:30,"
                + " price_per_unit_distance:1.5, price_for_total_time:0.3, tax:5}", CityType.class);
        List<String> rows = new ArrayList<>();
        for (Invoice row : ResponseHandler.getInstance().buildInvoice(RuntimeEnvironment.getApplication(), trip(fields),
                type, CurrencyFormats.getInstance(RuntimeEnvironment.getApplication()).getCurrencyFormat("USD"))) {
            // A null subtitle is dropped together with its space, so a cash row reads "Cash
            // $20.00".
            rows.add(row.getTitle() + " " + (row.getSubTitle() == null ? "" : row.getSubTitle() + " ") + row.getPrice());
        }
        return rows;
    }

    @Test
    public void invoiceRowsOfFixedFareRentalAndRegularTrips() {
        // A fixed fare shows its rate and no base price.
        assertEquals(Arrays.asList("Fixed rate $20.00", "Cash $20.00"),
                rows("{is_fixed_fare:true, fixed_price:20, payment_mode:1, cash_payment:20}"));
        // A rental always shows the base price, with the minutes and distance it includes.
        assertEquals(Arrays.asList("Base price 30.00mins & 2.00km $5.00", "Time cost $0.30/min $3.00", "Card $8.00"),
                rows("{car_rental_id:'r1', time_cost:3, payment_mode:0, card_payment:8}"));
        // Regular: base price, each cost, tax; an unpaid card trip ends with the remainder.
        assertEquals(Arrays.asList("Base price $5.00/2.0km $5.00", "Distance cost $1.50/km $6.00", "Tax 5.00% $1.00",
                "Remaining $12.00"), rows("{distance_cost:6, tax_fee:1, payment_mode:0, remaining_payment:12}"));
    }

    @Test
    public void tripStatusCheckFetchesTheInvoiceAgainOnceTheRiderTipped() {
        CurrentTripTest.endTrip(this, CurrentTripTest.OMAR, "Omar");
        // The finished trip is changed to carry a submitted $2 tip and a $13 total after the
        // invoice screen is already showing.
        JsonObject trip = CurrentTripTest.finished(CurrentTripTest.OMAR);
        trip.addProperty("is_tip", true);
        trip.addProperty("is_tip_submitted", true);
        trip.addProperty("tip_amount", 2);
        trip.addProperty("total", 13);
        // Moving the main looper's clock forward 5 seconds lets the periodic trip status check
        // run. It is expected to see the tip, show the toast and fetch the invoice again, so the
        // total becomes $13.00.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        device.settle();
        assertEquals("The rider added a tip", ShadowToast.getTextOfLatestToast());
        assertEquals("$13.00", text("tvInvoiceTotal"));
    }
}
