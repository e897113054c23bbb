/*
 * The domain granular sample FloorsClimbedGranularData (floors climbed);
 * the fields follow FloorsClimbedGranularDataSvModel, with the time as an Instant.
 */
package io.prirotec.sdk.samsung.domain.model.granular

import java.time.Instant

data class FloorsClimbedGranularData(
    val dateTime: Instant,
    val intervalDurationSeconds: Int,
    val floorsClimbed: Double,
)
