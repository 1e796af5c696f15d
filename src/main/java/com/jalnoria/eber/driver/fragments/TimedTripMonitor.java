package com.jalnoria.eber.driver.fragments;

import android.view.View;

/**
 * The current trip's screen on the main screen. So far only its name is used: the scheduled-trip
 * adapters log their trip requests under it. The screen itself comes with the current trip.
 */
public class TimedTripMonitor extends BaseDrawerFragment {

    @Override
    public void onClick(View view) {
    }
}
