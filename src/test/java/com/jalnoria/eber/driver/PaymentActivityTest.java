/*
 * Exercises the payments screen, its card list, wallet top-up, wallet history and add-card screen
 * against the stub server, whose JSON state the tests read or edit directly. Stripe's outcome is a
 * static switch that is set back to unpaid after every test, so a test gets a declined or
 * unauthorised result unless it turns payment on. Helpers find card rows by adapter position, tell
 * whether a row's tick is visible and read the server's default flag. This lets a test compare
 * what the list shows with what the server stored.
 */
package com.jalnoria.eber.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.gotaxi.drivers.R;
import com.stripe.android.Stripe;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;


public class PaymentActivityTest extends AppTestCase {

    @After
    public void backToUnpaid() {
        // The outcome is static, so without this reset a test that set it to paid would change the
        // results of the tests after it.
        Stripe.setTestOutcomePaid(false);
    }

    /** Signs in and opens the drawer's payments row. */
    private void openPayments() {
        signIn("driver@example.com", "secret123");
        openRow("Payments");
    }

    private RecyclerView list(String id) {
        return (RecyclerView) device.find(id);
    }

    private String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private View card(int n) {
        // findViewByPosition returns a row only if the layout manager has laid it out, so n must
        // be a position currently on screen.
        return list("card_recycler_view").getLayoutManager().findViewByPosition(n);
    }

    private boolean ticked(int n) {
        // A card counts as the default on screen when its tick image is visible.
        return card(n).findViewById(R.id.ivSelected).getVisibility() == View.VISIBLE;
    }

    private void deleteCard(int n) {
        card(n).findViewById(R.id.ivDelete).performClick();
        // The delete icon opens a confirmation dialog, and this always confirms it.
        device.tap("btnYes");
    }

    private JsonArray cards() {
        return server.state().getAsJsonArray("cards");
    }

    private int isDefault(int n) {
        // Reads the server's state rather than the screen; in these tests 1 marks the default card
        // and 0 any other.
        return cards().get(n).getAsJsonObject().get("is_default").getAsInt();
    }

    private void fillCard() {
        device.type("etCardNumber", "4000056655665556");
        device.type("etCardExpiryMonth", "12");
        device.type("etCardExpiryYear", "30");
        device.type("etCardCvc", "123");
    }

    private void submitAmount(String amount) {
        // Expects the amount input to be open already, which the tests do by tapping
        // tvSubmitWalletAmount once beforehand.
        device.type("etWalletAmount", amount);
        device.tap("tvSubmitWalletAmount");
    }

    @Test
    public void lostGpsAndNetworkShowTheirDialogsUntilTheyAreBack() {
        openPayments();
        device.gps(false);
        // Losing GPS or the network brings up a labelled dialog, and restoring it closes that
        // dialog.
        assertEquals("GPS", ((TextView) device.find("tvDialogLabel")).getText().toString());
        device.gps(true);
        assertNull(device.dialog());
        device.network(false);
        assertEquals("No internet", ((TextView) device.find("tvDialogLabel")).getText().toString());
        device.network(true);
        assertNull(device.dialog());
    }

    @Test
    public void paymentsShowWalletAndCardsWithTheDefaultTicked() {
        openPayments();
        assertTrue(device.top() instanceof PaymentActivity);
        assertEquals("25.50 USD", ((TextView) device.find("tvWalletAmount")).getText().toString());
        assertEquals(2, list("card_recycler_view").getAdapter().getItemCount());
        // Rows follow the server's card order and show only the last four digits, with the
        // server's default ticked.
        assertEquals("****4242", text(card(0), R.id.tvCardNo));
        assertEquals("****4444", text(card(1), R.id.tvCardNo));
        assertTrue(ticked(0));
        assertTrue(!ticked(1));
    }

    @Test
    public void anotherCardBecomesDefaultAndDeletingTheDefaultPassesItOn() {
        openPayments();
        // Tapping the second row moves the default flag on the server and the tick on screen
        // together.
        device.item("card_recycler_view", 1);
        assertEquals(0, isDefault(0));
        assertEquals(1, isDefault(1));
        assertTrue(ticked(1) && !ticked(0));

        // Deleting the default card leaves card_1 as the only card, and the server makes it the
        // default again.
        deleteCard(1);
        assertEquals(1, cards().size());
        assertEquals("card_1", cards().get(0).getAsJsonObject().get("_id").getAsString());
        assertEquals(1, isDefault(0));
        assertEquals(1, list("card_recycler_view").getAdapter().getItemCount());
        assertTrue(ticked(0));
    }

    @Test
    public void addedCardIsDeclinedUnpaidAndListedWhenPaid() {
        openPayments();
        device.tap("btnAddCard");
        fillCard();
        // With the unpaid outcome the card is declined, the add screen stays open and the server
        // keeps its two cards.
        device.tap("btnSaveCard");
        assertTrue(device.top() instanceof AddCardActivity);
        assertEquals("Your card was declined.", ShadowToast.getTextOfLatestToast());
        assertEquals(2, cards().size());

        Stripe.setTestOutcomePaid(true);
        // Once paid, the same form saves and returns to the list, with the new card appended as
        // the third row.
        device.tap("btnSaveCard");
        assertTrue(device.top() instanceof PaymentActivity);
        assertEquals(3, cards().size());
        assertEquals(3, list("card_recycler_view").getAdapter().getItemCount());
        assertEquals("****5556", text(card(2), R.id.tvCardNo));
    }

