/*
 * Callbacks for a reset and for progress, scale or enabled-state changes.
 */
package com.jalnoria.eber.driver.listeners;

public interface ProgressListener {
    void onReset();
    void onProgressChanged(float progress);
    void onScaleChanged(float scale);
    void onEnabledChanged(boolean enabled);
}
