/*
 * The domain granular sample HydrationLevelGranularData (hydration level);
 * the fields follow HydrationLevelGranularDataSvModel, with the time as an Instant.
 */
package io.prirotec.sdk.samsung.domain.model.granular

import java.time.Instant

data class HydrationLevelGranularData(
    val dateTime: Instant,
    val intervalDurationSeconds: Int,
    val hydrationLevelPercentage: Double,
)
