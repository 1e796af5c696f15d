package com.jalnoria.eber.driver.listeners;

/**
 * Told when the admin approves or declines the driver.
 */
public interface AdminApprovedListener {
    /**
     * Both callbacks must be implemented. The interface gives neither a default.
     */
    void onAdminApproved();

    void onAdminDeclined();
}
