/*
 * Builds a log event from a date, source and error, then inserts it through the sink's listener,
 * which must be a RemoteLogDaoImpl.
 */
package norlevex

import java.time.LocalDate

internal suspend fun reportError(
    date: LocalDate,
    source: EventType,
    error: Throwable,
    sink: RemoteLogger
) {
    val event = LogEventFactory.errorEvent(date, source, error)
    val record = EventRecordFactory.create(event)

    (sink.listener as RemoteLogDaoImpl).insertLogEntry(record)
}
