package com.jalnoria.eber.driver.fragments;

import java.util.TimerTask;

class TickTask extends TimerTask {
    final TimedTripMonitor monitor;
    final int startCount;
    int ticks;

    /**
     * The count starts at startCount, so the first tick reported is startCount, not zero.
     */
    TickTask(TimedTripMonitor monitor, int startCount) {
        this.monitor = monitor;
        this.startCount = startCount;
        ticks = startCount;
    }

    @Override
    public void run() {
        // TimerTask runs on a timer thread, so the tick is handed to the UI thread.
        monitor.activity.runOnUiThread(new TickRunnable(this));
    }
}
