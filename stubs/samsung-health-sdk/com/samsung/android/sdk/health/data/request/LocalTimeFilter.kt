// Stands in for Samsung's Health Data SDK: a window of local date-times.
package com.samsung.android.sdk.health.data.request

import java.time.LocalDateTime

/**
 * contains checks a time against the stored bounds, so a start-inclusive, end-exclusive window
 * leaves out a time equal to endTime.
 */
class LocalTimeFilter private constructor(
    internal val startTime: LocalDateTime,
    internal val endTime: LocalDateTime,
    internal val startInclusive: Boolean,
    internal val endInclusive: Boolean,
) {
    internal fun contains(time: LocalDateTime): Boolean {
        val afterStart = if (startInclusive) !time.isBefore(startTime) else time.isAfter(startTime)
        val beforeEnd = if (endInclusive) !time.isAfter(endTime) else time.isBefore(endTime)
        return afterStart && beforeEnd
    }

    companion object {
        fun of(
            startTime: LocalDateTime,
            endTime: LocalDateTime,
            startInclusive: Boolean,
            endInclusive: Boolean,
        ): LocalTimeFilter = LocalTimeFilter(startTime, endTime, startInclusive, endInclusive)
    }
}
