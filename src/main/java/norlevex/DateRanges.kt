/*
 * Builds UTC time ranges covering one calendar day in the device's default zone. startOfDayRange
 * spans the whole day. currentDayRange ends at the current instant but is capped at the same day
 * end.
 */
package norlevex

import java.time.Clock
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.temporal.ChronoUnit

object DateRanges {

    fun startOfDayRange(localDate: LocalDate): TimeRange {
        val startZoneId = ZoneId.systemDefault()
        val startTime =
            localDate
            .atStartOfDay(startZoneId)
            .withZoneSameInstant(DateFormats.utcZone)
            .toInstant()

        // Instant adds exactly 86,400 seconds, so on a day with a daylight-saving change the end
        // is not local 23:59:59.
        val endTime = startTime
            .plus(1, ChronoUnit.DAYS)
            .minus(1, ChronoUnit.SECONDS)

        return TimeRange(startTime, endTime)
    }

    fun currentDayRange(localDate: LocalDate): TimeRange {
        val startZoneId = ZoneId.systemDefault()
        val startTime =
            localDate
            .atStartOfDay(startZoneId)
            .withZoneSameInstant(DateFormats.utcZone)
            .toInstant()
        val endTime =
            Instant
            .now(
                Clock.system(startZoneId)
            )

        val startOfNextDay = startTime
            .plus(1, ChronoUnit.DAYS)
            .minus(1, ChronoUnit.SECONDS)

        // For a past date the current instant is after the day end, so the cap applies; for today
        // the range stops at the current instant.
        return if (endTime.isAfter(startOfNextDay)) {
            TimeRange(startTime, startOfNextDay)
        } else {
            TimeRange(startTime, endTime)
        }
    }
}
