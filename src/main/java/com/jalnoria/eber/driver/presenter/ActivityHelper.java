/*
 * Holds an Activity, a Callback and the PreferenceHelper instance fetched for that activity;
 * Callback declares no methods, so any object satisfies it.
 */
package com.jalnoria.eber.driver.presenter;

import android.app.Activity;

import com.jalnoria.eber.driver.utils.PreferenceHelper;

public class ActivityHelper {
    private Activity activity;
    private Callback listener;
    private PreferenceHelper preferenceHelper;

    public ActivityHelper(Activity activity, Callback listener) {

        this.listener = listener;
        this.activity = activity;
        preferenceHelper = PreferenceHelper.getInstance(activity);
    }

    public interface Callback {
    }
}
