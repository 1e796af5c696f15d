/*
 * Callbacks for a checked-state change and a show-or-hide change.
 */
package com.jalnoria.eber.driver.listeners;

public interface ToggleListener {
    void onCheckedChanged(boolean checked);
    void onVisibilityChanged(boolean show);
}
