/*
 * Turns raw touches on a RecyclerView into item click and long-press callbacks. A GestureDetector
 * classifies the events, and the row under the touch point is reported with its adapter position.
 */
package com.jalnoria.eber.driver.listeners;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerItemTouchListener implements RecyclerView.OnItemTouchListener {
    private ItemClickListener listener;
    private GestureDetector gestureDetector;

    public RecyclerItemTouchListener(final Context context, final RecyclerView recyclerView, final ItemClickListener listener) {
        this.listener = listener;
        this.gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            // Returning true here makes gestureDetector.onTouchEvent report a finished single tap,
            // which is what triggers onItemClick below.
            @Override public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }

            // Long presses come from the detector's own timer, not from a touch event passed
            // through onInterceptTouchEvent, so the row is looked up here.
            @Override public void onLongPress(MotionEvent e) {
                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (child != null && listener != null) {
                    listener.onItemLongClick(child, recyclerView.getChildAdapterPosition(child));
                }
            }
        });
    }

    @Override public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    @Override public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    /**
     * Always returns false, so the RecyclerView and its rows still get every event.
     * getChildAdapterPosition can give NO_POSITION (-1) for a row being removed.
     */
    @Override public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        View child = rv.findChildViewUnder(e.getX(), e.getY());
        if (child != null && listener != null && gestureDetector.onTouchEvent(e)) {
            listener.onItemClick(child, rv.getChildAdapterPosition(child));
        }
        return false;
    }
}
