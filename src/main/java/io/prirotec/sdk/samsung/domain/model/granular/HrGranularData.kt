/*
 * Stand-in for the missing domain granular sample HrGranularData (heart rate), written from its callers;
 * the fields follow HrGranularDataSvModel, with the time as an Instant.
 */
package io.prirotec.sdk.samsung.domain.model.granular

import java.time.Instant

data class HrGranularData(
    val dateTime: Instant,
    val hrBpm: Int,
)
