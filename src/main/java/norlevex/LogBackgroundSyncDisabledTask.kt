/*
 * Records a disable-background-sync event in the remote logger's log repository when invoked.
 */
package norlevex

class LogBackgroundSyncDisabledTask(private val syncService: RemoteLogger) {
    suspend operator fun invoke() {
        val event = LogEventFactory.disableBackgroundSyncEvent()
        syncService.logRepository.insertLogEntry(EventRecordFactory.createRecord(event))
    }
}
