/*
 * The domain granular sample BloodGlucoseGranularData (blood glucose);
 * the fields follow BloodGlucoseGranularDataSvModel, with the time as an Instant.
 */
package io.prirotec.sdk.samsung.domain.model.granular

import java.time.Instant

data class BloodGlucoseGranularData(
    val dateTime: Instant,
    val bloodGlucoseMgPerDl: Double,
)
