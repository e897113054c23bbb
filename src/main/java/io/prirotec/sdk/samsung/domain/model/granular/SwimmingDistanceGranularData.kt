/*
 * The domain granular sample SwimmingDistanceGranularData (swimming distance);
 * the fields follow SwimmingDistanceGranularDataSvModel, with the time as an Instant.
 */
package io.prirotec.sdk.samsung.domain.model.granular

import java.time.Instant

data class SwimmingDistanceGranularData(
    val dateTime: Instant,
    val intervalDurationSeconds: Int,
    val swimmingDistanceMeters: Double,
)
