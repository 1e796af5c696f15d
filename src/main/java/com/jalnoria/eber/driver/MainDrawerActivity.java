/*
 * Hosts one fragment at a time in contain_frame and switches it through the goTo and
 * on...Submitted methods, which move the screen from the home content to the trip, its invoice and
 * the rider's rating. readSettings runs on creation and again on restart; when it succeeds, it
 * swaps the home content for the trip screen once a trip id is stored. Each drawer row is mapped
 * to a screen by its title string. A main-thread Handler repeats tripStatusCheck every five
 * seconds between startTripStatusCheck and stopTripStatusCheck, calling whichever TipCheckListener
 * was set last.
 */
package com.jalnoria.eber.driver;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gotaxi.drivers.R;
import com.jalnoria.eber.driver.adapter.DrawerMenuAdapter;
import com.jalnoria.eber.driver.api.ApiClient;
import com.jalnoria.eber.driver.api.ApiService;
import com.jalnoria.eber.driver.components.ConfirmDialog;
import com.jalnoria.eber.driver.fragments.FeedbackFragment;
import com.jalnoria.eber.driver.fragments.InvoiceFragment;
import com.jalnoria.eber.driver.fragments.MapFragment;
import com.jalnoria.eber.driver.fragments.TimedTripMonitor;
import com.jalnoria.eber.driver.listeners.ItemClickListener;
import com.jalnoria.eber.driver.listeners.RecyclerItemTouchListener;
import com.jalnoria.eber.driver.models.responsemodels.SettingsDetailsResponse;
import com.jalnoria.eber.driver.models.singleton.CurrentTrip;
import com.jalnoria.eber.driver.utils.AppLogger;
import com.jalnoria.eber.driver.utils.AppUtils;
import com.jalnoria.eber.driver.utils.CurrencyFormats;
import com.stripe.android.PaymentConfiguration;
import com.stripe.android.Stripe;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The main screen: the home content under a toolbar, and the drawer whose rows open the app's
 * screens. While the driver has a current trip it shows the trip instead, then its invoice and
 * the rating of the rider.
 */
public class MainDrawerActivity extends BaseActivity {

    /** Provider type of a driver who works for a partner; the partner is paid, not the driver. */
    private static final int PROVIDER_TYPE_PARTNER = 1;
    /** How often the trip status is checked while the invoice is shown (ms). */
    private static final long TRIP_STATUS_CHECK_INTERVAL = 5000;

    /** Asked to check the trip's status at each step of the trip-status check. */
    public interface TipCheckListener {
        /**
         * Called on the main thread, because tripStatusHandler is bound to the main looper.
         */
        void onTipCheckRequested();
    }

    /**
     * Public, and set in onCreate from the CurrentTrip singleton.
     */
    public CurrentTrip currentTrip;
    public CurrencyFormats currencyHelper;
    /** Confirms a trip's card payment (InvoiceFragment). */
    public Stripe stripe;
    /**
     * Only one listener is held: setting another replaces it, and with null each tick only
     * reschedules itself.
     */
    private TipCheckListener tipCheckListener;
    /**
     * Bound to the main looper, so every run of tripStatusCheck happens on the UI thread.
     */
    private final Handler tripStatusHandler = new Handler(Looper.getMainLooper());
    private final Runnable tripStatusCheck = new Runnable() {
        @Override
        public void run() {
            if (tipCheckListener != null) {
                tipCheckListener.onTipCheckRequested();
            }
            // Rescheduled after every run, whether or not a listener is set, so the check repeats
            // every 5000 ms until stopTripStatusCheck removes it.
            tripStatusHandler.postDelayed(this, TRIP_STATUS_CHECK_INTERVAL);
        }
    };

