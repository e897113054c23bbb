/*
 * The duration group of a sleep summary, built by SleepSummaryRepository;
 * the order follows SleepSummarySvModel's sleep block.
 */
package norlevex

import java.time.LocalDate
import java.time.ZonedDateTime

data class SleepRecord(
    val sleepStartDateTime: ZonedDateTime,
    val sleepEndDateTime: ZonedDateTime,
    val sleepDate: LocalDate,
    val sleepDurationSeconds: Int?,
    val timeInBedSeconds: Int?,
    val lightSleepDurationSeconds: Int?,
    val remSleepDurationSeconds: Int?,
    val deepSleepDurationSeconds: Int?,
    val timeToFallAsleepSeconds: Int?,
    val timeAwakeDuringSleepSeconds: Int?,
)
