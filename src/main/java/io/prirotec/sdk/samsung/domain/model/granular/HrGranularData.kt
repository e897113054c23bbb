/*
 * The domain granular sample HrGranularData (heart rate);
 * the fields follow HrGranularDataSvModel, with the time as an Instant.
 */
package io.prirotec.sdk.samsung.domain.model.granular

import java.time.Instant

data class HrGranularData(
    val dateTime: Instant,
    val hrBpm: Int,
)
