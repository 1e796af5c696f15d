package com.jalnoria.eber.driver.models.datamodels;

import com.jalnoria.eber.driver.models.responsemodels.IsSuccessResponse;

/**
 * Answer of advertise_list. Nothing reads more than the result flag yet.
 */
public class AdvertisesModel extends IsSuccessResponse {
}
