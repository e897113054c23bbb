/*
 * Reads the daily physical summaries for the session range through the coordinator's repository
 * and rethrows any failure in the returned result.
 */
package norlevex

import kotlinx.coroutines.CoroutineScope

internal class SyncRunner(
    private val coordinator: HistoricPhysicalSummarySyncer,
    private val session: TimeRange,
) {
    suspend operator fun invoke(scope: CoroutineScope): SHDailyPhysicalSummary {
        return coordinator.physicalSummaryRepository.readPhysicalSummary(
            range = session,
        ).getOrThrow()
    }

}
