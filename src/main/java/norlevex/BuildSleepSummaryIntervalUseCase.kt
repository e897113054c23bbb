/*
 * The sleep summary interval builder its syncers call (build, buildInterval,
 * invoke): the whole-day range of DateRanges for a date from today back to 29 days before, since
 * the background worker syncs today's sleep too; other dates fail with
 * SHDateNotValidForSummariesException.
 */
package norlevex

import io.prirotec.sdk.samsung.domain.exception.SHDateNotValidForSummariesException
import java.time.LocalDate
import java.time.temporal.ChronoUnit

internal object BuildSleepSummaryIntervalUseCase {
    fun build(localDate: LocalDate): Result<TimeRange> = buildInterval(localDate)

    operator fun invoke(localDate: LocalDate): Result<TimeRange> = buildInterval(localDate)

    fun buildInterval(localDate: LocalDate): Result<TimeRange> =
        if (ChronoUnit.DAYS.between(localDate, LocalDate.now()) in 0..29) {
            Result.success(DateRanges.startOfDayRange(localDate))
        } else {
            Result.failure(SHDateNotValidForSummariesException())
        }
}
