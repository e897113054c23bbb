/*
 * The domain granular sample LapGranularData (laps);
 * the fields follow LapGranularDataSvModel, with the time as an Instant.
 */
package io.prirotec.sdk.samsung.domain.model.granular

import java.time.Instant

data class LapGranularData(
    val dateTime: Instant,
    val intervalDurationSeconds: Int,
    val laps: Int,
)
