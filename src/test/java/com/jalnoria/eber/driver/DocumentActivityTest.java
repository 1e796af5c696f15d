/*
 * Tests the document list against the documents array in the server state: which screen sign-in
 * opens, what each row shows, the upload dialog's checks and what an upload stores, as well as
 * request failures, permissions, back navigation and logging out. signInWithPermitMissing marks
 * the permit as required and the provider's documents as not all uploaded before signing in, which
 * sends sign-in to the list instead of the main screen. Rows are picked by the LICENCE, INSURANCE
 * and PERMIT indices.
 */
package com.jalnoria.eber.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.gotaxi.drivers.R;
import com.jalnoria.eber.driver.components.ConfirmDialog;
import com.jalnoria.eber.driver.utils.PreferenceHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.Base64;
import java.util.Calendar;

public class DocumentActivityTest extends AppTestCase {

    /**
     * These are indices both into the server's documents array and into the list's rows, so both
     * must keep the seed's order.
     */
    private static final int LICENCE = 0, INSURANCE = 1, PERMIT = 2;

    private final Application app = RuntimeEnvironment.getApplication();

    private JsonArray documents() {
        return server.state().getAsJsonArray("documents");
    }

    /** The admin made the permit required: the driver's documents are no longer all uploaded. */
    private void signInWithPermitMissing() {
        // With option 1, the permit's row shows "Required".
        documents().get(PERMIT).getAsJsonObject().addProperty("option", 1);
        server.state().getAsJsonObject("provider").addProperty("is_document_uploaded", 0);
        signIn("driver@example.com", "secret123");
    }

    /** The text of a view of row n of the list, or null when the row hides that view. */
    private String row(int n, int id) {
        RecyclerView list = (RecyclerView) device.find("rcvDocumentList");
        View view = list.getLayoutManager().findViewByPosition(n).findViewById(id);
        // Returning null for a hidden view lets a test tell a hidden field from an empty one: the
        // insurance's id number is hidden, while the permit's shows "ID number " with nothing
        // after it.
        return view.getVisibility() == View.VISIBLE ? ((TextView) view).getText().toString() : null;
    }

    /** Opens the date picker of the upload dialog and selects this date. */
    private void pickExpiry(int year, int month, int day) {
        device.tap("etExpireDate");
        DatePickerDialog picker = (DatePickerDialog) device.dialog();
        picker.getDatePicker().updateDate(year, month, day);
        // The positive button is clicked on the picker itself, and settle lets its callback fill
        // in the expiry field.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        device.settle();
    }

    /** Taps the dialog's picture and the gallery, and picks an image there. */
    private void pickImage() throws IOException {
        device.tap("ivDocumentImage");
        device.tap("ivGallery");
        device.pick("stubs/data/picture.png");
    }

    @Test
    public void driverWithDocumentsMissingLandsOnTheList() {
        signInWithPermitMissing();
        assertTrue(device.top() instanceof DocumentActivity);
        assertEquals("Driving licence", row(LICENCE, R.id.tvDocumentTittle));
        assertEquals("ID number DL-4821", row(LICENCE, R.id.tvIdNumber));
        assertEquals("Expiry date 2030-06-30", row(LICENCE, R.id.tvExpireDate));
        assertEquals("Vehicle insurance", row(INSURANCE, R.id.tvDocumentTittle));
        assertEquals(null, row(INSURANCE, R.id.tvIdNumber));
        assertEquals("Expiry date 2020-01-31", row(INSURANCE, R.id.tvExpireDate));
        assertEquals("Vehicle permit", row(PERMIT, R.id.tvDocumentTittle));
        // The permit has no number or expiry yet, so only the labels show.
        assertEquals("ID number ", row(PERMIT, R.id.tvIdNumber));
        assertEquals("Expiry date", row(PERMIT, R.id.tvExpireDate));
        assertEquals("Required", row(PERMIT, R.id.tvOption));
    }

    /**
     * After a valid upload the row shows the new number and expiry, and the server stores the
     * document as uploaded with a non-empty picture. Submitting the list then opens the main
     * screen.
     */
    @Test
    public void uploadWithNumberExpiryAndImageShowsTheRowUploadedAndGoesOn() throws IOException {
        signInWithPermitMissing();
        device.item("rcvDocumentList", PERMIT);
        assertEquals("Vehicle permit", ((TextView) device.find("tvDocumentTitle")).getText().toString());
        assertTrue(device.find("etDocumentNumber").isShown());
        device.type("etDocumentNumber", "VP-77");
        // Next year keeps the expiry in the future whatever year the test runs. Calendar.JUNE is
        // 5, counted from zero, and it shows as -06-.
        int year = Calendar.getInstance().get(Calendar.YEAR) + 1;
        pickExpiry(year, Calendar.JUNE, 15);
        pickImage();
        device.tap("btnDialogDocumentSubmit");

        assertEquals("ID number VP-77", row(PERMIT, R.id.tvIdNumber));
        assertEquals("Expiry date " + year + "-06-15", row(PERMIT, R.id.tvExpireDate));
        JsonObject permit = documents().get(PERMIT).getAsJsonObject();
        assertEquals(1, permit.get("is_uploaded").getAsInt());
        // The expiry is stored at 23:59 on the picked day; the fraction and zone after the dot are
        // not checked.
        assertTrue(permit.get("expired_date").getAsString().startsWith(year + "-06-15T23:59:00."));
        // document_picture is a key into the server's document_pictures object, whose value is the
        // image in Base64.
        String picture = server.state().getAsJsonObject("document_pictures").get(permit.get("document_picture").getAsString()).getAsString();
        assertTrue(Base64.getDecoder().decode(picture).length > 0);

        device.tap("btnSubmitDocument");
        assertTrue(device.top() instanceof MainDrawerActivity);
    }

