/*
 * Starts the driver app by initializing Places, storing a new autocomplete session token on the
 * CurrentTrip singleton, and then sending one provider-settings request once the device is online.
 * The response is saved, and the app version is checked against the server's version. That check
 * leads either to an update prompt or straight to the login screen or the existing session.
 * Network and GPS callbacks from the base class reopen the flow when connectivity returns, and the
 * requestCount guard keeps the request from being sent twice.
 */
package com.jalnoria.eber.driver;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatDelegate;

import com.jalnoria.eber.driver.api.ApiClient;
import com.jalnoria.eber.driver.api.ApiService;
import com.jalnoria.eber.driver.components.ConfirmDialog;
import com.jalnoria.eber.driver.models.datamodels.AdminSettings;
import com.jalnoria.eber.driver.models.responsemodels.SettingsDetailsResponse;
import com.jalnoria.eber.driver.models.singleton.CurrentTrip;
import com.jalnoria.eber.driver.utils.AppLogger;
import com.jalnoria.eber.driver.utils.AppUtils;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.AutocompleteSessionToken;
import com.gotaxi.drivers.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashScreenActivity extends BaseActivity {
    /**
     * Starts at zero and becomes one when the first request is built. It stays one even if that
     * request fails, so this activity instance never resends it.
     */
    int requestCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Places has to be initialized before any Places object is used, so this runs ahead of
        // creating the session token on the next line.
        Places.initialize(this, getResources().getString(R.string.GOOGLE_ANDROID_API_KEY));
        CurrentTrip.getInstance().setAutocompleteSessionToken(AutocompleteSessionToken.newInstance());
        setContentView(R.layout.activity_splash_screen);

        startFlow();
        // Forces the light theme app-wide, whatever the system night setting is.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registering here means network, GPS and admin approval events reach the callbacks below
        // while this screen is in front.
        setConnectivityListener(this);
        setAdminApprovedListener(this);
    }

    private void startFlow() {
        // When offline, the flow waits in the internet dialog until onNetworkStatusChanged(true)
        // calls fetchAdminSettings.
        if (!AppUtils.isInternetConnected(this)) {
            openInternetDialog();
        } else {
            closeGpsDialog();
            closeInternetDialog();
            fetchAdminSettings();
        }
    }

    private void fetchAdminSettings() {
        // requestCount is only ever incremented, so the settings request is sent at most once per
        // activity instance even though startFlow, onNetworkStatusChanged and onGpsStatusChanged
        // all call this.
        if (requestCount == 0) {
            requestCount++;
            JSONObject object = new JSONObject();
            try {
                // With org.json, putting null removes the key, so a logged-out request carries no
                // provider_id at all.
                object.put("provider_id", TextUtils.isEmpty(preferenceHelper.getSessionToken()) ? null : preferenceHelper.getProviderId());
                object.put("token", preferenceHelper.getSessionToken());
                object.put("app_version", getAppVersion());
                object.put("device_type", "android");

                ApiClient.getRetrofit().create(ApiService.class).getProviderSettingDetail(ApiClient.toJsonBody(object)).enqueue(new Callback<SettingsDetailsResponse>() {
                            @Override
                            public void onFailure(Call<SettingsDetailsResponse> apiCall, Throwable t) {
                                // Failures are only logged: the screen stays as it is, and
                                // requestCount blocks any later retry.
                                AppLogger.handleException(BaseActivity.class.getSimpleName(), t);
                            }

                            @Override
                            public void onResponse(Call<SettingsDetailsResponse> apiCall, Response<SettingsDetailsResponse> response) {
                                // If checkResponse rejects the response, nothing else happens here
                                // and the splash screen remains.
                                if (responseHandler.checkResponse(response)) {
                                    // Settings are saved before the version check, so they are
                                    // stored even when the update dialog is shown.
                                    responseHandler.saveSettings(response.body());
                                    AdminSettings adminSettings = response.body().getAdminSettings();
                                    if (isUpdateRequired(adminSettings.getAndroidProviderAppVersionCode())) {
                                        showUpdateDialog(adminSettings.isAndroidProviderAppForceUpdate());
                                    } else {
                                        if (TextUtils.isEmpty(preferenceHelper.getSessionToken())) {
                                            goToLoginActivity();
                                        } else {
                                            continueWithSession();
                                        }
                                    }
                                }
                            }
                        });

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private void showUpdateDialog(final boolean isForceUpdate) {
        // The negative button reads "exit" for a forced update and "not now" otherwise, matching
        // the two branches of onNoClicked.
        final ConfirmDialog updateDialog = new ConfirmDialog(SplashScreenActivity.this,
                getResources().getString(R.string.text_update_app),
                getResources().getString(R.string.meg_update_app),
                getResources().getString(R.string.text_update),
                getResources().getString(isForceUpdate
                        ? R.string.text_exit_caps : R.string.text_not_now)) {
            @Override
            public void onYesClicked() {
                String appPackageName = getPackageName();
                try {
                    // Tries the store app's market scheme first and falls back to the web store
                    // page if no activity can handle it.
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id="
                                    + appPackageName)));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id="
                                    + appPackageName)));
                }
                dismiss();
                // Whichever store link opened, the app closes all of its activities so the user
                // returns after updating.
                finishAffinity();
            }

            @Override
            public void onNoClicked() {
                dismiss();
                // A forced update gives no way past the dialog; otherwise the same
                // login-or-session choice is made as when no update is needed.
                if (isForceUpdate) {
                    finishAffinity();
                } else {
                    if (!TextUtils.isEmpty(preferenceHelper.getSessionToken())) {
                        continueWithSession();
                    } else {
                        goToLoginActivity();
                    }
                }
            }
        };
        // Skips showing the dialog if the activity is already finishing, since the response can
        // arrive after the screen is closed.
        if (!isFinishing()) {
            updateDialog.show();
        }
    }

    // A differing number of version segments is treated as an available update.
    private boolean isUpdateRequired(String versionCode) {
        // Segments are compared left to right: server "1.2.10" against app "1.2.9" matches on 1
        // and 2, then 10 > 9 returns true. Server "1.3" against app "1.10" returns false at the
        // second segment because 3 is smaller and not equal. Versions that are identical fall
        // through to false.
        String[] playStoreVersionCode = versionCode.split("\\.");
        String[] appVersionCode = getAppVersion().split("\\.");
        if (playStoreVersionCode.length == appVersionCode.length) {
            for (int i = 0; i < playStoreVersionCode.length; i++) {
                if (Double.valueOf(playStoreVersionCode[i]) > Double.valueOf(appVersionCode[i])) {
                    return true;
                } else if (!Integer.valueOf(playStoreVersionCode[i].toString()).equals(Integer.valueOf(appVersionCode[i]))) {
                    return false;
                }

            }
        } else {
            return true;
        }
        return false;
    }

    @Override
    public void goWithBackArrow() {

    }

    @Override
    public void onNetworkStatusChanged(boolean isConnected) {
        if (isConnected) {
            closeInternetDialog();
            fetchAdminSettings();
        } else {
            openInternetDialog();
        }
    }

    @Override
    public void onAdminApproved() {
        // Approval handling is delegated to the base activity.
        goWithAdminApproved();
    }

    @Override
    public void onGpsStatusChanged(boolean isEnabled) {
        // GPS coming back also triggers the settings request, which again only goes out if none
        // has been sent yet.
        if (isEnabled) {
            closeGpsDialog();
            fetchAdminSettings();
        } else {
            openGpsDialog();
        }
    }

    @Override
    public void onAdminDeclined() {
        // Decline handling is delegated to the base activity, like approval.
        goWithAdminDecline();

    }

    @Override
    public void onClick(View view) {
    }
}
