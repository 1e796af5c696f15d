package com.jalnoria.eber.driver.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gotaxi.drivers.R;

/**
 * The home content of the main screen. The map itself is a renderer that is not part of this
 * build, so the home shows the driver it belongs to.
 */
public class MapFragment extends BaseDrawerFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_map, container, false);
        ((TextView) view.findViewById(R.id.tvDriverName)).setText(activity.preferenceHelper.getFirstName()
                + " " + activity.preferenceHelper.getLastName());
        return view;
    }

    @Override
    public void onClick(View view) {
    }
}
