/*
 * Exercises the profile screen. It opens locked, the toolbar icon unlocks it, and a second tap
 * saves once the current password is typed into a dialog. Tests check saved values in the stub
 * server's state and in the app's preferences. They also cover the SMS code step when the phone
 * number changes, a gallery photo that is cropped and uploaded, phone-length limits taken from the
 * country, and failures that must not leave a progress dialog. Native graphics mode gives real
 * bitmaps, which the photo test needs to read a pixel of the shown image and to check the uploaded
 * bytes.
 */
package com.jalnoria.eber.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;


import com.google.gson.JsonObject;
import com.jalnoria.eber.driver.utils.PreferenceHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.util.Base64;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileActivityTest extends AppTestCase {

    private final Application app = RuntimeEnvironment.getApplication();

    /** Signs in, opens the profile from the drawer and unlocks it for editing. */
    private Activity openProfile(boolean edit) {
        signIn("driver@example.com", "secret123");
        openRow("Profile");
        if (edit) {
            device.tap("ivToolbarIcon");
        }
        // Returns whatever screen is on top after the taps, so the caller can check it is the
        // profile.
        return device.top();
    }

    /** Taps save and confirms with this current password. */
    private void save(String password) {
        // In edit mode the toolbar icon saves, which first asks for the current password.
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
        // Fields stay disabled until edit mode, and the email stays disabled even then.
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
        // A good save returns to the drawer. The new name reaches the server and the drawer
        // header, and the bio is kept in preferences.
        assertTrue(device.top() instanceof MainDrawerActivity);
        assertEquals("Dina", provider().get("first_name").getAsString());
        PreferenceHelper prefs = PreferenceHelper.getInstance(app);
        assertEquals("Dina Driver", text("tvDriverName"));
        assertEquals("Night shifts", prefs.getBio());
        // Reopening the profile from the drawer's first row shows the stored bio.
        device.tap("Menu");
        device.item("rcvDrawerMenu", 0);
        assertEquals("Night shifts", text("etProfileBio"));
    }

    @Test
    public void saveIsRefusedForWrongPasswordOrEmptyFirstName() {
        openProfile(true);
        device.type("etProfileFirstName", "Dina");
        // A wrong password leaves the screen open and the server's name unchanged.
        save("wrong-one");
        assertEquals("Wrong password", ShadowToast.getTextOfLatestToast());
        assertTrue(device.top() instanceof ProfileActivity);
        assertEquals("Dana", provider().get("first_name").getAsString());

        // A name of a single space counts as empty: the field gets its error and no password
        // dialog opens.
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
        // The code the server generated is read from its state. The wrong code is picked to differ
        // from it: 000000 is typed unless the real code is 000000, in which case 111111 is typed.
        String code = server.state().getAsJsonObject("sms_verification").get("otp_for_sms").getAsString();
        // The code is sent to the country code joined with the new number.
        assertEquals("+12025550199", server.state().getAsJsonObject("sms_verification").get("phone").getAsString());

        device.type("etSMSVerify", code.equals("000000") ? "111111" : "000000");
        device.tap("btnVerify");
        assertEquals("The code is not right", ShadowToast.getTextOfLatestToast());
        device.type("etSMSVerify", code);
        // Only after the right code does the password dialog save the new number.
        device.tap("btnVerify");
        device.type("etCurrentPassword", "secret123");
        device.tap("btnEnablePassword");
        assertEquals("2025550199", provider().get("phone").getAsString());
    }

    @Test
    public void galleryPhotoIsCroppedShownAndUploaded() throws IOException {
        openProfile(true);
        pickFromGallery("stubs/data/picture.png");
        ImageView photo = (ImageView) device.find("ivProfileImage");
        // Cropping and loading finish outside the test's control, so the screen is settled
        // repeatedly until the picked image shows or 20 seconds of wall time have passed.
        for (long end = System.currentTimeMillis() + 20000; !isPicked(photo.getDrawable()) && System.currentTimeMillis() < end; ) {
            device.settle();
        }
        assertTrue(isPicked(photo.getDrawable()));

        save("secret123");
        // The server stores the upload under a picture id, and the photo path kept in preferences
        // ends with that id.
        String picture = provider().get("picture").getAsString();
        byte[] uploaded = Base64.getDecoder().decode(server.state().getAsJsonObject("pictures").get(picture).getAsString());
        assertEquals((byte) 0xD8, uploaded[1]); // the encoded JPEG
        assertTrue(PreferenceHelper.getInstance(app).getProfilePic().endsWith(picture));
    }

    @Test
    public void unreadablePickShowsTheCropError() throws IOException {
        openProfile(true);
        int toasts = ShadowToast.shownToastCount();
        // A path to a file that does not exist makes the pick fail: the profile stays on top and
        // exactly one more toast is shown.
        pickFromGallery(new File(app.getFilesDir(), "missing.png").getPath());
        assertTrue(device.top() instanceof ProfileActivity);
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
    }

    @Test
    public void phoneLengthFollowsTheCountryList() {
        // Seeded before opening, so the screen reads this country's limits, which the error below
        // gives as 9 to 10 digits.
        provider().addProperty("country_phone_code", "+44");
        provider().addProperty("phone", "207946000");
        openProfile(true);
        device.type("etProfileContactNumber", "123456789012");
        // Twelve typed digits are cut to the maximum of 10.
        assertEquals("1234567890", text("etProfileContactNumber"));
        device.type("etProfileContactNumber", "12345678");
        // Eight digits is below the minimum, so save stops with a field error and no dialog. Nine
        // digits pass, and the password dialog appears.
        device.tap("ivToolbarIcon");
        assertNull(device.dialog());
        assertEquals("Phone number must be 9 to 10 digits", ((EditText) device.find("etProfileContactNumber")).getError().toString());
        device.type("etProfileContactNumber", "123456789");
        device.tap("ivToolbarIcon");
        assertTrue(device.find("etCurrentPassword").isShown());
    }

    @Test
    public void networkFailureOnOpenOtpOrSaveHidesTheProgress() {
        server.state().getAsJsonObject("admin_settings").addProperty("is_provider_sms", true);
        signIn("driver@example.com", "secret123");
        // The profile load itself fails, and no progress dialog may remain.
        server.outage(0);
        openRow("Profile");
        assertNull(device.dialog());
        device.back();
        server.outage(null);
        openRow("Profile");
        device.tap("ivToolbarIcon");
        server.outage(0);
        device.type("etProfileContactNumber", "2025550199");
        // With the SMS setting on, the changed number triggers a code request that fails without
        // leaving a dialog.
        device.tap("ivToolbarIcon");
        assertNull(device.dialog());
        // Restoring the original number skips the code step, so save goes straight to the
        // password. Its failed request must also close its dialog and keep the profile open.
        device.type("etProfileContactNumber", "2025550100");
        save("secret123");
        assertNull(device.dialog());
        assertTrue(device.top() instanceof ProfileActivity);
    }

    @Test
    public void photoAsksForTheCameraWhenOnlyStorageIsAllowed() {
        openProfile(true);
        // Only storage is granted before the tap. Afterwards the camera permission is granted too
        // and the gallery option is shown.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        device.tap("ivProfileImage");
        assertEquals(PackageManager.PERMISSION_GRANTED, app.checkSelfPermission(Manifest.permission.CAMERA));
        assertTrue(device.find("ivGallery").isShown());
    }

    /** Taps the photo and the gallery, and picks this image file there. */
    private void pickFromGallery(String path) throws IOException {
        device.tap("ivProfileImage");
        device.tap("ivGallery");
        device.pick(path);
    }

    /** Whether the drawable shows stubs/data/picture.png (one blue). */
    private static boolean isPicked(Drawable drawable) {
        // Any drawable that is not a bitmap, such as a placeholder, does not count as the picked
        // image.
        if (!(drawable instanceof BitmapDrawable)) {
            return false;
        }
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        // Compares only the centre pixel with the colour of the test image.
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2) == 0xFF1E6EC8;
    }
}
