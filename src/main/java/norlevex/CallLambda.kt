/*
 * Wraps one hydration record fetch for a fixed time range and throws on a failed result.
 */
package norlevex

import kotlinx.coroutines.CoroutineScope

internal class CallLambda(
  private val repository: HydrationEventSyncer,
  private val request: TimeRange
) {
  suspend operator fun invoke(scope: CoroutineScope) =
    repository.hydrationEventRepository.collectHydrationEntries(request).getOrThrow()
}
