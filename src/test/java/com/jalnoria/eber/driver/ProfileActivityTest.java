package com.jalnoria.eber.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.google.gson.JsonObject;
import com.jalnoria.eber.driver.utils.PreferenceHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Base64;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileActivityTest extends AppTestCase {

    /** A 2x2 red PNG, the picked photo. */
    private static final String RED_PNG = "iVBORw0KGgoAAAANSUhEUgAAAAIAAAACCAYAAABytg0kAAAAEUlEQVR4nGN4amn6H4QZYAwAUwYJSf/Nu0cAAAAASUVORK5CYII=";

    private final Application app = RuntimeEnvironment.getApplication();

    /** Signs in, opens the profile from the drawer and unlocks it for editing. */
    private Activity openProfile(boolean edit) {
        signIn("driver@example.com", "secret123");
        openRow("Profile");
        if (edit) {
            device.tap("ivToolbarIcon");
        }
        return device.top();
    }

    /** Taps save and confirms with this current password. */
    private void save(String password) {
        device.tap("ivToolbarIcon");
        device.type("etCurrentPassword", password);
        device.tap("btnEnablePassword");
    }

    private String text(String id) {
        return ((TextView) device.find(id)).getText().toString();
    }

    private JsonObject provider() {
        return server.state().getAsJsonObject("provider");
    }

    @Test
    public void profileShowsStoredDataLockedUntilEdit() {
        Activity profile = openProfile(false);
        assertTrue(profile instanceof ProfileActivity);
        assertEquals("Dana", text("etProfileFirstName"));
        assertEquals("driver@example.com", text("etProfileEmail"));
        assertEquals("2025550100", text("etProfileContactNumber"));
        assertEquals("+1", text("tvProfileCountryCode"));
        assertFalse(device.find("etProfileFirstName").isEnabled());
        device.tap("ivToolbarIcon");
        assertTrue(device.find("etProfileFirstName").isEnabled());
        assertFalse(device.find("etProfileEmail").isEnabled());
    }

    @Test
    public void editedNameAndBioAreSaved() {
        openProfile(true);
        device.type("etProfileFirstName", "Dina");
        device.type("etProfileBio", "Night shifts");
        save("secret123");
        assertTrue(device.top() instanceof MainDrawerActivity);
        assertEquals("Dina", provider().get("first_name").getAsString());
        PreferenceHelper prefs = PreferenceHelper.getInstance(app);
        assertEquals("Dina Driver", text("tvDriverName"));
        assertEquals("Night shifts", prefs.getBio());
        device.tap("Menu");
        device.item("rcvDrawerMenu", 0);
        assertEquals("Night shifts", text("etProfileBio"));
    }

    @Test
    public void saveIsRefusedForWrongPasswordOrEmptyFirstName() {
        openProfile(true);
        device.type("etProfileFirstName", "Dina");
        save("wrong-one");
        assertEquals("Wrong password", ShadowToast.getTextOfLatestToast());
        assertTrue(device.top() instanceof ProfileActivity);
        assertEquals("Dana", provider().get("first_name").getAsString());

        device.type("etProfileFirstName", " ");
        device.tap("ivToolbarIcon");
        assertNull(device.dialog());
        assertEquals("Please enter your first name", ((EditText) device.find("etProfileFirstName")).getError().toString());
    }

    @Test
    public void changedPhoneNeedsTheSmsCode() {
        server.state().getAsJsonObject("admin_settings").addProperty("is_provider_sms", true);
        openProfile(true);
        device.type("etProfileContactNumber", "2025550199");
        device.tap("ivToolbarIcon");
        String code = server.state().getAsJsonObject("sms_verification").get("otp_for_sms").getAsString();
        assertEquals("+12025550199", server.state().getAsJsonObject("sms_verification").get("phone").getAsString());

        device.type("etSMSVerify", code.equals("000000") ? "111111" : "000000");
        device.tap("btnVerify");
        assertEquals("The code is not right", ShadowToast.getTextOfLatestToast());
        device.type("etSMSVerify", code);
        device.tap("btnVerify");
        device.type("etCurrentPassword", "secret123");
        device.tap("btnEnablePassword");
        assertEquals("2025550199", provider().get("phone").getAsString());
    }

    @Test
    public void galleryPhotoIsCroppedShownAndUploaded() throws IOException {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        Activity profile = openProfile(true);
        pickFromGallery(profile, picked());
        ImageView photo = (ImageView) device.find("ivProfileImage");
        long end = System.currentTimeMillis() + 20000;
        while (!isRed(photo.getDrawable()) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            sleep();
        }
        assertTrue(isRed(photo.getDrawable()));

        save("secret123");
        String picture = provider().get("picture").getAsString();
        byte[] uploaded = Base64.getDecoder().decode(server.state().getAsJsonObject("pictures").get(picture).getAsString());
        assertEquals((byte) 0xD8, uploaded[1]); // the encoded JPEG
        assertTrue(PreferenceHelper.getInstance(app).getProfilePic().endsWith(picture));
    }

    @Test
    public void unreadablePickShowsTheCropError() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        Activity profile = openProfile(true);
        int toasts = ShadowToast.shownToastCount();
        pickFromGallery(profile, Uri.fromFile(new File(app.getFilesDir(), "missing.png")));
        assertTrue(device.top() instanceof ProfileActivity);
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
    }

    @Test
    public void phoneLengthFollowsTheCountryList() {
        provider().addProperty("country_phone_code", "+44");
        provider().addProperty("phone", "207946000");
        openProfile(true);
        device.type("etProfileContactNumber", "123456789012");
        assertEquals("1234567890", text("etProfileContactNumber"));
        device.type("etProfileContactNumber", "12345678");
        device.tap("ivToolbarIcon");
        assertNull(device.dialog());
        assertEquals("Phone number must be 9 to 10 digits", ((EditText) device.find("etProfileContactNumber")).getError().toString());
        device.type("etProfileContactNumber", "123456789");
        device.tap("ivToolbarIcon");
        assertTrue(device.find("etCurrentPassword").isShown());
    }

    /** Taps the photo, picks the gallery and answers the gallery's intent with this image. */
    private void pickFromGallery(Activity profile, Uri image) {
        device.tap("ivProfileImage");
        device.tap("ivGallery");
        Intent gallery = device.outside.get(device.outside.size() - 1);
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        shadowOf(profile).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(image));
        device.settle();
    }

    /** The red PNG written to the app's files, as the content Uri a gallery would give. */
    private Uri picked() throws IOException {
        File file = new File(app.getFilesDir(), "images/picked.png");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), Base64.getDecoder().decode(RED_PNG));
        return FileProvider.getUriForFile(app, app.getPackageName(), file);
    }

    private static boolean isRed(Drawable drawable) {
        if (!(drawable instanceof BitmapDrawable)) {
            return false;
        }
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2) == 0xFFE53935;
    }

    private static void sleep() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
