/*
 * Holds shared java.time formatters for the SDK's date strings, all built with the device's
 * default locale.
 */
package norlevex

import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeFormatterBuilder
import java.util.Locale

object DateFormats {
  val utcZone: ZoneId = ZoneId.of("UTC")

  /**
   * withZone lets this format an Instant directly. The Z is a fixed character, and it is accurate
   * only because the zone is forced to UTC.
   */
  val utcDateTimeFormatter: DateTimeFormatter =
      DateTimeFormatterBuilder()
          .appendPattern("yyyy-MM-dd'T'HH:mm:ss.SSS")
          .appendLiteral('Z')
          .toFormatter(Locale.getDefault())
          .withZone(utcZone)

  val dateFormatter: DateTimeFormatter =
      DateTimeFormatterBuilder().appendPattern("yyyy-MM-dd").toFormatter(Locale.getDefault())

  /**
   * This uses the same pattern but sets no zone, so Z is appended to whatever time it is given,
   * without conversion.
   */
  val literalZDateTimeFormatter: DateTimeFormatter =
      DateTimeFormatterBuilder()
          .appendPattern("yyyy-MM-dd'T'HH:mm:ss.SSS")
          .appendLiteral('Z')
          .toFormatter(Locale.getDefault())

  /**
   * appendOffsetId writes the real offset, for example Z for zero or +02:00.
   */
  val offsetDateTimeFormatter: DateTimeFormatter =
      DateTimeFormatterBuilder()
          .appendPattern("yyyy-MM-dd'T'HH:mm:ss.SSS")
          .appendOffsetId()
          .toFormatter(Locale.getDefault())
}
