/*
 * Holds what every screen extends: the preference helper and response handler set up in onCreate,
 * a toolbar built on demand, and a status receiver registered in onResume and unregistered in
 * onPause. While that receiver is registered, connectivity and location-provider broadcasts go to
 * the NetworkListener a subclass sets; in the shown screens that listener is the activity itself.
 * The listener turns them into showing or dismissing one internet dialog and one GPS dialog. The
 * class also routes a signed-in session: sessionCallback stores the sign-in answer,
 * continueWithSession picks the next screen and clears the task, and logOut drops the stored
 * session once the server agrees. initToolBar must run after setContentView and before any toolbar
 * setter.
 */
package com.jalnoria.eber.driver;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.gotaxi.drivers.R;
import com.jalnoria.eber.driver.api.ApiClient;
import com.jalnoria.eber.driver.api.ApiService;
import com.jalnoria.eber.driver.api.ResponseHandler;
import com.jalnoria.eber.driver.components.ConfirmDialog;
import com.jalnoria.eber.driver.listeners.AdminApprovedListener;
import com.jalnoria.eber.driver.listeners.NetworkListener;
import com.jalnoria.eber.driver.models.responsemodels.IsSuccessResponse;
import com.jalnoria.eber.driver.models.responsemodels.ProviderDataResponse;
import com.jalnoria.eber.driver.utils.AppLogger;
import com.jalnoria.eber.driver.utils.AppUtils;
import com.jalnoria.eber.driver.utils.PreferenceHelper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Base of every screen: the shared preference helper and response handler, the toolbar, the
 * internet and GPS dialogs, the connectivity and admin-approval listeners, and the navigation
 * that every screen shares (sign-in, the session router, log out).
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener,
        NetworkListener, AdminApprovedListener {

    /**
     * Taken from the runtime class, so logs from a subclass carry its own name, for example
     * "LoginActivity".
     */
    public String TAG = getClass().getSimpleName();
    /**
     * Assigned first in onCreate, before super.onCreate, because applyLanguage reads the language
     * code from it.
     */
    public PreferenceHelper preferenceHelper;
    /**
     * A shared instance, re-initialised with the application context on every onCreate. It is set
     * after super.onCreate, so subclasses can use it only after calling super.onCreate.
     */
    public ResponseHandler responseHandler;
    private Toolbar toolbar;
    private TextView toolbarTitle;
    private ImageView toolbarIcon;
    /**
     * At most one dialog of each kind exists. The open methods return early while one is showing,
     * and the close methods null the field so the next open builds a fresh one.
     */
    private ConfirmDialog internetDialog;
    private ConfirmDialog gpsDialog;
    /**
     * Null until a subclass calls setConnectivityListener. The receiver checks for null, so
     * broadcasts that arrive earlier are dropped.
     */
    private NetworkListener networkListener;
    private AdminApprovedListener adminApprovedListener;

    /**
     * Neither action's extras are read. For connectivity the current state is re-checked through
     * AppUtils. For a providers change, LocationManager is asked whether GPS specifically is on,
     * so a change to another provider also triggers a GPS re-check.
     */
    private final BroadcastReceiver statusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action) && networkListener != null) {
                networkListener.onNetworkStatusChanged(AppUtils.isInternetConnected(context));
            } else if (LocationManager.PROVIDERS_CHANGED_ACTION.equals(action) && networkListener != null) {
                networkListener.onGpsStatusChanged(isGpsEnabled());
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before applyLanguage and super.onCreate. The locale needs the helper, and the
        // resources configuration has to change before the subclass inflates its layout so its
        // strings load in the chosen language.
        preferenceHelper = PreferenceHelper.getInstance(this);
        applyLanguage();
        super.onCreate(savedInstanceState);
        responseHandler = ResponseHandler.getInstance();
        responseHandler.init(getApplicationContext());
    }

    /** The app language chosen in settings, applied before the screen inflates. */
    private void applyLanguage() {
        String code = preferenceHelper.getLanguageCode();
        // A null or empty code leaves both the default locale and the resources untouched.
        if (!TextUtils.isEmpty(code)) {
            Locale locale = new Locale(code);
            // Sets the JVM default, which formatters without an explicit locale use, as well as
            // the resources configuration, which string and layout lookups use.
            Locale.setDefault(locale);
            Configuration configuration = getResources().getConfiguration();
            configuration.setLocale(locale);
            getResources().updateConfiguration(configuration, getResources().getDisplayMetrics());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered on every resume and unregistered on every pause, so the calls always pair up.
        // While the screen is paused, its dialogs do not react to status changes.
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction(LocationManager.PROVIDERS_CHANGED_ACTION);
        // RECEIVER_EXPORTED exists only from API 33 (TIRAMISU), so earlier versions use the
        // two-argument overload without a flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(statusReceiver, filter, RECEIVER_EXPORTED);
        } else {
            registerReceiver(statusReceiver, filter);
        }
    }

    @Override
    protected void onPause() {
        // Safe to call without a check, because onResume always registers the receiver before a
        // matching onPause.
        unregisterReceiver(statusReceiver);
        super.onPause();
    }

    /**
     * Replaces any earlier listener; only the latest one receives forwarded status changes.
     */
    public void setConnectivityListener(NetworkListener listener) {
        networkListener = listener;
    }

    /** Kept for the screens that wait for the admin's decision on the driver. */
    public void setAdminApprovedListener(AdminApprovedListener listener) {
        adminApprovedListener = listener;
    }

    /** The toolbar's navigation button: back, unless a screen does otherwise. */
    public void goWithBackArrow() {
        // Subclasses can override this to change the navigation button without touching
        // initToolBar.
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
    public void onGpsStatusChanged(boolean isEnabled) {
        if (isEnabled) {
            closeGpsDialog();
        } else {
            openGpsDialog();
        }
    }

    @Override
    public void onAdminApproved() {
        goWithAdminApproved();
    }

    @Override
    public void onAdminDeclined() {
        goWithAdminDecline();
    }

    /**
     * Looks up views by id, so the layout set by setContentView must contain toolbar,
     * tvToolbarTitle and ivToolbarIcon. The action bar's built-in title is switched off, so only
     * the custom TextView shows text.
     */
    public void initToolBar() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbarTitle = findViewById(R.id.tvToolbarTitle);
        toolbarIcon = findViewById(R.id.ivToolbarIcon);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goWithBackArrow();
            }
        });
    }

    public void setTitleOnToolBar(String title) {
        // toolbarTitle is null until initToolBar has run.
        toolbarTitle.setText(title);
    }

    /** A text button at the end of the toolbar, e.g. Save. */
    public void setToolBarRightButton(String text, View.OnClickListener listener) {
        // Looked up on each call and left visible afterwards; calling this again replaces the text
        // and the listener.
        Button button = findViewById(R.id.btnToolBar);
        button.setText(text);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(listener);
    }

    public void setToolbarIcon(Drawable drawable, View.OnClickListener listener) {
        toolbarIcon.setImageDrawable(drawable);
        toolbarIcon.setVisibility(View.VISIBLE);
        toolbarIcon.setOnClickListener(listener);
    }

    /**
     * The toolbar's background, a drawable (isDrawable) or a colour, and its elevation from a
     * dimen (0: none).
     */
    public void setToolbarBackgroundAndElevation(boolean isDrawable, int backgroundId, int elevationId) {
        // For example, (false, some colour id, 0) gives a coloured, flat toolbar. The zero check
        // avoids looking up resource id 0, which no resource has. getDimension returns pixels.
        if (isDrawable) {
            toolbar.setBackgroundResource(backgroundId);
        } else {
            toolbar.setBackgroundColor(getResources().getColor(backgroundId, getTheme()));
        }
        toolbar.setElevation(elevationId == 0 ? 0 : getResources().getDimension(elevationId));
    }

    public void openInternetDialog() {
        // Repeated offline broadcasts do not stack dialogs. A dialog that was closed some other
        // way is non-null but not showing, so it is replaced.
        if (internetDialog != null && internetDialog.isShowing()) {
            return;
        }
        internetDialog = new ConfirmDialog(this, getString(R.string.text_internet),
                getString(R.string.msg_internet_enable), getString(R.string.text_settings),
                getString(R.string.text_exit_caps)) {
            @Override
            public void onYesClicked() {
                // Opens system settings over the app. Once the device is back online, the next
                // connectivity broadcast closes this dialog.
                startActivity(new Intent(Settings.ACTION_SETTINGS));
            }

            @Override
            public void onNoClicked() {
                dismiss();
                // finishAffinity closes every activity in the task, not just this screen.
                finishAffinity();
            }
        };
        // Showing is skipped while the activity is finishing, because its window may already be
        // going away.
        if (!isFinishing()) {
            internetDialog.show();
        }
    }

    public void closeInternetDialog() {
        if (internetDialog != null && internetDialog.isShowing()) {
            internetDialog.dismiss();
        }
        // Nulled even when the dialog was not showing, so openInternetDialog always builds a fresh
        // dialog next time.
        internetDialog = null;
    }

    public void openGpsDialog() {
        if (gpsDialog != null && gpsDialog.isShowing()) {
            return;
        }
        gpsDialog = new ConfirmDialog(this, getString(R.string.text_gps),
                getString(R.string.msg_gps_enable), getString(R.string.text_settings),
                getString(R.string.text_exit_caps)) {
            @Override
            public void onYesClicked() {
                // Goes straight to the location-source settings page rather than to general
                // settings.
                startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
            }

            @Override
            public void onNoClicked() {
                dismiss();
                finishAffinity();
            }
        };
        if (!isFinishing()) {
            gpsDialog.show();
        }
    }

    public void closeGpsDialog() {
        if (gpsDialog != null && gpsDialog.isShowing()) {
            gpsDialog.dismiss();
        }
        gpsDialog = null;
    }

    private boolean isGpsEnabled() {
        LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        // A missing service counts as GPS off. Only the GPS provider is checked, so network-only
        // location still opens the dialog.
        return locationManager != null && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /** The admin approved the driver: the session goes on where the router sends it. */
    public void goWithAdminApproved() {
        // Stores the approval flag as 1 before routing, so continueWithSession and later launches
        // see the approved state.
        preferenceHelper.putIsApproved(1);
        continueWithSession();
    }

    /** The admin declined the driver: the stored approval is withdrawn and the driver is told. */
    public void goWithAdminDecline() {
        preferenceHelper.putIsApproved(0);
        AppUtils.showToast(getString(R.string.msg_admin_declined), this);
    }

    public void goToLoginActivity() {
        Intent intent = new Intent(this, LoginActivity.class);
        // NEW_TASK together with CLEAR_TASK removes every activity in the task, so Back from
        // sign-in cannot return to a signed-in screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * The router after sign-in or a launch with a stored session: the main screen, unless the
     * stored provider data asks for a step before it (one branch a step, in the order they come).
     */
    public void continueWithSession() {
        Class<? extends Activity> next;
        // The branches are checked in order. A driver with no uploaded documents goes to
        // DocumentActivity even if a referral is still pending. The referral screen needs both the
        // referral flag at 0 and the country referral switched on; for example, isReferral 1 leads
        // to MainDrawerActivity.
        if (preferenceHelper.getIsDocumentUploaded() == 0) {
            next = DocumentActivity.class;
        } else if (preferenceHelper.getIsReferral() == 0 && preferenceHelper.getIsCountryReferral()) {
            next = RefferralApplyActivity.class;
        } else {
            next = MainDrawerActivity.class;
        }
        Intent intent = new Intent(this, next);
        // Clears the task so the chosen screen becomes its root, with nothing signed-out behind
        // it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * The answer to a sign-in or a registration: the provider data is stored as the session and
     * the router goes on; a refusal shows the server's error.
     */
    protected Callback<ProviderDataResponse> sessionCallback() {
        return new Callback<ProviderDataResponse>() {
            @Override
            public void onResponse(Call<ProviderDataResponse> call, Response<ProviderDataResponse> response) {
                if (responseHandler.checkResponse(response)) {
                    AppUtils.hideProgressDialog();
                    // Navigation happens only when the handler reports the provider data was
                    // saved. The true argument is passed through as given.
                    if (responseHandler.saveProviderData(response.body(), true)) {
                        continueWithSession();
                    }
                }
            }

            @Override
            public void onFailure(Call<ProviderDataResponse> call, Throwable t) {
                AppUtils.hideProgressDialog();
                AppLogger.handleException(TAG, t);
            }
        };
    }

    public String getAppVersion() {
        try {
            // Reads versionName from the installed package; if the lookup fails, an empty string
            // is returned and sent in its place.
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            AppLogger.handleException(TAG, e);
            return "";
        }
    }

    public Intent getIntentForPermission() {
        // Opens this app's details page in system settings, where the user can grant permissions
        // by hand.
        return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", getPackageName(), null));
    }

    public void hideKeyBoard() {
        // Only the focused view's window token can close the keyboard; with nothing focused,
        // nothing is done.
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public String getPhoneNumberLengthError(int minLength, int maxLength) {
        // For example, (10, 10) uses the single-length message with 10, while (8, 12) uses the
        // range message with both bounds.
        return minLength == maxLength
                ? getString(R.string.msg_phone_length, minLength)
                : getString(R.string.msg_phone_length_between, minLength, maxLength);
    }

    /** Starts the app from its launcher screen again, e.g. after the language changed. */
    public void restartApp() {
        // Clearing the task recreates every screen from the splash screen, so each onCreate runs
        // applyLanguage again. No finish call is needed here.
        Intent intent = new Intent(this, SplashScreenActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /** Back on a step the session router put first: asks, then leaves the app. */
    public void handleBackPress(final Activity activity) {
        // The dialog is attached to this activity, but Yes calls finishAffinity on the activity
        // passed in.
        new ConfirmDialog(this, getString(R.string.text_exit_caps), getString(R.string.msg_are_you_sure),
                getString(R.string.text_yes), getString(R.string.text_no)) {
            @Override
            public void onYesClicked() {
                dismiss();
                activity.finishAffinity();
            }

            @Override
            public void onNoClicked() {
                dismiss();
            }
        }.show();
    }

    public void contactUsWithEmail(String email) {
        // ACTION_SENDTO with a mailto URI limits the chooser to apps that handle email.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email));
        startActivity(Intent.createChooser(intent, getString(R.string.text_email)));
    }

    /**
     * Signs out at the server; the stored session is cleared and sign-in shows again once the
     * server has answered.
     */
    public void logOut() {
        JSONObject jsonObject = new JSONObject();
        try {
            // provider_id and token identify the session to end. A JSON error is only logged, and
            // the request is still sent with whatever was put.
            jsonObject.put("provider_id", preferenceHelper.getProviderId());
            jsonObject.put("token", preferenceHelper.getSessionToken());
        } catch (JSONException e) {
            AppLogger.handleException(TAG, e);
        }
        AppUtils.showProgressDialog(this, getString(R.string.msg_waiting_for_logout), false, null);
        ApiClient.getRetrofit().create(ApiService.class).providerLogout(ApiClient.toJsonBody(jsonObject))
                .enqueue(new Callback<IsSuccessResponse>() {
                    @Override
                    public void onResponse(Call<IsSuccessResponse> call, Response<IsSuccessResponse> response) {
                        if (responseHandler.checkResponse(response)) {
                            AppUtils.hideProgressDialog();
                            // The stored session is cleared only after the server confirms. On a
                            // network failure or a refusal the driver stays signed in on this
                            // screen.
                            if (response.body().isSuccess()) {
                                preferenceHelper.logout();
                                goToLoginActivity();
                            } else {
                                AppUtils.showErrorToast(response.body().getErrorCode(), BaseActivity.this);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<IsSuccessResponse> call, Throwable t) {
                        AppUtils.hideProgressDialog();
                        AppLogger.handleException(TAG, t);
                    }
                });
    }
}
