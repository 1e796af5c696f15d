/*
 * Tests startup on the splash screen. Without a session it moves to sign-in. A newer server app
 * version brings an update dialog that can be put off unless the update is forced. No connection
 * brings the internet dialog. The file also tests that ResponseHandler.checkResponse refuses error
 * and empty responses. serverVersion writes the version and force flag into admin_settings before
 * launch, so the startup check sees them.
 */
package com.jalnoria.eber.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.TextView;

import com.gotaxi.drivers.R;
import com.jalnoria.eber.driver.api.ResponseHandler;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import retrofit2.Response;

public class SplashScreenActivityTest extends AppTestCase {

    private void serverVersion(String version, boolean forced) {
        server.state().getAsJsonObject("admin_settings").addProperty("android_provider_app_version_code", version);
        server.state().getAsJsonObject("admin_settings").addProperty("is_android_provider_app_force_update", forced);
    }

    private String dialogTitle() {
        return ((TextView) device.dialog().findViewById(R.id.tvDialogLabel)).getText().toString();
    }

    @Test
    public void launchWithoutSessionShowsSignIn() {
        launch();
        assertTrue(device.top() instanceof LoginActivity);
        assertNull(device.dialog());
    }

    @Test
    public void optionalUpdateCanBePutOff() {
        serverVersion("1.0.1", false);
        launch();
        assertEquals("Update app", dialogTitle());
        device.tap("btnNo");
        assertTrue(device.top() instanceof LoginActivity);
    }

    @Test
    public void forcedUpdateExitClosesTheApp() {
        serverVersion("1.1.0", true);
        launch();
        // A forced update turns the negative button into EXIT, and tapping it leaves no activity
        // at all instead of going on to sign-in.
        assertEquals("EXIT", ((TextView) device.find("btnNo")).getText().toString());
        device.tap("btnNo");
        assertNull(device.top());
    }

    @Test
    public void updateRuleComparesSegments() {
        // The cases bracket the app's own version. Equal 1.0.0 and lower 0.9.9 show no dialog,
        // while 1.0.10 shows one, so version segments compare as numbers rather than as text.
        String[][] cases = {{"2.0", "true"}, {"1.0.0.1", "true"}, {"1.0.10", "true"}, {"0.9.9", "false"}, {"1.0.0", "false"}};
        for (String[] c : cases) {
            serverVersion(c[0], false);
            // Each case gets a fresh Device, so a dialog from one case cannot carry over into the
            // next.
            device = new phone.Device();
            launch();
            // The version is the assertion message, so a failure names its case.
            assertEquals(c[0], Boolean.parseBoolean(c[1]), device.dialog() != null);
        }
    }

    @Test
    public void noConnectionShowsInternetDialog() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info the app stays on the splash screen and shows the internet
        // dialog.
        shadowOf(manager).setActiveNetworkInfo(null);
        launch();
        assertTrue(device.top() instanceof SplashScreenActivity);
        assertEquals("No internet", dialogTitle());
    }

    @Test
    public void checkResponseRefusesHttpError() {
        ResponseHandler handler = ResponseHandler.getInstance();
        handler.init(RuntimeEnvironment.getApplication());
        // Error 500 fails with a toast that carries the status. A success with a null body also
        // fails, and only a non-null body passes.
        Response<Object> error = Response.error(500, ResponseBody.create(MediaType.parse("text/plain"), "down"));
        assertFalse(handler.checkResponse(error));
        assertEquals("HTTP error 500", ShadowToast.getTextOfLatestToast());
        assertFalse(handler.checkResponse(Response.success(null)));
        assertTrue(handler.checkResponse(Response.success("ok")));
    }
}
