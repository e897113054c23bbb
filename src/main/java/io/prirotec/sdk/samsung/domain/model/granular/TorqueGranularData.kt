/*
 * Stand-in for the missing domain granular sample TorqueGranularData (torque), written from its callers;
 * the fields follow TorqueGranularDataSvModel, with the time as an Instant.
 */
package io.prirotec.sdk.samsung.domain.model.granular

import java.time.Instant

data class TorqueGranularData(
    val dateTime: Instant,
    val intervalDurationSeconds: Int,
    val torqueNewtonMeters: Double,
)
