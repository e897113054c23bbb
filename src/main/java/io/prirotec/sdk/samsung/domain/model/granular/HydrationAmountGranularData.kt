/*
 * The domain granular sample HydrationAmountGranularData (water intake);
 * the fields follow HydrationAmountGranularDataSvModel, with the time as an Instant.
 */
package io.prirotec.sdk.samsung.domain.model.granular

import java.time.Instant

data class HydrationAmountGranularData(
    val dateTime: Instant,
    val intervalDurationSeconds: Int,
    val hydrationAmountMl: Double,
)
