/*
 * Wraps a nutrition read over a fixed time range as a suspend function object. The scope argument
 * is ignored, and a failed Result is thrown.
 */
package norlevex

import kotlinx.coroutines.CoroutineScope

internal class SuspendCollectLambda(
    private val owner: NutritionEventSyncer,
    private val timeRange: TimeRange
) : suspend (CoroutineScope) -> List<NutritionEvent> {
    override suspend fun invoke(scope: CoroutineScope): List<NutritionEvent> =
        owner.nutritionEventRepository.readNutritionEvents(timeRange).getOrThrow()
}
