/*
 * Drives driver registration from the sign-in screen and checks both what the form refuses and
 * what the server stores. fill opens the form and types the free-text fields; pickCountry and
 * pickPicture complete the pickers. Each test then taps btnRegister and reads server.state() and
 * PreferenceHelper. The valid path ends with the session token saved and both the registration and
 * sign-in screens gone. The invalid path walks the checks one at a time, in the order the form
 * reports them.
 */
package com.jalnoria.eber.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.Drawable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.jalnoria.eber.driver.utils.PreferenceHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

public class RegisterActivityTest extends AppTestCase {

    private JsonObject provider() {
        return server.state().getAsJsonObject("provider");
    }

    private int rows(String list) {
        // Counts adapter items, meaning the rows left after any search filter, not only those laid
        // out on screen.
        return ((RecyclerView) device.find(list)).getAdapter().getItemCount();
    }

    /** Opens the registration from sign-in and types the name, email, password and phone. */
    private void fill(String email, String phone) {
        launch();
        device.tap("tvRegister");
        device.type("etRegisterFirstName", "Nora");
        device.type("etRegisterLastName", "New");
        device.type("etRegisterEmail", email);
        device.type("etRegisterPassword", "secret456");
        device.type("etRegisterPhone", phone);
    }

    /** Picks United States (+1) through the search. */
    private void pickCountry() {
        device.tap("tvRegisterCountryCode");
        // There are three seeded countries. Typing "uni" keeps two, and row 1 of the filtered list
        // is the one that sets +1.
        assertEquals(3, rows("rcvCountryCode"));
        device.type("etCountrySearch", "uni");
        assertEquals(2, rows("rcvCountryCode"));
        device.item("rcvCountryCode", 1);
    }

    /** Picks an image from the gallery and waits until it is encoded and shown. */
    private void pickPicture() throws IOException {
        ImageView picture = (ImageView) device.find("ivRegisterProfileImage");
        Drawable unset = picture.getDrawable();
        device.tap("ivRegisterProfileImage");
        device.tap("ivGallery");
        device.pick("stubs/data/picture.png");
        // The picture finishes asynchronously, so the loop settles the device until the drawable
        // differs from the one before the pick. It gives up after 20 seconds instead of hanging,
        // and a timeout then shows up as a failed picture assertion below.
        for (long end = System.currentTimeMillis() + 20000; picture.getDrawable() == unset && System.currentTimeMillis() < end; ) {
            device.settle();
        }
    }

    @Test
    public void newDriverRegistersAndGoesOnAsAfterSignIn() throws IOException {
        fill("nora@example.com", "2025550123");
        pickCountry();
        assertEquals("+1", ((TextView) device.find("tvRegisterCountryCode")).getText().toString());
        device.tap("tvRegisterCity");
        // There are four cities; the search "s" leaves three, and row 2 of those is stored as
        // Springfield.
        assertEquals(4, rows("rcvCity"));
        device.type("etCitySearch", "s");
        assertEquals(3, rows("rcvCity"));
        device.item("rcvCity", 2);
        device.type("etRegisterAddress", "market");
        // Choosing suggestion 0 replaces the typed "market" with the full address and its
        // coordinates, whose first value, 37.7915, is checked below.
        device.item("lvAddressSuggestions", 0);
        assertEquals("200 Market Street, San Francisco, CA, USA", ((EditText) device.find("etRegisterAddress")).getText().toString());
        pickPicture();
        device.tap("btnRegister");

        JsonObject stored = provider();
        // The stored picture name must be a key in the server's pictures object, tying the
        // uploaded image to the new provider.
        assertTrue(server.state().getAsJsonObject("pictures").has(stored.get("picture").getAsString()));
        assertEquals("nora@example.com", stored.get("email").getAsString());
        assertEquals("Nora", stored.get("first_name").getAsString());
        assertEquals("+1", stored.get("country_phone_code").getAsString());
        assertEquals("Springfield", stored.get("city").getAsString());
        assertEquals("200 Market Street, San Francisco, CA, USA", stored.get("address").getAsString());
        // A tolerance of 1e-9 makes this an exact match in practice.
        assertEquals(37.7915, stored.getAsJsonArray("address_location").get(0).getAsDouble(), 1e-9);

        PreferenceHelper prefs = PreferenceHelper.getInstance(RuntimeEnvironment.getApplication());
        assertEquals(stored.get("token").getAsString(), prefs.getSessionToken());
        // A new driver starts with documents marked not uploaded (0).
        assertEquals(0, prefs.getIsDocumentUploaded());
        // The session router replaced the sign-in and registration screens.
        assertEquals(1, device.size());
        assertFalse(device.top() instanceof RegisterActivity || device.top() instanceof LoginActivity);
    }

    @Test
    public void missingOrWrongFieldsAndUsedEmailAreRefused() {
        // The phone "20255" has 5 digits and fails the 10-digit rule. The country check fires
        // first, though, so its toast comes before the phone error.
        fill("nora@example.com", "20255");
        device.tap("btnRegister");
        assertEquals("Please choose your country code", ShadowToast.getTextOfLatestToast());
        pickCountry();
        device.tap("btnRegister");
        assertEquals("Phone number must be 10 digits", ((EditText) device.find("etRegisterPhone")).getError().toString());
        device.type("etRegisterPhone", "2025550123");
        device.tap("btnRegister");
        // Country and phone now pass, and the missing city is reported next.
        assertEquals("Please choose your city", ShadowToast.getTextOfLatestToast());
        // A name of only spaces is refused as missing. The city is still unchosen, so this error
        // shows that the first-name check comes before the city check.
        device.type("etRegisterFirstName", " ");
        device.tap("btnRegister");
        assertEquals("Please enter your first name", ((EditText) device.find("etRegisterFirstName")).getError().toString());

        device.type("etRegisterFirstName", "Nora");
        device.type("etRegisterEmail", "Driver@example.com");
        device.tap("tvRegisterCity");
        device.item("rcvCity", 0);
        device.type("etRegisterAddress", "1 Main Street");
        device.tap("btnRegister");
        assertEquals("An account is already registered with this email", ShadowToast.getTextOfLatestToast());
        assertTrue(device.top() instanceof RegisterActivity);
        // The existing provider record is untouched: its first name is still the seeded Dana.
        assertEquals("Dana", provider().get("first_name").getAsString());
    }
}
