/*
 * Reads the daily sleep stats for the session range through the coordinator's repository and
 * rethrows any failure in the returned result.
 */
package norlevex

import kotlinx.coroutines.CoroutineScope

internal class TaskRunner(
    private val coordinator: SleepSummarySyncer,
    private val session: TimeRange,
) {
    suspend operator fun invoke(scope: CoroutineScope): SHDailySleepStats {
        return coordinator.sleepSummaryRepository.getSleepSummary(
            timeRange = session,
        ).getOrThrow()
    }
}
