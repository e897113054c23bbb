/*
 * The domain granular sample HrvRmssdGranularData (heart-rate variability, RMSSD);
 * the fields follow HrvRmssdGranularDataSvModel, with the time as an Instant.
 */
package io.prirotec.sdk.samsung.domain.model.granular

import java.time.Instant

data class HrvRmssdGranularData(
    val dateTime: Instant,
    val hrvRmssd: Double,
)
