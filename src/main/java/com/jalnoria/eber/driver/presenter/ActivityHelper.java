package com.jalnoria.eber.driver.presenter;

import android.app.Activity;

import com.jalnoria.eber.driver.utils.PreferenceHelper;

/**
 * Holds an activity, a callback and the shared preference helper for that activity.
 */
public class ActivityHelper {
    private Activity activity;
    private Callback listener;
    private PreferenceHelper sessionManager;

    public ActivityHelper(Activity context, Callback listener) {

        this.listener = listener;
        this.activity = context;
        // PreferenceHelper.getInstance is called with the activity context.
        sessionManager = PreferenceHelper.getInstance(context);
    }

    public interface Callback {
    }
}
