/*
 * Callback for a tap or long press on a list row position.
 */
package com.jalnoria.eber.driver.listeners;

import android.view.View;

public interface ItemClickListener {
    void onItemClick(View v, int position);

    void onItemLongClick(View v, int position);
}
