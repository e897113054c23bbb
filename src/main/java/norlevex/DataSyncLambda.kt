/*
 * Records an enable-background-sync event for the given summary type in the remote logger's log
 * repository.
 */
package norlevex

class DataSyncLambda(private val summary: SummaryType, private val syncService: RemoteLogger) {
    suspend operator fun invoke() {
        val event = LogEventFactory.enableBackgroundSyncEvent(summary)
        syncService.logRepository.insertLogEntry(EventRecordFactory.createRecord(event))
    }
}
