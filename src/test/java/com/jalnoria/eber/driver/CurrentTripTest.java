/*
 * Tests a trip from the driver's trip screen through the invoice to rating the rider, checking the
 * trip's record in the server's scheduled_trips or finished_trips. The static helpers
 * signInWithTrip, slide, finished and endTrip take the test as a parameter so other test classes
 * can reuse them, and endTrip takes a trip as far as its invoice. Stripe's test outcome is a
 * shared switch, so it is set back to unpaid after each test to keep a paid result from carrying
 * over into the next.
 */
package com.jalnoria.eber.driver;

import static com.jalnoria.eber.driver.EarningActivityTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalnoria.eber.driver.api.ApiClient;
import com.jalnoria.eber.driver.components.EndTripDialog;
import com.jalnoria.eber.driver.components.Slider;
import com.jalnoria.eber.driver.models.singleton.CurrentTrip;
import com.stripe.android.Stripe;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

public class CurrentTripTest extends AppTestCase {

    /**
     * Trip ids in the seeded scheduled_trips; the tests expect OMAR to be paid in cash and LENA by
     * card.
     */
    public static final String OMAR = "6a1c0a2b3d4e5f6a7b8c0105";
    static final String LENA = "6a1c0a2b3d4e5f6a7b8c0104";

    @After
    public void backToUnpaid() {
        Stripe.setTestOutcomePaid(false);
    }

    /** Makes the driver's accepted trip current (as scheduled trips do) and signs in. */
    public static void signInWithTrip(AppTestCase test, String tripId, String firstName) {
        // JsonParser accepts the unquoted keys and single quotes here. The id and name are
        // inserted as they are, so they must not contain a quote.
        server.state().add("current_trip", new JsonParser().parse("{trip_id:'" + tripId
                + "', time_left_to_responds_trip:0, user:{first_name:'" + firstName + "', last_name:'Rider'}}"));
        test.signIn("driver@example.com", "secret123");
    }

