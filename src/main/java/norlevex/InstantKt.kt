/*
 * Extension helpers that place instants in the device's default time zone and count whole seconds
 * between two instants. The other names their callers use (toLocalDate2, toJavaZonedDateTime,
 * DateTimeUtils.*, the two-argument secondsBetween) are aliases of these.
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

fun Instant.toJavaZonedDateTime(): ZonedDateTime = toZonedDateTime()

@JvmName("secondsBetweenOf")
fun secondsBetween(start: Instant, end: Instant): Int = start.secondsBetween(end)

object DateTimeUtils {
    fun toLocalDate2(instant: Instant): LocalDate = instant.toLocalDate()

    fun toZonedDateTime(instant: Instant): ZonedDateTime = instant.toZonedDateTime()
}
