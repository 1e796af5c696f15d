/*
 * Base for fragments hosted in MainDrawerActivity, casting the host once in onCreate so subclasses
 * can use it from onCreateView on.
 */
package com.jalnoria.eber.driver.fragments;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.jalnoria.eber.driver.MainDrawerActivity;

public abstract class BaseDrawerFragment extends Fragment implements View.OnClickListener {

    /**
     * Runtime subclass name, e.g. "FeedbackFragment".
     */
    public String tag = getClass().getSimpleName();
    protected MainDrawerActivity activity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.activity = (MainDrawerActivity) getActivity();

    }


}
