package com.jalnoria.eber.driver.components;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.jalnoria.eber.driver.listeners.ProgressListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The turning circle of a full-screen progress dialog. Its listeners hear when it starts.
 */
public class CustomCircularProgressView extends ProgressBar {

    /**
     * Listeners are only added, never removed; one added twice is told twice.
     */
    private final List<ProgressListener> listeners = new ArrayList<>();

    public CustomCircularProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addListener(ProgressListener listener) {
        listeners.add(listener);
    }

    /** Turns without end (indeterminate), and tells the listeners so. */
    public void startAnimation() {
        // Every call tells the listeners again, even when the view is already turning.
        setIndeterminate(true);
        for (ProgressListener listener : listeners) {
            listener.onEnabledChanged(true);
        }
    }
}
