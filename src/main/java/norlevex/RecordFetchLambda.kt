/*
 * Suspend callable that loads the owner's calorie summary for a range, throwing on failure.
 */
package norlevex

internal class RecordFetchLambda(
    private val owner: CaloriesEventSyncer,
    private val date: TimeRange,
) {
    suspend operator fun invoke() = owner.caloriesEventRepository.loadCalorieSummary(date).getOrThrow()
}
