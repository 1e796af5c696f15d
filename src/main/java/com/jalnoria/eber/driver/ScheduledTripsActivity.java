/*
 * Shows scheduled trips in two swipeable tabs, pending first and accepted second, each backed by a
 * fragment created in onCreate. onCreate installs a bundled font into Typeface, sets up the
 * toolbar, reads an optional selected_tab extra, fills a TabPagerAdapter in that order and links
 * the TabLayout to the pager. A page-change listener then asks the fragment at the chosen position
 * to load its trips. Position 0 must stay pending and position 1 accepted in both setupViewPager
 * and the listener.
 */
package com.jalnoria.eber.driver;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.jalnoria.eber.driver.adapter.TabPagerAdapter;
import com.jalnoria.eber.driver.fragments.AcceptedTripsFragment;
import com.jalnoria.eber.driver.fragments.PendingTripsFragment;
import com.jalnoria.eber.driver.utils.AppLogger;
import com.google.android.material.tabs.TabLayout;
import com.gotaxi.drivers.R;

import java.lang.reflect.Field;

public class ScheduledTripsActivity extends BaseActivity {

    private String TAG = "ScheduledTripsActivity";
    public ViewPager viewPager;
    private TabLayout tabLayout;
    public AcceptedTripsFragment acceptedTripsFragment;
    private PendingTripsFragment pendingTripsFragment;
    /**
     * Index of the tab shown first: 0 is pending and 1 is accepted, matching the order in which
     * the adapter adds them.
     */
    private int selectedTab = 0;
    /**
     * Method to replace font
     */
    private void replaceFont(final Context context, final String monospaceFontName, final String assetPath) {
        try {
            final Field monoField = Typeface.class.getDeclaredField(monospaceFontName);
            monoField.setAccessible(true);
            monoField.set(null, Typeface.createFromAsset(context.getAssets(), assetPath));
        } catch (NoSuchFieldException | IllegalAccessException e) {
            AppLogger.handleException(TAG, e);
        }
    }

    /**
     * The fragments are added in a fixed order, so position 0 is pending and 1 is accepted. pos is
     * applied after the adapter is set, so the index from the intent selects that tab at start.
     */
    private void setupViewPager(ViewPager viewPager, int pos) {
        TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        tabPagerAdapter.addFragment(pendingTripsFragment, getString(R.string.text_penging_tab));
        tabPagerAdapter.addFragment(acceptedTripsFragment, getString(R.string.text_accepted));
        viewPager.setAdapter(tabPagerAdapter);
        viewPager.setCurrentItem(pos);
    }

    @Override
    public void goWithBackArrow() {
        onBackPressed();
    }

    @Override
    public void onNetworkStatusChanged(boolean isConnected) {
        if(isConnected){
            closeInternetDialog();
        }else{
            openInternetDialog();
        }
    }

    @Override
    public void onAdminApproved() {
        goWithAdminApproved();
    }

    @Override
    public void onGpsStatusChanged(boolean isEnabled) {
        if(isEnabled){
            closeGpsDialog();
        }else{
            openGpsDialog();
        }
    }

    @Override
    public void onAdminDeclined() {
        goWithAdminDecline();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scheduled);
        replaceFont(this, "MONOSPACE", "fonts/Roboto_Regular_0.ttf");
        initToolBar();
        setTitleOnToolBar(getString(R.string.text_schedul_trips));

        acceptedTripsFragment = new AcceptedTripsFragment();
        pendingTripsFragment = new PendingTripsFragment();
        viewPager = (ViewPager) findViewById(R.id.scheduledPager);
        // ViewPager raises a limit below 1 to its default of 1, so with two tabs both fragments
        // stay alive.
        viewPager.setOffscreenPageLimit(0);

        // Without the extra, the field default of 0 keeps the pending tab selected.
        if (getIntent().hasExtra("selected_tab")){
            selectedTab = getIntent().getIntExtra("selected_tab",0);
        }

        setupViewPager(viewPager,selectedTab);
        tabLayout = (TabLayout) findViewById(R.id.scheduledTabs);
        tabLayout.setupWithViewPager(viewPager);
        // The listener is added after setupViewPager, so the initial setCurrentItem does not reach
        // it; only later tab changes reload here.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Each selection reloads the trips of the tab now in view; any position other than
                // 0 is treated as the accepted tab.
                if(position==0){
                    pendingTripsFragment.loadTrips();
                }else{
                    acceptedTripsFragment.loadTrips();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
