package com.jalnoria.eber.driver.fragments;

class TickRunnable implements Runnable {
    final TickTask tickTask;

    TickRunnable(TickTask tickTask) {
        this.tickTask = tickTask;
    }

    @Override
    public void run() {
        // Reports the current count first and then increments it, so successive ticks are
        // startCount, startCount+1, and so on.
        tickTask.monitor.onTick(tickTask.ticks);
        tickTask.ticks++;
    }
}
