/*
 * Shows the admin contact email from preferences and a thank-you line, and turns taps on the email
 * and phone fields into outgoing intents. onClick sends the email field to a mailto compose screen
 * and the phone field to a support web page. Network, GPS and admin-approval callbacks are passed
 * on to the dialogs and navigation inherited from BaseActivity.
 */
package com.jalnoria.eber.driver;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.jalnoria.eber.driver.components.MyFontEdittextView;
import com.jalnoria.eber.driver.components.MyFontTextView;
import com.jalnoria.eber.driver.utils.AppUtils;
import com.gotaxi.drivers.R;

public class ContactUsActivity extends BaseActivity {

    private MyFontEdittextView emailField;
    private MyFontTextView thankYouText;
    private MyFontEdittextView phoneField;

    /**
     * An empty address returns silently; ACTION_SENDTO with a mailto URI targets email apps only,
     * and a device without one gets a toast instead of a crash.
     */
    private void sendEmail(final String emailId) {

        if (TextUtils.isEmpty(emailId)) {
            return;
        }
        String url = "mailto:" + emailId;
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
        emailIntent.setData(Uri.parse(url));
        try {
            startActivity(emailIntent);
        } catch (ActivityNotFoundException e) {
            AppUtils.showToast(getString(R.string.text_no_email_app), this);
        }
    }

    private void loadAdminEmail() {
        emailField.setText(preferenceHelper.getContactUsEmail());
    }

    @Override
    public void goWithBackArrow() {
        onBackPressed();
    }

    @Override
    public void onNetworkStatusChanged(boolean isConnected) {
        if (isConnected) {
            closeInternetDialog();
        } else {
            openInternetDialog();
        }
    }

    @Override
    public void onAdminApproved() {
        goWithAdminApproved();
    }

    @Override
    public void onGpsStatusChanged(boolean isEnabled) {
        if (isEnabled) {
            closeGpsDialog();
        } else {
            openGpsDialog();
        }
    }

    @Override
    public void onAdminDeclined() {
        goWithAdminDecline();
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.etAdminEmail:
                // The address is read from preferences again rather than from the field's text.
                sendEmail(preferenceHelper.getContactUsEmail());
                break;
            case R.id.etAdminPhoneNo:
                String url = "https://rideapp.example/requestsupport";
                // Opens the support request page in whatever app handles web links.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);
        initToolBar();
        setTitleOnToolBar(getResources().getString(R.string.text_contact_us));
        emailField = findViewById(R.id.etAdminEmail);
        thankYouText = findViewById(R.id.tvThankYouFor);
        phoneField = findViewById(R.id.etAdminPhoneNo);

        // The app name is inserted into the localized thank-you template.
        thankYouText.setText(getString(R.string.text_thank_you_for_choosing, getString(R.string.app_name)));
        // Both fields act as buttons, routed through onClick by their view id.
        emailField.setOnClickListener(this);
        phoneField.setOnClickListener(this);
        loadAdminEmail();
    }
}