    /** Drags the slider's thumb to its end and lets go, as a finger would. */
    public static void slide(AppTestCase test) {
        Slider slider = (Slider) test.device.find("sliderConfirm");
        Rect thumb = slider.getThumb().getBounds();
        // Down on the thumb's centre, progress set to 100, then up 50 ms later at the same point,
        // which is how the slider sees a completed drag. settle then lets the requests set off by
        // the release finish.
        slider.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, thumb.centerX(), thumb.centerY(), 0));
        slider.setProgress(100);
        slider.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, thumb.centerX(), thumb.centerY(), 0));
        test.device.settle();
    }

    private String text(String id) {
        return ((TextView) device.find(id)).getText().toString();
    }

    /** The trip's record on the server: scheduled until it ends, then finished. */
    public static JsonObject finished(String tripId) {
        // scheduled_trips is searched before finished_trips; the result is null when the id is in
        // neither.
        for (String list : new String[]{"scheduled_trips", "finished_trips"}) {
            for (com.google.gson.JsonElement trip : server.state().getAsJsonArray(list)) {
                if (trip.getAsJsonObject().get("_id").getAsString().equals(tripId)) {
                    return trip.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** Signs in with the trip current and slides it to its end: the invoice shows. */
    public static void endTrip(AppTestCase test, String tripId, String firstName) {
        // The three slides go to arrived, to started, and then open the end-trip dialog, where
        // btnEnd ends the trip.
        signInWithTrip(test, tripId, firstName);
        slide(test);
        slide(test);
        slide(test);
        test.device.tap("btnEnd");
    }

    @Test
    public void tripScreenSlidesToArrivedThenStartedAndEndsThroughTheDialog() {
        signInWithTrip(this, OMAR, "Omar");
        assertTrue(device.top() instanceof MainDrawerActivity);
        assertEquals(Arrays.asList("Omar Rider", "9 Market Road", "City Hospital", "Cash payment", "",
                "Chat with the rider", "Slide when you have arrived"), texts(device.find("contain_frame")));

        slide(this);
        // Each slide moves the record's is_provider_status on, from 4 to 6 and then 9.
        assertEquals(4, finished(OMAR).get("is_provider_status").getAsInt());
        assertEquals("Slide to start the trip", text("tvSlideLabel"));
        slide(this);
        assertEquals(6, finished(OMAR).get("is_provider_status").getAsInt());
        assertEquals("0 mins", text("tvTripDuration"));

        slide(this);
        assertTrue(device.dialog() instanceof EndTripDialog);
        // btnDisable closes the dialog without ending the trip; the label then asks to slide
        // again, which reopens the dialog.
        device.tap("btnDisable");
        assertEquals("Slide to end the trip", text("tvSlideLabel"));
        slide(this);
        device.tap("btnEnd");
        assertEquals("Invoice", text("tvToolbarTitle"));
        assertEquals(9, finished(OMAR).get("is_provider_status").getAsInt());
        // The ended trip is no longer in scheduled_trips.
        assertFalse(server.state().getAsJsonArray("scheduled_trips").toString().contains(OMAR));
    }

    @Test
    public void cashInvoiceShowsTheFareAndAsksForTheCashBeforeSubmitting() {
        endTrip(this, OMAR, "Omar");
        // 4 km: base price for the first, 3 x 1.50 for the rest; 10.00 is the minimum fare; 5% tax.
        assertEquals(Arrays.asList("Base price", "$5.00/km", "$5.00", "Distance cost", "$1.50/km", "$5.00",
                "Tax", "5.00%", "$1.00", "Cash", "", "$11.00"), texts(device.find("rcvInvoice")));
        assertEquals("$11.00", text("tvInvoiceTotal"));
        assertEquals("Cash payment", text("tvPaymentWith"));

        // For a cash trip, submitting asks whether the cash was collected; Yes saves the total as
        // cash_payment, marks the trip paid and sent, and opens the rating screen.
        device.tap("btnSubmitInvoice");
        assertEquals("Have you collected the cash from the rider?", text("tvDialogMessage"));
        device.tap("btnYes");
        assertEquals("Rate the rider", text("tvToolbarTitle"));
        JsonObject trip = finished(OMAR);
        assertEquals(11, trip.get("cash_payment").getAsInt());
        assertEquals(1, trip.get("is_paid").getAsInt());
        assertTrue(trip.get("is_provider_invoice_send").getAsBoolean());
    }

    /**
     * With Stripe's outcome unpaid, the first submit gives a toast and the second shows the
     * failure dialog, while is_paid stays 0.
     */
    @Test
    public void cardTripUnpaidShowsTheFailureAndIsSubmittedOncePaid() {
        endTrip(this, LENA, "Lena");
        assertEquals("Card payment", text("tvPaymentWith"));
        assertEquals("$14.00", text("tvInvoiceTotal"));

        device.tap("btnSubmitInvoice");
        assertEquals("The card payment failed", ShadowToast.getTextOfLatestToast());
        device.tap("btnSubmitInvoice");
        assertEquals("The rider's card payment failed.", text("tvDialogMessage"));
        assertEquals(0, finished(LENA).get("is_paid").getAsInt());

        Stripe.setTestOutcomePaid(true);
        // Yes: retry the card.
        device.tap("btnYes");
        // After the outcome is set to paid, the retry records the total of 14 as card_payment.
        assertEquals("Rate the rider", text("tvToolbarTitle"));
        assertEquals(14, finished(LENA).get("card_payment").getAsInt());
        assertEquals(1, finished(LENA).get("is_paid").getAsInt());
    }

    /**
     * A rating of zero is refused with a toast and nothing is stored. A rating of 4 with a comment
     * is stored, and the current trip is cleared both in the CurrentTrip singleton and in the
     * server state.
     */
    @Test
    public void ratingRefusesZeroThenIsSentAndTheTripIsCleared() {
        endTrip(this, OMAR, "Omar");
        device.tap("btnSubmitInvoice");
        device.tap("btnYes");
        assertEquals("Omar Rider", text("tvDriverFullName"));
        device.tap("btnFeedBackDone");
        assertEquals("Please give a rating", ShadowToast.getTextOfLatestToast());
        assertFalse(finished(OMAR).has("is_provider_rated"));

        device.type("ratingBar", "4");
        device.type("etComment", "Friendly rider");
        device.tap("btnFeedBackDone");
        assertEquals("Dana Driver", text("tvDriverName"));
        assertEquals("", CurrentTrip.getInstance().getUserFirstName());
        assertTrue(server.state().get("current_trip").isJsonNull());
        assertEquals(4, finished(OMAR).get("provider_rating").getAsInt());
        assertEquals("Friendly rider", finished(OMAR).get("provider_review").getAsString());

        // The trip is in today's history now: six trips under three date headers.
        openRow("Trip history");
        // Six trips under three date headers make 9 rows, counting one row per header plus one per
        // trip (3 + 6).
        assertEquals(9, ((androidx.recyclerview.widget.RecyclerView) device.find("rcvTripHistory")).getAdapter().getItemCount());
    }

    @Test
    public void failedRequestsOnTheInvoiceAndRatingHideTheProgress() {
        endTrip(this, OMAR, "Omar");
        // With outage(0) set, the payment request fails, and the progress dialog must be gone
        // afterwards.
        server.outage(0);
        device.tap("btnSubmitInvoice");
        device.tap("btnYes");
        assertNull(device.dialog());
        // The payment is answered, the invoice's submission that follows it is lost.
        server.outage(null);
        device.tap("btnSubmitInvoice");
        // performClick returns at once. The loop then waits until OkHttp's dispatcher has no
        // running calls, so the payment has been answered before outage(0) is set again and only
        // the invoice submission that follows it fails.
        device.find("btnYes").performClick();
        while (((okhttp3.OkHttpClient) ApiClient.getRetrofit().callFactory()).dispatcher().runningCallsCount() > 0) {
            Thread.yield();
        }
        server.outage(0);
        device.settle();
        assertNull(device.dialog());
        // Reloading the invoice fragment under outage 0, under HTTP 503 and with no outage must
        // leave no progress dialog in each case.
        for (Integer outage : new Integer[]{0, 503, null}) {
            server.outage(outage);
            ((MainDrawerActivity) device.top()).goToInvoiceFragment();
            device.settle();
            assertNull(device.dialog());
        }
        // The invoice is submitted with the server answering; the outage is set only after that,
        // so only the rating request fails.
        device.tap("btnSubmitInvoice");
        server.outage(0);
        device.type("ratingBar", "4");
        device.tap("btnFeedBackDone");
        assertNull(device.dialog());
    }
}
