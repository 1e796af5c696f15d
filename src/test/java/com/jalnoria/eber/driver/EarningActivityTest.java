/*
 * Drives the earnings screen end to end through the shared test harness: each test signs in, opens
 * the Earnings row and reads the screen back as flat lists of visible text. The day view is
 * checked for today, yesterday and a day with no trips. The week dialog is checked for its year
 * paging and its selection. Two failure paths are checked for their toast and the hidden data
 * block. Changes to the stub server's state are made while holding its monitor, and date picks go
 * through pickDay, which waits for the reload before returning.
 */
package com.jalnoria.eber.driver;

import static com.jalnoria.eber.driver.EarningRulesTest.days;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalnoria.eber.driver.utils.WeekCalendar;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class EarningActivityTest extends AppTestCase {

    /** The texts of the shown text views inside a view (e.g. a list's rows), in order. */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // A view counts only while isShown, which also needs every ancestor to be visible. A
        // hidden group drops its whole subtree, and a shown view that is neither text nor group
        // adds nothing.
        if (view.isShown() && view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view.isShown() && view instanceof ViewGroup) {
            // Children are visited in index order, depth first, so a list's rows come out one
            // after another, each row's texts in layout order.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /**
     * Static so other test classes can reuse it with their own AppTestCase; it signs in the seeded
     * driver before opening the drawer row.
     */
    static void openRow(AppTestCase test, String title) {
        test.signIn("driver@example.com", "secret123");
        test.openRow(title);
    }

    private List<String> texts(String id) {
        return texts(device.find(id));
    }

    private void pickDay(int daysAgo) {
        // Counts back from the device clock, so 0 is today and 1 is yesterday. Calendar.MONTH is
        // zero-based, like the month DatePickerDialog.updateDate takes, so it passes through
        // unchanged.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, -daysAgo);
        device.tap("tvTripDate");
        DatePickerDialog picker = (DatePickerDialog) device.dialog();
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits for the reload the confirmed date starts, so callers read the new figures rather
        // than the old ones.
        device.settle();
    }

    @Test
    public void dayShowsTodayAndFollowsThePickedDay() {
        openRow(this, "Earnings");
        // The header is an ordinal day, a capitalised month name and a four-digit year, such as a
        // 3rd followed by the month and year.
        assertTrue(texts("tvTripDate").get(0).matches("\\d+(st|nd|rd|th) [A-Z][a-z]+ \\d{4}"));
        assertEquals("$52.00", texts("tvTripTotal").get(0));
        assertTrue(texts("rcvOrderEarning").containsAll(Arrays.asList("Trip earning", "Service price", "53.00",
                "Provider transactions", "Payment", "Total earning", "52.00")));
        List<String> analytics = texts("rcvProviderAnalytic");
        // Packs the analytics list's size and four of its positions into one string, so a failure
        // shows all of them together.
        assertEquals("20 Received request 3 66.67% 33.33%", analytics.size() + " " + analytics.get(2) + " "
                + analytics.get(3) + " " + analytics.get(11) + " " + analytics.get(19));
        assertEquals("101 102", texts("rcvOrders").get(0) + " " + texts("rcvOrders").get(7));

        // Yesterday's figures replace today's: another total and another first order id.
        pickDay(1);
        assertEquals("$37.00", texts("tvTripTotal").get(0));
        assertEquals("104", texts("rcvOrders").get(0));

        // Ten days back has no trips, so the total falls to zero and the order list yields no text
        // at all.
        pickDay(10);
        assertEquals("$0.00", texts("tvTripTotal").get(0));
        assertTrue(texts("rcvOrders").isEmpty());
    }

    @Test
    public void weekPickedInTheDialogShowsItsTotals() {
        openRow(this, "Earnings");
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // Trip 101 (earning 28) moves to the second week of last year.
        synchronized (server) {
            // The first ten characters of days() are the week's first date in yyyy-MM-dd form, so
            // the trip is dated on the first day of that week.
            server.state().getAsJsonArray("finished_trips").get(0).getAsJsonObject().addProperty("complete_date_tag",
                    days(new WeekCalendar().getYearWeeks(year - 1).get(1)).substring(0, 10));
        }
        device.tap("tvWeekTab");
        // Confirming with no week chosen is refused with a toast.
        device.tap("btnWeekOk");
        assertEquals("Please select week", ShadowToast.getTextOfLatestToast());
        // Paging back and then forward returns the dialog to the current year.
        device.tap("ivPreviousYear");
        device.tap("ivNextYear");
        assertEquals(year + "", texts("tvDialogYear").get(0));
        device.tap("ivPreviousYear");
        assertTrue(texts("rcvDialogWeeks").get(2).endsWith("Jan " + (year - 1)));
        // Row 1 matches index 1 of getYearWeeks used above, the week the trip was moved into, so
        // the week total is that trip's earning alone.
        device.item("rcvDialogWeeks", 1);
        device.tap("btnWeekOk");
        assertEquals("$28.00", texts("tvWeekTotal").get(0));
        List<String> analytics = texts("rcvWeekAnalytic");
        assertEquals("20 1", analytics.size() + " " + analytics.get(3));
    }

    @Test
    public void expiredSessionShowsItsErrorAndNoFigures() {
        signIn("driver@example.com", "secret123");
        synchronized (server) {
            server.state().getAsJsonObject("provider").addProperty("token", "");
        }
        // Opened straight by intent after the server-side token was blanked, so the earnings
        // request is made with the stale session.
        device.start(new Intent(RuntimeEnvironment.getApplication(), EarningActivity.class));
        assertEquals("Your session has expired, please sign in again", ShadowToast.getTextOfLatestToast());
        assertFalse(device.find("llData").isShown());
    }

    @Test
    public void failedDayLoadHidesTheProgressAndTheOldFigures() {
        openRow(this, "Earnings");
        // Each pass first clears the outage and loads today so figures are on screen, then fails
        // the load of yesterday. Both outage values, 0 and 503, must leave no progress dialog and
        // the data block hidden.
        for (Integer outage : new Integer[]{0, 503}) {
            server.outage(null);
            pickDay(0);
            server.outage(outage);
            pickDay(1);
            assertNull(device.dialog());
            assertFalse(device.find("llData").isShown());
        }
        // The 503 pass runs last, so its message is the latest toast.
        assertEquals("HTTP error 503", ShadowToast.getTextOfLatestToast());
    }
}
