/*
 * The domain granular sample ElevationGranularData (elevation change);
 * the fields follow ElevationGranularDataSvModel, with the time as an Instant.
 */
package io.prirotec.sdk.samsung.domain.model.granular

import java.time.Instant

data class ElevationGranularData(
    val dateTime: Instant,
    val intervalDurationSeconds: Int,
    val elevationChange: Double,
)
