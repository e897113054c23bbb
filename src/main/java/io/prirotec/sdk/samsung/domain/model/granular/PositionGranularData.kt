/*
 * The domain granular sample PositionGranularData (route position);
 * the fields follow PositionGranularDataSvModel, with the time as an Instant.
 */
package io.prirotec.sdk.samsung.domain.model.granular

import java.time.Instant

data class PositionGranularData(
    val dateTime: Instant,
    val intervalDurationSeconds: Int,
    val lat: Double,
    val lng: Double,
)
