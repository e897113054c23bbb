/*
 * Converts a TimeRange into a Samsung Health LocalTimeFilter.
 */
package norlevex

import com.samsung.android.sdk.health.data.request.LocalTimeFilter
import java.time.LocalDateTime
import java.time.ZoneId

fun LocalTimeFilter.Companion.toLocalTimeFilter(interval: TimeRange): LocalTimeFilter {
    // The zone is read on every call, so a change to the device time zone shifts later filters.
    val zoneId = ZoneId.systemDefault()
    return of(
        interval.startLocalDateTime(zoneId),
        LocalDateTime.ofInstant(interval.end, zoneId),
        true, true
    )
}
