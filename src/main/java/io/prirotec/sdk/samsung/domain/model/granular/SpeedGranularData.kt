/*
 * The domain granular sample SpeedGranularData (speed);
 * the fields follow SpeedGranularDataSvModel, with the time as an Instant.
 */
package io.prirotec.sdk.samsung.domain.model.granular

import java.time.Instant

data class SpeedGranularData(
    val dateTime: Instant,
    val intervalDurationSeconds: Int,
    val speedMetersPerSecond: Double,
)