    @Test
    public void topUpRefusesBadAmountsFailsUnpaidAndGrowsTheWalletWhenPaid() {
        openPayments();
        // The first tap opens the amount input; later taps submit it.
        device.tap("tvSubmitWalletAmount");
        for (String amount : new String[]{"", "0"}) {
            // Reset so the assertion sees the toast for this amount, not the one left by the
            // previous pass.
            ShadowToast.reset();
            submitAmount(amount);
            assertEquals("Please enter a valid amount", ShadowToast.getTextOfLatestToast());
        }
        // Neither refused amount reaches the server as a payment intent.
        assertEquals(0, server.state().getAsJsonArray("payment_intents").size());

        submitAmount("15");
        // Unpaid, the charge is not authorised and the server's wallet stays at 25.5.
        assertEquals("The payment was not authorised by the card", ShadowToast.getTextOfLatestToast());
        assertEquals(25.5, server.state().get("wallet").getAsDouble(), 0.001);

        Stripe.setTestOutcomePaid(true);
        // Paid, 25.50 plus 15 gives 40.50, both on screen and on the server. The history gains a
        // third entry, listed first.
        submitAmount("15");
        assertEquals("40.50 USD", ((TextView) device.find("tvWalletAmount")).getText().toString());
        assertEquals(40.5, server.state().get("wallet").getAsDouble(), 0.001);
        device.tap("btnWalletHistory");
        assertEquals(3, list("rcvWalletHistory").getAdapter().getItemCount());
        View newest = list("rcvWalletHistory").getLayoutManager().findViewByPosition(0);
        assertEquals("+15.00 USD", text(newest, R.id.tvTransactionAmount));
        assertEquals("Added by card", text(newest, R.id.tvTransactionState));
    }

    @Test
    public void walletHistoryListsTheMovementsWithDatesAndAmounts() {
        openPayments();
        device.tap("btnWalletHistory");
        assertTrue(device.top() instanceof WalletHistoryActivity);
        RecyclerView history = list("rcvWalletHistory");
        assertEquals(2, history.getAdapter().getItemCount());
        View first = history.getLayoutManager().findViewByPosition(0);
        View second = history.getLayoutManager().findViewByPosition(1);
        // The history is listed newest first, each entry with its date and its signed amount.
        assertEquals("20 Nov 2026", text(first, R.id.tvTransactionDate));
        assertEquals("+5.50 USD", text(first, R.id.tvTransactionAmount));
        assertEquals("02 Nov 2026", text(second, R.id.tvTransactionDate));
        assertEquals("+20.00 USD", text(second, R.id.tvTransactionAmount));
    }

    @Test
    public void serverRefusalsLeaveTheCardsAsTheyAre() {
        // Set before opening, so the server refuses the delete and a pending-payment dialog
        // appears.
        server.state().addProperty("pending_payment", true);
        openPayments();
        deleteCard(0);
        assertEquals("Payment pending", ((TextView) device.find("tvDialogLabel")).getText().toString());
        device.tap("btnNo");
        assertEquals(2, cards().size());
        assertEquals(2, list("card_recycler_view").getAdapter().getItemCount());

        // The card is removed only on the server, so the list still shows it. Selecting it gets a
        // not-found toast while the tick stays on the first card.
        cards().remove(1);
        device.item("card_recycler_view", 1);
        assertEquals("This card can't be found", ShadowToast.getTextOfLatestToast());
        assertTrue(ticked(0) && !ticked(1));
    }

    @Test
    public void withoutCardsTheListIsEmptyAndTopUpAsksForACard() {
        // An empty card array shows the no-item text. A top-up is then refused before any payment
        // intent is created.
        server.state().add("cards", new JsonArray());
        openPayments();
        assertEquals(View.VISIBLE, device.find("tvNoItem").getVisibility());
        device.tap("tvSubmitWalletAmount");
        submitAmount("10");
        assertEquals("Please add a card first", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.state().getAsJsonArray("payment_intents").size());
    }

    @Test
    public void lostConnectionClosesTheProgressDialogOfEveryRequest() {
        openPayments();
        Stripe.setTestOutcomePaid(true);
        device.tap("tvSubmitWalletAmount");
        device.type("etWalletAmount", "15");
        // The connection drops once Stripe has confirmed, before the wallet is credited.
        device.find("tvSubmitWalletAmount").performClick();
        while (shadowOf(device.top()).peekNextStartedActivityForResult() == null) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        server.outage(0);
        device.settle();
        assertNull(device.dialog());

        // With the connection still down, selecting a card, deleting one and reopening the screen
        // must each end without a progress dialog.
        device.item("card_recycler_view", 1);
        assertNull(device.dialog());
        deleteCard(0);
        assertNull(device.dialog());
        device.back();  // closes the amount input
        // Leaves payments for the drawer, so openRow opens the screen afresh.
        device.back();
        openRow("Payments");
        assertTrue(device.top() instanceof PaymentActivity);
        assertNull(device.dialog());
    }
}
