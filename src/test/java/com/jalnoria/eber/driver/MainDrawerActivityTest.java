/*
 * Covers the drawer screen as the landing point of a session: reaching it by signing in, reopening
 * the app with a stored session, and logging out from its menu.
 */
package com.jalnoria.eber.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.jalnoria.eber.driver.utils.PreferenceHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class MainDrawerActivityTest extends AppTestCase {

    private static final String SEEDED = "driver@example.com";

    /** Taps the drawer row with this title. */
    @Test
    public void signInLandsOnMainScreen() {
        signIn(SEEDED, "secret123");
        // Signing in replaces the login screen with the drawer, whose header shows the provider's
        // full name.
        assertTrue(device.top() instanceof MainDrawerActivity);
        assertEquals("Dana Driver", ((TextView) device.find("tvDriverName")).getText().toString());
    }

    @Test
    public void storedSessionSkipsSignIn() {
        signIn(SEEDED, "secret123");
        // A fresh device launches the app again while the preferences from the first sign-in
        // remain. The drawer is then the only screen on the stack, with no login screen
        // underneath.
        device = new phone.Device();
        launch();
        assertTrue(device.top() instanceof MainDrawerActivity);
        assertEquals(1, device.size());
    }

    @Test
    public void logOutEndsTheSession() {
        signIn(SEEDED, "secret123");
        String token = PreferenceHelper.getInstance(RuntimeEnvironment.getApplication()).getSessionToken();
        openRow("Log out");
        // Confirming the dialog clears the local token, and the token the device held no longer
        // matches the server's.
        device.tap("btnYes");
        assertTrue(device.top() instanceof LoginActivity);
        assertEquals("", PreferenceHelper.getInstance(RuntimeEnvironment.getApplication()).getSessionToken());
        assertFalse(token.equals(server.state().getAsJsonObject("provider").get("token").getAsString()));
    }
}
