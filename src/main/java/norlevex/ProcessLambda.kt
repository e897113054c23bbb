/*
 * A suspend function object that loads body heart-rate events for a fixed range. It throws on
 * failure instead of returning a Result, and ignores the given scope.
 */
package norlevex

import kotlinx.coroutines.CoroutineScope

internal class ProcessLambda(
    private val heartRateEventRepository: HeartRateRepository,
    private val dateRange: TimeRange
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? =
        heartRateEventRepository.loadBodyEvents(dateRange).getOrThrow()
}
