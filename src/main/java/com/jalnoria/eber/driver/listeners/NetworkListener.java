package com.jalnoria.eber.driver.listeners;

/**
 * Told when the internet connection or the GPS is switched on or off.
 */
public interface NetworkListener {
    /**
     * True when the connection comes back, false when it is lost.
     */
    void onNetworkStatusChanged(boolean isConnected);

    void onGpsStatusChanged(boolean isEnabled);
}
