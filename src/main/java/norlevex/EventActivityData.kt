/*
 * The activity group of a physical event, built at its one construction
 * site (PhysicalEventRepositoryImpl): the session's start, end, duration and activity label, then the
 * activity block of ActivityData, then four values whose meaning is not known (always null there).
 */
package norlevex

import io.prirotec.sdk.samsung.domain.model.granular.ActivityLevelGranularData
import java.time.Duration
import java.time.ZonedDateTime

data class EventActivityData(
    val start: ZonedDateTime,
    val end: ZonedDateTime,
    val duration: Duration,
    val activityType: String,
    val activeSeconds: Int?,
    val restSeconds: Int?,
    val lowIntensitySeconds: Int?,
    val moderateIntensitySeconds: Int?,
    val vigorousIntensitySeconds: Int?,
    val inactivitySeconds: Int?,
    val activityLevelGranularData: List<ActivityLevelGranularData>?,
    val continuousInactivePeriods: Int?,
    val unknownInt: Int?,
    val unknownDouble1: Double?,
    val unknownDouble2: Double?,
    val unknownDouble3: Double?,
)
