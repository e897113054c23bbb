/*
 * The activity group of a physical summary, built by
 * SamsungHealthSummaryRepository; the fields follow PhysicalSummarySvModel's activity block.
 */
package norlevex

import io.prirotec.sdk.samsung.domain.model.granular.ActivityLevelGranularData

data class ActivityData(
    val activeSeconds: Int?,
    val restSeconds: Int?,
    val lowIntensitySeconds: Int?,
    val moderateIntensitySeconds: Int?,
    val vigorousIntensitySeconds: Int?,
    val inactivitySeconds: Int?,
    val activityLevelGranularData: List<ActivityLevelGranularData>?,
    val continuousInactivePeriods: Int?,
)
