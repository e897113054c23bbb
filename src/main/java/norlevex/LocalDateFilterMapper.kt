/*
 * Converts a TimeRange into a Samsung Health LocalDateFilter spanning the calendar date of its
 * start through the date of its end.
 */
package norlevex

import com.samsung.android.sdk.health.data.request.LocalDateFilter
import java.time.LocalDateTime
import java.time.ZoneId

fun LocalDateFilter.Companion.toLocalDateFilter(interval: TimeRange): LocalDateFilter {
    // Both dates use the device's current default zone, so the same range can map to different
    // dates on different devices.
    val zoneId = ZoneId.systemDefault()
    val start = interval.startDateTime(zoneId).toLocalDate()
    val end = LocalDateTime.ofInstant(interval.end, zoneId).toLocalDate()
    return LocalDateFilter.of(start, end, true, true)
}
