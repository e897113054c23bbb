/*
 * Extension helpers that place instants in the device's default time zone and count whole seconds
 * between two instants. toLocalDate2, the other name its callers use, is an alias.
 */
package norlevex

import java.time.Duration
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZonedDateTime

fun Instant.secondsBetween(instant: Instant): Int {
    val duration = Duration.between(this, instant)
    // The result is negative when the argument is earlier than the receiver.
    return duration.seconds.toInt()
}

fun Instant.toLocalDate(): LocalDate {
    val zoneId = ZoneId.systemDefault()
    return this.atZone(zoneId).toLocalDate()
}

fun Instant.toZonedDateTime(): ZonedDateTime {
    val zoneId = ZoneId.systemDefault()
    return this.atZone(zoneId)
}

fun Instant.toLocalDate2(): LocalDate = toLocalDate()
