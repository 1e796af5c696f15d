/*
 * A SeekBar used as a slide-to-confirm control. A drag has to start on the thumb. On release, the
 * progress either triggers the listener's onLoadingChanged with the stored target or snaps back to
 * zero. The listener is only reached after setCallbacks has been called.
 */
package com.jalnoria.eber.driver.components;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

public class Slider extends SeekBar {

    /**
     * A copy of the thumb, kept by setThumb, so onTouchEvent can hit-test the first touch.
     */
    private Drawable thumb;
    private SlideTarget.SlideListener listener;
    private SlideTarget target;

    public Slider(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    void setCallbacks(SlideTarget.SlideListener listener, SlideTarget target) {
        this.listener = listener;
        this.target = target;
    }

    @Override
    public Drawable getThumb() {
        return super.getThumb();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Returning false on a down outside the thumb declines the gesture, so the rest of it
            // is not delivered to this view and a tap on the track cannot move the progress.
            if (!thumb.getBounds()
                    .contains((int) event.getX(), (int) event.getY()))
                return false;

        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            // The threshold applies to raw progress: 86 or more triggers the callback and leaves
            // the thumb where it is, and 85 or less resets it to 0. Returning here without calling
            // super means the base class never sees the up event.
            if (getProgress() > 85) {
                if (listener != null) {
                    listener.onLoadingChanged(target);
                }
            } else {
                setProgress(0);
            }
            return true;
        }
        super.onTouchEvent(event);
        return true;
    }

    @Override
    public void setThumb(Drawable thumb) {
        this.thumb = thumb;
        super.setThumb(thumb);
    }
}
