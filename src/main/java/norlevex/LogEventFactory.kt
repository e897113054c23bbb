/*
 * The factory of remote log events: each function describes one event (its
 * level, action, data type, the data's date-time, origin and extra text); EventRecordFactory turns
 * it into a stored row.
 */
package norlevex

import java.time.LocalDate
import java.time.ZonedDateTime

internal data class LogEvent(
    val level: String,
    val action: String,
    val dataType: String? = null,
    val dataTypeTimestamp: String? = null,
    val origin: String? = null,
    val extra: String? = null,
)

internal object LogEventFactory {

    fun uploadEvent(timestamp: ZonedDateTime, origin: EventTemplate, type: EventType, metadata: String?) =
        LogEvent("info", "data_uploaded", type.name, timestamp.formatZonedDateTime(), origin.name, metadata)

    fun uploadErrorEvent(timestamp: ZonedDateTime, type: EventType, extra: String?) =
        LogEvent("error", "data_upload_failed", type.name, timestamp.formatZonedDateTime(), extra = extra)

    fun errorEvent(date: LocalDate, type: EventType, throwable: Throwable) =
        LogEvent("error", "data_read_failed", type.name, date.toString(), extra = throwable.toString())

    fun samsungHealthPermissionEvent() = LogEvent("info", "samsung_health_permissions_requested")

    fun enableBackgroundSyncEvent(summary: SummaryType) = LogEvent("info", "background_sync_enabled", summary.name)

    fun disableBackgroundSyncEvent() = LogEvent("info", "background_sync_disabled")
}
