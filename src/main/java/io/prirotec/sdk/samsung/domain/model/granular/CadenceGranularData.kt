/*
 * The domain granular sample CadenceGranularData (cadence);
 * the fields follow CadenceGranularDataSvModel, with the time as an Instant.
 */
package io.prirotec.sdk.samsung.domain.model.granular

import java.time.Instant

data class CadenceGranularData(
    val dateTime: Instant,
    val intervalDurationSeconds: Int,
    val cadenceRpm: Double,
)
