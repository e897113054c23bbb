/*
 * Stand-in for the missing domain granular sample ActivityLevelGranularData (activity level), written from its callers;
 * the fields follow ActivityLevelGranularDataSvModel, with the time as an Instant.
 */
package io.prirotec.sdk.samsung.domain.model.granular

import java.time.Instant

data class ActivityLevelGranularData(
    val dateTime: Instant,
    val activityLevel: Int,
)
