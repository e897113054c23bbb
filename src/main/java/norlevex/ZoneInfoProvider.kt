/*
 * Returns the device's default zone id and its offset at this instant, formatted as a string.
 */
package norlevex

import java.time.Clock
import java.time.Instant
import java.time.ZoneId
import java.time.ZoneOffset

object ZoneInfoProvider {
    fun currentZoneInfo(): UserTimeZone {
        val zoneId = ZoneId.systemDefault()

        val offset: ZoneOffset =
            zoneId.rules.getOffset(Instant.now(Clock.system(zoneId)))

        // ZoneOffset.UTC prints as Z, so it becomes 00:00; e.g. +05:30 becomes 05:30, while -03:00
        // keeps its minus sign.
        val formattedOffset = if (offset == ZoneOffset.UTC) {
            offset.toString().replace("Z", "00:00")
        } else {
            offset.toString().replace("+", "")
        }

        return UserTimeZone(zoneId.toString(), formattedOffset)
    }
}
