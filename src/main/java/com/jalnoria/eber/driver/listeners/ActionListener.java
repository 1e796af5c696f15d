/*
 * Callback pair for a choice the user accepts or rejects.
 */
package com.jalnoria.eber.driver.listeners;

public interface ActionListener {

    void onAccept();

    void onReject();
}
