/*
 * Tests the bank detail screen against the server state. Each test signs in, opens the screen from
 * the drawer, fills in the form (text fields, a date picker and three document images) and
 * confirms with the password, then checks what the server stored and what the form shows.
 * storeBankDetail seeds details straight into the server state, so the deletion tests start with a
 * masked account number on screen. Other tests cover validation toasts in field order, empty or
 * wrong passwords, social sign-in, server outages and a provider_type that hides the drawer row.
 */
package com.jalnoria.eber.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.DatePickerDialog;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.gotaxi.drivers.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.Arrays;

public class BankDetailActivityTest extends AppTestCase {

    /**
     * Used to grant runtime permissions through Robolectric's shadow of the application.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** Signs in (seeded driver) and opens the Bank detail row of the drawer. */
    private void openBankDetail() {
        signIn("driver@example.com", "secret123");
        openRow("Bank detail");
    }

    private String text(String id) {
        return ((TextView) device.find(id)).getText().toString();
    }

    private JsonObject state() {
        return server.state();
    }

    /** Taps the toolbar's icon and confirms with this password. */
    private void confirm(String password) {
        // The toolbar icon saves or deletes depending on the form's state; here the password
        // prompt it opens is filled in and confirmed.
        device.tap("ivToolbarIcon");
        device.type("etCurrentPassword", password);
        device.tap("btnEnablePassword");
    }

    /** Everything but the documents: holder, numbers, the date of birth (picker), address. */
    private void fillFields() {
        device.type("etAccountHolderName", "Dana Driver");
        device.type("etAccountNumber", "000123456789");
        device.type("etRoutingNumber", "110000000");
        // DatePickerDialog months count from zero, so updateDate(1990, 2, 5) is 5 March, and the
        // field reads "5-3-1990" (day-month-year, no padding). android:button1 is the dialog's
        // positive button.
        device.tap("tvDob");
        ((DatePickerDialog) device.dialog()).updateDate(1990, 2, 5);
        device.tap("android:button1");
        device.type("etAddress", "1 Main Street");
        device.type("etStateCode", "NY");
        device.type("etPostalCode", "10001");
    }

    /** Attaches the picked image to a document row: row, image, gallery, pick, submit. */
    private void attach(String row) throws IOException {
        // Camera and storage are granted before the row is tapped, so the picking steps below
        // don't depend on earlier grants.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        device.tap(row);
        device.tap("ivDocumentImage");
        device.tap("ivGallery");
        device.pick("stubs/data/picture.png");
        device.tap("btnDialogDocumentSubmit");
    }

    private void storeBankDetail() {
        JsonObject stored = new JsonObject();
        stored.addProperty("account_holder_name", "Dana Driver");
        // Only the last four digits are stored; the screen shows them after eight asterisks, as
        // "********6789".
        stored.addProperty("account_number", "6789");
        stored.addProperty("routing_number", "110000000");
        stored.addProperty("account_holder_type", "individual");
        // Written before sign-in, so the screen opens with details already on file.
        state().add("bank_detail", stored);
    }

    /**
     * After saving, the app returns to the main screen. Reopening the screen shows the details
     * read-only: masked number, a disabled number field and the date of birth row hidden.
     */
    @Test
    public void filledFormIsStoredAndShownMasked() throws IOException {
        openBankDetail();
        assertTrue(device.top() instanceof BankDetailActivity);
        assertTrue(device.find("llDob").isShown());
        assertEquals("", text("etAccountNumber"));
        fillFields();
        assertEquals("5-3-1990", text("tvDob"));
        attach("tvFrontDocView");
        attach("tvBackDoc");
        attach("tvExtraDocView");
        // Once an image is attached, the row's label reads "View".
        assertEquals("View", text("tvFrontDocView"));
        confirm("secret123");

        assertTrue(device.top() instanceof MainDrawerActivity);
        assertEquals("Bank detail added", ShadowToast.getTextOfLatestToast());
        // The stored record keeps the date of birth in the same day-month-year form the field
        // shows.
        JsonObject stored = state().getAsJsonObject("bank_detail");
        assertEquals("5-3-1990", stored.get("dob").getAsString());
        assertEquals("NY", stored.get("state").getAsString());

        openRow("Bank detail");
        assertEquals("Dana Driver", text("etAccountHolderName"));
        assertEquals("********6789", text("etAccountNumber"));
        assertEquals("110000000", text("etRoutingNumber"));
        assertEquals("individual", text("etAccountHolderType"));
        assertFalse(device.find("llDob").isShown());
        assertFalse(device.find("etAccountNumber").isEnabled());
    }

