/*
 * The domain granular sample PowerGranularData (power);
 * the fields follow PowerGranularDataSvModel, with the time as an Instant.
 */
package io.prirotec.sdk.samsung.domain.model.granular

import java.time.Instant

data class PowerGranularData(
    val dateTime: Instant,
    val intervalDurationSeconds: Int,
    val powerWatts: Double,
)
