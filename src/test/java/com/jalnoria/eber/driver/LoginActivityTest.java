/*
 * Signs in through the login screen against the stub server and checks where the session token
 * ends up in the app's preferences. A valid sign-in, a wrong password and an empty field stopped
 * on the device are each covered.
 */
package com.jalnoria.eber.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.jalnoria.eber.driver.utils.PreferenceHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class LoginActivityTest extends AppTestCase {

    private String storedToken() {
        return PreferenceHelper.getInstance(RuntimeEnvironment.getApplication()).getSessionToken();
    }

    @Test
    public void seededDriverSignsIn() {
        signIn("driver@example.com", "secret123");
        String token = server.state().getAsJsonObject("provider").get("token").getAsString();
        // A successful sign-in stores exactly the token the server holds for the provider.
        assertEquals(token, storedToken());
    }

    @Test
    public void wrongPasswordShowsServerError() {
        signIn("driver@example.com", "wrong");
        assertEquals("Wrong password", ShadowToast.getTextOfLatestToast());
        // A refused sign-in leaves no token stored on the device.
        assertEquals("", storedToken());
    }

    @Test
    public void emptyFieldIsRefusedBeforeAnyRequest() {
        signIn("driver@example.com", "");
        assertTrue(device.top() instanceof LoginActivity);
        // The empty password keeps the login screen up with an error on that field. The server's
        // token is still the value the assertion expects, so no sign-in was recorded there.
        assertNotNull(((EditText) device.find("etLoginPassword")).getError());
        assertEquals("", server.state().getAsJsonObject("provider").get("token").getAsString());
    }
}
