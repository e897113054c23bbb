/*
 * Suspend callable that fetches the body summary for a fixed time range through the owning
 * syncer's repository, returning null when no records exist.
 */
package norlevex

import io.prirotec.sdk.samsung.domain.exception.SHRecordsNotFoundException

internal class BodySummaryFetcher(
    private val owner: SyncBodySummaryUseCase,
    private val range: TimeRange
) {
    suspend operator fun invoke(): BodySummary? {
        return owner.bodySummaryRepository.fetchSummary(range).getOrElse { e ->
            // No records for the interval yields no summary; other failures are rethrown.
            if (e is SHRecordsNotFoundException) null else throw e
        }
    }
}
