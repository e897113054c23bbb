/*
 * Stand-in for the missing domain granular sample BloodGlucoseGranularData (blood glucose), written from its callers;
 * the fields follow BloodGlucoseGranularDataSvModel, with the time as an Instant.
 */
package io.prirotec.sdk.samsung.domain.model.granular

import java.time.Instant

data class BloodGlucoseGranularData(
    val dateTime: Instant,
    val bloodGlucoseMgPerDl: Double,
)
