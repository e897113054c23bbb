/*
 * The domain granular sample HrvSdnnGranularData (heart-rate variability, SDNN);
 * the fields follow HrvSdnnGranularDataSvModel, with the time as an Instant.
 */
package io.prirotec.sdk.samsung.domain.model.granular

import java.time.Instant

data class HrvSdnnGranularData(
    val dateTime: Instant,
    val hrvSdnn: Double,
)
