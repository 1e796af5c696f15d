package com.jalnoria.eber.driver.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.gotaxi.drivers.R;

/**
 * Slide to confirm: a Slider under a label. A completed slide tells the listener; so does a click
 * on the slider (the accessible way to confirm, as the slider itself never clicks on a touch).
 */
public class SlideTarget extends FrameLayout {

    public interface SlideListener {
        void onLoadingChanged(SlideTarget target);
    }

    private final Slider slider;
    private final TextView label;

    public SlideTarget(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With attachToRoot true, the layout's views become children of this FrameLayout, so
        // findViewById finds them.
        LayoutInflater.from(context).inflate(R.layout.layout_slide_target, this, true);
        slider = findViewById(R.id.sliderConfirm);
        label = findViewById(R.id.tvSlideLabel);
    }

    public void setSlideListener(final SlideListener listener) {
        slider.setCallbacks(listener, this);
        // A second call replaces this click listener, so only the latest listener hears clicks.
        slider.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // A click confirms the same way a completed slide does, passing this target.
                listener.onLoadingChanged(SlideTarget.this);
            }
        });
    }

    public void setText(String text) {
        label.setText(text);
    }

    /** Puts the slider back to its start, ready for the next slide. */
    public void reset() {
        slider.setProgress(0);
    }
}
