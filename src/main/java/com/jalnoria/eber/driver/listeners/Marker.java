/*
 * Empty marker interface that gives implementers no methods to provide.
 */
package com.jalnoria.eber.driver.listeners;

public interface Marker {
}
