/*
 * Exercises the driver's referral screens against the test server's state. The referral row shows
 * the driver's code, their total credit and a share intent. A signed-in driver whose is_referral
 * is 0 lands on RefferralApplyActivity when the country detail's is_referral is true. Each test
 * edits server.state(), drives the device with taps and typing, then reads the same state back to
 * see what the app stored. signInPending sets both flags before signing in, so the screen reached
 * after sign-in reflects them.
 */
package com.jalnoria.eber.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.gotaxi.drivers.R;

import org.junit.Test;


public class ReferralTest extends AppTestCase {

    /**
     * Returns the provider object itself, so addProperty calls on it change what the server
     * answers, and later reads see what the app wrote.
     */
    private JsonObject provider() {
        return server.state().getAsJsonObject("provider");
    }

    /**
     * Counts referral records. The seed holds three, so 3 means nothing was added, and index 3 is
     * the first record the app adds.
     */
    private int referrals() {
        return server.state().getAsJsonArray("referrals").size();
    }

    /** Signs in a driver who has neither applied nor skipped a referral code. */
    private void signInPending(boolean countryReferral) {
        provider().addProperty("is_referral", 0);
        // The provider flag is the integer 0 while the country flag is a boolean; passing false
        // removes the referral step entirely.
        provider().getAsJsonObject("country_detail").addProperty("is_referral", countryReferral);
        signIn("driver@example.com", "secret123");
    }

    @Test
    public void referralShowsCodeAndCreditAndShares() {
        signIn("driver@example.com", "secret123");
        openRow("Referral");
        assertEquals("DANA42", ((TextView) device.find("tvUserReferralCode")).getText().toString());
        // 10 + 15.5 from the seeded referrals this driver made; another driver's 5 is not counted.
        assertEquals("25.5 USD", ((TextView) device.find("tvUserReferralCradit")).getText().toString());
        device.tap("btnShareReferralCode");
        // The last outgoing intent wraps the send intent in its EXTRA_INTENT extra, so the
        // ACTION_SEND intent is read from there.
        Intent share = device.outside.get(device.outside.size() - 1).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The expected text is exact, so any change to the share wording or spacing fails here.
        assertEquals("GoTaxi Driver My referral code is DANA42", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void pendingReferralIsAskedAndAValidCodeGoesOn() {
        signInPending(true);
        assertTrue(device.top() instanceof RefferralApplyActivity);
        device.type("etReferralCode", "SAM777");
        device.tap("btnReferralSubmit");
        assertTrue(device.top() instanceof MainDrawerActivity);
        // Applying a code sets the flag that signInPending cleared to 0 back to 1.
        assertEquals(1, provider().get("is_referral").getAsInt());
        // Index 3 is the first record after the three seeded ones.
        JsonObject added = server.state().getAsJsonArray("referrals").get(3).getAsJsonObject();
        assertEquals("5f1c0a2b3d4e5f6a7b8c9d02", added.get("referrer_id").getAsString());
    }

    @Test
    public void emptyOrUnknownCodeIsRefused() {
        signInPending(true);
        // The invalid-code banner starts hidden. An empty submit is stopped by the field's error,
        // while an unknown code must reach the server before the banner shows.
        assertEquals(View.GONE, device.find("llInvalidReferral").getVisibility());
        device.tap("btnReferralSubmit");
        assertNotNull(((EditText) device.find("etReferralCode")).getError());
        // The driver's own code is no other driver's.
        device.type("etReferralCode", "DANA42");
        device.tap("btnReferralSubmit");
        assertEquals(View.VISIBLE, device.find("llInvalidReferral").getVisibility());
        assertTrue(device.top() instanceof RefferralApplyActivity);
        // A refusal stores nothing: the flag stays 0 and the referral count stays at the seeded
        // three.
        assertEquals(0, provider().get("is_referral").getAsInt());
        assertEquals(3, referrals());
    }

    @Test
    public void networkFailureHidesTheProgress() {
        signInPending(true);
        device.type("etReferralCode", "SAM777");
        // Makes the submit fail at the network level. Afterwards no dialog, such as the progress,
        // may stay open, and the driver stays on the apply screen.
        server.outage(0);
        device.tap("btnReferralSubmit");
        assertNull(device.dialog());
        assertTrue(device.top() instanceof RefferralApplyActivity);
    }

    @Test
    public void skipGoesOnWithoutAReferral() {
        signInPending(true);
        device.tap("btnReferralSkip");
        assertTrue(device.top() instanceof MainDrawerActivity);
        assertEquals(1, provider().get("is_referral").getAsInt());
        // Skipping also sets the flag to 1, but unlike a valid code it adds no referral record.
        assertEquals(3, referrals());
    }

    @Test
    public void noReferralStepWhereTheCountryHasNone() {
        signInPending(false);
        assertTrue(device.top() instanceof MainDrawerActivity);
    }

    @Test
    public void backOnTheReferralStepAsksThenLeaves() {
        signInPending(true);
        // Back on the apply screen asks for confirmation in an EXIT dialog, and answering yes
        // leaves no activity on top.
        device.back();
        assertEquals("EXIT", ((TextView) device.dialog().findViewById(R.id.tvDialogLabel)).getText().toString());
        device.tap("btnYes");
        assertNull(device.top());
    }
}
