package com.jalnoria.eber.driver.fragments;

import java.util.TimerTask;

class TickTask extends TimerTask {
    final TimedTripMonitor monitor;
    final int delay;
    int ticks;

    /**
     * The count starts at delay, so the first tick reported is delay, not zero.
     */
    TickTask(TimedTripMonitor monitor, int delay) {
        this.monitor = monitor;
        this.delay = delay;
        ticks = delay;
    }

    @Override
    public void run() {
        // TimerTask runs on a timer thread, so the tick is handed to the UI thread.
        monitor.activity.runOnUiThread(new TickRunnable(this));
    }
}
