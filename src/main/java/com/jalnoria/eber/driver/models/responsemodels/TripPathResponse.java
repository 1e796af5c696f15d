/*
 * Adds no fields; only the base flag, message and codes are read from this answer.
 */
package com.jalnoria.eber.driver.models.responsemodels;

public class TripPathResponse extends IsSuccessResponse {
}
