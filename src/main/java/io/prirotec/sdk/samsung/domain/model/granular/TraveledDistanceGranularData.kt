/*
 * The domain granular sample TraveledDistanceGranularData (travelled distance);
 * the fields follow TraveledDistanceGranularDataSvModel, with the time as an Instant.
 */
package io.prirotec.sdk.samsung.domain.model.granular

import java.time.Instant

data class TraveledDistanceGranularData(
    val dateTime: Instant,
    val intervalDurationSeconds: Int,
    val traveledDistanceMeters: Double,
)
