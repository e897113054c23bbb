/*
 * The time range its callers read and split: an inclusive span from start to
 * end. split cuts it into hours and splitByDay into days, each piece ending one second before the
 * next begins (as DateRanges ends a day), the last piece capped at end.
 */
package norlevex

import java.time.Duration
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId

data class TimeRange(
    val start: Instant,
    val end: Instant,
) {
    operator fun contains(instant: Instant): Boolean = !instant.isBefore(start) && !instant.isAfter(end)

    infix fun isWithin(instant: Instant): Boolean = contains(instant)

    fun split(): List<TimeRange> = splitBy(DurationConstants.oneHour)

    fun subRanges(): List<TimeRange> = split()

    fun splitByDay(): List<TimeRange> = splitBy(Duration.ofDays(1))

    fun duration(): Duration = Duration.between(start, end)

    fun durationInSeconds(): Int = start.secondsBetween(end)

    fun startLocalDateTime(zoneId: ZoneId): LocalDateTime = LocalDateTime.ofInstant(start, zoneId)

    fun startDateTime(zoneId: ZoneId): LocalDateTime = startLocalDateTime(zoneId)

    private fun splitBy(step: Duration): List<TimeRange> {
        val pieces = mutableListOf<TimeRange>()
        var pieceStart = start
        while (!pieceStart.isAfter(end)) {
            val pieceEnd = pieceStart.plus(step).minus(DurationConstants.oneSecond)
            pieces.add(TimeRange(pieceStart, if (pieceEnd.isAfter(end)) end else pieceEnd))
            pieceStart = pieceStart.plus(step)
        }
        return pieces
    }
}
