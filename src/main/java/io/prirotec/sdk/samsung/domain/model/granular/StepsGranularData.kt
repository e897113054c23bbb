/*
 * The domain granular sample StepsGranularData (steps);
 * the fields follow StepsGranularDataSvModel, with the time as an Instant.
 */
package io.prirotec.sdk.samsung.domain.model.granular

import java.time.Instant

data class StepsGranularData(
    val dateTime: Instant,
    val intervalDurationSeconds: Int,
    val steps: Int,
)
