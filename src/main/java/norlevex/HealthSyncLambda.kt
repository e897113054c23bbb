/*
 * Logs a Samsung Health permission event by building a record and inserting it through the remote
 * logger's listener.
 */
package norlevex

class HealthSyncLambda(
    private val remoteLogger: RemoteLogger,
) {
    suspend operator fun invoke() {

        val sourceApp = DataCategory.SAMSUNG_HEALTH

        val event =
            LogEventFactory.samsungHealthPermissionEvent()

        remoteLogger.listener.insertLogEntry(
            EventRecordFactory.create(event)
        )
    }
}
