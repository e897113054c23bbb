/*
 * The domain granular sample TssGranularData (stress score);
 * the fields follow TssGranularDataSvModel, with the time as an Instant.
 */
package io.prirotec.sdk.samsung.domain.model.granular

import java.time.Instant

data class TssGranularData(
    val dateTime: Instant,
    val intervalDurationSeconds: Int,
    val tss1To500Score: Int,
)
