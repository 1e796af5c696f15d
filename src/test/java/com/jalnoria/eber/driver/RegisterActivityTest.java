package com.jalnoria.eber.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.jalnoria.eber.driver.utils.PreferenceHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Base64;

public class RegisterActivityTest extends AppTestCase {

    private JsonObject provider() {
        return server.state().getAsJsonObject("provider");
    }

    private int rows(String list) {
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
        assertEquals(3, rows("rcvCountryCode"));
        device.type("etCountrySearch", "uni");
        assertEquals(2, rows("rcvCountryCode"));
        device.item("rcvCountryCode", 1);
    }

    /**
     * Picks a PNG from the gallery (as a file Uri: FileProvider keeps the first test's files folder
     * for the rest of the run) and waits until it is encoded and shown.
     */
    private void pickPicture() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        Activity register = device.top();
        device.tap("ivRegisterProfileImage");
        device.tap("ivGallery");
        File file = new File(app.getFilesDir(), "picked.png");
        try {
            Files.write(file.toPath(), Base64.getDecoder().decode(
                    "iVBORw0KGgoAAAANSUhEUgAAAAIAAAACCAYAAABytg0kAAAAEUlEQVR4nGN4amn6H4QZYAwAUwYJSf/Nu0cAAAAASUVORK5CYII="));
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        shadowOf(register).receiveResult(device.outside.get(device.outside.size() - 1), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(file)));
        ImageView picture = (ImageView) device.find("ivRegisterProfileImage");
        Drawable unset = picture.getDrawable();
        for (long end = System.currentTimeMillis() + 20000; picture.getDrawable() == unset && System.currentTimeMillis() < end; ) {
            device.settle();
        }
    }

    @Test
    public void newDriverRegistersAndGoesOnAsAfterSignIn() {
        fill("nora@example.com", "2025550123");
        pickCountry();
        assertEquals("+1", ((TextView) device.find("tvRegisterCountryCode")).getText().toString());
        device.tap("tvRegisterCity");
        assertEquals(4, rows("rcvCity"));
        device.type("etCitySearch", "s");
        assertEquals(3, rows("rcvCity"));
        device.item("rcvCity", 2);
        device.type("etRegisterAddress", "market");
        device.item("lvAddressSuggestions", 0);
        assertEquals("200 Market Street, San Francisco, CA, USA", ((EditText) device.find("etRegisterAddress")).getText().toString());
        pickPicture();
        device.tap("btnRegister");

        JsonObject stored = provider();
        assertTrue(server.state().getAsJsonObject("pictures").has(stored.get("picture").getAsString()));
        assertEquals("nora@example.com", stored.get("email").getAsString());
        assertEquals("Nora", stored.get("first_name").getAsString());
        assertEquals("+1", stored.get("country_phone_code").getAsString());
        assertEquals("Springfield", stored.get("city").getAsString());
        assertEquals("200 Market Street, San Francisco, CA, USA", stored.get("address").getAsString());
        assertEquals(37.7915, stored.getAsJsonArray("address_location").get(0).getAsDouble(), 1e-9);

        PreferenceHelper prefs = PreferenceHelper.getInstance(RuntimeEnvironment.getApplication());
        assertEquals(stored.get("token").getAsString(), prefs.getSessionToken());
        assertEquals(0, prefs.getIsDocumentUploaded());
        // The session router replaced the sign-in and registration screens.
        assertEquals(1, device.size());
        assertFalse(device.top() instanceof RegisterActivity || device.top() instanceof LoginActivity);
    }

    @Test
    public void missingOrWrongFieldsAndUsedEmailAreRefused() {
        fill("nora@example.com", "20255");
        device.tap("btnRegister");
        assertEquals("Please choose your country code", ShadowToast.getTextOfLatestToast());
        pickCountry();
        device.tap("btnRegister");
        assertEquals("Phone number must be 10 digits", ((EditText) device.find("etRegisterPhone")).getError().toString());
        device.type("etRegisterPhone", "2025550123");
        device.tap("btnRegister");
        assertEquals("Please choose your city", ShadowToast.getTextOfLatestToast());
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
        assertEquals("Dana", provider().get("first_name").getAsString());
    }
}
