/*
 * Connects the coordinator's health connector each time it is invoked.
 */
package norlevex

internal class SyncCompletionLambda(private val coordinator: SyncCoordinator) {
    suspend operator fun invoke() {
        coordinator.healthConnector.connect()
    }
}
