/*
 * Suspend callable that runs the coordinator's coordinate with a null argument.
 */
package norlevex

class HelperContinuation(private val owner: SyncCoordinator) {
    suspend operator fun invoke(): Any? { return owner.coordinate(null) }
}
