/*
 * The domain granular sample BloodPressureGranularData (blood pressure);
 * the fields follow BloodPressureGranularDataSvModel, with the time as an Instant.
 */
package io.prirotec.sdk.samsung.domain.model.granular

import java.time.Instant

data class BloodPressureGranularData(
    val dateTime: Instant,
    val systolicMmHg: Double,
    val diastolicMmHg: Double,
)
