// Stands in for Samsung's Health Data SDK: a window of whole local dates.
package com.samsung.android.sdk.health.data.request

import java.time.LocalDate

class LocalDateFilter private constructor(
    internal val startDate: LocalDate,
    internal val endDate: LocalDate,
    internal val startInclusive: Boolean,
    internal val endInclusive: Boolean,
) {
    // From the start of the first date taken up to, not including, the start of the day after the last.
    internal fun toLocalTimeFilter(): LocalTimeFilter = LocalTimeFilter.of(
        (if (startInclusive) startDate else startDate.plusDays(1)).atStartOfDay(),
        (if (endInclusive) endDate.plusDays(1) else endDate).atStartOfDay(),
        true,
        false,
    )

    companion object {
        fun of(
            startDate: LocalDate,
            endDate: LocalDate,
            startInclusive: Boolean,
            endInclusive: Boolean,
        ): LocalDateFilter = LocalDateFilter(startDate, endDate, startInclusive, endInclusive)
    }
}
