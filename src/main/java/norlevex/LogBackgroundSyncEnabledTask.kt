/*
 * Records an enable-background-sync event for the given summary type in the remote logger's log
 * repository.
 */
package norlevex

import io.prirotec.sdk.samsung.domain.model.SHSyncType

/** The summary type is the public summary sync type (SLEEP, PHYSICAL, BODY). */
typealias SummaryType = SHSyncType.Summary

class LogBackgroundSyncEnabledTask(private val summary: SummaryType, private val syncService: RemoteLogger) {
    suspend operator fun invoke() {
        val event = LogEventFactory.enableBackgroundSyncEvent(summary)
        syncService.logRepository.insertLogEntry(EventRecordFactory.createRecord(event))
    }
}