    /**
     * Each tap of the icon with something missing names the first missing item, in form order:
     * holder, number, date of birth, postal code, then the back of the ID.
     */
    @Test
    public void missingFieldsAreNamedAndWrongPasswordIsRefused() throws IOException {
        openBankDetail();
        device.tap("ivToolbarIcon");
        assertEquals("Please enter the account holder's name", ShadowToast.getTextOfLatestToast());
        device.type("etAccountHolderName", "Dana Driver");
        device.tap("ivToolbarIcon");
        assertEquals("Please enter the account number", ShadowToast.getTextOfLatestToast());
        device.type("etAccountNumber", "000123456789");
        device.type("etRoutingNumber", "110000000");
        device.tap("ivToolbarIcon");
        assertEquals("Please add your date of birth", ShadowToast.getTextOfLatestToast());
        fillFields();
        // Two spaces count as an empty postal code.
        device.type("etPostalCode", "  ");
        device.tap("ivToolbarIcon");
        assertEquals("Please enter your postal code", ShadowToast.getTextOfLatestToast());
        device.type("etPostalCode", "10001");
        attach("tvFrontDoc");
        device.tap("ivToolbarIcon");
        assertEquals("Upload your photo ID (back)", ShadowToast.getTextOfLatestToast());
        // No password prompt opens while a document is missing.
        assertNull(device.dialog());

        attach("tvBackDoc");
        attach("tvExtraDoc");
        confirm("wrong-one");
        assertEquals("Wrong password", ShadowToast.getTextOfLatestToast());
        assertTrue(device.top() instanceof BankDetailActivity);
        // bank_detail stays JSON null, so nothing was stored.
        assertTrue(state().get("bank_detail").isJsonNull());
    }

    /**
     * Deleting with the right password clears the server record and the form, re-enables the
     * number field and shows the date of birth again. Going back and reopening checks that the
     * form stays empty.
     */
    @Test
    public void deleteWithPasswordEmptiesTheForm() {
        storeBankDetail();
        openBankDetail();
        assertEquals("********6789", text("etAccountNumber"));
        confirm("secret123");
        assertTrue(state().get("bank_detail").isJsonNull());
        assertTrue(device.find("llDob").isShown());
        assertEquals("", text("etAccountNumber"));
        assertEquals("", text("etAccountHolderName"));
        assertTrue(device.find("etAccountNumber").isEnabled());

        device.back();
        openRow("Bank detail");
        assertEquals("", text("etAccountNumber"));
        assertTrue(device.find("llDob").isShown());
    }

    /**
     * An empty password only gets a toast and leaves the prompt open; a wrong one keeps both the
     * masked number and the server record.
     */
    @Test
    public void emptyOrWrongPasswordKeepsTheBankDetail() {
        storeBankDetail();
        openBankDetail();
        confirm("");
        assertEquals("Please enter your password", ShadowToast.getTextOfLatestToast());
        assertTrue(device.find("etCurrentPassword").isShown());
        device.type("etCurrentPassword", "wrong-one");
        device.tap("btnEnablePassword");
        assertEquals("Wrong password", ShadowToast.getTextOfLatestToast());
        assertEquals("********6789", text("etAccountNumber"));
        assertFalse(state().get("bank_detail").isJsonNull());
    }

    /**
     * With login_by and social_unique_id set on the provider, a tap on the icon deletes the
     * details without a prompt.
     */
    @Test
    public void socialLoginDeletesWithoutPasswordPrompt() {
        storeBankDetail();
        state().getAsJsonObject("provider").addProperty("login_by", "google");
        state().getAsJsonObject("provider").addProperty("social_unique_id", "g-42");
        openBankDetail();
        device.tap("ivToolbarIcon");
        assertTrue(state().get("bank_detail").isJsonNull());
        assertTrue(device.find("llDob").isShown());
    }

    @Test
    public void lostConnectionClosesTheProgressDialogOfEveryRequest() throws IOException {
        storeBankDetail();
        openBankDetail();
        // With outage(0) set, neither the delete request nor the later save leaves a progress
        // dialog open, and the screen keeps what it showed.
        server.outage(0);
        confirm("secret123");
        assertNull(device.dialog());
        assertEquals("********6789", text("etAccountNumber"));

        device.back();
        openRow("Bank detail");
        assertTrue(device.top() instanceof BankDetailActivity);
        assertNull(device.dialog());
        fillFields();
        attach("tvFrontDoc");
        attach("tvBackDoc");
        attach("tvExtraDoc");
        confirm("secret123");
        assertNull(device.dialog());
        assertTrue(device.top() instanceof BankDetailActivity);
    }

    @Test
    public void partnerDriverHasNoBankDetailRow() {
        // Set before sign-in; with provider_type 1 the drawer's bank detail row is expected to be
        // GONE.
        state().getAsJsonObject("provider").addProperty("provider_type", 1);
        signIn("driver@example.com", "secret123");
        device.tap("Menu");
        assertEquals(View.GONE, bankRow().getVisibility());
    }

    private View bankRow() {
        androidx.recyclerview.widget.RecyclerView menu = (androidx.recyclerview.widget.RecyclerView) device.find("rcvDrawerMenu");
        String[] rows = menu.getResources().getStringArray(com.gotaxi.drivers.R.array.drawer_menu_item);
        // The row is found by its title's index in drawer_menu_item, the same lookup openRow uses.
        return menu.getLayoutManager().findViewByPosition(java.util.Arrays.asList(rows).indexOf("Bank detail"));
    }
}
