/*
 * The log step of clearUserID (HealthSyncUseCase): it stores one remote log
 * row saying the user id was cleared.
 */
package norlevex

internal class LifecycleObserverBridge(private val remoteLogger: RemoteLogger) {
    suspend operator fun invoke() {
        remoteLogger.logRepository.insertLogEntry(
            EventRecordFactory.create(LogEvent("info", "user_id_cleared"))
        )
    }
}
