/*
 * The domain granular sample BreathingGranularData (breathing rate);
 * the fields follow BreathingGranularDataSvModel, with the time as an Instant.
 */
package io.prirotec.sdk.samsung.domain.model.granular

import java.time.Instant

data class BreathingGranularData(
    val dateTime: Instant,
    val breathsPerMin: Double,
)
