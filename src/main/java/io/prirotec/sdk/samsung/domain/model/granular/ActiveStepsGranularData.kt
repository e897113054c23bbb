/*
 * The domain granular sample ActiveStepsGranularData (active steps);
 * the fields follow ActiveStepsGranularDataSvModel, with the time as an Instant.
 */
package io.prirotec.sdk.samsung.domain.model.granular

import java.time.Instant

data class ActiveStepsGranularData(
    val dateTime: Instant,
    val intervalDurationSeconds: Int,
    val steps: Int,
)
