/*
 * Abstract ProgressListener that declares nothing of its own, leaving the listener's methods to
 * subclasses.
 */
package com.jalnoria.eber.driver.adapter;

import com.jalnoria.eber.driver.listeners.ProgressListener;

public abstract class EmptyListener implements ProgressListener {
}
