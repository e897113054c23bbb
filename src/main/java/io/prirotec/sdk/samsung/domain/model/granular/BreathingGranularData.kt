/*
 * Stand-in for the missing domain granular sample BreathingGranularData (breathing rate), written from its callers;
 * the fields follow BreathingGranularDataSvModel, with the time as an Instant.
 */
package io.prirotec.sdk.samsung.domain.model.granular

import java.time.Instant

data class BreathingGranularData(
    val dateTime: Instant,
    val breathsPerMin: Double,
)
