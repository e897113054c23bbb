/*
 * Fetches the body summary for a fixed range through the syncer's repository and throws on
 * failure.
 */
package norlevex

internal class FetchSummaryBlock(
    private val syncer: BodySummarySyncer,
    private val timeRange: TimeRange
) {
    suspend operator fun invoke() = with(syncer) { bodySummaryRepository.fetchSummary(timeRange).getOrThrow() }
}
