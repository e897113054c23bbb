/*
 * Loads exercises for a fixed time range as a suspend function of a scope, ignoring the scope
 * argument.
 */
package norlevex

import kotlinx.coroutines.CoroutineScope

internal class SyncEventSuspendLambda(
    private val owner: PhysicalEventSyncer,
    private val input: TimeRange
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        // The cast throws if the repository is another type, and getOrThrow rethrows a failed
        // load.
        return (owner.physicalEventRepository as PhysicalEventRepositoryImpl).loadExercises(input).getOrThrow()
    }
}
