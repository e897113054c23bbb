/*
 * The domain granular sample SnoringGranularData (snoring);
 * the fields follow SnoringGranularDataSvModel, with the time as an Instant.
 */
package io.prirotec.sdk.samsung.domain.model.granular

import java.time.Instant

data class SnoringGranularData(
    val dateTime: Instant,
    val intervalDurationSeconds: Int,
    val snoringEventsCountNumber: Int,
)
