/*
 * Formats a zoned date-time as text, choosing one of two shared formatters by whether its offset
 * is exactly UTC.
 */
package norlevex

import java.time.ZoneOffset
import java.time.ZonedDateTime

internal fun ZonedDateTime.formatZonedDateTime(): String = // UTC times get the literal "Z" format, other offsets are written out
    if (offset == ZoneOffset.UTC) {
        DateFormats.literalZDateTimeFormatter.format(this)
    } else {
        DateFormats.offsetDateTimeFormatter.format(this)
    }
