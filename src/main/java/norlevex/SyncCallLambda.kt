/*
 * Loads physical events for the request range and turns a failed Result into a thrown exception
 * through getOrThrow.
 */
package norlevex

import kotlinx.coroutines.CoroutineScope

internal class SyncCallLambda(
    private val repository: PhysicalHeartRateSyncer,
    private val request: TimeRange,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(p1: CoroutineScope): Any? =
        repository.heartRateEventRepository.loadPhysicalEvents(request).getOrThrow()
}
