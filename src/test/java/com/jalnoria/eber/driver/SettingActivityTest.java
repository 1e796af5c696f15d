/*
 * Checks the settings and contact-us screens reached from the drawer. It covers the sound and
 * heat-map switches persisting across reopening, speaking languages loaded from and saved to the
 * provider's languages array, and an app-language change that restarts the app in that locale. It
 * also covers the contact actions. ticked scrolls the language list and idles the main looper so
 * the row exists before its checkbox is read. Tests edit server.state() or call outage before
 * acting, then compare toasts, dialogs, the top activity and the stored array.
 */
package com.jalnoria.eber.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.gotaxi.drivers.R;
import com.jalnoria.eber.driver.utils.PreferenceHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

public class SettingActivityTest extends AppTestCase {

    /**
     * All three start unchecked; the first test taps each once and expects every one to be checked
     * after reopening.
     */
    private static final String[] SWITCHES = {"switchRequestSound", "switchPickUpSound", "switchHeatMap"};

    /** Whether speaking language n (seed order: English, Spanish, French, Hindi) is ticked. */
    private boolean ticked(int n) {
        RecyclerView list = (RecyclerView) device.find("rcvSpeakingLanguage");
        // Rows off screen have no view, so scrolling and then idling the main looper lays out row
        // n and keeps findViewByPosition from returning null.
        list.scrollToPosition(n);
        shadowOf(Looper.getMainLooper()).idle();
        // Each row's view is itself the CheckBox.
        return ((CheckBox) list.getLayoutManager().findViewByPosition(n)).isChecked();
    }

    private JsonArray storedLanguages() {
        return server.state().getAsJsonObject("provider").getAsJsonArray("languages");
    }

    @Test
    public void switchesKeepTheirStateAcrossReopening() {
        signIn("driver@example.com", "secret123");
        openRow("Settings");
        for (String name : SWITCHES) {
            device.tap(name);
        }
        device.back();
        openRow("Settings");
        for (String name : SWITCHES) {
            assertTrue(name, ((CompoundButton) device.find(name)).isChecked());
        }
    }

    @Test
    public void speakingLanguagesLoadTickedAsStored() {
        signIn("driver@example.com", "secret123");
        // Stores the ids for Spanish and Hindi. The new Device and launch then reload the
        // provider, so the list opens with positions 1 and 3 ticked.
        server.state().getAsJsonObject("provider").add("languages", new JsonParser().parse("[\"lang_es\",\"lang_hi\"]"));
        device = new phone.Device();
        launch();
        openRow("Settings");
        assertEquals(Arrays.asList(false, true, false, true), Arrays.asList(ticked(0), ticked(1), ticked(2), ticked(3)));
    }

    @Test
    public void saveNeedsOneLanguageThenStoresAndCloses() {
        signIn("driver@example.com", "secret123");
        openRow("Settings");
        device.tap("btnToolBar");
        assertEquals("Please select at least one language", ShadowToast.getTextOfLatestToast());
        assertTrue(device.top() instanceof SettingActivity);
        // Null means the provider still has no languages array, so the refused save stored
        // nothing.
        assertNull(storedLanguages());
        // Row 2 is French in seed order, and it is saved as lang_fr.
        device.item("rcvSpeakingLanguage", 2);
        device.tap("btnToolBar");
        assertTrue(device.top() instanceof MainDrawerActivity);
        assertEquals(new JsonParser().parse("[\"lang_fr\"]"), storedLanguages());
        openRow("Settings");
        assertTrue(ticked(2));
        assertFalse(ticked(0));
    }

    @Test
    public void failedSaveHidesTheProgressAndStays() {
        signIn("driver@example.com", "secret123");
        openRow("Settings");
        device.item("rcvSpeakingLanguage", 2);
        // First the save fails with no HTTP status, and only the progress closes. Then a 503 shows
        // its status in a toast. Neither stores anything, and the screen stays open.
        server.outage(0);
        device.tap("btnToolBar");
        assertNull(device.dialog());
        server.outage(503);
        device.tap("btnToolBar");
        assertEquals("HTTP error 503", ShadowToast.getTextOfLatestToast());
        assertTrue(device.top() instanceof SettingActivity);
        assertNull(storedLanguages());
    }

    @Test
    public void newAppLanguageRestartsTheAppInIt() {
        signIn("driver@example.com", "secret123");
        openRow("Settings");
        device.tap("tvLanguage");
        RecyclerView names = (RecyclerView) device.find("rcvCountryCode");
        // The language chooser uses the rcvCountryCode list id and offers three languages; row 1
        // sets the code es.
        assertEquals(3, names.getAdapter().getItemCount());
        device.item("rcvCountryCode", 1);
        assertEquals("es", PreferenceHelper.getInstance(RuntimeEnvironment.getApplication()).getLanguageCode());
        assertTrue(device.top() instanceof MainDrawerActivity);
        // After the restart a single activity is left, the main screen, so settings is no longer
        // on the stack.
        assertEquals(1, device.size());
        // The drawer row is now found by its Spanish label, which shows that the new locale took
        // effect.
        openRow("Ajustes");
        assertEquals("Ajustes", ((TextView) device.find("tvToolbarTitle")).getText().toString());
        assertEquals("Español", ((TextView) device.find("tvLanguage")).getText().toString());
    }

    @Test
    public void contactUsShowsTheAdminEmailAndSendsOut() {
        server.state().getAsJsonObject("admin_settings").addProperty("contact_us_email", "help@gotaxi.example");
        signIn("driver@example.com", "secret123");
        openRow("Contact us");
        assertEquals("help@gotaxi.example", ((TextView) device.find("etAdminEmail")).getText().toString());
        // Tapping the email starts ACTION_SENDTO with a mailto: URI. Tapping the phone field opens
        // a web page through ACTION_VIEW instead of dialling.
        device.tap("etAdminEmail");
        Intent mail = device.outside.get(device.outside.size() - 1);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:help@gotaxi.example", mail.getDataString());
        device.tap("etAdminPhoneNo");
        Intent page = device.outside.get(device.outside.size() - 1);
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("https://rideapp.example/requestsupport", page.getDataString());
    }
}