    @Test
    public void submitIsRefusedForAnEmptyFieldNoImageOrAPastExpiry() throws IOException {
        signInWithPermitMissing();
        // A deep copy, compared at the end, shows that none of the refused submits changed the
        // server's documents.
        JsonElement before = documents().deepCopy();
        // An image picked for the licence and cancelled is not the permit's.
        device.item("rcvDocumentList", LICENCE);
        pickImage();
        device.tap("btnDialogDocumentCancel");
        device.item("rcvDocumentList", PERMIT);
        // The checks come in this order: number, expiry, then image.
        device.tap("btnDialogDocumentSubmit");
        assertEquals("Please enter the document number", ShadowToast.getTextOfLatestToast());
        device.type("etDocumentNumber", "VP-77");
        device.tap("btnDialogDocumentSubmit");
        assertEquals("Please enter a valid expiry date", ShadowToast.getTextOfLatestToast());
        pickExpiry(Calendar.getInstance().get(Calendar.YEAR) + 1, Calendar.MARCH, 1);
        device.tap("btnDialogDocumentSubmit");
        assertEquals("Please select an image of the document", ShadowToast.getTextOfLatestToast());
        device.tap("btnDialogDocumentCancel");

        // The insurance is on file with an expiry that has passed: a new one is needed.
        device.item("rcvDocumentList", INSURANCE);
        // The insurance's past expiry on file fills the field as "31 Jan 2020", and it is refused
        // as invalid.
        assertEquals("31 Jan 2020", ((TextView) device.find("etExpireDate")).getText().toString());
        // Clears the earlier toast, so the assertion below can only see a new one.
        ShadowToast.reset();
        device.tap("btnDialogDocumentSubmit");
        assertEquals("Please enter a valid expiry date", ShadowToast.getTextOfLatestToast());
        assertTrue(device.dialog() != null);
        assertEquals(before, documents());
    }

    @Test
    public void networkFailureOnLoadOrUploadHidesTheProgress() {
        signIn("driver@example.com", "secret123");
        openRow("Documents");
        device.item("rcvDocumentList", LICENCE);
        // Set while the upload dialog is open: both the failed upload and the failed reload of the
        // list must leave no progress dialog.
        server.outage(0);
        device.tap("btnDialogDocumentSubmit");
        assertNull(device.dialog());
        device.back();
        openRow("Documents");
        assertNull(device.dialog());
    }

    @Test
    public void imageAsksForTheCameraWhenOnlyStorageIsAllowed() {
        signIn("driver@example.com", "secret123");
        openRow("Documents");
        // Only storage is granted; after the picture is tapped, the camera must be granted too and
        // the gallery option shown.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        device.item("rcvDocumentList", LICENCE);
        device.tap("ivDocumentImage");
        assertEquals(PackageManager.PERMISSION_GRANTED, app.checkSelfPermission(Manifest.permission.CAMERA));
        assertTrue(device.find("ivGallery").isShown());
    }

    /**
     * While the permit is missing, submitting only gives a toast and the list stays open.
     */
    @Test
    public void submitWithDocumentsMissingAsksToUploadAll() {
        signInWithPermitMissing();
        device.tap("btnSubmitDocument");
        assertEquals("Please upload all the documents", ShadowToast.getTextOfLatestToast());
        assertTrue(device.top() instanceof DocumentActivity);
    }

    @Test
    public void fromTheDrawerTheListOpensAndBackReturnsToTheMainScreen() {
        signIn("driver@example.com", "secret123");
        openRow("Documents");
        assertTrue(device.top() instanceof DocumentActivity);
        assertEquals("Driving licence", row(LICENCE, R.id.tvDocumentTittle));
        device.back();
        assertTrue(device.top() instanceof MainDrawerActivity);
    }

    /**
     * Back on the list opened at sign-in asks whether to log out. No keeps the list; Yes opens the
     * login screen and leaves an empty session token.
     */
    @Test
    public void backOutsideTheDrawerAsksToLogOut() {
        signInWithPermitMissing();
        device.back();
        assertTrue(device.dialog() instanceof ConfirmDialog);
        device.tap("btnNo");
        assertTrue(device.top() instanceof DocumentActivity);
        device.back();
        device.tap("btnYes");
        assertTrue(device.top() instanceof LoginActivity);
        assertEquals("", PreferenceHelper.getInstance(app).getSessionToken());
    }

    @Test
    public void driverWithoutDocumentsGoesStraightToTheMainScreen() {
        // With no documents at all, sign-in goes straight to the main screen even though
        // is_document_uploaded is 0, and the app's preferences then hold 1.
        server.state().add("documents", new JsonArray());
        server.state().getAsJsonObject("provider").addProperty("is_document_uploaded", 0);
        signIn("driver@example.com", "secret123");
        assertTrue(device.top() instanceof MainDrawerActivity);
        assertEquals(1, PreferenceHelper.getInstance(app).getIsDocumentUploaded());
    }
}
