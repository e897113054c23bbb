/*
 * The domain granular sample TorqueGranularData (torque);
 * the fields follow TorqueGranularDataSvModel, with the time as an Instant.
 */
package io.prirotec.sdk.samsung.domain.model.granular

import java.time.Instant

data class TorqueGranularData(
    val dateTime: Instant,
    val intervalDurationSeconds: Int,
    val torqueNewtonMeters: Double,
)
