/*
 * The domain granular sample ActivityLevelGranularData (activity level);
 * the fields follow ActivityLevelGranularDataSvModel, with the time as an Instant.
 */
package io.prirotec.sdk.samsung.domain.model.granular

import java.time.Instant

data class ActivityLevelGranularData(
    val dateTime: Instant,
    val activityLevel: Int,
)