    private DrawerLayout drawerLayout;
    private DrawerMenuAdapter drawerMenuAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_drawer);
        currentTrip = CurrentTrip.getInstance();
        currencyHelper = CurrencyFormats.getInstance(this);
        // init has to run first, because the next line reads the key back through
        // PaymentConfiguration.getInstance.
        PaymentConfiguration.init(this, preferenceHelper.getStripePublishableKey());
        stripe = new Stripe(this, PaymentConfiguration.getInstance(this).getPublishableKey());
        initToolBar();
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_menu_black_24dp);
        toolbar.setNavigationContentDescription(R.string.text_menu);
        drawerLayout = findViewById(R.id.drawerLayout);
        RecyclerView drawerMenu = findViewById(R.id.rcvDrawerMenu);
        drawerMenu.setLayoutManager(new LinearLayoutManager(this));
        drawerMenuAdapter = new DrawerMenuAdapter(this);
        // Only for a partner's driver is the bank detail title passed to addHiddenItem.
        if (preferenceHelper.getProviderType() == PROVIDER_TYPE_PARTNER) {
            drawerMenuAdapter.addHiddenItem(getString(R.string.text_bank_detail));
        }
        drawerMenu.setAdapter(drawerMenuAdapter);
        drawerMenu.addOnItemTouchListener(new RecyclerItemTouchListener(this, drawerMenu, new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The drawer closes without animation before the screen opens.
                drawerLayout.closeDrawer(GravityCompat.START, false);
                // The row's position indexes the drawer_menu_item string array, and openDrawerItem
                // picks the screen from the title found there.
                openDrawerItem(getResources().getStringArray(R.array.drawer_menu_item)[position]);
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        }));
        // The home content is shown first; readSettings may replace it with the trip once its
        // response arrives.
        goToMapFragment();
        readSettings();
    }

    /** Opens the screen of the drawer row with this title. */
    private void openDrawerItem(String title) {
        // Titles are compared with the app's strings, one by one; a title that matches none of
        // them opens nothing.
        if (title.equals(getString(R.string.text_profile))) {
            openActivity(ProfileActivity.class);
        } else if (title.equals(getString(R.string.text_Document))) {
            // Unlike the other rows, Document is opened with is_click_inside_drawer set to true.
            startActivity(new Intent(this, DocumentActivity.class).putExtra("is_click_inside_drawer", true));
        } else if (title.equals(getString(R.string.text_bank_detail))) {
            openActivity(BankDetailActivity.class);
        } else if (title.equals(getString(R.string.text_payments))) {
            openActivity(PaymentActivity.class);
        } else if (title.equals(getString(R.string.text_schedul_trips))) {
            openActivity(ScheduledTripsActivity.class);
        } else if (title.equals(getString(R.string.text_trip_history))) {
            openActivity(TripHistoryActivity.class);
        } else if (title.equals(getString(R.string.text_earning))) {
            openActivity(EarningActivity.class);
        } else if (title.equals(getString(R.string.text_logout))) {
            new ConfirmDialog(this, getString(R.string.text_logout), getString(R.string.msg_are_you_sure),
                    getString(R.string.text_yes), getString(R.string.text_no)) {
                @Override
                public void onYesClicked() {
                    dismiss();
                    // The dialog is dismissed before logOut runs.
                    logOut();
                }

                @Override
                public void onNoClicked() {
                    dismiss();
                }
            }.show();
        } else if (title.equals(getString(R.string.text_referral))) {
            openActivity(ShowReferralActivity.class);
        } else if (title.equals(getString(R.string.text_vehicles))) {
            openActivity(VehiclesActivity.class);
        } else if (title.equals(getString(R.string.text_settings))) {
            openActivity(SettingActivity.class);
        } else if (title.equals(getString(R.string.text_contact_us))) {
            openActivity(ContactUsActivity.class);
        }
    }

    private void openActivity(Class<?> screen) {
        startActivity(new Intent(this, screen));
    }

    /** Shows the home content. */
    public void goToMapFragment() {
        setTitleOnToolBar(getString(R.string.app_name));
        showFragment(new MapFragment());
    }

    /** Shows the current trip. */
    public void goToTripFragment() {
        showFragment(new TimedTripMonitor());
    }

    /** Shows the invoice of the trip that has ended. */
    public void goToInvoiceFragment() {
        showFragment(new InvoiceFragment());
    }

    /** The invoice is settled: the driver rates the rider. */
    public void onInvoiceSubmitted() {
        showFragment(new FeedbackFragment());
    }

    public void onTipSubmitted() {
        AppUtils.showMessageToast(getString(R.string.msg_tip_submitted), this);
    }

    public void setTipCheckListener(TipCheckListener tipCheckListener) {
        this.tipCheckListener = tipCheckListener;
    }

    /** Asks the listener to check the trip's status every few seconds, until stopped. */
    public void startTripStatusCheck() {
        // Any pending run is removed first, so two calls to start never set two loops going; the
        // first check comes 5000 ms after start, not at once.
        tripStatusHandler.removeCallbacks(tripStatusCheck);
        tripStatusHandler.postDelayed(tripStatusCheck, TRIP_STATUS_CHECK_INTERVAL);
    }

    public void stopTripStatusCheck() {
        tripStatusHandler.removeCallbacks(tripStatusCheck);
    }

    private void showFragment(Fragment fragment) {
        // Each call puts a new instance in place of whatever contain_frame holds.
        // commitAllowingStateLoss lets the switch happen from a network callback after the
        // activity's state was saved, where a plain commit would throw.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.contain_frame, fragment).commitAllowingStateLoss();
    }

    /** The toolbar's navigation button opens the drawer on this screen. */
    @Override
    public void goWithBackArrow() {
        drawerLayout.openDrawer(GravityCompat.START, false);
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first; only with the drawer shut does it leave the screen.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START, false);
        } else {
            super.onBackPressed();
        }
    }

    /** Back on this screen the settings are read again, for a trip made current meanwhile. */
    @Override
    protected void onRestart() {
        super.onRestart();
        readSettings();
    }

    /**
     * Reads the settings, so the driver's current trip (one made current from the scheduled trips,
     * too) is stored as the current trip and shown in place of the home content.
     */
    private void readSettings() {
        JSONObject object = new JSONObject();
        try {
            // A JSONException is only logged, and the request still goes out with whatever fields
            // were put before it.
            object.put("provider_id", preferenceHelper.getProviderId());
            object.put("token", preferenceHelper.getSessionToken());
            object.put("app_version", getAppVersion());
            object.put("device_type", "android");
        } catch (JSONException e) {
            AppLogger.handleException(TAG, e);
        }
        ApiClient.getRetrofit().create(ApiService.class).getProviderSettingDetail(ApiClient.toJsonBody(object))
                .enqueue(new Callback<SettingsDetailsResponse>() {
                    @Override
                    public void onResponse(Call<SettingsDetailsResponse> call, Response<SettingsDetailsResponse> response) {
                        if (responseHandler.checkResponse(response)) {
                            responseHandler.saveSettings(response.body());
                            // Switches only while the home content is showing, so a trip, invoice
                            // or feedback screen already in contain_frame is not replaced when the
                            // settings are read again on restart.
                            if (!TextUtils.isEmpty(preferenceHelper.getTripId()) && getSupportFragmentManager()
                                    .findFragmentById(R.id.contain_frame) instanceof MapFragment) {
                                goToTripFragment();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<SettingsDetailsResponse> call, Throwable t) {
                        // A failed read is only logged, and the home content stays.
                        AppLogger.handleException(TAG, t);
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers this activity as the connectivity listener each time it comes to the front.
        setConnectivityListener(this);
    }

    @Override
    public void onClick(View view) {
    }
}
